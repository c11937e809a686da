/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Member domain routes (see /work/tools/SERVER_API.md): favourites and footprints
 * (MemberFavorites), promotion income, withdrawals and invitations (MemberIncome), points and the
 * points mall (MemberPoints), reviews and buy again (MemberOrders), feedback, messages and
 * procurement (MemberService), fashion looks, topics, flash sales, samples and scan login
 * (MemberContent). The domain's state is MemberState, rebuilt from member-seed.json on reset.
 *
 * Test hooks: recordBrowse (what the goods-details view hook does), shipPointOrder, shipSampleOrder,
 * newScanTicket / scanTicketStatus / scanTicketToken (the PC side of the scan login).
 * For the trade domain: sampleOrderTracking (the order tracking of a sample order's sn).
 */
package server;

public final class MemberRoutes {

    private MemberRoutes() {
    }

    public static void register(Router r) {
        r.onReset(MemberState::reset);
        MemberFavorites.register(r);
        MemberIncome.register(r);
        MemberPoints.register(r);
        MemberOrders.register(r);
        MemberService.register(r);
        MemberContent.register(r);
    }

    /** Records a goods-details view of the member (footprints); the goods-details handler calls it. */
    public static void recordBrowse(long memberId, long goodsId) {
        synchronized (ShopServer.LOCK) {
            MemberState.recordBrowse(memberId, goodsId);
        }
    }

    /** Ships a points order as the shop would (status shipped, tracking line, order message). */
    public static void shipPointOrder(String orderSn, String deliveryCorp, String trackingNo) {
        synchronized (ShopServer.LOCK) {
            MemberPoints.ship(orderSn, deliveryCorp, trackingNo);
        }
    }

    /**
     * Tracking of a member's sample order (样衣, sn "S..."), in the order tracking reply's shape
     * (CheckLogisticsListBean), or null when sn is not one: MyColourAdapter opens the order
     * logistics screen (ORDER_TRACKINGINFO_URL, trade's) with a sample order's sn.
     */
    public static Reply sampleOrderTracking(String sn, State.Member m) {
        return MemberContent.sampleTracking(sn, m);
    }

    /** Ships a sample order as the shop would (status shipped, tracking line, order message). */
    public static void shipSampleOrder(String sn, String deliveryCorp, String trackingNo) {
        synchronized (ShopServer.LOCK) {
            MemberContent.shipSample(sn, deliveryCorp, trackingNo);
        }
    }

    /** A new PC login ticket; returns {ticket, QR text}. */
    public static String[] newScanTicket() {
        synchronized (ShopServer.LOCK) {
            MemberState.ScanTicket t = MemberContent.newTicket();
            return new String[]{t.ticket, MemberContent.qrText(t)};
        }
    }

    /** State of a PC login ticket: waiting, scanned, confirmed, cancelled, expired; null unknown. */
    public static String scanTicketStatus(String ticket) {
        synchronized (ShopServer.LOCK) {
            MemberState.ScanTicket t = MemberState.scanTickets.get(ticket);
            return t == null ? null : t.status;
        }
    }

    /** The session token the PC got from a confirmed ticket, else null. */
    public static String scanTicketToken(String ticket) {
        synchronized (ShopServer.LOCK) {
            MemberState.ScanTicket t = MemberState.scanTickets.get(ticket);
            return t == null ? null : t.token;
        }
    }
}
