/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Catalog domain: home page (paths with banners, modules, hot categories; and the older layout's
 * keys), banners, home coupon, guess-you-like, index images, topic / discount / reduce / activity
 * goods, goods list and search with filters, sort and paging, suggestions, goods details, specs and
 * reviews, share codes, brands. Photo search is in CatalogPhotoSearch.
 *
 * Lists: psort 0 综合 (sales*0.7 + hits*0.3), 1 price high to low, 2 price low to high, 3 sales,
 * 4 popularity (hits), 5 newest; ties by goods id. ev is "attrId_valueId@attrId_valueId...": values
 * of one attribute are alternatives, different attributes must all match. cid (may repeat) and
 * appCategoryId take a category and everything below it. A search keyword is split on blanks and
 * every word must occur in the goods' name, caption, keywords, brand, colours or category path.
 * Off-shelf goods are never listed; asking for one by id is GOODS_NOT_EXIST.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

public final class CatalogRoutes {

    /** Called when a goods' details are opened (member null for a guest): footprints and the like. */
    private static final List<BiConsumer<State.Member, State.Goods>> VIEW_LISTENERS = new ArrayList<>();

    private CatalogRoutes() {
    }

    /** Adds a listener called whenever a goods' details are opened (e.g. the member domain's footprints). */
    public static void onGoodsViewed(BiConsumer<State.Member, State.Goods> listener) {
        VIEW_LISTENERS.add(listener);
    }

    public static void register(Router r) {
        r.get("/v2/index/getIndexData.action", q -> home());
        r.get("/v1/banner/list.action", q -> {
            String type = q.str("type", "index");
            List<Object> out = new ArrayList<>();
            for (State.Banner b : banners("index".equals(type) ? 1 : -1)) {
                Map<String, Object> o = bannerItem(b);
                o.put("images", Util.obj("hdpi", Images.url(b.image)));
                o.put("params", b.androidParams);
                out.add(o);
            }
            return Reply.ok("list", out);
        });
        r.get("/v1/coupon/homePageCoupon.action", q -> Reply.ok("coupon", homeCoupon(q.member())));
        r.get("/v1/index/guess.action", CatalogRoutes::guess);
        r.get("/v2/index/imageData.action", q -> {
            String folder = q.required("folderName");
            JsonObject folders = State.get().seed.has("imageFolders") ? State.get().seed.getAsJsonObject("imageFolders") : new JsonObject();
            if (!folders.has(folder)) {
                throw new Reply.Fail("FOLDER_NOT_EXIST", "图片目录不存在");
            }
            String prefix = q.str("imageName", "");
            List<Object> out = new ArrayList<>();
            for (JsonElement e : folders.getAsJsonArray(folder)) {
                if (e.getAsString().startsWith(prefix)) {
                    out.add(Util.obj("location", Images.url(e.getAsString())));
                }
            }
            return Reply.ok("images", out);
        });
        r.get("/v1/goods/popularCategories.action", q -> {
            List<Object> out = new ArrayList<>();
            for (State.Category c : State.get().categories.values()) {
                if (c.hot) {
                    out.add(Util.obj("categoryId", c.id, "categoryName", c.name, "image", Images.url(c.image)));
                }
            }
            return Reply.ok("resultList", out);
        });

        // ---- topics ----
        r.get("/v1/topic/getGoodsByTopicId.action", q -> {
            State.Topic t = topic(q.requiredLong("topicId"), null);
            List<Object> out = new ArrayList<>();
            for (State.Goods g : Util.page(topicGoods(t), q.page(), q.size(10))) {
                out.add(Util.obj("goodsId", g.id, "name", g.name, "image", mainImage(g), "price", g.price));
            }
            return Reply.ok("data", Util.obj("resultList", out));
        });
        r.get("/v1/topic/getNewGoodsInfoByTopicId.action", CatalogRoutes::newGoodsCalendar);
        r.get("/v1/topic/getGoodsByTopicIdAndRelateDate.action", q -> {
            State.Topic t = topic(q.requiredLong("topicId"), null);
            long[] day = dayBounds(q.required("relateDate"));
            List<State.Goods> list = new ArrayList<>();
            for (State.Goods g : topicGoods(t)) {
                if (g.createDate >= day[0] && g.createDate < day[1]) {
                    list.add(g);
                }
            }
            List<Object> out = new ArrayList<>();
            for (State.Goods g : Util.page(list, q.page(), q.size(6))) {
                Map<String, Object> o = goodsItem(g);
                o.put("topicId", t.id);
                out.add(o);
            }
            return Reply.ok("data", Util.obj("resultList", out));
        });
        r.get("/v1/discountSale/page.action", q -> {
            List<State.Goods> list = new ArrayList<>();
            for (State.Goods g : State.get().goods.values()) {
                if (g.marketable && g.discount > 0) {
                    list.add(g);
                }
            }
            sort(list, 0, null);
            State.Topic t = firstOfType("discount");
            return Reply.ok("page", Util.obj("image", t == null ? null : Images.url(t.image),
                    "title", t == null ? "折扣专区" : t.title, "goodsList", items(Util.page(list, q.page(), q.size(20)))));
        });
        r.get("/v1/topic/page/goodsList.action", q -> {
            State.Topic t = topic(q.requiredLong("topicId"), null);
            return Reply.ok().put("topic", Util.obj("name", t.name, "title", t.title, "phoneBanner", Images.url(t.image)))
                    .put("goodsList", items(Util.page(topicGoods(t), q.page(), q.size(10))));
        });
        r.get("/v1/discountSale/page/goodsList.action", q -> topicPage(q, topic(q.requiredLong("discountId"), "discount")));
        r.get("/v1/reduceSale/page/goodsList.action", q -> topicPage(q, topic(q.requiredLong("reduceId"), "reduce")));
        r.get("/v1/topicActivity/goodsList.action", q -> {
            long id = q.lng("topicActivityId", q.lng("topicId", 0));
            if (id == 0) {
                q.required("topicActivityId");
            }
            State.Topic t = topic(id, null);
            List<Object> goods = items(Util.page(topicGoods(t), q.page(), q.size(10)));
            return Reply.ok()
                    .put("topicActivity", Util.obj("title", t.title, "image", Images.url(t.image)))
                    .put("jumpCoupon", t.extra.has("jumpCoupon") && t.extra.get("jumpCoupon").getAsBoolean())
                    .put("goodsList", goods)
                    .put("topic", Util.obj("title", t.title, "phoneBanner", Images.url(t.image)))
                    .put("moduleList", List.of(Util.obj("title", t.title, "goodsList", goods)));
        });
        r.get("/v1/topic/page/index.action", q -> {
            State.Topic t = topic(q.requiredLong("topicId"), null);
            List<State.Topic> modules = new ArrayList<>();
            for (State.Topic c : State.get().topics.values()) {
                if (c.parentId == t.id) {
                    modules.add(c);
                }
            }
            if (modules.isEmpty()) {
                modules.add(t);
            }
            List<Object> out = new ArrayList<>();
            for (State.Topic m : Util.page(modules, q.page(), q.size(10))) {
                out.add(Util.obj("topicId", m.id, "title", m.title, "image", Images.url(m.image), "goodsList", items(topicGoods(m))));
            }
            return Reply.ok().put("topic", Util.obj("title", t.title, "phoneBanner", Images.url(t.image))).put("moduleList", out);
        });
        r.get("/v1/topicActicity/list.action", q -> {
            State.Topic t = topic(q.requiredLong("id"), null);
            List<Object> tops = new ArrayList<>();
            for (State.Topic o : State.get().topics.values()) {
                if (o.type.equals(t.type) && o.parentId == 0) {
                    tops.add(Util.obj("id", o.id, "title", o.title));
                }
            }
            return Reply.ok().put("topList", tops)
                    .put("detail", Util.obj("image", Images.url(t.image), "subTitle", t.description))
                    .put("goodsList", items(topicGoods(t)));
        });

        // ---- lists and search ----
        r.get("/v1/goods/list.action", CatalogRoutes::goodsList);
        r.get("/v1/search/data.action", q -> search(q, null));
        r.get("/v1/brand/goods.action", q -> {
            long brandId = q.requiredLong("brandId");
            State.Brand b = State.get().brands.get(brandId);
            if (b == null) {
                throw new Reply.Fail("BRAND_NOT_EXIST", "品牌不存在");
            }
            return search(q, b);
        });
        r.get("/v1/search/suggest.action", CatalogRoutes::suggest);
        CatalogPhotoSearch.register(r);

        // ---- goods ----
        r.get("/v1/goods/detail/data.action", CatalogRoutes::goodsDetail);
        r.get("/v1/goods/data.action", CatalogRoutes::goodsData);
        r.get("/v1/goods/detail/review.action", q -> {
            State.Goods g = State.get().goodsOrFail(q.requiredLong("goodsId"));
            List<State.Review> list = new ArrayList<>();
            int stars = 0;
            for (State.Review rv : State.get().reviews.values()) {
                if (rv.goodsId == g.id) {
                    list.add(rv);
                    stars += rv.rank;
                }
            }
            list.sort(Comparator.comparingLong((State.Review rv) -> -rv.createDate).thenComparingLong(rv -> -rv.id));
            List<Object> out = new ArrayList<>();
            for (State.Review rv : Util.page(list, q.page(), q.size(10))) {
                List<String> imgs = new ArrayList<>();
                for (String i : rv.images) {
                    imgs.add(Images.url(i));
                }
                out.add(Util.obj("nickname", rv.nickname, "avatar", Images.url(rv.avatar), "content", rv.content,
                        "rank", rv.rank, "createDate", rv.createDate, "images", imgs, "specifications", rv.specifications,
                        "reply", rv.reply));
            }
            int rank = list.isEmpty() ? 0 : Math.round(stars * 20f / list.size());
            return Reply.ok().put("count", list.size()).put("rank", rank).put("list", out);
        });
        r.get("/v1/shareCode/getShareCode.action", q -> {
            String type = q.str("type", "goods");
            String params = q.required("params");
            if (!"goods".equals(type)) {
                throw new Reply.Fail("SHARE_TYPE_ERROR", "不支持的分享类型");
            }
            State.Goods g = goodsBySpu(params);
            return Reply.ok("code", shareCode("goods", g.id, g.name));
        });
        r.get("/v1/shareCode/decodeShareCode.action", CatalogRoutes::decodeShareCode);

        // ---- brands ----
        r.get("/v1/brand/list.action", q -> {
            List<Object> brands = new ArrayList<>();
            List<Object> details = new ArrayList<>();
            for (State.Brand b : State.get().brands.values()) {
                List<State.Goods> gs = new ArrayList<>();
                for (State.Goods g : State.get().goods.values()) {
                    if (g.marketable && g.brandId == b.id) {
                        gs.add(g);
                    }
                }
                sort(gs, 3, null);
                brands.add(Util.obj("brandId", b.id, "name", b.name, "logo", Images.url(b.logo),
                        "introduction", b.introduction, "goodsCount", gs.size()));
                List<Object> items = new ArrayList<>();
                for (State.Goods g : gs.subList(0, Math.min(3, gs.size()))) {
                    items.add(Util.obj("goodsId", g.id, "spuId", spu(g), "image", mainImage(g), "price", g.price));
                }
                details.add(Util.obj("brandId", b.id, "name", b.name, "logo", Images.url(b.logo),
                        "image", Images.url(b.image), "introduction", b.introduction, "goodsItems", items));
            }
            return Reply.ok().put("resultList", brands).put("list", details);
        });
    }

