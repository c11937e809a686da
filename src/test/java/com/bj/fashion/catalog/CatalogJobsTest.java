/*
 * The category tree and goods lists (sort, filter, paging, the hot lists), keyword
 * search (suggestions, results, sort, filters, history) and photo search, each from where the app
 * opens it, against the server replacement.
 */
package com.bj.fashion.catalog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.AppTestCase;
import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.goods.activity.GoodsListActivity;
import com.bj.fashion.ui.goods.activity.PhotoSearchGoodsListActivity;
import com.bj.fashion.ui.goods.activity.SearchGoodsListActivity;
import com.bj.fashion.ui.main.activity.BjHotGoodsListActicity;
import com.bj.fashion.ui.main.activity.HotGoodsListActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.SearchActivity;
import com.bj.fashion.ui.main.fragment.ClassifyFragment;
import com.bj.fashion.view.homeView.BjHomeHotView2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yuyh.library.imgsel.ui.ImgSelActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so every goods card of a list is laid out and readable. */
@Config(qualifiers = "w360dp-h2400dp")
public class CatalogJobsTest extends AppTestCase {

    // ------------------------------------------------------------------ categories

    @Test
    public void categoryTreeOpensSortedAndFilteredGoodsList() {
        MainActivity main = start(MainActivity.class);
        // Tapping the category tab shows the category page, whose left list holds the top
        // categories and whose pager holds the subcategories of the one picked there.
        main.findViewById(R.id.tab_classify).performClick();
        ListView names = main.findViewById(R.id.classification_of_materials);
        // An exact match, so an extra, missing, duplicated or reordered top category fails the
        // wait, and not only an absent one.
        waitUntil("the category names", () -> texts(names).equals("女装 | 男装 | 鞋包 | "));
        tapItem(names, "男装");
        View pager = main.findViewById(R.id.classify_viewpager);
        // A contains check, because the pager's text may hold more than the men's page; the
        // headings and their subcategories must show in this order.
        waitUntil("the men's page", () -> texts(pager).contains("上装 | T恤 | 夹克 | 下装 | 休闲裤 | "));
        tapItem(pager, "夹克");
        GoodsListActivity list = next(main, GoodsListActivity.class);
        waitForText(list, "男士牛仔夹克");
        // The title bar reads the back label first and then the name of the tapped subcategory,
        // not the top category's name.
        assertTrue(texts(list).startsWith("返回 | 夹克 | "));
        // Each sort waits for its own progress dialog to close before checking the order, so a
        // stale order from the previous tab can't pass the check by chance.
        sortBy(list, R.id.new_product_button, "newest first", "男士立领夹克", "男士牛仔夹克");

        // Cheapest first puts the denim jacket at 269.00 ahead of the stand-collar one at 299.00,
        // the reverse of the newest-first order just checked.
        sortBy(list, R.id.price_button, "cheapest first", "男士牛仔夹克", "男士立领夹克");
        // the cards swapped goods: neither may keep the other one's label
        String t = texts(list);
        // The denim card must show its discount label and the other card its promotion line, each
        // after its own prices and the number that follows them; a card reused for the other goods
        // that kept an old label fails this.
        assertTrue(t, t.contains("男士牛仔夹克 | 269.00 | ¥399.0 | 120 | 8.0折 | 男士立领夹克 | 299.00 | ¥459.0 | 180 | 拍下立减50元 | "));
        // A second tap on the same price tab turns the direction round, so 299.00 now leads
        // 269.00.
        sortBy(list, R.id.price_button, "dearest first", "男士立领夹克", "男士牛仔夹克");
        // Best sellers first puts the card showing 180 ahead of the one showing 120, the numbers
        // each card shows after its original price.
        sortBy(list, R.id.sale_volume_button, "best sellers first", "男士立领夹克", "男士牛仔夹克");

        // The filter button opens a popup window rather than an activity, so popup() takes its
        // content from the latest popup window.
        list.findViewById(R.id.screen_button).performClick();
        View panel = popup();
        // The panel lists the subcategories, then each attribute group by name followed by its
        // values.
        waitUntil("the filter panel", () -> texts(panel).contains("上装 | T恤 | 夹克 | 风格 | 休闲 | 通勤 | 面料 | 牛仔布 | 涤纶 | "));
        tapItem(panel.findViewById(R.id.attr_list), "牛仔布");
        // One fabric value picked, and the stand-collar jacket must leave the list.
        waitUntil("only denim", () -> !texts(list).contains("男士立领夹克"));
        tapItem(panel.findViewById(R.id.attr_list), "涤纶");
        // A second value of the same group widens the filter to either fabric, and both jackets
        // come back in the best-sellers order picked last.
        waitUntil("denim or polyester", () -> order(list, "男士立领夹克", "男士牛仔夹克"));

        tapCard(list.findViewById(R.id.goods_grid_list), "男士牛仔夹克");
        // The details screen is only asked for here, not started; its intent is read back to check
        // the goods it was opened for.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(BjGoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The goods id travels as a string extra, so a number extra with the same value fails.
        assertEquals("115", details.getStringExtra("goodsId"));
    }

