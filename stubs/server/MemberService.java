/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Member domain: feedback (意见反馈: categories, submit, the member's feedback and its dialogue),
 * the app message centre (stored messages plus the order events of TradeState.orders), and
 * procurement requests (一键求购, orderIntemtion: publish, list by state, detail, dialogue with
 * the shop, cancel or complete).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MemberService {

    private MemberService() {
    }

    static void register(Router r) {
        registerFeedback(r);
        registerMessages(r);
        registerProcurement(r);
    }

    // ------------------------------------------------------------------ feedback

    private static void registerFeedback(Router r) {
        // FeedbackClassifyBean: list of {id, name, children of {id, name}}
        r.any("/v1/member/feedback/classify/list.action", q -> {
            List<Object> out = new ArrayList<>();
            for (MemberState.FeedbackClassify c : MemberState.feedbackClassifies.values()) {
                if (c.parentId != 0) {
                    continue;
                }
                List<Object> children = new ArrayList<>();
                for (MemberState.FeedbackClassify k : MemberState.feedbackClassifies.values()) {
                    if (k.parentId == c.id) {
                        children.add(Util.obj("id", k.id, "name", k.name));
                    }
                }
                out.add(Util.obj("id", c.id, "name", c.name, "children", children));
            }
            return Reply.ok("list", out);
        });
        // FeedbackSubmitBean: feedbackId; classifyId (a category or sub-category), content, images, contact
        r.signed("/v1/member/feedback/submit.action", (q, m) -> {
            long classifyId = q.lng("classifyId", q.lng("feedbackClassifyId", q.lng("typeId", 0)));
            if (classifyId != 0 && !MemberState.feedbackClassifies.containsKey(classifyId)) {
                throw new Reply.Fail("CLASSIFY_NOT_EXIST", "反馈类型不存在");
            }
            String content = q.str("content", null);
            if (content == null) {
                throw new Reply.Fail("CONTENT_EMPTY", "请填写反馈内容");
            }
            if (content.trim().length() > 500) {
                throw new Reply.Fail("CONTENT_TOO_LONG", "反馈内容不能超过500字");
            }
            String contact = q.str("contact", q.str("phone", null));
            MemberState.Feedback f = new MemberState.Feedback();
            f.id = State.get().nextId();
            f.memberId = m.id;
            f.classifyId = classifyId;
            f.content = content.trim();
            f.images = urls(q, "images");
            f.contact = contact == null ? m.phone : contact.trim();
            f.createDate = State.now();
            MemberState.feedbacks.put(f.id, f);
            return Reply.ok("feedbackId", f.id);
        });
        // list of the member's feedback, newest first
        r.signed("/v1/member/feedback/list.action", (q, m) -> {
            List<MemberState.Feedback> all = new ArrayList<>();
            for (MemberState.Feedback f : MemberState.feedbacks.values()) {
                if (f.memberId == m.id) {
                    all.add(0, f);
                }
            }
            List<Object> out = new ArrayList<>();
            for (MemberState.Feedback f : Util.page(all, q.page(), q.size(10))) {
                out.add(feedbackMap(f));
            }
            return Reply.ok("list", out);
        });
        // feedback: one feedback with its messages (the member's follow-ups and the service's replies)
        r.signed("/v1/member/feedback/detail.action", (q, m) -> {
            MemberState.Feedback f = feedbackOf(q, m);
            Map<String, Object> out = feedbackMap(f);
            out.put("messages", messagesMap(f.messages));
            return Reply.ok("feedback", out);
        });
        // the member answers the service (小二回复): feedbackId, content
        r.signed("/v1/member/feedback/return.action", (q, m) -> {
            MemberState.Feedback f = feedbackOf(q, m);
            if ("2".equals(f.status)) {
                throw new Reply.Fail("FEEDBACK_CLOSED", "该反馈已结束，无法回复");
            }
            String content = q.str("content", null);
            if (content == null) {
                throw new Reply.Fail("CONTENT_EMPTY", "请填写回复内容");
            }
            MemberState.FeedbackMessage fm = new MemberState.FeedbackMessage();
            fm.from = "member";
            fm.content = content.trim();
            fm.createDate = State.now();
            f.messages.add(fm);
            f.status = "0";
            return Reply.ok();
        });
    }

    private static MemberState.Feedback feedbackOf(Req q, State.Member m) {
        long id = q.lng("feedbackId", q.lng("id", 0));
        if (id == 0) {
            q.required("feedbackId");
        }
        MemberState.Feedback f = MemberState.feedbacks.get(id);
        if (f == null || f.memberId != m.id) {
            throw new Reply.Fail("FEEDBACK_NOT_EXIST", "反馈不存在");
        }
        return f;
    }

    private static Map<String, Object> feedbackMap(MemberState.Feedback f) {
        MemberState.FeedbackClassify c = MemberState.feedbackClassifies.get(f.classifyId);
        return Util.obj(
                "feedbackId", f.id,
                "classifyId", f.classifyId,
                "classifyName", c == null ? null : c.name,
                "content", f.content,
                "images", imageUrls(f.images),
                "contact", f.contact,
                "status", f.status,
                "replyCount", f.messages.size(),
                "createDate", f.createDate);
    }

    // ------------------------------------------------------------------ messages

    private static void registerMessages(Router r) {
        // ResponseClass<AppMessageListBean>: list of {id, type, title, content, image, createDate}; type filters
        r.signed("/v1/member/appMessage/list.action", (q, m) -> {
            String type = q.str("type", null);
            List<MemberState.Message> all = new ArrayList<>();
            for (MemberState.Message msg : MemberState.messages) {
                if ((msg.memberId == 0 || msg.memberId == m.id) && (type == null || type.equals(msg.type))) {
                    all.add(msg);
                }
            }
            if (type == null || "order".equals(type)) {
                all.addAll(orderMessages(m));
            }
            all.sort((a, b) -> a.createDate != b.createDate ? Long.compare(b.createDate, a.createDate) : Long.compare(b.id, a.id));
            List<Object> out = new ArrayList<>();
            for (MemberState.Message msg : Util.page(all, q.page(), q.size(10))) {
                out.add(Util.obj(
                        "id", msg.id,
                        "type", msg.type,
                        "title", msg.title,
                        "content", msg.content,
                        "image", msg.image == null ? null : Images.url(msg.image),
                        "createDate", msg.createDate));
            }
            return Reply.ok("list", out);
        });
    }

    /** The order events of the member's orders (paid, shipped, completed), as order messages. */
    private static List<MemberState.Message> orderMessages(State.Member m) {
        List<MemberState.Message> out = new ArrayList<>();
        for (TradeState.Order o : TradeState.ordersOf(m.id)) {
            String image = o.items.isEmpty() || o.items.get(0).image == null ? null : Images.url(o.items.get(0).image);
            String what = o.items.isEmpty() ? "" : o.items.get(0).name + (o.items.size() > 1 ? "等" + o.items.size() + "件商品" : "");
            if (o.paidDate > 0) {
                out.add(orderMessage(o, 1, o.paidDate, "订单支付成功",
                        "您的订单" + o.sn + "（" + what + "）已支付¥" + Util.moneyText(o.amount) + "，我们将尽快为您发货。", image));
            }
            if (o.shippedDate > 0) {
                out.add(orderMessage(o, 2, o.shippedDate, "订单已发货",
                        "您的订单" + o.sn + "（" + what + "）已发货，可在订单详情查看物流。", image));
            }
            if (o.completedDate > 0) {
                out.add(orderMessage(o, 3, o.completedDate, "交易成功",
                        "您的订单" + o.sn + "已确认收货，欢迎评价商品。", image));
            }
        }
        return out;
    }

    private static MemberState.Message orderMessage(TradeState.Order o, int step, long date, String title, String content, String image) {
        MemberState.Message msg = new MemberState.Message();
        msg.id = Math.abs((o.sn + ":" + step).hashCode());
        msg.memberId = o.memberId;
        msg.type = "order";
        msg.title = title;
        msg.content = content;
        msg.image = image;
        msg.createDate = date;
        return msg;
    }

    // ------------------------------------------------------------------ procurement

    private static void registerProcurement(Router r) {
        // ProcurmentUseInfoBean: phone, defaultAddress {receiverId, areaName, address} (empty when none)
        r.signed("/v1/member/orderIntemtion/toAdd.action", (q, m) -> {
            TradeState.Receiver rc = MemberPoints.defaultReceiver(m);
            return Reply.ok("phone", m.phone).put("defaultAddress", rc == null
                    ? Util.obj("receiverId", 0, "areaName", "", "address", "")
                    : Util.obj("receiverId", rc.id, "areaName", rc.areaName, "address", rc.address));
        });
        // ProcurmentReleaseBean: publishes a request
        r.signed("/v1/member/orderIntemtion/add.action", (q, m) -> {
            String phone = q.str("phone", null);
            if (phone == null || !Util.isPhone(phone.trim())) {
                throw new Reply.Fail("PHONE_ERROR", "请填写正确的联系电话");
            }
            String unit = q.str("unit", null);
            double quantity = q.dbl("quantity", 0);
            if (unit == null || quantity <= 0) {
                throw new Reply.Fail("QUANTITY_ERROR", "请填写求购数量");
            }
            if (!unit.equals("kilogram") && !unit.equals("meter")) {
                throw new Reply.Fail("UNIT_ERROR", "求购单位只能是公斤或米");
            }
            double min = q.dbl("purchasePriceMin", -1);
            double max = q.dbl("purchasePriceMax", -1);
            if ((q.has("purchasePriceMin") && min < 0) || (q.has("purchasePriceMax") && max < 0)) {
                throw new Reply.Fail("PRICE_ERROR", "期望价格不能为负数");
            }
            if (min >= 0 && max >= 0 && min > max) {
                throw new Reply.Fail("PRICE_ERROR", "最低价不能高于最高价");
            }
            long start = q.lng("recriveDateStart", q.lng("receiveDateStart", 0));
            long end = q.lng("receiveDateEnd", 0);
            if (start > 0 && end > 0 && start > end) {
                throw new Reply.Fail("DATE_ERROR", "收货开始日期不能晚于结束日期");
            }
            String address = q.str("address", null);
            if (address == null) {
                throw new Reply.Fail("ADDRESS_EMPTY", "请填写收货地址");
            }
            String remark = q.str("remark", "").trim();
            List<String> media = urls(q, "media");
            if (remark.isEmpty() && media.isEmpty()) {
                throw new Reply.Fail("REMARK_EMPTY", "请描述求购需求或上传图片");
            }
            MemberState.Intention it = new MemberState.Intention();
            it.id = State.get().nextId();
            it.memberId = m.id;
            it.phone = phone.trim();
            it.quantity = number(quantity);
            it.unit = unit;
            it.purchasePriceMin = min >= 0 ? Util.moneyText(min) : null;
            it.purchasePriceMax = max >= 0 ? Util.moneyText(max) : null;
            it.receiveDateStart = start;
            it.receiveDateEnd = end;
            it.transportDays = q.str("transportDays", null);
            it.address = address.trim();
            it.remark = remark;
            it.images = media;
            it.createDate = State.now();
            MemberState.intentions.put(it.id, it);
            return Reply.ok("id", it.id);
        });
        // AllPurchaseOrderListBean: list; state: 0 in progress, 1 ended
        r.signed("/v1/member/orderIntemtion/list.action", (q, m) -> {
            String state = q.str("state", null);
            if (state != null && !state.trim().equals("0") && !state.trim().equals("1")) {
                throw new Reply.Fail("PARAM_ERROR", "参数格式错误：state");
            }
            List<MemberState.Intention> all = new ArrayList<>();
            for (MemberState.Intention it : MemberState.intentions.values()) {
                if (it.memberId != m.id) {
                    continue;
                }
                boolean open = "0".equals(it.status);
                if (state == null || (state.trim().equals("0") == open)) {
                    all.add(0, it);
                }
            }
            List<Object> out = new ArrayList<>();
            for (MemberState.Intention it : Util.page(all, q.page(), q.size(100))) {
                out.add(Util.obj(
                        "id", it.id,
                        "status", it.status,
                        "quantity", it.quantity,
                        "unit", unitName(it.unit),
                        "purchasePriceMin", it.purchasePriceMin,
                        "purchasePriceMax", it.purchasePriceMax,
                        "remark", it.remark,
                        "createDate", it.createDate,
                        "images", imageUrls(it.images)));
            }
            return Reply.ok("list", out);
        });
        // ResponseClass<ProcurmentDetailBean>: detail, every field of one request; id (or orderId)
        r.signed("/v1/member/orderIntemtion/detail.action", (q, m) -> {
            MemberState.Intention it = intentionOf(q, m);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", it.id);
            out.put("status", it.status);
            out.put("phone", it.phone);
            out.put("quantity", it.quantity);
            out.put("unit", unitName(it.unit));
            out.put("purchasePriceMin", it.purchasePriceMin);
            out.put("purchasePriceMax", it.purchasePriceMax);
            out.put("receiveDateStart", it.receiveDateStart > 0 ? String.valueOf(it.receiveDateStart) : null);
            out.put("receiveDateEnd", it.receiveDateEnd > 0 ? String.valueOf(it.receiveDateEnd) : null);
            out.put("transportDays", it.transportDays);
            out.put("address", it.address);
            out.put("remark", it.remark);
            out.put("createDate", it.createDate);
            out.put("finishDate", it.finishDate > 0 ? it.finishDate : null);
            out.put("images", imageUrls(it.images));
            return Reply.ok("detail", out);
        });
        // ResponseClass<ProcurmentDialogueBean>: list of {member, sendType (word/image), content, createDate}, oldest first
        r.signed("/v1/member/orderIntemtion/dialogue.action", (q, m) -> {
            MemberState.Intention it = intentionOf(q, m);
            List<Object> out = new ArrayList<>();
            for (MemberState.FeedbackMessage fm : it.dialogue) {
                boolean image = "image".equals(fm.sendType);
                out.add(Util.obj(
                        "member", "member".equals(fm.from),
                        "sendType", image ? "image" : "word",
                        "content", image ? Images.url(fm.content) : fm.content,
                        "createDate", fm.createDate));
            }
            return Reply.ok("list", out).put("status", it.status);
        });
        // the member writes to the shop: id, content, sendType "word" (text) or "image" (a picture's address)
        r.signed("/v1/member/orderIntemtion/sendMsg.action", (q, m) -> {
            MemberState.Intention it = intentionOf(q, m);
            if (!"0".equals(it.status)) {
                throw new Reply.Fail("INTENTION_CLOSED", "该求购已结束，不能再发送消息");
            }
            String sendType = q.str("sendType", "word");
            if (!sendType.equals("word") && !sendType.equals("image")) {
                throw new Reply.Fail("PARAM_ERROR", "参数格式错误：sendType");
            }
            String content = q.str("content", null);
            if (content == null) {
                throw new Reply.Fail("CONTENT_EMPTY", "image".equals(sendType) ? "请选择图片" : "请输入消息内容");
            }
            if (content.trim().length() > 500) {
                throw new Reply.Fail("CONTENT_TOO_LONG", "消息不能超过500字");
            }
            MemberState.FeedbackMessage fm = new MemberState.FeedbackMessage();
            fm.from = "member";
            fm.sendType = sendType;
            fm.content = content.trim();
            fm.createDate = State.now();
            it.dialogue.add(fm);
            return Reply.ok();
        });
        // cancels (type "cancel" / 2) or completes (type "complete" / 1) an open request
        r.signed("/v1/member/orderIntemtion/cancelOrComplete.action", (q, m) -> {
            MemberState.Intention it = intentionOf(q, m);
            String type = q.str("type", q.str("status", q.str("operate", null)));
            String to;
            if ("cancel".equals(type) || "2".equals(type)) {
                to = "2";
            } else if ("complete".equals(type) || "finish".equals(type) || "1".equals(type)) {
                to = "1";
            } else {
                throw new Reply.Fail("PARAM_ERROR", "请选择取消或完成求购");
            }
            if (!"0".equals(it.status)) {
                throw new Reply.Fail("INTENTION_CLOSED", "该求购已结束");
            }
            it.status = to;
            it.finishDate = State.now();
            return Reply.ok("status", it.status);
        });
    }

    private static MemberState.Intention intentionOf(Req q, State.Member m) {
        long id = q.lng("id", q.lng("orderId", q.lng("orderIntemtionId", 0)));
        if (id == 0) {
            q.required("id");
        }
        MemberState.Intention it = MemberState.intentions.get(id);
        if (it == null || it.memberId != m.id) {
            throw new Reply.Fail("INTENTION_NOT_EXIST", "求购信息不存在");
        }
        return it;
    }

    private static String unitName(String unit) {
        return "kilogram".equals(unit) ? "公斤" : "meter".equals(unit) ? "米" : unit;
    }

    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    // ------------------------------------------------------------------ helpers

    /** Image addresses sent as name[i], repeated or comma-joined values. */
    static List<String> urls(Req q, String name) {
        List<String> out = new ArrayList<>();
        for (String v : q.list(name)) {
            for (String part : v.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    static List<String> imageUrls(List<String> names) {
        List<String> out = new ArrayList<>();
        for (String n : names) {
            out.add(Images.url(n));
        }
        return out;
    }

    private static List<Object> messagesMap(List<MemberState.FeedbackMessage> list) {
        List<Object> out = new ArrayList<>();
        for (MemberState.FeedbackMessage fm : list) {
            out.add(Util.obj("from", fm.from, "content", fm.content, "createDate", fm.createDate));
        }
        return out;
    }
}