    // ------------------------------------------------------------------ goods items

    /** Main image URL of a goods. */
    public static String mainImage(State.Goods g) {
        return g.images.isEmpty() ? Images.url("goods" + g.id + ".png") : Images.url(g.images.get(0));
    }

    /** The numeric spu id (several beans read it as int). */
    public static long spu(State.Goods g) {
        try {
            return Long.parseLong(g.spuId);
        } catch (NumberFormatException e) {
            return g.id;
        }
    }

    /** One goods as the list beans read it (goodsId, spuId, name, image, price, marketPrice, discount, reduce, sales, unit). */
    public static Map<String, Object> goodsItem(State.Goods g) {
        return Util.obj("goodsId", g.id, "spuId", spu(g), "name", g.name, "image", mainImage(g), "price", g.price,
                "marketPrice", g.marketPrice, "discount", g.discount, "reduce", g.reduce, "sales", g.sales, "unit", g.unit);
    }

    public static List<Object> items(List<State.Goods> gs) {
        List<Object> out = new ArrayList<>();
        for (State.Goods g : gs) {
            out.add(goodsItem(g));
        }
        return out;
    }

    /** Goods by spu id (or goods id), or GOODS_NOT_EXIST. */
    public static State.Goods goodsBySpu(String spuId) {
        for (State.Goods g : State.get().goods.values()) {
            if (g.spuId.equals(spuId.trim())) {
                return State.get().goodsOrFail(g.id);
            }
        }
        try {
            return State.get().goodsOrFail(Long.parseLong(spuId.trim()));
        } catch (NumberFormatException e) {
            throw new Reply.Fail("GOODS_NOT_EXIST", "商品不存在或已下架");
        }
    }

