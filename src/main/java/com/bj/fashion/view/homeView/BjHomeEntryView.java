/*
 * Shows four entry buttons, each with an image and a title, whose content and targets come from a
 * list of ParamsBean entries. setData stores that list along with a list of new-arrival goods.
 * initData then binds entry i to slot i in a fixed order: all goods, new goods, coupon, points
 * mall. A tap on slot i reads entry i's Android page name, and skipActivity maps a few known names
 * to screens while ignoring any other name. Every launch goes through the owning MainActivity,
 * which is why each constructor takes one.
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

import cn.bj.utillibrary.util.StatusbarColorUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.FontSource;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.main.activity.BjNewArrivalRvActivity;
import com.bj.fashion.ui.main.activity.CouponActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.me.activity.IntegralShopActivity;

import java.util.ArrayList;
import java.util.List;

public class BjHomeEntryView extends RelativeLayout implements View.OnClickListener {

    /**
     * Serves as the context for fonts, image loading and starting activities. The classify entry
     * also relaunches this same activity class.
     */
    private final MainActivity mActivity;
    private RelativeLayout mAllGoodsBtn;
    private RelativeLayout mNewGoodsBtn;
    private RelativeLayout mCouponBtn;
    private RelativeLayout mPointsMallBtn;
    private ImageView mEntryModule1Img;
    private ImageView mEntryModule2Img;
    private ImageView mEntryModule3Img;
    private ImageView mEntryModule4Img;
    private TextView mEntryModule1Title;
    private TextView mEntryModule2Title;
    private TextView mEntryModule3Title;
    private TextView mEntryModule4Title;
    private List<HomeBean2.ResponseBean.ResultListBean.ConfigBean.EntryBean.ParamsBean> mParamList = new ArrayList<>();
    private ArrayList<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> mGoodsListNewBeans;
    /**
     * Parallel slot lists: index i in imageViews, textViews and mLayouts is the same button, in
     * the same order onClick uses for mParamList indexes.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<TextView> textViews = new ArrayList<>();
    private final List<RelativeLayout> mLayouts = new ArrayList<>();

    public BjHomeEntryView(MainActivity context) {
        super(context);
        mActivity = context;
        initView(context);
    }

    public BjHomeEntryView(MainActivity context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = context;
        initView(context);
    }

    public BjHomeEntryView(MainActivity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = context;
        initView(context);
    }

    /**
     * The first three lookups go through the inflated result and the rest through this view. Both
     * search the same inflated tree.
     */
    private void initView(Context context) {
        View inflate = inflate(context, R.layout.home_entry_view, this);
        mAllGoodsBtn = inflate.findViewById(R.id.all_goods_btn);
        mNewGoodsBtn = inflate.findViewById(R.id.new_goods_btn);
        mCouponBtn = inflate.findViewById(R.id.coupon_btn);
        mPointsMallBtn = findViewById(R.id.points_mall_btn);
        mEntryModule1Img = findViewById(R.id.all_goods_img);
        mEntryModule1Title = findViewById(R.id.all_goods_title);
        mEntryModule2Img = findViewById(R.id.new_goods_img);
        mEntryModule2Title = findViewById(R.id.new_goods_title);
        mEntryModule3Img = findViewById(R.id.coupon_img);
        mEntryModule3Title = findViewById(R.id.coupon_title);
        mEntryModule4Img = findViewById(R.id.points_mall_img);
        mEntryModule4Title = findViewById(R.id.points_mall_title);

        mAllGoodsBtn.setOnClickListener(this);
        mNewGoodsBtn.setOnClickListener(this);
        mCouponBtn.setOnClickListener(this);
        mPointsMallBtn.setOnClickListener(this);
    }

    private void initData() {
        // Filled only once. Without this check, each setData call would append the four views
        // again.
        if (imageViews.size() == 0) {
            imageViews.add(mEntryModule1Img);
            imageViews.add(mEntryModule2Img);
            imageViews.add(mEntryModule3Img);
            imageViews.add(mEntryModule4Img);

            textViews.add(mEntryModule1Title);
            textViews.add(mEntryModule2Title);
            textViews.add(mEntryModule3Title);
            textViews.add(mEntryModule4Title);

            mLayouts.add(mAllGoodsBtn);
            mLayouts.add(mNewGoodsBtn);
            mLayouts.add(mCouponBtn);
            mLayouts.add(mPointsMallBtn);
        }

        // Entry i drives slot i, so the list can hold at most four entries. Slots past its size
        // are hidden. For example, with two entries only the all-goods and
        // new-goods slots are made visible and filled.
        if (mParamList != null) {
            for (int i = 0; i < mParamList.size(); i++) {
                mLayouts.get(i).setVisibility(VISIBLE);
                textViews.get(i).setTypeface(FontSource.process(R.raw.squared_simplified, mActivity));
                textViews.get(i).setText(mParamList.get(i).getTitle());
                GlideImageManager.loadImage(mActivity, mParamList.get(i).getImage(), imageViews.get(i));
            }
            for (int i = mParamList.size(); i < mLayouts.size(); i++) {
                mLayouts.get(i).setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // A missing or empty config makes every button inert. Otherwise each button reads its
        // fixed index, so the coupon button, for example, needs mParamList to have at least three
        // entries.
        if (mParamList == null || mParamList.size() <= 0) {
            return;
        }
        switch (v.getId()) {
            case R.id.all_goods_btn:
                skipActivity(mParamList.get(0).getAndroidPage());
                break;
            case R.id.new_goods_btn:
                skipActivity(mParamList.get(1).getAndroidPage());
                break;
            case R.id.coupon_btn:
                skipActivity(mParamList.get(2).getAndroidPage());
                break;
            case R.id.points_mall_btn:
                skipActivity(mParamList.get(3).getAndroidPage());
                break;
            default:
                break;
        }
    }

    /**
     * Page names are matched exactly and case-sensitively. A null, empty or unknown name opens
     * nothing.
     */
    private void skipActivity(String pageName) {

        if (pageName == null || pageName.length() <= 0) {
            return;
        }

        if (pageName.equals("classifyFragment")) {
            // Turns dark status-bar icons off, then relaunches MainActivity with DISPLAY_PAGE set
            // to display_classify.
            StatusbarColorUtils.setStatusBarDarkIcon(mActivity, false);
            Intent mIntent = new Intent(mActivity, MainActivity.class);
            mIntent.putExtra(MainActivity.DISPLAY_PAGE, "display_classify");
            mActivity.startActivity(mIntent);
        } else if (pageName.equals("BjNewArrivalRvActivity")) {
            Bundle bundle = new Bundle();
            // Passes the new-arrival goods from setData to the next screen under the key
            // goodsListNewBeans.
            bundle.putParcelableArrayList("goodsListNewBeans", mGoodsListNewBeans);
            launchActivity(BjNewArrivalRvActivity.class, bundle);
        } else if(pageName.equals("CouponActivity")){
            Intent mIntent=new Intent(mActivity, CouponActivity.class);
            mActivity.startActivity(mIntent);
        }else if(pageName.equals("IntegralShopActivity")){
            Intent mIntent=new Intent(mActivity, IntegralShopActivity.class);
            mActivity.startActivity(mIntent);
        }
    }

    /**
     * With a null bundle, the intent carries no extras.
     */
    protected void launchActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);
    }

    /**
     * The parameter shares the field's name, hence the this. qualifier. Both lists are stored
     * before initData reads them.
     */
    public void setData(List<HomeBean2.ResponseBean.ResultListBean.ConfigBean.EntryBean.ParamsBean> mParamList, ArrayList<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> goodsListNewBeans) {
        this.mParamList = mParamList;
        mGoodsListNewBeans = goodsListNewBeans;
        initData();
    }

}
