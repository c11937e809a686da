/*
 * Hosts the main screen: four fragments (home, classify, cart, personal) sit in a pager that
 * cannot be swiped and is switched by a bottom tab bar, while a fifth tab opens the Unicorn
 * customer-service chat instead of a page. On start-up, getData configures the chat SDK, registers
 * an unread-count listener that drives the service-tab badge, and runs a version check. When no
 * update is offered, a promotional activity popup is fetched; for logged-in users, its coupons are
 * first checked against those already claimed. onActivityResult turns a picked or captured photo
 * into an image search and handles returns from the update installer. Other screens can jump to a
 * tab through onNewIntent or the public show methods.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bj.utillibrary.util.ApplicationMessageUtils;
import cn.bj.utillibrary.util.Logs;
import cn.bj.utillibrary.util.StatusbarColorUtils;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.app.Constants;
import com.bj.fashion.app.DemoRequestPermissionEvent;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.ActivityPageBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MemberCouponCheckBean;
import com.bj.fashion.bean.Responses.MemberCouponDrawsBean;
import com.bj.fashion.bean.Responses.PhotoSearchBean;
import com.bj.fashion.bean.Responses.VersionUpdateBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIPhotoSearchModelmpl;
import com.bj.fashion.data.remove.APIVersionUpdateModelmpl;
import com.bj.fashion.event.HomeHeaderCartNumberEvent;
import com.bj.fashion.event.KeyBoardEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.QiyuManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.keyboard.callback.IkeyBoardCallback;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.goods.activity.PhotoSearchGoodsListActivity;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.fragment.BjCartFragment;
import com.bj.fashion.ui.main.fragment.BjMyFragment;
import com.bj.fashion.ui.main.fragment.ClassifyFragment;
import com.bj.fashion.ui.main.home.HomeAllFragment;
import com.bj.fashion.view.IfScrollViewPager;
import com.bj.fashion.view.VersionDialogView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.ProgressCallback;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.yuyh.library.imgsel.utils.LogUtils;
import com.zentanor.dialoglibrary.widget.CustomDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as the pager's page-change listener, the click listener for every tab and the feedback
 * image, and the keyboard callback, so all tab state changes pass through this one object.
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, IkeyBoardCallback {


    /**
     * Paging is disabled in initView, so pages change only through setCurrentItem calls from the
     * tab handlers, the back button or onNewIntent.
     */
    IfScrollViewPager mViewPager;

    private ImageView mHomeImg;
    private ImageView mClassifyImg;
    private ImageView mShoppingcartImg;
    private ImageView mServiceImg;
    private ImageView mMeImg;
    private ImageView mFeedbackImg;

    private LinearLayout mTabHome;
    private LinearLayout mTabClassify;
    private LinearLayout mTabCart;
    private LinearLayout mTabPersonal;
    private LinearLayout mTabService;
    /**
     * Set by the first back press on the home page and cleared by a delayed runnable 2000 ms
     * later; a second press inside that window leaves the screen.
     */
    private boolean doubleClickToExit = false;              //是否双击退出
    private APIVersionUpdateModelmpl mVersionUpadateSerivce;//版本更新请求
    private APIPhotoSearchModelmpl mPhotoSearch;            //图片搜索
    private CustomDialog dialog;
    private CustomDialog customDialog;

    /**
     * Filled each time showActivity runs with the coupon ids of the activity being shown.
     */
    private List<Integer> mActivityCoupons;//获取优惠信息
    private Gson mGson;                     //解析类
    private MainActivity mActivity;         //上下文
    /**
     * Type and link of the last activity returned by showCommonActivity, kept so the feedback
     * image can reopen a "link" activity after its popup is closed.
     */
    private String mType, mLink;
    /**
     * Becomes false once a logged-out user taps a coupon activity and is sent to login; after
     * that, the coupon check draws the coupons directly instead of showing the popup again.
     */
    private boolean isShow = true;
    private ClassifyFragment mClassifyFragment;
    private HomeAllFragment mHomeAllFragment;
    private QBadgeView mServiceBadgeView;
    private Badge mBadgeView;
    private Animation animation;
    /**
     * Stays true until the service tab is tapped once, which changes how setServiceCount treats a
     * zero count.
     */
    private boolean isFristShowBadgeNumber = true;


    /**
     * Called with the unread chat count from countChangeListener and feeds the service-tab badge;
     * a count of 0 is passed on as not visible.
     */
    private void setCartNumber(int number) {
        setServiceCount(mTabService, number, number == 0 ? false : true);
    }

    /**
     * Counts of 10 or more show an ellipsis instead of digits, so 12 appears as "…" while 3
     * appears as "3". The badge is rebound and restyled on every call, which keeps it attached to
     * the passed view even if it was hidden before.
     */
    public void setServiceCount(View view, int number, boolean visible) {
        if (number >= 10) {
            mServiceBadgeView.setBadgeText("…");
        } else {
            mServiceBadgeView.setBadgeNumber(number);
        }
        //没有消息时不显示
        mServiceBadgeView.bindTarget(view)
                .setBadgeBackground(getResources().getDrawable(R.drawable.badge_number_shape))
                .setBadgeTextColor(getResources().getColor(R.color.reddish))
                .setBadgeGravity(Gravity.END | Gravity.TOP) //只能是 TOP或BOTTOM LEFT或RIGHT
                .setGravityOffset(16f, -2, true)
                .setBadgeTextSize(9, true);
        mServiceBadgeView.setVisibility(View.VISIBLE);
        if (!visible) {
            if (isFristShowBadgeNumber) {
                mServiceBadgeView.setBadgeText("1");
            } else {
                mServiceBadgeView.hide(true);
            }

        }
    }

    /**
     * Builds the chat SDK options applied in getData; the logged-in user's avatar is read only at
     * that moment, so the options reflect the login state at the time they are built.
     */
    private YSFOptions getOptions() {
        YSFOptions options = new YSFOptions();
        options.uiCustomization = new UICustomization();
        options.uiCustomization.titleCenter = true;                            //标题居中
        options.uiCustomization.hideKeyboardOnEnterConsult = true;              //切换页面就隐藏键盘
        options.uiCustomization.inputTextColor = getResources().getColor(R.color.black);              //输入框颜色
        options.uiCustomization.screenOrientation = 0;//旋转

        options.uiCustomization.titleBarStyle = 0;//使用标题栏模式
        //如果已经登录，设置头像
        if (PreferenceManager.isLogin()) {
            options.uiCustomization.rightAvatar = PreferenceManager.getMemberLogo();

        }
        options.uiCustomization.titleBarStyle = 0;
        //客服头像
        options.uiCustomization.leftAvatar = "file:///android_asset/drawable/customer_service.png";
        //背景资源
        options.uiCustomization.msgBackgroundUri = "file:///android_asset/drawable/customer_service_background.png";
        //对话内容跳转
        options.onMessageItemClickListener = new OnMessageItemClickListener() {
            // Handles links tapped inside chat messages; only URIs containing "goods/details" lead
            // anywhere, and all other links are ignored here.
            @Override
            public void onURLClicked(Context context, String uri) {
                //智能机器人引导点击链接跳转到商品详情
                if (uri.contains("goods/details")) {
                    // The id is the last path segment cut at its first dot:
                    // ".../goods/details/123.html" splits into a last segment "123.html", which
                    // gives "123" as the spuId.
                    String[] split = uri.split("/");
                    String spuId = split[split.length - 1].split("\\.")[0];
                    Intent goodsSpuIntent = new Intent(App.getContext(), BjGoodsDetailsActivity.class);
                    // The "isSpuId" flag tells the detail screen that the extra holds a SPU id.
                    goodsSpuIntent.putExtra("spuId", spuId);
                    goodsSpuIntent.putExtra("isSpuId", true);
                    startActivity(goodsSpuIntent);
                }

            }
        };

        options.sdkEvents = new SDKEvents();
        // In effect, it returns a DemoRequestPermissionEvent bound to this activity for event type
        // 5 and null for every other type, leaving those events to the SDK.
        options.sdkEvents.eventProcessFactory = new EventProcessFactory() {
            @Override
            public UnicornEventBase eventOf(int eventType) {
                if (eventType == 5) {

                    Log.i("YsfDemoApplication", "eventType:" + eventType);
                    if (eventType == 0) {

                    } else if (eventType == 1) {

                    } else if (eventType == 3) {

                    }
                    //打开设置权限
                    else if (eventType == 5) {
                        return new DemoRequestPermissionEvent(mActivity);
                    }
                }
                return null;
            }
        };
        return options;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Views are looked up first because setTabSelected, setListener and the badge methods all
        // use these fields.
        mViewPager = findViewById(R.id.viewPager);
        mTabHome = findViewById(R.id.tab_home);
        mTabClassify = findViewById(R.id.tab_classify);
        mTabCart = findViewById(R.id.tab_shoppingcart);
        mTabPersonal = findViewById(R.id.tab_me);
        mTabService = findViewById(R.id.tab_service);
        //图标
        mHomeImg = findViewById(R.id.tab_home_img);
        mClassifyImg = findViewById(R.id.tab_classify_img);
        mShoppingcartImg = findViewById(R.id.tab_shoppingcart_img);
        mServiceImg = findViewById(R.id.tab_service_img);
        mMeImg = findViewById(R.id.tab_me_img);

        // The order of addFragment calls fixes the page indices, so it must match PAGE_HOME (0),
        // PAGE_CLASSIFY (1), PAGE_CART (2) and PAGE_PERSONAL (3) used by the tab handlers.
        adapter = new MainFragmentStatePagerAdapter(getSupportFragmentManager());
        //实例化Fragment
        mHomeAllFragment = new HomeAllFragment();
        mClassifyFragment = ClassifyFragment.newInstance();
        adapter.addFragment(mHomeAllFragment);
        adapter.addFragment(mClassifyFragment);
        adapter.addFragment(BjCartFragment.newInstance());
        adapter.addFragment(BjMyFragment.newInstance());

        // With four pages, a limit of 3 keeps every page alive next to the current one, so
        // switching tabs does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPagingEnabled(false); // 禁止Viewpager滑动事件

        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(this);
        // Marks the home tab as selected at start-up, matching the pager's initial item 0.
        setTabSelected(mTabHome);
        // Both badge views must exist before setServiceCount or setCart is called, because those
        // methods use them without null checks.
        mServiceBadgeView=new QBadgeView(this);
        mBadgeView=new QBadgeView(this);
        mFeedbackImg = findViewById(R.id.feedback_img);
    }

    /**
     * Public so fragments can update the cart badge; it also posts a HomeHeaderCartNumberEvent so
     * the home header can show the same number, and hides the badge when visible is false.
     */
    public void setCart(int number,boolean visible) {
        mBadgeView.setBadgeNumber(number)
                .setBadgeBackground(getResources().getDrawable(R.drawable.badge_number_shape))
                .setBadgeTextColor(getResources().getColor(R.color.reddish))
                .bindTarget(mTabCart)
                .setBadgeGravity(Gravity.END | Gravity.TOP) //只能是 TOP或BOTTOM LEFT或RIGHT
                .setGravityOffset(16f, -2, true)
                .setBadgeTextSize(9, true);
        EventBus.getDefault().post(new HomeHeaderCartNumberEvent(number));
        if(!visible){
            mBadgeView.hide(true);
        }

    }
    /**
     * A single stored instance is needed because unregistering in OnActivityDestroy must pass the
     * same listener object that getData registered.
     */
    private final UnreadCountChangeListener countChangeListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            setCartNumber(count);
        }
    };

    /**
     * 注册/注销未读消息数量观察者
     * Register/unregister unread message observer
     */
    private void addUnreadCountChangeListener(boolean register) {
        Unicorn.addUnreadCountChangeListener(countChangeListener, register);
    }

    @Override
    protected void getData() {
        // Assigned first because the SDK options, network callbacks and dialogs built in the
        // following steps all use mActivity as their context.
        mActivity = this;
        // Applies the options built by getOptions, including the link handler and the
        // permission-event factory, to the chat SDK.
        Unicorn.updateOptions(getOptions());
        animation = AnimationUtils.loadAnimation(this, R.anim.link_anim);
        addUnreadCountChangeListener(true);
        mGson = new Gson();
        mPhotoSearch = new APIPhotoSearchModelmpl();
        //版本更新
        versionUpdate();
    }

    /**
     * 显示一般活动信息框
     */
    private void showCommonActivity() {
        //显示活动对话框
        mVersionUpadateSerivce.getCommonActivity(mActivity, null, new TypeToken<ActivityPageBean>() {
        }, new HttpCallBack<ActivityPageBean>() {
            @Override
            public void businessSuccess(ActivityPageBean activityPageBean) {
                //显示活动信息框
                ActivityPageBean.ResponseBean.ActivityBean activity = activityPageBean.getResponse().getActivity();
                // A response without an activity shows nothing and leaves mType and mLink
                // unchanged.
                if (activity != null) {
                    // Kept for the feedback button, which opens a "link" activity again.
                    mType = activity.getType();
                    mLink = activity.getParamsLink();
                    List<Integer> coupons = activity.getParamsCoupons();
                    // A logged-in user goes through the coupon check first, so the popup appears
                    // only if some coupon is still unclaimed; a logged-out user sees the popup at
                    // once.
                    if (PreferenceManager.isLogin()) {
                        //获取是否领取过活动，没有领取过才弹这个框
                        receiveCouponsService(coupons, activity);
                    } else {
                        showActivity(activity);
                    }
                }
            }

            @Override
            public void businessError(ErrorBean errorBean) {

            }
        });
    }

    /**
     * 显示活动信息框
     *
     * @param activity
     */
    private void showActivity(ActivityPageBean.ResponseBean.ActivityBean activity) {
        //活动对话框
        String type = activity.getType();
        mActivityCoupons = activity.getParamsCoupons();
        String link = activity.getParamsLink();
        View.OnClickListener imageViewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cancel_img:
                        dialog.cancel();
                        break;
                    case R.id.content:
                        // The type and link captured when the popup was built are used here, not
                        // mType and mLink, so a later activity response does not change what this
                        // dialog does.
                        if (type.equals("coupon")) {
                            List<Integer> coupons = activity.getParamsCoupons();
                            if (PreferenceManager.isLogin()) {
                                //领取活动信息框中的优惠
                                dialog.cancel();
                                if (isShow) {
                                    memberCouponDrawsService(coupons);
                                } else {
                                    receiveCouponsService(coupons, activity);
                                }
                            } else {
                                isShow = false;
                                mActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                            }
                        }
                        //显示活动文本
                        else if (type.equals("link")) {
                            Intent intent = new Intent(mActivity, ActivitiesWebActivity.class);
                            intent.putExtra("link", link);
                            startActivity(intent);
                        }
                        break;

                }
            }
        };
        dialog = new CustomDialog.Builder(mActivity)
                .view(R.layout.activities_mask_dialog)
                .addViewOnclick(R.id.cancel_img, imageViewOnClickListener)
                .addViewOnclick(R.id.content, imageViewOnClickListener)
                .setDialogAnim(R.style.Anim)
                .cancelTouchout(false)
                .build();
        // The popup shows only the first entry of the activity's image list.
        ImageView imageView = (ImageView) dialog.findView(R.id.content);
        List<String> images = activity.getImages();
        GlideImageManager.loadImageView(mActivity, images.get(0), imageView);
        dialog.show();
    }

    /**
     * 添加活动优惠
     *
     * @param coupons
     */
    private void memberCouponDrawsService(List<Integer> coupons) {
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> loginThreeElements = loginIdentification.getLoginThreeElements();
        String couponsJson = mGson.toJson(coupons);
        mVersionUpadateSerivce.memberCouponDraws(mActivity, loginThreeElements, couponsJson, new TypeToken<MemberCouponDrawsBean>() {
        }, new HttpCallBack<MemberCouponDrawsBean>() {
            @Override
            public void businessSuccess(MemberCouponDrawsBean memberCouponDrawsBean) {
                successReceiveDialog();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                ToastUtils.show(mActivity, errorBean.getMsg());
            }
        });
    }

    /**
     * 传入id，检测优惠券是否已全部领取，未全部领取时显示活动框或直接领取
     *
     * @param coupons
     * @param activity
     */
    private void receiveCouponsService(List<Integer> coupons, ActivityPageBean.ResponseBean.ActivityBean activity) {
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> loginThreeElements = loginIdentification.getLoginThreeElements();
        String couponsJson = mGson.toJson(coupons);
        mVersionUpadateSerivce.memberCouponCheck(mActivity, loginThreeElements, couponsJson, new TypeToken<MemberCouponCheckBean>() {
        }, new HttpCallBack<MemberCouponCheckBean>() {
            @Override
            public void businessSuccess(MemberCouponCheckBean memberCouponCheckBean) {
                List<MemberCouponCheckBean.ResponseBean.ListBean> list = memberCouponCheckBean.getResponse().getList();
                boolean receive = false;
                // receive ends up true only when every entry is claimed; the loop stops at the
                // first unclaimed one. For example, [claimed, unclaimed, claimed] gives false, and
                // an empty list also leaves it false.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isReceive()) {
                        receive = true;
                    } else {
                        receive = false;
                        break;
                    }
                }
                //全部都领取了，不显示dialog框
                if (!receive) {
                    // isShow is still true on the normal start-up path, so the popup is shown; it
                    // is false after a logged-out coupon tap led to login, so the coupons are
                    // drawn without asking again.
                    if (isShow) {
                        showActivity(activity);

                    } else {
                        memberCouponDrawsService(activity.getParamsCoupons());
                    }
                }
            }

            @Override
            public void businessError(ErrorBean errorBean) {

            }
        });
    }

    /**
     * 领取优惠券 成功框
     */
    private void successReceiveDialog() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.success_btn:
                        //取消dialog
                        customDialog.cancel();
                        break;
                }
            }
        };
        customDialog = new CustomDialog.Builder(mActivity)
                .view(R.layout.receive_coupon_dialog)
                .addViewOnclick(R.id.success_btn, onClickListener)
                .setDialogAnim(R.style.Anim)
                .cancelTouchout(false)
                .build();
        customDialog.show();
    }

    /**
     * Records the update level that was last shown: 1 for a forced update and 2 for an optional
     * one.
     */
    private int mUpdateState = 1;//版本更新状态
    private VersionDialogView mVersionDialogView;

    /**
     * 版本更新网络请求
     */
    private void versionUpdate() {
        //封装请求数据
        String currentVersion = ApplicationMessageUtils.getAppVersion(this, ApplicationMessageUtils.getAppProcessName(this));
        Map<String, String> map = new HashMap<>(16);
        map.put("version", currentVersion);
        map.put("os", "android");

        // Created here rather than in getData because this is the first request to use the
        // service; the activity and coupon requests reuse this instance afterwards.
        mVersionUpadateSerivce = new APIVersionUpdateModelmpl();
        mVersionUpadateSerivce.versionUpadate(map, new com.okhttplib.callback.Callback() {
            private ResponseClass<VersionUpdateBean> mResponse;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                Logs.e(retDetail);
                Type type = new TypeToken<ResponseClass<VersionUpdateBean>>() {
                }.getType();
                // The raw body is parsed with Gson into the response wrapper; only a resultCode
                // equal to Constants.SUCCESSCODE moves on to versionUpdateState, while any other
                // code is just logged.
                mResponse = mGson.fromJson(retDetail, type);

                //判断网络返回码是否正确
                if (mResponse.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                    versionUpdateState(currentVersion, mResponse.getResponse());
                } else {
                    Logs.e(mResponse.getResponse().geterrorCodeMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A network failure only logs, so neither the update dialog nor the activity popup
                // appears in that case.
                Logs.e("版本更新网络请求失败");
            }
        });
    }


    /**
     * 版本更新状态判断
     *
     * @param currentVersion
     * @param response
     */
    private void versionUpdateState(String currentVersion, VersionUpdateBean response) {
        // "needForce" opens the dialog at level 1, "unNeedForce" at level 2, and any other status
        // fetches the activity popup instead; the popup therefore appears only when no update is
        // offered.
        String versionState = response.getStatus();
        //强制更新
        if (versionState.equals("needForce")) {
            String version = response.getVersion();
            String url = response.getUrl();
            String description = response.getDescription();
            mUpdateState = 1;
            //跳转到更新页面
            showDialog(mActivity, version, currentVersion, url, description, 1);

        }
        //不需要强制更新
        else if (versionState.equals("unNeedForce")) {
            String version = response.getVersion();
            String url = response.getUrl();
            String description = response.getDescription();
            mUpdateState = 2;
            //跳转到更新页面
            showDialog(mActivity, version, currentVersion, url, description, 2);
        }
        //无需更新
        else {
            //显示一般活动信息框
            showCommonActivity();
        }
    }


    /**
     * 显示自定义提示框
     */
    public void showDialog(MainActivity activity, String version, String currentVersion, String url, String description, int level) {
        // The dialog is kept in a field so onActivityResult can later call openAPKFile on it when
        // the installer flow returns.
        mVersionDialogView = VersionDialogView.getInstance(activity, version, currentVersion, url, description, level);
        mVersionDialogView.show(getSupportFragmentManager());
    }


    @Override
    protected void setListener() {
        mTabHome.setOnClickListener(this);
        mTabClassify.setOnClickListener(this);
        mTabCart.setOnClickListener(this);
        mTabPersonal.setOnClickListener(this);
        mTabService.setOnClickListener(this);
        mFeedbackImg.setOnClickListener(this);
    }

    /**
     * Clears the selected state of all five tabs before selecting one, so exactly one tab is
     * marked at a time.
     */
    private void setTabSelected(View view) {
        resetTabSelected();
        view.setSelected(true);
    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    private void resetTabSelected() {
        mTabHome.setSelected(false);
        mTabClassify.setSelected(false);
        mTabCart.setSelected(false);
        mTabPersonal.setSelected(false);
        mTabService.setSelected(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The feedback image is made visible on the home page and hidden on the classify and cart
        // pages.
        switch (position) {
            case PAGE_HOME:
                setTabSelected(mTabHome);
                mFeedbackImg.setVisibility(View.VISIBLE);
                break;
            case PAGE_CLASSIFY:
                setTabSelected(mTabClassify);
                mFeedbackImg.setVisibility(View.GONE);
                break;
            case PAGE_CART:
                setTabSelected(mTabCart);
                mFeedbackImg.setVisibility(View.GONE);
                break;
            case PAGE_PERSONAL:
                setTabSelected(mTabPersonal);
                mFeedbackImg.setVisibility(View.GONE);
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        // Home switches the status bar to dark icons while the other page tabs switch it off. The
        // service tab changes no page: it clears the badge and opens the chat. Every tab tap plays
        // the shared link_anim on its icon.
        switch (v.getId()) {
            case R.id.tab_home:
                StatusbarColorUtils.setStatusBarDarkIcon(this, true);
                showHome();
                mHomeImg.startAnimation(animation);
                break;
            case R.id.tab_classify:
                StatusbarColorUtils.setStatusBarDarkIcon(this, false);
                showClassify();
                mClassifyImg.startAnimation(animation);
                break;
            case R.id.tab_shoppingcart:
                StatusbarColorUtils.setStatusBarDarkIcon(this, false);
                showShoppingCart();
                mShoppingcartImg.startAnimation(animation);
                break;
            case R.id.tab_me:
                StatusbarColorUtils.setStatusBarDarkIcon(this, false);
                showPersonal();
                mMeImg.startAnimation(animation);
                break;
            case R.id.tab_service:
                showService();
                mServiceImg.startAnimation(animation);
                break;
            case R.id.feedback_img:
                // The feedback image needs a login; once logged in, it acts only when the last
                // fetched activity was of type "link", reopening its web page.
                if (PreferenceManager.isLogin()) {
                    if (mType != null && mType.equals("link")) {
                        mFeedbackImg.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(mActivity, ActivitiesWebActivity.class);
                        intent.putExtra("link", mLink);
                        startActivity(intent);
                    }
                } else {
                    getAuthUtil().skipActivity(BjLoginActivity.class);
                }
                break;
        }
    }

    /**
     * 启动七鱼客服
     */
    public void qiyukfStart() {
        // Opening the chat is left to QiyuManager, built with this activity and no extra argument.
        new QiyuManager(mActivity, null);
    }

    @Override
    public void onKeyBoardShow() {

    }

    @Override
    public void onKeyBoardHidden() {
        // Broadcasts keyboard dismissal over EventBus so any subscribed fragment can react to it.
        EventBus.getDefault().post(new KeyBoardEvent());

    }

    @Override
    public void onBackPressed() {
        // From any page other than home, back returns to the home page. On home, the first press
        // arms doubleClickToExit and shows a toast; a second press within 2000 ms calls the
        // default back handling and finishes the activity.
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem == 0) {
            if (doubleClickToExit) {
                super.onBackPressed();
                finish();
            }
            doubleClickToExit = true;
            ToastUtils.show(this, "再次点击退出iE优品!");
            // Resets the flag after 2 seconds, so a press after that counts as a new first press.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleClickToExit = false;
                }
            }, 2000);

        } else {
            //不在首页时先回到首页，在首页时连按两次返回退出app
            StatusbarColorUtils.setStatusBarDarkIcon(this, true);
            showHome();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets other screens bring this activity back on a chosen tab: the extra under
        // DISPLAY_PAGE is matched against the DISPLAY_ constants, and unknown values leave the
        // current page unchanged.
        if (intent.getExtras() != null) {
            String displayPage = intent.getExtras().getString(DISPLAY_PAGE);
            if (displayPage != null) {
                switch (displayPage) {
                    case DISPLAY_CART:
                        showShoppingCart();
                        break;
                    case DISPLAY_MY:
                        showPersonal();
                        break;
                    case DISPLAY_CLASSIFY:
                        showClassify();
                        break;
                    case DISPLAY_HOME:
                        showHome();
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Serves fragments from a plain list whose order is the page order; the fragments are created
     * once in initView and never replaced.
     */
    class MainFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragmentList = new ArrayList<>();

        public MainFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null only while the list is empty; otherwise the position must be below the
            // list size.
            return fragmentList.size() == 0 ? null : fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            // Null fragments are skipped, so they never shift the page indices.
            if (fragmentList != null && fragment != null) {
                fragmentList.add(fragment);
            }
        }
    }

    public void showHome() {
        setTabSelected(mTabHome);
        // Passing false jumps without the slide animation; the tab is selected here directly as
        // well as through onPageSelected.
        mViewPager.setCurrentItem(PAGE_HOME, false);
    }

    public void showClassify() {
        setTabSelected(mTabClassify);
        mViewPager.setCurrentItem(PAGE_CLASSIFY, false);
    }

    private void showService() {
        // Clearing the first-show flag means later zero counts hide the service badge, and the
        // badge is hidden now because the chat is being opened.
        isFristShowBadgeNumber = false;
        mServiceBadgeView.hide(true);
        qiyukfStart();
    }

    public void showShoppingCart() {
        setTabSelected(mTabCart);
        mViewPager.setCurrentItem(PAGE_CART, false);
    }

    public void showPersonal() {
        setTabSelected(mTabPersonal);
        mViewPager.setCurrentItem(PAGE_PERSONAL, false);
    }

    public static final String DISPLAY_PAGE = null;
    public static final String DISPLAY_HOME = "display_home";// 显示首页
    public static final String DISPLAY_CLASSIFY = "display_classify";// 显示分类
    public static final String DISPLAY_CART = "display_cart";// 显示购物车
    public static final String DISPLAY_MY = "display_my";// 显示我的

    /**
     * Pager indices that must match the order of addFragment calls in initView.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_CLASSIFY = 1;
    public static final int PAGE_CART = 2;
    public static final int PAGE_PERSONAL = 3;
    private static final int INT_NUM = 5;
    /**
     * Static, so it is shared across instances; OnActivityDestroy clears it only while this
     * instance's pager still uses it.
     */
    static MainFragmentStatePagerAdapter adapter;
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 reads the first path of the picked-image list and request 1 reads the captured
        // image path; both pass along the path saved under "path" in the "image" preferences.
        // Because REQUEST_CAMERA_CODE is 1, the later requestCode == 1 branch is reached only when
        // the result is not RESULT_OK.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // Assumes at least one selected path whenever the picker returns RESULT_OK with
                // data.
                List<String> mSelectList = data.getStringArrayListExtra("result");
                SharedPreferences sharedPreferences = getSharedPreferences("image", Context.MODE_PRIVATE);
                String path = sharedPreferences.getString("path", "");
                photoUpdate(mSelectList.get(0), path);

            }
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String resUrl = data.getStringExtra("result");
                SharedPreferences sharedPreferences = getSharedPreferences("image", Context.MODE_PRIVATE);
                String path = sharedPreferences.getString("path", "");
                photoUpdate(resUrl, path);
            }
        } else if (resultCode == RESULT_OK) {
            // Request 10 with RESULT_OK has the update dialog open the downloaded APK at its fixed
            // download path.
            if (requestCode == 10) {
                mVersionDialogView.openAPKFile("/storage/emulated/0/download/coming.apk");
            }
        } else if (requestCode == 1) {
            //Android 8.0+ 未知应用安装权限回调
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!mActivity.getPackageManager().canRequestPackageInstalls()) {
                    LogUtils.e("应用更新", "没有赋予 未知来源安装权限");
                }
            }
        } else if (requestCode == 2) {
            LogUtils.e("应用更新", "从安装页面回到欢迎页面--拒绝安装");

        }
    }

    /**
     * Shows the progress dialog, uploads the image and routes the parsed reply. A null returnCode
     * toasts returnMsg, a failing resultCode toasts the error text, and success opens
     * PhotoSearchGoodsListActivity with the returned url and the original path. Each branch
     * dismisses the progress dialog.
     */
    private void photoUpdate(String imgUrl, String path) {
        showProgressDialog();
        mPhotoSearch.uploadPhoto(imgUrl, new ProgressCallback() {
            private ResponseClass<PhotoSearchBean> mPhotoSearchData;

            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<PhotoSearchBean>>() {
                }.getType();
                mPhotoSearchData = mGson.fromJson(retDetail, type);
                if (mPhotoSearchData.getReturnCode() != null) {
                    boolean isSuccess = mPhotoSearchData.getResponse().getResultCode().equals(Constants.SUCCESSCODE);
                    if (isSuccess) {
                        Intent intent = new Intent(mActivity, PhotoSearchGoodsListActivity.class);
                        intent.putExtra("url", mPhotoSearchData.getResponse().getUrl());
                        intent.putExtra("originalPath", path);
                        dismissProgressDialog();
                        startActivity(intent);
                    } else {
                        ToastUtil.show(mPhotoSearchData.getResponse().geterrorCodeMsg());
                        dismissProgressDialog();
                    }
                } else {
                    ToastUtil.show(mPhotoSearchData.getReturnMsg());
                    dismissProgressDialog();
                }
            }
        });
    }

    @Override
    protected boolean subscribeEvent() {
        // Returns false to BaseActivity for its event-subscription setting.
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        // The status bar colour is R.color.lucency, with the status bar enabled by the two
        // overrides that follow.
        return R.color.lucency;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void setNetworkChanged(int networkState) {

    }

    /**
     * Unregisters the unread listener added in getData, then drops the static adapter only if this
     * pager still owns it, so an adapter set by a newer instance is kept.
     */
    @Override
    protected void OnActivityDestroy() {
        addUnreadCountChangeListener(false);
        if (mViewPager != null && mViewPager.getAdapter() == adapter) {
            adapter = null;
        }
    }

    @Override
    protected void keyDown() {

    }

}
