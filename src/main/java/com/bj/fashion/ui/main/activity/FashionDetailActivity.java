/*
 * Shows one fashion item page in a WebView and turns links tapped inside it into native goods
 * detail screens. getData reads the link and title extras, shows a progress dialog and loads the
 * link; the WebChromeClient closes that dialog when progress reaches 100. Every navigation from
 * the page is caught by the WebViewClient, which parses a goods id from the URL instead of letting
 * the WebView follow it. The popup menu matches FashionActivity's and adds a share item that
 * passes the title and link to ShareSDK's OnekeyShare.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.manager.QiyuManager;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FashionDetailActivity extends BaseActivity {


    private RelativeLayout mTopicBackTaskRL;
    private TextView toolBarTitleTV;
    private WebView mWebView;
    private RelativeLayout mMenu;
    private static final int ITEM_ONE = 0x01;
    private static final int ITEM_TWO = 0x04;
    private static final int ITEM_SERVICE = 0x02;
    private static final int ITEM_SHARE = 0x03;
    private FashionDetailActivity mActivity;
    /**
     * Page address from the link extra; loaded in getData and reused as the share title URL, URL
     * and image URL.
     */
    private String mLink;
    /**
     * Title extra, used only as the share title; getStringExtra gives null when the caller put no
     * such extra.
     */
    private String mTitle;

    @Override
    protected void keyDown() {
        finishActivity();
    }

    @Override
    protected void initView() {
        mActivity = this;
        toolBarTitleTV = (TextView) findViewById(R.id.common_tool_title_tv);
        mTopicBackTaskRL = (RelativeLayout) findViewById(R.id.common_back_task);
        mMenu = (RelativeLayout) findViewById(R.id.common_pop_menu);
        mWebView = (WebView)findViewById(R.id.fashion_detaion);
        WebSettings settings = mWebView.getSettings();
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //启用支持javascript
        settings.setJavaScriptEnabled(true);
        //设置不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //监听加载进度条
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only full progress closes the dialog opened in getData.
                if(newProgress == 100){
                    mActivity.dismissProgressDialog();
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent;
                String goodsId = "";
                // Every link is consumed, because the method returns true in all branches, so the
                // WebView stays on the loaded page. The text from the last '/' is split on '_' and
                // the second piece is the goods id. For example, .../look_1024_red splits into
                // /look, 1024 and red, and BjGoodsDetailsActivity opens with goodsId 1024. A
                // segment with no '_' gives one piece and nothing opens.
                if (url != null && !"".equals(url)) {
                    String[] goodUrl = url.substring(url.lastIndexOf('/')).split("_");
                    intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                    if(goodUrl.length != 1){
                        goodsId = goodUrl[1];
                        intent.putExtra("goodsId",goodsId);
                        mActivity.startActivity(intent);
                    }
                }else{
                    ToastUtils.show(mActivity,R.string.param_is_not);
                }
                return true;
            }

            // A load error shows a toast only; the page is left as it is.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //显示自己的效果
                ToastUtils.show(mActivity,R.string.request_failed);
            }
        });
    }

    @Override
    protected void getData() {
        showProgressDialog();
        mLink = getIntent().getStringExtra("link");
        mTitle = getIntent().getStringExtra("title");
        // The toolbar text is fixed and does not use mTitle.
        toolBarTitleTV.setText("时尚LOOK");
        toolBarTitleTV.setTextColor(getResources().getColor(R.color.black));
        mWebView.loadUrl(mLink);
    }

    @Override
    protected void setListener() {
        mTopicBackTaskRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same popup setup as in FashionActivity, rebuilt on every tap.
                DropPopMenu dropPopMenu = new DropPopMenu(mActivity);
                // 传递参数
                dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
                dropPopMenu.setIsShowIcon(true);
                dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
                dropPopMenu.setItemTextColor(Color.BLACK);
                dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
                        // 1 and 4 open MainActivity on home or classify and finish this screen; 2
                        // starts customer service; ITEM_SHARE opens the share sheet.
                        switch (menuItem.getItemId()){
                            case ITEM_ONE:
                                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                                startActivity(intent);
                                finishActivity();
                                break;
                            case ITEM_TWO:
                                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_classify");
                                startActivity(intent);
                                finishActivity();
                                break;
                            case ITEM_SERVICE:
                                qiyukfStart();
                                break;
                            case ITEM_SHARE:
                                showShare();
                                break;
                        }
                    }
                });
                dropPopMenu.setMenuList(mActivity.getMenuList());
                dropPopMenu.show(mMenu);
            }
        });
    }

    /**
     * Builds a one-key share for the current page. SSO authorisation is switched off, the title
     * comes from mTitle, the link serves as title URL, URL and image URL, and the text is fixed.
     * Completion, error and cancel each show their own toast, and show(this) opens the platform
     * picker.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(mTitle);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(mLink);
        // text是分享文本
        oks.setText("我在iE优品发现了一个不错的商品，赶紧过来看看吧！");
        oks.setUrl(mLink);
        // imageUrl是图片的网络路径
        oks.setImageUrl(mLink);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.show(mActivity,"分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.show(mActivity,"分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.show(mActivity,"取消分享");
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public List<MenuItem> getMenuList() {
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem(R.mipmap.tab_home_normal,1,"首页"));
        menuItemList.add(new MenuItem(R.mipmap.customer_service,2,"客服"));
        menuItemList.add(new MenuItem(R.mipmap.tab_classify_normal,4,"分类"));
        menuItemList.add(new MenuItem(R.mipmap.share_img,ITEM_SHARE,"分享"));
        return menuItemList;
    }

    public void qiyukfStart(){
        // As in FashionActivity, constructs a QiyuManager and keeps no reference to it.
        QiyuManager qiyuManager = new QiyuManager(this,null);
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fashion_detail_activity;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void setNetworkChanged(int state) {

    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }
}
