/*
 * Home-page header view that shows an auto-playing image carousel with dot indicators and a coupon
 * strip, all filled by initData. initData starts two independent requests. The banner request
 * caches its result and builds the carousel; if it fails, the view rebuilds the carousel from that
 * cache and posts the cached home data on the default EventBus. The coupon request shows or hides
 * the coupon strip. Banner taps arrive at OnBannerClick, which reads mListData and opens a goods,
 * web, app-page or topic screen according to each item's type. The hosting MainActivity is used to
 * start screens, show toasts and redirect to login.
 */
package com.bj.fashion.view.homeView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.LocalBean.ValueBean;
import com.bj.fashion.bean.Responses.BannerBean2;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.data.HomeCouponBean;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.event.HomeBeanEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.ActivitiesWebActivity2;
import com.bj.fashion.ui.main.activity.BjNewArrivalRvActivity;
import com.bj.fashion.ui.main.activity.BjTopicModuleActivity2;
import com.bj.fashion.ui.main.activity.CouponActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.StrollGoodsDetailsActivity;
import com.bj.fashion.view.HomeCouponDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jkdsking.banner.Banner;
import com.jkdsking.banner.listener.OnBannerListener;
import com.jkdsking.banner.listener.OnVideoStateListener;
import com.jkdsking.banner.loader.ViewLoaderInterface;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BjHomeBannerView extends RelativeLayout implements OnBannerListener {

    private Banner mBanner;
    private DotsIndicator mDotsIndicator;
    private MainActivity mMainActivity;
    /**
     * Set only by a successful banner request; the cache fallback leaves it untouched, so after a
     * failed first request it stays null and OnBannerClick ignores taps.
     */
    private List<BannerBean2.ResponseBean.ListBean> mListData;
    /**
     * Created anew on each initData call and used for both the banner request and the coupon
     * request.
     */
    private APIHomeModelmpl2 mHomeAllData;
    /**
     * Coupon from the last successful coupon response, handed to HomeCouponDialog on tap; it may
     * be null if the response carried no coupon.
     */
    private HomeCouponBean.ResponseBean.CouponBean mCoupon;

    private RelativeLayout mHomeCouponLayout;//领取优惠券布局
    private TextView mCouponValue;//优惠券的价值
    private TextView mCouponDetails;//优惠券详情

    /**
     * Every constructor stores the activity before initView, so the click listeners set there can
     * reach it.
     */
    public BjHomeBannerView(MainActivity mainActivity, AttributeSet attrs, int defStyleAttr) {
        super(mainActivity, attrs, defStyleAttr);
        mMainActivity = mainActivity;
        initView(mainActivity);
    }

    public BjHomeBannerView(MainActivity mainActivity, AttributeSet attrs) {
        super(mainActivity, attrs);
        mMainActivity = mainActivity;
        initView(mainActivity);
    }

    public BjHomeBannerView(MainActivity mainActivity) {
        super(mainActivity);
        mMainActivity = mainActivity;
        initView(mainActivity);
    }

    /**
     * Inflates the layout into this view and binds its children; this must happen before initData,
     * whose callbacks write to the banner, the indicator and the coupon views.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.home_banner_view, this);
        mBanner = findViewById(R.id.banner);
        mDotsIndicator = findViewById(R.id.dots_indicator);

        mHomeCouponLayout = findViewById(R.id.home_coupon_layout);
        mCouponValue = findViewById(R.id.coupon_value);
        mCouponDetails = findViewById(R.id.coupon_details);

        // Banner taps come back to OnBannerClick on this same view.
        mBanner.setOnBannerListener(this);

        mHomeCouponLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login flag is read when the strip is tapped, so a login that happens after
                // the view was built is taken into account; a logged-out user is sent to
                // BjLoginActivity instead of seeing the dialog.
                Boolean login = PreferenceManager.isLogin();
                if (login) {
                    HomeCouponDialog homeCouponDialog = new HomeCouponDialog(mMainActivity, mCoupon);
                    homeCouponDialog.show();
                } else {
                    mMainActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                }
            }
        });
    }

    /**
     * Starts the banner and coupon requests; their callbacks fill their own views in whichever
     * order the responses return. The context argument is used only for the banner request, while
     * the coupon request uses mMainActivity.
     */
    public void initData(Context context) {
        mHomeAllData = new APIHomeModelmpl2();
        mHomeAllData.getBannerImage(context, new TypeToken<BannerBean2>() {
        }, new HttpCallBack<BannerBean2>() {
            @Override
            public void businessSuccess(BannerBean2 result) {
                //轮播网络请求成功----进行数据的本地化存储
                PreferenceManager.setHomeBannerlData(result);
                // Kept for OnBannerClick, which looks items up by the same position as the image
                // list built below.
                mListData = result.getResponse().getList();
                List<String> list = new ArrayList<>();
                // Only each item's hdpi URL is shown, added in list order, so carousel page i
                // corresponds to mListData.get(i).
                for (int i = 0; i < mListData.size(); i++) {
                    list.add(mListData.get(i).getHdpi());
                }
                // Each page is a plain ImageView filled by Glide from the URL; a view of any other
                // type is left empty.
                mBanner.setImageLoader(new ViewLoaderInterface() {
                    @Override
                    public void displayView(Context context, Object path, View view, OnVideoStateListener listener) {
                        if (view instanceof ImageView) {
                            Glide.with(context).load(path).into((ImageView) view);
                        }
                    }

                    @Override
                    public View createView(Context context) {
                        return new ImageView(context);
                    }
                });
                mBanner.isAutoPlay(true);
                // Pages advance every 3000 ms, that is, every 3 seconds.
                mBanner.setDelayTime(3000);
                mBanner.setImages(list);
                // start is called only after the loader, timing and images are set.
                mBanner.start();
                // The dots follow the banner's own ViewPager.
                mDotsIndicator.setViewPager(mBanner.getViewPager());
            }

            @Override
            public void businessError(ErrorBean error) {
                // On failure the carousel is rebuilt, with the same loader and timing, from the
                // copy the last successful request saved through setHomeBannerlData.
                BannerBean2 homeBanner = (BannerBean2) PreferenceManager.getHomeBannerData();
                if (homeBanner != null) {
                    List<BannerBean2.ResponseBean.ListBean> list2 = homeBanner.getResponse().getList();
                    List<String> list1 = new ArrayList<>();
                    for (int j = 0; j < list2.size(); j++) {
                        list1.add(list2.get(j).getHdpi());
                    }
                    mBanner.setImageLoader(new ViewLoaderInterface() {
                        @Override
                        public void displayView(Context context, Object path, View view, OnVideoStateListener listener) {
                            if (view instanceof ImageView) {
                                Glide.with(context).load(path).into((ImageView) view);
                            }
                        }

                        @Override
                        public View createView(Context context) {
                            return new ImageView(context);
                        }
                    });
                    mBanner.isAutoPlay(true);
                    mBanner.setDelayTime(3000);
                    mBanner.setImages(list1);
                    mBanner.start();
                    mDotsIndicator.setViewPager(mBanner.getViewPager());
                }
                //如果网络请求失败----使用本地数据
                HomeBean2 homeData = (HomeBean2) PreferenceManager.getHomeData();
                // The cached home data is posted as a HomeBeanEvent so that subscribers elsewhere
                // can draw the home page from it when the banner request fails.
                EventBus.getDefault().post(new HomeBeanEvent(homeData));
            }
        });

        // The coupon request is sent with null as its second argument; the strip is made visible
        // only when the response actually contains a coupon.
        mHomeAllData.getHomePageCouponData(mMainActivity, null, new TypeToken<HomeCouponBean>() {
                },
                new HttpCallBack<HomeCouponBean>() {
                    @Override
                    public void businessSuccess(HomeCouponBean result) {
                        if (result != null) {
                            mCoupon = result.getResponse().getCoupon();
                            if (mCoupon != null) {
                                mHomeCouponLayout.setVisibility(VISIBLE);
                                // The (int) cast drops any fraction from the large number, while
                                // the detail text below appends the raw value unchanged.
                                mCouponValue.setText(String.valueOf((int) mCoupon.getCouponValue()));
                                // isAtLeastFlag chooses between the 满减 label followed by the value
                                // and a fixed no-threshold label.
                                if (mCoupon.isAtLeastFlag()) {
                                    mCouponDetails.setText("满减" + mCoupon.getCouponValue());
                                } else {
                                    mCouponDetails.setText("-无门槛优惠券-");
                                }
                            }
                        }
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        // On failure the strip is hidden and the server's message is shown as a
                        // toast.
                        mHomeCouponLayout.setVisibility(GONE);
                        ToastUtils.show(mMainActivity, error.getMsg());
                    }
                });
    }

    /**
     * Routes a tapped banner by its type field. For goods and link the value string is passed on
     * as an extra. For appPage the value is parsed as JSON that names the target screen. For
     * topic, discount and reduce the value is parsed as a positive id. Unknown types, null values
     * and empty strings open nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        // banners shown from the local cache have no click data
        if (mListData == null) {
            return;
        }
        // position indexes mListData directly and depends on the carousel having been built from
        // this same list in the same order.
        BannerBean2.ResponseBean.ListBean listBean = mListData.get(position);
        if (listBean != null) {
            String type = listBean.getType();
            if (type != null) {
                if (type.equals("goods")) {
                    // The value is cast to String, so for goods it has to arrive as a string id.
                    String goodsId = (String) listBean.getValue();
                    if (goodsId != null && goodsId.length() > 0) {
                        Intent intent = new Intent(mMainActivity, BjGoodsDetailsActivity.class);
                        intent.putExtra("goodsId", goodsId);
                        mMainActivity.startActivity(intent);
                    }
                } else if (type.equals("link")) {
                    String url = (String) listBean.getValue();
                    if (url != null && url.length() > 0) {
                        Intent intent = new Intent(mMainActivity, ActivitiesWebActivity2.class);
                        intent.putExtra("url", url);
                        mMainActivity.startActivity(intent);
                    }
                } else if (type.equals("appPage")) {
                    // The value is turned into text with toString and parsed by Gson into a
                    // ValueBean. androidPage names the screen; for example,
                    // StrollGoodsDetailsActivity opens that screen with the extraId and position
                    // taken from params.
                    String str = listBean.getValue() != null ? listBean.getValue().toString() : null;
                    if (str != null && str.length() > 0) {
                        Type cc = new TypeToken<ValueBean>() {
                        }.getType();
                        ValueBean bean = new Gson().fromJson(str, cc);
                        ValueBean.ParamsBean paramsBean = bean.getParams();
                        String androidPage = bean.getAndroidPage();
                        // Only these three page names are handled, and any other androidPage does
                        // nothing.
                        if ("CouponActivity".equals(androidPage)) {
                            Intent intent = new Intent(mMainActivity, CouponActivity.class);
                            mMainActivity.startActivity(intent);
                        } else if ("BjNewArrivalRvActivity".equals(androidPage)) {
                            Intent intent = new Intent(mMainActivity, BjNewArrivalRvActivity.class);
                            mMainActivity.startActivity(intent);
                        } else if ("StrollGoodsDetailsActivity".equals(androidPage)) {
                            // params and its data rules are read only for this page, so the other
                            // two pages need no params.
                            String extraId = paramsBean.getAndroidDataRulesBean().getExtraId();
                            int p = paramsBean.getAndroidDataRulesBean().getPosition();
                            Bundle bundle = new Bundle();
                            bundle.putString("extra", extraId);
                            bundle.putInt("position", p);
                            Intent intent = new Intent(mMainActivity, StrollGoodsDetailsActivity.class);
                            intent.putExtras(bundle);
                            mMainActivity.startActivity(intent);
                        }
                    }
                } else if (type.equals("topic") || type.equals("discount") || type.equals("reduce")) {
                    String natur_id = (String) listBean.getValue();
                    if (listBean.getValue() != null && natur_id.length() > 0) {
                        // The id arrives as a string and is parsed with Long.valueOf, so "42"
                        // gives 42; an id of zero or less opens nothing.
                        long natur = Long.valueOf(natur_id);
                        if (natur > 0) {
                            Intent intent = new Intent(mMainActivity, BjTopicModuleActivity2.class);
                            // Exactly one extra is set, and its key is the banner type itself:
                            // topic, discount or reduce.
                            if (type.equals("topic")) {
                                intent.putExtra("topic", natur);
                            }
                            if (type.equals("discount")) {
                                intent.putExtra("discount", natur);
                            }
                            if (type.equals("reduce")) {
                                intent.putExtra("reduce", natur);
                            }
                            mMainActivity.startActivity(intent);
                        }
                    }
                }
            }
        }
    }
}
