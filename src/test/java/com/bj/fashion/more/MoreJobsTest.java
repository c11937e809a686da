/*
 * Tried from the program's start against the server replacement: reviews, footprints,
 * feedback, messages, customer service and one-key procurement, each with the error paths and
 * branches it rests on.
 */
package com.bj.fashion.more;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bj.fashion.AppTestCase;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.AKeyProcurementActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MessageListActivity;
import com.bj.fashion.ui.main.activity.MessageManagerActivity;
import com.bj.fashion.ui.main.activity.MyPurchaseOrderActivity;
import com.bj.fashion.ui.main.activity.PurchaseOrderDetailsActivity;
import com.bj.fashion.ui.main.fragment.AllPurchaseOrderFragment;
import com.bj.fashion.ui.main.fragment.FinishedPurchaseOrderFragment;
import com.bj.fashion.ui.main.fragment.ProgressPurchaseOrderFragment;
import com.bj.fashion.ui.me.activity.FeedBackActivity;
import com.bj.fashion.ui.me.activity.FootprintActivity;
import com.bj.fashion.ui.me.activity.MyRatingActivity;
import com.bj.fashion.ui.me.activity.SettingActivity;
import com.bj.fashion.view.VolumeDoubleView2;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.MemberState;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each test drives the screens under Robolectric and then reads the server's state (State,
 * MemberState) to check what the app sent. MoreScreensTest imports the static helpers here, so
 * changing their signatures affects both classes.
 */
public class MoreJobsTest extends AppTestCase {

    /**
     * Member id that the server-side checks expect for the account signed in with PHONE; reviews
     * and feedback are matched on it, and MoreScreensTest reads the cart by it.
     */
    static final long MEMBER = 1001;

    // ------------------------------------------------------------------ shared moves

    /** Goods details as a goods tile opens them (goodsId extra), once its data has shown. */
    static BjGoodsDetailsActivity details(String goodsId) {
        // The id goes in as a String extra, while server records hold it as a number; the
        // footprint check compares goodsId with 101.
        Intent intent = new Intent(App.getContext(), BjGoodsDetailsActivity.class).putExtra("goodsId", goodsId);
        BjGoodsDetailsActivity d = start(BjGoodsDetailsActivity.class, intent);
        // There are two waits, first for the add-to-cart text and then until the parameters
        // section is among the screen's texts, so callers get a screen whose goods data has been
        // drawn.
        waitForText(d, "加入购物车");
        waitUntil("the goods details", () -> texts(d).contains("产品参数"));
        return d;
    }

    /** Clicks the shown view whose text is exactly the given one, under root. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        // The failure message lists every text under root, so a misspelt or absent label shows
        // what was on screen instead.
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        v.performClick();
    }

    /** The texts of every row of a list, each row built by its adapter as the list would. */
    static String rows(android.widget.AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        // Passing null as the convert view makes the adapter inflate each row afresh, so rows
        // outside the laid-out area are included, unlike reading the list's children. All rows'
        // texts are concatenated with nothing added between rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    static View dialogView() {
        // Decor view of the most recent dialog, whichever screen showed it, so the dialog meant
        // must be opened just before this is called.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static PopupWindow popup() {
        // Latest popup window recorded by the application's shadow; it can be null when none was
        // shown, which the brand filter test asserts.
        return Shadows.shadowOf(App.getInstance()).getLatestPopupWindow();
    }

