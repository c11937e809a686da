/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Trade domain routes: cart (TradeCart), checkout and order creation (TradeCheckout), orders,
 * logistics and payment (TradeOrders), receivers (TradeAddress), coupons (TradeCoupons) and
 * after-sale (TradeReturns); the domain's memory is TradeState (trade-seed.json).
 *
 * The static *ForTest methods stand in for the shop's back office and the payment service. They
 * are for tests only: nothing in the server calls them and no endpoint reaches them.
 */
package server;

import java.util.ArrayList;
import java.util.List;

public final class TradeRoutes {

    private TradeRoutes() {
    }

    public static void register(Router r) {
        TradeCart.register(r);
        TradeCheckout.register(r);
        TradeOrders.register(r);
        TradeAddress.register(r);
        TradeCoupons.register(r);
        TradeReturns.register(r);
        r.onReset(TradeState::reset);
    }

    // ---------------------------------------------------------------- test-only hooks

    /**
     * Test only: the payment service reports the order paid (pendingPayment, unexpired ->
     * pendingShipment; the payment check then answers paid "true"). False when the order cannot
     * be paid.
     */
    public static boolean markPaidForTest(String orderSn) {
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
     * Test only: the shop ships a paid order (pendingShipment -> shipped) in one package with a
     * tracking number and a first trace; returns the tracking number, or null when it cannot ship.
     */
    public static String shipForTest(String orderSn) {
        synchronized (ShopServer.LOCK) {
            TradeState.Order o = TradeState.orders.get(orderSn);
            if (o == null || !"pendingShipment".equals(o.status)) {
                return null;
            }
            return TradeOrders.ship(o, State.now()).trackingNo;
        }
    }

    /** Test only: adds a tracking line to the order's last package; delivered marks it signed for. */
    public static boolean addTraceForTest(String orderSn, String station, boolean delivered) {
        synchronized (ShopServer.LOCK) {
            TradeState.Order o = TradeState.orders.get(orderSn);
            if (o == null || o.packages.isEmpty()) {
                return false;
            }
            TradeState.Pkg p = o.packages.get(o.packages.size() - 1);
            TradeOrders.trace(p, delivered ? "签收" : "运输中", station, State.now());
            if (delivered) {
                p.stateEx = "已签收";
            }
            return true;
        }
    }

    /** Test only: moves an after-sale application one merchant step on (see TradeReturns). */
    public static boolean advanceReturnForTest(long returnsId) {
        synchronized (ShopServer.LOCK) {
            return TradeReturns.advance(returnsId);
        }
    }

    /** Test only: the merchant refuses an after-sale application. */
    public static boolean refuseReturnForTest(long returnsId, String reason) {
        synchronized (ShopServer.LOCK) {
            return TradeReturns.refuse(returnsId, reason);
        }
    }

    /** Test only: the id of the member's newest after-sale application, or -1. */
    public static long lastReturnsIdForTest(long memberId) {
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
     * Test only: the member orders one SKU as at checkout (to the default receiver, no coupon; the
     * stock is taken) and the order waits for payment; returns its sn.
     */
    public static String placeOrderForTest(long memberId, long productId, int quantity) {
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

    /** Test only: the sn of the member's newest order, or null. */
    public static String lastOrderSnForTest(long memberId) {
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
