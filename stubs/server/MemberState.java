/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * The member domain's own memory: footprints (browse history), promotion income,
 * withdrawals and payee accounts, points records, the points mall and its orders, app messages,
 * feedback, procurement requests (orderIntemtion), fashion looks, flash sales, sample (colour card)
 * orders and PC scan-login tickets. Rebuilt from member-seed.json on every reset (after State).
 * Other domains reach the shared parts through the static helpers below (footprints, messages,
 * points). Favourites live in TradeState.favorites (shared with the cart's "move to favourites").
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MemberState {

    static final long DAY = 24L * 3600 * 1000;
    static final long MINUTE = 60L * 1000;

    // ---------------------------------------------------------------- records

    /** One browsed goods of a member (the latest view of each goods is kept). */
    public static final class Footprint {
        public long id;
        public long memberId;
        public long goodsId;
        public int daysAgo;
        public long browseDate;
    }

    /** A commission the member earned on an order of one of the fans. */
    public static final class Income {
        public long id;
        /** The earner (the inviter). */
        public long memberId;
        /** The fan whose order earned it. */
        public long fanId;
        public String orderSn;
        public double orderAmount;
        public double amount;
        /** Confirmed commissions can be withdrawn; the others wait for the order to complete. */
        public boolean confirmed;
        public int daysAgo;
        public long createDate;
    }

    public static final class Withdrawal {
        public long id;
        public long memberId;
        public double amount;
        /** 0 Alipay, 1 WeChat. */
        public int receivableStyle;
        public String accountsReceivable;
        public String payee;
        public int daysAgo;
        public long createDate;
    }

    /** Where a member's withdrawals are paid to. */
    public static final class Payee {
        public long memberId;
        /** 0 Alipay, 1 WeChat. */
        public int receivableStyle;
        public String accountsReceivable;
        public String payee;
    }

    /** One change of a member's points: type "in" (earned) or "out" (spent). */
    public static final class PointRecord {
        public long id;
        public long memberId;
        public String type;
        public long count;
        public String memo;
        public int daysAgo;
        public long createDate;
    }

    public static final class PointCategory {
        public long id;
        public String name;
    }

    /** A gift of the points mall. */
    public static final class PointGoods {
        public long id;
        public long categoryId;
        public String name;
        public List<String> images = new ArrayList<>();
        public int points;
        public int stock;
        public String introduction;
        public int sort;
    }

    public static final class Trace {
        public String acceptStation;
        public long acceptTime;
        public int hoursAgo;
    }

    /** An order paid with points. */
    public static final class PointOrder {
        public String orderSn;
        public long memberId;
        public long goodsId;
        public String name;
        public String image;
        public int points;
        public int quantity;
        /** OrderStateUtils keys: pendingShipment, shipped, completed. */
        public String status = "pendingShipment";
        public long receiverId;
        public String consignee;
        public String phone;
        public String areaName;
        public String address;
        public String deliveryCorp;
        public String trackingNo;
        public int daysAgo;
        public long createDate;
        public List<Trace> traces = new ArrayList<>();
    }

    /** An app message; memberId 0 is sent to every member. */
    public static final class Message {
        public long id;
        public long memberId;
        /** system, order, activity. */
        public String type;
        public String title;
        public String content;
        public String image;
        public int hoursAgo;
        public long createDate;
    }

    public static final class FeedbackClassify {
        public long id;
        public String name;
        public long parentId;
    }

    public static final class FeedbackMessage {
        /** "member" or "service". */
        public String from;
        /** "word" (text) or "image" (content is the picture's address). */
        public String sendType = "word";
        public String content;
        public int hoursAgo;
        public long createDate;
    }

    public static final class Feedback {
        public long id;
        public long memberId;
        public long classifyId;
        public String content;
        public List<String> images = new ArrayList<>();
        public String contact;
        /** "0" pending, "1" replied, "2" closed. */
        public String status = "0";
        public int daysAgo;
        public long createDate;
        public List<FeedbackMessage> messages = new ArrayList<>();
    }

    /** A procurement request (一键求购, orderIntemtion) and its dialogue with the shop. */
    public static final class Intention {
        public long id;
        public long memberId;
        /** "0" in progress, "1" completed, "2" cancelled. */
        public String status = "0";
        public String phone;
        public String quantity;
        /** kilogram or meter. */
        public String unit;
        public String purchasePriceMin;
        public String purchasePriceMax;
        public long receiveDateStart;
        public long receiveDateEnd;
        public String transportDays;
        public String address;
        public String remark;
        public List<String> images = new ArrayList<>();
        public int daysAgo;
        public long createDate;
        public long finishDate;
        public List<FeedbackMessage> dialogue = new ArrayList<>();
    }

    /** A fashion look (美说) article. */
    public static final class Look {
        public long id;
        public String title;
        public String subTitle;
        public String cover;
        public double width = 750;
        public double height = 1000;
        public String content;
        public List<Long> goods = new ArrayList<>();
        public int hits;
        public int daysAgo;
        public long releasedTime;
    }

    /** A flash sale (秒杀) session: start minutes from now (negative: started) and length. */
    public static final class FlashSale {
        public long id;
        public String name;
        public int startMinutes;
        public int minutes = 120;
        public long startDate;
        public long endDate;
        public List<FlashGoods> goods = new ArrayList<>();
    }

    public static final class FlashGoods {
        public long goodsId;
        public double price;
        public int stock;
        public int sold;
    }

    /** A sample (样衣/色卡) order: free samples of a few products, sent to a receiver. */
    public static final class SampleOrder {
        public String sn;
        public long memberId;
        public String status = "pendingShipment";
        public List<Long> productIds = new ArrayList<>();
        public long receiverId;
        public String consignee;
        public String phone;
        public String address;
        public String remark;
        public String deliveryCorp;
        public String trackingNo;
        public int daysAgo;
        public long createDate;
        public List<Trace> traces = new ArrayList<>();
    }

    /** A PC login ticket shown as a QR code: waiting, scanned (by memberId), confirmed, cancelled. */
    public static final class ScanTicket {
        public String ticket;
        public String status = "waiting";
        public long memberId;
        public long createDate;
        public long expireDate;
        /** Session token handed to the PC once confirmed. */
        public String token;
    }

    // ---------------------------------------------------------------- the state

    public static final List<Footprint> footprints = new ArrayList<>();
    public static final List<Income> incomes = new ArrayList<>();
    public static final List<Withdrawal> withdrawals = new ArrayList<>();
    public static final Map<Long, Payee> payees = new LinkedHashMap<>();
    public static final List<PointRecord> pointRecords = new ArrayList<>();
    public static final Map<Long, PointCategory> pointCategories = new LinkedHashMap<>();
    public static final Map<Long, PointGoods> pointGoods = new LinkedHashMap<>();
    public static final Map<String, PointOrder> pointOrders = new LinkedHashMap<>();
    public static final List<Message> messages = new ArrayList<>();
    public static final Map<Long, FeedbackClassify> feedbackClassifies = new LinkedHashMap<>();
    public static final Map<Long, Feedback> feedbacks = new LinkedHashMap<>();
    public static final Map<Long, Intention> intentions = new LinkedHashMap<>();
    public static final Map<Long, Look> looks = new LinkedHashMap<>();
    public static final List<FlashSale> flashSales = new ArrayList<>();
    /** Products (SKU ids) offered as free samples / colour cards. */
    public static final List<Long> sampleProducts = new ArrayList<>();
    /** How many samples one order may hold. */
    public static int sampleLimit = 5;
    public static final Map<String, SampleOrder> sampleOrders = new LinkedHashMap<>();
    public static final Map<String, ScanTicket> scanTickets = new LinkedHashMap<>();
    /** Least amount of one withdrawal, in yuan. */
    public static double minWithdraw = 1;
    /** Share of a fan's order amount the inviter earns. */
    public static double commissionRate = 0.05;
    /** The member domain's seed (member-seed.json). */
    public static JsonObject seed = new JsonObject();

    private MemberState() {
    }

    /** Rebuilds everything from member-seed.json; run after State is rebuilt. */
    static void reset() {
        footprints.clear();
        incomes.clear();
        withdrawals.clear();
        payees.clear();
        pointRecords.clear();
        pointCategories.clear();
        pointGoods.clear();
        pointOrders.clear();
        messages.clear();
        feedbackClassifies.clear();
        feedbacks.clear();
        intentions.clear();
        looks.clear();
        flashSales.clear();
        sampleProducts.clear();
        sampleOrders.clear();
        scanTickets.clear();
        seed = Seed.readOptional("member-seed.json");
        State s = State.get();
        long now = State.now();

        if (seed.has("minWithdraw")) {
            minWithdraw = seed.get("minWithdraw").getAsDouble();
        }
        if (seed.has("commissionRate")) {
            commissionRate = seed.get("commissionRate").getAsDouble();
        }
        if (seed.has("sampleLimit")) {
            sampleLimit = seed.get("sampleLimit").getAsInt();
        }
        // fans of the seed's members: members who bound a code (no password, they cannot log in)
        for (JsonElement e : list("fans", JsonElement.class)) {
            JsonObject o = e.getAsJsonObject();
            long inviterId = o.get("inviterId").getAsLong();
            long id = o.get("id").getAsLong();
            if (!s.members.containsKey(inviterId) || s.members.containsKey(id)) {
                continue;
            }
            State.Member fan = Reply.GSON.fromJson(o, State.Member.class);
            fan.inviterId = inviterId;
            fan.createDate = now - (o.has("daysOld") ? o.get("daysOld").getAsInt() : 0) * DAY;
            fan.levelName = fan.levelName != null ? fan.levelName : "普通会员";
            if (fan.extra == null) {
                fan.extra = new JsonObject();
            }
            s.members.put(fan.id, fan);
        }
        for (Footprint f : list("footprints", Footprint.class)) {
            f.id = f.id != 0 ? f.id : s.nextId();
            f.browseDate = now - f.daysAgo * DAY;
            footprints.add(f);
        }
        for (Income i : list("incomes", Income.class)) {
            i.id = i.id != 0 ? i.id : s.nextId();
            i.createDate = now - i.daysAgo * DAY;
            incomes.add(i);
        }
        for (Withdrawal w : list("withdrawals", Withdrawal.class)) {
            w.id = w.id != 0 ? w.id : s.nextId();
            w.createDate = now - w.daysAgo * DAY;
            withdrawals.add(w);
        }
        for (Payee p : list("payees", Payee.class)) {
            payees.put(p.memberId, p);
        }
        for (PointRecord p : list("pointRecords", PointRecord.class)) {
            p.id = p.id != 0 ? p.id : s.nextId();
            p.createDate = now - p.daysAgo * DAY;
            pointRecords.add(p);
        }
        for (PointCategory c : list("pointCategories", PointCategory.class)) {
            pointCategories.put(c.id, c);
        }
        for (PointGoods g : list("pointGoods", PointGoods.class)) {
            pointGoods.put(g.id, g);
        }
        for (PointOrder o : list("pointOrders", PointOrder.class)) {
            o.createDate = now - o.daysAgo * DAY;
            for (Trace t : o.traces) {
                t.acceptTime = now - t.hoursAgo * 3600_000L;
            }
            pointOrders.put(o.orderSn, o);
        }
        for (Message m : list("messages", Message.class)) {
            m.id = m.id != 0 ? m.id : s.nextId();
            m.createDate = now - m.hoursAgo * 3600_000L;
            messages.add(m);
        }
        for (FeedbackClassify c : list("feedbackClassifies", FeedbackClassify.class)) {
            feedbackClassifies.put(c.id, c);
        }
        for (Feedback f : list("feedbacks", Feedback.class)) {
            f.createDate = now - f.daysAgo * DAY;
            for (FeedbackMessage fm : f.messages) {
                fm.createDate = now - fm.hoursAgo * 3600_000L;
            }
            feedbacks.put(f.id, f);
        }
        for (Intention i : list("intentions", Intention.class)) {
            i.createDate = now - i.daysAgo * DAY;
            for (FeedbackMessage fm : i.dialogue) {
                fm.createDate = now - fm.hoursAgo * 3600_000L;
            }
            intentions.put(i.id, i);
        }
        for (Look l : list("looks", Look.class)) {
            l.releasedTime = now - l.daysAgo * DAY;
            looks.put(l.id, l);
        }
        for (FlashSale f : list("flashSales", FlashSale.class)) {
            f.startDate = now + f.startMinutes * MINUTE;
            f.endDate = f.startDate + f.minutes * MINUTE;
            flashSales.add(f);
        }
        sampleProducts.addAll(list("sampleProducts", Long.class));
        for (SampleOrder o : list("sampleOrders", SampleOrder.class)) {
            o.createDate = now - o.daysAgo * DAY;
            for (Trace t : o.traces) {
                t.acceptTime = now - t.hoursAgo * 3600_000L;
            }
            sampleOrders.put(o.sn, o);
        }
    }

    private static <T> List<T> list(String key, Class<T> type) {
        JsonElement e = seed.get(key);
        if (e == null || !e.isJsonArray()) {
            return new ArrayList<>();
        }
        Type t = TypeToken.getParameterized(List.class, type).getType();
        return Reply.GSON.fromJson(e, t);
    }

    // ---------------------------------------------------------------- shared helpers

    /**
     * Records that the member viewed the goods (the goods-details handler calls it): the goods
     * moves to the top of the member's footprints.
     */
    public static void recordBrowse(long memberId, long goodsId) {
        for (Footprint f : footprints) {
            if (f.memberId == memberId && f.goodsId == goodsId) {
                f.browseDate = State.now();
                return;
            }
        }
        Footprint f = new Footprint();
        f.id = State.get().nextId();
        f.memberId = memberId;
        f.goodsId = goodsId;
        f.browseDate = State.now();
        footprints.add(f);
    }

    /** Footprints of a member, latest view first. */
    public static List<Footprint> footprintsOf(long memberId) {
        List<Footprint> out = new ArrayList<>();
        for (Footprint f : footprints) {
            if (f.memberId == memberId && State.get().goods.containsKey(f.goodsId)) {
                out.add(f);
            }
        }
        out.sort((a, b) -> a.browseDate != b.browseDate ? Long.compare(b.browseDate, a.browseDate) : Long.compare(b.id, a.id));
        return out;
    }

    /** Sends an app message to one member (memberId 0: every member). type: system, order, activity. */
    public static Message message(long memberId, String type, String title, String content, String image) {
        Message m = new Message();
        m.id = State.get().nextId();
        m.memberId = memberId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.image = image;
        m.createDate = State.now();
        messages.add(m);
        return m;
    }

    /**
     * Changes the member's points by count (positive earns, negative spends) and records it with
     * the memo; spending more than the member holds throws POINTS_NOT_ENOUGH.
     */
    public static PointRecord addPoints(State.Member m, long count, String memo) {
        if (count < 0 && m.points + count < 0) {
            throw new Reply.Fail("POINTS_NOT_ENOUGH", "积分不足");
        }
        m.points += count;
        PointRecord r = new PointRecord();
        r.id = State.get().nextId();
        r.memberId = m.id;
        r.type = count >= 0 ? "in" : "out";
        r.count = Math.abs(count);
        r.memo = memo;
        r.createDate = State.now();
        pointRecords.add(r);
        return r;
    }

    // ---------------------------------------------------------------- small shared formatting

    /** Full URL of a goods' main image. */
    static String goodsImage(State.Goods g) {
        return g.images.isEmpty() ? Images.url("goods" + g.id + ".png") : Images.url(g.images.get(0));
    }

    /** Full URL of a SKU's picture: the goods image (the colour's own picture when named). */
    static String productImage(State.Product p) {
        State.Goods g = State.get().goods.get(p.goodsId);
        State.Colour c = State.get().colours.get(p.colourId);
        if (c != null && c.rgb != null) {
            return Images.url("colour" + c.id + "_" + c.rgb + ".png");
        }
        return g == null ? null : goodsImage(g);
    }

    /** The member's display name for lists shown to others. */
    static String nameOf(State.Member m) {
        return m.nickname != null && !m.nickname.isEmpty() ? m.nickname : Util.maskPhone(m.phone);
    }

    /** A new order-like number: prefix + yyyyMMddHHmmss + id. */
    static String sn(String prefix) {
        return prefix + Util.format(State.now(), "yyyyMMddHHmmss") + State.get().nextId();
    }
}
