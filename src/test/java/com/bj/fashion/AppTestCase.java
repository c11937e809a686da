/*
 * Base of the app's tests: runs under ShopTestRunner (Robolectric plus the server replacement),
 * reloads the server's seed before each test, and offers the few host-side moves the tests share:
 * letting the main looper and the network run until something shows, reading what a screen shows,
 * following the screen an activity started, and signing a seeded member in through the app's own
 * login request.
 */
package com.bj.fashion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.fashion.app.App;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.LoginBean;
import com.bj.fashion.bean.Responses.RSAkeyBean;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APILoginModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.OkHttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.bj.utillibrary.util.AtyContainer;
import cn.bj.utillibrary.util.Base64Utils;
import cn.bj.utillibrary.util.RsaUtil;
import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(ShopTestRunner.class)
public abstract class AppTestCase {

    /** Seeded members (stubs/server/seed.json). */
    public static final String PHONE = "13800138000";
    public static final String PHONE2 = "13900139000";
    public static final String PASSWORD = "abc12345";

    /**
     * Reloads the server's seed and clears what a fresh process would not have, because all tests
     * share one sandbox whose static state outlives each test's Application: screens of earlier
     * tests are never destroyed and would stay subscribed to the EventBus or kept in the login
     * flow's AtyContainer, and Glide's singletons would keep serving the images earlier tests
     * loaded from their memory and disk caches (the disk cache in an earlier test's folder).
     */
    @Before
    public void resetServerAndStatics() throws Exception {
        server.ShopServer.reset();
        setField(EventBus.class, null, "defaultInstance", null);
        AtyContainer.getInstance().finishAllActivity();
        setField(Glide.class, null, "glide", null);
        setField(DiskLruCacheWrapper.class, null, "wrapper", null);
        setField(RequestManagerRetriever.class, RequestManagerRetriever.get(), "applicationManager", null);
    }

    /**
     * Waits until the requests and image loads the test started have handed their results to the
     * main looper, which Robolectric empties after the test: a reply arriving later would run in
     * the next test (on this test's screens, with the next test's preferences and Application),
     * where a fresh process has none.
     */
    @After
    public void letPendingWorkFinish() throws Exception {
        long end = System.currentTimeMillis() + 5_000;
        while (busy() && System.currentTimeMillis() < end) {
            sleep(20);
        }
    }

    /** Whether the app's HTTP clients or Glide's loaders are still working. */
    private static boolean busy() throws Exception {
        for (OkHttpClient c : new OkHttpClient[]{(OkHttpClient) getField(OkHttpUtil.class, null, "sDefaultClient"),
                OkHttpUtils.getOkHttpClient()}) {
            if (c != null && c.dispatcher().runningCallsCount() + c.dispatcher().queuedCallsCount() > 0) {
                return true;
            }
        }
        Object glide = getField(Glide.class, null, "glide");
        if (glide != null) {
            Object engine = getField(Glide.class, glide, "engine");
            Object jobs = getField(Engine.class, engine, "engineJobFactory");
            for (String pool : new String[]{"diskCacheService", "sourceService"}) {
                ThreadPoolExecutor e = (ThreadPoolExecutor) getField(jobs.getClass(), jobs, pool);
                if (e.getActiveCount() > 0 || !e.getQueue().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sets a field that a library keeps to itself (static when owner is null). */
    private static void setField(Class<?> cls, Object owner, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    private static Object getField(Class<?> cls, Object owner, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Runs the main looper, with time passing, until the condition holds; fails after 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    /** Lets the main looper and the network run for the given real time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Lets the given time pass on the main looper's clock (timers, animations). */
    public static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The visible texts under a view, in layout order, separated by " | ". */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first visible TextView under root showing exactly this text. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts of the dialog shown last, or "" when none is showing. */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** Waits until the activity's visible texts contain the given text. */
    public static void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> texts(activity).contains(text));
    }

    /**
     * The next activity that the given one started, built and brought up as Android would (the
     * intent it was started with); fails when it started none of that class.
     */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !intent.getComponent().getClassName().equals(cls.getName())) {
            fail("expected " + cls.getSimpleName() + " to be started, got " + intent);
        }
        return start(cls, intent);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(App.getContext(), cls));
    }

    /** Signs the member in, starts the app's main screen and opens the Me tab. */
    public static MainActivity meTab(String phone) {
        signIn(phone, PASSWORD);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_me).performClick();
        waitUntil("the Me tab", () -> main.findViewById(R.id.receiving_address_layout) != null);
        return main;
    }

    /**
     * Signs a seeded member in through the app's own requests (the server's RSA key, the login
     * request) and stores the member as the login screen does.
     */
    public static void signIn(String phone, String password) {
        final String[] key = new String[1];
        final LoginBean[] login = new LoginBean[1];
        new APIUniversalModelmpl(App.getContext()).getRSAkeyV2(App.getContext(), null, new TypeToken<RSAkeyBean>() {
        }, new HttpCallBack<RSAkeyBean>() {
            @Override
            public void businessSuccess(RSAkeyBean response) {
                key[0] = response.getResponse().getPublicKey();
            }

            @Override
            public void businessError(ErrorBean error) {
                fail("RSA key: " + error.getMsg());
            }
        });
        waitUntil("the RSA key", () -> key[0] != null);
        byte[] encrypted = RsaUtil.encrypt(RsaUtil.generatePublicKey(Base64Utils.decode(key[0])), password.getBytes());
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("enPassword", Base64Utils.encode(encrypted));
        map.put("os", "android");
        new APILoginModelmpl(App.getContext()).loginv2(App.getContext(), map, new TypeToken<LoginBean>() {
        }, new HttpCallBack<LoginBean>() {
            @Override
            public void businessSuccess(LoginBean response) {
                login[0] = response;
            }

            @Override
            public void businessError(ErrorBean error) {
                fail("login: " + error.getMsg());
            }
        });
        waitUntil("the login reply", () -> login[0] != null);
        PreferenceManager.saveUserInfo(login[0].getResponse().getMember());
        assertTrue(PreferenceManager.isLogin());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
