/*
 * Tests the launch path (splash, privacy dialog, guide, advert, sign check) and the checks
 * MainActivity runs when it starts (update dialog, activity popup) against the test server. Two
 * stored preference flags pick the splash's branch: flags() writes them before a launch and flag()
 * reads what the screens stored. Tests change the server's live seed objects before launching to
 * change its replies, then follow the intents each screen starts.
 */
package com.bj.fashion.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.AppTestCase;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.ActivitiesWebActivity;
import com.bj.fashion.ui.main.activity.GuideActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.SplashActivity;
import com.bj.fashion.view.VersionDialogView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.bj.utillibrary.util.PreferenceUtil;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Launch and the update check / launch popup. */
public class LaunchJobsTest extends AppTestCase {

    private static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(App.getContext(), SplashActivity.class);
        // setup runs create, start and resume, so the splash's launch logic has begun before this
        // returns.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static void flags(boolean guideSeen, boolean privacyAgreed) {
        // The assertions below show agreeing stores "isFirstDialog" and finishing the guide stores
        // "isFirst".
        PreferenceUtil.putBoolean(App.getInstance(), "isFirst", guideSeen);
        PreferenceUtil.putBoolean(App.getInstance(), "isFirstDialog", privacyAgreed);
    }

    private static boolean flag(String name) {
        return PreferenceUtil.getBoolean(App.getInstance(), name);
    }

    /** The server's copy of an object of seed.json (its start page and version answers read it). */
    private static JsonObject seed(String object) {
        // The object is the server's live state, so a property set on it changes every later
        // reply.
        return State.get().seed.getAsJsonObject(object);
    }

    @Test
    public void firstLaunchAgreesPrivacyThenGuideThenMain() {
        PreferenceManager.setTimestamp(99_999); // a stale offset from an earlier run
        SplashActivity splash = launch();
        waitUntil("the privacy dialog", () -> dialogTexts().contains("《隐私政策》"));
        // the app's clock under Robolectric is not the server's: the stored offset bridges them
        long offset = State.now() / 1000 - System.currentTimeMillis() / 1000;
        assertTrue(Math.abs(PreferenceManager.getTimestamp() - offset) <= 2);
        // The start page is not requested while the privacy dialog is still open.
        assertFalse(server.TestHooks.calls().toString().contains("startPage"));
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_btn).performClick();
        assertTrue(flag("isFirstDialog"));

        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.viewpager);
        assertEquals(4, pages.getAdapter().getCount());
        // Steps through pages 1 to 3, the last of the 4, before pressing start.
        for (int i = 1; i < 4; i++) {
            pages.setCurrentItem(i, false);
            settle(50);
        }
        guide.findViewById(R.id.start).performClick();
        assertTrue(flag("isFirst"));
        MainActivity main = next(guide, MainActivity.class);
        waitForText(main, "碎花雪纺连衣裙");
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        SplashActivity splash = launch();
        waitUntil("the privacy dialog", () -> !dialogTexts().isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.not_use_btn).performClick();
        // Refusing finishes the splash, stores no consent and starts nothing.
        assertTrue(splash.isFinishing());
        assertFalse(flag("isFirstDialog"));
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void advertCountsDownAndItsTapOpensMainAndTarget() {
        flags(true, true);
        SplashActivity splash = launch();
        TextView skip = splash.findViewById(R.id.start_skip_count_down);
        waitUntil("the advert", () -> skip.getText().toString().endsWith("s 跳过"));
        waitUntil("the advert image", () -> server.TestHooks.calls().contains("GET /img/splash_spring_f8bbd0.png"));
        String before = skip.getText().toString();
        // Moving the main looper on by 3 s must change the countdown label.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(before.equals(skip.getText().toString()));
        splash.findViewById(R.id.splash_img).performClick();
        // The one advert tap starts two screens: goods details with goodsId 101, and main.
        BjGoodsDetailsActivity goods = next(splash, BjGoodsDetailsActivity.class); // the last started
        next(splash, MainActivity.class);
        assertEquals("101", goods.getIntent().getStringExtra("goodsId"));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the advert's time runs out: no second jump
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());

        SplashActivity again = launch(); // the skip label goes straight on
        waitUntil("the advert", () -> texts(again).contains("s 跳过"));
        again.findViewById(R.id.start_skip_count_down).performClick();
        next(again, MainActivity.class);
    }

    @Test
    public void launchSignCheckClearsAnExpiredUser() {
        flags(true, true);
        // With the start page turned off, the splash goes straight on.
        seed("startPage").addProperty("enabled", 0);
        signIn(PHONE, PASSWORD);
        SplashActivity splash = launch();
        waitUntil("MainActivity", () -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        // The sign check reaches the server as a call to the order list.
        assertTrue(server.TestHooks.calls().toString().contains("/v1/sampleOrder/list.action"));
        assertTrue(PreferenceManager.isLogin());
        next(splash, MainActivity.class);

        // Every server session is marked logged out, so the next launch's check fails and clears
        // the stored login.
        State.get().sessions.values().forEach(s -> s.loggedOut = true);
        SplashActivity later = launch();
        waitUntil("MainActivity", () -> Shadows.shadowOf(later).peekNextStartedActivity() != null);
        assertFalse(PreferenceManager.isLogin());
        next(later, MainActivity.class);
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        // A latest version of 1.2.0 is above the installed 1.0.0 that the dialog shows.
        seed("version").addProperty("latest", "1.2.0");
        MainActivity main = start(MainActivity.class);
        waitUntil("the update dialog", () -> updateDialog(main) != null);
        Dialog dialog = updateDialog(main).getDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1.2.0") && shown.contains("1.0.0") && shown.contains("新增拍照搜同款"));
        assertTrue(shown.contains("以后再说"));
        dialog.findViewById(R.id.version_cancel).performClick();
        settle(100);
        // After cancel, no VersionDialogView holds a dialog any more.
        assertNull(updateDialog(main));

        // A minimum of 1.1.0 is above the installed 1.0.0.
        seed("version").addProperty("minimum", "1.1.0"); // a forced update cannot be put off
        MainActivity forced = start(MainActivity.class);
        waitUntil("the update dialog", () -> updateDialog(forced) != null);
        assertFalse(texts(updateDialog(forced).getDialog().getWindow().getDecorView()).contains("以后再说"));
        assertFalse(updateDialog(forced).isCancelable());
    }

    private static VersionDialogView updateDialog(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A VersionDialogView counts only while it holds a dialog.
            if (f instanceof VersionDialogView && ((DialogFragment) f).getDialog() != null) {
                return (VersionDialogView) f;
            }
        }
        return null;
    }

    @Test
    public void launchPopupClaimsItsCouponsForAMember() {
        signIn(PHONE, PASSWORD); // holds coupon 2 of the popup's 1 and 2
        MainActivity main = start(MainActivity.class);
        waitUntil("the activity popup", () -> popup() != null);
        popup().findViewById(R.id.content).performClick();
        waitUntil("the received dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.success_btn) != null
                && ShadowDialog.getLatestDialog().isShowing());
        // Claiming the popup's coupons adds coupon 1, the one the member was missing.
        assertTrue(State.get().couponsOf(1001).stream().anyMatch(c -> c.couponId == 1));

        start(MainActivity.class); // everything claimed: no popup
        // Waits for the second coupon check, then idles 300 ms so any popup would have had time to
        // show.
        waitUntil("the second check", () -> server.TestHooks.calls().stream()
                .filter(c -> c.endsWith("/v1/member/coupon/check.action")).count() == 2);
        settle(300);
        assertNull(popup());
    }

    @Test
    public void launchPopupSendsAGuestToLogin() {
        MainActivity main = start(MainActivity.class);
        waitUntil("the activity popup", () -> popup() != null);
        popup().findViewById(R.id.content).performClick();
        next(main, BjLoginActivity.class);
    }

    @Test
    public void feedbackButtonOpensTheLinkActivity() {
        synchronized (server.ShopServer.LOCK) {
            seed("activity").addProperty("type", "link");
            seed("activity").addProperty("link", "https://shop.example/spring.html");
        }
        signIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        waitUntil("the activity popup", () -> popup() != null);
        main.findViewById(R.id.feedback_img).performClick();
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        // A start that never happened shows up as an assertion failure on null rather than as a
        // NullPointerException.
        assertEquals(ActivitiesWebActivity.class.getName(), web == null ? null : web.getComponent().getClassName());
        assertEquals("https://shop.example/spring.html", web.getStringExtra("link"));
    }

    /** The showing activity popup (activities_mask_dialog), or null. */
    private static Dialog popup() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The popup is the latest dialog while it is showing and holds a cancel_img view; anything
        // else counts as no popup.
        return d != null && d.isShowing() && d.findViewById(R.id.cancel_img) != null ? d : null;
    }
}