    // ------------------------------------------------------------------ sorting and filtering

    /** Sorts by psort (0..5); relevance (name hits of the keyword words) leads psort 0 when given. */
    static void sort(List<State.Goods> list, int psort, Map<Long, Integer> relevance) {
        Comparator<State.Goods> c;
        switch (psort) {
            case 0:
                c = Comparator.comparingDouble((State.Goods g) -> -(g.sales * 0.7 + g.hits * 0.3));
                if (relevance != null) {
                    c = Comparator.comparingInt((State.Goods g) -> -relevance.getOrDefault(g.id, 0)).thenComparing(c);
                }
                break;
            case 1:
                c = Comparator.comparingDouble((State.Goods g) -> -g.price);
                break;
            case 2:
                c = Comparator.comparingDouble((State.Goods g) -> g.price);
                break;
            case 3:
                c = Comparator.comparingInt((State.Goods g) -> -g.sales);
                break;
            case 4:
                c = Comparator.comparingInt((State.Goods g) -> -g.hits);
                break;
            case 5:
                c = Comparator.comparingLong((State.Goods g) -> -g.createDate);
                break;
            default:
                throw new Reply.Fail("PARAM_ERROR", "排序方式不正确");
        }
        list.sort(c.thenComparingLong(g -> g.id));
    }

    /** ev parsed: attribute id -> chosen value ids. */
    static Map<Long, Set<Long>> parseEv(String ev) {
        Map<Long, Set<Long>> out = new LinkedHashMap<>();
        if (ev == null || ev.trim().isEmpty() || "null".equals(ev.trim())) {
            return out;
        }
        for (String part : ev.trim().split("@")) {
            if (part.isEmpty()) {
                continue;
            }
            String[] kv = part.split("_");
            if (kv.length != 2 || !kv[0].matches("\\d+") || !kv[1].matches("\\d+")) {
                throw new Reply.Fail("PARAM_ERROR", "筛选条件格式不正确");
            }
            out.computeIfAbsent(Long.parseLong(kv[0]), k -> new LinkedHashSet<>()).add(Long.parseLong(kv[1]));
        }
        return out;
    }

