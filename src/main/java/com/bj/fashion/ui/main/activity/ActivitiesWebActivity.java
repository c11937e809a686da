/*
 * Shows a web page of the shop's activities in a ProgressWebView under the common title bar. The
 * address comes from the intent extra named by getUrlKey ("link" here); an optional "title" extra
 * is shown until the page reports its own title. Links stay inside the page view, and back first
 * walks back through the page history before closing the screen.
 */
package com.bj.fashion.ui.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.view.ProgressWebView;

/**
 * 活动网页
 */
public class ActivitiesWebActivity extends BaseActivity implements View.OnClickListener {

    // 默认标题
    private static final String mActivityName = "活动";

    // 退出按钮
    private RelativeLayout mExit;

    // 标题
    private TextView mTitle;

    // 网页
    protected ProgressWebView mWebView;

    /**
     * 传入网址的 extra 名称
     */
    protected String getUrlKey() {
        return "link";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activities_web_layout;
    }

    @Override
    protected void initView() {
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mWebView = (ProgressWebView) findViewById(R.id.webview);
        // 网页界面不需要右上角菜单
        findViewById(R.id.pop_menu).setVisibility(View.GONE);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http/https 链接在本页打开，其他协议不处理
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }
        });
        // Extends the progress client of ProgressWebView so the bar keeps moving and the page
        // title also reaches the title bar.
        mWebView.setWebChromeClient(mWebView.new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    mTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void getData() {
        String title = getIntent().getStringExtra("title");
        mTitle.setText(TextUtils.isEmpty(title) ? mActivityName : title);
        String url = getIntent().getStringExtra(getUrlKey());
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("链接地址不存在");
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isActivitySlideBack() {
        // 网页可以后退时先后退
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void keyDown() {
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void OnActivityResume() {
        mWebView.onResume();
    }

    @Override
    protected void OnActivityPause() {
        mWebView.onPause();
    }

    @Override
    protected void OnActivityDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
    }

    @Override
    protected void setNetworkChanged(int networkState) {
    }
}
