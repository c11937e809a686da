/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Member domain: points records (the stored ones and the points completed orders credited) and
 * the points mall (积分商城): gift categories and goods, the goods detail, the order preparation
 * and creation (the points are taken from Member.points, refused when they do not suffice), the
 * member's points orders and their tracking.
 */
package server;

import java.util.ArrayList;
import java.util.List;

final class MemberPoints {

    private MemberPoints() {
    }

    static void register(Router r) {
        // PointsRecordListBean: list of {type, count, memo, createDate}; type "in"/"out" filters
        r.signed("/v1/member/point/list.action", (q, m) -> {
            String type = q.str("type", null);
            if (type != null && !type.equals("in") && !type.equals("out")) {
                throw new Reply.Fail("PARAM_ERROR", "参数格式错误：type");
            }
            List<MemberState.PointRecord> all = new ArrayList<>();
            for (MemberState.PointRecord p : recordsOf(m)) {
                if (type == null || type.equals(p.type)) {
                    all.add(p);
                }
            }
            all.sort((a, b) -> a.createDate != b.createDate ? Long.compare(b.createDate, a.createDate) : Long.compare(b.id, a.id));
            List<Object> out = new ArrayList<>();
            for (MemberState.PointRecord p : Util.page(all, q.page(), q.size(10))) {
                out.add(Util.obj("type", p.type, "count", p.count, "memo", p.memo, "createDate", p.createDate));
            }
            return Reply.ok("list", out).put("point", m.points);
        });
        // PointMallPointsCategoryBean: goodsCategory of {id, name}
        r.any("/v1/point/mall/points/category.action", q -> {
            List<Object> out = new ArrayList<>();
            for (MemberState.PointCategory c : MemberState.pointCategories.values()) {
                out.add(Util.obj("id", c.id, "name", c.name));
            }
            return Reply.ok("goodsCategory", out);
        });
        // GiftAreaListBean: goodsList of {id, name, image, points}; categoryId, points range p1..p2
        r.any("/v1/point/mall/data.action", q -> {
            long categoryId = q.lng("categoryId", 0);
            long p1 = q.lng("p1", 0);
            long p2 = q.lng("p2", Long.MAX_VALUE);
            if (categoryId > 0 && !MemberState.pointCategories.containsKey(categoryId)) {
                throw new Reply.Fail("CATEGORY_NOT_EXIST", "礼品分类不存在");
            }
            List<MemberState.PointGoods> all = new ArrayList<>();
            for (MemberState.PointGoods g : MemberState.pointGoods.values()) {
                if ((categoryId <= 0 || g.categoryId == categoryId) && g.points >= p1 && g.points <= p2) {
                    all.add(g);
                }
            }
            all.sort((a, b) -> a.sort != b.sort ? Integer.compare(a.sort, b.sort) : Long.compare(a.id, b.id));
            List<Object> out = new ArrayList<>();
            for (MemberState.PointGoods g : Util.page(all, q.page(), q.size(10))) {
                out.add(Util.obj("id", g.id, "name", g.name, "image", image(g), "points", g.points, "stock", g.stock));
            }
            return Reply.ok("goodsList", out);
        });
        // PointGoodsDetailsBean: goods {id, name, image, images, points, stock, introduction}
        r.any("/v1/point/mall/goods/details.action", q -> {
            MemberState.PointGoods g = goodsOrFail(q.requiredLong("id"));
            List<String> images = new ArrayList<>();
            for (String i : g.images) {
                images.add(Images.url(i));
            }
            return Reply.ok("goods", Util.obj(
                    "id", g.id,
                    "name", g.name,
                    "image", image(g),
                    "images", images,
                    "points", g.points,
                    "stock", g.stock,
                    "introduction", g.introduction));
        });
        // PointOrderSubmitBean: the checkout of id x quantity with the member's points and default receiver
        r.signed("/v1/member/point/order/submit.action", (q, m) -> {
            MemberState.PointGoods g = goodsOrFail(q.requiredLong("id"));
            int quantity = quantity(q, g);
            Reply reply = Reply.ok("goods", Util.obj("id", g.id, "name", g.name, "image", image(g), "points", g.points))
                    .put("quantity", quantity)
                    .put("totalPoints", (long) g.points * quantity)
                    .put("memberPoint", m.points);
            TradeState.Receiver rc = defaultReceiver(m);
            if (rc != null) {
                reply.put("receiver", Util.obj(
                        "receiverId", rc.id,
                        "consignee", rc.consignee,
                        "phone", rc.phone,
                        "areaName", rc.areaName,
                        "address", rc.address));
            }
            return reply;
        });
        // PointOrderCreateBean: orderSn, memberPoint (left); refused when points or stock do not suffice
        r.signed("/v1/member/point/order/create.action", (q, m) -> {
            MemberState.PointGoods g = goodsOrFail(q.requiredLong("id"));
            int quantity = quantity(q, g);
            String rid = q.str("receiverId", null);
            if (rid == null) {
                throw new Reply.Fail("RECEIVER_EMPTY", "请选择收货地址");
            }
            TradeState.Receiver rc = TradeState.receivers.get(q.lng("receiverId", 0));
            if (rc == null || rc.memberId != m.id) {
                throw new Reply.Fail("RECEIVER_NOT_EXIST", "收货地址不存在");
            }
            long total = (long) g.points * quantity;
            if (m.points < total) {
                throw new Reply.Fail("POINTS_NOT_ENOUGH", "积分不足，还差" + (total - m.points) + "积分");
            }
            MemberState.PointOrder o = new MemberState.PointOrder();
            o.orderSn = MemberState.sn("P");
            o.memberId = m.id;
            o.goodsId = g.id;
            o.name = g.name;
            o.image = g.images.isEmpty() ? null : g.images.get(0);
            o.points = g.points;
            o.quantity = quantity;
            o.receiverId = rc.id;
            o.consignee = rc.consignee;
            o.phone = rc.phone;
            o.areaName = rc.areaName;
            o.address = rc.address;
            o.createDate = State.now();
            MemberState.Trace t = new MemberState.Trace();
            t.acceptStation = "您的兑换订单已提交，等待商家发货";
            t.acceptTime = o.createDate;
            o.traces.add(t);
            MemberState.addPoints(m, -total, "积分兑换：" + g.name + " x" + quantity);
            g.stock -= quantity;
            MemberState.pointOrders.put(o.orderSn, o);
            return Reply.ok("orderSn", o.orderSn).put("memberPoint", m.points);
        });
        // PointOrderExchangeRecordBean: list of {orderSn, name, image, points, quantity, status, createDate}
        r.signed("/v1/member/point/order/exchange/record.action", (q, m) -> {
            List<MemberState.PointOrder> all = new ArrayList<>();
            for (MemberState.PointOrder o : MemberState.pointOrders.values()) {
                if (o.memberId == m.id) {
                    all.add(o);
                }
            }
            all.sort((a, b) -> Long.compare(b.createDate, a.createDate));
            List<Object> out = new ArrayList<>();
            for (MemberState.PointOrder o : Util.page(all, q.page(), q.size(10))) {
                out.add(Util.obj(
                        "orderSn", o.orderSn,
                        "name", o.name,
                        "image", Images.url(o.image),
                        "points", o.points,
                        "quantity", o.quantity,
                        "status", o.status,
                        "createDate", o.createDate));
            }
            return Reply.ok("list", out);
        });
        // CheckPointLogisticsBean: result.traces of {acceptStation, acceptTime}, oldest first
        r.signed("/v1/member/point/order/tracking.action", (q, m) -> {
            MemberState.PointOrder o = MemberState.pointOrders.get(q.required("orderSn"));
            if (o == null || o.memberId != m.id) {
                throw new Reply.Fail("ORDER_NOT_EXIST", "订单不存在");
            }
            List<Object> traces = new ArrayList<>();
            for (MemberState.Trace t : o.traces) {
                traces.add(Util.obj("acceptStation", t.acceptStation, "acceptTime", Util.dateTime(t.acceptTime)));
            }
            return Reply.ok("result", Util.obj(
                    "orderSn", o.orderSn,
                    "status", o.status,
                    "deliveryCorp", o.deliveryCorp,
                    "trackingNo", o.trackingNo,
                    "traces", traces));
        });
    }

