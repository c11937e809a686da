/*
 * Shows a centered dialog that loads a fixed template page in a WebView with JavaScript enabled,
 * and passes text that the page sends back to a caller. onCreate builds the window, binds the
 * views, configures and loads the WebView, and registers JsInAndroidTemp under the name
 * jsInAndroidTemp. The page calls that object's info method, which cleans the text and hands it,
 * together with this dialog, to the listener set through setOnDataReturnedClickListener. When the
 * page reports full load, the owning activity's progress dialog is dismissed, and the close button
 * dismisses this dialog.
 */
package com.bj.fashion.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bj.fashion.R;
import com.bj.fashion.ui.main.activity.AKeyProcurementActivity;

/**
 * 采购信/委托信
 */

public class ProcurementWebViewDialog extends Dialog implements View.OnClickListener {
    /**
     * Set to this in onCreate so that the inner JsInAndroidTemp can pass the dialog itself to the
     * listener.
     */
    private ProcurementWebViewDialog mDialog;
    private WebView mWebView;
    private ImageView mDeleteDialogBtn;
    private final String mLink = "https://m.shop.example/purchase/template"; //模板
    /**
     * Must be set before the page calls info, because info calls it directly.
     */
    private OnDataReturnedClickListener listener;
    private final AKeyProcurementActivity mActivity;

    public ProcurementWebViewDialog(AKeyProcurementActivity activity) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = this;

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.procurement_web_view_layout);

        mDeleteDialogBtn = findViewById(R.id.delete_dialog_btn);
        mWebView = findViewById(R.id.webview);

        WindowManager m = mActivity.getWindowManager();
        Display d = m.getDefaultDisplay();

        setScreenBgDarken(d);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);//支持使用js
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // 设置适应屏幕显示大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        mWebView.loadUrl(mLink);
        // Pages reach this object as window.jsInAndroidTemp, and only methods annotated with
        // @JavascriptInterface can be called from them.
        mWebView.addJavascriptInterface(new JsInAndroidTemp(), "jsInAndroidTemp");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the final value of 100 acts; intermediate progress values leave the
                // activity's progress dialog as it is.
                if (newProgress == 100) {
                    mActivity.dismissProgressDialog();
                }
            }
        });

        // Touches outside the dialog do not close it, so the user must use the close button or the
        // back key.
        setCanceledOnTouchOutside(false);

        mDeleteDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    class JsInAndroidTemp {
        /**
         * Called from the page's JavaScript on the WebView's background thread, not the main
         * thread, so the listener also runs there. Each "</br>" becomes two line separators and
         * every double quote is removed; for example, a quoted "a</br>b" becomes a, two
         * separators, then b.
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void info(String msg) {
            msg = msg.replace("</br>", System.getProperty("line.separator") + System.getProperty("line.separator")).replace("\"", "").replace("\"", "");
            listener.OnDataReturnedClick(mDialog, msg);
        }
    }

    public void setOnDataReturnedClickListener(OnDataReturnedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Receives the dialog together with the cleaned page text, so the caller decides whether to
     * dismiss it.
     */
    public interface OnDataReturnedClickListener {
        void OnDataReturnedClick(ProcurementWebViewDialog dialog, String content);
    }

    /**
     * 屏幕背景变暗
     */
    private void setScreenBgDarken(Display d) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //透明度
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 屏幕背景变亮
     */
    private void setScreenBgLight() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //透明度
        lp.alpha = 1f;
        lp.dimAmount = 1.0f;
        getWindow().setAttributes(lp);
    }
}
