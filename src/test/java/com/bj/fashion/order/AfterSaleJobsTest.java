/*
 * After-sale service, tried from the Me tab's 退换/售后 entry and from an order's details
 * as a member would: what can be applied for, applying for a return, exchange or refund with a
 * reason and photos, following the application (progress, history), cancelling it, and sending
 * the return's express number. The merchant's steps are the server's test hooks.
 */
package com.bj.fashion.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.AppTestCase;
import com.bj.fashion.R;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.me.activity.AfterApplyDetailsActivity;
import com.bj.fashion.ui.me.activity.AfterServiceActivity2;
import com.bj.fashion.ui.me.activity.ApplyAfterServiceActivity;
import com.bj.fashion.ui.me.activity.ApplyGoodsAfterServiceActivity;
import com.bj.fashion.ui.me.activity.FillLogisticsInformationActivity;
import com.bj.fashion.ui.me.activity.NegotiationHistoryActivity;
import com.bj.fashion.ui.order.activity.OrderStateDetailsActivity;
import com.bj.fashion.ui.order.activity.OrderdetailsActivity;
import com.bj.fashion.view.StepView.HorizontalStepView;
import com.bj.fashion.view.StepView.bean.StepBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import server.ShopServer;
import server.State;
import server.TradeState;
import server.TestHooks;

import static com.bj.fashion.order.OrderJobsTest.click;
import static com.bj.fashion.order.OrderJobsTest.clickInDialog;
import static com.bj.fashion.order.OrderJobsTest.dragUntil;
import static com.bj.fashion.order.OrderJobsTest.firstRow;
import static com.bj.fashion.order.OrderJobsTest.nextController;
import static com.bj.fashion.order.OrderJobsTest.openDetails;
import static com.bj.fashion.order.OrderJobsTest.toast;
import static com.bj.fashion.order.OrderJobsTest.waitForOrders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tests sign in as the member the server hooks call 1001, drive the after-sale screens with
 * clicks and typed text, and then check the server's TradeState records. The static helpers are
 * moves that later tests reuse, and they build on OrderJobsTest's clicking and waiting helpers.
 */
public class AfterSaleJobsTest extends AppTestCase {

    /** A 1x1 PNG, the photo the member picks. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGN44WgDAAN6AWZN8k6/AAAAAElFTkSuQmCC";

    /** Me → 退换/售后. */
    static AfterServiceActivity2 afterSaleFromMe() {
        // The entry is reached by a real tap from the Me tab, and next(...) takes up the activity
        // that tap started, so the navigation itself is exercised.
        MainActivity main = meTab(PHONE);
        main.findViewById(R.id.teturn_after_sales_layout).performClick();
        return next(main, AfterServiceActivity2.class);
    }

    /** The after-sale screen as the Me tab opens it (no extras). */
    static AfterServiceActivity2 afterSale() {
        signIn(PHONE, PASSWORD);
        // The screen is started directly with no extras, which skips the Me-tab navigation that
        // afterSaleFromMe goes through.
        return start(AfterServiceActivity2.class);
    }

