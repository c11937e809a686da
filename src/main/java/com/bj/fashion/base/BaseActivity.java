/*
 * The template every regular screen of the app follows. onCreate shows the layout of
 * getLayoutResId, sets the status bar from the screen's answers (mIfShowStatusBar, isStatusBar,
 * setStatusBarColor), then calls initView, subscribes the screen to EventBus when subscribeEvent says
 * so, and calls getData and setListener, in that order. onResume, onPause and onDestroy call
 * OnActivityResume, OnActivityPause and OnActivityDestroy. A change of network connection is
 * reported through setNetworkChanged (Constants.NETWORK_ERORR 0 / NETWORK_NORMAL 1), and a screen
 * that implements IkeyBoardCallback hears the soft keyboard show and hide.
 * Going back (the back key or gesture) first asks isActivitySlideBack: true means the screen has
 * handled it itself (closed, or asked for confirmation); on false keyDown runs and the screen
 * closes unless keyDown already closed it.
 * The helpers open screens (launchActivity, or loginLaunchActivity, which sends a logged-out user
 * to the login screen first), show a loading dialog, and give the default pop-up menu.
 */
package com.bj.fashion.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.bj.utillibrary.util.AtyContainer;
import cn.bj.utillibrary.util.NetWorkUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.manager.PhoneNumberAuthUtil;
import com.bj.fashion.manager.keyboard.callback.IkeyBoardCallback;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.view.rightpopmenu.MenuItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /** Ids of the default pop-up menu entries. */
    protected static final int MENU_HOME = 1;
    protected static final int MENU_SERVICE = 2;
    protected static final int MENU_MESSAGE = 3;

    /** Log tag: the screen's class name. */
    protected final String TAG = getClass().getSimpleName();

    /** This screen, for subclasses and their inner classes. */
    protected BaseActivity mActivity;

    /** The root view of the layout from getLayoutResId. */
    protected View mView;

    private Dialog mProgressDialog;
    private PhoneNumberAuthUtil mAuthUtil;
    private BroadcastReceiver mNetworkReceiver;
    private int mNetworkState;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;
    private boolean mKeyboardShown;
    private boolean mSubscribed;

    // ----------------------------------------------------------------- hooks of the template

    /** 布局 id */
    protected abstract int getLayoutResId();

    /** 查找控件 */
    protected abstract void initView();

    /** 加载数据，在 initView 之后、setListener 之前调用 */
    protected abstract void getData();

    /** 设置监听 */
    protected abstract void setListener();

    /** true: 注册 EventBus，接收本界面的 @Subscribe 方法 */
    protected abstract boolean subscribeEvent();

    /** 返回键的额外处理；isActivitySlideBack 返回 false 时、界面关闭之前调用 */
    protected abstract void keyDown();

    /** true: 内容延伸到透明状态栏下面（沉浸式）；false: 状态栏占位并着色 */
    protected abstract boolean isStatusBar();

    /** 状态栏颜色资源 */
    protected abstract int setStatusBarColor();

    /** false: 隐藏状态栏（全屏） */
    protected abstract boolean mIfShowStatusBar();

    protected abstract void OnActivityResume();

    protected abstract void OnActivityPause();

    protected abstract void OnActivityDestroy();

    /** 网络变化：Constants.NETWORK_ERORR 无网络，Constants.NETWORK_NORMAL 已连接 */
    protected abstract void setNetworkChanged(int networkState);

    /**
     * 返回（返回键或滑动返回）时调用；返回 true 表示界面已自行处理（关闭或弹出确认框）
     */
    public abstract boolean isActivitySlideBack();

    // ----------------------------------------------------------------- life cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screens draw their own tool bars.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutResId());
        mView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initStatusBar();
        initView();
        if (subscribeEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            mSubscribed = true;
        }
        getData();
        setListener();
        registerNetworkReceiver();
        if (this instanceof IkeyBoardCallback) {
            watchKeyboard((IkeyBoardCallback) this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        OnActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        OnActivityPause();
    }

    @Override
    protected void onDestroy() {
        OnActivityDestroy();
        if (mSubscribed) {
            EventBus.getDefault().unregister(this);
            mSubscribed = false;
        }
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
        if (mKeyboardListener != null && mView != null) {
            mView.getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
            mKeyboardListener = null;
        }
        dismissProgressDialog();
        AtyContainer.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isActivitySlideBack()) {
            return;
        }
        keyDown();
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    // ----------------------------------------------------------------- status bar

    private void initStatusBar() {
        Window window = getWindow();
        if (!mIfShowStatusBar()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, setStatusBarColor()));
        if (isStatusBar()) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    // ----------------------------------------------------------------- network and keyboard

    private void registerNetworkReceiver() {
        mNetworkState = currentNetworkState();
        mNetworkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = currentNetworkState();
                // The first, sticky broadcast repeats the state known at start; only changes count.
                if (state != mNetworkState) {
                    mNetworkState = state;
                    setNetworkChanged(state);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A system broadcast still reaches a receiver that other apps cannot call.
            registerReceiver(mNetworkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNetworkReceiver, filter);
        }
    }

    private int currentNetworkState() {
        return NetWorkUtils.isNetworkConnected(this) ? Constants.NETWORK_NORMAL : Constants.NETWORK_ERORR;
    }

    private void watchKeyboard(final IkeyBoardCallback callback) {
        if (mView == null) {
            return;
        }
        mKeyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                mView.getWindowVisibleDisplayFrame(visible);
                int rootHeight = mView.getRootView().getHeight();
                if (rootHeight == 0) {
                    return;
                }
                // More than a quarter of the window covered means the keyboard is up.
                boolean shown = rootHeight - visible.bottom > rootHeight / 4;
                if (shown != mKeyboardShown) {
                    mKeyboardShown = shown;
                    if (shown) {
                        callback.onKeyBoardShow();
                    } else {
                        callback.onKeyBoardHidden();
                    }
                }
            }
        };
        mView.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
    }

    // ----------------------------------------------------------------- helpers for the screens

    public Activity getActivity() {
        return this;
    }

    /**
     * 一键登录工具，也负责跳转登录界面
     */
    public PhoneNumberAuthUtil getAuthUtil() {
        if (mAuthUtil == null) {
            mAuthUtil = new PhoneNumberAuthUtil(this);
        }
        return mAuthUtil;
    }

    public void launchActivity(Class<?> cls) {
        launchActivity(cls, null);
    }

    public void launchActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 需要登录的界面：已登录直接打开，未登录先去登录
     */
    public void loginLaunchActivity(Class<?> cls) {
        loginLaunchActivity(cls, null);
    }

    public void loginLaunchActivity(Class<?> cls, Bundle bundle) {
        if (PreferenceManager.isLogin()) {
            launchActivity(cls, bundle);
        } else {
            getAuthUtil().skipActivity(BjLoginActivity.class);
        }
    }

    public void finishActivity() {
        finish();
    }

    /**
     * 新界面从底部进入；紧跟在启动界面之后调用
     */
    public void activityOpenAnimation() {
        overridePendingTransition(R.anim.activity_bottom_in, 0);
    }

    /**
     * 界面向底部退出；紧跟在关闭界面之后调用
     */
    public void activityCloseAnimation() {
        overridePendingTransition(0, R.anim.base_activity_bottom_out);
    }

    /**
     * 右上角弹出菜单的默认内容：首页、客服、消息
     */
    public List<MenuItem> getMenuList() {
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem(R.mipmap.tab_home_normal, MENU_HOME, "首页"));
        list.add(new MenuItem(R.mipmap.customer_service, MENU_SERVICE, "客服"));
        list.add(new MenuItem(R.mipmap.message_black, MENU_MESSAGE, "消息"));
        return list;
    }

    /**
     * 显示加载框
     */
    public void showProgressDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = createProgressDialog();
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private Dialog createProgressDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(this));
        TextView text = new TextView(this);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        content.addView(text);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
