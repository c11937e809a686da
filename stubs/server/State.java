/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * The shared in-memory state of every domain: members and their sessions, the catalog (categories,
 * brands, colours, attributes, goods with their SKUs and stock, topics, home paths and banners),
 * coupons and drawn coupons, reviews, areas, express companies, self-pick points, static data,
 * uploaded files and the issued captcha/SMS codes. Built from seed.json (see Seed) at start and
 * on ShopServer.reset(); every request runs under ShopServer's lock, so handlers need no locking.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class State {

    // ---------------------------------------------------------------- records

    public static final class Member {
        public long id;
        public String phone;
        /** Login password in plain text (the app sends it RSA-encrypted; Crypto decrypts). */
        public String password;
        /** Payment password, null until first set. */
        public String payPassword;
        public String nickname;
        /** Image name (served under /img/) or a full URL of an uploaded avatar. */
        public String avatar;
        /** As the app shows it: 0 男, 1 女, 2 保密. */
        public int gender = 2;
        /** yyyy-MM-dd or null. */
        public String birthday;
        public String email;
        public String realName;
        public String wechatOpenId;
        public String alipayUserId;
        public long points;
        public double balance;
        public String inviteCode;
        public Long inviterId;
        public String levelName;
        /** Account closed (by closeAccount); a login within 7 days of closeDate reopens it. */
        public boolean closed;
        public long closeDate;
        public String closeReason;
        public long createDate;
        /** Days before today the member registered (seed only; createDate is computed from it). */
        public int daysOld = 30;
        /** Free-form extra fields a domain wants to keep per member. */
        public JsonObject extra = new JsonObject();
    }

    public static final class Session {
        public String token;
        public long memberId;
        public boolean loggedOut;
        public long createDate;
    }

    public static final class Category {
        public long id;
        public String name;
        /** 0 for a top category. */
        public long parentId;
        public String image;
        public int sort;
        /** Shown among the hot categories of the home page. */
        public boolean hot;
    }

    public static final class Brand {
        public long id;
        public String name;
        public String logo;
        public String image;
        public String introduction;
        /** Initial letter for the brand index. */
        public String letter;
        public boolean recommend;
    }

    public static final class Colour {
        public long id;
        public String name;
        /** "rrggbb". */
        public String rgb;
    }

    /** A filter attribute (e.g. 风格, 面料) with its values. */
    public static final class Attr {
        public long id;
        public String name;
        public List<AttrValue> values = new ArrayList<>();
    }

    public static final class AttrValue {
        public long id;
        public String name;
    }

    public static final class Param {
        public String name;
        public String value;
    }

    public static final class Goods {
        public long id;
        public String spuId;
        public String name;
        public String caption;
        public long categoryId;
        public long brandId;
        public double price;
        public double marketPrice;
        public String unit = "件";
        public int sales;
        /** Page views, the "popularity" sort. */
        public int hits;
        /** Image names (served under /img/); the first is the main image. */
        public List<String> images = new ArrayList<>();
        /** Colour ids offered; one SKU per colour and size. */
        public List<Long> colours = new ArrayList<>();
        public List<String> sizes = new ArrayList<>();
        /** Stock of each generated SKU unless stocks names it ("colourId:size" -> stock). */
        public int stock = 50;
        public Map<String, Integer> stocks = new LinkedHashMap<>();
        /** Attribute value ids (State.attrs) the goods has. */
        public List<Long> attrValues = new ArrayList<>();
        public List<Param> params = new ArrayList<>();
        public String introduction;
        public String video;
        public List<String> keywords = new ArrayList<>();
        /** Discount (e.g. 8.5 = 85%) shown in discount areas, 0 none. */
        public double discount;
        /** Price reduced by, 0 none. */
        public int reduce;
        /** Days before today the goods went on sale (createDate is computed from it). */
        public int daysOld;
        public long createDate;
        public boolean marketable = true;
        /** Goods ids of the matching goods (搭配). */
        public List<Long> matches = new ArrayList<>();
    }

    /** One SKU: a goods in one colour and size, with its own price and stock. */
    public static final class Product {
        public long id;
        public long goodsId;
        public long colourId;
        public String size;
        public double price;
        public int stock;
        public String sn;
    }

    /** A topic, discount area, reduce area, topic activity or new-goods topic, with its goods. */
    public static final class Topic {
        public long id;
        /** "topic", "discount", "reduce", "activity", "new". */
        public String type = "topic";
        public String name;
        public String image;
        public String title;
        public String description;
        public long parentId;
        public List<Long> goods = new ArrayList<>();
        public JsonObject extra = new JsonObject();
    }

    public static final class Banner {
        public long id;
        public String title;
        public String image;
        /** Screen the app opens (the names the app's banner code reads). */
        public String androidUrl;
        public JsonObject androidParams = new JsonObject();
        /** Home path (tab) the banner belongs to. */
        public long pathId;
        public String type = "index";
        public int sort;
    }

    public static final class Coupon {
        public long id;
        public String name;
        /** Amount taken off. */
        public double amount;
        /** Least order amount to use it, 0 none. */
        public double minimum;
        /** Valid period as days from today (begin, end); beginDate/endDate computed. */
        public int beginDays;
        public int endDays = 30;
        public long beginDate;
        public long endDate;
        /** How many may be drawn in all, 0 unlimited, and how many one member may hold. */
        public int total;
        public int perMember = 1;
        public int drawn;
        /** Scope: empty lists mean all goods. */
        public List<Long> goods = new ArrayList<>();
        public List<Long> categories = new ArrayList<>();
        public boolean homePage;
        public String introduction;
        public boolean enabled = true;
    }

    public static final class MemberCoupon {
        public long id;
        public long couponId;
        public long memberId;
        public String code;
        public boolean used;
        public long drawDate;
        public long usedDate;
        public String orderSn;
    }

    public static final class Review {
        public long id;
        public long goodsId;
        public long memberId;
        public long productId;
        public long orderItemId;
        public String nickname;
        public String avatar;
        public String content;
        /** 1..5 stars. */
        public int rank = 5;
        public long createDate;
        public int daysOld;
        public List<String> images = new ArrayList<>();
        public String specifications;
        public String reply;
    }

    public static final class Area {
        public long id;
        public String name;
        public long parentId;
    }

    public static final class Express {
        public String code;
        public String name;
    }

    public static final class SelfPick {
        public long id;
        public String name;
        public String address;
        public String phone;
        public String openTime;
        public long areaId;
    }

    public static final class Sms {
        public String phone;
        public String purpose;
        public String code;
        public long sent;
        public boolean used;
    }

    // ---------------------------------------------------------------- the state

    public final Map<Long, Member> members = new LinkedHashMap<>();
    /** Sessions by token; logged-out sessions stay, marked, so their signatures get SIGN_EXPIRE. */
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final Map<Long, Category> categories = new LinkedHashMap<>();
    public final Map<Long, Brand> brands = new LinkedHashMap<>();
    public final Map<Long, Colour> colours = new LinkedHashMap<>();
    public final Map<Long, Attr> attrs = new LinkedHashMap<>();
    /** Spec id of each size name (two digits, so "groupId:specId" keys never contain one another). */
    public final Map<String, Long> sizeIds = new LinkedHashMap<>();
    public final Map<Long, Goods> goods = new LinkedHashMap<>();
    public final Map<Long, Product> products = new LinkedHashMap<>();
    public final Map<Long, Topic> topics = new LinkedHashMap<>();
    public final List<Banner> banners = new ArrayList<>();
    public final Map<Long, Coupon> coupons = new LinkedHashMap<>();
    public final Map<Long, MemberCoupon> memberCoupons = new LinkedHashMap<>();
    public final Map<Long, Review> reviews = new LinkedHashMap<>();
    public final Map<Long, Area> areas = new LinkedHashMap<>();
    public final List<Express> expresses = new ArrayList<>();
    public final List<SelfPick> selfPicks = new ArrayList<>();
    /** Static data by key (UNIVERSAL_STATIC_DATA_URL). */
    public final Map<String, JsonElement> staticData = new LinkedHashMap<>();
    /** Uploaded files by stored name; served under /img/<name>. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** Issued image captchas: captchaId -> code. */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    /** Issued SMS codes by purpose + ":" + phone. */
    public final Map<String, Sms> sms = new LinkedHashMap<>();
    public String lastCaptcha;
    /** The whole seed.json, for keys a domain reads itself. */
    public final JsonObject seed;

    private long seq = 100000;

    private static volatile State current;

    State(JsonObject seed) {
        this.seed = seed;
        long today = now();
        long day = 24L * 3600 * 1000;
        for (Member m : list(seed, "members", Member.class)) {
            if (m.createDate == 0) {
                m.createDate = today - m.daysOld * day;
            }
            if (m.extra == null) {
                m.extra = new JsonObject();
            }
            members.put(m.id, m);
        }
        for (Category c : list(seed, "categories", Category.class)) {
            categories.put(c.id, c);
        }
        for (Brand b : list(seed, "brands", Brand.class)) {
            brands.put(b.id, b);
        }
        for (Colour c : list(seed, "colours", Colour.class)) {
            colours.put(c.id, c);
        }
        for (Attr a : list(seed, "attrs", Attr.class)) {
            attrs.put(a.id, a);
        }
        if (seed.has("sizeIds")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("sizeIds").entrySet()) {
                sizeIds.put(e.getKey(), e.getValue().getAsLong());
            }
        }
        for (Goods g : list(seed, "goods", Goods.class)) {
            if (g.spuId == null) {
                g.spuId = "SPU" + g.id;
            }
            if (g.marketPrice == 0) {
                g.marketPrice = g.price;
            }
            g.createDate = today - g.daysOld * day;
            goods.put(g.id, g);
            int i = 0;
            List<Long> cs = g.colours.isEmpty() ? List.of(0L) : g.colours;
            List<String> ss = g.sizes.isEmpty() ? List.of("均码") : g.sizes;
            for (Long c : cs) {
                for (String s : ss) {
                    Product p = new Product();
                    p.id = g.id * 100 + (++i);
                    p.goodsId = g.id;
                    p.colourId = c;
                    p.size = s;
                    p.price = g.price;
                    Integer st = g.stocks.get(c + ":" + s);
                    p.stock = st != null ? st : g.stock;
                    p.sn = g.spuId + "-" + i;
                    products.put(p.id, p);
                }
            }
        }
        for (Topic t : list(seed, "topics", Topic.class)) {
            if (t.extra == null) {
                t.extra = new JsonObject();
            }
            topics.put(t.id, t);
        }
        banners.addAll(list(seed, "banners", Banner.class));
        for (Coupon c : list(seed, "coupons", Coupon.class)) {
            c.beginDate = today + c.beginDays * day;
            c.endDate = today + c.endDays * day;
            coupons.put(c.id, c);
        }
        for (MemberCoupon mc : list(seed, "memberCoupons", MemberCoupon.class)) {
            if (mc.drawDate == 0) {
                mc.drawDate = today - day;
            }
            memberCoupons.put(mc.id, mc);
        }
        for (Review r : list(seed, "reviews", Review.class)) {
            r.createDate = today - r.daysOld * day;
            reviews.put(r.id, r);
        }
        for (Area a : list(seed, "areas", Area.class)) {
            areas.put(a.id, a);
        }
        expresses.addAll(list(seed, "expresses", Express.class));
        selfPicks.addAll(list(seed, "selfPicks", SelfPick.class));
        if (seed.has("staticData")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("staticData").entrySet()) {
                staticData.put(e.getKey(), e.getValue());
            }
        }
    }

    private static <T> List<T> list(JsonObject seed, String key, Class<T> type) {
        JsonElement e = seed.get(key);
        if (e == null || !e.isJsonArray()) {
            return new ArrayList<>();
        }
        Type t = TypeToken.getParameterized(List.class, type).getType();
        return Reply.GSON.fromJson(e, t);
    }

    /** The current state. */
    public static State get() {
        State s = current;
        if (s == null) {
            synchronized (State.class) {
                if (current == null) {
                    current = new State(Seed.read("seed.json"));
                }
                s = current;
            }
        }
        return s;
    }

    /** Throws the state away and builds it anew from seed.json. */
    static synchronized void reload() {
        current = new State(Seed.read("seed.json"));
    }

    /** Server clock in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** A fresh id, unique within this state (starts at 100001 after each reset). */
    public synchronized long nextId() {
        return ++seq;
    }

    // ---------------------------------------------------------------- helpers

    /** Goods by id, or a business error GOODS_NOT_EXIST. */
    public Goods goodsOrFail(long id) {
        Goods g = goods.get(id);
        if (g == null || !g.marketable) {
            throw new Reply.Fail("GOODS_NOT_EXIST", "商品不存在或已下架");
        }
        return g;
    }

    /** Product (SKU) by id, or a business error PRODUCT_NOT_EXIST. */
    public Product productOrFail(long id) {
        Product p = products.get(id);
        if (p == null || goods.get(p.goodsId) == null || !goods.get(p.goodsId).marketable) {
            throw new Reply.Fail("PRODUCT_NOT_EXIST", "商品规格不存在");
        }
        return p;
    }

    /** The SKUs of a goods, in id order. */
    public List<Product> productsOf(long goodsId) {
        List<Product> out = new ArrayList<>();
        for (Product p : products.values()) {
            if (p.goodsId == goodsId) {
                out.add(p);
            }
        }
        return out;
    }

    /** Stock of a goods, all SKUs together. */
    public int stockOf(long goodsId) {
        int n = 0;
        for (Product p : productsOf(goodsId)) {
            n += p.stock;
        }
        return n;
    }

    /** Direct sub-categories, by sort then id. */
    public List<Category> childrenOf(long parentId) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.parentId == parentId) {
                out.add(c);
            }
        }
        out.sort((a, b) -> a.sort != b.sort ? Integer.compare(a.sort, b.sort) : Long.compare(a.id, b.id));
        return out;
    }

    /** The category and every category below it. */
    public List<Long> subtree(long categoryId) {
        List<Long> out = new ArrayList<>();
        out.add(categoryId);
        for (int i = 0; i < out.size(); i++) {
            for (Category c : childrenOf(out.get(i))) {
                out.add(c.id);
            }
        }
        return out;
    }

    /** Spec id of a size name (sizeIds; an unknown size gets one in 90..99). */
    public long sizeId(String size) {
        Long id = sizeIds.get(size);
        return id != null ? id : 90 + Math.floorMod(size.hashCode(), 10);
    }

    /** The SKU key the app matches specs with: "1:<colourId>;2:<sizeSpecId>". */
    public String skuKey(Product p) {
        return "1:" + p.colourId + ";2:" + sizeId(p.size);
    }

    /** Display name of a SKU's spec: "colour 尺码" e.g. "红色 M". */
    public String specText(Product p) {
        Colour c = colours.get(p.colourId);
        return (c != null ? c.name + " " : "") + p.size;
    }

    /** Drawn coupons of a member. */
    public List<MemberCoupon> couponsOf(long memberId) {
        List<MemberCoupon> out = new ArrayList<>();
        for (MemberCoupon mc : memberCoupons.values()) {
            if (mc.memberId == memberId) {
                out.add(mc);
            }
        }
        return out;
    }

    /** Member by phone (closed accounts too: check Member.closed), or null. */
    public Member memberByPhone(String phone) {
        for (Member m : members.values()) {
            if (phone != null && phone.equals(m.phone)) {
                return m;
            }
        }
        return null;
    }

    /** A JSON array of the seed under key, or an empty one (for domain seeds inside seed.json). */
    public JsonArray seedArray(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
