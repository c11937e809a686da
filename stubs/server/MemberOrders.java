/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Member domain views of the member's own orders (TradeState.orders): reviews of received goods
 * (the review goes into State.reviews, which the goods-detail review list reads) and buy again
 * (再次购买: the goods and specs bought before, grouped by goods, filtered by SPU or category).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves signed routes for reviewing items of the member's completed orders and for buy-again
 * listings, reading TradeState.orders and writing reviews into State.reviews. An item counts as
 * unreviewed while reviewOf finds no review by that member for it, so publishing a review removes
 * it from the list and from the pendingReviewCount badge. The buy-again routes share boughtGoods,
 * which groups paid, non-cancelled order items by goods and sums the quantity of each product.
 * list filters the result by SPU ids, and goodsHistory filters it by a category and its
 * sub-categories.
 */
final class MemberOrders {

    /** Most photos one review may carry (NoEvaluationFragment's limit). */
    static final int MAX_REVIEW_IMAGES = 5;

    private MemberOrders() {
    }

    static void register(Router r) {
        // UnevaluatedListBean: list of {orderItemId, orderSn, goodsId, name, image, price, specifications, quantity}
        r.signed("/v1/member/review/list.action", (q, m) -> {
            List<Object> out = new ArrayList<>();
            List<Object[]> all = unreviewed(m);
            for (Object[] oi : Util.page(all, q.page(), q.size(10))) {
                TradeState.Order o = (TradeState.Order) oi[0];
                TradeState.OrderItem i = (TradeState.OrderItem) oi[1];
                out.add(Util.obj(
                        "orderItemId", i.id,
                        "orderSn", o.sn,
                        "goodsId", i.goodsId,
                        "name", i.name,
                        "image", itemImage(i),
                        "price", i.price,
                        "specifications", spec(i),
                        "quantity", i.quantity));
            }
            return Reply.ok("list", out).put("total", all.size());
        });
        // PublishReviewBean: reviewId; orderItemId of a completed order, rank 1-5, content, images[i]
        r.signed("/v1/member/review/review.action", (q, m) -> {
            long itemId = q.requiredLong("orderItemId");
            TradeState.Order order = null;
            TradeState.OrderItem item = null;
            for (TradeState.Order o : TradeState.ordersOf(m.id)) {
                if (o.item(itemId) != null) {
                    order = o;
                    item = o.item(itemId);
                }
            }
            if (item == null) {
                throw new Reply.Fail("ORDER_ITEM_NOT_EXIST", "订单商品不存在");
            }
            if (!"completed".equals(order.status)) {
                throw new Reply.Fail("ORDER_NOT_COMPLETED", "确认收货后才能评价");
            }
            if (reviewOf(m.id, itemId) != null) {
                throw new Reply.Fail("REVIEW_EXISTS", "该商品已评价");
            }
            int rank = q.integer("rank", 0);
            if (rank < 1 || rank > 5) {
                throw new Reply.Fail("RANK_ERROR", "请选择1-5星评分");
            }
            String content = q.str("content", null);
            if (content == null) {
                throw new Reply.Fail("CONTENT_EMPTY", "请填写评价内容");
            }
            if (content.trim().length() > 500) {
                throw new Reply.Fail("CONTENT_TOO_LONG", "评价内容不能超过500字");
            }
            List<String> images = new ArrayList<>();
            for (String v : q.list("images")) {
                for (String part : v.split(",")) {
                    if (!part.trim().isEmpty()) {
                        images.add(part.trim());
                    }
                }
            }
            if (images.size() > MAX_REVIEW_IMAGES) {
                throw new Reply.Fail("IMAGES_TOO_MANY", "评价图片最多" + MAX_REVIEW_IMAGES + "张");
            }
            State.Review rv = new State.Review();
            rv.id = State.get().nextId();
            rv.goodsId = item.goodsId;
            rv.memberId = m.id;
            rv.productId = item.productId;
            rv.orderItemId = item.id;
            rv.nickname = MemberState.nameOf(m);
            rv.avatar = m.avatar;
            rv.content = content.trim();
            rv.rank = rank;
            rv.createDate = State.now();
            rv.images = images;
            rv.specifications = spec(item);
            State.get().reviews.put(rv.id, rv);
            return Reply.ok("reviewId", rv.id);
        });
        // ReviewedListBean: list of {reviewId, orderItemId, goodsId, name, image, specifications, rank, content, images, createDate}
        r.signed("/v1/member/review/reviewed_list.action", (q, m) -> {
            List<State.Review> all = new ArrayList<>();
            for (State.Review rv : State.get().reviews.values()) {
                if (rv.memberId == m.id) {
                    all.add(rv);
                }
            }
            all.sort((a, b) -> a.createDate != b.createDate ? Long.compare(b.createDate, a.createDate) : Long.compare(b.id, a.id));
            List<Object> out = new ArrayList<>();
            for (State.Review rv : Util.page(all, q.page(), q.size(10))) {
                out.add(reviewMap(rv));
            }
            return Reply.ok("list", out).put("total", all.size());
        });
        // review: the fields of one reviewed row plus the shop's reply; reviewId (or orderItemId)
        r.signed("/v1/member/review/review_detail.action", (q, m) -> {
            State.Review rv = null;
            if (q.has("reviewId") || q.has("id")) {
                rv = State.get().reviews.get(q.lng("reviewId", q.lng("id", 0)));
            } else if (q.has("orderItemId")) {
                rv = reviewOf(m.id, q.lng("orderItemId", 0));
            } else {
                q.required("reviewId");
            }
            if (rv == null || rv.memberId != m.id) {
                throw new Reply.Fail("REVIEW_NOT_EXIST", "评价不存在");
            }
            return Reply.ok("review", reviewMap(rv));
        });
        AccountRoutes.badge("pendingReviewCount", m -> unreviewed(m).size());

        // BugAgainSPUListBean: spuList of {spuId} the member bought (with the goods' name and image)
        r.signed("/v1/member/bugAgain/v1/spuList.action", (q, m) -> {
            List<Object> out = new ArrayList<>();
            for (State.Goods g : boughtGoods(m, null).keySet()) {
                out.add(Util.obj("spuId", g.spuId, "goodsId", g.id, "name", g.name, "image", MemberState.goodsImage(g)));
            }
            return Reply.ok("spuList", out);
        });
        // BugAgainListBean: goods of {goodsName, image, items of {price, quantity, moq, specificationValue}}
        r.signed("/v1/member/bugAgain/list.action", (q, m) -> {
            Set<String> spuIds = new LinkedHashSet<>();
            for (String v : q.list("spuIds")) {
                for (String part : v.split(",")) {
                    if (!part.trim().isEmpty()) {
                        spuIds.add(part.trim());
                    }
                }
            }
            Map<State.Goods, Map<Long, Double>> bought = boughtGoods(m, spuIds.isEmpty() ? null : spuIds);
            List<State.Goods> goods = new ArrayList<>(bought.keySet());
            List<Object> out = new ArrayList<>();
            for (State.Goods g : Util.page(goods, q.page(), q.size(10))) {
                List<Object> items = new ArrayList<>();
                for (Map.Entry<Long, Double> e : bought.get(g).entrySet()) {
                    State.Product p = State.get().products.get(e.getKey());
                    List<Object> spec = new ArrayList<>();
                    spec.add(Util.obj("value", State.get().specText(p), "imageUrl", MemberState.productImage(p)));
                    items.add(Util.obj(
                            "productId", p.id,
                            "price", p.price,
                            "quantity", e.getValue(),
                            "moq", 1,
                            "stock", p.stock,
                            "specificationValue", spec));
                }
                out.add(Util.obj(
                        "goodsId", g.id,
                        "spuId", g.spuId,
                        "goodsName", g.name,
                        "image", MemberState.goodsImage(g),
                        "items", items));
            }
            return Reply.ok("goods", out);
        });
        // goods of the category (categoryId, with its sub-categories) the member bought before
        r.signed("/v1/member/bugAgain/goodsHistory.action", (q, m) -> {
            long categoryId = q.lng("categoryId", 0);
            if (categoryId > 0 && !State.get().categories.containsKey(categoryId)) {
                throw new Reply.Fail("CATEGORY_NOT_EXIST", "分类不存在");
            }
            List<Long> cats = categoryId > 0 ? State.get().subtree(categoryId) : null;
            List<Object> out = new ArrayList<>();
            for (State.Goods g : boughtGoods(m, null).keySet()) {
                if (cats == null || cats.contains(g.categoryId)) {
                    out.add(Util.obj(
                            "goodsId", g.id,
                            "spuId", g.spuId,
                            "name", g.name,
                            "image", MemberState.goodsImage(g),
                            "price", g.price,
                            "marketable", g.marketable));
                }
            }
            return Reply.ok("goods", out);
        });
    }

