/*
 * Drives the app's home feed and the screens it leads to the way a user would, under Robolectric,
 * against the local test server whose state (State) the tests read and edit. The helpers at the
 * top walk the view tree, fake finger gestures, click list rows by their text and check which
 * activity a tap started. home() waits until the main screen's async replies are all shown, and
 * the tests start from it. Each test then taps, waits with waitUntil for the replies and asserts
 * the shown texts, the adapter counts and the intent each tap produced.
 */
package com.bj.fashion.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.AppTestCase;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.goods.activity.GoodsListActivity;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.ActivitiesWebActivity2;
import com.bj.fashion.ui.main.activity.BjNewArrivalRvActivity;
import com.bj.fashion.ui.main.activity.BjTopicModuleActivity;
import com.bj.fashion.ui.main.activity.BjTopicModuleActivity2;
import com.bj.fashion.ui.main.activity.CouponActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.NewArrivalActivity;
import com.bj.fashion.ui.main.activity.StrollGoodsDetailsActivity;
import com.bj.fashion.ui.main.fragment.BjHomeFragment;
import com.bj.fashion.ui.main.home.BjHomeBannerView2;
import com.bj.fashion.ui.main.home.BjHomeBaseView;
import com.bj.fashion.ui.main.home.HomeItemFragment;
import com.bj.fashion.ui.main.home.HomeTopicMoreActivity;
import com.bj.fashion.view.CalendarDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home feed, module "more" and calendar, promo lists, new arrivals, stroll pages. */
public class HomeJobsTest extends AppTestCase {

    // ------------------------------------------------------------------ the user's moves

