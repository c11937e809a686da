/*
 * Test helper: reads what the server replacement issued and received, and stands in for the
 * shop's back office and the payment service, which the replacement does not rebuild. It lies in
 * package server to reach the replacement's state (ShopTestRunner keeps server.* outside
 * Robolectric's sandboxes, so tests and app share it); no route, stand-in or app class reaches it.
 */
package server;

import java.util.ArrayList;
import java.util.List;

public final class TestHooks {

    private TestHooks() {
    }

    /** Code of the last image captcha issued, or null (there is no OCR). */
    public static String lastCaptchaCode() {
        synchronized (ShopServer.LOCK) {
            return State.get().lastCaptcha;
        }
    }

    /** Last SMS code issued to this phone (any purpose), or null (no SMS is sent). */
    public static String lastSmsCode(String phone) {
        synchronized (ShopServer.LOCK) {
            State.Sms last = null;
            for (State.Sms s : State.get().sms.values()) {
                if (s.phone.equals(phone) && (last == null || s.sent >= last.sent)) {
                    last = s;
                }
            }
            return last == null ? null : last.code;
        }
    }

    /** "METHOD /path" of the requests since the last reset, oldest first. */
    public static List<String> calls() {
        synchronized (ShopServer.LOCK) {
            return new ArrayList<>(ShopServer.CALLS);
        }
    }

    /**
     * The payment service reports the order paid (pendingPayment, unexpired -> pendingShipment;
     * the payment check then answers paid "true"). False when the order cannot be paid.
     */
    public static boolean markPaid(String orderSn) {
        synchronized (ShopServer.LOCK) {
            TradeState.Order o = TradeState.orders.get(orderSn);
            if (o == null || !"pendingPayment".equals(o.status) || o.expired()) {
                return false;
            }
            o.status = "pendingShipment";
            o.paidDate = State.now();
            return true;
        }
    }

    /**
     * The shop ships a paid order (pendingShipment -> shipped) in one package with a tracking
     * number and a first trace; returns the tracking number, or null when it cannot ship.
     */
    public static String ship(String orderSn) {
        synchronized (ShopServer.LOCK) {
            TradeState.Order o = TradeState.orders.get(orderSn);
            if (o == null || !"pendingShipment".equals(o.status)) {
                return null;
            }
            return TradeOrders.ship(o, State.now()).trackingNo;
        }
    }

    /**
     * The merchant moves an after-sale application one step on (the progress TradeReturns
     * describes); false when there is none to make.
     */
    public static boolean advanceReturn(long returnsId) {
        synchronized (ShopServer.LOCK) {
            TradeState.Returns r = TradeState.returns.get(returnsId);
            if (r == null || r.canceled) {
                return false;
            }
            String next;
            String text;
            if ("refundsGoods".equals(r.type)) {
                TradeState.OrderItem i = TradeReturns.item(r);
                if ("reply".equals(r.status)) {
                    next = "refund";
                    text = "商家已同意退款，正在退款";
                    i.refundsGoodsStatus = 1;
                } else if ("refund".equals(r.status)) {
                    next = "finish";
                    text = "退款已成功，感谢您的支持";
                    i.refundsGoodsStatus = 2;
                } else {
                    return false;
                }
            } else {
                boolean exchange = "changeGoods".equals(r.type);
                switch (r.status) {
                    case "reply":
                        next = "accept";
                        text = "商家已受理并正在跟进";
                        break;
                    case "accept":
                        next = "confirm";
                        text = "商家已同意申请，请您寄回商品并填写物流信息";
                        break;
                    case "confirm":
                        next = "wait";
                        text = "商家正等待收件";
                        break;
                    case "wait":
                        next = "receive";
                        text = "商家已收到您寄回的商品，正在验货";
                        break;
                    case "receive":
                        next = exchange ? "resend" : "refund";
                        text = exchange ? "商家已重新发货，请注意查收" : "商家已确定退款，请稍等";
                        break;
                    case "refund":
                        next = "finish";
                        text = "退款已成功，感谢您的支持";
                        break;
                    case "resend":
                        next = "finish";
                        text = "换货已完成";
                        break;
                    default:
                        return false;
                }
            }
            r.status = next;
            TradeReturns.log(r, "商家", text);
            return true;
        }
    }

    /** The id of the member's newest after-sale application, or -1. */
    public static long lastReturnsId(long memberId) {
        synchronized (ShopServer.LOCK) {
            long id = -1;
            for (TradeState.Returns r : TradeState.returns.values()) {
                if (r.memberId == memberId) {
                    id = r.id;
                }
            }
            return id;
        }
    }

    /**
     * The member orders one SKU as at checkout (to the default receiver, no coupon; the stock is
     * taken) and the order waits for payment; returns its sn.
     */
    public static String placeOrder(long memberId, long productId, int quantity) {
        synchronized (ShopServer.LOCK) {
            State.Member m = State.get().members.get(memberId);
            TradeState.Receiver receiver = null;
            for (TradeState.Receiver r : TradeState.receiversOf(memberId)) {
                if (receiver == null || r.isDefault) {
                    receiver = r;
                }
            }
            List<TradeCheckout.Line> lines = new ArrayList<>();
            lines.add(new TradeCheckout.Line(State.get().productOrFail(productId), quantity));
            TradeCheckout.Calc calc = TradeCheckout.calculate(m, lines, new ArrayList<>());
            return TradeCheckout.place(m, calc, receiver, "").sn;
        }
    }

    /** The sn of the member's newest order, or null. */
    public static String lastOrderSn(long memberId) {
        synchronized (ShopServer.LOCK) {
            String sn = null;
            for (TradeState.Order o : TradeState.orders.values()) {
                if (o.memberId == memberId) {
                    sn = o.sn;
                }
            }
            return sn;
        }
    }
}
