/*
 * The cart (Cart tab and CartShoppingActivity3), checkout, coupons at checkout and
 * paying, each through the app's screens against the server replacement.
 */
package com.bj.fashion.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bj.fashion.AppTestCase;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.bean.Responses.CartListBean2;
import com.bj.fashion.bean.Responses.ScanSubmitOrdersBean;
import com.bj.fashion.bean.Responses.SubmitOrdersBean;
import com.bj.fashion.ui.cart.activitys.CartSelectCouponActivity;
import com.bj.fashion.ui.cart.activitys.CartShoppingActivity3;
import com.bj.fashion.ui.cart.activitys.CartSubmitOrdersActivity;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.SimpleCaptureActivity;
import com.bj.fashion.ui.main.fragment.BjCartFragment;
import com.bj.fashion.ui.me.activity.SubmitOrderAddressActivity;
import com.bj.fashion.ui.order.activity.BjOrderPayActivity;
import com.bj.fashion.ui.order.activity.OrderStateDetailsActivity;
import com.bj.fashion.ui.order.activity.OrderdetailsActivity;
import com.bj.fashion.ui.order.activity.PaymentSuccessActivity;
import com.bj.fashion.ui.order.activity.ScanSelectCouponActivity;
import com.bj.fashion.ui.order.activity.SelectCouponActivity;
import com.bj.fashion.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.CommonRoutes;
import server.State;
import server.TradeState;
import server.TestHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the shopping cart, checkout, checkout coupons and payment end to end through real
 * activities under Robolectric, against an in-process server whose state (State and TradeState)
 * the tests read and edit directly. Most tests sign in, open a screen, click its views, then wait
 * on the server state and the visible texts together, because requests finish asynchronously. The
 * quantity tests depend on the stepper's delayed send, so they let time pass before and after
 * counting edit requests. Private helpers open checkout in its two ways (from the cart, or by
 * buying now from goods details), reach the pay screen, and look up cart items, orders and list
 * rows for member 1001.
 */
public class CartJobsTest extends AppTestCase {

    /** 13800138000: cart 碎花雪纺连衣裙 粉色 M x1 (10902, newest) and 纯棉圆领短袖T恤 白色 M x2 (10102). */
    private static final long MEMBER = 1001;

    // ---------------------------------------------------------------- cart

    @Test
    public void cartTabSelectsChangesQuantityAndSpecMovesAndDeletes() {
        signIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_shoppingcart).performClick();
        View cart = cartView(main);
        // The tab loads asynchronously, so the item count is awaited first. 317.00 is the dress at
        // 199 plus two T-shirts at 59 each (199 + 118).
        waitForText(main, "共2件宝贝");
        assertTrue(texts(cart).contains("317.00"));

        row(cart, 0).findViewById(R.id.item_cb).performClick();
        // The wait checks the server's selected flag and the recomputed total together. Without
        // the dress, only the T-shirts are left: 2 x 59 = 118.00.
        waitUntil("the dress unselected", () -> !item(10902).selected && texts(cart).contains("118.00"));

        // the stepper sends the last value after a 300 ms pause
        pass(400);
        row(cart, 1).findViewById(R.id.btnIncrease).performClick();
        pass(400);
        // After one + on the T-shirt row, the server should hold 3 and the total becomes 3 x 59 =
        // 177.00, with the dress still unselected.
        waitUntil("quantity 3", () -> item(10102).quantity == 3 && texts(cart).contains("177.00"));

        row(cart, 1).findViewById(R.id.attr_layout).performClick();
        waitUntil("the spec dialog", () -> dialogTexts().contains("尺码"));
        Dialog sku = ShadowDialog.getLatestDialog();
        find(sku.getWindow().getDecorView(), "L").performClick();
        sku.findViewById(R.id.sku_confirm_btn).performClick();
        // Choosing size L replaces product 10102 with 10103 and keeps the quantity of 3. The null
        // check comes first because item returns null until the new line exists.
        waitUntil("white L in the cart", () -> item(10103) != null && item(10103).quantity == 3 && texts(cart).contains("白色:L"));