    /** Items of the member's completed orders not reviewed yet, newest order first: {order, item}. */
    static List<Object[]> unreviewed(State.Member m) {
        List<Object[]> out = new ArrayList<>();
        for (TradeState.Order o : TradeState.ordersOf(m.id)) {
            if (!"completed".equals(o.status)) {
                continue;
            }
            for (TradeState.OrderItem i : o.items) {
                if (reviewOf(m.id, i.id) == null) {
                    out.add(new Object[]{o, i});
                }
            }
        }
        return out;
    }

    static State.Review reviewOf(long memberId, long orderItemId) {
        for (State.Review rv : State.get().reviews.values()) {
            if (rv.memberId == memberId && rv.orderItemId == orderItemId) {
                return rv;
            }
        }
        return null;
    }

    private static Map<String, Object> reviewMap(State.Review rv) {
        State.Goods g = State.get().goods.get(rv.goodsId);
        List<String> images = new ArrayList<>();
        for (String i : rv.images) {
            images.add(Images.url(i));
        }
        return Util.obj(
                "reviewId", rv.id,
                "orderItemId", rv.orderItemId,
                "goodsId", rv.goodsId,
                "name", g == null ? null : g.name,
                "image", g == null ? null : MemberState.goodsImage(g),
                "specifications", rv.specifications,
                "rank", rv.rank,
                "content", rv.content,
                "images", images,
                "reply", rv.reply,
                "createDate", rv.createDate);
    }

