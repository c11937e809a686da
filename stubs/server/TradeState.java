/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * The trade domain's own memory: carts, receivers (shipping addresses), orders with their items,
 * packages and tracking trails, after-sale applications, and the members' favourite goods (shared
 * with the member domain). Rebuilt by reset() after State is (re)loaded, from trade-seed.json.
 * Every request runs under ShopServer.LOCK, so nothing here locks.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TradeState {

    /** An unpaid order can be paid for this long after it was created (then it is expired). */
    public static final long PAY_WINDOW_MS = 30L * 60 * 1000;

    // ---------------------------------------------------------------- records

    public static final class CartItem {
        public long id;
        public long memberId;
        public long productId;
        public int quantity;
        public boolean selected = true;
        public long createDate;
    }

    public static final class Receiver {
        public long id;
        public long memberId;
        public String consignee;
        public String phone;
        public long areaId;
        public String areaName;
        public String address;
        public String zipCode;
        public boolean isDefault;
        public long createDate;
    }

    public static final class OrderItem {
        public long id;
        public long productId;
        public long goodsId;
        public String name;
        /** Image name of the goods (served under /img/). */
        public String image;
        public String colour;
        public String size;
        public String unit;
        public double price;
        public double originalPrice;
        public int reduce;
        public int quantity;
        /** Coupon (template id) the buyer put on this item, null none. */
        public Long couponId;
        /** "normal", "returnGoods", "changeGoods" or "refundsGoods" (BjOrdersStateListAdapter). */
        public String status = "normal";
        /** For "refundsGoods": 0 applied, 1 processing, 2 refunded, 3 refused (RefundsGoodsUtils). */
        public int refundsGoodsStatus;
    }

    /** One tracking line of a package. */
    public static final class Trace {
        public String action;
        public String acceptStation;
        public long time;
    }

    /** One parcel of a shipped order. */
    public static final class Pkg {
        public String trackingNo;
        public String expressCode;
        public String expressName;
        /** "运输中", "已签收". */
        public String stateEx = "运输中";
        public List<Long> itemIds = new ArrayList<>();
        public List<Trace> traces = new ArrayList<>();
    }

    public static final class Order {
        public String sn;
        public long memberId;
        /** OrderStateUtils keys: pendingPayment, pendingShipment, shipped, partShipment, completed, canceled, ... */
        public String status;
        public long createDate;
        /** End of the payment window (ms). */
        public long expire;
        public List<OrderItem> items = new ArrayList<>();
        public double goodsAmount;
        public double promotionDiscount;
        public double couponDiscount;
        public double memberDiscount;
        public double freight;
        /** Payable amount. */
        public double amount;
        public int point;
        public String memo;
        public String consignee;
        public String phone;
        public String areaName;
        public String address;
        public long receiverId;
        /** Member coupons (State.memberCoupons ids) spent on this order. */
        public List<Long> memberCouponIds = new ArrayList<>();
        public boolean deleted;
        /** Stock and coupons given back (cancel, or delete of an expired unpaid order). */
        public boolean released;
        public long paidDate;
        public long shippedDate;
        public long completedDate;
        /** Parameters last handed out for payment ("weixinpay", "alipay", "unionpay", "proxy"). */
        public String payMethod;
        public String payCode;
        public List<Pkg> packages = new ArrayList<>();

        public int quantity() {
            int n = 0;
            for (OrderItem i : items) {
                n += i.quantity;
            }
            return n;
        }

        public boolean expired() {
            return "pendingPayment".equals(status) && State.now() >= expire;
        }

        public OrderItem item(long itemId) {
            for (OrderItem i : items) {
                if (i.id == itemId) {
                    return i;
                }
            }
            return null;
        }
    }

    /** One line of an after-sale negotiation history (AfterApplyDetailsBean.LogsBean). */
    public static final class Log {
        public String detail;
        public String handler;
        public long createDate;
    }

    /** An after-sale application on one order item. */
    public static final class Returns {
        public long id;
        public String sn;
        public long memberId;
        public String orderSn;
        public long orderItemId;
        /** "returnGoods", "changeGoods" or "refundsGoods". */
        public String type;
        /** reply, accept, confirm, wait, receive, refund, resend, finish (OrderStateUtils); refused. */
        public String status = "reply";
        public int quantity;
        public String description;
        public List<String> images = new ArrayList<>();
        public long createDate;
        public String deliveryCorp;
        public String trackingNo;
        public boolean canceled;
        public List<Log> logs = new ArrayList<>();
    }

    // ---------------------------------------------------------------- the state

    public static final Map<Long, CartItem> carts = new LinkedHashMap<>();
    public static final Map<Long, Receiver> receivers = new LinkedHashMap<>();
    /** Orders by sn, in creation order. */
    public static final Map<String, Order> orders = new LinkedHashMap<>();
    public static final Map<Long, Returns> returns = new LinkedHashMap<>();
    /**
     * Favourite goods of each member: memberId -> (goodsId -> date added, ms), oldest first. Shared
     * with the member domain (favourite list/add/delete/check read and change this map); the cart's
     * "move to favourites" adds to it.
     */
    public static final Map<Long, LinkedHashMap<Long, Long>> favorites = new LinkedHashMap<>();
    /** Image name of the coupon centre's header (trade-seed.json "couponBanner"). */
    public static String couponBanner;

    private TradeState() {
    }

    /** The favourite goods of a member (created empty on first use). */
    public static LinkedHashMap<Long, Long> favoritesOf(long memberId) {
        return favorites.computeIfAbsent(memberId, k -> new LinkedHashMap<>());
    }

    /** Adds a goods to a member's favourites (kept at its first date if already there). */
    public static void addFavorite(long memberId, long goodsId) {
        favoritesOf(memberId).putIfAbsent(goodsId, State.now());
    }

    public static List<CartItem> cartOf(long memberId) {
        List<CartItem> out = new ArrayList<>();
        for (CartItem c : carts.values()) {
            if (c.memberId == memberId) {
                out.add(c);
            }
        }
        return out;
    }

    public static List<Receiver> receiversOf(long memberId) {
        List<Receiver> out = new ArrayList<>();
        for (Receiver r : receivers.values()) {
            if (r.memberId == memberId) {
                out.add(r);
            }
        }
        return out;
    }

    /** Orders of a member, newest first, without deleted ones. */
    public static List<Order> ordersOf(long memberId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.memberId == memberId && !o.deleted) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** Count of a member's orders in a state (pendingPayment counts only unexpired ones). */
    public static int countOf(long memberId, String status) {
        int n = 0;
        for (Order o : ordersOf(memberId)) {
            if (status.equals(o.status) && !o.expired()) {
                n++;
            }
        }
        return n;
    }

    /** A fresh order number: date and time plus a unique counter. */
    public static String newOrderSn() {
        return Util.format(State.now(), "yyyyMMddHHmmss") + State.get().nextId();
    }

    // ---------------------------------------------------------------- reset and seed

    /** Empties the domain and loads trade-seed.json (runs after State is rebuilt). */
    public static void reset() {
        carts.clear();
        receivers.clear();
        orders.clear();
        returns.clear();
        favorites.clear();
        couponBanner = null;
        JsonObject seed = Seed.readOptional("trade-seed.json");
        State s = State.get();
        long now = State.now();
        long day = 24L * 3600 * 1000;
        if (seed.has("couponBanner")) {
            couponBanner = seed.get("couponBanner").getAsString();
        }
        for (JsonElement e : array(seed, "receivers")) {
            Receiver r = Reply.GSON.fromJson(e, Receiver.class);
            if (!s.members.containsKey(r.memberId)) {
                continue;
            }
            r.createDate = now - day;
            if (r.areaName == null) {
                r.areaName = TradeAddress.areaPath(r.areaId);
            }
            receivers.put(r.id, r);
        }
        for (JsonElement e : array(seed, "favorites")) {
            JsonObject f = e.getAsJsonObject();
            long memberId = f.get("memberId").getAsLong();
            for (JsonElement g : f.getAsJsonArray("goods")) {
                if (s.goods.containsKey(g.getAsLong())) {
                    favoritesOf(memberId).put(g.getAsLong(), now - day);
                }
            }
        }
        for (JsonElement e : array(seed, "cart")) {
            JsonObject c = e.getAsJsonObject();
            long memberId = c.get("memberId").getAsLong();
            long productId = c.get("productId").getAsLong();
            if (!s.members.containsKey(memberId) || !s.products.containsKey(productId)) {
                continue;
            }
            CartItem ci = new CartItem();
            ci.id = s.nextId();
            ci.memberId = memberId;
            ci.productId = productId;
            ci.quantity = c.has("quantity") ? c.get("quantity").getAsInt() : 1;
            ci.createDate = now - day;
            carts.put(ci.id, ci);
        }
        for (JsonElement e : array(seed, "orders")) {
            seedOrder(e.getAsJsonObject(), s, now, day);
        }
    }

    /**
     * A seeded order: {"sn", "memberId", "receiverId", "status", "daysOld", "items":[{"productId",
     * "quantity"}], "tracking":[station texts, oldest first]}. Totals are computed from today's
     * prices; stock is not taken (the goods were sold before the seed's day).
     */
    private static void seedOrder(JsonObject o, State s, long now, long day) {
        long memberId = o.get("memberId").getAsLong();
        Receiver r = receivers.get(o.has("receiverId") ? o.get("receiverId").getAsLong() : -1);
        if (!s.members.containsKey(memberId) || r == null) {
            return;
        }
        List<TradeCheckout.Line> lines = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            State.Product p = s.products.get(it.get("productId").getAsLong());
            if (p == null) {
                return;
            }
            lines.add(new TradeCheckout.Line(p, it.has("quantity") ? it.get("quantity").getAsInt() : 1));
        }
        if (lines.isEmpty()) {
            return;
        }
        TradeCheckout.Calc calc = TradeCheckout.calculate(null, lines, new ArrayList<>());
        Order order = TradeCheckout.newOrder(memberId, calc, r, "");
        if (o.has("sn")) {
            order.sn = o.get("sn").getAsString();
        }
        int daysOld = o.has("daysOld") ? o.get("daysOld").getAsInt() : 1;
        order.createDate = now - daysOld * day;
        order.expire = order.createDate + PAY_WINDOW_MS;
        order.status = o.has("status") ? o.get("status").getAsString() : "pendingPayment";
        if (!"pendingPayment".equals(order.status) && !"canceled".equals(order.status)) {
            order.paidDate = order.createDate + 60_000;
        }
        if ("canceled".equals(order.status)) {
            order.released = true;
        }
        if (o.has("tracking")) {
            String status = order.status;
            Pkg pkg = TradeOrders.ship(order, order.paidDate + 3600_000);
            order.status = status;
            long t = order.paidDate + 3600_000;
            for (JsonElement station : o.getAsJsonArray("tracking")) {
                t += 6 * 3600_000L;
                TradeOrders.trace(pkg, "运输中", station.getAsString(), Math.min(t, now));
            }
            if ("completed".equals(order.status)) {
                pkg.stateEx = "已签收";
                order.completedDate = Math.min(t + 3600_000, now);
            }
        }
        orders.put(order.sn, order);
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