    static String toast() {
        // Text of the most recent toast only, so each assertion must follow the action whose toast
        // it expects.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A small PNG file, as the image picker would hand back. */
    static String photo() throws Exception {
        // createTempFile puts the file in the default temp directory; only its path is handed on.
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8 by 8 bitmap keeps the file tiny; the quality argument 100 has no effect for
            // PNG, which is lossless.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /**
     * Taps the add cell of a photo grid, picks "从相册选择" in the chooser and hands back one
     * picture from the image picker the screen started.
     */
    static void addPhoto(Activity activity, GridView grid) throws Exception {
        // The add cell is taken to be the grid's last item, so with no photo yet it is position 0;
        // the chooser's row at position 1 is the album choice.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The picker's intent is read back so that receiveResult answers that very request; the
        // reply carries one path, as a list under the "result" key.
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo())));
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        // Gives the screen a short settle to take the result and redraw the grid before the caller
        // continues.
        settle(50);
    }

    // ------------------------------------------------------------------ reviews

    @Test
    public void reviewReceivedGoodsWithStarsTextAndPhoto() throws Exception {
        MainActivity main = meTab(PHONE);
        main.findViewById(R.id.awaiting_evaluate_status).performClick();
        MyRatingActivity rating = next(main, MyRatingActivity.class);
        waitForText(rating, "高腰直筒牛仔裤");
        ListView toReview = rating.findViewById(R.id.no_evaluation_list);
        // Two received goods await review; after one is reviewed, the count must drop to 1.
        assertEquals(2, toReview.getAdapter().getCount());
        // getChildAt(0) is the first laid-out row, which is the goods whose name the form dialog
        // must then show.
        toReview.getChildAt(0).findViewById(R.id.evaluation_button).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(texts(form.getWindow().getDecorView()).contains("高腰直筒牛仔裤"));

        // no text: the form's own prompt, nothing sent
        form.findViewById(R.id.review_submit_btn).performClick();
        assertEquals("请填写评价内容", toast());

        ((RatingBar) form.findViewById(R.id.review_rating_bar)).setRating(4);
        // Stars are set before the photo and the text, and all three must reach the stored review
        // as rank 4 with one image.
        addPhoto(rating, form.findViewById(R.id.photo_edit));
        ((EditText) form.findViewById(R.id.review_content)).setText("版型很好，颜色正");
        form.findViewById(R.id.review_submit_btn).performClick();
        waitForText(rating, "版型很好，颜色正");
        // After the submit, one goods is left to review and the form dialog has closed.
        assertEquals(1, rating.<ListView>findViewById(R.id.no_evaluation_list).getAdapter().getCount());
        assertFalse(form.isShowing());

        State.Review review = null;
        // Scans every stored review and keeps the last one by this member with the typed text; if
        // none matches, assertNotNull below fails.
        for (State.Review r : State.get().reviews.values()) {
            if (r.memberId == MEMBER && "版型很好，颜色正".equals(r.content)) {
                review = r;
            }
        }
        assertNotNull(review);
        assertEquals(4, review.rank);
        assertEquals(1, review.images.size());
    }

    // ------------------------------------------------------------------ footprints

    @Test
    public void footprintsListBrowsedGoodsAndDeleteChosen() {
        MainActivity main = meTab(PHONE);
        // Opening goods 101 and closing it at once leaves a browse record, which must then be the
        // first row of the footprint list.
        details("101").finish();
        main.findViewById(R.id.my_tracks_layout).performClick();
        FootprintActivity fp = next(main, FootprintActivity.class);
        waitForText(fp, "浏览时间");
        ListView list = fp.findViewById(R.id.footprint_lv);
        assertTrue(texts(list.getChildAt(0)).contains("纯棉圆领短袖T恤"));

        // Edit mode exposes the delete control; deleting with nothing ticked must only prompt.
        fp.findViewById(R.id.edit_mode).performClick();
        fp.findViewById(R.id.delete_selected).performClick();
        assertEquals("请选择要删除的记录", toast());

        // Ticks the first row, goods 101, then deletes and confirms in the dialog.
        list.performItemClick(list.getChildAt(0), 0, 0);
        fp.findViewById(R.id.delete_selected).performClick();
        clickText(dialogView(), "确定");
        // The wait demands that the goods name has gone and also that the browse-time text is
        // still shown, so a screen that has merely emptied does not pass.
        waitUntil("the entry gone", () -> !texts(fp).contains("纯棉圆领短袖T恤") && texts(fp).contains("浏览时间"));
        // On the server side, no footprint of the member may still point at goods 101; goodsId is
        // numeric here, unlike the String extra.
        for (MemberState.Footprint f : MemberState.footprintsOf(MEMBER)) {
            assertTrue(f.goodsId != 101);
        }
    }

    @Test
    public void footprintsOfMemberWithoutAnyShowEmptyView() {
        // PHONE2 is expected to have no footprints: the empty layout must become visible and no
        // browse-time text may be drawn.
        signIn(PHONE2, PASSWORD);
        FootprintActivity fp = start(FootprintActivity.class);
        waitUntil("the empty view", () -> fp.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertFalse(texts(fp).contains("浏览时间"));
    }

    // ------------------------------------------------------------------ feedback

    @Test
    public void feedbackWithCategoryAndPhoto() throws Exception {
        // Camera permission is granted before the screens open, so the feedback screen's photo
        // flow below runs with it.
        Shadows.shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = meTab(PHONE);
        main.findViewById(R.id.person_setting_btn).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.feed_back).performClick();
        FeedBackActivity fb = next(settings, FeedBackActivity.class);
        // A settle of 300 lets the feedback screen finish opening before the first submit.
        settle(300);

        fb.findViewById(R.id.submit_btn).performClick();
        // Submitting before a category is chosen must be refused first, ahead of the empty-text
        // check.
        assertEquals("请选择问题类型", toast());

        fb.findViewById(R.id.feedback_category_layout).performClick();
        // The category dialog's rows are read through rows(), so the check also covers rows that
        // are not laid out.
        assertTrue(rows(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).contains("物流问题"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Each of the two item clicks above addresses the dialog shown latest, picking the top
        // entry of the groups and then the top entry of the list shown next, which gives the
        // two-part label asserted next. The server stores that pick as classifyId 11.
        settle(50);
        assertTrue(texts(fb).contains("商品问题 - 质量问题"));

        // an empty text takes the screen's own path: a prompt, nothing sent
        fb.findViewById(R.id.submit_btn).performClick();
        assertEquals("请填写反馈内容", toast());

        addPhoto(fb, fb.findViewById(R.id.photo_edit));
        ((EditText) fb.findViewById(R.id.fill_in_the_description)).setText("衣服有线头");
        fb.findViewById(R.id.submit_btn).performClick();
        // The screen finishing marks the submit as done; the toast is read only after that.
        waitUntil("the feedback sent", fb::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
        MemberState.Feedback sent = null;
        // As in the review check, the last feedback by this member with the typed text is kept.
        for (MemberState.Feedback f : MemberState.feedbacks.values()) {
            if (f.memberId == MEMBER && "衣服有线头".equals(f.content)) {
                sent = f;
            }
        }
        assertNotNull(sent);
        assertEquals(11, sent.classifyId);
        assertEquals(1, sent.images.size());
    }

    // ------------------------------------------------------------------ messages

    /** Picks the entry of the goods details' drop-down menu (a list in a popup). */
    static void detailsMenu(BjGoodsDetailsActivity d, String entry) {
        // Opens the drop-down and finds its ListView anywhere inside the popup's content.
        d.findViewById(R.id.pop_menu1).performClick();
        ListView menu = findList(popup().getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Rows are inflated through the adapter and matched by contains, so a row whose text
            // only includes the entry also matches. The first match is clicked, with its position
            // as id.
            if (texts(menu.getAdapter().getView(i, null, menu)).contains(entry)) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no row matched; the message lists every row's texts.
        throw new AssertionError("no " + entry + " in " + rows(menu));
    }

    private static ListView findList(View v) {
        // Depth-first over children in order: the first ListView found wins, and null comes back
        // when the tree has none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void messagesListAllAndOneKind() {
        signIn(PHONE, PASSWORD);
        BjGoodsDetailsActivity d = details("101");
        // When signed in, the menu's message entry opens the full message list.
        detailsMenu(d, "消息");
        MessageListActivity all = next(d, MessageListActivity.class);
        waitForText(all, "订单支付成功");
        assertTrue(texts(all).contains("消息中心"));
        // rows() reads every adapter row, so each of the three kinds must appear somewhere in the
        // list.
        String shown = rows(all.findViewById(R.id.message_lv));
        assertTrue(shown.contains("会员等级提升"));
        assertTrue(shown.contains("订单支付成功"));
        assertTrue(shown.contains("周末狂欢开始啦"));

        all.findViewById(R.id.pop_menu).performClick();
        MessageManagerActivity manager = next(all, MessageManagerActivity.class);
        // Position 1 of the kinds list is the second of the three labels. The list it opens must
        // start its texts with that kind's name and hold only that kind.
        assertTrue(texts(manager).contains("系统通知 | 订单消息 | 优惠活动"));
        ((ListView) manager.findViewById(R.id.massage_type_lv)).performItemClick(null, 1, 1);
        MessageListActivity orders = next(manager, MessageListActivity.class);
        waitForText(orders, "订单已发货");
        assertTrue(texts(orders).startsWith("订单消息"));
        assertTrue(rows(orders.findViewById(R.id.message_lv)).contains("交易成功"));
        assertFalse(rows(orders.findViewById(R.id.message_lv)).contains("周末狂欢开始啦"));
        // A single-kind list hides the menu that leads to the kind manager.
        assertEquals(View.GONE, orders.findViewById(R.id.pop_menu).getVisibility());
    }

    @Test
    public void messagesAskAGuestToSignIn() {
        // Without sign-in, the same menu entry must start the login screen instead of the message
        // list.
        BjGoodsDetailsActivity d = details("101");
        detailsMenu(d, "消息");
        assertEquals(BjLoginActivity.class.getName(),
                Shadows.shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ customer service

    private static String badge(Activity activity) throws Exception {
        // getDeclaredField looks only at the activity's own runtime class, not its superclasses,
        // so each screen passed in must declare mServiceBadgeView itself; otherwise
        // NoSuchFieldException is thrown.
        java.lang.reflect.Field f = activity.getClass().getDeclaredField("mServiceBadgeView");
        f.setAccessible(true);
        return ((q.rorbin.badgeview.QBadgeView) f.get(activity)).getBadgeText();
    }

    @Test
    public void customerServiceOpensWithProductCardAndCountsUnread() throws Exception {
        signIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        // The service tab opens the chat with a source naming MainActivity and no product card.
        main.findViewById(R.id.tab_service).performClick();
        ConsultSource fromMain = Unicorn.lastOpenedSource();
        assertEquals("MainActivity", fromMain.sourceUri);
        assertNull(fromMain.productDetail);

        BjGoodsDetailsActivity d = details("101");
        // From a goods page, the source carries a product card with the goods name, the price with
        // ¥ and two decimals, and a picture path under /img/.
        d.findViewById(R.id.customer_service_layout).performClick();
        ConsultSource fromGoods = Unicorn.lastOpenedSource();
        assertEquals("BjGoodsDetailsActivity", fromGoods.sourceUri);
        assertEquals("纯棉圆领短袖T恤", fromGoods.productDetail.getTitle());
        assertEquals("¥59.00", fromGoods.productDetail.getNote());
        assertTrue(fromGoods.productDetail.getPicture().contains("/img/"));

        // An unread count of 3 shows as "3" on both open screens, 12 shows as an ellipsis, and 0
        // clears the badge text to null.
        Unicorn.receiveUnreadCount(3);
        assertEquals("3", badge(d));
        assertEquals("3", badge(main));
        Unicorn.receiveUnreadCount(12);
        assertEquals("…", badge(d));
        Unicorn.receiveUnreadCount(0);
        assertNull(badge(d));
    }

    // ------------------------------------------------------------------ one-key procurement

    @Test
    public void procurementRequestIsSubmittedListedAndShown() throws Exception {
        signIn(PHONE, PASSWORD);
        Shadows.shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        AKeyProcurementActivity form = start(AKeyProcurementActivity.class);
        // The form's appearance with the member's phone filled in marks it as loaded.
        waitForText(form, PHONE);
        // unit 米, then a typed quantity, confirmed as the keyboard closes
        form.findViewById(R.id.layout_util).performClick();
        // The unit popup's man entry sets the unit that is later stored as "meter".
        popup().getContentView().findViewById(R.id.man).performClick();
        EditText amount = form.findViewById(R.id.etAmount);
        // a quantity typed and left for another field is taken as well
        amount.requestFocus();
        amount.setText("12");
        // Moving focus to another field is enough to commit the typed 12 to the quantity view.
        form.findViewById(R.id.more_info_tv).requestFocus();
        assertEquals(12.0, ((VolumeDoubleView2) form.findViewById(R.id.volume)).getVolume(), 0);
        amount.requestFocus();
        amount.setText("25.5");
        // An up BACK event through onKeyPreIme is how the keyboard closing reaches the field; it
        // commits 25.5.
        amount.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // emptied and the keyboard closed again: the quantity stays 25.5
        amount.requestFocus();
        amount.setText("");
        amount.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // An empty entry is not committed, and the field shows the last committed quantity again.
        assertEquals("25.5", amount.getText().toString());
        // an address elsewhere: the area of the country picker plus the street
        form.findViewById(R.id.more_address_radio_btn).performClick();
        assertEquals("请选择", ((TextView) form.findViewById(R.id.select_text)).getText().toString()); // no area yet: no address
        // The area picker needs the area tree, so the test waits until the server has recorded a
        // findAllArea call, then lets the reply settle.
        waitUntil("the area tree", () -> server.TestHooks.calls().toString().contains("findAllArea"));
        settle(200);
        form.findViewById(R.id.layout_linkage_choose).performClick();
        // Confirming the picker unchanged keeps its initial area; the stored address must end with
        // the street typed next.
        clickText(dialogView(), "确定");
        ((EditText) form.findViewById(R.id.enter_the_specific_address_tv)).setText("中山大道100号");
        // the receiving window: both ends picked in the calendar (today)
        for (int id : new int[]{R.id.receipt_time1_tv, R.id.receipt_time2_tv}) {
            // Each end opens its own calendar dialog, and pressing OK without picking a day
            // accepts the default day, so both ends get the same positive time.
            form.findViewById(id).performClick();
            settle(50);
            ShadowDialog.getLatestDialog().findViewById(R.id.material_calendar_ok).performClick();
        }
        addPhoto(form, form.findViewById(R.id.photo_edit));
        ((EditText) form.findViewById(R.id.more_info_tv)).setText("要纯棉面料");

        // a lowest price above the highest is refused on the form
        ((EditText) form.findViewById(R.id.minimum_price_range_tv)).setText("50");
        ((EditText) form.findViewById(R.id.highest_price_range_tv)).setText("30");
        // Intentions are counted before the refused submit, so the later check for before + 1 also
        // shows that the refused form stored nothing.
        int before = MemberState.intentions.size();
        form.findViewById(R.id.commit_btn).performClick();
        assertEquals("最低价不能大于最高价", toast());

        ((EditText) form.findViewById(R.id.highest_price_range_tv)).setText("60");
        form.findViewById(R.id.commit_btn).performClick();
        // Success shows a dialog whose button leads to the member's purchase requests.
        waitUntil("the release dialog", () -> dialogTexts().contains("查看我的求购"));
        assertEquals(before + 1, MemberState.intentions.size());
        // The new request is taken at index before in the map's iteration order, which holds only
        // if new entries come last.
        MemberState.Intention sent = new ArrayList<>(MemberState.intentions.values()).get(before);
        assertEquals("25.5", sent.quantity);
        assertEquals("meter", sent.unit);
        assertEquals(1, sent.images.size());
        assertTrue(sent.address.endsWith("中山大道100号"));
        // One day picked for both ends gives equal start and end times.
        assertTrue(sent.receiveDateStart > 0 && sent.receiveDateStart == sent.receiveDateEnd);

        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        MyPurchaseOrderActivity mine = next(form, MyPurchaseOrderActivity.class);
        // each of the three pages asks the server for its own list
        waitUntil("the three pages", () -> page(mine, AllPurchaseOrderFragment.class).contains("25.5米")
                && page(mine, ProgressPurchaseOrderFragment.class).contains("25.5米")
                && page(mine, FinishedPurchaseOrderFragment.class).contains("已完成"));
        // The range shows both bounds with ¥ and two decimals: 50 and 60 become ¥50.00 - ¥60.00.
        assertTrue(page(mine, ProgressPurchaseOrderFragment.class).contains("¥50.00 - ¥60.00"));
        // The finished page must not list the new request, which is still in progress.
        assertFalse(page(mine, FinishedPurchaseOrderFragment.class).contains("25.5米"));

        ((GridView) mine.findViewById(R.id.purchase_order_lv)).performItemClick(null, 0, 0);
        // Tapping the first grid cell opens that request's details, where the extra note, the
        // street and the in-progress state must show.
        PurchaseOrderDetailsActivity detail = next(mine, PurchaseOrderDetailsActivity.class);
        waitForText(detail, "要纯棉面料");
        assertTrue(texts(detail).contains("中山大道100号"));
        assertTrue(texts(detail).contains("进行中"));
    }

    /** The texts of a pager screen's page, "" while its view is not built. */
    private static String page(androidx.fragment.app.FragmentActivity activity, Class<? extends Fragment> cls) {
        // A null view yields "", so waits built on this keep polling until the page has been
        // created.
        View v = fragment(activity, cls).getView();
        return v == null ? "" : texts(v);
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(androidx.fragment.app.FragmentActivity activity, Class<F> cls) {
        // Only the activity's own fragment manager is searched, not child managers. The first
        // fragment of the class wins, and if none is found the test fails with the list of
        // fragments that were there.
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        for (Fragment f : all) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + all);
    }
}
