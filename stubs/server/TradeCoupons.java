/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Coupons: the coupon centre (CouponActivity; guests too), claiming one (CouponAdapter,
 * GoodsCouponsAdapter, ReceiveCouponDialog, HomeCouponDialog), the member's coupons by state
 * (MyCouponFragment: notUsed / isUsed / isExpired), and coupon share codes (口令). The coupons an
 * order can use are listed by the checkout (TradeCheckout.orderInfo).
 *
 * A share code is text the app puts on the clipboard; BjHomeFragment sends it back for decoding
 * only when it holds "打开", "iE优品+" and "APP". The coupon is named between two "¥" signs as
 * "CP" + the coupon id in base 36 + two check letters (couponOfShareCode reads it; the core's
 * DECODESHARECODE_URL may call it for type "coupon").
 */
package server;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TradeCoupons {

    private static final Pattern CODE = Pattern.compile("¥CP([0-9A-Z]+)([A-Z]{2})¥");

    private TradeCoupons() {
    }

    static void register(Router r) {
        r.any("/v1/coupon/list.action", TradeCoupons::centre);
        r.signed("/v1/member/coupon/draw.action", TradeCoupons::draw);
        r.signed("/v1/member/coupon/list.action", TradeCoupons::mine);
        r.any("/v1/coupon/encodeShareCode.action", TradeCoupons::encodeShareCode);
        // MEMBER_COUPON_ENCODESHARECODE_URL (named ENCODE, the path decodes)
        r.any("/v1/coupon/decodeShareCode.action", TradeCoupons::decodeShareCode);
    }

    /** A coupon as CouponData.ListBean carries it. */
    static Map<String, Object> entry(State.Coupon c, boolean receive) {
        return Util.obj(
                "couponId", (int) c.id,
                "name", c.name,
                "couponValue", (int) Math.round(c.amount),
                "atLeast", (int) Math.round(c.minimum),
                "description", c.introduction != null ? c.introduction : "",
                "rangeMsg", TradeCheckout.rangeMsg(c),
                "deadline", TradeCheckout.deadline(c),
                "receive", receive,
                "special", false);
    }

    private static int held(long memberId, long couponId) {
        int n = 0;
        for (State.MemberCoupon mc : State.get().couponsOf(memberId)) {
            if (mc.couponId == couponId) {
                n++;
            }
        }
        return n;
    }

    /**
     * The coupon centre: enabled coupons not yet ended, newest first; receive is true for those
     * the signed member already holds as many as allowed (false for a guest).
     */
    static Reply centre(Req q) {
        State.Member m = q.member();
        State s = State.get();
        long now = State.now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Coupon c : s.coupons.values()) {
            if (!c.enabled || c.endDate < now) {
                continue;
            }
            boolean receive = m != null && c.perMember > 0 && held(m.id, c.id) >= c.perMember;
            list.add(0, entry(c, receive));
        }
        String banner = TradeState.couponBanner != null ? TradeState.couponBanner : "banner_coupons_e8413c.png";
        List<Map<String, Object>> banners = new ArrayList<>();
        banners.add(Util.obj("location", Images.url(banner)));
        return Reply.ok().put("list", list).put("banner", banners);
    }

    /** couponId: claims one (the core's draw rules); replies the claimed coupon in list. */
    static Reply draw(Req q, State.Member m) {
        State.MemberCoupon mc = CommonRoutes.drawCoupon(m, q.requiredLong("couponId"));
        State.Coupon c = State.get().coupons.get(mc.couponId);
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> e = entry(c, true);
        e.put("code", mc.code);
        list.add(e);
        return Reply.ok("list", list);
    }

    /** state = notUsed (default) / isUsed / isExpired, page, size: the member's drawn coupons, newest first. */
    static Reply mine(Req q, State.Member m) {
        String state = q.str("state", "notUsed");
        if (!"notUsed".equals(state) && !"isUsed".equals(state) && !"isExpired".equals(state)) {
            throw new Reply.Fail("PARAM_ERROR", "优惠券状态不正确");
        }
        State s = State.get();
        long now = State.now();
        List<State.MemberCoupon> all = new ArrayList<>();
        for (State.MemberCoupon mc : s.couponsOf(m.id)) {
            State.Coupon c = s.coupons.get(mc.couponId);
            if (c == null) {
                continue;
            }
            boolean expired = !mc.used && c.endDate < now;
            boolean match = "isUsed".equals(state) ? mc.used : "isExpired".equals(state) ? expired : !mc.used && !expired;
            if (match) {
                all.add(0, mc);
            }
        }
        int size = q.size(10);
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.MemberCoupon mc : Util.page(all, q.page(), size)) {
            Map<String, Object> e = entry(s.coupons.get(mc.couponId), true);
            e.put("id", mc.id);
            e.put("code", mc.code);
            e.put("state", state);
            if (mc.used) {
                e.put("orderSn", mc.orderSn);
                e.put("usedDate", mc.usedDate);
            }
            list.add(e);
        }
        return Reply.ok().put("list", list).put("total", all.size()).put("totalPages", Util.pages(all.size(), size));
    }

    // ---------------------------------------------------------------- share codes

    private static String check(String body) {
        int h = Math.abs(("coupon:" + body).hashCode());
        return "" + (char) ('A' + h % 26) + (char) ('A' + (h / 26) % 26);
    }

    /** The clipboard text that shares a coupon. */
    public static String shareCode(State.Coupon c) {
        String body = Long.toString(c.id, 36).toUpperCase(Locale.ROOT);
        return "【iE优品+】¥CP" + body + check(body) + "¥ 复制这段话，打开iE优品+APP即可领取"
                + (c.minimum > 0 ? "满" + yuan(c.minimum) + "减" : "") + yuan(c.amount) + "元优惠券";
    }

    /** 299 -> "299", 9.9 -> "9.90". */
    private static String yuan(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : Util.moneyText(v);
    }

    /** The coupon a share text names (URL-encoded or not), or null when it names none. */
    public static State.Coupon couponOfShareCode(String text) {
        if (text == null) {
            return null;
        }
        String t = text;
        if (t.contains("%")) {
            try {
                t = URLDecoder.decode(t, "UTF-8");
            } catch (Exception e) {
                return null;
            }
        }
        Matcher m = CODE.matcher(t);
        if (!m.find() || !check(m.group(1)).equals(m.group(2))) {
            return null;
        }
        return State.get().coupons.get(Long.parseLong(m.group(1), 36));
    }

    /** couponId: the coupon's share text (CouponShareBean.code). */
    static Reply encodeShareCode(Req q) {
        State.Coupon c = State.get().coupons.get(q.requiredLong("couponId"));
        if (c == null || !c.enabled) {
            throw new Reply.Fail("COUPON_NOT_EXIST", "优惠券不存在");
        }
        if (c.endDate < State.now()) {
            throw new Reply.Fail("COUPON_EXPIRED", "优惠券已过期");
        }
        return Reply.ok("code", shareCode(c));
    }

    /** code: the coupon a share text names (AnalysisCouponCodeBean, type "coupon"). */
    static Reply decodeShareCode(Req q) {
        State.Coupon c = couponOfShareCode(q.required("code"));
        if (c == null || !c.enabled || c.endDate < State.now()) {
            throw new Reply.Fail("SHARE_CODE_INVALID", "口令无效或优惠券已失效");
        }
        return Reply.ok().put("type", "coupon").put("coupon", Util.obj(
                "couponId", (int) c.id,
                "couponValue", (int) Math.round(c.amount),
                "atLeast", (int) Math.round(c.minimum),
                "name", c.name,
                "rangeMsg", TradeCheckout.rangeMsg(c)));
    }
}