        // the swipe menu: 关注 moves the T-shirt to the favourites, 删除 asks first
        row(cart, 1).findViewById(R.id.ll_focus).performClick();
        // Moving the T-shirt leaves one cart line, and goods 101 appears among the favourites,
        // keyed by goods id rather than product id.
        waitUntil("moved to favourites", () -> TradeState.cartOf(MEMBER).size() == 1
                && TradeState.favoritesOf(MEMBER).containsKey(101L) && texts(cart).contains("共1件宝贝"));
        assertEquals("成功加入选中商品到关注", ShadowToast.getTextOfLatestToast());
        row(cart, 0).findViewById(R.id.ll_delete).performClick();
        // Deleting opens a confirm dialog before anything is sent; the test answers it with the
        // dialog's 确定 button.
        assertTrue(dialogTexts().contains("是否删除该商品多个规格？"));
        clickDialogButton("确定");
        // Success means the server cart is empty and the empty-state image is both present and
        // shown. The null check guards a layout that has not inflated yet.
        waitUntil("the empty cart", () -> TradeState.cartOf(MEMBER).isEmpty()
                && cart.findViewById(R.id.empty_retry_img) != null && cart.findViewById(R.id.empty_retry_img).isShown());
        assertFalse(texts(cart).contains("碎花雪纺连衣裙"));
    }

    @Test
    public void cartQuantityStaysBetweenOneAndStock() {
        signIn(PHONE, PASSWORD);
        // The T-shirt's stock is set to 2, equal to its cart quantity, so the next + on that row
        // asks for more than is in stock.
        State.get().products.get(10102L).stock = 2;
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_shoppingcart).performClick();
        View cart = cartView(main);
        waitForText(main, "共2件宝贝");
        pass(400);
        // The baseline is taken only after the 400 ms pause, so that no send still pending from
        // loading is counted later.
        int edits = editCalls();
        // below one: the dress (1) cannot go lower, nothing is sent
        row(cart, 0).findViewById(R.id.btnDecrease).performClick();
        pass(400);
        settle(300);
        // An unchanged count shows that − at quantity 1 sent no request at all, not that a request
        // was refused.
        assertEquals(edits, editCalls());
        assertEquals(1, item(10902).quantity);
        // over stock: the server refuses 3 of 2, keeps 2, and the total stays
        row(cart, 1).findViewById(R.id.btnIncrease).performClick();
        pass(400);
        // Exactly one edit request is awaited; the server refuses it, so the stored quantity stays
        // at 2 and the total stays at 317.00.
        waitUntil("the quantity request", () -> editCalls() == edits + 1);
        settle(300);
        assertEquals(2, item(10102).quantity);
        assertTrue(texts(cart).contains("317.00"));
        // the server's message shows and the row goes back to the stored 2
        assertEquals("纯棉圆领短袖T恤（白色 M）库存不足，仅剩2件", ShadowToast.getTextOfLatestToast());
        // The row's text field is compared with contentEquals because getText returns a
        // CharSequence, not a String.
        waitUntil("the row back at 2", () -> "2".contentEquals(((TextView) row(cart, 1).findViewById(R.id.etAmount)).getText()));
    }

    @Test
    public void cartQuantityChangesInTwoRowsAreBothSent() {
        signIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_shoppingcart).performClick();
        View cart = cartView(main);
        waitForText(main, "共2件宝贝");
        pass(400);
        // + on the dress, then at once + on the T-shirt
        row(cart, 0).findViewById(R.id.btnIncrease).performClick();
        // Both taps land within the same 300 ms window, yet each row's change must reach the
        // server.
        row(cart, 1).findViewById(R.id.btnIncrease).performClick();
        pass(400);
        // The dress at 2 (398) plus the T-shirt at 3 (177) gives 575.00, which shows that neither
        // change was lost.
        waitUntil("both quantities", () -> item(10902).quantity == 2 && item(10102).quantity == 3
                && texts(cart).contains("575.00"));
    }

    @Test
    public void cartTabLoggedOutEmptyAndNothingSelected() {
        // No sign-in yet, so the tab shows its logged-out view; tapping it must open the login
        // screen.
        MainActivity guest = start(MainActivity.class);
        guest.findViewById(R.id.tab_shoppingcart).performClick();
        View cart = cartView(guest);
        settle(300);
        assertTrue(cart.findViewById(R.id.no_login).isShown());
        cart.findViewById(R.id.no_login).performClick();
        assertEquals(BjLoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        // The second account has an empty cart, so the empty image shows and the cart's state
        // layout stays hidden.
        signIn(PHONE2, PASSWORD);
        MainActivity empty = start(MainActivity.class);
        empty.findViewById(R.id.tab_shoppingcart).performClick();
        View emptyCart = cartView(empty);
        waitUntil("the empty cart", () -> emptyCart.findViewById(R.id.empty_retry_img) != null
                && emptyCart.findViewById(R.id.empty_retry_img).isShown());
        assertFalse(emptyCart.findViewById(R.id.cart_state_layout).isShown());

        signIn(PHONE, PASSWORD);
        // Every cart line is unselected on the server before the tab opens, so the tab starts with
        // a total of 0.00.
        for (TradeState.CartItem c : TradeState.cartOf(MEMBER)) {
            c.selected = false;
        }
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_shoppingcart).performClick();
        waitForText(main, "共2件宝贝");
        assertTrue(texts(cartView(main)).contains("0.00"));
        main.findViewById(R.id.calculate).performClick();
        assertEquals("请您还没有选择需要购买的商品！", ShadowToast.getTextOfLatestToast());
        // A null next activity confirms that 结算 showed only the toast and did not open checkout.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cartScreenFromGoodsDetails() {
        signIn(PHONE, PASSWORD);
        Intent intent = new Intent(App.getContext(), BjGoodsDetailsActivity.class);
        // Goods details are opened for the T-shirt (goods 101, spu 900101); its cart button leads
        // to CartShoppingActivity3.
        intent.putExtra("goodsId", "101");
        intent.putExtra("spuId", "900101");
        BjGoodsDetailsActivity details = start(BjGoodsDetailsActivity.class, intent);
        details.findViewById(R.id.cart_layout1).performClick();
        CartShoppingActivity3 cart = next(details, CartShoppingActivity3.class);
        waitForText(cart, "共2件宝贝");
        assertTrue(texts(cart).contains("合计：¥ | 317.0 |"));

        ListView list = cart.findViewById(R.id.cart_listView);
        cart.findViewById(R.id.xb_all).performClick();
        // Clearing 全选 is confirmed both on the server and in the list adapter's first bean, so the
        // UI has redrawn and is not merely pending.
        waitUntil("all unselected", () -> TradeState.cartOf(MEMBER).stream().noneMatch(c -> c.selected)
                && !((CartListBean2.ResponseBean.CartBean.GoodsListBean) list.getAdapter().getItem(0)).isIsSelected());
        list.getChildAt(0).findViewById(R.id.item_cb).performClick();
        // With only the dress selected, the total this screen shows is 199.0, in its own "合计"
        // format.
        waitUntil("the dress selected", () -> item(10902).selected && texts(cart).contains("合计：¥ | 199.0 |"));

        // two taps on + a quarter second apart (after the reload) send one request, with 3
        settle(300);
        // The settle and pause clear any send left over from the reload, so the baseline below
        // counts only the two taps that follow.
        pass(400);
        int edits = editCalls();
        list.getChildAt(0).findViewById(R.id.btnIncrease).performClick();
        // 250 ms is shorter than the 300 ms pause, so the second tap restarts the wait and a
        // single request carries 1 + 2 = 3, giving 3 x 199 = 597.0.
        settle(250);
        list.getChildAt(0).findViewById(R.id.btnIncrease).performClick();
        pass(400);
        waitUntil("the dress at 3", () -> item(10902).quantity == 3 && texts(cart).contains("合计：¥ | 597.0 |"));
        settle(300);
        // One request more than the baseline shows that the two taps were merged into one send.
        assertEquals(edits + 1, editCalls());

        // edit mode: 删除 removes the selected dress
        cart.findViewById(R.id.state).performClick();
        cart.findViewById(R.id.delete_selected).performClick();
        waitUntil("the dress deleted", () -> TradeState.cartOf(MEMBER).size() == 1 && texts(cart).contains("共1件宝贝"));
        cart.findViewById(R.id.state).performClick();
        list.getChildAt(0).findViewById(R.id.item_cb).performClick();
        // With the T-shirt as the only line and now selected, 全选 turns checked and the total is 2
        // x 59 = 118.0.
        waitUntil("the T-shirt selected", () -> item(10102).selected && texts(cart).contains("合计：¥ | 118.0 |")
                && ((CheckBox) cart.findViewById(R.id.xb_all)).isChecked());
        cart.findViewById(R.id.calculate).performClick();
        CartSubmitOrdersActivity order = next(cart, CartSubmitOrdersActivity.class);
        // Checkout shows the quantity as a decimal: two T-shirts give 共2.0件 and 118.00.
        waitForText(order, "共2.0件");
        assertTrue(texts(order).contains("118.00"));
    }

    // ---------------------------------------------------------------- checkout

    @Test
    public void checkoutChoosesAddressAndCreatesOrder() {
        signIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_shoppingcart).performClick();
        waitForText(main, "共2件宝贝");
        main.findViewById(R.id.calculate).performClick();
        CartSubmitOrdersActivity order = next(main, CartSubmitOrdersActivity.class);
        // One dress plus two T-shirts gives 共3.0件; the default receiver shown first belongs to the
        // signed-in phone number.
        waitForText(order, "共3.0件");
        assertTrue(texts(order).contains("小美 | 13800138000"));
        assertTrue(texts(order).contains("317.00"));

        order.findViewById(R.id.have_address).performClick();
        SubmitOrderAddressActivity address = next(order, SubmitOrderAddressActivity.class);
        waitForText(address, "王小明");
        ListView addresses = address.findViewById(R.id.submit_order_address_lv);
        // The second address row (王小明) is chosen; the picker must finish and write that receiver
        // back into checkout.
        addresses.getChildAt(1).performClick();
        assertTrue(address.isFinishing());
        assertTrue(texts(order).contains("王小明 | 13700137000 | 世纪大道100号环球金融中心20层"));

        ((TextView) order.findViewById(R.id.comments_box)).setText("周末送货");
        order.findViewById(R.id.submit_orders_button).performClick();
        // The wait is for any started activity; next then checks that it is the pay screen.
        waitUntil("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        BjOrderPayActivity pay = next(order, BjOrderPayActivity.class);
        TradeState.Order o = lastOrder();
        // The new order waits for payment, uses receiver 9002, is worth 317.0 for 3 pieces and
        // carries the memo typed above.
        assertEquals("pendingPayment", o.status);
        assertEquals(9002, o.receiverId);
        assertEquals(317.0, o.amount, 0.001);
        assertEquals(3, o.quantity());
        assertEquals("周末送货", o.memo);
        // An order made from the cart empties the cart and takes the two T-shirts out of the
        // product's stock.
        assertTrue(TradeState.cartOf(MEMBER).isEmpty());
        assertEquals(48, State.get().products.get(10102L).stock);
        assertTrue(texts(pay).contains("微信支付317.00"));
    }

    @Test
    public void checkoutWithoutAddressIsRefused() {
        signIn(PHONE, PASSWORD);
        // With every receiver removed, checkout shows the no-address layout and submitting stops
        // at a dialog.
        TradeState.receivers.clear();
        CartSubmitOrdersActivity order = checkout();
        assertTrue(order.findViewById(R.id.no_have_address).isShown());
        order.findViewById(R.id.submit_orders_button).performClick();
        assertTrue(dialogTexts().contains("请正确填写地址信息"));
        settle(300);
        // The create call never appears in the recorded calls, so the order was blocked before any
        // request went out.
        assertFalse(TestHooks.calls().contains("POST /v2/order/create.action"));
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void buyNowFromDetailsCreatesOrder() {
        signIn(PHONE, PASSWORD);
        // Two pink dresses in size L (product 10903) at 199 each give 398.00.
        CartSubmitOrdersActivity order = buyTwoNow(109, "碎花雪纺连衣裙", "粉色", "L");
        assertTrue(texts(order).contains("398.00"));
        order.findViewById(R.id.submit_orders_button).performClick();
        waitUntil("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        BjOrderPayActivity pay = next(order, BjOrderPayActivity.class);
        TradeState.Order o = lastOrder();
        assertEquals(10903, o.items.get(0).productId);
        assertEquals(2, o.quantity());
        assertEquals(398.0, o.amount, 0.001);
        // Buying now leaves the cart's two lines untouched, unlike the order made from the cart.
        assertEquals(2, TradeState.cartOf(MEMBER).size());
        assertTrue(texts(pay).contains("398.00"));
    }

    // ---------------------------------------------------------------- coupons at checkout

    @Test
    public void checkoutCouponsRecomputePayableAndGoIntoOrder() {
        signIn(PHONE, PASSWORD);
        // 13800138000 holds 无门槛5元券 (all goods); add T恤专享满99减10 (the T-shirt)
        CommonRoutes.drawCoupon(State.get().members.get(MEMBER), 5);
        CartSubmitOrdersActivity order = checkout();
        assertTrue(texts(order).contains("共1张 满减优惠"));

        // the universal coupon through the picker
        order.findViewById(R.id.discount_coupon_button).performClick();
        CartSelectCouponActivity picker = next(order, CartSelectCouponActivity.class);
        settle(100);
        assertTrue(texts(picker).contains("无门槛优惠券"));
        picker.findViewById(R.id.coupon_list).findViewById(R.id.xb_item).performClick();
        picker.findViewById(R.id.confirm_attention).performClick();
        assertTrue(picker.isFinishing());
        // The universal 5 coupon takes the payable from 317.00 to 312.00.
        waitForText(order, "312.00");
        assertTrue(texts(order).contains("选择了1张优惠券"));

        // the T-shirt's own coupon on its line
        ListView goods = order.findViewById(R.id.cart_submit_order_list);
        View tshirt = goods.getChildAt(0);
        assertTrue(texts(tshirt).contains("可用1张优惠券 ＞"));
        tshirt.findViewById(R.id.get_coupon_btn).performClick();
        // The line's coupon list opens in a PopupWindow, which the application's shadow exposes as
        // its latest popup.
        PopupWindow popup = shadowOf(order.getApplication()).getLatestPopupWindow();
        settle(100);
        ListView coupons = popup.getContentView().findViewById(R.id.coupon_lv);
        coupons.getChildAt(0).findViewById(R.id.xb_item).performClick();
        popup.getContentView().findViewById(R.id.coupon_btn).performClick();
        // The T-shirt's own coupon removes another 10: 312 − 10 = 302.00, shown on that line as −
        // ¥10.00.
        waitForText(order, "302.00");
        assertTrue(texts(goods.getChildAt(0)).contains("- ¥10.00"));

        order.findViewById(R.id.submit_orders_button).performClick();
        waitUntil("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        TradeState.Order o = lastOrder();
        assertEquals(302.0, o.amount, 0.001);
        // The order records both discounts together (5 + 10 = 15), a payable of 302.0, and coupon
        // 5 on its first line.
        assertEquals(15.0, o.couponDiscount, 0.001);
        assertEquals(Long.valueOf(5), o.items.get(0).couponId);
        assertTrue(texts(next(order, BjOrderPayActivity.class)).contains("302.00"));
    }

    @Test
    public void singleCouponFromPickerPageGoesIntoOrder() {
        signIn(PHONE, PASSWORD);
        CommonRoutes.drawCoupon(State.get().members.get(MEMBER), 5);
        CartSubmitOrdersActivity order = checkout();
        pickTheSingleCoupon(order);
        // With only the single-goods coupon picked, the payable is 317 − 10 = 307.00.
        waitForText(order, "307.00");
        order.findViewById(R.id.submit_orders_button).performClick();
        waitUntil("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(307.0, lastOrder().amount, 0.001);
    }

    @Test
    public void buyNowSingleCouponFromPickerCountsInPriceAndOrder() {
        signIn(PHONE, PASSWORD);
        CommonRoutes.drawCoupon(State.get().members.get(MEMBER), 5);
        CartSubmitOrdersActivity order = buyTwoNow(101, "纯棉圆领短袖T恤", "白色", "M");
        pickTheSingleCoupon(order);
        waitForText(order, "选择了1张优惠券");
        // the payable shown counts it too
        waitUntil("the payable", () -> "108.00".contentEquals(((TextView) order.findViewById(R.id.amount)).getText()));
        order.findViewById(R.id.submit_orders_button).performClick();
        waitUntil("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        // the T-shirt's coupon is spent on the order
        TradeState.Order o = lastOrder();
        assertEquals(10.0, o.couponDiscount, 0.001);
        assertEquals(108.0, o.amount, 0.001);
        // Exactly one member coupon is recorded as spent on the order.
        assertEquals(1, o.memberCouponIds.size());
    }

    @Test
    public void zeroPayOrderShowsPaySucceeDialog() {
        signIn(PHONE, PASSWORD);
        // Prices of 1 and 3 give 1 x 3 + 2 x 1 = 5, which the universal 5 coupon brings to exactly
        // 0.00.
        State.get().products.get(10102L).price = 1;
        State.get().products.get(10902L).price = 3;
        CartSubmitOrdersActivity order = checkout();
        order.findViewById(R.id.discount_coupon_button).performClick();
        CartSelectCouponActivity picker = next(order, CartSelectCouponActivity.class);
        settle(100);
        picker.findViewById(R.id.coupon_list).findViewById(R.id.xb_item).performClick();
        picker.findViewById(R.id.confirm_attention).performClick();
        waitUntil("nothing to pay", () -> "0.00".contentEquals(((TextView) order.findViewById(R.id.amount)).getText()));
        order.findViewById(R.id.submit_orders_button).performClick();
        waitUntil("the free order dialog", () -> dialogTexts().contains("免支付下单成功"));
        // A free order skips the pay screen: the server marks it pending shipment and the app
        // shows its own dialog instead.
        assertEquals("pendingShipment", lastOrder().status);
        ShadowDialog.getLatestDialog().findViewById(R.id.view_order_layout).performClick();
        Intent detail = nextStarted(order);
        assertEquals(OrderStateDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The dialog's view-order button opens order state details for the new order's sn.
        assertEquals(lastOrder().sn, detail.getStringExtra("orderSn"));
    }

    @Test
    public void selectAndScanCouponScreensListCoupons() {
        // SelectCouponActivity gets its coupons through intent extras only, so this part needs no
        // sign-in. The 10 and 5 values tell the two lists apart.
        ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean> single = new ArrayList<>();
        single.add(new SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean());
        single.get(0).setCouponValue(10);
        ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean> universal = new ArrayList<>();
        universal.add(new SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean());
        universal.get(0).setCouponValue(5);
        Intent intent = new Intent(App.getContext(), SelectCouponActivity.class);
        intent.putParcelableArrayListExtra("singleCoupons", single);
        intent.putParcelableArrayListExtra("coupons", universal);
        SelectCouponActivity select = start(SelectCouponActivity.class, intent);
        settle(100);
        assertTrue(texts(select).contains("单品优惠券"));
        ListView singleList = select.findViewById(R.id.single_coupon_list);
        singleList.performItemClick(singleList.getChildAt(0), 0, 0);
        // The assertion reads the selected flag on the test's own bean after the item click on the
        // first single-coupon row.
        assertTrue(single.get(0).isSelected());

        signIn(PHONE, PASSWORD);
        CommonRoutes.drawCoupon(State.get().members.get(MEMBER), 5);
        Intent scan = new Intent(App.getContext(), SimpleCaptureActivity.class);
        // The scan result is a JSON array of product and quantity; here it asks for two white
        // T-shirts in size M.
        scan.putExtra("scanResult", "[{\"productId\":10102,\"quantity\":2}]");
        SimpleCaptureActivity capture = start(SimpleCaptureActivity.class, scan);
        // The coupon button becomes visible only after the scanned order has loaded, so it serves
        // as the ready signal.
        waitUntil("the scanned order", () -> capture.findViewById(R.id.scan_coupon_btn).isShown());
        capture.findViewById(R.id.scan_coupon_btn).performClick();
        ScanSelectCouponActivity coupons = next(capture, ScanSelectCouponActivity.class);
        settle(100);
        assertTrue(texts(coupons).contains("10"));
        List<ScanSubmitOrdersBean.OrderInfoBean.SingleCouponsBean> shown =
                coupons.getIntent().getParcelableArrayListExtra("singleCoupons");
        // The coupon screen's intent carries exactly one single-goods coupon for the scanned
        // T-shirts.
        assertEquals(1, shown.size());
    }

    // ---------------------------------------------------------------- pay

    @Test
    public void payMethodsLeaveOrderUnpaid() {
        signIn(PHONE, PASSWORD);
        BjOrderPayActivity pay = payScreen();
        String sn = lastOrder().sn;
        assertTrue(texts(pay).contains("317.00"));

        // WeChat (also for pay-for-me) is not on the device: the app says so
        pay.findViewById(R.id.confirm_payment_button).performClick();
        waitUntil("the WeChat answer", () -> "您尚未安装微信!".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is reset so that the next wait cannot pass on the first WeChat toast still in
        // place.
        ShadowToast.reset();
        pay.findViewById(R.id.generation_of_payment_layout).performClick();
        assertTrue(texts(pay).contains("微信代支付317.00"));
        pay.findViewById(R.id.confirm_payment_button).performClick();
        waitUntil("the pay-for-me link", () -> "您尚未安装微信!".equals(ShadowToast.getTextOfLatestToast()));
        // Pay-for-me first posts to the proxy endpoint and only then finds WeChat missing, unlike
        // the direct WeChat path.
        assertTrue(TestHooks.calls().contains("POST /v1/payment/weixinpay/proxy.action"));

        // UnionPay's plugin answers cancel
        pay.findViewById(R.id.unionpay_layout).performClick();
        pay.findViewById(R.id.confirm_payment_button).performClick();
        waitUntil("the UnionPay plugin", () -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult plugin = shadowOf(pay).getNextStartedActivityForResult();
        // The plugin's activity is built from the intent the pay screen started, and its result
        // code and data are fed back through receiveResult.
        Activity union = Robolectric.buildActivity(UPPayResultActivity.class, plugin.intent).setup().get();
        shadowOf(pay).receiveResult(plugin.intent, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());

        // Alipay's SDK answers not paid
        pay.findViewById(R.id.ali_layout).performClick();
        pay.findViewById(R.id.confirm_payment_button).performClick();
        waitUntil("the Alipay answer", () -> "您已取消支付!".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("pendingPayment", TradeState.orders.get(sn).status);
        // None of the three methods reached the payment check, so the order still waits for
        // payment and no success dialog appeared.
        assertFalse(TestHooks.calls().contains("GET /v1/payment/check.action"));
        assertFalse(dialogTexts().contains("支付成功"));
    }

    @Test
    public void paidOrderShowsSuccessDialogAndScreen() {
        signIn(PHONE, PASSWORD);
        BjOrderPayActivity pay = payScreen();
        String sn = lastOrder().sn;
        // WeChat reports success: the screen asks the server until the order is paid
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp ok = new PayResp();
        ok.errCode = 0;
        callback.onResp(ok);
        // More than three check calls before the order is marked paid show that the screen keeps
        // polling rather than trusting the SDK.
        waitUntil("asking again", () -> TestHooks.calls().stream().filter(c -> c.equals("GET /v1/payment/check.action")).count() > 3);
        assertFalse(dialogTexts().contains("支付成功"));
        // markPaid returns true for the existing sn; the next poll should then see it as paid and
        // show the dialog.
        assertTrue(TestHooks.markPaid(sn));
        waitUntil("the paid dialog", () -> dialogTexts().contains("支付成功"));
        ShadowDialog.getLatestDialog().findViewById(R.id.success_button).performClick();
        Intent detail = nextStarted(pay);
        assertEquals(OrderStateDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(sn, detail.getStringExtra("orderSn"));

        // PaymentSuccessActivity is opened with no extras; its review button must lead to order
        // details.
        PaymentSuccessActivity done = start(PaymentSuccessActivity.class);
        done.findViewById(R.id.order_review).performClick();
        assertEquals(OrderdetailsActivity.class.getName(), nextStarted(done).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** Checkout of the selected cart items, opened as the cart's 结算 opens it. */
    private static CartSubmitOrdersActivity checkout() {
        Intent intent = new Intent(App.getContext(), CartSubmitOrdersActivity.class);
        // The "cart" state tells checkout to build the order from the selected cart lines; with
        // the seeded cart this shows 共3.0件.
        intent.putExtra("state", "cart");
        CartSubmitOrdersActivity order = start(CartSubmitOrdersActivity.class, intent);
        waitForText(order, "共3.0件");
        return order;
    }

    /** Picks the member's single-goods coupon (满99元减10元) in the order's coupon picker. */
    private static void pickTheSingleCoupon(CartSubmitOrdersActivity order) {
        order.findViewById(R.id.discount_coupon_button).performClick();
        CartSelectCouponActivity picker = next(order, CartSelectCouponActivity.class);
        settle(100);
        // the second page (swiped to) lists the single-goods coupons
        ((androidx.viewpager.widget.ViewPager) picker.findViewById(R.id.select_coupon_viewpager)).setCurrentItem(1);
        settle(100);
        View single = picker.findViewById(R.id.single_coupon_list);
        assertTrue(texts(single).contains("满99元减10元"));
        single.findViewById(R.id.xb_item).performClick();
        picker.findViewById(R.id.confirm_attention).performClick();
    }

    /** Checkout of two of one SKU, opened through the goods details' 立即购买. */
    private static CartSubmitOrdersActivity buyTwoNow(long goodsId, String name, String colour, String size) {
        Intent intent = new Intent(App.getContext(), BjGoodsDetailsActivity.class);
        intent.putExtra("goodsId", String.valueOf(goodsId));
        // The spu id follows the pattern the tests use, 900000 plus the goods id, so 109 gives
        // 900109 and 101 gives 900101.
        intent.putExtra("spuId", String.valueOf(900000 + goodsId));
        BjGoodsDetailsActivity details = start(BjGoodsDetailsActivity.class, intent);
        waitForText(details, name);
        details.findViewById(R.id.buy_now).performClick();
        waitUntil("the spec dialog", () -> dialogTexts().contains("尺码"));
        Dialog sku = ShadowDialog.getLatestDialog();
        find(sku.getWindow().getDecorView(), colour).performClick();
        find(sku.getWindow().getDecorView(), size).performClick();
        // One tap on plus raises the SKU dialog's quantity from 1 to 2, hence the 共2.0件 awaited
        // below.
        sku.findViewById(R.id.sku_quantity_plus).performClick();
        sku.findViewById(R.id.sku_confirm_btn).performClick();
        CartSubmitOrdersActivity order = next(details, CartSubmitOrdersActivity.class);
        waitForText(order, "共2.0件");
        return order;
    }

    /** The pay screen of a new order of the whole cart (317.00). */
    private static BjOrderPayActivity payScreen() {
        // This checkout orders the whole seeded cart, so the pay screen shows 317.00.
        CartSubmitOrdersActivity order = checkout();
        order.findViewById(R.id.submit_orders_button).performClick();
        waitUntil("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        return next(order, BjOrderPayActivity.class);
    }

    private static TradeState.Order lastOrder() {
        // The order is looked up by the sn the test hooks record as the member's latest, so it is
        // the order just created.
        return TradeState.orders.get(TestHooks.lastOrderSn(MEMBER));
    }

    private static TradeState.CartItem item(long productId) {
        for (TradeState.CartItem c : TradeState.cartOf(MEMBER)) {
            if (c.productId == productId) {
                return c;
            }
        }
        // Returns null when the member's cart has no line for that product, which callers check
        // when a line is expected to appear or go away.
        return null;
    }

    private static int editCalls() {
        // Only the path end is matched, so the count holds whatever method prefix the recorded
        // call carries.
        return (int) TestHooks.calls().stream().filter(c -> c.endsWith("/v1/member/cart/editQuantity.action")).count();
    }

    private static Intent nextStarted(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // is seen once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        return intent;
    }

    private static View cartView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BjCartFragment) {
                return f.getView();
            }
        }
        // Fails the test when no BjCartFragment is attached yet, for example if the cart tab was
        // not clicked first.
        throw new AssertionError("no cart fragment");
    }

    private static View row(View screen, int i) {
        ListView list = screen.findViewById(R.id.cart_lv);
        // Converts an adapter position to a visible child index. With the first visible position
        // at 0, row 1 is child 1; a row scrolled off screen gives null.
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    private static void clickDialogButton(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }
}