    static <T extends View> List<T> find(View root, Class<T> cls) {
        // Pre-order, depth-first: the root comes first if it matches, then each child's subtree in
        // child order, so get(0) is the first match in layout order.
        List<T> out = new ArrayList<>();
        collect(root, cls, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
        // isInstance also accepts subclasses, so find(x, View.class) returns every view under x, x
        // included.
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        // Only ViewGroups recurse; a leaf view ends the walk.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), cls, out);
            }
        }
    }

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // The event sits at the horizontal centre of v and at height y, in v's own coordinates,
        // with down time and event time equal and no meta state.
        MotionEvent e = MotionEvent.obtain(t, t, action, v.getWidth() / 2f, y, 0);
        // Sent straight to v rather than through the window, so v's parents never see the event.
        v.dispatchTouchEvent(e);
        // recycle hands the event back to MotionEvent's pool, so it must not be touched
        // afterwards.
        e.recycle();
    }

    /** A finger tap on the view. */
    static void tap(View v) {
        // DOWN then UP at the same centre point with no MOVE between them, which is read as a tap
        // and not a drag.
        touch(v, MotionEvent.ACTION_DOWN, v.getHeight() / 2f);
        touch(v, MotionEvent.ACTION_UP, v.getHeight() / 2f);
    }

    /** Scrolls to the end of the list and drags it up: the pull-to-refresh layout loads more. */
    static void pullUp(PullToRefreshLayout layout) {
        // Each ScrollView is moved down by its first child's height, which puts it at its end so
        // the layout sees nothing left to scroll. This needs each ScrollView to have a child.
        for (ScrollView s : find(layout, ScrollView.class)) {
            s.scrollTo(0, s.getChildAt(0).getHeight());
        }
        for (RecyclerView r : find(layout, RecyclerView.class)) {
            // Jumps to the adapter's last position; with no adapter it goes to 0.
            r.scrollToPosition(r.getAdapter() == null ? 0 : r.getAdapter().getItemCount() - 1);
        }
        // Gives the scrolls time to apply before the gesture starts, so the layout judges the new
        // scroll position.
        settle(50);
        // From mid-height the finger moves up 30 px and then to 400 px: the short step starts the
        // drag and the long one carries the pull far.
        float y = layout.getHeight() / 2f;
        touch(layout, MotionEvent.ACTION_DOWN, y);
        touch(layout, MotionEvent.ACTION_MOVE, y - 30);
        touch(layout, MotionEvent.ACTION_MOVE, y - 400);
        touch(layout, MotionEvent.ACTION_UP, y - 400);
    }

    /** Scrolls to the top of the list and drags it down: the pull-to-refresh layout refreshes. */
    static void pullDown(PullToRefreshLayout layout) {
        // Mirrors pullUp: every ScrollView goes back to its top, then the drag runs downward by
        // the same 30 and 400 px. RecyclerViews are not moved here.
        for (ScrollView s : find(layout, ScrollView.class)) {
            s.scrollTo(0, 0);
        }
        settle(50);
        float y = layout.getHeight() / 2f;
        touch(layout, MotionEvent.ACTION_DOWN, y);
        touch(layout, MotionEvent.ACTION_MOVE, y + 30);
        touch(layout, MotionEvent.ACTION_MOVE, y + 400);
        touch(layout, MotionEvent.ACTION_UP, y + 400);
    }

    /** Clicks the first item of the recycler views under root whose texts contain the text. */
    static void clickItem(View root, String text) {
        // Only rows that are attached children are searched, so a row that is not laid out cannot
        // be found.
        for (RecyclerView r : find(root, RecyclerView.class)) {
            for (int i = 0; i < r.getChildCount(); i++) {
                View item = r.getChildAt(i);
                // contains matches substrings, so a short text also matches any longer title that
                // includes it.
                if (texts(item).contains(text)) {
                    List<View> clickable = find(item, View.class); // the innermost one takes the tap
                    // Only views with click listeners are kept; the last of the pre-order list is
                    // the deepest one, so it wins over the row's own listener. A row with no
                    // clickable view throws from get.
                    clickable.removeIf(v -> !v.hasOnClickListeners());
                    clickable.get(clickable.size() - 1).performClick();
                    return;
                }
            }
        }
        // The failure shows every text under root, so you can see what was on screen.
        throw new AssertionError("no item " + text + " in " + texts(root));
    }

    static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // next start in order, and an intent already checked cannot be checked again.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + cls.getSimpleName() + ", got " + intent,
                intent != null && intent.getComponent().getClassName().equals(cls.getName()));
        return intent;
    }

    /** The goods a details intent names (the screens hand it on as a number or as text). */
    static String goodsId(Intent intent) {
        // get returns the boxed value of any type, so an int 109 and the text "109" both become
        // "109"; a missing key gives "null".
        return String.valueOf(intent.getExtras().get("goodsId"));
    }

    /** The main screen once its home page's requests are all back: modules, coupon card, guesses. */
    private static MainActivity home() {
        // The && order matters: homePage throws until the tab page exists, so it runs only after
        // the module title has shown up.
        MainActivity main = start(MainActivity.class);
        waitUntil("the home page", () -> texts(main).contains("碎花雪纺连衣裙")
                && count(homePage(main), R.id.like_lv) > 0 && texts(homePage(main)).contains("满减20.0"));
        return main;
    }

    /** The home tab page (HomeItemFragment) the home pager shows. */
    private static View homePage(MainActivity main) {
        // The fragment is matched on its tabPosition argument against the pager's current index,
        // because a pager also keeps the neighbouring pages alive.
        int current = ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // HomeItemFragments are looked for one level down, in each top-level fragment's child
            // manager.
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof HomeItemFragment && c.getArguments().getInt("tabPosition") == current) {
                    return c.getView();
                }
            }
        }
        throw new AssertionError("no home page " + current);
    }

    private static void selectHomeTab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // While the tab switches, homePage can throw because no page for the new index exists yet;
        // that is read as not ready, so the wait goes on until the new page has a banner.
        waitUntil("home tab " + index, () -> {
            try {
                return !find(homePage(main), BjHomeBannerView2.class).isEmpty();
            } catch (AssertionError e) {
                return false;
            }
        });
        // Extra idle time after the banner appears, before the caller reads or taps the page.
        settle(300);
    }

    /** Taps banner i (0-based) of the home page shown, as a finger does, and returns what it opened. */
    private static Intent tapBanner(MainActivity main, int i) {
        BjHomeBannerView2 banner = find(homePage(main), BjHomeBannerView2.class).get(0);
        // No smooth scroll, so the page changes at once, before the tap.
        banner.mHBannerViewPager.setCurrentItem(i + 1, false); // real page i sits at i + 1
        // Sent as touch events, as a finger would, not through performClick.
        tap(banner.mHBannerViewPager);
        // This is null if the tap started nothing, and target would then throw.
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    /** "Screen {extras}" of an intent. */
    private static String target(Intent intent) {
        // The greedy pattern drops everything up to the last dot, so the fully qualified name
        // becomes just "BjTopicModuleActivity2".
        String screen = intent.getComponent().getClassName().replaceAll(".*\\.", "");
        // An intent with no extras prints as the bare name, as "CouponActivity" does.
        if (intent.getExtras() == null) {
            return screen;
        }
        // The TreeMap sorts the keys, so the text does not depend on the Bundle's order: extra and
        // position always print as "{extra=7, position=0}".
        TreeMap<String, Object> extras = new TreeMap<>();
        for (String key : intent.getExtras().keySet()) {
            extras.put(key, intent.getExtras().get(key));
        }
        return screen + " " + extras;
    }

    private static int count(View root, int recyclerId) {
        RecyclerView r = root.findViewById(recyclerId);
        // An adapter that is not set yet counts as 0, so waits can poll before the list is bound.
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    // ------------------------------------------------------------------ home feed

    @Test
    public void homeShowsTabsBannerModulesCategoriesAndGuessesFromTheServer() {
        MainActivity main = home();
        String shown = texts(main);
        // Every label has to appear somewhere in the main screen's text: the tab titles, module
        // titles, categories, the stroll heading and the coupon amount.
        for (String s : new String[]{"推荐 RECOMMEND", "女装 WOMEN", "男装 MEN", "每日上新", "精选专题", "春日上新",
                "爆款推荐", "热门类目", "连衣裙", "运动鞋", "带你逛逛", "满减20.0"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        View page = homePage(main);
        // The banner pager's adapter count, which includes the pages offset by one as tapBanner
        // describes.
        assertEquals(7, find(page, BjHomeBannerView2.class).get(0).mHBannerViewPager.getAdapter().getCount());
        // The first guess page holds 10 rows.
        assertEquals(10, count(page, R.id.like_lv));
        pullUp(page.findViewById(R.id.scroll_view)); // guess-you-like pages on
        // The second page is added to the first, not swapped in for it: 10 + 10 = 20.
        waitUntil("the second guess page", () -> count(page, R.id.like_lv) == 20);
        pullDown(page.findViewById(R.id.scroll_view)); // the refreshed page starts over at the first guesses
        // After the refresh the count falls from 20 back to 10, which shows the list was replaced
        // and not extended.
        waitUntil("the refreshed home page", () -> count(homePage(main), R.id.like_lv) == 10);

        // Tab 1's page has its own modules; the absent tab-0 module title shows the texts come
        // from the newly shown page only.
        selectHomeTab(main, 1);
        String women = texts(homePage(main));
        assertTrue(women, women.contains("春日上衣") && women.contains("半身裙") && !women.contains("精选专题"));
    }

    @Test
    public void homeTapsOpenTheScreensTheyName() {
        MainActivity main = home();
        List<String> opened = new ArrayList<>();
        // Banners 0 to 4 are tapped in order, and target sums up each intent they start.
        for (int i = 0; i < 5; i++) {
            opened.add(target(tapBanner(main, i)));
        }
        assertEquals("[BjTopicModuleActivity2 {topic=1}, BjTopicModuleActivity2 {discount=4}, "
                + "BjGoodsDetailsActivity {goodsId=109}, CouponActivity, "
                + "StrollGoodsDetailsActivity {extra=7, position=0}]", opened.toString());

        View page = homePage(main);
        // A category row opens the goods list, and the category's name goes with it as "name".
        clickItem(page.findViewById(R.id.classfly_lv), "运动鞋");
        Intent list = started(main, GoodsListActivity.class);
        assertEquals("运动鞋", list.getStringExtra("name"));
        clickItem(page.findViewById(R.id.like_lv), "男士纯棉短袖T恤");
        assertEquals("112", goodsId(started(main, BjGoodsDetailsActivity.class)));
        // The second BjHomeBaseView module, the one after the daily one.
        clickItem(find(page, BjHomeBaseView.class).get(1), "法式泡泡袖衬衫");
        assertEquals("103", goodsId(started(main, BjGoodsDetailsActivity.class)));
        // The categories' more button starts MainActivity again, not a list screen.
        page.findViewById(R.id.home_classfly_more_btn).performClick();
        started(main, MainActivity.class);

        selectHomeTab(main, 1);
        // Tab 1's banners lead to other targets than tab 0's.
        assertEquals("BjTopicModuleActivity2 {reduce=5}", target(tapBanner(main, 0)));
        assertEquals("BjNewArrivalRvActivity", target(tapBanner(main, 1)));
        selectHomeTab(main, 2);
        // Tab 2's first banner is a link: the web screen gets the image address as "url".
        Intent link = tapBanner(main, 0);
        assertEquals(ActivitiesWebActivity2.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra("url").endsWith("page_men_90caf9.png"));
    }

    @Test
    public void homeCouponCardClaimsTheCouponForAMember() {
        MainActivity guest = home();
        // As a guest, the coupon card leads to login.
        homePage(guest).findViewById(R.id.home_coupon_layout).performClick();
        started(guest, BjLoginActivity.class);

        signIn(PHONE, PASSWORD);
        // A new MainActivity after sign-in, so the home loads as a member.
        MainActivity main = home();
        homePage(main).findViewById(R.id.home_coupon_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("20") && shown.contains("满减优惠券"));
        dialog.findViewById(R.id.home_coupon_receive).performClick();
        // The dialog closes only once the claim succeeds.
        waitUntil("the claim", () -> !dialog.isShowing());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The server's state confirms member 1001 now holds coupon 1.
        assertTrue(State.get().couponsOf(1001).stream().anyMatch(c -> c.couponId == 1));

        homePage(main).findViewById(R.id.home_coupon_layout).performClick(); // the card again: no second one
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.home_coupon_receive).performClick();
        // The success toast from the first claim is still the latest, so this waits for a new,
        // different toast; the refused dialog stays open.
        waitUntil("the refusal", () -> !"领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());
        // Still exactly one coupon 1, so the second claim added nothing.
        assertEquals(1, State.get().couponsOf(1001).stream().filter(c -> c.couponId == 1).count());
    }

    @Test
    public void olderHomeShowsAShortStrollListWhole() {
        // The seed is changed under the server's lock so the server never reads it halfway
        // through. Index 3 goes before index 2 because removing 2 first would move the fourth
        // entry down to 2.
        synchronized (server.ShopServer.LOCK) { // two of the four stroll entries
            JsonArray shopping = State.get().seed.getAsJsonArray("shoppingList");
            shopping.remove(3);
            shopping.remove(2);
        }
        MainActivity main = start(MainActivity.class);
        BjHomeFragment home = new BjHomeFragment(); // nothing mounts it: hosted as Android would
        // commitNow attaches the fragment at once, so getView is ready to read once its replies
        // arrive.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitUntil("the older home", () -> texts(home.getView()).contains("带你逛逛"));
        GridView stroll = home.getView().findViewById(R.id.shopping_list);
        assertEquals(2, stroll.getAdapter().getCount());
        assertTrue(texts(stroll), texts(stroll).contains("通勤穿搭") && texts(stroll).contains("运动休闲"));
        // Position 1 and id 1 pick the second of the two entries left; no item view is passed. Its
        // extra is "8".
        stroll.performItemClick(null, 1, 1);
        assertEquals("8", started(main, StrollGoodsDetailsActivity.class).getStringExtra("extra"));
    }

    // ------------------------------------------------------------------ module "more" and calendar

    @Test
    public void moduleMoreListsTheTopicGoodsPageByPage() {
        MainActivity main = home();
        // Index 0 is the first module on the page.
        BjHomeBaseView daily = find(homePage(main), BjHomeBaseView.class).get(0); // 每日上新, 12 goods
        daily.findViewById(R.id.home_topic_more_btn).performClick();
        HomeTopicMoreActivity more = next(main, HomeTopicMoreActivity.class);
        // The first page holds 10 of the 12 goods.
        waitUntil("the topic goods", () -> count(more.getWindow().getDecorView(), R.id.home_topic_move) == 10);
        assertTrue(texts(more).contains("每日上新"));
        clickItem(more.findViewById(R.id.home_topic_move), "碎花雪纺连衣裙");
        assertEquals("109", goodsId(started(more, BjGoodsDetailsActivity.class)));
        PullToRefreshLayout pull = more.findViewById(R.id.goods_pulltorefreshlayout);
        pullUp(pull);
        // Page 2 adds the last two: 10 + 2 = 12.
        waitUntil("page 2", () -> count(more.getWindow().getDecorView(), R.id.home_topic_move) == 12);
        // Lets the first load finish before the next pull.
        settle(300);
        pullUp(pull); // nothing left: the list stays
        settle(1000);
        // After a full second of idle time the count is still 12.
        assertEquals(12, count(more.getWindow().getDecorView(), R.id.home_topic_move));
    }

    @Test
    public void calendarShowsTheGoodsOfThePickedDay() {
        MainActivity main = home();
        BjHomeBaseView daily = find(homePage(main), BjHomeBaseView.class).get(0);
        RecyclerView goods = daily.findViewById(R.id.base_rv);
        // Before a day is picked, the module shows 6 goods.
        assertEquals(6, goods.getAdapter().getItemCount());
        daily.findViewById(R.id.calendar_btn).performClick();
        waitUntil("the calendar", () -> ShadowDialog.getLatestDialog() instanceof CalendarDialog
                && ShadowDialog.getLatestDialog().isShowing());
        CalendarDialog calendar = (CalendarDialog) ShadowDialog.getLatestDialog();
        // Read just before the confirm tap, so it gives the same day the dialog had selected.
        Calendar now = Calendar.getInstance();
        calendar.findViewById(R.id.calendar_confim_btn).performClick(); // today, selected on opening
        // Picking today narrows the module to one good.
        waitUntil("today's goods", () -> goods.getAdapter().getItemCount() == 1);
        assertTrue(texts(goods).contains("碎花雪纺连衣裙"));
        // String.valueOf gives the day with no padding, so on the 5th the label must read "5".
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)),
                ((TextView) daily.findViewById(R.id.tv_current_day)).getText().toString());
    }

    // ------------------------------------------------------------------ promo lists

    private static <T extends Activity> T promo(Class<T> cls, String key, long id) {
        // Each activity here starts from fresh toast state, so a toast seen while waiting belongs
        // to it.
        ShadowToast.reset(); // only this screen's toast counts
        Intent intent = new Intent(App.getContext(), cls).putExtra(key, id);
        T activity = start(cls, intent);
        // The wait ends on any of three outcomes: a price sign shown (loaded), the screen
        // finishing, or any toast. Callers assert which one happened.
        waitUntil(cls.getSimpleName() + " " + key + "=" + id, () -> texts(activity).contains("¥")
                || activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static int gridCount(Activity a) {
        AdapterView<?> grid = a.findViewById(R.id.rv_list);
        // No adapter counts as 0, as with the missing topic.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    @Test
    public void promoListsShowTopicDiscountAndReducedGoods() {
        BjTopicModuleActivity2 topic = promo(BjTopicModuleActivity2.class, "topic", 1);
        assertTrue(texts(topic).contains("春日上新"));
        // Page 1 holds all 6 topic goods.
        assertEquals(6, gridCount(topic));
        pullUp(topic.findViewById(R.id.pull_to_refresh_layout)); // page 1 held everything
        settle(1000);
        assertEquals(6, gridCount(topic));
        AdapterView<?> grid = topic.findViewById(R.id.rv_list);
        // Position 2, the third good, opens goods 109.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals("109", goodsId(started(topic, BjGoodsDetailsActivity.class)));

        BjTopicModuleActivity2 discount = promo(BjTopicModuleActivity2.class, "discount", 4);
        assertTrue(texts(discount).contains("限时折扣 低至7折") && texts(discount).contains("7.0折"));
        assertEquals(7, gridCount(discount));
        pullDown(discount.findViewById(R.id.pull_to_refresh_layout)); // page 1 again, in place of the shown one
        // Waits until the discount list has been requested twice (the first load and the refresh)
        // and the latest dialog is closed.
        waitUntil("the refreshed discount goods", () -> server.TestHooks.calls().stream()
                .filter(c -> c.contains("/discountSale/page/goodsList")).count() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        // Still 7 and not 14: the refresh replaced the list.
        assertEquals(7, gridCount(discount));
        BjTopicModuleActivity2 reduce = promo(BjTopicModuleActivity2.class, "reduce", 5);
        assertTrue(texts(reduce).contains("拍下立减100.0元"));

        BjTopicModuleActivity2 activity = promo(BjTopicModuleActivity2.class, "topicActivity", 6);
        assertTrue(texts(activity).contains("周末狂欢 领券更优惠"));
        activity.findViewById(R.id.theme_img).performClick(); // its banner leads to the coupons
        // A guest is sent to login instead of the coupons.
        started(activity, BjLoginActivity.class);

        BjTopicModuleActivity2 missing = promo(BjTopicModuleActivity2.class, "topic", 999);
        // With no such topic the screen shows the request-failed toast and keeps an empty grid.
        assertEquals(App.getContext().getString(R.string.request_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, gridCount(missing));

        BjTopicModuleActivity module = promo(BjTopicModuleActivity.class, "topicId", 3); // the older topic view's page
        assertTrue(texts(module).contains("每日上新"));
        // The older topic view's page shows 10 goods.
        assertEquals(10, gridCount(module));
    }

    // ------------------------------------------------------------------ new arrivals

    @Test
    public void newArrivalsShowTheNewGoods() {
        NewArrivalActivity arrivals = start(NewArrivalActivity.class);
        waitForText(arrivals, "碎花雪纺连衣裙");
        clickItem(arrivals.getWindow().getDecorView(), "碎花雪纺连衣裙");
        // The goods id in this intent is read through goodsId, so a number or text both compare as
        // "109".
        assertEquals("109", goodsId(started(arrivals, BjGoodsDetailsActivity.class)));

        // the list the home entry hands on (the server's new goods of the older home layout)
        ArrayList<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> goods = new ArrayList<>();
        // A one-element array, because the anonymous callback can only write to effectively final
        // locals.
        String[] newTitle = {null};
        // Fetched through the app's own API layer with a null second argument, which gives the
        // same goods the home entry hands on.
        new APIHomeModelmpl2().getHomeData(App.getContext(), null, new TypeToken<HomeBean2>() {
        }, new HttpCallBack<HomeBean2>() {
            @Override
            public void businessSuccess(HomeBean2 data) {
                goods.addAll(data.getResponse().getResultList().getGoodsList_new());
                newTitle[0] = data.getResponse().getResultList().getConfig().getTitle().getNewX();
            }

            @Override
            public void businessError(ErrorBean error) {
                // An error reply fails the test from inside the callback.
                throw new AssertionError(error.getMsg());
            }
        });
        waitUntil("the home data", () -> !goods.isEmpty());
        // the new section's title, which the reply keys "new"
        assertEquals("新品上市", newTitle[0]);
        // The goods go in as Parcelable extras under "goodsListNewBeans".
        Intent intent = new Intent(App.getContext(), BjNewArrivalRvActivity.class).putParcelableArrayListExtra("goodsListNewBeans", goods);
        BjNewArrivalRvActivity rv = start(BjNewArrivalRvActivity.class, intent);
        waitForText(rv, goods.get(0).getName());
        // One row for each good handed on.
        assertEquals(goods.size(), count(rv.getWindow().getDecorView(), R.id.new_arrival_rv));
        // The header image is fetched from the test server; its request is the proof.
        waitUntil("the header image", () -> server.TestHooks.calls().contains("GET /img/新品上市banner_f8bbd0.png"));
        clickItem(rv.findViewById(R.id.new_arrival_rv), goods.get(0).getName());
        // This screen gives goodsId back as text, so the expected id is turned into a String.
        assertEquals(String.valueOf(goods.get(0).getGoodsId()), started(rv, BjGoodsDetailsActivity.class).getStringExtra("goodsId"));
    }

    // ------------------------------------------------------------------ stroll pages

    @Test
    public void strollPagesShowEachEntrysGoods() {
        // The same pair the stroll banner produced: extra "7" as text and position 0.
        Intent intent = new Intent(App.getContext(), StrollGoodsDetailsActivity.class).putExtra("extra", "7").putExtra("position", 0);
        StrollGoodsDetailsActivity stroll = start(StrollGoodsDetailsActivity.class, intent);
        waitForText(stroll, "一周通勤不重样");
        assertTrue(texts(stroll).contains("通勤穿搭指南 | 运动休闲季") && texts(stroll).contains("条纹长袖衬衫"));
        ((TabLayout) stroll.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitForText(stroll, "动起来更自在");
        // Tab 1 shows another entry: its text appears and the first entry's text is gone.
        assertFalse(texts(stroll).contains("一周通勤不重样"));
        clickItem(stroll.findViewById(R.id.stroll_goods_list), "男士运动速干T恤");
        // The good picked on the second tab opens goods 113.
        assertEquals("113", goodsId(started(stroll, BjGoodsDetailsActivity.class)));

        Intent bad = new Intent(App.getContext(), StrollGoodsDetailsActivity.class).putExtra("extra", "999");
        StrollGoodsDetailsActivity missing = start(StrollGoodsDetailsActivity.class, bad);
        // An unknown entry makes the screen finish and show a toast.
        waitUntil("the refusal", missing::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }
}
