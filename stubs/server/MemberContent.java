/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Member domain, the remaining screens' data: fashion looks (美说) and their pages, the topic list
 * and topic sections (from State.topics), flash sales (秒杀), free samples (样衣/色卡: the
 * products offered, the form, submitting and the member's sample orders) and the scan login
 * (扫码登录: a PC shows a ticket as a QR code, the app scans and confirms it).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MemberContent {

    /** How long a PC login ticket may be scanned and confirmed. */
    static final long TICKET_LIFE = 5 * MemberState.MINUTE;

    private MemberContent() {
    }

    static void register(Router r) {
        registerLooks(r);
        registerTopics(r);
        registerFlashSale(r);
        registerSamples(r);
        registerScan(r);
    }

    // ------------------------------------------------------------------ fashion looks

    private static void registerLooks(Router r) {
        // LoadFashionBean: resultList of {title, subTitle, cover, width, height, link, isNew, releasedTime, hits}
        r.any("/v1/beautysay/list.action", q -> {
            List<MemberState.Look> all = new ArrayList<>(MemberState.looks.values());
            all.sort((a, b) -> Long.compare(b.releasedTime, a.releasedTime));
            List<Object> out = new ArrayList<>();
            for (MemberState.Look l : Util.page(all, q.page(), q.size(10))) {
                out.add(Util.obj(
                        "id", l.id,
                        "title", l.title,
                        "subTitle", l.subTitle,
                        "cover", Images.url(l.cover),
                        "width", l.width,
                        "height", l.height,
                        "link", ShopServer.baseUrl() + "/v1/beautysay/page.action?id=" + l.id,
                        "isNew", State.now() - l.releasedTime < 7 * MemberState.DAY,
                        "releasedTime", l.releasedTime,
                        "hits", l.hits));
            }
            return Reply.ok("resultList", out);
        });
        // the look's page the app opens in a WebView (FashionDetailActivity); each goods link ends
        // in ".../look_<goodsId>_<lookId>", which the app turns into the goods details
        r.get("/v1/beautysay/page.action", q -> {
            MemberState.Look l = MemberState.looks.get(q.lng("id", 0));
            if (l == null) {
                return Reply.text("text/html; charset=utf-8", "<html><body><p>内容不存在或已下线</p></body></html>");
            }
            l.hits++;
            StringBuilder sb = new StringBuilder();
            sb.append("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">")
                    .append("<title>").append(html(l.title)).append("</title></head><body style=\"margin:0;font-family:sans-serif\">")
                    .append("<img src=\"").append(Images.url(l.cover)).append("\" style=\"width:100%\">")
                    .append("<h2 style=\"padding:0 12px\">").append(html(l.title)).append("</h2>")
                    .append("<p style=\"padding:0 12px;color:#888\">").append(html(l.subTitle)).append("</p>")
                    .append("<p style=\"padding:0 12px\">").append(html(l.content)).append("</p>");
            for (long goodsId : l.goods) {
                State.Goods g = State.get().goods.get(goodsId);
                if (g == null || !g.marketable) {
                    continue;
                }
                sb.append("<a style=\"display:block;padding:8px 12px;color:#333;text-decoration:none\" href=\"")
                        .append(ShopServer.baseUrl()).append("/v1/beautysay/look_").append(g.id).append('_').append(l.id)
                        .append("\"><img src=\"").append(MemberState.goodsImage(g)).append("\" style=\"width:80px;vertical-align:middle\"> ")
                        .append(html(g.name)).append(" ¥").append(Util.moneyText(g.price)).append("</a>");
            }
            sb.append("</body></html>");
            return Reply.text("text/html; charset=utf-8", sb.toString());
        });
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ topics

    private static void registerTopics(Router r) {
        // ResponseClass<TopicData>: resultList of {topicId, name, title, phoneBanner, goodsList of GoodsData}
        r.any("/v1/topic/list.action", q -> {
            List<Object> out = new ArrayList<>();
            List<State.Topic> all = topics(q.has("parentId") ? q.lng("parentId", 0) : -1);
            for (State.Topic t : Util.page(all, q.page(), q.size(20))) {
                out.add(topicMap(t, 4));
            }
            return Reply.ok("resultList", out);
        });
        // the topic sections: top topics, each with its sub-topics
        r.any("/v1/topic/index.action", q -> {
            List<Object> out = new ArrayList<>();
            for (State.Topic t : topics(0)) {
                Map<String, Object> m = topicMap(t, 4);
                List<Object> children = new ArrayList<>();
                for (State.Topic c : topics(t.id)) {
                    children.add(topicMap(c, 4));
                }
                m.put("topicList", children);
                out.add(m);
            }
            return Reply.ok("resultList", out);
        });
    }

    /** Topics of type "topic" (parentId -1: all of them), in id order. */
    private static List<State.Topic> topics(long parentId) {
        List<State.Topic> out = new ArrayList<>();
        for (State.Topic t : State.get().topics.values()) {
            if ("topic".equals(t.type) && (parentId < 0 || t.parentId == parentId)) {
                out.add(t);
            }
        }
        return out;
    }

    private static Map<String, Object> topicMap(State.Topic t, int goodsCount) {
        List<Object> goods = new ArrayList<>();
        for (long id : t.goods) {
            State.Goods g = State.get().goods.get(id);
            if (g == null || !g.marketable || goods.size() >= goodsCount) {
                continue;
            }
            goods.add(Util.obj(
                    "goodsId", String.valueOf(g.id),
                    "name", g.name,
                    "image", MemberState.goodsImage(g),
                    "subImage", g.images.size() > 1 ? Images.url(g.images.get(1)) : MemberState.goodsImage(g),
                    "price", g.price));
        }
        return Util.obj(
                "topicId", t.id,
                "name", t.name,
                "title", t.title,
                "phoneBanner", Images.url(t.image),
                "description", t.description,
                "goodsList", goods);
    }

    // ------------------------------------------------------------------ flash sale

    private static void registerFlashSale(Router r) {
        // FlashPageBean: runingData {goods of {goodsId, name, image, price, marketPrice}} of the
        // running session (null when none), and nextData, the next session to start
        r.any("/v1/flashSale/data.action", q -> {
            MemberState.FlashSale running = running();
            MemberState.FlashSale next = null;
            long now = State.now();
            for (MemberState.FlashSale f : MemberState.flashSales) {
                if (f.startDate > now && (next == null || f.startDate < next.startDate)) {
                    next = f;
                }
            }
            return Reply.ok("runingData", running == null ? null : saleMap(running))
                    .put("nextData", next == null ? null : saleMap(next))
                    .put("serverTime", now);
        });
        // goods: one flash goods of the running session (goodsId, else its first goods)
        r.any("/v1/flashSale/detail/frist.action", q -> {
            MemberState.FlashSale f = runningOrFail();
            if (f.goods.isEmpty()) {
                throw new Reply.Fail("FLASH_SALE_EMPTY", "本场秒杀暂无商品");
            }
            int i = q.has("goodsId") ? indexOf(f, q.lng("goodsId", 0)) : 0;
            return Reply.ok("goods", flashGoodsMap(f, f.goods.get(i)));
        });
        // goods: the flash goods after goodsId in the running session
        r.any("/v1/flashSale/detail/next.action", q -> {
            MemberState.FlashSale f = runningOrFail();
            int i = indexOf(f, q.requiredLong("goodsId"));
            if (i + 1 >= f.goods.size()) {
                throw new Reply.Fail("FLASH_SALE_NO_MORE", "已经是本场最后一件秒杀商品");
            }
            return Reply.ok("goods", flashGoodsMap(f, f.goods.get(i + 1)));
        });
    }

    static MemberState.FlashSale running() {
        long now = State.now();
        for (MemberState.FlashSale f : MemberState.flashSales) {
            if (f.startDate <= now && now < f.endDate) {
                return f;
            }
        }
        return null;
    }

    private static MemberState.FlashSale runningOrFail() {
        MemberState.FlashSale f = running();
        if (f == null) {
            throw new Reply.Fail("FLASH_SALE_NOT_STARTED", "当前没有进行中的秒杀");
        }
        return f;
    }

    private static int indexOf(MemberState.FlashSale f, long goodsId) {
        for (int i = 0; i < f.goods.size(); i++) {
            if (f.goods.get(i).goodsId == goodsId) {
                return i;
            }
        }
        throw new Reply.Fail("FLASH_GOODS_NOT_EXIST", "该商品不在本场秒杀中");
    }

    private static Map<String, Object> saleMap(MemberState.FlashSale f) {
        List<Object> goods = new ArrayList<>();
        for (MemberState.FlashGoods fg : f.goods) {
            State.Goods g = State.get().goods.get(fg.goodsId);
            if (g != null && g.marketable) {
                goods.add(Util.obj(
                        "goodsId", g.id,
                        "name", g.name,
                        "image", MemberState.goodsImage(g),
                        "price", fg.price,
                        "marketPrice", g.price,
                        "stock", fg.stock - fg.sold,
                        "sold", fg.sold));
            }
        }
        return Util.obj("id", f.id, "name", f.name, "startDate", f.startDate, "endDate", f.endDate, "goods", goods);
    }

    private static Map<String, Object> flashGoodsMap(MemberState.FlashSale f, MemberState.FlashGoods fg) {
        State.Goods g = State.get().goodsOrFail(fg.goodsId);
        List<String> images = new ArrayList<>();
        for (String i : g.images) {
            images.add(Images.url(i));
        }
        return Util.obj(
                "flashSaleId", f.id,
                "goodsId", g.id,
                "spuId", g.spuId,
                "name", g.name,
                "image", MemberState.goodsImage(g),
                "images", images,
                "price", fg.price,
                "marketPrice", g.price,
                "stock", fg.stock - fg.sold,
                "sold", fg.sold,
                "startDate", f.startDate,
                "endDate", f.endDate);
    }

    // ------------------------------------------------------------------ samples

    private static void registerSamples(Router r) {
        // ColourAtlaBean: orderInfo.items of {productId, name, image, price}: samples the member may still take
        r.signed("/v1/sampleOrder/list.action", (q, m) -> {
            List<Object> items = new ArrayList<>();
            for (long id : available(m)) {
                items.add(sampleItem(State.get().products.get(id)));
            }
            return Reply.ok("orderInfo", Util.obj("items", items, "limit", MemberState.sampleLimit));
        });
        // the form: items (productIds chosen, else all available), the default receiver, the limit
        r.signed("/v1/sampleOrder/form.action", (q, m) -> {
            Set<Long> chosen = MemberFavorites.ids(q, "productIds", "productId");
            List<Long> ids = chosen.isEmpty() ? available(m) : check(m, chosen);
            List<Object> items = new ArrayList<>();
            for (long id : ids) {
                items.add(sampleItem(State.get().products.get(id)));
            }
            TradeState.Receiver rc = MemberPoints.defaultReceiver(m);
            return Reply.ok("items", items)
                    .put("receiver", rc == null ? null : Util.obj(
                            "receiverId", rc.id, "consignee", rc.consignee, "phone", rc.phone,
                            "areaName", rc.areaName, "address", rc.address))
                    .put("limit", MemberState.sampleLimit);
        });
        // submits productIds to receiverId; sn of the new sample order
        r.signed("/v1/sampleOrder/submit.action", (q, m) -> {
            Set<Long> chosen = MemberFavorites.ids(q, "productIds", "productId");
            if (chosen.isEmpty()) {
                throw new Reply.Fail("SAMPLE_EMPTY", "请选择要领取的样衣");
            }
            List<Long> ids = check(m, chosen);
            if (ids.size() > MemberState.sampleLimit) {
                throw new Reply.Fail("SAMPLE_TOO_MANY", "每次最多领取" + MemberState.sampleLimit + "件样衣");
            }
            if (!q.has("receiverId")) {
                throw new Reply.Fail("RECEIVER_EMPTY", "请选择收货地址");
            }
            TradeState.Receiver rc = TradeState.receivers.get(q.lng("receiverId", 0));
            if (rc == null || rc.memberId != m.id) {
                throw new Reply.Fail("RECEIVER_NOT_EXIST", "收货地址不存在");
            }
            MemberState.SampleOrder o = new MemberState.SampleOrder();
            o.sn = MemberState.sn("S");
            o.memberId = m.id;
            o.productIds.addAll(ids);
            o.receiverId = rc.id;
            o.consignee = rc.consignee;
            o.phone = rc.phone;
            o.address = (rc.areaName == null ? "" : rc.areaName) + rc.address;
            o.remark = q.str("remark", null);
            o.createDate = State.now();
            MemberState.Trace t = new MemberState.Trace();
            t.acceptStation = "样衣申请已提交，等待商家发货";
            t.acceptTime = o.createDate;
            o.traces.add(t);
            MemberState.sampleOrders.put(o.sn, o);
            return Reply.ok("sn", o.sn);
        });
        // MyColourBean: resultList of {sn, status, createDate, orderItems of {goodsId, name, image, price}}
        r.signed("/v1/sampleOrder/myList.action", (q, m) -> {
            List<MemberState.SampleOrder> all = new ArrayList<>();
            for (MemberState.SampleOrder o : MemberState.sampleOrders.values()) {
                if (o.memberId == m.id) {
                    all.add(0, o);
                }
            }
            List<Object> out = new ArrayList<>();
            for (MemberState.SampleOrder o : Util.page(all, q.page(), q.size(10))) {
                List<Object> items = new ArrayList<>();
                for (long id : o.productIds) {
                    State.Product p = State.get().products.get(id);
                    State.Goods g = p == null ? null : State.get().goods.get(p.goodsId);
                    if (g != null) {
                        items.add(Util.obj(
                                "goodsId", g.id,
                                "productId", p.id,
                                "name", g.name + " " + State.get().specText(p),
                                "image", MemberState.productImage(p),
                                "price", p.price));
                    }
                }
                out.add(Util.obj("sn", o.sn, "status", o.status, "createDate", o.createDate, "orderItems", items));
            }
            return Reply.ok("resultList", out);
        });
    }

    /**
     * The tracking of a sample order in the shape of the order tracking reply (CheckLogisticsListBean:
     * result of one parcel, oldest trace first), or null when sn is not the member's sample order.
     */
    static Reply sampleTracking(String sn, State.Member m) {
        MemberState.SampleOrder o = sn == null ? null : MemberState.sampleOrders.get(sn);
        if (o == null || o.memberId != m.id) {
            return null;
        }
        List<Object> items = new ArrayList<>();
        for (long id : o.productIds) {
            State.Product p = State.get().products.get(id);
            State.Goods g = p == null ? null : State.get().goods.get(p.goodsId);
            if (g != null) {
                List<Object> specs = new ArrayList<>();
                specs.add(Util.obj("value", State.get().specText(p)));
                items.add(Util.obj("thumbnail", MemberState.productImage(p), "name", g.name, "quantity", 1, "specifications", specs));
            }
        }
        List<Object> traces = new ArrayList<>();
        for (MemberState.Trace t : o.traces) {
            traces.add(Util.obj("action", o.trackingNo == null ? "待发货" : "运输中",
                    "acceptStation", t.acceptStation, "acceptTime", Util.dateTime(t.acceptTime)));
        }
        List<Object> result = new ArrayList<>();
        result.add(Util.obj(
                "trackingNo", o.trackingNo,
                "expressName", o.deliveryCorp,
                "items", items,
                "shippingTrack", Util.obj("trackingNo", o.trackingNo, "expressName", o.deliveryCorp,
                        "stateEx", "completed".equals(o.status) ? "已签收" : "运输中", "traces", traces)));
        return Reply.ok("result", result);
    }

    /** Ships a sample order (test hook; as the shop's staff would). */
    static void shipSample(String sn, String deliveryCorp, String trackingNo) {
        MemberState.SampleOrder o = MemberState.sampleOrders.get(sn);
        if (o == null || !"pendingShipment".equals(o.status)) {
            throw new IllegalStateException("no sample order waiting for shipment: " + sn);
        }
        o.status = "shipped";
        o.deliveryCorp = deliveryCorp;
        o.trackingNo = trackingNo;
        MemberState.Trace t = new MemberState.Trace();
        t.acceptStation = "商家已发货，" + deliveryCorp + "运单号：" + trackingNo;
        t.acceptTime = State.now();
        o.traces.add(t);
        MemberState.message(o.memberId, "order", "样衣已发货", "您申请的样衣已发货，" + deliveryCorp + "运单号：" + trackingNo, null);
    }

    /** Sample products the member has not received yet, in the seed's order. */
    private static List<Long> available(State.Member m) {
        Set<Long> taken = new LinkedHashSet<>();
        for (MemberState.SampleOrder o : MemberState.sampleOrders.values()) {
            if (o.memberId == m.id) {
                taken.addAll(o.productIds);
            }
        }
        List<Long> out = new ArrayList<>();
        for (long id : MemberState.sampleProducts) {
            State.Product p = State.get().products.get(id);
            if (p != null && !taken.contains(id) && State.get().goods.containsKey(p.goodsId)
                    && State.get().goods.get(p.goodsId).marketable) {
                out.add(id);
            }
        }
        return out;
    }

    /** The chosen products, each offered as a sample and not received yet by the member. */
    private static List<Long> check(State.Member m, Set<Long> chosen) {
        List<Long> free = available(m);
        for (long id : chosen) {
            if (!MemberState.sampleProducts.contains(id) || !State.get().products.containsKey(id)) {
                throw new Reply.Fail("SAMPLE_NOT_EXIST", "该商品不提供样衣");
            }
            if (!free.contains(id)) {
                throw new Reply.Fail("SAMPLE_RECEIVED", "您已领取过该样衣");
            }
        }
        return new ArrayList<>(chosen);
    }

    private static Map<String, Object> sampleItem(State.Product p) {
        State.Goods g = State.get().goods.get(p.goodsId);
        return Util.obj(
                "productId", p.id,
                "goodsId", g.id,
                "name", g.name + " " + State.get().specText(p),
                "image", MemberState.productImage(p),
                "price", p.price);
    }

    // ------------------------------------------------------------------ scan login

    private static void registerScan(Router r) {
        // the app scanned a PC login QR code: uuid (or ticket / qrCode: the ticket or the QR text)
        r.signed("/v1/login/scan.action", (q, m) -> {
            MemberState.ScanTicket t = ticketOf(q);
            if (!"waiting".equals(t.status) && !("scanned".equals(t.status) && t.memberId == m.id)) {
                throw new Reply.Fail("QR_CODE_USED", "二维码已被使用，请刷新后重新扫描");
            }
            t.status = "scanned";
            t.memberId = m.id;
            return Reply.ok("ticket", t.ticket).put("status", t.status).put("expireDate", t.expireDate);
        });
        // the member confirms (confirm=true, default) or refuses (confirm=false) the PC login
        r.signed("/v1/login/scan/confirm.action", (q, m) -> {
            MemberState.ScanTicket t = ticketOf(q);
            if (!"scanned".equals(t.status) || t.memberId != m.id) {
                throw new Reply.Fail("QR_CODE_NOT_SCANNED", "请先扫描电脑上的二维码");
            }
            if ("false".equalsIgnoreCase(q.str("confirm", "true")) || "0".equals(q.str("confirm", "1"))) {
                t.status = "cancelled";
                return Reply.ok("ticket", t.ticket).put("status", t.status);
            }
            t.status = "confirmed";
            t.token = AccountRoutes.newSession(m).token;
            return Reply.ok("ticket", t.ticket).put("status", t.status);
        });
        // the PC side (test hook): no ticket -> a new one and its QR text; ticket -> its state
        // (with memberId and token once confirmed)
        r.get("/v1/login/scan/ticket.action", q -> {
            String ticket = q.str("ticket", null);
            if (ticket == null) {
                MemberState.ScanTicket t = newTicket();
                return Reply.ok("ticket", t.ticket).put("qrCode", qrText(t)).put("expireDate", t.expireDate);
            }
            MemberState.ScanTicket t = MemberState.scanTickets.get(ticket);
            if (t == null) {
                throw new Reply.Fail("QR_CODE_INVALID", "二维码无效");
            }
            expire(t);
            return Reply.ok("ticket", t.ticket).put("status", t.status)
                    .put("memberId", "confirmed".equals(t.status) ? t.memberId : null)
                    .put("token", t.token);
        });
    }

    /** A new PC login ticket (test hook). */
    static MemberState.ScanTicket newTicket() {
        MemberState.ScanTicket t = new MemberState.ScanTicket();
        t.ticket = UUID.randomUUID().toString().replace("-", "");
        t.createDate = State.now();
        t.expireDate = t.createDate + TICKET_LIFE;
        MemberState.scanTickets.put(t.ticket, t);
        return t;
    }

    /** The text of the ticket's QR code. */
    static String qrText(MemberState.ScanTicket t) {
        return ShopServer.baseUrl() + "/v1/login/scan.action?uuid=" + t.ticket;
    }

    private static final Pattern TICKET_IN_TEXT = Pattern.compile("(?:uuid|ticket)=([0-9a-fA-F]+)");

    private static MemberState.ScanTicket ticketOf(Req q) {
        String v = q.str("uuid", q.str("ticket", q.str("qrCode", q.str("code", null))));
        if (v == null) {
            throw new Reply.Fail("QR_CODE_INVALID", "二维码无效");
        }
        Matcher mt = TICKET_IN_TEXT.matcher(v);
        String ticket = mt.find() ? mt.group(1) : v.trim();
        MemberState.ScanTicket t = MemberState.scanTickets.get(ticket);
        if (t == null) {
            throw new Reply.Fail("QR_CODE_INVALID", "二维码无效");
        }
        expire(t);
        if ("expired".equals(t.status)) {
            throw new Reply.Fail("QR_CODE_EXPIRED", "二维码已过期，请刷新后重新扫描");
        }
        if ("cancelled".equals(t.status) || "confirmed".equals(t.status)) {
            throw new Reply.Fail("QR_CODE_USED", "二维码已被使用，请刷新后重新扫描");
        }
        return t;
    }

    private static void expire(MemberState.ScanTicket t) {
        if (("waiting".equals(t.status) || "scanned".equals(t.status)) && State.now() > t.expireDate) {
            t.status = "expired";
        }
    }
}
