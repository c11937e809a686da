/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Common domain: server time, start page, version check, activity popup and its coupon check/draw,
 * RSA public key, image captcha, file upload, areas, categories, colours, static data, the return
 * address, self-pick points.
 *
 * Version rule: the app's version (dotted numbers) is compared with seed.json "version": below
 * "minimum" is needForce, below "latest" unNeedForce, else noNeed; a blank version (the app could
 * not read its own) is taken as current. The start page, activity and version are read from
 * State.seed on each request, so a test can change them in place.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CommonRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private CommonRoutes() {
    }

    public static void register(Router r) {
        r.get("/common/getServerTime.action", q -> Reply.ok("serverTime", State.now()));
        r.get("/common/startPage/data.action", CommonRoutes::startPage);
        r.get("/common/version/data.action", CommonRoutes::version);
        r.get("/activity/get.action", q -> Reply.ok("activity", activity()));
        r.post("/v1/member/coupon/check.action", CommonRoutes::couponCheck);
        r.post("/v1/member/coupon/draws.action", CommonRoutes::couponDraws);

        r.get("/common/getRsaPublicKey.action", q -> Reply.ok("publicKey", Crypto.publicKeyBase64()));
        r.get("/common/captcha/getCaptchaId.action", q -> Reply.ok("captchaId", issueCaptcha()));
        r.get("/common/captcha.action", q -> {
            String code = State.get().captchas.get(q.required("captchaId"));
            if (code == null) {
                return Reply.protocolError(404, "CAPTCHA_NOT_FOUND", "captcha not found");
            }
            return Reply.bytes("image/png", Images.captcha(code));
        });
        r.post("/common/upload.action", q -> {
            Req.Upload u = q.file();
            if (u == null || u.data.length == 0) {
                throw new Reply.Fail("FILE_EMPTY", "请选择要上传的文件");
            }
            if ("image".equals(q.str("fileType", "image")) && !isImage(u.data)) {
                throw new Reply.Fail("FILE_TYPE_ERROR", "只能上传图片");
            }
            String name = store(u);
            return Reply.ok().put("url", Images.url(name)).put("fileName", name);
        });

        r.get("/common/findAllArea.action", q -> Reply.ok("result", areaTree(0, 3)));
        r.get("/common/appCategory/data.action", q -> Reply.ok("appCategoryList", appCategories()));
        r.any("/common/category/selectData.action", CommonRoutes::selectData);
        r.get("/common/color/data.action", q -> {
            List<Object> out = new ArrayList<>();
            for (State.Colour c : State.get().colours.values()) {
                out.add(Util.obj("id", c.id, "name", c.name, "rgb", "#" + c.rgb));
            }
            return Reply.ok("resultList", out);
        });
        r.any("/common/staticData/get.action", q -> {
            Map<String, JsonElement> data = State.get().staticData;
            String key = q.str("key", null);
            if (key != null) {
                if (!data.containsKey(key)) {
                    throw new Reply.Fail("STATIC_DATA_NOT_EXIST", "数据不存在");
                }
                return Reply.ok(key, data.get(key));
            }
            Reply reply = Reply.ok();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (!"returnsShipping".equals(e.getKey())) {
                    reply.put(e.getKey(), e.getValue());
                }
            }
            return reply;
        });
        r.get("/common/returns/shipping.action", q -> {
            JsonElement s = State.get().staticData.get("returnsShipping");
            if (s == null) {
                throw new Reply.Fail("RETURNS_ADDRESS_NOT_SET", "退货地址未设置");
            }
            return Reply.ok("shipping", s);
        });
        r.any("/common/selfPick/list.action", q -> {
            List<Object> out = new ArrayList<>();
            long selected = q.lng("selfPickId", 0);
            for (State.SelfPick p : State.get().selfPicks) {
                out.add(Util.obj("id", p.id, "name", p.name, "address", p.address, "phone", p.phone,
                        "openTime", p.openTime, "areaName", areaPath(p.areaId),
                        "selected", selected == 0 ? out.isEmpty() : selected == p.id));
            }
            return Reply.ok("resultList", out);
        });
    }

    // ------------------------------------------------------------------ start page, version, activity

    private static Reply startPage(Req q) {
        JsonElement e = State.get().seed.get("startPage");
        if (e == null || !e.isJsonObject()) {
            return Reply.ok();
        }
        JsonObject sp = e.getAsJsonObject();
        long now = State.now() / 1000;
        JsonObject rules = sp.has("params") ? sp.getAsJsonObject("params") : new JsonObject();
        return Reply.ok("startPage", Util.obj(
                "enabled", sp.has("enabled") ? sp.get("enabled").getAsInt() : 0,
                "start", now + (sp.has("startDays") ? sp.get("startDays").getAsLong() : -1) * 86400,
                "end", now + (sp.has("endDays") ? sp.get("endDays").getAsLong() : 30) * 86400,
                "imageAndroid", sp.has("image") ? Images.url(sp.get("image").getAsString()) : null,
                "androidUrl", sp.has("androidUrl") ? sp.get("androidUrl").getAsString() : null,
                "androidParams", Util.obj("androidDataRulesBean", rules)));
    }

    private static Reply version(Req q) {
        if (!"android".equalsIgnoreCase(q.str("os", "android"))) {
            throw new Reply.Fail("OS_NOT_SUPPORTED", "不支持的系统");
        }
        JsonObject v = State.get().seed.has("version") ? State.get().seed.getAsJsonObject("version") : new JsonObject();
        String latest = v.has("latest") ? v.get("latest").getAsString() : "1.0.0";
        String minimum = v.has("minimum") ? v.get("minimum").getAsString() : latest;
        String mine = q.str("version", null);
        String status = "noNeed";
        if (mine != null) {
            if (compareVersions(mine, minimum) < 0) {
                status = "needForce";
            } else if (compareVersions(mine, latest) < 0) {
                status = "unNeedForce";
            }
        }
        return Reply.ok().put("status", status).put("version", latest)
                .put("url", v.has("url") ? Images.url(v.get("url").getAsString()) : null)
                .put("description", v.has("description") ? v.get("description").getAsString() : "");
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"); non-digits are ignored. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? num(x[i]) : 0;
            long r = i < y.length ? num(y[i]) : 0;
            if (p != r) {
                return Long.compare(p, r);
            }
        }
        return 0;
    }

    private static long num(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d.length() > 9 ? d.substring(0, 9) : d);
    }

    /** The popup activity of seed.json "activity" when enabled and in its period, else null. */
    private static Object activity() {
        JsonElement e = State.get().seed.get("activity");
        if (e == null || !e.isJsonObject()) {
            return null;
        }
        JsonObject a = e.getAsJsonObject();
        if (a.has("enabled") && !a.get("enabled").getAsBoolean()) {
            return null;
        }
        List<Long> coupons = new ArrayList<>();
        if (a.has("coupons")) {
            for (JsonElement c : a.getAsJsonArray("coupons")) {
                State.Coupon coupon = State.get().coupons.get(c.getAsLong());
                if (coupon != null && coupon.enabled && State.now() <= coupon.endDate) {
                    coupons.add(c.getAsLong());
                }
            }
        }
        String type = a.has("type") ? a.get("type").getAsString() : "link";
        if ("coupon".equals(type) && coupons.isEmpty()) {
            return null; // nothing left to hand out
        }
        List<String> images = new ArrayList<>();
        if (a.has("images")) {
            for (JsonElement i : a.getAsJsonArray("images")) {
                images.add(Images.url(i.getAsString()));
            }
        }
        return Util.obj("type", type, "paramsCoupons", coupons,
                "paramsLink", a.has("link") ? a.get("link").getAsString() : null, "images", images);
    }

    /** Coupon ids of a JSON array body (HttpRequest2) or a couponIds list parameter. */
    private static List<Long> couponIds(Req q) {
        List<Long> ids = new ArrayList<>();
        if (q.json != null && q.json.isJsonArray()) {
            for (JsonElement e : q.json.getAsJsonArray()) {
                ids.add(e.getAsLong());
            }
        } else {
            for (String s : q.list("couponIds")) {
                ids.add(Long.parseLong(s.trim()));
            }
        }
        if (ids.isEmpty()) {
            throw new Reply.Fail("PARAM_ERROR", "缺少优惠券");
        }
        return ids;
    }

    private static Reply couponCheck(Req q) {
        Auth.Result a = Auth.check(q);
        if (a.error != null) {
            return a.error;
        }
        List<Object> out = new ArrayList<>();
        for (long id : couponIds(q)) {
            boolean held = false;
            for (State.MemberCoupon mc : State.get().couponsOf(a.member.id)) {
                held |= mc.couponId == id;
            }
            out.add(Util.obj("couponId", id, "receive", held));
        }
        return Reply.ok("list", out);
    }

    /** Draws every listed coupon the member does not hold yet; fails only when none could be drawn. */
    private static Reply couponDraws(Req q) {
        Auth.Result a = Auth.check(q);
        if (a.error != null) {
            return a.error;
        }
        int drawn = 0;
        Reply.Fail first = null;
        for (long id : couponIds(q)) {
            try {
                drawCoupon(a.member, id);
                drawn++;
            } catch (Reply.Fail f) {
                if (first == null) {
                    first = f;
                }
            }
        }
        if (drawn == 0 && first != null) {
            throw first;
        }
        return Reply.ok("count", drawn);
    }

    /**
     * Draws one coupon for the member: checks it exists, is enabled and in its period, that some
     * are left and that the member holds fewer than perMember; throws Reply.Fail otherwise.
     */
    public static State.MemberCoupon drawCoupon(State.Member m, long couponId) {
        State s = State.get();
        State.Coupon c = s.coupons.get(couponId);
        if (c == null || !c.enabled) {
            throw new Reply.Fail("COUPON_NOT_EXIST", "优惠券不存在");
        }
        long now = State.now();
        if (now > c.endDate) {
            throw new Reply.Fail("COUPON_EXPIRED", "优惠券已过期");
        }
        if (c.total > 0 && c.drawn >= c.total) {
            throw new Reply.Fail("COUPON_NONE_LEFT", "优惠券已领完");
        }
        int held = 0;
        for (State.MemberCoupon mc : s.couponsOf(m.id)) {
            if (mc.couponId == couponId) {
                held++;
            }
        }
        if (c.perMember > 0 && held >= c.perMember) {
            throw new Reply.Fail("COUPON_ALREADY_DRAWN", "您已领取过该优惠券");
        }
        State.MemberCoupon mc = new State.MemberCoupon();
        mc.id = s.nextId();
        mc.couponId = couponId;
        mc.memberId = m.id;
        mc.code = "C" + couponId + "M" + m.id + "N" + mc.id;
        mc.drawDate = now;
        s.memberCoupons.put(mc.id, mc);
        c.drawn++;
        return mc;
    }

    // ------------------------------------------------------------------ captcha, upload

    /** Issues a 4-digit captcha and returns its id. */
    static String issueCaptcha() {
        State s = State.get();
        String id = Long.toString(s.nextId(), 36) + Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
        String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        if (s.captchas.size() >= 1000) {
            Iterator<String> it = s.captchas.keySet().iterator();
            it.next();
            it.remove();
        }
        s.captchas.put(id, code);
        s.lastCaptcha = code;
        return id;
    }

    /** Checks a typed captcha; the captcha is spent either way. */
    public static void checkCaptcha(String captchaId, String typed) {
        if (captchaId == null || captchaId.trim().isEmpty() || typed == null || typed.trim().isEmpty()) {
            throw new Reply.Fail("CAPTCHA_REQUIRED", "请输入图形验证码");
        }
        String code = State.get().captchas.remove(captchaId.trim());
        if (code == null) {
            throw new Reply.Fail("CAPTCHA_EXPIRED", "图形验证码已失效，请刷新");
        }
        if (!code.equalsIgnoreCase(typed.trim())) {
            throw new Reply.Fail("CAPTCHA_ERROR", "图形验证码错误，请刷新后重试");
        }
    }

    /** Keeps an uploaded file; returns its stored name (served at Images.url(name)). */
    public static String store(Req.Upload u) {
        State s = State.get();
        String ext = ".jpg";
        if (u.fileName != null && u.fileName.lastIndexOf('.') > 0) {
            ext = u.fileName.substring(u.fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        } else if (u.contentType != null && u.contentType.contains("png")) {
            ext = ".png";
        }
        String name = "upload" + s.nextId() + ext;
        s.uploads.put(name, u.data);
        return name;
    }

    /** Whether the bytes start like a JPEG, PNG, GIF, WEBP or BMP file. */
    public static boolean isImage(byte[] d) {
        if (d.length < 12) {
            return false;
        }
        return (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8
                || (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G'
                || d[0] == 'G' && d[1] == 'I' && d[2] == 'F'
                || d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F' && d[8] == 'W' && d[9] == 'E'
                || d[0] == 'B' && d[1] == 'M';
    }

    // ------------------------------------------------------------------ areas, categories

    private static List<Object> areaTree(long parentId, int levels) {
        List<Object> out = new ArrayList<>();
        for (State.Area a : State.get().areas.values()) {
            if (a.parentId == parentId) {
                Map<String, Object> o = Util.obj("id", a.id, "name", a.name);
                if (levels > 1) {
                    o.put("children", areaTree(a.id, levels - 1));
                }
                out.add(o);
            }
        }
        return out;
    }

    /** "省 市 区" of an area id, from the top down. */
    public static String areaPath(long areaId) {
        StringBuilder sb = new StringBuilder();
        State.Area a = State.get().areas.get(areaId);
        while (a != null) {
            sb.insert(0, a.name + (sb.length() > 0 ? " " : ""));
            a = State.get().areas.get(a.parentId);
        }
        return sb.toString();
    }

    /** The three-level category tree of the classify screen: top and middle by name, leaves with id and picture. */
    private static List<Object> appCategories() {
        State s = State.get();
        List<Object> out = new ArrayList<>();
        for (State.Category top : s.childrenOf(0)) {
            List<Object> mids = new ArrayList<>();
            for (State.Category mid : s.childrenOf(top.id)) {
                List<Object> leaves = new ArrayList<>();
                for (State.Category leaf : s.childrenOf(mid.id)) {
                    leaves.add(Util.obj("id", leaf.id, "name", leaf.name, "picture", Images.url(leaf.image)));
                }
                mids.add(Util.obj("id", mid.id, "name", mid.name, "children", leaves));
            }
            out.add(Util.obj("id", top.id, "name", top.name, "children", mids));
        }
        return out;
    }

    /** Filter data of a category (default: all): its sub-categories, the attributes and colours its goods use. */
    private static Reply selectData(Req q) {
        State s = State.get();
        long cid = q.lng("categoryId", q.lng("cid", 0));
        if (cid != 0 && !s.categories.containsKey(cid)) {
            throw new Reply.Fail("CATEGORY_NOT_EXIST", "分类不存在");
        }
        List<Object> subs = new ArrayList<>();
        for (State.Category c : s.childrenOf(cid)) {
            subs.add(Util.obj("id", c.id, "name", c.name));
        }
        List<Long> within = cid == 0 ? new ArrayList<>(s.categories.keySet()) : s.subtree(cid);
        JsonArray attrs = new JsonArray();
        for (State.Attr a : s.attrs.values()) {
            JsonArray values = new JsonArray();
            for (State.AttrValue v : a.values) {
                for (State.Goods g : s.goods.values()) {
                    if (g.marketable && within.contains(g.categoryId) && g.attrValues.contains(v.id)) {
                        values.add(Reply.GSON.toJsonTree(Util.obj("id", v.id, "name", v.name)));
                        break;
                    }
                }
            }
            if (values.size() > 0) {
                attrs.add(Reply.GSON.toJsonTree(Util.obj("id", a.id, "name", a.name, "values", values)));
            }
        }
        return Reply.ok().put("categoryList", subs).put("attrList", attrs);
    }
}