    /**
     * The member's points records: the stored ones (seed, redemptions) and the points each
     * completed order credited (TradeOrders' confirm receipt adds Order.point to Member.points).
     */
    static List<MemberState.PointRecord> recordsOf(State.Member m) {
        List<MemberState.PointRecord> out = new ArrayList<>();
        for (MemberState.PointRecord p : MemberState.pointRecords) {
            if (p.memberId == m.id) {
                out.add(p);
            }
        }
        for (TradeState.Order o : TradeState.orders.values()) {
            if (o.memberId == m.id && "completed".equals(o.status) && o.point > 0 && o.completedDate > 0) {
                MemberState.PointRecord p = new MemberState.PointRecord();
                p.id = o.completedDate;
                p.memberId = m.id;
                p.type = "in";
                p.count = o.point;
                p.memo = "购物送积分（订单" + o.sn + "）";
                p.createDate = o.completedDate;
                out.add(p);
            }
        }
        return out;
    }

    /** Ships a points order (test hook; as the shop's staff would): status shipped, a trace added. */
    static void ship(String orderSn, String deliveryCorp, String trackingNo) {
        MemberState.PointOrder o = MemberState.pointOrders.get(orderSn);
        if (o == null || !"pendingShipment".equals(o.status)) {
            throw new IllegalStateException("no points order waiting for shipment: " + orderSn);
        }
        o.status = "shipped";
        o.deliveryCorp = deliveryCorp;
        o.trackingNo = trackingNo;
        MemberState.Trace t = new MemberState.Trace();
        t.acceptStation = "商家已发货，" + deliveryCorp + "运单号：" + trackingNo;
        t.acceptTime = State.now();
        o.traces.add(t);
        MemberState.message(o.memberId, "order", "兑换订单已发货",
                "您兑换的" + o.name + "已发货，" + deliveryCorp + "运单号：" + trackingNo, Images.url(o.image));
    }

    private static MemberState.PointGoods goodsOrFail(long id) {
        MemberState.PointGoods g = MemberState.pointGoods.get(id);
        if (g == null) {
            throw new Reply.Fail("POINT_GOODS_NOT_EXIST", "礼品不存在或已下架");
        }
        return g;
    }

    private static int quantity(Req q, MemberState.PointGoods g) {
        int quantity = q.integer("quantity", 1);
        if (quantity < 1) {
            throw new Reply.Fail("QUANTITY_ERROR", "兑换数量至少为1");
        }
        if (quantity > g.stock) {
            throw new Reply.Fail("STOCK_NOT_ENOUGH", g.stock == 0 ? "礼品已兑完" : "库存不足，仅剩" + g.stock + "件");
        }
        return quantity;
    }

    private static String image(MemberState.PointGoods g) {
        return g.images.isEmpty() ? Images.url("gift" + g.id + ".png") : Images.url(g.images.get(0));
    }

    /** The member's default receiver, else the newest one, or null. */
    static TradeState.Receiver defaultReceiver(State.Member m) {
        TradeState.Receiver last = null;
        for (TradeState.Receiver rc : TradeState.receiversOf(m.id)) {
            if (rc.isDefault) {
                return rc;
            }
            last = rc;
        }
        return last;
    }
}
