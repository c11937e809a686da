/*
 * Tried against the server replacement: brands, the older home modules (BjHomeFragment,
 * which nothing mounts, hosted in MainActivity as Android would host it), fashion looks and
 * topics, flash sale, buying again, samples and the QR scan, with the branches they rest on.
 */
package com.bj.fashion.more;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.AppTestCase;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.ui.cart.activitys.CartGoodsColourActivity;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.goods.activity.RepurchaseActivity;
import com.bj.fashion.ui.goods.activity.RepurchaseActivity2;
import com.bj.fashion.ui.goods.activity.SearchGoodsListActivity;
import com.bj.fashion.ui.main.activity.BjBrandGoodsListActivity;
import com.bj.fashion.ui.main.activity.BjDiscountProductsActivity;
import com.bj.fashion.ui.main.activity.BjHotGoodsListActicity;
import com.bj.fashion.ui.main.activity.BjNewArrivalRvActivity;
import com.bj.fashion.ui.main.activity.BjTopicModuleActivity;
import com.bj.fashion.ui.main.activity.BrandActivity;
import com.bj.fashion.ui.main.activity.BrandDetailsListActivity;
import com.bj.fashion.ui.main.activity.FashionActivity;
import com.bj.fashion.ui.main.activity.FashionDetailActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MyColourActivity;
import com.bj.fashion.ui.main.activity.PanicBuyingPageActivity;
import com.bj.fashion.ui.main.activity.SimpleCaptureActivity;
import com.bj.fashion.ui.main.activity.StrollGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.TopicActivity;
import com.bj.fashion.ui.main.fragment.BjHomeFragment;
import com.bj.fashion.ui.order.activity.CheckLogisticsActvitiy;
import com.bj.fashion.ui.order.activity.ScanSelectCouponActivity;
import com.bj.fashion.view.PullToRefreshStaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import server.MemberRoutes;
import server.MemberState;
import server.ShopServer;
import server.State;
import server.TradeState;

import static com.bj.fashion.more.MoreJobsTest.clickText;
import static com.bj.fashion.more.MoreJobsTest.dialogView;
import static com.bj.fashion.more.MoreJobsTest.popup;
import static com.bj.fashion.more.MoreJobsTest.rows;
import static com.bj.fashion.more.MoreJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Screen tests that reuse MoreJobsTest's helpers and, where a case needs it, change server state
 * under ShopServer.LOCK before or while a screen loads.
 */
public class MoreScreensTest extends AppTestCase {

    /** BjHomeFragment, which nothing mounts, added to MainActivity as Android would host it. */
    private static View oldHome(MainActivity main) {
        // A fresh fragment is added over MainActivity's content view; commitNow runs the
        // transaction at once, so its view exists when the wait starts.
        BjHomeFragment home = new BjHomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The wait ends once the fragment's loaded text appears, so callers get the home with its
        // data drawn.
        waitUntil("the older home", () -> texts(home.getView()).contains("带你逛逛"));
        return home.getView();
    }

    private static String first(RecyclerView list) {
        // getChildAt(0) is the first laid-out tile, which here is the top of the list because
        // nothing scrolls it.
        return texts(list.getChildAt(0));
    }

