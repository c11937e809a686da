/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * After-sale (AfterServiceActivity(2), CanApplyFragment, ApplyAfterFragment, ApplyRecordFragment,
 * AfterDetailFragment, ApplyAfterServiceActivity, ApplyGoodsAfterServiceActivity,
 * AfterApplyDetailsActivity, NegotiationHistoryActivity, FillLogisticsInformationActivity).
 *
 * What can be applied for: return ("returnGoods") or exchange ("changeGoods") of the items of a
 * completed order, refund ("refundsGoods") of the items of a paid order not yet received
 * (pendingShipment, shipped, partShipment); one application per item at a time, for 1..the
 * item's quantity, with a description (required) and up to 6 photo URLs.
 * Progress (OrderStateUtils keys): reply -> accept -> confirm -> wait -> receive -> refund ->
 * finish for a return; ... receive -> resend -> finish for an exchange (the buyer confirms the
 * goods sent again); reply -> refund -> finish for a refund (the order item's refundsGoodsStatus
 * 0 -> 1 -> 2). The buyer cancels in reply/accept and gives the return's express company and
 * number in confirm (-> wait). The merchant's steps belong to the shop's back office, which is
 * not rebuilt (tests make them); each step is logged in the negotiation history.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TradeReturns {

    private static final String BUYER = "买家";

    private TradeReturns() {
    }

    static void register(Router r) {
        r.signed("/v1/member/returns/list.action", TradeReturns::applicable);
        r.signed("/v1/member/returns/apply.action", TradeReturns::apply);
        r.signed("/v1/member/returns/process.action", TradeReturns::records);
        r.signed("/v1/member/returns/process/detail.action", TradeReturns::detail);
        r.signed("/v1/member/returns/addShipments.action", TradeReturns::addShipments);
        r.signed("/v1/member/returns/findDeliveryCorp.action", (q, m) -> Reply.ok("list", deliveryCorps()));
        r.signed("/v1/member/returns/cancelReturns.action", TradeReturns::cancel);
        // FIND_DELIVERY_CORP_URL: the buyer finishes an exchange whose goods came again
        r.signed("/v1/member/returns/finish.action", (q, m) -> {
            finishResent(mine(q, m));
            return Reply.ok();
        });
    }

    static String typeText(String type) {
        return "returnGoods".equals(type) ? "退货" : "changeGoods".equals(type) ? "换货" : "退款";
    }

    // ---------------------------------------------------------------- lists

    /** Items of the member's completed orders that can still be returned or exchanged (MemberReturnsListBean). */
    static Reply applicable(Req q, State.Member m) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (TradeState.Order o : TradeState.ordersOf(m.id)) {
            if (!"completed".equals(o.status)) {
                continue;
            }
            for (TradeState.OrderItem i : o.items) {
                if ("normal".equals(i.status)) {
                    all.add(Util.obj(
                            "orderItemId", i.id,
                            "orderSn", o.sn,
                            "goodsId", i.goodsId,
                            "name", i.name,
                            "image", Images.url(i.image),
                            "price", Util.money(i.price),
                            "quantity", i.quantity,
                            "unit", i.unit,
                            "specifications", TradeOrders.specifications(i)));
                }
            }
        }
        int size = q.size(10);
        return Reply.ok().put("resultList", Util.page(all, q.page(), size)).put("total", all.size())
                .put("totalPages", Util.pages(all.size(), size));
    }

    private static Map<String, Object> goods(TradeState.Returns r) {
        TradeState.OrderItem i = item(r);
        return Util.obj("name", i.name, "image", Images.url(i.image), "price", Util.money(i.price), "unit", i.unit);
    }

    static TradeState.OrderItem item(TradeState.Returns r) {
        return TradeState.orders.get(r.orderSn).item(r.orderItemId);
    }

    /** The member's return and exchange applications, newest first (AfterDetailsListBean, MemberReturnsProcessBean). */
    static Reply records(Req q, State.Member m) {
        List<TradeState.Returns> all = new ArrayList<>();
        for (TradeState.Returns r : TradeState.returns.values()) {
            if (r.memberId == m.id && !r.canceled && !"refundsGoods".equals(r.type)) {
                all.add(0, r);
            }
        }
        int size = q.size(10);
        List<Map<String, Object>> list = new ArrayList<>();
        for (TradeState.Returns r : Util.page(all, q.page(), size)) {
            list.add(Util.obj(
                    "id", r.id,
                    "sn", r.sn,
                    "orderSn", r.orderSn,
                    "status", r.status,
                    "type", r.type,
                    "createDate", r.createDate,
                    "quantity", r.quantity,
                    "goods", goods(r)));
        }
        return Reply.ok().put("resultList", list).put("total", all.size()).put("totalPages", Util.pages(all.size(), size));
    }

    private static TradeState.Returns mine(Req q, State.Member m) {
        TradeState.Returns r = TradeState.returns.get(q.requiredLong("returnsId"));
        if (r == null || r.memberId != m.id || r.canceled) {
            throw new Reply.Fail("RETURNS_NOT_EXIST", "售后申请不存在");
        }
        return r;
    }

    /** returnsId: the application and its negotiation history, newest first (AfterApplyDetailsBean). */
    static Reply detail(Req q, State.Member m) {
        TradeState.Returns r = mine(q, m);
        List<Map<String, Object>> logs = new ArrayList<>();
        for (int k = r.logs.size() - 1; k >= 0; k--) {
            TradeState.Log l = r.logs.get(k);
            logs.add(Util.obj("detail", l.detail, "createDate", Util.dateTime(l.createDate), "handler", l.handler));
        }
        List<String> images = new ArrayList<>(r.images);
        Map<String, Object> returns = Util.obj(
                "id", r.id,
                "sn", r.sn,
                "orderSn", r.orderSn,
                "status", r.status,
                "type", r.type,
                "createDate", r.createDate,
                "quantity", r.quantity,
                "description", r.description,
                "images", images,
                "deliveryCorp", r.deliveryCorp,
                "trackingNo", r.trackingNo,
                "goods", goods(r));
        return Reply.ok().put("returns", returns).put("logs", logs);
    }

    /** Express companies the buyer can send a return with (DeliveryCorpListBean: id, name). */
    static List<Map<String, Object>> deliveryCorps() {
        List<Map<String, Object>> list = new ArrayList<>();
        List<State.Express> all = State.get().expresses;
        for (int i = 0; i < all.size(); i++) {
            list.add(Util.obj("id", i + 1, "code", all.get(i).code, "name", all.get(i).name));
        }
        return list;
    }

    // ---------------------------------------------------------------- the buyer's actions

    static void log(TradeState.Returns r, String handler, String detail) {
        TradeState.Log l = new TradeState.Log();
        l.handler = handler;
        l.detail = detail;
        l.createDate = State.now();
        r.logs.add(l);
    }

    /** orderItemId, ois (returnGoods / changeGoods / refundsGoods), quantity, description, images[i]. */
    static Reply apply(Req q, State.Member m) {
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
        String type = q.str("ois", null);
        boolean refund = "refundsGoods".equals(type);
        if (!refund && !"returnGoods".equals(type) && !"changeGoods".equals(type)) {
            throw new Reply.Fail("PARAM_ERROR", "请选择售后类型");
        }
        boolean allowed = refund
                ? "pendingShipment".equals(order.status) || "shipped".equals(order.status) || "partShipment".equals(order.status)
                : "completed".equals(order.status);
        if (!allowed) {
            throw new Reply.Fail("ORDER_STATUS_ERROR", "该订单当前不能申请" + typeText(type));
        }
        if (!"normal".equals(item.status)) {
            throw new Reply.Fail("RETURNS_EXIST", "该商品已申请售后，请勿重复申请");
        }
        String qty = q.required("quantity");
        int quantity;
        try {
            double d = Double.parseDouble(qty.trim());
            quantity = (int) d;
            if (d != quantity) {
                throw new Reply.Fail("QUANTITY_ERROR", "申请数量必须为整数");
            }
        } catch (NumberFormatException e) {
            throw new Reply.Fail("PARAM_ERROR", "参数格式错误：quantity");
        }
        if (quantity < 1) {
            throw new Reply.Fail("QUANTITY_ERROR", "申请数量不能小于1");
        }
        if (quantity > item.quantity) {
            throw new Reply.Fail("QUANTITY_ERROR", "申请数量不能大于购买数量" + item.quantity);
        }
        String description = q.str("description", null);
        if (description == null || description.trim().isEmpty()) {
            throw new Reply.Fail("DESCRIPTION_EMPTY", "请填写问题描述");
        }
        List<String> images = new ArrayList<>();
        for (String u : q.list("images")) {
            if (u != null && !u.trim().isEmpty()) {
                images.add(u.trim());
            }
        }
        if (images.size() > 6) {
            throw new Reply.Fail("IMAGES_TOO_MANY", "最多上传6张图片");
        }
        TradeState.Returns r = new TradeState.Returns();
        State s = State.get();
        r.id = s.nextId();
        r.sn = "R" + Util.format(State.now(), "yyyyMMdd") + r.id;
        r.memberId = m.id;
        r.orderSn = order.sn;
        r.orderItemId = item.id;
        r.type = type;
        r.quantity = quantity;
        r.description = description.trim();
        r.images = images;
        r.createDate = State.now();
        log(r, BUYER, "买家申请" + typeText(type) + "，数量" + quantity + "，原因：" + r.description);
        TradeState.returns.put(r.id, r);
        item.status = type;
        item.refundsGoodsStatus = 0;
        return Reply.ok().put("returnsId", r.id).put("sn", r.sn);
    }

    /** returnsId: the buyer withdraws an application not yet agreed to (reply, accept). */
    static Reply cancel(Req q, State.Member m) {
        TradeState.Returns r = mine(q, m);
        if (!"reply".equals(r.status) && !"accept".equals(r.status)) {
            throw new Reply.Fail("RETURNS_STATUS_ERROR", "当前售后状态不能取消申请");
        }
        r.canceled = true;
        log(r, BUYER, "买家取消了申请");
        TradeState.OrderItem i = item(r);
        i.status = "normal";
        i.refundsGoodsStatus = 0;
        return Reply.ok();
    }

    /**
     * returnsId, the express company (deliveryCorp: its name, or deliveryCorpId: its id in
     * findDeliveryCorp) and the number (trackingNo): the buyer has sent the goods back.
     */
    static Reply addShipments(Req q, State.Member m) {
        TradeState.Returns r = mine(q, m);
        if (!"confirm".equals(r.status)) {
            throw new Reply.Fail("RETURNS_STATUS_ERROR", "商家同意申请后才能填写物流信息");
        }
        String corp = q.str("deliveryCorp", q.str("deliveryCorpName", q.str("expressName", null)));
        long corpId = q.lng("deliveryCorpId", 0);
        List<State.Express> all = State.get().expresses;
        if (corpId > 0) {
            if (corpId > all.size()) {
                throw new Reply.Fail("DELIVERY_CORP_NOT_EXIST", "物流公司不存在");
            }
            corp = all.get((int) corpId - 1).name;
        }
        if (corp == null) {
            throw new Reply.Fail("DELIVERY_CORP_EMPTY", "请选择物流公司");
        }
        String no = q.str("trackingNo", q.str("trackingNumber", q.str("expressNo", null)));
        if (no == null) {
            throw new Reply.Fail("TRACKING_NO_EMPTY", "请填写物流单号");
        }
        if (!no.trim().matches("[0-9A-Za-z]{6,30}")) {
            throw new Reply.Fail("TRACKING_NO_ERROR", "物流单号格式不正确");
        }
        r.deliveryCorp = corp;
        r.trackingNo = no.trim();
        r.status = "wait";
        log(r, BUYER, "买家已寄回商品，" + corp + "，单号" + r.trackingNo);
        return Reply.ok();
    }

    /** The buyer confirms the goods of an exchange sent again: resend -> finish. */
    static void finishResent(TradeState.Returns r) {
        if (!"resend".equals(r.status)) {
            throw new Reply.Fail("RETURNS_STATUS_ERROR", "当前售后状态不能确认收货");
        }
        r.status = "finish";
        log(r, BUYER, "买家已确认收货，换货完成");
    }
}