    /** The root of a tab of the after-sale screen (0 可申请, 1 申请记录). */
    static View tab(AfterServiceActivity2 after, int index) {
        ViewPager pager = after.findViewById(R.id.viewPager);
        // The fragment's view is searched as it is, so this finds the tab only when getItem hands
        // back the fragment the pager actually shows and its view has been created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * A list with no adapter yet, or one that is not VISIBLE, counts as 0 rows. A hidden list that
     * still holds 3 rows therefore counts 0, so a wait for 0 also passes when the screen hides the
     * list instead of emptying it.
     */
    static int count(View tab, int listId) {
        ListView list = tab.findViewById(listId);
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getCount();
    }

    /** Taps 申请售后 on the first item that can be applied for. */
    static ActivityController<ApplyAfterServiceActivity> applyForFirst(AfterServiceActivity2 after) {
        View canApply = tab(after, 0);
        // The test data is expected to offer exactly two items. applyForExchangeWithPhoto later
        // waits for this count to drop to one.
        waitUntil("the items", () -> count(canApply, R.id.can_apply_list) == 2);
        ListView list = canApply.findViewById(R.id.can_apply_list);
        // getChildAt(0) is the first laid-out row, which is the first item only while the list is
        // scrolled to its top.
        list.getChildAt(0).findViewById(R.id.apply_after_button).performClick();
        // This fails unless the tap started ApplyAfterServiceActivity. The controller is returned
        // so a caller can drive the form's lifecycle.
        return nextController(after, ApplyAfterServiceActivity.class);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks one photo from the album through the form's photo grid. */
    static void pickPhoto(Activity form) throws IOException {
        // Camera permission is granted on the application shadow beforehand, so a permission check
        // in the photo flow passes without a system prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GridView grid = form.findViewById(R.id.photo_edit);
        // The grid's last cell is taken as the add cell, so its index is count − 1. With no photo
        // yet the count is 1 and the index is 0.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        // Entry 1 of the source list that the add cell opens is taken as the album choice.
        chooseInDialog(1);
        // The picker that was started for a result is only captured, never run. Its answer is
        // faked below.
        ShadowActivity.IntentForResult selector = Shadows.shadowOf(form).getNextStartedActivityForResult();
        // A real temporary file receives the decoded image bytes, so the form's later upload reads
        // an actual file. deleteOnExit removes the file when the JVM ends.
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The path list is returned under the "result" extra with RESULT_OK to the captured
        // request, as the picker would, which makes the form add the photo to its grid.
        Shadows.shadowOf(form).receiveResult(selector.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
    }

    /** Chooses an item of the list dialog shown last. */
    static void chooseInDialog(int which) {
        // Only the dialog shown last is searched, so the list dialog must be the newest one. The
        // cast fails if that dialog is not an androidx AlertDialog.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view comes from the adapter, so the click works even when the dialog's list has
        // no laid-out child at that position.
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
    }

    static TradeState.Returns lastReturns() {
        // The maps are read under the server's lock, so the server is not changing them during the
        // lookup.
        synchronized (ShopServer.LOCK) {
            // A negative id means member 1001 has no recorded application yet, and that case
            // returns null.
            long id = TestHooks.lastReturnsId(1001);
            return id < 0 ? null : TradeState.returns.get(id);
        }
    }

    /** Applies for a return of the first item, without photos, and waits for the server's record. */
    static TradeState.Returns applyForReturn(AfterServiceActivity2 after) {
        ApplyAfterServiceActivity form = applyForFirst(after).get();
        // A description is required, because applyWithoutReasonOrPhoto shows that submitting
        // without one is refused. No type is tapped, so the default type is used.
        type(form, R.id.fill_in_the_description, "尺码偏小");
        form.findViewById(R.id.submit).performClick();
        // The wait polls until the server holds a record, and the record is then looked up again
        // and returned.
        waitUntil("the application", () -> lastReturns() != null);
        return lastReturns();
    }

    /** Pulls the records tab down and opens the first application's details. */
    static ActivityController<AfterApplyDetailsActivity> openFirstRecord(AfterServiceActivity2 after) {
        View records = tab(after, 1);
        // The tab is pulled down up to 20 times until exactly one record shows, so callers must
        // have made exactly one application.
        dragUntil(records, true, () -> count(records, R.id.after_details_list) == 1);
        ListView list = records.findViewById(R.id.after_details_list);
        // Tapping the row itself, not a button inside it, opens the application's details.
        list.getChildAt(0).performClick();
        return nextController(after, AfterApplyDetailsActivity.class);
    }

    // ---------------------------------------------------------------- tests

    @Test
    public void applyForExchangeWithPhoto() throws Exception {
        AfterServiceActivity2 after = afterSaleFromMe();
        ActivityController<ApplyAfterServiceActivity> controller = applyForFirst(after);
        ApplyAfterServiceActivity form = controller.get();
        assertTrue(texts(form).contains("高腰直筒牛仔裤"));
        // The second type option makes the application an exchange, which is stored below as
        // "changeGoods".
        form.findViewById(R.id.after_type_two).performClick();
        type(form, R.id.fill_in_the_description, "颜色与图片不符");
        pickPhoto(form);
        form.findViewById(R.id.submit).performClick();
        waitUntil("the application", () -> "申请售后服务成功".equals(toast()));
        // A successful submit closes the form after the toast.
        assertTrue(form.isFinishing());

        TradeState.Returns r = lastReturns();
        assertEquals("changeGoods", r.type);
        assertEquals("颜色与图片不符", r.description);
        // One unit is applied for even though no quantity was typed.
        assertEquals(1, r.quantity);
        assertEquals(1, r.images.size());
        // Only the part after the last '/' is kept. For example, ".../x.png" gives "x.png", which
        // is the key the server's uploads map is searched by.
        String stored = r.images.get(0).substring(r.images.get(0).lastIndexOf('/') + 1);
        assertTrue("the photo was uploaded", State.get().uploads.containsKey(stored));
        // the item is no longer offered (SuccessEvent reloads the list)
        waitUntil("the list reloaded", () -> count(tab(after, 0), R.id.can_apply_list) == 1);
    }

    @Test
    public void applyWithoutReasonOrPhoto() throws Exception {
        AfterServiceActivity2 after = afterSale();
        ApplyAfterServiceActivity form = applyForFirst(after).get();
        // With an empty description, the submit only shows a toast.
        form.findViewById(R.id.submit).performClick();
        assertEquals("请填写问题描述", toast());
        // The 300 ms settle gives any stray request time to arrive before the test checks that no
        // record exists.
        settle(300);
        assertEquals(null, lastReturns());

        // a photo picked and taken away again: the application goes without photos
        pickPhoto(form);
        settle(100);
        GridView grid = form.findViewById(R.id.photo_edit);
        // The delete mark on the first cell removes the photo that was just picked.
        grid.getChildAt(0).findViewById(R.id.photo_edit_item_delete).performClick();
        type(form, R.id.fill_in_the_description, "不喜欢");
        form.findViewById(R.id.submit).performClick();
        waitUntil("the application", () -> "申请售后服务成功".equals(toast()));
        // No type option was tapped, so the default return type is stored, and the images list is
        // empty.
        assertEquals("returnGoods", lastReturns().type);
        assertTrue(lastReturns().images.isEmpty());
    }

    @Test
    public void followAndCancelTheApplication() throws Exception {
        AfterServiceActivity2 after = afterSale();
        TradeState.Returns r = applyForReturn(after);
        AfterApplyDetailsActivity details = openFirstRecord(after).get();
        // The steps() states read here are 1 for done, 0 for current and -1 for not reached, as
        // sendTheReturnBack's checks show. A fresh application has its first step current.
        waitForText(details, "您已提交申请，正等待商家受理");
        assertTrue(texts(details).contains(r.sn));
        assertEquals(0, steps(details).get(0).getState());

        details.findViewById(R.id.negotiation_history_layout).performClick();
        NegotiationHistoryActivity history = next(details, NegotiationHistoryActivity.class);
        // The history line repeats the quantity and the reason typed in applyForReturn.
        assertTrue(texts(history).contains("买家申请退货，数量1，原因：尺码偏小"));

        assertTrue(texts(details).contains("取消申请"));
        // While the bar reads 取消申请, tapping it asks for confirmation in a dialog.
        details.findViewById(R.id.bottom_bar_state_layout).performClick();
        clickInDialog("确定");
        waitUntil("the cancel", details::isFinishing);
        // r is the object held in TradeState.returns, so the server's cancel shows on it directly
        // after the details close.
        assertTrue(r.canceled);
        // DeliveryInformationEvent reloads the records
        waitUntil("no records", () -> count(tab(after, 1), R.id.after_details_list) == 0);
    }

    @Test
    public void sendTheReturnBack() {
        AfterServiceActivity2 after = afterSale();
        TradeState.Returns r = applyForReturn(after);
        // Two merchant steps on the server move the application to the agreed state. Its status is
        // "confirm" there, and its bottom action is 填写物流.
        assertTrue(TestHooks.advanceReturn(r.id));
        assertTrue(TestHooks.advanceReturn(r.id));
        AfterApplyDetailsActivity details = openFirstRecord(after).get();
        waitForText(details, "商家已同意申请，请您退货并填写物流信息");
        // the shop's return address, and the third step (同意申请) is the current one
        waitForText(details, "iE优品+售后部");
        assertEquals(1, steps(details).get(1).getState());
        assertEquals(0, steps(details).get(2).getState());
        assertEquals(-1, steps(details).get(3).getState());

        assertTrue(texts(details).contains("填写物流"));
        details.findViewById(R.id.bottom_bar_state_layout).performClick();
        FillLogisticsInformationActivity fill = next(details, FillLogisticsInformationActivity.class);
        // the company list opens once the express companies have come
        waitUntil("the companies", () -> {
            fill.findViewById(R.id.logistics_company_layout).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        // The first company is chosen, and the name the field then shows is kept to compare with
        // deliveryCorp.
        chooseInDialog(0);
        String corp = ((android.widget.TextView) fill.findViewById(R.id.logistics_company_tv)).getText().toString();
        // A two-character number is refused with a toast, and the application stays in "confirm".
        type(fill, R.id.logistics_number_et, "12");
        fill.findViewById(R.id.submit_btn).performClick();
        waitUntil("the refusal", () -> "物流单号格式不正确".equals(toast()));
        assertEquals("confirm", r.status);

        type(fill, R.id.logistics_number_et, "SF1002003004");
        fill.findViewById(R.id.submit_btn).performClick();
        waitUntil("the shipment", () -> "提交成功".equals(toast()));
        // A well-formed number moves the application to "wait" and stores the company shown and
        // the number typed.
        assertEquals("wait", r.status);
        assertEquals(corp, r.deliveryCorp);
        assertEquals("SF1002003004", r.trackingNo);
    }

    @Test
    public void refundFromOrderDetails() {
        // Page 3, 待收货, holds the seeded shipped order, whose details offer 申请退款.
        OrderdetailsActivity orders = OrderJobsTest.orders(3);
        View shipped = OrderJobsTest.page(orders, 3);
        waitForOrders(shipped, java.util.Collections.singletonList(OrderJobsTest.SHIPPED));
        ActivityController<OrderStateDetailsActivity> controller = openDetails(orders, firstRow(shipped));
        OrderStateDetailsActivity details = controller.get();
        waitForText(details, "申请退款");
        // The action is found by its text under the whole window, because it is not looked up by
        // id.
        click(details.getWindow().getDecorView(), "申请退款");
        ApplyGoodsAfterServiceActivity form = next(details, ApplyGoodsAfterServiceActivity.class);
        assertTrue(texts(form).contains("男士纯棉短袖T恤"));
        type(form, R.id.fill_in_the_description, "不想要了");
        form.findViewById(R.id.submit).performClick();
        waitUntil("the refund", () -> "申请成功".equals(toast()));
        TradeState.Returns r = lastReturns();
        assertEquals("refundsGoods", r.type);
        // The refund covers the order's whole quantity, 2, unlike the single-unit return and
        // exchange applications.
        assertEquals(2, r.quantity);

        // The details are paused and resumed so they show the order again, this time with the
        // refund applied.
        controller.pause().resume();
        waitForText(details, "已申请退款");
    }

    @SuppressWarnings("unchecked")
    private static List<StepBean> steps(AfterApplyDetailsActivity details) {
        try {
            // mSteps is a private field of the step view, so it is read by reflection. A missing
            // field fails the test as an AssertionError.
            Field f = HorizontalStepView.class.getDeclaredField("mSteps");
            f.setAccessible(true);
            return (List<StepBean>) f.get(details.findViewById(R.id.step_view));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
