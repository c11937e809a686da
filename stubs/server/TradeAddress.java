/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * The member's receivers (shipping addresses): list (ShippingAddressBean), add, edit, set
 * default, delete. A member's first address becomes the default; deleting the default makes the
 * newest remaining one the default. Empty consignee, phone or address is refused.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TradeAddress {

    private TradeAddress() {
    }

    static void register(Router r) {
        r.signed("/v1/member/receiver/list.action", TradeAddress::list);
        r.signed("/v1/member/receiver/add.action", TradeAddress::add);
        r.signed("/v1/member/receiver/edit.action", TradeAddress::edit);
        r.signed("/v1/member/receiver/setDefault.action", TradeAddress::setDefault);
        r.signed("/v1/member/receiver/delete.action", TradeAddress::delete);
    }

    /** "广东省广州市天河区" from an area id and its parents ("" when unknown). */
    static String areaPath(long areaId) {
        State s = State.get();
        StringBuilder sb = new StringBuilder();
        State.Area a = s.areas.get(areaId);
        String below = null;
        for (int guard = 0; a != null && guard < 10; guard++) {
            if (!a.name.equals(below)) {
                // a municipality is its own city: 上海市上海市 shows once
                sb.insert(0, a.name);
            }
            below = a.name;
            a = a.parentId == 0 ? null : s.areas.get(a.parentId);
        }
        return sb.toString();
    }

    static Map<String, Object> entry(TradeState.Receiver r) {
        return Util.obj(
                "receiverId", r.id,
                "consignee", r.consignee,
                "phone", r.phone,
                "areaId", r.areaId,
                "areaName", r.areaName,
                "address", r.address,
                "zipCode", r.zipCode,
                "default", r.isDefault,
                "isDefault", r.isDefault);
    }

    /** The default receiver first, then newest first. */
    static List<TradeState.Receiver> sorted(long memberId) {
        List<TradeState.Receiver> out = new ArrayList<>();
        for (TradeState.Receiver r : TradeState.receiversOf(memberId)) {
            out.add(0, r);
        }
        for (int i = 1; i < out.size(); i++) {
            if (out.get(i).isDefault) {
                out.add(0, out.remove(i));
            }
        }
        return out;
    }

    static Reply list(Req q, State.Member m) {
        List<TradeState.Receiver> all = sorted(m.id);
        int size = q.size(20);
        List<Map<String, Object>> list = new ArrayList<>();
        for (TradeState.Receiver r : Util.page(all, q.page(), size)) {
            list.add(entry(r));
        }
        return Reply.ok().put("list", list).put("total", all.size()).put("totalPages", Util.pages(all.size(), size));
    }

    private static TradeState.Receiver mine(Req q, State.Member m) {
        TradeState.Receiver r = TradeState.receivers.get(q.requiredLong("receiverId"));
        if (r == null || r.memberId != m.id) {
            throw new Reply.Fail("RECEIVER_NOT_EXIST", "收货地址不存在");
        }
        return r;
    }

    private static String first(Req q, String... names) {
        for (String n : names) {
            String v = q.str(n, null);
            if (v != null) {
                return v.trim();
            }
        }
        return null;
    }

    /** Reads and checks the form (consignee, phone, areaId/areaName, address, zipCode, isDefault). */
    private static void fill(Req q, TradeState.Receiver r) {
        String consignee = first(q, "consignee", "name");
        String phone = first(q, "phone", "mobile");
        String address = first(q, "address", "detailAddress");
        if (consignee == null || consignee.isEmpty()) {
            throw new Reply.Fail("CONSIGNEE_EMPTY", "请填写收货人姓名");
        }
        if (phone == null || phone.isEmpty()) {
            throw new Reply.Fail("PHONE_EMPTY", "请填写联系电话");
        }
        if (!Util.isPhone(phone)) {
            throw new Reply.Fail("PHONE_ERROR", "请填写正确的手机号码");
        }
        if (address == null || address.isEmpty()) {
            throw new Reply.Fail("ADDRESS_EMPTY", "请填写详细地址");
        }
        long areaId = q.lng("areaId", 0);
        String areaName = first(q, "areaName");
        if (areaId != 0 && State.get().areas.containsKey(areaId)) {
            areaName = areaPath(areaId);
        } else if (areaId != 0) {
            throw new Reply.Fail("AREA_NOT_EXIST", "所在地区不存在");
        }
        if (areaName == null || areaName.isEmpty()) {
            throw new Reply.Fail("AREA_EMPTY", "请选择所在地区");
        }
        r.consignee = consignee;
        r.phone = phone;
        r.address = address;
        r.areaId = areaId;
        r.areaName = areaName;
        r.zipCode = first(q, "zipCode");
    }

    private static boolean wantsDefault(Req q) {
        String v = q.str("isDefault", q.str("default", q.str("defaultX", "false")));
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    private static void makeDefault(TradeState.Receiver r) {
        for (TradeState.Receiver o : TradeState.receiversOf(r.memberId)) {
            o.isDefault = o == r;
        }
    }

    static Reply add(Req q, State.Member m) {
        TradeState.Receiver r = new TradeState.Receiver();
        fill(q, r);
        r.id = State.get().nextId();
        r.memberId = m.id;
        r.createDate = State.now();
        boolean first = TradeState.receiversOf(m.id).isEmpty();
        TradeState.receivers.put(r.id, r);
        if (first || wantsDefault(q)) {
            makeDefault(r);
        }
        return Reply.ok().put("receiverId", r.id).put("receiver", entry(r));
    }

    static Reply edit(Req q, State.Member m) {
        TradeState.Receiver r = mine(q, m);
        TradeState.Receiver form = new TradeState.Receiver();
        fill(q, form);
        r.consignee = form.consignee;
        r.phone = form.phone;
        r.address = form.address;
        r.areaId = form.areaId;
        r.areaName = form.areaName;
        r.zipCode = form.zipCode;
        if (wantsDefault(q)) {
            makeDefault(r);
        }
        return Reply.ok().put("receiverId", r.id).put("receiver", entry(r));
    }

    static Reply setDefault(Req q, State.Member m) {
        makeDefault(mine(q, m));
        return Reply.ok();
    }

    static Reply delete(Req q, State.Member m) {
        TradeState.Receiver r = mine(q, m);
        TradeState.receivers.remove(r.id);
        if (r.isDefault) {
            List<TradeState.Receiver> left = TradeState.receiversOf(m.id);
            if (!left.isEmpty()) {
                makeDefault(left.get(left.size() - 1));
            }
        }
        return Reply.ok();
    }
}
