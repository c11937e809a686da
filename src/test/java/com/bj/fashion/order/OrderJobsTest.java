/*
 * Orders by state, order details and their actions, logistics, tried from the Me
 * tab as a member would, against the server replacement's orders of member 1001 (trade-seed.json:
 * one completed, one shipped and one waiting for shipment). New unpaid orders are placed with the
 * server's test hook, as checkout would place them.
 */
package com.bj.fashion.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.AppTestCase;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.bean.Responses.AllOrderBean;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.me.activity.CheckPointLogisticsActvitiy;
import com.bj.fashion.ui.me.activity.RedeemPointsActivity;
import com.bj.fashion.ui.order.activity.BjOrderPayActivity;
import com.bj.fashion.ui.order.activity.CheckLogisticsActvitiy;
import com.bj.fashion.ui.order.activity.OrderStateDetailsActivity;
import com.bj.fashion.ui.order.activity.OrderdetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.State;
import server.TradeState;
import server.TestHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The tests run against the server's orders of member 1001, opening the order screens from the Me
 * tab or directly by page. Waits check the lists and details against TradeState. The static
 * helpers are shared with AfterSaleJobsTest.
 */
public class OrderJobsTest extends AppTestCase {

    /**
     * These are the seeded orders' numbers. The 全部 page lists them in the order TO_SHIP, SHIPPED,
     * COMPLETED.
     */
    static final String COMPLETED = "202405101030001001";
    static final String SHIPPED = "202405181415001002";
    static final String TO_SHIP = "202405190900001003";
    /** A SKU in stock (goods 101, white M). */
    static final long SKU = 10102;

    // ---------------------------------------------------------------- moves shared by the tests

    /** Taps one of the Me tab's order entries. */
    static OrderdetailsActivity openOrders(int entryId) {
        // The test starts from the main screen's Me tab and taps the given entry, and next(...)
        // picks up the order screen that the tap started.
        MainActivity main = meTab(PHONE);
        main.findViewById(entryId).performClick();
        return next(main, OrderdetailsActivity.class);
    }

    /** OrderdetailsActivity as the Me tab's order entries open it ("postion": its page). */
    static OrderdetailsActivity orders(int postion) {
        signIn(PHONE, PASSWORD);
        // The extra key is spelled "postion", as the screen reads it. Its value selects the page
        // shown first.
        return start(OrderdetailsActivity.class, new Intent(App.getContext(), OrderdetailsActivity.class).putExtra("postion", postion));
    }

    /** The root view of one order page (0 全部 1 待付款 2 待发货 3 待收货 4 已取消 5 已完成). */
    static View page(OrderdetailsActivity orders, int index) {
        ViewPager pager = orders.findViewById(R.id.order_details);
        // As with the after-sale tabs, the page view is found through the adapter's getItem, so it
        // must be the fragment the pager is showing.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The order numbers a page's list holds, in list order. */
    static List<String> sns(View page) {
        ListView list = page.findViewById(R.id.all_order_list);
        List<String> out = new ArrayList<>();
        // The adapter is checked on every pass, so a list with no adapter yet gives an empty
        // result instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((AllOrderBean.ResponseBean.ResultListBean) list.getAdapter().getItem(i)).getSn());
        }
        return out;
    }

    static void waitForOrders(View page, List<String> expected) {
        // An empty expectation also needs the 暂无数据 placeholder. A page that has not loaded yet,
        // whose list is also empty, is therefore not taken for an empty result.
        waitUntil("orders " + expected, () -> sns(page).equals(expected)
                && (!expected.isEmpty() || texts(page).contains("暂无数据")));
    }

    /** The first row of a page's list. */
    static View firstRow(View page) {
        ListView list = page.findViewById(R.id.all_order_list);
        // This is the first laid-out row, which is null until the list has laid out its rows.
        return list.getChildAt(0);
    }

    /** Taps the goods of a list row, which opens the order's details. */
    static ActivityController<OrderStateDetailsActivity> openDetails(OrderdetailsActivity orders, View row) {
        ListView goods = row.findViewById(R.id.goods_list);
        // The click goes to the row's nested goods list, not to the row.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        return nextController(orders, OrderStateDetailsActivity.class);
    }

