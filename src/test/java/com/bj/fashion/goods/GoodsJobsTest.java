/*
 * Goods details, choosing colour and size to add to the cart or buy now, the older
 * details screen with its colour picker, and following goods.
 */
package com.bj.fashion.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.AppTestCase;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.ui.cart.activitys.CartSubmitOrdersActivity;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.goods.activity.GoodsColorChoicesActivity3;
import com.bj.fashion.ui.goods.activity.GoodsCommentActivity;
import com.bj.fashion.ui.goods.activity.GoodsDetailsActivity3;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.me.activity.MyAttentionActivity;
import com.bj.fashion.view.ImageShowActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.TradeState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsJobsTest extends AppTestCase {

    /** A home tile opens the details with banner, price, parameters, reviews, services, cart count. */
    @Test
    public void goodsTileOpensDetails() {
        signIn(PHONE, PASSWORD);
        BjGoodsDetailsActivity details = openFromHome("纯棉圆领短袖T恤");
        String shown = texts(details);
        assertTrue(shown, shown.contains("59.00 | /件 | 99.00/件 | 销量:860"));
        assertTrue(shown, shown.contains("面料 | 纯棉"));
        assertTrue(shown, shown.contains("正品保障;七天无理由退换;极速发货"));
        assertTrue(shown, shown.contains("面料很舒服"));
        waitUntil("the cart count", () -> badge(details.findViewById(R.id.cart_layout1)).equals("2"));
        // video first, then the three pictures; a picture opens the full-screen viewer
        ViewPager pager = details.findViewById(R.id.goods_details_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, details.findViewById(R.id.video_btn).getVisibility());
        pager.setCurrentItem(1);
        settle(100);
        ImageView picture = pager.findViewById(R.id.goods_pager_image);
        picture.performClick();
        Activity viewer = next(details, ImageShowActivity.class);
        assertTrue(texts(viewer), texts(viewer).contains("1/3"));
        // services popup
        details.findViewById(R.id.no_reason_to_return_layout).performClick();
        assertTrue(texts(popup()), texts(popup()).contains("品牌正品，假一赔十"));
        // all reviews
        details.findViewById(R.id.all_evaluation).performClick();
        Activity comments = next(details, GoodsCommentActivity.class);
        waitForText(comments, "面料很舒服");
        assertTrue(texts(comments), texts(comments).contains("商品评价(3)"));
    }

    /** The coupons of the goods are claimed (held once, none left refused); the goods share code. */
    @Test
    public void couponsAreClaimedAndGoodsShared() {
        signIn(PHONE, PASSWORD);
        BjGoodsDetailsActivity details = details(101);
        assertTrue(texts(details), texts(details).contains("满199减20;无门槛5元券;女装满299减50;T恤专享满99减10;满500减80"));
        details.findViewById(R.id.coupons_layout).performClick();
        tap(rowOf(popup(), "满199元减20元").findViewById(R.id.immediately_receive_btn));
        waitUntil("the claim", () -> toast().equals("领取成功"));
        assertEquals(1, held(1001, 1));
        tap(rowOf(popup(), "满199元减20元").findViewById(R.id.immediately_receive_btn));
        waitUntil("the refusal", () -> toast().equals("您已领取过该优惠券"));
        tap(rowOf(popup(), "满500元减80元").findViewById(R.id.immediately_receive_btn));
        waitUntil("the refusal", () -> toast().equals("优惠券已领完"));
        assertEquals(1, held(1001, 1));
        assertEquals(0, held(1001, 6));
        // the menu's 分享 shows the goods' share code
        details.findViewById(R.id.pop_menu1).performClick();
        tapItem(popup(), "分享");
        waitUntil("the share code", () -> dialogTexts().contains("纯棉圆领短袖T恤 复制这段话￥"));
    }

    /**
     * 加入购物车 opens the spec picker; a missing choice and a quantity over the SKU's stock
     * are refused by the picker, a SKU out of stock cannot be chosen, and the chosen SKU and
     * quantity go to the cart (server and badge). The server refuses more than the stock in all.
     */
    @Test
    public void chosenSkuIsAddedToCart() {
        signIn(PHONE, PASSWORD);
        BjGoodsDetailsActivity details = details(101);
        details.findViewById(R.id.add_shopping_cart_button).performClick();
        View dialog = dialogView();
        dialog.findViewById(R.id.sku_confirm_btn).performClick();
        assertEquals("请选择 颜色", toast());
        tap(find(dialog, "粉色"));
        assertTrue(!find(dialog, "XL").isEnabled());
        tap(find(dialog, "黑色"));
        tap(find(dialog, "S"));
        assertTrue(dialogTexts(), dialogTexts().contains("库存3件"));
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(R.id.sku_quantity_plus).performClick();
        }
        assertEquals("库存不足", toast());
        assertEquals("3", ((TextView) dialog.findViewById(R.id.sku_quantity)).getText().toString());
        dialog.findViewById(R.id.sku_confirm_btn).performClick();
        waitUntil("the cart add", () -> toast().equals("成功添加商品"));
        State.Product blackS = product(101, 11, "S");
        assertEquals(3, quantityInCart(1001, blackS.id));
        waitUntil("the badge", () -> badge(details.findViewById(R.id.cart_layout1)).equals("3"));
        // the stock is all in the cart now: one more is refused by the server
        details.findViewById(R.id.add_shopping_cart_button).performClick();
        dialog.findViewById(R.id.sku_quantity_minus).performClick();
        dialog.findViewById(R.id.sku_quantity_minus).performClick();
        dialog.findViewById(R.id.sku_confirm_btn).performClick();
        waitUntil("the refusal", () -> toast().equals("添加失败,请检查网络"));
        assertEquals(3, quantityInCart(1001, blackS.id));
    }

    /** 立即购买 goes to checkout with the chosen SKU; the "拍下立减" comes off there. */
    @Test
    public void buyNowShowsTheOrder() {
        signIn(PHONE, PASSWORD);
        BjGoodsDetailsActivity details = details(103);
        String shown = texts(details);
        // no reduce in the price yet: the price before promotion is the price itself
        assertTrue(shown, shown.contains("139.00 | /件 | 199.00/件 | 139.00 | 139.00 | 拍下立减20元"));
        details.findViewById(R.id.buy_now).performClick();
        View dialog = dialogView();
        tap(find(dialog, "白色"));
        tap(find(dialog, "M"));
        dialog.findViewById(R.id.sku_confirm_btn).performClick();
        Activity order = next(details, CartSubmitOrdersActivity.class);
        waitForText(order, "法式泡泡袖衬衫");
        // goods 139.00, payable 119.00, reduce 20.00
        assertTrue(texts(order), texts(order).contains("颜色:白色;尺码:M | ¥ | 139.00"));
        assertTrue(texts(order), texts(order).contains("共1.0件 | 139.00 | 119.00 | 20.00"));
    }

    /** The older details screen and its colour picker add each chosen colour with its row's quantity; a spec row keeps its minimum. */
    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's height: the colour list gets the space left
    public void legacyColourPickerAddsToCart() {
        signIn(PHONE, PASSWORD);
        Intent intent = new Intent(App.getContext(), GoodsDetailsActivity3.class);
        intent.putExtra("goodsId", "121");
        GoodsDetailsActivity3 details = start(GoodsDetailsActivity3.class, intent);
        waitForText(details, "通勤双肩包");
        assertTrue(texts(details), texts(details).contains("199.00 | /个"));
        details.findViewById(R.id.add_shopping_cart_button).performClick();
        GoodsColorChoicesActivity3 picker = next(details, GoodsColorChoicesActivity3.class);
        waitForText(picker, "灰色");
        picker.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请先选择规格", toast());
        tap(find(picker.getWindow().getDecorView(), "黑色"));
        settle(100);
        assertTrue(texts(picker), texts(picker).contains("库存40个 | 商品起售量必须≥1个"));
        tap(find(picker.getWindow().getDecorView(), "+"));
        tap(find(picker.getWindow().getDecorView(), "灰色"));
        picker.findViewById(R.id.confirm_btn).performClick();
        waitUntil("the totals", () -> dialogTexts().contains("共有2种类"));
        // the colour's row cannot go below its minimum of 1
        ListView rows = dialogView().findViewById(R.id.specifications_list);
        View row = rows.getChildAt(0);
        pass(600);
        row.findViewById(R.id.btnIncrease).performClick();
        row.findViewById(R.id.btnDecrease).performClick();
        pass(600);
        assertEquals("1.0", ((TextView) row.findViewById(R.id.etAmount)).getText().toString());
        assertEquals("必须大于起售量1.0", toast());
        // a view of the first row, reused for the grey row (as a list reuses its rows), shows the grey one's quantity
        View reused = rows.getAdapter().getView(1, rows.getAdapter().getView(0, null, rows), rows);
        assertEquals("0.0", ((TextView) reused.findViewById(R.id.etAmount)).getText().toString());
        EditText typed = row.findViewById(R.id.etAmount);
        typed.setText("3");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        rows.getChildAt(1).findViewById(R.id.btnIncrease).performClick();
        pass(600);
        // the totals and the cart count each colour with its row's quantity
        waitUntil("the totals of 3 and 1", () -> dialogTexts().contains("共有2种类") && ((TextView) dialogView().findViewById(R.id.goods_quantity)).getText().toString().startsWith("4.0"));
        dialogView().findViewById(R.id.add_shopping_cart).performClick();
        waitUntil("the cart add", () -> toast().equals("已成功加入购物车"));
        assertEquals(3, quantityInCart(1001, product(121, 11, "均码").id));
        assertEquals(1, quantityInCart(1001, product(121, 16, "均码").id));
    }

    /** The colour picker opens for a goods in one colour and several sizes, with its stock. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void legacyColourPickerForOneColourInSeveralSizes() {
        signIn(PHONE, PASSWORD);
        Intent intent = new Intent(App.getContext(), GoodsDetailsActivity3.class);
        intent.putExtra("goodsId", "107");
        GoodsDetailsActivity3 details = start(GoodsDetailsActivity3.class, intent);
        waitForText(details, "破洞阔腿牛仔裤");
        details.findViewById(R.id.add_shopping_cart_button).performClick();
        GoodsColorChoicesActivity3 picker = next(details, GoodsColorChoicesActivity3.class);
        waitForText(picker, "蓝色");
        tap(find(picker.getWindow().getDecorView(), "蓝色"));
        settle(100);
        assertTrue(texts(picker), texts(picker).contains("库存25件 | 商品起售量必须≥1件"));
    }

    /** The heart follows and unfollows (kept by the server); 我的收藏 lists and removes. */
    @Test
    public void goodsAreFollowedAndUnfollowed() {
        signIn(PHONE, PASSWORD);
        BjGoodsDetailsActivity details = details(103);
        waitUntil("the heart", () -> heart(details) == R.mipmap.no_focus);
        details.findViewById(R.id.thumb_up_view).performClick();
        waitUntil("the follow", () -> toast().equals("已关注该商品"));
        assertTrue(TradeState.favoritesOf(1001).containsKey(103L));
        details.findViewById(R.id.thumb_up_view).performClick();
        waitUntil("the unfollow", () -> toast().equals("取消该商品关注"));
        assertTrue(!TradeState.favoritesOf(1001).containsKey(103L));
        // a followed goods opens followed: the heart unfollows it
        BjGoodsDetailsActivity followed = details(109);
        waitUntil("the heart", () -> heart(followed) == R.mipmap.focus);
        ShadowToast.reset();
        followed.findViewById(R.id.thumb_up_view).performClick();
        waitUntil("the unfollow", () -> toast().equals("取消该商品关注"));
        assertTrue(!TradeState.favoritesOf(1001).containsKey(109L));
        // Me -> 我的收藏 lists the rest, and a row's button removes it
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_me).performClick();
        waitForText(main, "我的收藏");
        tap(find(main.getWindow().getDecorView(), "我的收藏"));
        Activity list = next(main, MyAttentionActivity.class);
        waitForText(list, "女款轻便跑步鞋");
        assertTrue(texts(list), !texts(list).contains("碎花雪纺连衣裙") && !texts(list).contains("法式泡泡袖衬衫"));
        tap(find(rowOf(list.getWindow().getDecorView(), "女款轻便跑步鞋"), "取消关注"));
        waitForText(list, "暂无关注的商品");
        assertTrue(TradeState.favoritesOf(1001).isEmpty());
    }

    /** In edit mode the ticked goods are unfollowed together, after a confirmation. */
    @Test
    public void tickedGoodsAreUnfollowed() {
        signIn(PHONE, PASSWORD);
        MyAttentionActivity list = start(MyAttentionActivity.class);
        waitForText(list, "女款轻便跑步鞋");
        list.findViewById(R.id.edit_mode).performClick();
        list.findViewById(R.id.delete_selected).performClick();
        assertEquals("请选择要取消关注的商品", toast());
        rowOf(list.getWindow().getDecorView(), "碎花雪纺连衣裙").findViewById(R.id.xb_item).performClick();
        list.findViewById(R.id.delete_selected).performClick();
        tap(find(dialogView(), "确定"));
        waitUntil("the list without it", () -> !texts(list).contains("碎花雪纺连衣裙"));
        assertTrue(texts(list), texts(list).contains("女款轻便跑步鞋"));
        assertEquals("[118]", TradeState.favoritesOf(1001).keySet().toString());
    }

    /** A guest's 加入购物车 and heart go to the login screen, and nothing is sent. */
    @Test
    public void guestIsSentToLogin() {
        BjGoodsDetailsActivity details = details(101);
        details.findViewById(R.id.add_shopping_cart_button).performClick();
        assertEquals(BjLoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.findViewById(R.id.thumb_up_view).performClick();
        assertEquals(BjLoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        settle(200);
        assertTrue(!server.TestHooks.calls().toString().contains("favorite/add"));
    }

    // ------------------------------------------------------------------ helpers

    private static int held(long memberId, long couponId) {
        int n = 0;
        for (State.MemberCoupon mc : State.get().couponsOf(memberId)) {
            if (mc.couponId == couponId) {
                n++;
            }
        }
        return n;
    }

    private static State.Product product(long goodsId, long colourId, String size) {
        for (State.Product p : State.get().productsOf(goodsId)) {
            if (p.colourId == colourId && p.size.equals(size)) {
                return p;
            }
        }
        throw new AssertionError("no SKU " + goodsId + " " + colourId + " " + size);
    }

    private static int quantityInCart(long memberId, long productId) {
        int n = 0;
        for (TradeState.CartItem c : TradeState.cartOf(memberId)) {
            if (c.productId == productId) {
                n += c.quantity;
            }
        }
        return n;
    }

    private static View dialogView() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** The row of the (laid out) list under root that shows the text. */
    private static View rowOf(View root, String text) {
        View view = find(root, text);
        assertTrue("no row " + text, view != null);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the list item showing the text as a user does (the list's item click). */
    private static void tapItem(View root, String text) {
        View row = rowOf(root, text);
        ListView list = (ListView) row.getParent();
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Starts the app's main screen and taps the home tile of the named goods. */
    private static BjGoodsDetailsActivity openFromHome(String name) {
        MainActivity main = start(MainActivity.class);
        waitForText(main, name);
        tap(find(main.getWindow().getDecorView(), name));
        BjGoodsDetailsActivity details = next(main, BjGoodsDetailsActivity.class);
        waitForText(details, "销量:");
        return details;
    }

    private static BjGoodsDetailsActivity details(long goodsId) {
        Intent intent = new Intent(App.getContext(), BjGoodsDetailsActivity.class);
        intent.putExtra("goodsId", String.valueOf(goodsId));
        BjGoodsDetailsActivity details = start(BjGoodsDetailsActivity.class, intent);
        waitForText(details, "销量:");
        return details;
    }

    /** Clicks the view, or the nearest parent that handles clicks (a list row, a tile). */
    private static void tap(View view) {
        assertTrue("nothing to tap", view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The content of the popup shown last, laid out as on a phone screen. */
    private static View popup() {
        PopupWindow popup = shadowOf(App.getInstance()).getLatestPopupWindow();
        assertTrue("no popup", popup != null && popup.isShowing());
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
    }

    /** The picture the heart shows: focus / no_focus, 0 before the follow check answered. */
    private static int heart(Activity details) {
        Drawable background = details.findViewById(R.id.thumb_up_view).getBackground();
        return background == null ? 0 : shadowOf(background).getCreatedFromResId();
    }

    /** The last text drawn for the view: the number a QBadgeView draws on its overlay, if any. */
    private static String badge(View target) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, target.getWidth()), Math.max(1, target.getHeight()), Bitmap.Config.ARGB_8888));
        target.draw(canvas);
        // the overlay is drawn last, after the view's own texts
        ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) shadowOf(canvas);
        int n = drawn.getTextHistoryCount();
        return n == 0 ? "" : drawn.getDrawnTextEvent(n - 1).text;
    }
}