    /**
     * Goods the member paid for (orders not cancelled), latest purchase first, each with the
     * quantity bought per SKU; only SPUs in spuIds when given.
     */
    static Map<State.Goods, Map<Long, Double>> boughtGoods(State.Member m, Set<String> spuIds) {
        Map<State.Goods, Map<Long, Double>> out = new LinkedHashMap<>();
        for (TradeState.Order o : TradeState.ordersOf(m.id)) {
            if (o.paidDate == 0 || "canceled".equals(o.status)) {
                continue;
            }
            for (TradeState.OrderItem i : o.items) {
                State.Goods g = State.get().goods.get(i.goodsId);
                State.Product p = State.get().products.get(i.productId);
                if (g == null || p == null || (spuIds != null && !spuIds.contains(g.spuId))) {
                    continue;
                }
                out.computeIfAbsent(g, k -> new LinkedHashMap<>()).merge(p.id, (double) i.quantity, Double::sum);
            }
        }
        return out;
    }

    private static String itemImage(TradeState.OrderItem i) {
        if (i.image != null) {
            return Images.url(i.image);
        }
        State.Goods g = State.get().goods.get(i.goodsId);
        return g == null ? null : MemberState.goodsImage(g);
    }

    private static String spec(TradeState.OrderItem i) {
        String c = i.colour == null ? "" : i.colour;
        String s = i.size == null ? "" : i.size;
        return (c + " " + s).trim();
    }
}