    /** Like next(...), keeping the controller so the screen can be paused and resumed. */
    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
        // The test fails if no activity was started or if one of another class was. setup() takes
        // the new activity through create, start and resume, so the returned controller can pause
        // and resume it later.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Taps the visible view showing exactly this text under root. */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            // The failure message lists every text under root, so a wrong label shows what the
            // screen offered instead.
            fail("no \"" + text + "\" in " + texts(root));
        }
        v.performClick();
    }

    /** Taps a button of the dialog shown last. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing, so a dialog that was already dismissed is not
        // clicked.
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        click(dialog.getWindow().getDecorView(), text);
    }

    /** Drags a page's pull-to-refresh list with a finger: down to refresh, up to load more. */
    static void pull(View page, boolean down) {
        View layout = page.findViewById(R.id.refresh_view);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The drag starts 10 px inside the edge it pulls from.
        float y = down ? 10 : layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Thirty moves of 30 px, 10 ms apart, and a release at 400 ms make a 900 px drag. A down
        // pull from y = 10 ends at y = 910.
        for (int i = 1; i <= 30; i++) {
            y += down ? 30 : -30;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Drags the list again and again (at most 20 times) until the condition holds. */
    static void dragUntil(View page, boolean down, java.util.function.BooleanSupplier condition) {
        // The condition is checked before each pull, so nothing is dragged when it already holds.
        // After at most 20 pulls, each followed by a 200 ms settle, it is asserted.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            pull(page, down);
            settle(200);
        }
        assertTrue("the list did not load", condition.getAsBoolean());
    }

    static String toast() {
        // This is the latest toast, which may be left over from an earlier step, so the tests wait
        // for an exact text.
        return ShadowToast.getTextOfLatestToast();
    }

    static TradeState.Order order(String sn) {
        // The order map is read under the server's lock, which the server's handlers are expected
        // to hold while they change it.
        synchronized (server.ShopServer.LOCK) {
            return TradeState.orders.get(sn);
        }
    }

    // ---------------------------------------------------------------- orders by state

    @Test
    public void ordersByState() {
        OrderdetailsActivity orders = openOrders(R.id.shipped_status);
        // 已发货 opens the 待收货 page
        assertEquals(3, ((ViewPager) orders.findViewById(R.id.order_details)).getCurrentItem());
        // Each page's list is waited for in turn, and the empty pages must also show their
        // placeholder.
        waitForOrders(page(orders, 0), Arrays.asList(TO_SHIP, SHIPPED, COMPLETED));
        waitForOrders(page(orders, 1), Collections.emptyList());
        waitForOrders(page(orders, 2), Collections.singletonList(TO_SHIP));
        waitForOrders(page(orders, 3), Collections.singletonList(SHIPPED));
        waitForOrders(page(orders, 4), Collections.emptyList());
        waitForOrders(page(orders, 5), Collections.singletonList(COMPLETED));
        assertTrue(texts(page(orders, 3)).contains("等待收货 | 男士纯棉短袖T恤"));
        assertTrue(texts(page(orders, 3)).contains("查看物流 | 确认收货"));
    }

    @Test
    public void ordersPageByTenAndPullToRefresh() {
        List<String> placed = new ArrayList<>();
        // Each new order is inserted at the front, so placed runs newest first, as the list shows
        // orders. Eleven orders are one more than a first page of 10.
        for (int i = 0; i < 11; i++) {
            placed.add(0, TestHooks.placeOrder(1001, SKU, 1));
        }
        OrderdetailsActivity orders = orders(1);
        View unpaid = page(orders, 1);
        // The first page holds the ten newest orders. The oldest one placed comes only with the
        // next page.
        waitForOrders(unpaid, placed.subList(0, 10));
        assertTrue(texts(unpaid).contains("等待付款"));

        // the finger first scrolls the list to its end, then pulls it up
        dragUntil(unpaid, false, () -> sns(unpaid).equals(placed));
        // A further pull past the eleventh order gets the end-of-data toast and adds nothing.
        dragUntil(unpaid, false, () -> "没有更多数据了".equals(toast()));
        assertEquals(placed, sns(unpaid));

        String newest = TestHooks.placeOrder(1001, SKU, 1);
        // The down pull reloads the first page, which is back to 10 rows and now starts with the
        // order placed after loading.
        dragUntil(unpaid, true, () -> sns(unpaid).size() == 10 && sns(unpaid).get(0).equals(newest));
    }

    // ---------------------------------------------------------------- order details and actions

    @Test
    public void cancelThenDeleteInOrderDetails() {
        // Two units are taken from stock when the order is placed. Stock is read after placing, so
        // cancelling must bring it back to that value plus 2.
        String sn = TestHooks.placeOrder(1001, SKU, 2);
        int stock = State.get().products.get(SKU).stock;
        OrderdetailsActivity orders = openOrders(R.id.pending_payment_status);
        waitForOrders(page(orders, 1), Collections.singletonList(sn));
        OrderStateDetailsActivity details = openDetails(orders, firstRow(page(orders, 1))).get();
        waitForText(details, "等待付款");
        assertTrue(texts(details).contains(sn));
        assertTrue(texts(details).contains("取消订单 | 付款"));

        click(details.getWindow().getDecorView(), "取消订单");
        assertTrue(dialogTexts().contains("确定取消订单?"));
        clickInDialog("确定");
        waitForText(details, "已取消");
        assertEquals("canceled", order(sn).status);
        assertEquals(stock + 2, State.get().products.get(SKU).stock);
        // After the cancel, no text on the screen contains 付款, so the pay button is gone.
        assertFalse(texts(details).contains("付款"));

        click(details.getWindow().getDecorView(), "删除订单");
        assertTrue(dialogTexts().contains("是否确认删除订单？"));
        clickInDialog("确定");
        waitUntil("the details closed", details::isFinishing);
        assertTrue(order(sn).deleted);
        // the lists reload (RefreshOrderUIEvent): the order is gone from 已取消 and 全部
        waitForOrders(page(orders, 0), Arrays.asList(TO_SHIP, SHIPPED, COMPLETED));
        waitForOrders(page(orders, 4), Collections.emptyList());
    }

    @Test
    public void payShipAndConfirmReceipt() {
        String sn = TestHooks.placeOrder(1001, SKU, 1);
        long points = State.get().members.get(1001L).points;
        OrderdetailsActivity orders = orders(1);
        waitForOrders(page(orders, 1), Collections.singletonList(sn));
        ActivityController<OrderStateDetailsActivity> controller = openDetails(orders, firstRow(page(orders, 1)));
        OrderStateDetailsActivity details = controller.get();
        waitForText(details, "付款");

        click(details.getWindow().getDecorView(), "付款");
        // The pay screen is only checked for the order number it receives and is never run. The
        // server hook marks the order paid in its place.
        Intent pay = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(BjOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(sn, pay.getStringExtra("orderSn"));
        assertTrue(TestHooks.markPaid(sn));
        // Pausing and resuming the details is what makes them show the new state after the hook
        // changed it.
        controller.pause().resume();
        waitForText(details, "等待发货");
        assertTrue(texts(details).contains("取消并退款"));

        // The hook ships the order and returns its tracking number. That number is only checked to
        // be non-null, because the logistics screen is not opened.
        String trackingNo = TestHooks.ship(sn);
        controller.pause().resume();
        waitForText(details, "等待收货");
        click(details.getWindow().getDecorView(), "查看物流");
        Intent logistics = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(CheckLogisticsActvitiy.class.getName(), logistics.getComponent().getClassName());
        assertEquals(sn, logistics.getStringExtra("orderSn"));
        assertNotNull(trackingNo);

        click(details.getWindow().getDecorView(), "确认收货");
        assertTrue(dialogTexts().contains("是否确认收货并查收积分？"));
        clickInDialog("确定");
        // The points credited are read from the order, so the dialog text and the member's new
        // balance can be compared with it.
        int credited = order(sn).point;
        waitUntil("the points dialog", () -> dialogTexts().contains("你有" + credited + "积分到账啦!"));
        assertEquals("completed", order(sn).status);
        assertEquals(points + credited, State.get().members.get(1001L).points);
        // The points dialog's own confirm button closes it, and after that the details show the
        // completed state.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitForText(details, "交易成功");
        assertTrue(texts(details).contains("删除订单"));
    }

    @Test
    public void confirmReceiptFromTheList() {
        OrderdetailsActivity orders = orders(3);
        View shipped = page(orders, 3);
        waitForOrders(shipped, Collections.singletonList(SHIPPED));
        // The row's own 确认收货 button is tapped, which confirms without opening the details.
        click(firstRow(shipped), "确认收货");
        clickInDialog("确定");
        waitUntil("the points dialog", () -> dialogTexts().contains("积分到账啦"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitForOrders(shipped, Collections.emptyList());
        // Once confirmed, the order leaves 待收货 and appears on 已完成 ahead of the seeded completed
        // order.
        waitForOrders(page(orders, 5), Arrays.asList(SHIPPED, COMPLETED));
        assertEquals("completed", order(SHIPPED).status);
    }

    @Test
    public void cancelRefusedOnceShipped() {
        OrderdetailsActivity orders = orders(2);
        View toShip = page(orders, 2);
        waitForOrders(toShip, Collections.singletonList(TO_SHIP));
        OrderStateDetailsActivity details = openDetails(orders, firstRow(toShip)).get();
        waitForText(details, "取消并退款");
        click(details.getWindow().getDecorView(), "取消并退款");
        // The order is shipped after the confirm dialog opens but before 确定 is tapped, so the
        // cancel reaches the server after the state has changed and is refused.
        assertNotNull(TestHooks.ship(TO_SHIP));
        clickInDialog("确定");
        waitUntil("the refusal", () -> "当前订单状态不能取消".equals(toast()));
        assertEquals("shipped", order(TO_SHIP).status);
    }

    // ---------------------------------------------------------------- logistics

    @Test
    public void logisticsTrailNewestFirst() {
        OrderdetailsActivity orders = openOrders(R.id.shipped_status);
        View shipped = page(orders, 3);
        waitForOrders(shipped, Collections.singletonList(SHIPPED));
        click(firstRow(shipped), "查看物流");
        CheckLogisticsActvitiy logistics = next(orders, CheckLogisticsActvitiy.class);
        // The tracking number of the order's first package is the text the logistics screen is
        // expected to show.
        String trackingNo = order(SHIPPED).packages.get(0).trackingNo;
        waitForText(logistics, trackingNo);
        assertTrue(texts(logistics).contains("男士纯棉短袖T恤"));

        // Tapping the tracking number opens a dialog that lists that package's trail.
        click(logistics.getWindow().getDecorView(), trackingNo);
        // the dialog's first lines: the newest trace first
        waitUntil("the trail", () -> dialogTexts().contains("已发出"));
        String trail = dialogTexts();
        int arrived = trail.indexOf("【广州转运中心】已到达");
        // The 广州 arrival line must appear in the text before the 杭州 departure line. The trail
        // string is the message if the check fails.
        assertTrue(trail, arrived >= 0 && arrived < trail.indexOf("【杭州转运中心】已发出"));
    }

    @Test
    public void pointsOrderLogistics() {
        // Me → 我的积分 → 查看明细 opens the exchange records
        signIn(PHONE, PASSWORD);
        // Exchange records are started directly after signing in, and the test waits for a known
        // exchange order number to appear.
        RedeemPointsActivity records = start(RedeemPointsActivity.class);
        waitForText(records, "P202404081200003001");
        records.findViewById(R.id.check_logistics_info).performClick();
        CheckPointLogisticsActvitiy logistics = next(records, CheckPointLogisticsActvitiy.class);
        waitForText(logistics, "已签收");
        String trail = texts(logistics);
        // The signed-for line must come before the submitted line, so the points trail is also
        // newest first.
        assertTrue(trail, trail.indexOf("已签收") < trail.indexOf("您的兑换订单已提交"));
    }
}