    /** Taps a value of an attribute group in the filter popup shown last. */
    private static void tapAttr(String group, String value) {
        // Reads the attribute list of whichever popup showed last, so the filter must be opened
        // just before this is called.
        ListView attrs = popup().getContentView().findViewById(R.id.attr_list);
        for (int i = 0; i < attrs.getAdapter().getCount(); i++) {
            // Each row is inflated through the adapter. A group row is found by its name followed
            // by the separator, and within it a cell must equal the value followed by the
            // separator, so a longer value containing the wanted one does not match.
            View row = attrs.getAdapter().getView(i, null, attrs);
            if (texts(row).contains(group + " | ")) {
                GridView cells = row.findViewById(R.id.attr_list_grid);
                for (int j = 0; j < cells.getAdapter().getCount(); j++) {
                    if (texts(cells.getAdapter().getView(j, null, cells)).equals(value + " | ")) {
                        // Clicks the first matching cell, with its position as id, and stops; if
                        // no group holds the value, the test fails naming the group and the value.
                        cells.performItemClick(null, j, j);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no " + group + " " + value + " in the filter");
    }

    // ------------------------------------------------------------------ brands

    @Test
    public void brandZoneListsABrandsGoodsWithSortAndFilter() {
        MainActivity main = start(MainActivity.class);
        // The brand entry is reached from the added home fragment.
        View home = oldHome(main);
        home.findViewById(R.id.brand_title_layout).performClick();
        BrandDetailsListActivity brands = next(main, BrandDetailsListActivity.class);
        waitForText(brands, "Lumi");
        ((ListView) brands.findViewById(R.id.brand_details_lv)).performItemClick(null, 0, 0);
        BjBrandGoodsListActivity goods = next(brands, BjBrandGoodsListActivity.class);
        waitForText(goods, "高腰直筒牛仔裤");
        assertTrue(texts(goods).contains("轻盈日常女装"));
        RecyclerView list = goods.findViewById(R.id.goods_grid_list);
        // The first brand's list holds nine goods.
        assertEquals(9, list.getAdapter().getItemCount());

        goods.findViewById(R.id.price_button).performClick();
        // The first price tap puts the cheapest first, and a second tap reverses the order.
        waitUntil("cheapest first", () -> first(list).contains("宽松印花短袖T恤"));
        goods.findViewById(R.id.price_button).performClick();
        waitUntil("dearest first", () -> !first(list).contains("宽松印花短袖T恤"));
        // The first tile's second text is parsed as its price, and every marketable goods of brand
        // 1 must cost no more than that, which proves the first tile is the dearest.
        double top = Double.parseDouble(first(list).split(" \\| ")[1]);
        for (State.Goods g : State.get().goods.values()) {
            // A goods of another brand, or one not marketable, passes on the first two terms; only
            // brand 1's marketable goods are held to the bound.
            assertTrue(g.brandId != 1 || !g.marketable || g.price <= top);
        }

        // filter: the T恤 category of the brand
        goods.findViewById(R.id.screen_button).performClick();
        PopupWindow filter = popup();
        ListView categories = filter.getContentView().findViewById(R.id.property_list);
        // The first category row is inflated and its first cell is picked; only one goods matches
        // it.
        GridView cells = categories.getAdapter().getView(0, null, categories).findViewById(R.id.attr_list_grid);
        cells.performItemClick(null, 0, 0);
        waitUntil("only T恤", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(first(list).contains("宽松印花短袖T恤"));
    }

    @Test
    public void brandAttributeFilterOfTheLastGroupHoldsOnRefresh() {
        BrandDetailsListActivity brands = start(BrandDetailsListActivity.class);
        waitForText(brands, "Lumi");
        ((ListView) brands.findViewById(R.id.brand_details_lv)).performItemClick(null, 0, 0);
        BjBrandGoodsListActivity goods = next(brands, BjBrandGoodsListActivity.class);
        waitForText(goods, "高腰直筒牛仔裤");
        RecyclerView list = goods.findViewById(R.id.goods_grid_list);

        // 季节, the last group: only the brand's winter goods
        goods.findViewById(R.id.screen_button).performClick();
        tapAttr("季节", "冬");
        // The winter value keeps two of the nine goods.
        waitUntil("only winter goods", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list).contains("针织收腰连衣裙"));
        assertTrue(texts(list).contains("羊毛混纺大衣"));

        // pulled down: still filtered
        boolean[] redrawn = {false};
        // The observer's onChanged sets a flag, so each wait below ends only after the adapter
        // reports a full data change.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        // refresh() and loadMore() are the screen's own methods, called directly rather than
        // through pull gestures.
        goods.refresh();
        waitUntil("the list refreshed", () -> redrawn[0]);
        // After the refresh the filter still applies, so two goods are shown, not nine.
        assertEquals(2, list.getAdapter().getItemCount());

        // a further (empty) page, then reset in the filter: the brand's first page, unfiltered
        redrawn[0] = false;
        goods.loadMore();
        waitUntil("the further page", () -> redrawn[0]);
        goods.findViewById(R.id.screen_button).performClick();
        popup().getContentView().findViewById(R.id.reset_screen).performClick();
        // Reset must bring back all nine goods.
        waitUntil("all the brand's goods", () -> list.getAdapter().getItemCount() == 9);
    }

    @Test
    public void brandFilterWaitsForItsOwnBrandsReply() {
        BrandDetailsListActivity brands = start(BrandDetailsListActivity.class);
        waitForText(brands, "Lumi");
        ListView list = brands.findViewById(R.id.brand_details_lv);
        list.performItemClick(null, 0, 0);
        BjBrandGoodsListActivity lumi = next(brands, BjBrandGoodsListActivity.class);
        waitForText(lumi, "高腰直筒牛仔裤");

        // the next brand opened while the server is busy: its filter waits for its goods
        list.performItemClick(null, 1, 1);
        BjBrandGoodsListActivity north;
        // While the test holds ShopServer.LOCK, the second brand's screen is opened and its filter
        // is tapped, and no popup may appear yet.
        synchronized (ShopServer.LOCK) {
            north = next(brands, BjBrandGoodsListActivity.class);
            north.findViewById(R.id.screen_button).performClick();
            assertNull(popup());
        }
        // Once the lock is released, the second brand's goods load; its filter then lists its own
        // category and not the first brand's.
        waitForText(north, "简约都市男装");
        north.findViewById(R.id.screen_button).performClick();
        ListView categories = popup().getContentView().findViewById(R.id.property_list);
        assertTrue(rows(categories).contains("男装"));
        assertFalse(rows(categories).contains("女装"));
    }

    @Test
    public void brandListOpensTheBrandsGoods() {
        BrandActivity brands = start(BrandActivity.class);
        ListView list = brands.findViewById(R.id.brand_list_view);
        // The adapter's presence is the wait condition; the rows are checked once it is set.
        waitUntil("the brands", () -> list.getAdapter() != null);
        // A row's texts join the brand name and its goods count, for example Lumi with 9.
        assertTrue(rows(list).contains("Lumi | 共有商品 9 件"));
        list.performItemClick(null, 0, 0);
        // Opening a brand leads to the search list limited to that brand, so a goods of another
        // brand must be absent.
        SearchGoodsListActivity found = next(brands, SearchGoodsListActivity.class);
        waitForText(found, "高腰直筒牛仔裤");
        assertFalse(texts(found).contains("纯棉圆领短袖T恤"));

        // a filter change stays in the brand: its one cotton goods
        found.findViewById(R.id.screen_button).performClick();
        tapAttr("面料", "纯棉");
        waitUntil("cotton goods", () -> !texts(found).contains("高腰直筒牛仔裤"));
        RecyclerView grid = found.findViewById(R.id.goods_grid_list);
        // The cotton filter, applied within the brand, leaves a single goods.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(texts(found).contains("宽松印花短袖T恤"));
    }

    // ------------------------------------------------------------------ older home modules

    @Test
    public void olderHomeModulesOpenTheirLists() {
        MainActivity main = start(MainActivity.class);
        View home = oldHome(main);
        // Each module of the added home opens its own list screen from MainActivity.
        home.findViewById(R.id.hot_title_layout).performClick();
        BjHotGoodsListActicity hot = next(main, BjHotGoodsListActicity.class);
        waitForText(hot, "纯棉圆领短袖T恤");

        home.findViewById(R.id.new_goods_btn).performClick();
        BjNewArrivalRvActivity newest = next(main, BjNewArrivalRvActivity.class);
        waitForText(newest, "碎花雪纺连衣裙");

        // The first cell of the stroll grid opens a stroll page.
        GridView stroll = home.findViewById(R.id.shopping_list);
        stroll.performItemClick(null, 0, 0);
        StrollGoodsDetailsActivity strollPage = next(main, StrollGoodsDetailsActivity.class);
        waitForText(strollPage, "通勤穿搭");

        // the discount zone and topic tiles: their views are not mounted, their screens are
        // started as those views start them
        BjDiscountProductsActivity discount = start(BjDiscountProductsActivity.class);
        // Started with no extras, the discount page must show a discount label and a goods.
        waitForText(discount, "7.5折");
        assertTrue(texts(discount).contains("连帽加绒卫衣"));
        // Topic 1 is passed as a long extra and must show its title and one of its goods.
        Intent topic = new Intent(App.getContext(), BjTopicModuleActivity.class).putExtra("topicId", 1L);
        BjTopicModuleActivity tile = start(BjTopicModuleActivity.class, topic);
        waitForText(tile, "春日上新 焕新衣橱");
        assertTrue(texts(tile).contains("法式泡泡袖衬衫"));
    }

    @Test
    public void discountZoneShowsItsGoodsAfterRetry() {
        // a broken goods entry makes the discount page fail (HTTP 500)
        synchronized (ShopServer.LOCK) {
            // A null value under key 999 in the goods map, put there under the lock, breaks the
            // next discount page request.
            State.get().goods.put(999L, null);
        }
        BjDiscountProductsActivity discount = start(BjDiscountProductsActivity.class);
        // The error view may not exist yet, hence the null check before isShown.
        waitUntil("the error view", () -> discount.findViewById(R.id.error_retry_view) != null
                && discount.findViewById(R.id.error_retry_view).isShown());
        synchronized (ShopServer.LOCK) {
            // The broken entry is removed before the retry, so the retry tap must reload the page
            // and hide the error view.
            State.get().goods.remove(999L);
        }
        discount.findViewById(R.id.error_retry_view).performClick();
        waitForText(discount, "连帽加绒卫衣");
        assertFalse(discount.findViewById(R.id.error_retry_view).isShown());
    }

    // ------------------------------------------------------------------ fashion looks, topics

    private static void pull(View v, int fromY, int toY) {
        // All events share one down time; the move events are stamped 10 ms later and the up event
        // 20 ms later.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Moves go in 40-pixel steps toward toY, with the end test flipped by direction. From 900
        // to 100 this gives moves at 860, 820 and so on down to 100, twenty in all, then the up at
        // 100.
        int step = fromY < toY ? 40 : -40;
        for (int y = fromY + step; fromY < toY ? y <= toY : y >= toY; y += step) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void fashionLooksPageAndOpen() {
        // A 2000dp tall screen gives the staggered grid room to lay out more tiles, among them the
        // one clicked at index 2 below.
        RuntimeEnvironment.setQualifiers("+h2000dp");
        FashionActivity fashion = start(FashionActivity.class);
        waitForText(fashion, "秋冬大衣挑选指南");
        PullToRefreshStaggeredGridView grid = fashion.findViewById(R.id.fashion_scroll_view);
        // The first page holds four looks plus one further adapter entry.
        assertEquals(4 + 1, grid.getRefreshableView().getAdapter().getCount());

        // pulled up at the end: the next page is empty, so only the pull down stays
        pull(grid, 900, 100);
        waitUntil("no more pages", () -> grid.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(4 + 1, grid.getRefreshableView().getAdapter().getCount());

        // a look published meanwhile shows after a pull down (page 1 again)
        synchronized (ShopServer.LOCK) {
            // The look is added under the lock with the current time, so a fresh first page lists
            // it.
            MemberState.Look look = new MemberState.Look();
            look.id = 99;
            look.title = "新款风衣上架";
            look.subTitle = "早春必备";
            look.cover = "look99_cover_bcaaa4.png";
            look.releasedTime = State.now();
            MemberState.looks.put(look.id, look);
        }
        pull(grid, 100, 900);
        waitForText(fashion, "新款风衣上架");
        // One more look gives five plus the extra entry.
        assertEquals(5 + 1, grid.getRefreshableView().getAdapter().getCount());

        // Item 2 opens look 1, whose page URL must end with id=1.
        grid.getRefreshableView().performItemClick(grid.getRefreshableView().getChildAt(2), 2, 2);
        FashionDetailActivity look = next(fashion, FashionDetailActivity.class);
        WebView web = look.findViewById(R.id.fashion_detaion);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith("/v1/beautysay/page.action?id=1"));
        // a goods link of the look's page opens that goods
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ShopServer.baseUrl() + "/v1/beautysay/look_104_1");
        Intent goods = Shadows.shadowOf(look).getNextStartedActivity();
        assertEquals(BjGoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("104", goods.getStringExtra("goodsId"));
    }

    @Test
    public void topicsListTheirGoods() {
        TopicActivity topics = start(TopicActivity.class);
        waitForText(topics, "春日上新 焕新衣橱");
        // The topic list holds more than one topic, and a topic's goods show on the same screen.
        assertTrue(rows(topics.findViewById(R.id.topic_list_view)).contains("爆款推荐"));
        assertTrue(texts(topics).contains("法式泡泡袖衬衫"));
    }

    // ------------------------------------------------------------------ flash sale

    @Test
    public void flashSaleListsTheRunningSessionsGoods() {
        PanicBuyingPageActivity sale = start(PanicBuyingPageActivity.class);
        waitForText(sale, "本场时间");
        GridView goods = sale.findViewById(R.id.panic_buying_gv);
        // The running session has three goods, and its prices show as two texts with a space after
        // ¥.
        assertEquals(3, goods.getAdapter().getCount());
        assertTrue(texts(sale).contains("¥ 99.00 | ¥ 159.00"));
        goods.performItemClick(null, 0, 0);
        // Tapping the first goods starts the details for goods 105.
        Intent details = Shadows.shadowOf(sale).getNextStartedActivity();
        assertEquals("105", details.getStringExtra("goodsId"));

        // no session running: the empty view
        synchronized (ShopServer.LOCK) {
            // Removing session 1 under the lock leaves a newly started screen with no session to
            // show; the screen already open is not checked again.
            MemberState.flashSales.removeIf(f -> f.id == 1);
        }
        PanicBuyingPageActivity none = start(PanicBuyingPageActivity.class);
        waitUntil("the empty view", () -> none.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ buy again

    private static Map<Long, Integer> cart() {
        Map<Long, Integer> out = new HashMap<>();
        // Snapshot of the member's cart as product id to quantity; if one product appeared twice,
        // put would keep the last quantity.
        for (TradeState.CartItem c : TradeState.cartOf(MoreJobsTest.MEMBER)) {
            out.put(c.productId, c.quantity);
        }
        return out;
    }

    @Test
    public void buyAgainAddsChosenSpecsAndQuantitiesToCart() {
        signIn(PHONE, PASSWORD);
        RepurchaseActivity2 again = start(RepurchaseActivity2.class);
        waitForText(again, "雪纺百褶半身裙");
        again.findViewById(R.id.repurchase_add_cart).performClick();
        // Adding with nothing chosen must be refused with a prompt.
        assertEquals("请先选择要再次购买的商品", toast());

        // the style filter: only the ticked style is listed
        again.findViewById(R.id.repurchase_spu_filter).performClick();
        ListView styles = again.findViewById(R.id.repurchase_spu_lv);
        // The style list is expected to lay out four rows; the second is ticked and confirmed,
        // leaving one style.
        waitUntil("the styles", () -> styles.getChildCount() == 4);
        styles.getChildAt(1).findViewById(R.id.item_cb).performClick();
        again.findViewById(R.id.repurchase_spu_confirm).performClick();
        ListView history = again.findViewById(R.id.repurchase_lv);
        waitUntil("one style", () -> history.getAdapter().getCount() == 1);
        assertTrue(rows(history).contains("男士纯棉短袖T恤"));

        history.getChildAt(0).findViewById(R.id.repurchase_buy_again).performClick();
        // The buy-again button picks that style with its past quantity, shown as 2.0 pieces.
        assertTrue(texts(again).contains("已选1款 共2.0件"));
        again.findViewById(R.id.repurchase_selected_btn).performClick();
        settle(50);
        View chosen = dialogView();
        // a new quantity typed into the spec's stepper and confirmed on the keyboard
        EditText quantity = chosen.findViewById(R.id.etAmount);
        quantity.setText("5");
        // IME_ACTION_DONE on the stepper's field commits 5, and the footer total follows it.
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(texts(again).contains("共5.0件"));
        Map<Long, Integer> before = cart();
        clickText(chosen, "加入购物车");
        // The wait ends on any difference between the cart and the snapshot.
        waitUntil("the cart", () -> !cart().equals(before));
        long product = 0;
        for (Map.Entry<Long, Integer> e : cart().entrySet()) {
            // A product absent before gives get() null, so it counts as changed and getOrDefault
            // yields 0. Before 0 and after 5 gives 5, as does before 3 and after 8. If several
            // products changed, product ends as the last one seen.
            if (!e.getValue().equals(before.get(e.getKey()))) {
                product = e.getKey();
                assertEquals(5, e.getValue() - before.getOrDefault(e.getKey(), 0));
            }
        }
        // The changed product's goods, found through its goodsId, must be the chosen style.
        assertEquals("男士纯棉短袖T恤", State.get().goods.get(State.get().products.get(product).goodsId).name);
    }

    @Test
    public void buyAgainFirstScreenAddsTheChosenGoods() {
        signIn(PHONE, PASSWORD);
        RepurchaseActivity again = start(RepurchaseActivity.class);
        waitForText(again, "雪纺百褶半身裙");
        ListView history = again.findViewById(R.id.repurchase_history_lv);
        // The third history row's button chooses one goods, which the dialog must then show.
        history.getChildAt(2).findViewById(R.id.repurchase_buy_again).performClick();
        assertTrue(texts(again).contains("已选1款"));
        again.findViewById(R.id.repurchase_next).performClick();
        settle(50);
        View chosen = dialogView();
        assertTrue(texts(chosen).contains("高腰直筒牛仔裤"));
        Map<Long, Integer> before = cart();
        clickText(chosen, "加入购物车");
        // the toast comes once the last add-to-cart reply is back, after the server's change
        waitUntil("the cart", () -> "已成功加入购物车".equals(toast()));
        assertNotEquals(before, cart());
    }

    // ------------------------------------------------------------------ samples

    @Test
    public void sampleCardsAreOrderedAndListed() {
        signIn(PHONE, PASSWORD);
        CartGoodsColourActivity cards = start(CartGoodsColourActivity.class);
        waitForText(cards, "碎花雪纺连衣裙 粉色 S");
        cards.findViewById(R.id.cart_colour_submit).performClick();
        // Submitting with no card ticked is refused.
        assertEquals("请选择需要申请的色卡", toast());

        ListView list = cards.findViewById(R.id.cart_colour_list);
        ((CheckBox) list.getChildAt(2).findViewById(R.id.xb_item)).setChecked(true);
        // the list drawn again: the checked card still shows checked
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        // After notifyDataSetChanged, the wait holds until the list has laid out again, so the
        // checkbox read next comes from a row bound anew.
        waitUntil("the list drawn again", () -> !list.isLayoutRequested());
        assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.xb_item)).isChecked());
        cards.findViewById(R.id.cart_colour_submit).performClick();
        // Submitting first opens a receiver dialog with the member's address; only confirming
        // sends the order and closes the screen.
        waitUntil("the receiver", () -> dialogTexts().contains("寄送至"));
        assertTrue(dialogTexts().contains("天河路385号"));
        clickText(dialogView(), "确定");
        waitUntil("the order sent", cards::isFinishing);
        assertEquals("申请成功", toast());

        MyColourActivity mine = start(MyColourActivity.class);
        // The new sample order shows as one goods.
        waitForText(mine, "共1件商品");
        assertTrue(texts(mine).contains("碎花雪纺连衣裙"));
        ListView orders = mine.findViewById(R.id.my_colour_lv);
        orders.getChildAt(0).findViewById(R.id.evaluation_button).performClick();
        CheckLogisticsActvitiy tracking = next(mine, CheckLogisticsActvitiy.class);
        // The order's logistics button passes an order number beginning with S.
        assertTrue(tracking.getIntent().getStringExtra("orderSn").startsWith("S"));
    }

    @Test
    public void samplesOfMemberWithoutOrdersShowEmptyView() {
        signIn(PHONE2, PASSWORD);
        MyColourActivity mine = start(MyColourActivity.class);
        // PHONE2 has no sample orders, so the empty text is what the test waits for.
        waitForText(mine, "暂无样衣订单");
    }

    // ------------------------------------------------------------------ QR scan

    private static void scan(SimpleCaptureActivity scanner, String text) {
        ((EditText) scanner.findViewById(R.id.scan_result_et)).setText(text);
        // Fills the result field and presses confirm; every scan case below goes through this.
        scanner.findViewById(R.id.scan_confirm_btn).performClick();
    }

    @Test
    public void scanSearchesFabricConfirmsPcLoginAndPreparesOrder() {
        signIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        View home = oldHome(main);
        home.findViewById(R.id.home_search_scan).performClick();
        SimpleCaptureActivity scanner = next(main, SimpleCaptureActivity.class);

        // a fabric code: searched
        scan(scanner, "雪纺");
        // Plain text is treated as a search word.
        SearchGoodsListActivity found = next(scanner, SearchGoodsListActivity.class);
        waitForText(found, "碎花雪纺连衣裙");

        // a PC login code: confirmed by the member; the same code cannot be used twice
        String[] ticket = MemberRoutes.newScanTicket();
        scan(scanner, ticket[1]);
        waitUntil("the confirmation", () -> dialogTexts().contains("确认在电脑端登录当前账号？"));
        clickText(dialogView(), "确认登录");
        waitUntil("the PC signed in", () -> "电脑端登录成功".equals(toast()));
        // Once the member confirms, the ticket reads confirmed, and a second scan of the same code
        // must be refused.
        assertEquals("confirmed", MemberRoutes.scanTicketStatus(ticket[0]));
        scan(scanner, ticket[1]);
        waitUntil("the refusal", () -> "二维码已被使用，请刷新后重新扫描".equals(toast()));

        // a scan order: its goods, total and coupons
        scan(scanner, "[{\"productId\":10101,\"quantity\":2}]");
        // JSON with product ids and quantities is read as a scan order. Product 10101 twice gives
        // 2 × 59.00 = 118.00, matching the ¥59.00 the goods details show.
        waitForText(scanner, "共1件商品，合计：¥118.00");
        assertTrue(texts(scanner).contains("纯棉圆领短袖T恤"));
        scanner.findViewById(R.id.scan_coupon_btn).performClick();
        ScanSelectCouponActivity coupons = next(scanner, ScanSelectCouponActivity.class);
        assertTrue(texts(coupons).contains("单品优惠券 | 通用优惠券"));
        // The coupon screen opened from the order shows both coupon kinds and an amount of 5.0.
        assertTrue(texts(coupons).contains("5.0"));

        // more than in stock: the server's refusal
        scan(scanner, "[{\"productId\":10101,\"quantity\":9999}]");
        // A quantity of 9999 is expected to exceed stock, and the server's refusal arrives as a
        // toast.
        waitUntil("the refusal", () -> toast().contains("库存不足"));
    }
}
