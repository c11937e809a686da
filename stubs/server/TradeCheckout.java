/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Checkout (CartSubmitOrdersActivity): the settlement of the selected cart items or of a buy-now
 * product list, the coupons that apply to it, the amounts recomputed for the chosen coupons, and
 * the order created from the cart or from the buy-now list.
 *
 * Amounts: goods amount = sum of SKU price x quantity; promotion = the goods' "立减" (Goods.reduce)
 * x quantity; coupon discount = the chosen coupons' values (at most one universal coupon, each
 * coupon's least amount reached by the goods it covers, never more than what is left to pay);
 * member discount 0; freight 0 (the app posts freight 0: merchant delivery is 顺丰到付, self pick
 * is free); payable = goods amount - promotion - coupon discount + freight; points = whole yuan
 * of the payable amount.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TradeCheckout {

    private TradeCheckout() {
    }

    /** One settled line: a SKU, its quantity, the cart item it came from and a coupon put on it. */
    public static final class Line {
        public final State.Product product;
        public final State.Goods goods;
        public final int quantity;
        public TradeState.CartItem cartItem;
        public Long couponId;

        public Line(State.Product product, int quantity) {
            this.product = product;
            this.goods = State.get().goods.get(product.goodsId);
            this.quantity = quantity;
        }

        double amount() {
            return product.price * quantity;
        }

        double reduce() {
            return Math.min(product.price, goods.reduce) * quantity;
        }
    }

    /** Result of a calculation. */
    public static final class Calc {
        public List<Line> lines;
        public double goodsAmount;
        public double promotionDiscount;
        public double couponDiscount;
        public double memberDiscount;
        public double freight;
        public double amount;
        public int quantity;
        public int point;
        /** Member coupons spent, one per chosen coupon. */
        public List<State.MemberCoupon> coupons = new ArrayList<>();
    }

    static void register(Router r) {
        r.signed("/v1/order/getOrderInfo.action", (q, m) -> settlement(m, cartLines(m)));
        r.signed("/v1/order/calculate.action", TradeCheckout::cartCalculate);
        r.signed("/v1/order/buyNow-multi.action", (q, m) -> settlement(m, bodyLines(q, true)));
        r.signed("/v1/order/buyNow-multi/amount.action", TradeCheckout::buyNowAmount);
        r.signed("/v1/order/buyNow-multi/submit.action", TradeCheckout::buyNowSubmit);
        r.signed("/v2/order/create.action", TradeCheckout::cartCreate);
        r.signed("/v1/order/prep.action", (q, m) -> settlement(m, bodyLines(q, true)));
    }

    // ---------------------------------------------------------------- endpoints

    /** CartSubmitOrdersBean2 (and ScanSubmitOrdersBean): orderInfo with goods, coupons, amounts. */
    static Reply settlement(State.Member m, List<Line> lines) {
        Calc calc = calculate(m, lines, new ArrayList<>());
        return Reply.ok("orderInfo", orderInfo(m, calc));
    }

    /** ORDER_CALCULATE_URL: the cart's amounts with the chosen coupons (SelectedCouponBean). */
    static Reply cartCalculate(Req q, State.Member m) {
        String mode = q.str("mode", "self");
        if (!"self".equals(mode) && !"merchant".equals(mode)) {
            throw new Reply.Fail("PARAM_ERROR", "配送方式不正确");
        }
        Calc calc = calculate(m, cartLines(m), couponIds(q.list("couponIds")));
        return Reply.ok()
                .put("amount", Util.money(calc.amount))
                .put("couponDiscount", Util.money(calc.couponDiscount))
                .put("freight", Util.money(calc.freight))
                .put("point", calc.point)
                .put("activityPoint", 0);
    }

    /** ORDER_BUYNOW_MULTI_AMOUNT_URL: amounts of a buy-now order body (AmountPayableBean3). */
    static Reply buyNowAmount(Req q, State.Member m) {
        List<Line> lines = bodyLines(q, false);
        Calc calc = calculate(m, lines, orderCouponIds(q, lines));
        Map<String, Object> result = Util.obj(
                "totalPrice", Util.money(calc.goodsAmount),
                "amount", Util.money(calc.amount),
                "couponDiscount", Util.money(calc.couponDiscount),
                "freight", Util.money(calc.freight),
                "memberDiscount", Util.money(calc.memberDiscount),
                "promotionDiscount", Util.money(calc.promotionDiscount),
                "quantity", calc.quantity,
                "point", calc.point,
                "activityPoint", 0);
        return Reply.ok("result", result);
    }

    /** ORDER_BUYNOW_MULTI_SUBMIT_URL: creates the buy-now order (SubmitBean2: sn). */
    static Reply buyNowSubmit(Req q, State.Member m) {
        TradeState.Receiver receiver = receiver(q, m);
        List<Line> lines = bodyLines(q, false);
        Calc calc = calculate(m, lines, orderCouponIds(q, lines));
        TradeState.Order o = place(m, calc, receiver, q.str("memo", ""));
        return Reply.ok().put("sn", o.sn).put("status", o.status).put("amount", Util.money(o.amount));
    }

    /** SUBMIT_CREATE_URL: creates the order from the selected cart items (SubmitBean: sn, status). */
    static Reply cartCreate(Req q, State.Member m) {
        TradeState.Receiver receiver = receiver(q, m);
        List<Line> lines = cartLines(m);
        // the body's products name the coupon put on each product (the app sends only the products
        // that carry a coupon when there are coupons): the order's goods are the cart's
        for (JsonElement e : productsOf(q)) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("couponId") && !p.get("couponId").isJsonNull() && p.has("productId")) {
                long productId = p.get("productId").getAsLong();
                for (Line l : lines) {
                    if (l.product.id == productId) {
                        l.couponId = p.get("couponId").getAsLong();
                    }
                }
            }
        }
        Calc calc = calculate(m, lines, orderCouponIds(q, lines));
        TradeState.Order o = place(m, calc, receiver, q.str("memo", ""));
        for (Line l : lines) {
            TradeState.carts.remove(l.cartItem.id);
        }
        return Reply.ok().put("sn", o.sn).put("status", o.status).put("amount", Util.money(o.amount));
    }

    // ---------------------------------------------------------------- lines

    /** The member's selected cart items, checked against stock; none selected is refused. */
    static List<Line> cartLines(State.Member m) {
        List<Line> lines = new ArrayList<>();
        State s = State.get();
        for (TradeState.CartItem c : TradeState.cartOf(m.id)) {
            if (!c.selected) {
                continue;
            }
            Line l = new Line(s.productOrFail(c.productId), c.quantity);
            l.cartItem = c;
            lines.add(l);
        }
        if (lines.isEmpty()) {
            throw new Reply.Fail("CART_NOT_SELECTED", "请选择要结算的商品");
        }
        checkStock(lines);
        return lines;
    }

    /**
     * Lines of a JSON body: an array of {productId, quantity, couponId}, or an object whose
     * "products" member is that array. A missing quantity (0) counts as one when zeroIsOne (the
     * spec picker of GoodsColorChoicesActivity3 sends product ids only); a quantity below one is
     * otherwise refused, as is one over the SKU's stock.
     */
    static List<Line> bodyLines(Req q, boolean zeroIsOne) {
        State s = State.get();
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : productsOf(q)) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("productId")) {
                throw new Reply.Fail("PARAM_ERROR", "商品参数错误");
            }
            JsonObject p = e.getAsJsonObject();
            int qty = p.has("quantity") && !p.get("quantity").isJsonNull() ? (int) p.get("quantity").getAsDouble() : 0;
            if (qty == 0 && zeroIsOne) {
                qty = 1;
            }
            if (qty < 1) {
                throw new Reply.Fail("QUANTITY_ERROR", "购买数量不能小于1");
            }
            Line l = new Line(s.productOrFail(p.get("productId").getAsLong()), qty);
            if (p.has("couponId") && !p.get("couponId").isJsonNull()) {
                l.couponId = p.get("couponId").getAsLong();
            }
            // the same SKU twice is one line
            Line same = null;
            for (Line o : lines) {
                if (o.product.id == l.product.id) {
                    same = o;
                }
            }
            if (same != null) {
                lines.remove(same);
                Line merged = new Line(l.product, same.quantity + l.quantity);
                merged.couponId = l.couponId != null ? l.couponId : same.couponId;
                l = merged;
            }
            lines.add(l);
        }
        if (lines.isEmpty()) {
            throw new Reply.Fail("PARAM_ERROR", "请选择要购买的商品");
        }
        checkStock(lines);
        return lines;
    }

    private static JsonArray productsOf(Req q) {
        if (q.json != null && q.json.isJsonArray()) {
            return q.json.getAsJsonArray();
        }
        JsonObject o = q.jsonObject();
        JsonElement p = o.get("products");
        return p != null && p.isJsonArray() ? p.getAsJsonArray() : new JsonArray();
    }

    static void checkStock(List<Line> lines) {
        for (Line l : lines) {
            if (l.quantity < 1) {
                throw new Reply.Fail("QUANTITY_ERROR", "购买数量不能小于1");
            }
            if (l.quantity > l.product.stock) {
                throw new Reply.Fail("STOCK_NOT_ENOUGH", l.goods.name + "（" + State.get().specText(l.product) + "）库存不足，仅剩" + l.product.stock + "件");
            }
        }
    }

    /** Coupon ids of a list parameter whose values may also be comma-separated ("1,2,"). */
    static List<Long> couponIds(List<String> values) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String v : values) {
            for (String part : v.split(",")) {
                String t = part.trim();
                if (t.isEmpty() || "null".equals(t)) {
                    continue;
                }
                try {
                    ids.add((long) Double.parseDouble(t));
                } catch (NumberFormatException e) {
                    throw new Reply.Fail("PARAM_ERROR", "优惠券参数错误");
                }
            }
        }
        return new ArrayList<>(ids);
    }

    /** The body's couponIds plus the coupons put on single products. */
    private static List<Long> orderCouponIds(Req q, List<Line> lines) {
        List<Long> ids = couponIds(q.list("couponIds"));
        for (Line l : lines) {
            if (l.couponId != null && !ids.contains(l.couponId)) {
                ids.add(l.couponId);
            }
        }
        return ids;
    }

    /** The member's receiver named by receiverId; none is refused. */
    private static TradeState.Receiver receiver(Req q, State.Member m) {
        String id = q.str("receiverId", null);
        TradeState.Receiver r = null;
        if (id != null) {
            try {
                r = TradeState.receivers.get(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                r = null;
            }
        }
        if (r == null || r.memberId != m.id) {
            throw new Reply.Fail("RECEIVER_NOT_EXIST", "请填写收货地址");
        }
        return r;
    }

    // ---------------------------------------------------------------- coupons

    public static boolean universal(State.Coupon c) {
        return c.goods.isEmpty() && c.categories.isEmpty();
    }

    /** Whether a coupon covers a goods (universal, the goods named, or a category above it). */
    public static boolean covers(State.Coupon c, State.Goods g) {
        if (universal(c) || c.goods.contains(g.id)) {
            return true;
        }
        State s = State.get();
        for (Long cat : c.categories) {
            if (s.subtree(cat).contains(g.categoryId)) {
                return true;
            }
        }
        return false;
    }

    /** A coupon in its period and enabled. */
    public static boolean inPeriod(State.Coupon c) {
        long now = State.now();
        return c != null && c.enabled && now >= c.beginDate && now <= c.endDate;
    }

    /** An unused drawn coupon of the member, of this coupon and in its period, or null. */
    public static State.MemberCoupon usable(long memberId, long couponId) {
        State s = State.get();
        State.Coupon c = s.coupons.get(couponId);
        if (!inPeriod(c)) {
            return null;
        }
        for (State.MemberCoupon mc : s.couponsOf(memberId)) {
            if (mc.couponId == couponId && !mc.used) {
                return mc;
            }
        }
        return null;
    }

    /** Amount (after 立减) of the lines a coupon covers. */
    static double base(State.Coupon c, List<Line> lines) {
        double b = 0;
        for (Line l : lines) {
            if (covers(c, l.goods)) {
                b += l.amount() - l.reduce();
            }
        }
        return b;
    }

    /**
     * Computes the amounts of the lines with the chosen coupons (template ids). A coupon the
     * member does not hold unused, out of its period, covering none of the goods, or whose least
     * amount is not reached, and a second universal coupon, are refused.
     */
    public static Calc calculate(State.Member m, List<Line> lines, List<Long> couponIds) {
        Calc calc = new Calc();
        calc.lines = lines;
        for (Line l : lines) {
            calc.goodsAmount += l.amount();
            calc.promotionDiscount += l.reduce();
            calc.quantity += l.quantity;
        }
        State s = State.get();
        int universals = 0;
        double coupons = 0;
        for (Long id : couponIds) {
            State.MemberCoupon mc = m == null ? null : usable(m.id, id);
            if (mc == null) {
                throw new Reply.Fail("COUPON_NOT_AVAILABLE", "优惠券不可用或已使用");
            }
            State.Coupon c = s.coupons.get(id);
            if (universal(c) && ++universals > 1) {
                throw new Reply.Fail("COUPON_ONLY_ONE", "每笔订单只能使用一张通用优惠券");
            }
            double base = base(c, lines);
            if (base <= 0) {
                throw new Reply.Fail("COUPON_NOT_APPLICABLE", c.name + "不适用于所选商品");
            }
            if (base < c.minimum) {
                throw new Reply.Fail("COUPON_NOT_REACHED", c.name + "需满" + Util.moneyText(c.minimum) + "元才能使用");
            }
            coupons += c.amount;
            calc.coupons.add(mc);
        }
        double left = calc.goodsAmount - calc.promotionDiscount - calc.memberDiscount;
        calc.couponDiscount = Math.min(coupons, Math.max(0, left));
        calc.amount = Util.money(Math.max(0, left - calc.couponDiscount + calc.freight));
        calc.goodsAmount = Util.money(calc.goodsAmount);
        calc.promotionDiscount = Util.money(calc.promotionDiscount);
        calc.couponDiscount = Util.money(calc.couponDiscount);
        calc.point = (int) Math.floor(calc.amount);
        return calc;
    }

    /** Range text of a coupon: 全场通用, or the goods/categories it is limited to. */
    public static String rangeMsg(State.Coupon c) {
        State s = State.get();
        if (universal(c)) {
            return "全场通用";
        }
        if (!c.goods.isEmpty()) {
            State.Goods g = s.goods.get(c.goods.get(0));
            String name = g != null ? g.name : "指定商品";
            return "限" + name + (c.goods.size() > 1 ? "等" + c.goods.size() + "件商品" : "") + "使用";
        }
        StringBuilder sb = new StringBuilder("限");
        for (int i = 0; i < c.categories.size(); i++) {
            State.Category cat = s.categories.get(c.categories.get(i));
            sb.append(i > 0 ? "、" : "").append(cat != null ? cat.name : "指定分类");
        }
        return sb.append("类商品使用").toString();
    }

    /** Validity text, e.g. "2024.05.01-2024.05.31". */
    public static String deadline(State.Coupon c) {
        return Util.format(c.beginDate, "yyyy.MM.dd") + "-" + Util.format(c.endDate, "yyyy.MM.dd");
    }

    /** A coupon as the settlement lists carry it. */
    static Map<String, Object> couponEntry(State.Coupon c) {
        return Util.obj(
                "couponId", (int) c.id,
                "name", c.name,
                "description", c.introduction != null ? c.introduction : "",
                "rangeType", universal(c) ? "all" : (c.goods.isEmpty() ? "category" : "goods"),
                "rangeMsg", rangeMsg(c),
                "atLeast", (int) Math.round(c.minimum),
                "couponValue", (int) Math.round(c.amount),
                "beginDate", c.beginDate,
                "endDate", c.endDate,
                "deadline", deadline(c),
                "selected", false,
                "selectedItemNum", -1);
    }

    // ---------------------------------------------------------------- the settlement's orderInfo

    static Map<String, Object> orderInfo(State.Member m, Calc calc) {
        State s = State.get();
        // the distinct coupons the member holds unused and in period
        List<State.Coupon> held = new ArrayList<>();
        for (State.MemberCoupon mc : s.couponsOf(m.id)) {
            State.Coupon c = s.coupons.get(mc.couponId);
            if (!mc.used && inPeriod(c) && !held.contains(c)) {
                held.add(c);
            }
        }
        List<Map<String, Object>> commonCoupons = new ArrayList<>();
        List<Map<String, Object>> singleCoupons = new ArrayList<>();
        Map<Long, Map<String, Object>> orderCoupons = new LinkedHashMap<>();
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (Line l : calc.lines) {
            List<Map<String, Object>> itemCoupons = new ArrayList<>();
            for (State.Coupon c : held) {
                if (!universal(c) && covers(c, l.goods) && base(c, calc.lines) >= c.minimum) {
                    Map<String, Object> e = couponEntry(c);
                    e.put("goodsId", (int) l.goods.id);
                    e.put("productId", (int) l.product.id);
                    itemCoupons.add(e);
                    orderCoupons.putIfAbsent(c.id, new LinkedHashMap<>(e));
                }
            }
            goodsList.add(Util.obj(
                    "productId", (int) l.product.id,
                    "goodsId", (int) l.goods.id,
                    "thumbnail", Images.url(l.goods.images.isEmpty() ? null : l.goods.images.get(0)),
                    "image", Images.url(l.goods.images.isEmpty() ? null : l.goods.images.get(0)),
                    "name", l.goods.name,
                    "quantity", l.quantity,
                    "price", Util.money(l.product.price),
                    "originalPrice", Util.money(Math.max(l.goods.marketPrice, l.product.price)),
                    "reduce", l.goods.reduce,
                    "unit", l.goods.unit,
                    "specifications", specifications(l.product),
                    "coupons", itemCoupons));
        }
        for (State.Coupon c : held) {
            if (universal(c) && base(c, calc.lines) >= c.minimum) {
                commonCoupons.add(couponEntry(c));
            } else if (orderCoupons.containsKey(c.id)) {
                singleCoupons.add(couponEntry(c));
            }
        }
        return Util.obj(
                "totalPrice", Util.money(calc.amount),
                "totalQuantity", calc.quantity,
                "totalAmount", Util.money(calc.goodsAmount),
                "couponDiscount", Util.money(calc.couponDiscount),
                "memberDiscount", Util.money(calc.memberDiscount),
                "promotionDiscount", Util.money(calc.promotionDiscount),
                "totalReduce", Util.money(calc.promotionDiscount),
                "orderTotalReduce", Util.money(calc.promotionDiscount + calc.couponDiscount + calc.memberDiscount),
                "freight", Util.money(calc.freight),
                "point", calc.point,
                "activity", false,
                "activityPoint", 0,
                "goodsList", goodsList,
                "coupons", new ArrayList<>(orderCoupons.values()),
                "commonCoupons", commonCoupons,
                "singleCoupons", singleCoupons);
    }

    /** A SKU's spec as [{name, value}]: 颜色 (when the goods has colours) and 尺码. */
    static List<Map<String, Object>> specifications(State.Product p) {
        List<Map<String, Object>> out = new ArrayList<>();
        State.Colour c = State.get().colours.get(p.colourId);
        if (c != null) {
            out.add(Util.obj("name", "颜色", "value", c.name));
        }
        out.add(Util.obj("name", "尺码", "value", p.size));
        return out;
    }

    // ---------------------------------------------------------------- orders

    /** A new order of the calculation (not stored; no stock taken). */
    static TradeState.Order newOrder(long memberId, Calc calc, TradeState.Receiver r, String memo) {
        State s = State.get();
        TradeState.Order o = new TradeState.Order();
        o.sn = TradeState.newOrderSn();
        o.memberId = memberId;
        o.status = "pendingPayment";
        o.createDate = State.now();
        o.expire = o.createDate + TradeState.PAY_WINDOW_MS;
        for (Line l : calc.lines) {
            TradeState.OrderItem i = new TradeState.OrderItem();
            i.id = s.nextId();
            i.productId = l.product.id;
            i.goodsId = l.goods.id;
            i.name = l.goods.name;
            i.image = l.goods.images.isEmpty() ? null : l.goods.images.get(0);
            State.Colour c = s.colours.get(l.product.colourId);
            i.colour = c != null ? c.name : null;
            i.size = l.product.size;
            i.unit = l.goods.unit;
            i.price = l.product.price;
            i.originalPrice = Math.max(l.goods.marketPrice, l.product.price);
            i.reduce = l.goods.reduce;
            i.quantity = l.quantity;
            i.couponId = l.couponId;
            o.items.add(i);
        }
        o.goodsAmount = calc.goodsAmount;
        o.promotionDiscount = calc.promotionDiscount;
        o.couponDiscount = calc.couponDiscount;
        o.memberDiscount = calc.memberDiscount;
        o.freight = calc.freight;
        o.amount = calc.amount;
        o.point = calc.point;
        o.memo = memo;
        o.receiverId = r.id;
        o.consignee = r.consignee;
        o.phone = r.phone;
        o.areaName = r.areaName;
        o.address = r.address;
        return o;
    }

    /**
     * Places an order: takes the stock, spends the coupons and stores it. An order with nothing to
     * pay goes straight to pendingShipment (the app's "免支付下单成功").
     */
    static TradeState.Order place(State.Member m, Calc calc, TradeState.Receiver r, String memo) {
        checkStock(calc.lines);
        TradeState.Order o = newOrder(m.id, calc, r, memo);
        for (Line l : calc.lines) {
            l.product.stock -= l.quantity;
            l.goods.sales += l.quantity;
        }
        long now = State.now();
        for (State.MemberCoupon mc : calc.coupons) {
            mc.used = true;
            mc.usedDate = now;
            mc.orderSn = o.sn;
            o.memberCouponIds.add(mc.id);
        }
        if (o.amount <= 0) {
            o.status = "pendingShipment";
            o.paidDate = now;
        }
        TradeState.orders.put(o.sn, o);
        return o;
    }
}
