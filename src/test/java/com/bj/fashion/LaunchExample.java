/*
 * The start (README): the host's part of launching the app as Android's launcher does, with
 * Robolectric as the host and the server replacement answering (ShopTestRunner starts it and points
 * the app at it). Robolectric creates App from the manifest; this builds SplashActivity from the
 * launcher's intent, follows the first launch (privacy dialog agreed, the guide pages, MainActivity)
 * and a later launch (the start-page advert, then MainActivity), and prints what each screen shows,
 * then each of MainActivity's tabs. All the work is the app's own.
 * Run: mvn -B -q test -Dtest=LaunchExample
 */
package com.bj.fashion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.app.App;
import com.bj.fashion.ui.main.activity.GuideActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class LaunchExample extends AppTestCase {

    @Test
    public void launch() {
        System.out.println("== first launch (application " + App.getInstance().getClass().getName() + ")");
        SplashActivity splash = launcher();
        waitUntil("the privacy dialog", () -> !dialogTexts().isEmpty());
        show("SplashActivity, privacy dialog", dialogTexts());
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_btn).performClick();

        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.viewpager);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false); // the user's swipe
            settle(100);
            show("GuideActivity, page " + (page + 1) + " of " + pages.getAdapter().getCount(), shown(guide));
        }
        guide.findViewById(R.id.start).performClick();
        tabs(next(guide, MainActivity.class));

        System.out.println("== later launch");
        SplashActivity later = launcher();
        waitUntil("the start page", () -> texts(later).contains("s 跳过"));
        show("SplashActivity, start-page advert", shown(later));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS); // the advert's six seconds pass
        tabs(next(later, MainActivity.class));
    }

    /** Builds SplashActivity from the launcher's intent and brings it up. */
    private static SplashActivity launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(App.getContext(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Prints the main screen once the server's content shows, then taps each tab and prints the screen. */
    private static void tabs(MainActivity main) {
        waitUntil("the home feed", () -> texts(main).contains("¥"));
        settle(500);
        show("MainActivity (home tab)", shown(main));
        int[] tabs = {R.id.tab_classify, R.id.tab_shoppingcart, R.id.tab_me, R.id.tab_home};
        String[] names = {"classify", "cart", "me", "home"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle(800);
            show("MainActivity, " + names[i] + " tab", shown(main));
        }
    }

    /** The visible texts on the screen, in layout order; pager pages beside the shown one are off it. */
    private static String shown(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb, activity.getResources().getDisplayMetrics().widthPixels);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb, int width) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (v.getVisibility() != View.VISIBLE || at[0] >= width || at[0] + v.getWidth() <= 0) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), sb, width);
        }
    }

    private static void show(String screen, String texts) {
        System.out.println("-- " + screen + ":\n   " + (texts.isEmpty() ? "(images only)" : texts));
    }
}