    @Test
    public void goodsListPagesToTheEnd() {
        // a top category (as the home screen's category entries open it): 12 goods on sale
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("appCategoryId", "1").putExtra("name", "女装");
        // The first page must hold 10 of the 12 goods, so loadMore has to fetch a second page.
        GoodsListActivity list = start(GoodsListActivity.class, intent);
        RecyclerView grid = list.findViewById(R.id.goods_grid_list);
        // The adapter is null until the first reply is shown, so it is checked before its count is
        // read.
        waitUntil("the first page", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        list.loadMore();
        // The second page appends only the 2 goods left, giving 12 rows; reloading the first page
        // instead would leave 10.
        waitUntil("the second page", () -> grid.getAdapter().getItemCount() == 12);
        // A one-slot array, because the anonymous observer can only write into an effectively
        // final local.
        boolean[] redrawn = {false};
        // Registered after the second page, so only a redraw caused by the third loadMore sets the
        // flag; onChanged fires on notifyDataSetChanged, not on range inserts.
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        list.loadMore();
        // the empty third page keeps the rows; the end of the list is no empty list
        waitUntil("the grid after the empty third page", () -> redrawn[0]);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertTrue(grid.isShown());
        // The empty-list text must not show, since an empty last page means the end of the list,
        // not a list without goods.
        assertFalse(texts(list).contains("暂无数据"));
    }

    @Test
    public void categoryTreeFallsBackToItsCacheWhenTheServerFails() {
        MainActivity main = start(MainActivity.class);
        // The first load must finish before the server is broken, so that the names have reached
        // the cache the fallback reads.
        waitUntil("the category names", () -> texts(main.findViewById(R.id.classification_of_materials)).contains("鞋包"));
        server.State.get().categories.put(999L, null); // the category request now fails (HTTP 500)
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment classify = null;
        // The loop keeps the last category fragment the manager holds; the page is found by its
        // type, not by a tag.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ClassifyFragment) {
                classify = f;
            }
        }
        // the page's view is built again, as a pager does, and asks the server again
        fm.beginTransaction().detach(classify).commitNow();
        // commitNow runs each step at once, so the old view is gone and a new one is built before
        // getView is read below.
        fm.beginTransaction().attach(classify).commitNow();
        View page = classify.getView();
        // Two calls to the category path, the first load and the one from the rebuilt view, show
        // that the fallback follows a real failed request.
        waitUntil("the second category request", () -> server.TestHooks.calls().stream().filter(c -> c.endsWith("/common/appCategory/data.action")).count() == 2);
        waitUntil("the cached names", () -> texts(page.findViewById(R.id.classification_of_materials)).equals("女装 | 男装 | 鞋包 | "));
        // The subcategory lists come from the cache as well, not only the top names.
        assertTrue(texts(page).contains("上装 | T恤 | 衬衫 | 卫衣 | "));
    }

    @Test
    public void hotGoodsListsShowTheHomeHotGoods() {
        MainActivity main = start(MainActivity.class);
        HomeBean2[] home = new HomeBean2[1];
        // The home data is fetched through the same model the home screen uses, so the hot view
        // below gets the server's real lists.
        new APIHomeModelmpl2().getHomeData(main, null, new TypeToken<HomeBean2>() {
        }, new HttpCallBack<HomeBean2>() {
            @Override
            public void businessSuccess(HomeBean2 response) {
                home[0] = response;
            }

            @Override
            public void businessError(ErrorBean error) {
                // A business error fails the test with the server's message instead of leaving the
                // wait to time out silently.
                throw new AssertionError(error.getMsg());
            }
        });
        waitUntil("the home data", () -> home[0] != null);
        HomeBean2.ResponseBean.ResultListBean data = home[0].getResponse().getResultList();
        // the home page's hot section opens the boys' zone of the hot list
        BjHomeHotView2 hot = new BjHomeHotView2(main);
        // The three lists are the boys', trendy girls' and girls' hot goods, in the order setData
        // takes them.
        hot.setData(data.getGoodsList_hot_boy(), data.getGoodsList_hot_trendy_girl(), data.getGoodsList_hot_girl());
        hot.findViewById(R.id.home_hot_more_btn2).performClick();
        BjHotGoodsListActicity zones = next(main, BjHotGoodsListActicity.class);
        waitForText(zones, "男士休闲九分裤");
        // Only the selected tab's grid is read, because a view pager keeps neighbouring pages
        // built and the activity's text would mix the zones.
        RecyclerView boys = currentPageGrid(zones);
        assertTrue(texts(boys).contains("男士纯棉短袖T恤 | "));
        assertTrue(texts(boys).contains("男士运动速干T恤 | "));
        // A goods of another zone must not show in the boys' grid.
        assertFalse(texts(boys).contains("纯棉圆领短袖T恤"));
        tapCard(boys, "男士纯棉短袖T恤");
        // Goods 112 is the one tapped, so the card opens its own goods and not a neighbour's.
        assertEquals("112", shadowOf(zones).getNextStartedActivity().getStringExtra("goodsId"));

        // the recommended list takes its goods as an extra (nothing in the app opens it now)
        ArrayList<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListCommendBean> popular = new Gson().fromJson(
                new Gson().toJson(data.getGoodsList_popular()),
                new TypeToken<ArrayList<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListCommendBean>>() {
                }.getType());
        HotGoodsListActivity recommended = start(HotGoodsListActivity.class,
                new Intent(main, HotGoodsListActivity.class).putExtra("HotGoodsList", popular));
        // The title bar's back label and title come before the first recommended goods.
        assertTrue(texts(recommended).startsWith("返回 | 爆款推荐 | 男士纯棉短袖T恤 | "));
        tapItem(recommended.findViewById(R.id.hot_goods_rv), "纯棉圆领短袖T恤");
        assertEquals("101", shadowOf(recommended).getNextStartedActivity().getStringExtra("goodsId"));
    }

    // ------------------------------------------------------------------ keyword search

    @Test
    public void keywordSearchSuggestsSortsFiltersAndRemembers() {
        MainActivity main = start(MainActivity.class);
        // The search button on the main screen opens the keyword search screen, which lists its
        // hot keywords at once.
        main.findViewById(R.id.search_btn).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        assertTrue(texts(search).contains("时尚少女装 | 棉麻女装 | 女装 | 运动套装 | 套装 | 连衣裙 | 运动装 | "));
        EditText box = search.findViewById(R.id.search_src_text);
        // Typed in lower case; the first suggestion still reads "T恤", and that spelling is what
        // later shows in the box and the history.
        box.setText("t恤");
        ListView suggestions = search.findViewById(R.id.search_suggest);
        waitUntil("suggestions", () -> suggestions.isShown() && texts(suggestions).startsWith("T恤 | "));
        // The first shown suggestion row is clicked directly, and the results screen opens with
        // its text as the keyword.
        suggestions.getChildAt(0).performClick();
        SearchGoodsListActivity results = next(search, SearchGoodsListActivity.class);
        waitForText(results, "男士运动速干T恤");
        // The default order of the results before any sort tab is tapped.
        assertTrue(order(results, "男士纯棉短袖T恤", "纯棉圆领短袖T恤", "宽松印花短袖T恤", "男士运动速干T恤"));

        results.findViewById(R.id.price_button).performClick();
        // The first tap on the price tab sorts cheapest first: 49.0, 59.0, 69.0, then 79.0.
        waitUntil("cheapest first", () -> order(results, "男士纯棉短袖T恤", "纯棉圆领短袖T恤", "男士运动速干T恤", "宽松印花短袖T恤"));
        results.findViewById(R.id.price_button).performClick();
        // A second tap turns the direction round, so 79.0 leads and 49.0 comes last.
        waitUntil("dearest first", () -> order(results, "宽松印花短袖T恤", "男士运动速干T恤", "纯棉圆领短袖T恤", "男士纯棉短袖T恤"));
        // only the discounted goods show a discount, whichever card showed what before
        assertTrue(texts(results), texts(results).contains("宽松印花短袖T恤 | 79.0 | 8.0折 | 男士运动速干T恤 | 69.0 | 9.0折 | 纯棉圆领短袖T恤 | 59.0 | 男士纯棉短袖T恤 | 49.0 | "));
        results.findViewById(R.id.new_product_button).performClick();
        // Newest first puts a different goods at the head than either price order, so a tab that
        // had no effect fails here.
        waitUntil("newest first", () -> order(results, "纯棉圆领短袖T恤", "宽松印花短袖T恤", "男士纯棉短袖T恤", "男士运动速干T恤"));

        results.findViewById(R.id.screen_button).performClick();
        View panel = popup();
        waitUntil("the filter panel", () -> texts(panel).contains("男装 | T恤 | "));
        // The T恤 value is tapped inside the 男装 row, so a T恤 entry under another category can't be
        // hit by mistake.
        tapItem(row(panel.findViewById(R.id.property_list), "男装"), "T恤");
        waitUntil("men's T-shirts only", () -> !texts(results).contains("纯棉圆领短袖T恤") && texts(results).contains("男士纯棉短袖T恤"));
        // A fabric picked on top of the category narrows the men's T-shirts to the polyester one.
        tapItem(panel.findViewById(R.id.attr_list), "涤纶");
        waitUntil("polyester only", () -> !texts(results).contains("男士纯棉短袖T恤"));
        tapItem(panel.findViewById(R.id.attr_list), "纯棉");
        // A second fabric widens to either fabric, yet the category choice still holds.
        waitUntil("cotton or polyester", () -> order(results, "男士纯棉短袖T恤", "男士运动速干T恤"));
        // The women's printed T-shirt stays out, though polyester or cotton would match it,
        // because the men's category is still picked.
        assertFalse(texts(results).contains("宽松印花短袖T恤"));

        tapCard(results.findViewById(R.id.goods_grid_list), "男士运动速干T恤");
        // Goods 113 is the polyester T-shirt the tapped card showed.
        assertEquals("113", shadowOf(results).getNextStartedActivity().getStringExtra("goodsId"));
        results.findViewById(R.id.back_task).performClick();
        // Going back fills the box with the searched keyword, in the suggestion's spelling rather
        // than the typed "t恤".
        waitUntil("the keyword back in the box", () -> box.getText().toString().equals("T恤"));
        // A new search screen shows the keyword under the history heading, so the history outlives
        // the screen that stored it.
        assertTrue(texts(start(SearchActivity.class)).contains("搜索历史 | T恤 | "));
    }

    @Test
    public void searchWithoutKeywordOrResultsAndClearingHistory() {
        SearchActivity search = start(SearchActivity.class);
        // With no stored history the history heading is hidden.
        assertFalse(texts(search).contains("搜索历史"));
        EditText box = search.findViewById(R.id.search_src_text);
        box.setText("  ");
        // Sending the editor's search action runs the same search a keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword of spaces only starts no results screen.
        assertNull("a blank keyword searches nothing", shadowOf(search).getNextStartedActivity());

        box.setText("手表");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchGoodsListActivity none = next(search, SearchGoodsListActivity.class);
        // A keyword with no goods still opens the results screen, which shows the empty-list text.
        waitForText(none, "暂无数据");
        // a sort tab on the empty result asks again and keeps the empty list
        none.findViewById(R.id.sale_volume_button).performClick();
        // Taken right after the tap, so this is the progress dialog of the best-sellers request.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil("the best sellers", () -> !progress.isShowing());
        assertTrue(texts(none).contains("暂无数据"));
        // A hot keyword searches directly; its tag sends the keyword as the results screen's extra
        // and also joins the history.
        tapText(search.findViewById(R.id.search_GV), "连衣裙");
        assertEquals("连衣裙", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));

        SearchActivity again = start(SearchActivity.class);
        View history = again.findViewById(R.id.search_history_GV);
        // The history lists the searches in the order they were made, the typed keyword before the
        // hot one.
        assertEquals("手表 | 连衣裙 | ", texts(history));
        again.findViewById(R.id.tv_edit).performClick();
        // The edit button switches to delete mode and its label changes to the finish text.
        assertEquals("完成", ((TextView) again.findViewById(R.id.tv_edit)).getText().toString());
        tapText(history, "手表"); // deleting mode: a tag opens nothing
        assertNull(shadowOf(again).getNextStartedActivity());
        // Deleting a tag removes it from the shown group and from the stored history at once.
        row(history, "手表").findViewById(R.id.iv_delete).performClick();
        assertEquals("连衣裙 | ", texts(history));
        // One entry left is stored as that keyword alone.
        assertEquals("连衣裙", PreferenceManager.getSearchHistoryData());
        row(history, "连衣裙").findViewById(R.id.iv_delete).performClick();
        // After the last deletion the stored history is the empty string, and the heading hides
        // again.
        assertEquals("", PreferenceManager.getSearchHistoryData());
        assertFalse(texts(again).contains("搜索历史"));
        assertEquals("", texts(history));
    }

    @Test
    public void searchKeywordWithAmpersandIsSearchedWhole() {
        SearchActivity search = start(SearchActivity.class);
        EditText box = search.findViewById(R.id.search_src_text);
        box.setText("T恤&短裤");
        // The ampersand sits inside the keyword, so the whole keyword has to reach the server as
        // one value.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchGoodsListActivity results = next(search, SearchGoodsListActivity.class);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The wait is on the progress dialog, not on the empty text, so the check below reads the
        // answer to this search.
        waitUntil("the results", () -> !progress.isShowing());
        // no goods is named with "T恤&短裤": the keyword is not cut to "T恤", whose goods would show
        assertFalse(texts(results), texts(results).contains("男士纯棉短袖T恤"));
        assertTrue(texts(results).contains("暂无数据"));
    }

    // ------------------------------------------------------------------ photo search

    @Test
    public void photoSearchListsGoodsOfThePictureAndReshootReplacesThem() throws IOException {
        SearchActivity search = start(SearchActivity.class);
        // The camera entry opens a dialog offering the album or the camera.
        search.findViewById(R.id.camera_layout).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        pickImage(search, 0xFFF48FB1); // a pink picture
        // await skips the selector screen the search screen started first and opens the results
        // screen it started after the picked image came back.
        PhotoSearchGoodsListActivity found = await(search, PhotoSearchGoodsListActivity.class);
        waitForText(found, "纯棉圆领短袖T恤");
        // Each photo result card shows the name, the price with two decimals and the unit text.
        assertTrue(texts(found).contains("纯棉圆领短袖T恤 | 59.00 | /件 | 女款轻便跑步鞋 | "));
        // A goods matching another colour must not show for the pink picture.
        assertFalse(texts(found).contains("高腰直筒牛仔裤"));

        // The picture on the results screen opens the same choice dialog, so a new search runs
        // from here without going back.
        found.findViewById(R.id.head_portrait).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        pickImage(found, 0xFF1976D2); // a blue photo
        // The new picture's goods replace the old list instead of being appended to it.
        waitUntil("the blue goods", () -> texts(found).contains("高腰直筒牛仔裤 | 179.00 | "));
        assertFalse(texts(found).contains("纯棉圆领短袖T恤"));

        found.findViewById(R.id.head_portrait).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        pickImage(found, 0xFFFF00FF); // a colour no goods comes in
        // A picture that matches no goods shows the empty-list text, and the earlier goods go.
        waitForText(found, "暂无数据");
        assertFalse(texts(found).contains("高腰直筒牛仔裤"));
    }

    @Test
    public void photoSearchRetriesAFailedPageAndRefreshBringsTheSearchImageBack() throws IOException {
        SearchActivity search = start(SearchActivity.class);
        search.findViewById(R.id.camera_layout).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        // The grey picture matches more goods than one page holds, so a second page exists to be
        // asked for.
        pickImage(search, 0xFF9E9E9E); // a grey picture: more than a page of goods
        PhotoSearchGoodsListActivity found = await(search, PhotoSearchGoodsListActivity.class);
        RecyclerView grid = found.findViewById(R.id.goods_grid_list);
        waitUntil("the first page", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        String firstPage = texts(grid);

        // the picture is gone from the server while the next page is asked for
        Map<String, byte[]> uploads;
        // The server's upload map is copied and cleared under the server's lock, so its thread
        // never sees it half changed.
        synchronized (server.ShopServer.LOCK) {
            uploads = new HashMap<>(server.State.get().uploads);
            server.State.get().uploads.clear();
        }
        found.loadMore();
        // The failed page hides the grid and shows the empty view with its retry action, not a
        // shortened list.
        waitUntil("the failed page", () -> !grid.isShown() && texts(found).contains("暂无数据"));
        pass(600);
        synchronized (server.ShopServer.LOCK) {
            server.State.get().uploads.putAll(uploads);
        }
        // The retry asks the server again after the picture has been put back.
        found.findViewById(R.id.empty_retry_view).performClick();
        waitUntil("the second page", () -> grid.getAdapter().getItemCount() > 10);
        assertTrue(grid.isShown());
        // The first page's cards still lead the grid, so the retry appended the page rather than
        // replacing the earlier rows.
        assertTrue(texts(grid).startsWith(firstPage));

        found.refresh();
        pass(600);
        View searchImage = found.findViewById(R.id.search_img);
        // After a refresh the picture must take taps again and be fully opaque.
        assertTrue(searchImage.isEnabled());
        assertEquals(1f, searchImage.getAlpha(), 0f);
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Plays the image selector the activity just started (album or camera): the system picker or
     * camera hands back a picture of one colour, and the selector's result goes back to the
     * activity.
     */
    private static void pickImage(Activity from, int colour) throws IOException {
        // The selector screen was started by the activity; it is opened here so its own request to
        // the system picker or camera can be answered.
        ImgSelActivity selector = await(from, ImgSelActivity.class);
        // The request the selector sent for a result, whose action and extras tell which kind of
        // answer it expects.
        ShadowActivity.IntentForResult asked = shadowOf(selector).getNextStartedActivityForResult();
        // A nanoTime name keeps each pick in a test on its own file, so a later picture never
        // overwrites an earlier one.
        File picture = new File(selector.getCacheDir(), "picture" + System.nanoTime() + ".png");
        // A small bitmap filled with a single colour; the colour alone decides which goods the
        // photo search returns.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // The stream is closed before the file is read back below, so the whole PNG is written.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent data = new Intent();
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A camera given an output address writes the photo there, so the content resolver is made
        // to serve the file at that address.
        if (output != null) {
            shadowOf(selector.getContentResolver()).registerInputStream(output, new FileInputStream(picture));
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
            data.putExtra("data", bitmap);
        } else {
            // Otherwise it is the album picker, which hands back the picture's address as the
            // result data.
            data.setData(Uri.fromFile(picture));
        }
        shadowOf(selector).receiveResult(asked.intent, Activity.RESULT_OK, data);
        // The selector must finish with an OK result; otherwise the image never reached it.
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The selector's result is delivered to the starting activity by hand, with the selector's
        // own intent as the request.
        shadowOf(from).receiveResult(selector.getIntent(), Activity.RESULT_OK, shadowOf(selector).getResultIntent());
    }

    /** The activity of the given class that from started next, skipping others it started before. */
    private static <T extends Activity> T await(Activity from, Class<T> cls) {
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName(), () -> {
            Intent i;
            // Every intent started since the last read is drained, and those for other classes are
            // dropped on the way.
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                // An implicit intent has no component, so it is skipped instead of read.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The activity is built from the found intent, so it gets the extras the starting activity
        // put in it.
        return start(cls, found[0]);
    }

    private static View popup() {
        // Popup windows are tracked by the application's shadow, so the latest one is the panel
        // the last tap opened.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window != null && window.isShowing());
        return window.getContentView();
    }

    /**
     * Taps a sort tab and waits for its reply (the screen's progress dialog closes; the order alone
     * may already hold before it), then for the order.
     */
    private static void sortBy(GoodsListActivity list, int tab, String what, String... names) {
        list.findViewById(tab).performClick();
        // Taken right after the tap, so the wait below watches the dialog this sort opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(what, () -> !progress.isShowing() && order(list, names));
    }

    /** Whether the names show on the activity's goods list in this order. */
    private static boolean order(Activity activity, String... names) {
        String t = texts(activity);
        int at = -1;
        for (String name : names) {
            // The " | " after the name keeps a name from matching a longer name that starts with
            // it; indexOf finds only the first place.
            int i = t.indexOf(name + " | ");
            // An absent name gives -1 and fails; for text "A | B | C | " the names B then C give 4
            // then 8 and pass, while C then B gives 8 then 4 and fail.
            if (i <= at) {
                return false;
            }
            at = i;
        }
        return true;
    }

    private static <T extends View> List<T> find(View root, Class<T> cls, List<T> out) {
        // Preorder: a view is added before its children, so ancestors come before the views inside
        // them.
        if (cls.isInstance(root)) {
            out.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), cls, out);
            }
        }
        return out;
    }

    /** The direct child of a list (or tag group) that shows the text. */
    private static View row(View list, String text) {
        ViewGroup g = (ViewGroup) list;
        // Only the direct children are tried, so the whole card or row is returned and not a text
        // inside it.
        for (int i = 0; i < g.getChildCount(); i++) {
            if (texts(g.getChildAt(i)).contains(text + " | ")) {
                return g.getChildAt(i);
            }
        }
        // The failure shows every text of the list, so a mismatch can be seen without a debugger.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps the cell showing the text in the innermost list or grid under root that has one. */
    @SuppressWarnings("rawtypes")
    private static void tapItem(View root, String text) {
        List<AdapterView> all = find(root, AdapterView.class, new ArrayList<>());
        // Reversing the preorder list puts views inside before their ancestors, so the innermost
        // list showing the text is tapped first.
        Collections.reverse(all);
        for (AdapterView<?> a : all) {
            for (int i = 0; i < a.getChildCount(); i++) {
                View c = a.getChildAt(i);
                // Hidden children are skipped, so a row left in the layout but not shown can't
                // take the tap.
                if (c.isShown() && texts(c).contains(text + " | ")) {
                    // An adapter view's children cover only the rows on screen, so the first
                    // visible position is added to turn the child index into the adapter position.
                    int position = a.getFirstVisiblePosition() + i;
                    // performItemClick calls the item listener as a real tap would, with the same
                    // view, position and id.
                    a.performItemClick(c, position, a.getItemIdAtPosition(position));
                    return;
                }
            }
        }
        throw new AssertionError("no item " + text + " in " + texts(root));
    }

    private static void tapText(View root, String text) {
        View v = find(root, text);
        // A missing text fails with every text under the root rather than with a null pointer on
        // the click.
        if (v == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        v.performClick();
    }

    /** Taps the goods card showing the name in a goods grid. */
    private static void tapCard(View grid, String name) {
        // The whole card, the direct child of the grid, takes the click, since that is the view a
        // user taps.
        row(grid, name).performClick();
    }

    /** The goods grid of the hot list's selected tab. */
    private static RecyclerView currentPageGrid(BjHotGoodsListActicity activity) {
        // The pager's current item is the selected tab's page number.
        int current = ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Each page fragment carries the full tab list and its own title in its arguments, so
            // its page number is the index of its title in that list.
            List<String> tabs = f.getArguments().getStringArrayList("tabs");
            // Fragments without a view are skipped, so only a built page's grid can be returned.
            if (f.getView() != null && tabs.indexOf(f.getArguments().getString("tabTitle")) == current) {
                return f.getView().findViewById(R.id.hot_goods_rv);
            }
        }
        throw new AssertionError("no current page");
    }
}