    static boolean matchesEv(State.Goods g, Map<Long, Set<Long>> ev) {
        for (Set<Long> values : ev.values()) {
            boolean any = false;
            for (Long v : values) {
                any |= g.attrValues.contains(v);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** Category ids of the parameter values (each with its subtree); CATEGORY_NOT_EXIST for an unknown one. */
    static Set<Long> categories(List<String> ids) {
        Set<Long> out = new LinkedHashSet<>();
        for (String s : ids) {
            if (s == null || s.trim().isEmpty() || "null".equals(s.trim())) {
                continue;
            }
            long id;
            try {
                id = Long.parseLong(s.trim());
            } catch (NumberFormatException e) {
                throw new Reply.Fail("PARAM_ERROR", "分类参数不正确");
            }
            if (!State.get().categories.containsKey(id)) {
                throw new Reply.Fail("CATEGORY_NOT_EXIST", "分类不存在");
            }
            out.addAll(State.get().subtree(id));
        }
        return out;
    }

    private static int psort(Req q) {
        int p = q.integer("psort", 0);
        if (p < 0 || p > 5) {
            throw new Reply.Fail("PARAM_ERROR", "排序方式不正确");
        }
        return p;
    }

    /** Attribute filter groups of a goods set: the attributes and values the goods have. */
    private static List<Object> attrList(List<State.Goods> base, Map<Long, Set<Long>> ev, boolean searchStyle) {
        List<Object> out = new ArrayList<>();
        for (State.Attr a : State.get().attrs.values()) {
            List<Object> values = new ArrayList<>();
            boolean anyChecked = false;
            for (State.AttrValue v : a.values) {
                boolean used = false;
                for (State.Goods g : base) {
                    used |= g.attrValues.contains(v.id);
                }
                if (!used) {
                    continue;
                }
                boolean checked = ev.containsKey(a.id) && ev.get(a.id).contains(v.id);
                anyChecked |= checked;
                values.add(Util.obj("attrId", a.id, "attrValueId", v.id, "attrValueName", v.name, "checked", checked));
            }
            if (!values.isEmpty()) {
                Map<String, Object> o = Util.obj("attrId", a.id, "attrName", a.name);
                if (searchStyle) {
                    o.put("nameIsChecked", anyChecked);
                }
                o.put("attrValue", values);
                out.add(o);
            }
        }
        return out;
    }

    /** Name path of a category, e.g. "女装 上装 T恤". */
    static String categoryPath(long id) {
        StringBuilder sb = new StringBuilder();
        State.Category c = State.get().categories.get(id);
        while (c != null) {
            sb.insert(0, c.name + " ");
            c = State.get().categories.get(c.parentId);
        }
        return sb.toString().trim();
    }

    private static long topOf(long id) {
        State.Category c = State.get().categories.get(id);
        while (c != null && c.parentId != 0) {
            c = State.get().categories.get(c.parentId);
        }
        return c == null ? 0 : c.id;
    }

    // ------------------------------------------------------------------ goods list

    private static Reply goodsList(Req q) {
        State s = State.get();
        int psort = psort(q);
        Map<Long, Set<Long>> ev = parseEv(q.str("ev"));
        List<String> cids = new ArrayList<>();
        for (String c : q.list("cid")) {
            if (!c.trim().isEmpty() && !"null".equals(c.trim())) {
                cids.add(c.trim());
            }
        }
        Long base;
        Set<Long> cats;
        if (!cids.isEmpty()) {
            cats = categories(cids);
            base = Long.parseLong(cids.get(0));
        } else {
            String app = q.str("appCategoryId", null);
            cats = app == null ? new LinkedHashSet<>() : categories(List.of(app));
            base = app == null ? null : Long.parseLong(app.trim());
        }
        List<State.Goods> inCats = new ArrayList<>();
        for (State.Goods g : s.goods.values()) {
            if (g.marketable && (cats.isEmpty() || cats.contains(g.categoryId))) {
                inCats.add(g);
            }
        }
        List<State.Goods> list = new ArrayList<>();
        for (State.Goods g : inCats) {
            if (matchesEv(g, ev)) {
                list.add(g);
            }
        }
        sort(list, psort, null);
        // sub-category filter groups of the base category
        List<Object> catGroups = new ArrayList<>();
        if (base != null) {
            State.Category bc = s.categories.get(base);
            List<State.Category> kids = s.childrenOf(base);
            boolean deep = false;
            for (State.Category k : kids) {
                deep |= !s.childrenOf(k.id).isEmpty();
            }
            if (deep) {
                for (State.Category k : kids) {
                    catGroups.add(Util.obj("catName", k.name, "subCats", subCats(s.childrenOf(k.id), cids)));
                }
            } else {
                List<State.Category> siblings = kids.isEmpty() && bc.parentId != 0 ? s.childrenOf(bc.parentId) : kids;
                String name = kids.isEmpty() && bc.parentId != 0 ? s.categories.get(bc.parentId).name : bc.name;
                catGroups.add(Util.obj("catName", name, "subCats", subCats(siblings, cids)));
            }
        }
        return Reply.ok().put("goodsList", items(Util.page(list, q.page(), q.size(10))))
                .put("attrList", attrList(inCats, ev, false))
                .put("categoryList", catGroups);
    }

    private static List<Object> subCats(List<State.Category> cs, List<String> chosen) {
        List<Object> out = new ArrayList<>();
        for (State.Category c : cs) {
            out.add(Util.obj("catId", c.id, "catName", c.name, "checked", chosen.contains(String.valueOf(c.id))));
        }
        return out;
    }

    // ------------------------------------------------------------------ search

    /** Keyword words of a goods' searchable text, lower case. */
    private static String searchText(State.Goods g) {
        StringBuilder sb = new StringBuilder(g.name).append(' ').append(g.caption == null ? "" : g.caption);
        for (String k : g.keywords) {
            sb.append(' ').append(k);
        }
        State.Brand b = State.get().brands.get(g.brandId);
        if (b != null) {
            sb.append(' ').append(b.name);
        }
        for (Long c : g.colours) {
            State.Colour col = State.get().colours.get(c);
            if (col != null) {
                sb.append(' ').append(col.name);
            }
        }
        sb.append(' ').append(categoryPath(g.categoryId));
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    static List<String> words(String keyword) {
        List<String> out = new ArrayList<>();
        if (keyword != null) {
            for (String w : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
                if (!w.isEmpty() && !"null".equals(w)) {
                    out.add(w);
                }
            }
        }
        return out;
    }

    private static Reply search(Req q, State.Brand brand) {
        State s = State.get();
        int psort = psort(q);
        String keyword = q.str("keyword", null);
        List<String> words = words(keyword);
        Map<Long, Set<Long>> ev = parseEv(q.str("ev"));
        List<String> cids = q.list("cid");
        Set<Long> cats = categories(cids);
        if (brand == null && words.isEmpty() && ev.isEmpty() && cats.isEmpty()) {
            throw new Reply.Fail("KEYWORD_REQUIRED", "请输入搜索关键词");
        }
        if (keyword != null && keyword.length() > 50) {
            throw new Reply.Fail("KEYWORD_TOO_LONG", "搜索关键词过长");
        }
        List<State.Goods> matched = new ArrayList<>();
        Map<Long, Integer> relevance = new LinkedHashMap<>();
        for (State.Goods g : s.goods.values()) {
            if (!g.marketable || brand != null && g.brandId != brand.id) {
                continue;
            }
            String text = searchText(g);
            boolean all = true;
            int hits = 0;
            for (String w : words) {
                all &= text.contains(w);
                if (g.name.toLowerCase(Locale.ROOT).contains(w)) {
                    hits++;
                }
            }
            if (all) {
                matched.add(g);
                relevance.put(g.id, hits);
            }
        }
        List<State.Goods> list = new ArrayList<>();
        for (State.Goods g : matched) {
            if (matchesEv(g, ev) && (cats.isEmpty() || cats.contains(g.categoryId))) {
                list.add(g);
            }
        }
        sort(list, psort, relevance);
        // category groups: the top categories of the keyword matches with their leaf categories
        Map<Long, List<Long>> groups = new LinkedHashMap<>();
        for (State.Goods g : matched) {
            List<Long> leaves = groups.computeIfAbsent(topOf(g.categoryId), k -> new ArrayList<>());
            if (!leaves.contains(g.categoryId)) {
                leaves.add(g.categoryId);
            }
        }
        List<Object> catList = new ArrayList<>();
        for (Map.Entry<Long, List<Long>> e : groups.entrySet()) {
            State.Category top = s.categories.get(e.getKey());
            List<Object> subs = new ArrayList<>();
            boolean any = false;
            for (Long leaf : e.getValue()) {
                boolean sel = cids.contains(String.valueOf(leaf));
                any |= sel;
                subs.add(Util.obj("catId", leaf, "catName", s.categories.get(leaf).name, "subCatsSelected", sel));
            }
            catList.add(Util.obj("catId", e.getKey(), "catName", top == null ? "其他" : top.name, "selected", any, "subCats", subs));
        }
        Reply reply = Reply.ok().put("goodsList", items(Util.page(list, q.page(), q.size(10))))
                .put("attrList", attrList(matched, ev, true))
                .put("categoryList", catList);
        if (brand != null) {
            reply.put("brand", Util.obj("brandId", brand.id, "name", brand.name, "logo", Images.url(brand.logo),
                    "picture", Images.url(brand.image), "introduction", brand.introduction));
        }
        return reply;
    }

    private static Reply suggest(Req q) {
        String kw = q.str("keyword", "").trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        if (kw.isEmpty()) {
            return Reply.ok("resultList", out);
        }
        State s = State.get();
        Set<String> candidates = new LinkedHashSet<>();
        for (State.Goods g : s.goods.values()) {
            if (!g.marketable) {
                continue;
            }
            for (String k : g.keywords) {
                if (k.toLowerCase(Locale.ROOT).contains(kw)) {
                    candidates.add(k);
                }
            }
        }
        for (State.Category c : s.categories.values()) {
            if (c.name.toLowerCase(Locale.ROOT).contains(kw)) {
                candidates.add(c.name);
            }
        }
        for (State.Brand b : s.brands.values()) {
            if (b.name.toLowerCase(Locale.ROOT).contains(kw)) {
                candidates.add(b.name);
            }
        }
        for (State.Goods g : s.goods.values()) {
            if (g.marketable && g.name.toLowerCase(Locale.ROOT).contains(kw)) {
                candidates.add(g.name);
            }
        }
        for (String c : candidates) {
            int count = 0;
            String lc = c.toLowerCase(Locale.ROOT);
            for (State.Goods g : s.goods.values()) {
                if (g.marketable && searchText(g).contains(lc)) {
                    count++;
                }
            }
            if (count > 0) {
                out.add(Util.obj("keyword", c, "skt", 0, "count", count));
            }
            if (out.size() >= 10) {
                break;
            }
        }
        return Reply.ok("resultList", out);
    }

    // ------------------------------------------------------------------ home

    private static List<State.Banner> banners(long pathId) {
        List<State.Banner> out = new ArrayList<>();
        for (State.Banner b : State.get().banners) {
            if (b.pathId == pathId) {
                out.add(b);
            }
        }
        out.sort(Comparator.comparingInt((State.Banner b) -> b.sort).thenComparingLong(b -> b.id));
        return out;
    }

    /**
     * A banner as the home banner view reads it: type goods/link/topic/discount/reduce with the
     * target in value, or appPage with the page rules (ValueBean) as JSON text in value.
     */
    private static Map<String, Object> bannerItem(State.Banner b) {
        JsonElement v = b.androidParams.get("value");
        String value = v == null ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
        if ("link".equals(b.androidUrl) && value != null && value.startsWith("/app/")) {
            value = ShopServer.baseUrl() + value.substring(4);
        }
        Map<String, Object> params = Util.obj("type", b.androidUrl);
        if ("goods".equals(b.androidUrl) && value != null) {
            params.put("goodsId", Long.parseLong(value));
        }
        return Util.obj("bannerId", b.id, "type", b.androidUrl, "value", value, "params", params,
                "hdpi", Images.url(b.image), "imageMap", Util.obj("hdpi", Images.url(b.image)),
                "enable", true, "appPathColor", pathColour(b.image), "appPathId", String.valueOf(b.pathId),
                "sortValue", b.sort, "title", b.title);
    }

    /** 1: a dark banner (white tab text over it), 2: a light one (dark text). */
    private static int pathColour(String image) {
        int c = Images.colourOf(image);
        double lum = 0.299 * ((c >> 16) & 0xff) + 0.587 * ((c >> 8) & 0xff) + 0.114 * (c & 0xff);
        return lum < 150 ? 1 : 2;
    }

    private static Reply home() {
        State s = State.get();
        List<Object> paths = new ArrayList<>();
        for (JsonElement pe : s.seedArray("homePaths")) {
            JsonObject p = pe.getAsJsonObject();
            String pathId = p.get("id").getAsString();
            List<Object> cats = new ArrayList<>();
            int sort = 0;
            for (JsonElement ce : p.getAsJsonArray("categories")) {
                State.Category c = s.categories.get(ce.getAsLong());
                if (c != null) {
                    cats.add(Util.obj("image", Images.url(c.image), "categoryName", c.name, "sort", ++sort,
                            "appPathId", pathId, "categoryId", String.valueOf(c.id)));
                }
            }
            List<Object> modules = new ArrayList<>();
            for (JsonElement me : p.getAsJsonArray("modules")) {
                JsonObject m = me.getAsJsonObject();
                String moduleId = m.get("id").getAsString();
                List<Object> topics = new ArrayList<>();
                int seq = 0;
                for (JsonElement te : m.getAsJsonArray("topics")) {
                    State.Topic t = s.topics.get(te.getAsLong());
                    if (t == null) {
                        continue;
                    }
                    List<Object> goods = new ArrayList<>();
                    List<State.Goods> tg = topicGoods(t);
                    for (State.Goods g : tg.subList(0, Math.min(6, tg.size()))) {
                        goods.add(Util.obj("image", mainImage(g), "marketPrice", g.marketPrice, "goodsId", String.valueOf(g.id),
                                "sales", g.sales, "topicId", String.valueOf(t.id), "price", g.price, "name", g.name));
                    }
                    topics.add(Util.obj("appModuleId", moduleId, "title", t.title, "appTopicRelateGoodsList", goods,
                            "sequence", ++seq, "topicId", String.valueOf(t.id), "name", t.name,
                            "bannerPhone", Images.url(t.image), "banner", Images.url(t.image), "cover", Images.url(t.image),
                            "introduction", t.description));
                }
                modules.add(Util.obj("appModuleId", moduleId, "moduleName", m.get("name").getAsString(),
                        "sortValue", modules.size() + 1, "appTopicList", topics, "showType", m.get("showType").getAsInt(),
                        "appPathId", pathId, "isCalendarModule", m.has("calendar") && m.get("calendar").getAsBoolean() ? 1 : 0,
                        "enName", m.get("enName").getAsString()));
            }
            List<Object> bs = new ArrayList<>();
            for (State.Banner b : banners(p.get("id").getAsLong())) {
                bs.add(bannerItem(b));
            }
            paths.add(Util.obj("pathName", p.get("name").getAsString(), "enName", p.get("enName").getAsString(),
                    "sortValue", p.get("sort").getAsInt(), "appPathId", pathId, "appCategoryList", cats,
                    "appModuleList", modules, "appBannerList", bs));
        }
        return Reply.ok().put("data", Util.obj("appPathList", paths)).put("resultList", olderHome());
    }

    /** The keys of the older home layout (HomeBean2.resultList), built from the same catalog. */
    private static Map<String, Object> olderHome() {
        State s = State.get();
        List<Object> entries = new ArrayList<>();
        for (JsonElement e : s.seedArray("homeEntries")) {
            JsonObject o = e.getAsJsonObject();
            entries.add(Util.obj("title", o.get("title").getAsString(), "image", Images.url(o.get("image").getAsString()),
                    "androidPage", o.get("androidPage").getAsString()));
        }
        List<State.Goods> all = new ArrayList<>();
        for (State.Goods g : s.goods.values()) {
            if (g.marketable) {
                all.add(g);
            }
        }
        List<State.Goods> newest = new ArrayList<>(all);
        sort(newest, 5, null);
        List<State.Goods> hot = new ArrayList<>(all);
        sort(hot, 3, null);
        List<Object> newList = new ArrayList<>();
        for (State.Goods g : newest.subList(0, Math.min(6, newest.size()))) {
            newList.add(Util.obj("goodsId", g.id, "spuId", spu(g), "name", g.name, "image", mainImage(g),
                    "price", g.price, "marketPrice", g.marketPrice, "sales", g.sales));
        }
        List<Object> boy = new ArrayList<>();
        List<Object> girl = new ArrayList<>();
        List<Object> trendy = new ArrayList<>();
        for (State.Goods g : hot) {
            long top = topOf(g.categoryId);
            Map<String, Object> goods = goodsItem(g);
            if (top == 2 && boy.size() < 3) {
                boy.add(Util.obj("type", "goods", "title", g.name, "image", mainImage(g), "goods", goods,
                        "icon", Util.obj("androidParams", Util.obj("childTopImg", Images.url("hot_boy_90caf9.png")))));
            } else if (top == 1 && girl.size() < 3) {
                girl.add(Util.obj("type", "goods", "title", g.name, "image", mainImage(g), "goods", goods,
                        "icon", Util.obj("androidParams", Util.obj("girlTopImg", Images.url("hot_girl_f8bbd0.png")))));
            } else if (top == 3 && trendy.size() < 3) {
                trendy.add(Util.obj("type", "goods", "title", g.name, "image", mainImage(g), "goods", goods,
                        "icon", Util.obj("androidParams", Util.obj("trendyGirlTopImg", Images.url("hot_trendy_ffcc80.png")))));
            }
        }
        List<Object> shopping = new ArrayList<>();
        for (JsonElement e : s.seedArray("shoppingList")) {
            JsonObject o = e.getAsJsonObject();
            shopping.add(Util.obj("title", o.get("title").getAsString(), "content", o.get("content").getAsString(),
                    "image", Images.url(o.get("image").getAsString()), "extra", o.get("extra").getAsString()));
        }
        List<Object> brands = new ArrayList<>();
        for (State.Brand b : s.brands.values()) {
            if (b.recommend) {
                brands.add(Util.obj("image", Images.url(b.image), "brand", Util.obj("brandId", b.id, "name", b.name)));
            }
        }
        List<Object> topics = new ArrayList<>();
        for (State.Topic t : s.topics.values()) {
            if ("topic".equals(t.type) && t.parentId == 0) {
                topics.add(Util.obj("image", Images.url(t.image), "params", String.valueOf(t.id)));
            }
        }
        List<Object> popular = new ArrayList<>();
        for (State.Goods g : hot.subList(0, Math.min(8, hot.size()))) {
            popular.add(goodsItem(g));
        }
        return Util.obj(
                "config", Util.obj("sort", List.of("banner", "event", "topic", "new"),
                        "title", Util.obj("new", "新品上市", "hot", "爆款推荐", "shopping", "带你逛逛", "brand", "优质品牌区"),
                        "entry", Util.obj("params", entries)),
                "goodsList_new", newList, "topicList", topics, "goodsList_hot_boy", boy, "goodsList_hot_girl", girl,
                "goodsList_hot_trendy_girl", trendy, "shoppingList", shopping, "brandList", brands,
                "goodsList_popular", popular);
    }

    /**
     * The home-page coupon: the first enabled homePage coupon in its period with some left that
     * the member (if signed) does not hold yet; null when there is none.
     */
    private static Object homeCoupon(State.Member m) {
        State s = State.get();
        long now = State.now();
        for (State.Coupon c : s.coupons.values()) {
            if (!c.homePage || !c.enabled || now > c.endDate || c.total > 0 && c.drawn >= c.total) {
                continue;
            }
            if (m != null) {
                boolean held = false;
                for (State.MemberCoupon mc : s.couponsOf(m.id)) {
                    held |= mc.couponId == c.id;
                }
                if (held) {
                    continue;
                }
            }
            return Util.obj("couponId", c.id, "couponValue", c.amount, "atLeastFlag", c.minimum > 0, "atLeast", c.minimum,
                    "name", c.name);
        }
        return null;
    }

    /** Guess-you-like: goods of the path's categories first, then the rest, each part by sales. */
    private static Reply guess(Req q) {
        State s = State.get();
        Set<Long> cats = new LinkedHashSet<>();
        String pathId = q.str("pathId", "1");
        boolean found = false;
        for (JsonElement pe : s.seedArray("homePaths")) {
            JsonObject p = pe.getAsJsonObject();
            if (p.get("id").getAsString().equals(pathId)) {
                found = true;
                for (JsonElement c : p.getAsJsonArray("categories")) {
                    cats.addAll(s.subtree(c.getAsLong()));
                }
            }
        }
        if (!found) {
            throw new Reply.Fail("PATH_NOT_EXIST", "频道不存在");
        }
        List<State.Goods> first = new ArrayList<>();
        List<State.Goods> rest = new ArrayList<>();
        for (State.Goods g : s.goods.values()) {
            if (g.marketable) {
                (cats.contains(g.categoryId) ? first : rest).add(g);
            }
        }
        sort(first, 3, null);
        sort(rest, 3, null);
        first.addAll(rest);
        List<Object> out = new ArrayList<>();
        for (State.Goods g : Util.page(first, q.page(), q.size(10))) {
            out.add(Util.obj("goodsId", g.id, "spuId", spu(g), "name", g.name, "image", mainImage(g), "price", g.price));
        }
        return Reply.ok("goodsList", out);
    }

    // ------------------------------------------------------------------ topics

    /** Topic by id (of the given type when not null), else TOPIC_NOT_EXIST. */
    static State.Topic topic(long id, String type) {
        State.Topic t = State.get().topics.get(id);
        if (t == null || type != null && !type.equals(t.type)) {
            throw new Reply.Fail("TOPIC_NOT_EXIST", "专题不存在");
        }
        return t;
    }

    private static State.Topic firstOfType(String type) {
        for (State.Topic t : State.get().topics.values()) {
            if (t.type.equals(type)) {
                return t;
            }
        }
        return null;
    }

    /** A topic's goods that are on the shelf, in the topic's order. */
    public static List<State.Goods> topicGoods(State.Topic t) {
        List<State.Goods> out = new ArrayList<>();
        for (Long id : t.goods) {
            State.Goods g = State.get().goods.get(id);
            if (g != null && g.marketable) {
                out.add(g);
            }
        }
        return out;
    }

    private static Reply topicPage(Req q, State.Topic t) {
        return Reply.ok("page", Util.obj("title", t.title, "image", Images.url(t.image),
                "goodsList", items(Util.page(topicGoods(t), q.page(), q.size(10)))));
    }

    /** Days of the month (1..n, in order) with hasNewGoods 1 when a goods of the topic went on sale that day. */
    private static Reply newGoodsCalendar(Req q) {
        State.Topic t = topic(q.requiredLong("topicId"), null);
        int year = q.integer("year", 0);
        int month = q.integer("month", 0);
        if (year < 1970 || month < 1 || month > 12) {
            throw new Reply.Fail("PARAM_ERROR", "年份或月份不正确");
        }
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.clear();
        c.set(year, month - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Object> out = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            long from = c.getTimeInMillis();
            c.add(Calendar.DAY_OF_MONTH, 1);
            long to = c.getTimeInMillis();
            int has = 0;
            for (State.Goods g : topicGoods(t)) {
                if (g.createDate >= from && g.createDate < to) {
                    has = 1;
                }
            }
            out.add(Util.obj("day", d, "hasNewGoods", has));
        }
        return Reply.ok("data", out);
    }

    /** [start, end) of the day named yyyy-MM-dd (the JVM's default zone). */
    private static long[] dayBounds(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            f.setLenient(false);
            long start = f.parse(date.trim()).getTime();
            return new long[]{start, start + 24L * 3600 * 1000};
        } catch (ParseException e) {
            throw new Reply.Fail("PARAM_ERROR", "日期格式不正确");
        }
    }

    // ------------------------------------------------------------------ goods details

    private static State.Goods goodsOf(Req q) {
        if (q.has("goodsId")) {
            return State.get().goodsOrFail(q.requiredLong("goodsId"));
        }
        return goodsBySpu(q.required("spuId"));
    }

    private static Reply goodsDetail(Req q) {
        State s = State.get();
        State.Goods g = goodsOf(q);
        State.Member m = q.member();
        g.hits++;
        for (BiConsumer<State.Member, State.Goods> l : VIEW_LISTENERS) {
            l.accept(m, g);
        }
        List<String> images = new ArrayList<>();
        for (String i : g.images) {
            images.add(Images.url(i));
        }
        long productId = 0;
        for (State.Product p : s.productsOf(g.id)) {
            if (p.stock > 0) {
                productId = p.id;
                break;
            }
        }
        List<Object> params = new ArrayList<>();
        for (State.Param p : g.params) {
            params.add(Util.obj("name", p.name, "value", p.value));
        }
        State.Brand brand = s.brands.get(g.brandId);
        if (brand != null) {
            params.add(0, Util.obj("name", "品牌", "value", brand.name));
        }
        List<Object> matches = new ArrayList<>();
        for (Long id : g.matches) {
            State.Goods mg = s.goods.get(id);
            if (mg != null && mg.marketable) {
                matches.add(Util.obj("goodsId", mg.id, "name", mg.name, "image", mainImage(mg), "price", mg.price));
            }
        }
        List<State.Goods> same = new ArrayList<>();
        for (State.Goods o : s.goods.values()) {
            if (o.marketable && o.id != g.id && topOf(o.categoryId) == topOf(g.categoryId)) {
                same.add(o);
            }
        }
        sort(same, 3, null);
        List<Object> recommends = new ArrayList<>();
        for (State.Goods o : same.subList(0, Math.min(6, same.size()))) {
            recommends.add(Util.obj("goodsId", o.id, "spuId", String.valueOf(spu(o)), "name", o.name, "image", mainImage(o), "price", o.price));
        }
        Map<String, Object> data = Util.obj("goodsId", g.id, "spuId", String.valueOf(spu(g)), "productId", productId,
                "name", g.name, "caption", g.caption, "price", g.price, "marketPrice", g.marketPrice, "unit", g.unit,
                "sales", g.sales, "stock", s.stockOf(g.id),
                "link", ShopServer.baseUrl() + "/img/share_goods" + g.id + ".png",
                "introduction", g.introduction, "imagePath", mainImage(g), "images", images,
                "appVideoParams", g.video == null ? null : Util.obj("url", Images.url(g.video), "coverUrl", mainImage(g)),
                "parameter", params,
                "guaranteeList", List.of(Util.obj("title", "正品保障", "content", "品牌正品，假一赔十"),
                        Util.obj("title", "七天无理由退换", "content", "签收后7天内可申请无理由退换货"),
                        Util.obj("title", "极速发货", "content", "付款后48小时内发货")),
                "goodsMatchList", matches);
        String colourCard = null;
        if (g.colours.size() > 1) {
            State.Colour c = s.colours.get(g.colours.get(0));
            colourCard = Images.url("colorcard_goods" + g.id + "_" + (c == null ? "cccccc" : c.rgb) + ".png");
        }
        return Reply.ok().put("color", colourCard).put("shareUrl", ShopServer.baseUrl() + "/img/share_goods" + g.id + ".png")
                .put("data", data).put("recommends", recommends);
    }

    /**
     * The goods' specs (colour group 1, size group 2; a goods in one size has no size choice, so its
     * SKU keys name the colour only), its SKUs with stock, and the coupons for it. Nothing is
     * chosen yet. A SKU's originPrice is its price before the goods' discount (折); the "拍下立减"
     * reduce is not in the price: the checkout takes it off (TradeCheckout).
     */
    private static Reply goodsData(Req q) {
        State s = State.get();
        State.Goods g = goodsOf(q);
        State.Member m = q.member();
        List<State.Product> products = s.productsOf(g.id);
        double price = g.price;
        List<Object> productList = new ArrayList<>();
        boolean oneSize = g.sizes.size() <= 1;
        for (State.Product p : products) {
            int idx = g.colours.indexOf(p.colourId);
            String img = idx >= 0 && idx < g.images.size() ? Images.url(g.images.get(idx)) : mainImage(g);
            productList.add(Util.obj("productId", p.id, "price", p.price, "markerPrice", g.marketPrice,
                    "originPrice", g.discount > 0 ? Util.money(p.price * 10 / g.discount) : p.price, "stock", p.stock,
                    "imageUrl", img, "key", oneSize ? "1:" + p.colourId : s.skuKey(p),
                    "reduce", g.reduce, "spec", s.specText(p)));
        }
        List<Object> groups = new ArrayList<>();
        List<Object> colourSpecs = new ArrayList<>();
        int sort = 0;
        for (Long cid : g.colours) {
            State.Colour c = s.colours.get(cid);
            int idx = g.colours.indexOf(cid);
            String img = idx < g.images.size() ? Images.url(g.images.get(idx)) : mainImage(g);
            int stock = 0;
            long firstProduct = 0;
            for (State.Product p : products) {
                if (p.colourId == cid) {
                    stock += p.stock;
                    if (firstProduct == 0) {
                        firstProduct = p.id;
                    }
                }
            }
            colourSpecs.add(spec(1, cid, c == null ? "默认" : c.name, ++sort, price, stock, firstProduct, img, List.of(cid.intValue()), false));
        }
        groups.add(Util.obj("groupId", 1, "groupName", "颜色", "image", mainImage(g), "goodsId", g.id, "name", g.name,
                "specList", colourSpecs, "ifParentSelected", true));
        if (!oneSize) {
            List<Object> sizeSpecs = new ArrayList<>();
            sort = 0;
            for (String size : g.sizes) {
                int stock = 0;
                long firstProduct = 0;
                for (State.Product p : products) {
                    if (p.size.equals(size)) {
                        stock += p.stock;
                        if (firstProduct == 0) {
                            firstProduct = p.id;
                        }
                    }
                }
                sizeSpecs.add(spec(2, s.sizeId(size), size, ++sort, price, stock, firstProduct, null, List.of(), false));
            }
            groups.add(Util.obj("groupId", 2, "groupName", "尺码", "image", mainImage(g), "goodsId", g.id, "name", g.name,
                    "specList", sizeSpecs, "ifParentSelected", false));
        }
        List<Object> coupons = new ArrayList<>();
        long now = State.now();
        for (State.Coupon c : s.coupons.values()) {
            if (!c.enabled || now > c.endDate || !couponApplies(c, g)) {
                continue;
            }
            boolean held = false;
            if (m != null) {
                for (State.MemberCoupon mc : s.couponsOf(m.id)) {
                    held |= mc.couponId == c.id;
                }
            }
            String range = !c.goods.isEmpty() ? "限指定商品" : !c.categories.isEmpty() ? "限指定品类" : "全场通用";
            coupons.add(Util.obj("couponId", c.id, "name", c.name, "couponValue", c.amount, "beginDate", c.beginDate,
                    "endDate", c.endDate, "rangeMsg", range, "isReceive", held, "atLeast", (int) c.minimum,
                    // isSpecial marks a member's own (专属) coupon, which the app will not draw or share;
                    // every template here is public
                    "isSpecial", false, "description", c.introduction));
        }
        return Reply.ok()
                .put("relateData", Util.obj("name", "单位", "relateItems", List.of(Util.obj("relateName", g.unit, "goodsId", g.id, "isSelected", true))))
                .put("skuData", Util.obj("endTime", 0, "singleProduct", products.size() == 1, "isFlashSale", false,
                        "productList", productList, "discount", g.discount, "isDiscountSale", g.discount > 0,
                        "reduce", g.reduce, "limitNumber", 0))
                .put("goods", Util.obj("image", mainImage(g), "goodsId", g.id, "name", g.name))
                .put("specGroupList", groups)
                .put("coupons", coupons)
                .put("goodsPositionBean", Util.obj("GoodsPositionImg", mainImage(g), "GoodsPositionName", g.name,
                        "GoodsPositionPrice", Util.moneyText(g.price), "GoodsPositionUnit", g.unit, "GoodsPositionId", g.id));
    }

    private static Map<String, Object> spec(int group, long specId, String name, int sort, double price, int stock,
                                            long productId, String img, List<Integer> colourIds, boolean selected) {
        String pair = group + ":" + specId;
        return Util.obj("attrValueId", String.valueOf(specId), "sort", sort, "attrAndUnit", name, "attrId", pair,
                "sun", 0, "goodsAttrId", pair, "price", price, "stock", stock, "moq", 1, "productId", productId,
                "goodsQuantity", 0.0, "thumbnail", img, "large", img, "specColorIds", colourIds, "ifSelected", selected,
                "specId", specId, "specName", name, "ifFocus", false, "ifShow", true, "position", 0, "parent", group);
    }

    /** Whether a coupon may be used for the goods (its goods or categories scope, or all goods). */
    public static boolean couponApplies(State.Coupon c, State.Goods g) {
        if (c.goods.isEmpty() && c.categories.isEmpty()) {
            return true;
        }
        if (c.goods.contains(g.id)) {
            return true;
        }
        for (Long cat : c.categories) {
            if (State.get().subtree(cat).contains(g.categoryId)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ share codes

    private static final String SHARE_ALPHABET = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    /**
     * The share text for a goods ("goods") or coupon ("coupon") id: the app copies it whole, and
     * the home screen recognises it by 打开, iE优品+ and APP; the token between ￥ signs carries type
     * and id with a check character, so it decodes without stored state.
     */
    public static String shareCode(String type, long id, String title) {
        String token = token(type, id);
        return "【iE优品+】" + (title == null ? "" : title) + " 复制这段话￥" + token + "￥打开iE优品+APP查看";
    }

    static String token(String type, long id) {
        long v = id * 2 + ("coupon".equals(type) ? 1 : 0);
        StringBuilder sb = new StringBuilder();
        do {
            sb.insert(0, SHARE_ALPHABET.charAt((int) (v % 32)));
            v /= 32;
        } while (v > 0);
        while (sb.length() < 6) {
            sb.insert(0, '2');
        }
        int sum = 0;
        for (char ch : sb.toString().toCharArray()) {
            sum = (sum * 31 + ch) % 32;
        }
        return "IE" + sb + SHARE_ALPHABET.charAt(sum);
    }

    /** {type, id} of a token, or null when it is not one. */
    static Object[] untoken(String token) {
        if (token == null || !token.startsWith("IE") || token.length() < 9) {
            return null;
        }
        String body = token.substring(2, token.length() - 1);
        int sum = 0;
        long v = 0;
        for (char ch : body.toCharArray()) {
            int d = SHARE_ALPHABET.indexOf(ch);
            if (d < 0) {
                return null;
            }
            sum = (sum * 31 + ch) % 32;
            v = v * 32 + d;
        }
        if (SHARE_ALPHABET.charAt(sum) != token.charAt(token.length() - 1)) {
            return null;
        }
        return new Object[]{(v & 1) == 1 ? "coupon" : "goods", v / 2};
    }

    private static Reply decodeShareCode(Req q) {
        String text = q.required("code");
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("[￥¥$](IE[0-9A-Z]+)[￥¥$]").matcher(text);
        String token = mt.find() ? mt.group(1) : text.trim();
        Object[] decoded = untoken(token);
        if (decoded == null) {
            // the trade domain's coupon share texts (COUPON_ENCODESHARECODE_URL) come here too
            State.Coupon shared = TradeCoupons.couponOfShareCode(text);
            if (shared == null) {
                throw new Reply.Fail("SHARE_CODE_INVALID", "分享码无效");
            }
            decoded = new Object[]{"coupon", shared.id};
        }
        long id = (Long) decoded[1];
        if ("goods".equals(decoded[0])) {
            State.Goods g = State.get().goodsOrFail(id);
            return Reply.ok().put("type", "goods").put("goods", Util.obj("goodsId", g.id, "spuId", String.valueOf(spu(g)),
                    "name", g.name, "image", mainImage(g), "price", g.price));
        }
        State.Coupon c = State.get().coupons.get(id);
        if (c == null || !c.enabled) {
            throw new Reply.Fail("COUPON_NOT_EXIST", "优惠券不存在");
        }
        if (State.now() > c.endDate) {
            throw new Reply.Fail("COUPON_EXPIRED", "优惠券已过期");
        }
        return Reply.ok().put("type", "coupon").put("coupon", Util.obj("couponId", c.id, "couponValue", (int) c.amount,
                "atLeast", (int) c.minimum, "name", c.name));
    }
}
