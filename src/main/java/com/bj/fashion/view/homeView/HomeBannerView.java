/*
 * Shows the home page's auto-playing image carousel with a dots indicator. Loading starts in the
 * constructor, where initView inflates the layout and calls initData, which asks APIHomeModelmpl2
 * for banner data. On success the response is cached in PreferenceManager and its hdpi image URLs
 * go to the Banner. On error the last cached banner is shown the same way, and the cached home
 * data is posted on EventBus as a HomeBeanEvent so other listeners can draw from the cache as
 * well.
 */
package com.bj.fashion.view.homeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.BannerBean2;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.event.HomeBeanEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.jkdsking.banner.Banner;
import com.jkdsking.banner.listener.OnBannerListener;
import com.jkdsking.banner.listener.OnVideoStateListener;
import com.jkdsking.banner.loader.ViewLoaderInterface;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class HomeBannerView extends RelativeLayout implements OnBannerListener {
    private Banner mBanner;//广告轮播容器
    private DotsIndicator mDotsIndicator;
    private APIHomeModelmpl2 mHomeAllData;
    /**
     * Set only on a successful fetch. The error path works from a local copy of the cached list
     * and leaves this field as it was.
     */
    private List<BannerBean2.ResponseBean.ListBean> mListData;
    private final Context mContext;

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public HomeBannerView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.home_banner_view, this);
        mBanner = (Banner) findViewById(R.id.banner);
        mDotsIndicator = (DotsIndicator) findViewById(R.id.dots_indicator);

        // The request is fired during construction, so every new instance makes its own network
        // call.
        initData(context);
        mBanner.setOnBannerListener(this);
    }

    /**
     * 获取轮播图的图片资源
     */
    private void initData( Context context) {
        mHomeAllData = new APIHomeModelmpl2();
        mHomeAllData.getBannerImage(context, new TypeToken<BannerBean2>() {
        }, new HttpCallBack<BannerBean2>() {
            @Override
            public void businessSuccess(BannerBean2 bannerBean) {
                // Stored before display so that a later failed request has a banner to fall back
                // on in businessError.
                PreferenceManager.setHomeBannerlData(bannerBean);
                mListData = bannerBean.getResponse().getList();

                List<String> listData = new ArrayList<>();
                // Only the hdpi URL of each entry is passed on, so the banner gets plain strings
                // in the same order as the response list.
                for (int i = 0; i < mListData.size(); i++) {
                    listData.add(mListData.get(i).getHdpi());
                }
                //设置图片加载器
                mBanner.setImageLoader(new ViewLoaderInterface() {
                    @Override
                    public void displayView(Context context, Object path, View view,
                                             OnVideoStateListener videoStateListener) {
                        if (view instanceof ImageView) {
                            Glide.with(context).load(path).into((ImageView) view);
                        }
                    }

                    @Override
                    public View createView(Context context) {
                        return new ImageView(context);
                    }
                });
                // Auto-play with a 3000 ms delay, so pages advance every three seconds. The loader
                // and images are set before start is called.
                mBanner.isAutoPlay(true);
                mBanner.setDelayTime(3000);
                mBanner.setImages(listData);
                mBanner.start();
                // Binding the indicator to the banner's own ViewPager keeps the dots in step with
                // the page shown.
                mDotsIndicator.setViewPager(mBanner.getViewPager());
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // 读取本地缓存
                BannerBean2 homeBanner = (BannerBean2) PreferenceManager.getHomeBannerData();
                if (homeBanner != null) {
                    List<BannerBean2.ResponseBean.ListBean> ListBeans = homeBanner.getResponse().getList();
                    List<String> listData = new ArrayList<>();
                    for (int i = 0; i < ListBeans.size(); i++) {
                        listData.add(ListBeans.get(i).getHdpi());
                    }

                    //设置图片加载器
                    mBanner.setImageLoader(new ViewLoaderInterface() {
                        @Override
                        public void displayView(Context context, Object path, View view,
                                                 OnVideoStateListener videoStateListener) {
                            if (view instanceof ImageView) {
                                Glide.with(context).load(path)
                                        .into((ImageView) view);
                            }
                        }

                        @Override
                        public View createView(Context context) {
                            return new ImageView(context);
                        }
                    });
                    mBanner.isAutoPlay(true);
                    mBanner.setDelayTime(3000);
                    mBanner.setImages(listData);
                    mBanner.start();

                    mDotsIndicator.setViewPager(mBanner.getViewPager());
                }

                //模块总览
                HomeBean2 bean = (HomeBean2) PreferenceManager.getHomeData();
                EventBus.getDefault().post(new HomeBeanEvent(bean));
            }
        });
    }


    /**
     * @param position 轮播图点击事件位置
     */
    @Override
    public void OnBannerClick(int position) {

    }

}
