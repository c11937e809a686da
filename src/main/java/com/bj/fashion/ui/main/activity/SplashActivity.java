/*
 * Runs the app's launch screen: it reads two stored flags, then either fetches a start-page advert
 * or goes straight to a startup chain. The chain fetches server time and stores its offset from
 * local time, checks a logged-in user's sign, then shows SplashDialog or opens the guide or main
 * screen. With an advert, the image is shown for six seconds with a skip countdown and can be
 * tapped to open MainActivity plus a target screen. All delayed jumps go through tmpHandler and
 * mCountDownTimer, which onDestroy cancels so nothing runs after the screen closes.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.FileUtil;
import cn.bj.utillibrary.util.Logs;
import cn.bj.utillibrary.util.PreferenceUtil;
import cn.bj.utillibrary.util.TimestampUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BasePreviewActivity;
import com.bj.fashion.bean.Responses.ColourAtlaBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.ServerTime;
import com.bj.fashion.bean.Responses.SplashImgBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIMyColourModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.goods.activity.GoodsListActivity;
import com.bj.fashion.ui.goods.activity.SearchGoodsListActivity;
import com.bj.fashion.view.SplashDialog;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class SplashActivity extends BasePreviewActivity{


    public String Tag = SplashActivity.class.getSimpleName();

    private ImageView mSplashImg;
    private TextView mCountDownTextView;

    private SplashActivity iActivity;
    /**
     * Read from the "isFirst" preference in initView; false sends getData into the startup chain
     * and sikpActivity to the guide, true enables the advert path and the main screen.
     */
    private Boolean idFirstLaunch;
    private boolean isFirstDialog;
    private APIMyColourModelmpl mLoginSerivce;
    private APIUniversalModelmpl mServerTime;
    private String mAndroidUrl;
    private final Handler tmpHandler = new Handler();
    private MyCountDownTimer mCountDownTimer;
    /**
     * Set once the advert image is tapped, so a later timer or skip-button call to sikpActivity
     * does not launch MainActivity a second time.
     */
    private boolean isAdvance;
    /**
     * Set once the advert image is shown; until then the image click handler does nothing.
     */
    private boolean isAdvertShown;
    /**
     * Target-screen data from the last start-page response, read by the image click handler; stays
     * null until an advert response arrives.
     */
    private SplashImgBean.ResponseBean.StartPageBean.AndroidParamsBean mAndroidParams;


    @Override
    protected void initView() {
        // Kept so the anonymous callbacks below can refer to this activity as a context.
        iActivity = this;

        hideBottomUIMenu();

        // Both flags must be read here, before getData and setListener use them.
        idFirstLaunch = PreferenceUtil.getBoolean(App.getInstance(), "isFirst");
        isFirstDialog = PreferenceUtil.getBoolean(App.getInstance(), "isFirstDialog");

        mSplashImg = (ImageView) findViewById(R.id.splash_img);
        mCountDownTextView = findViewById(R.id.start_skip_count_down);
    }

    private void initializeData() {
        // Success and failure both continue to isLoginService, so a failed time request never
        // stalls the launch.
        mServerTime.getServerTimeV2(mActivity, null, new TypeToken<ServerTime>() {}, new HttpCallBack<ServerTime>() {
            @Override
            public void businessSuccess(ServerTime data) {
                long serverTime = data.getResponse().getServerTime();
                //第一步保存用户服务器时间
                //第二部判断用户是否登入的状态。在去最终的状态
                long localTimestamp = Long.parseLong(TimestampUtils.formatTimestamp(TimestampUtils.getTimestamp()));
                // The difference between server and local time is saved for later use; it is never
                // applied to the local clock here.
                long gapTimestamp = TimestampUtils.gapTimestamp(serverTime, localTimestamp);
                PreferenceManager.setTimestamp(gapTimestamp);
                isLoginService();
            }

            @Override
            public void businessError(ErrorBean error) {
                isLoginService();
            }
        });
    }

    private void isLoginService() {
        // Only a logged-in user triggers the sign check; everyone else goes straight to the dialog
        // step.
        if (PreferenceManager.isLogin() == true) {
            mLoginSerivce = new APIMyColourModelmpl();
            Map<String, String> map = new LoginIdentification().getLoginThreeElements();
            mLoginSerivce.splashReceiveCartColourOrder(mActivity, map, new TypeToken<ColourAtlaBean>() {
            }, new HttpCallBack<ColourAtlaBean>() {
                @Override
                public void businessSuccess(ColourAtlaBean data) {
                    String returnCode = data.getReturnCode();
                    // A sign-expired code clears the stored user before continuing; every branch,
                    // including network failure, still ends in isFirstDialog.
                    if (returnCode.equals(Constants.SIGN_EXPIRE) || returnCode.equals(Constants.SIGN_EXPIRE)) {
                        mainClearUser();
                        isFirstDialog();
                    } else {
                        isFirstDialog();
                    }
                }

                @Override
                public void businessError(ErrorBean error) {
                    error.getMsg();
                    isFirstDialog();
                }
            });
        } else {
            isFirstDialog();
        }
    }

    private void isFirstDialog() {
        // While the "isFirstDialog" flag is false the dialog is shown and this method itself opens
        // no other screen.
        if (!isFirstDialog) {
            new SplashDialog(SplashActivity.this).show();
        } else {
            sikpActivity();
        }
    }

    /**
     * Final routing step: guide screen when "isFirst" is false, otherwise MainActivity unless the
     * advert tap already launched it.
     */
    public void sikpActivity() {
        if (!idFirstLaunch) {
            guideActivity();
        } else {
            if (!isAdvance) {
                mainAvtivity();
            }
        }
    }


    protected void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        // Immersive sticky mode hides the navigation and status bars; a swipe shows them only
        // briefly before they hide again.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void getData() {
         // Must be created before either branch, since both the time request and the advert
         // request use it.
         mServerTime = new APIUniversalModelmpl(this);
         if (!idFirstLaunch) {
             initializeData();
         } else {
             AdvertisingPage();
         }
    }

    private void AdvertisingPage() {
        mServerTime.getSplashImgService(iActivity, null, new TypeToken<SplashImgBean>() {}, new HttpCallBack<SplashImgBean>() {
                    @Override
                    public void businessSuccess(SplashImgBean data) {
                        // When the response has no start page, the normal startup chain runs.
                        if (data.getResponse().getStartPage() != null) {
                            int enabled = data.getResponse().getStartPage().getEnabled();
                            long start = data.getResponse().getStartPage().getStart();
                            long end = data.getResponse().getStartPage().getEnd();
                            String imageAndroid = data.getResponse().getStartPage().getImageAndroid();
                            mAndroidUrl = data.getResponse().getStartPage().getAndroidUrl();
                            mAndroidParams = data.getResponse().getStartPage().getAndroidParams();

                            // Location of the cached start-page image; it is deleted whenever the
                            // advert is disabled or outside its time window.
                            String filePath = getFilesDir() + "/okHttp_download/splash_img.png";
                            if (enabled == 1) {
                                long timestamp = TimestampUtils.getIntTimestamp();
                                // Both bounds are exclusive: a time equal to start or end counts
                                // as outside the window.
                                if (timestamp > start && timestamp < end) {
                                    if (imageAndroid != null && imageAndroid.length() > 0) {
                                        mCountDownTextView.setVisibility(View.VISIBLE);
                                        isAdvertShown = true;
                                        GlideImageManager.loadImage(iActivity, imageAndroid, mSplashImg);
                                        mCountDownTextView.setText("6s 跳过");
                                        // A 7000 ms timer with 1000 ms ticks keeps the label
                                        // counting down while the 6-second handler post below
                                        // performs the actual jump.
                                        mCountDownTimer = new MyCountDownTimer(7000, 1000);
                                        mCountDownTimer.start();
                                        tmpHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // After the advert the launch goes directly to
                                                // routing, so the server-time and login steps are
                                                // not run on this path.
                                                sikpActivity();
                                            }
                                        }, 6 * 1000);
                                    } else {
                                        // An enabled, in-window advert with no image still waits
                                        // one second, then runs the normal startup chain.
                                        mCountDownTextView.setText("1s 跳过");
                                        mCountDownTimer = new MyCountDownTimer(1000, 1000);
                                        mCountDownTimer.start();
                                        tmpHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                initializeData();
                                            }
                                        }, 1 * 1000);
                                    }
                                } else {
                                    deleteFlie(filePath);
                                    initializeData();
                                }
                            } else {
                                deleteFlie(filePath);
                                initializeData();
                            }
                        } else {
                            initializeData();
                        }
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        Logs.e(error.getMsg());
                        initializeData();
                    }
                }
        );
    }

    private void downloadFlie(String filePath) {
        mServerTime.downloadSplashService(iActivity, filePath, "splash_img");
    }

    private void deleteFlie(String filePath) {
        FileUtil.deleteSingleFile(filePath);
    }

    private void mainAvtivity() {
        delayLaunchActivity(MainActivity.class);
    }

    private void mainClearUser() {
        PreferenceManager.clearUserInfo();
    }

    private void guideActivity() {
        delayLaunchActivity(GuideActivity.class);
    }

    @Override
    protected void setListener() {
        mCountDownTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sikpActivity();
            }
        });

        // Tapping the advert opens MainActivity and finishes this screen first, then starts the
        // target screen named by mAndroidUrl, so the target opens after MainActivity.
        mSplashImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAdvertShown) {
                    return;
                }
                isAdvance = true;
                delayLaunchActivity(MainActivity.class);
                if (mAndroidUrl != null && mAndroidUrl.length() > 0) {
                    if (mAndroidUrl.equals("GoodsListActivity")) {
                        skipGoodsList(GoodsListActivity.class);
                    } else if (mAndroidUrl.equals("SearchGoodsListActivity")) {
                        skipGoodsList(SearchGoodsListActivity.class);
                    } else if (mAndroidUrl.equals("ActivitiesWebActivity2")) {
                        String url = mAndroidParams.getAndroidDataRulesBean().getUrl();
                        if (url != null) {
                            Intent intent = new Intent(iActivity, ActivitiesWebActivity2.class);
                            intent.putExtra("url", url);
                            iActivity.startActivity(intent);
                        }
                    } else if (mAndroidUrl.equals("GoodsDetailsActivity")) {
                        // An id of 0 means no goods screen is opened; the id is passed on as a
                        // String extra.
                        long goodsId = mAndroidParams.getAndroidDataRulesBean().getGoodsId();
                        if (goodsId != 0){
                            Intent intent = new Intent(iActivity,BjGoodsDetailsActivity.class);
                            intent.putExtra("goodsId",String.valueOf(goodsId));
                            iActivity.startActivity(intent);
                        }
                    } else if (mAndroidUrl.equals("CouponActivity")) {
                        Intent intent = new Intent(mActivity, CouponActivity.class);
                        mActivity.startActivity(intent);
                    }
                }
            }

            // Copies ev, keyword and initalParameDesc from the advert rules into the intent; unit
            // is added as a String only when it lies in 0..3, so 5 would be omitted.
            private void skipGoodsList(Class cls) {
                if (mAndroidParams != null) {
                    String ev = mAndroidParams.getAndroidDataRulesBean().getEv();
                    int unit = mAndroidParams.getAndroidDataRulesBean().getUnit();
                    String keyword = mAndroidParams.getAndroidDataRulesBean().getKeyword();
                    String initalParameDesc = mAndroidParams.getAndroidDataRulesBean().getInitalParameDesc();
                    Intent intent = new Intent(iActivity, cls);
                    intent.putExtra("ev", ev);
                    intent.putExtra("keyword", keyword);
                    intent.putExtra("initalParameDesc", initalParameDesc);
                    if (unit >= 0 && unit <= 3) {
                        intent.putExtra("unit", String.valueOf(unit));
                    }
                    iActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the given screen with the splash transition and closes this one so back does not
     * return to the launch screen.
     */
    private void delayLaunchActivity(Class cls) {
        launchActivity(cls);
        overridePendingTransition(R.anim.splash_theme_in, R.anim.splash_theme_out);
        finishActivity();
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面关闭后不再执行延时跳转
        tmpHandler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Shows the remaining whole seconds on the skip label.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture The number of millis in the future from the call to {@link #start()}
         * until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mCountDownTextView.setText("0s 跳过");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 5500 ms left shows "5s 跳过".
            mCountDownTextView.setText(millisUntilFinished / 1000 + "s 跳过");
        }
    }

}
