/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Trade domain routes: cart (TradeCart), checkout and order creation (TradeCheckout), orders,
 * logistics and payment (TradeOrders), receivers (TradeAddress), coupons (TradeCoupons) and
 * after-sale (TradeReturns); the domain's memory is TradeState (trade-seed.json).
 */
package server;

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
}
