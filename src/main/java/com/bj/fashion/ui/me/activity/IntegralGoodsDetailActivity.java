/*
 * Detail of one points-mall goods, opened from IntegralGoodsAdapter with the goods id as the
 * string extra "id". getData asks the points-mall goods detail for it and shows the picture, the
 * name, the points one piece costs, the stock and the introduction (HTML or plain text). "立即兑换"
 * opens RedeemPointsActivity for this goods behind the login check; with no stock left the button
 * is disabled. A failed load shows the server's message.
 */
package com.bj.fashion.ui.me.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.PointGoodsDetailsBean;
import com.bj.fashion.data.remove.APIGiftAreaListmodelmpl;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商品详情
 */
public class IntegralGoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title text set on the title bar in getData.
     */
    private static final String mActivityName = "商品详情";

    /**
     * Context for callbacks, toasts and the image loader.
     */
    private IntegralGoodsDetailActivity iActivity;
    private RelativeLayout mExit;
    private TextView mTitle;
    private RelativeLayout mPopMenu;
    private ImageView mGoodsImg;
    private TextView mGoodsName;
    private TextView mIntegralNumber;
    private TextView mGoodsStock;
    private TextView mGoodsExplain;
    private Button mExchangeBtn;

    /**
     * 积分商品id, 由 "id" 传入
     */
    private String mGoodsId;
    /**
     * Null until the detail has loaded; the redeem button does nothing before that.
     */
    private PointGoodsDetailsBean.ResponseBean.GoodsBean mGoods;

    @Override
    protected int getLayoutResId() {
        return R.layout.integral_goods_detail_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);
        mGoodsImg = (ImageView) findViewById(R.id.integral_goods_img);
        mGoodsName = (TextView) findViewById(R.id.integral_goods_name);
        mIntegralNumber = (TextView) findViewById(R.id.integral_number);
        mGoodsStock = (TextView) findViewById(R.id.goods_stock);
        mGoodsExplain = (TextView) findViewById(R.id.goods_explain);
        mExchangeBtn = (Button) findViewById(R.id.integral_exchange_btn);
        // The overflow menu is not used on this screen.
        mPopMenu.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        // A string extra, sent unchanged as the request's "id".
        mGoodsId = getIntent().getStringExtra("id");
        initData();
    }

    //获取积分商品详情
    private void initData() {
        // Only the goods id is sent; unlike the other requests in this package, no login fields
        // are added.
        Map<String, String> map = new HashMap<>();
        map.put("id", mGoodsId);
        // The progress dialog is dismissed in both callbacks.
        showProgressDialog();
        new APIGiftAreaListmodelmpl().memberPointOrderDetails(iActivity, map, new TypeToken<PointGoodsDetailsBean>() {
        }, new HttpCallBack<PointGoodsDetailsBean>() {
            @Override
            public void businessSuccess(PointGoodsDetailsBean data) {
                dismissProgressDialog();
                // When the response carries no goods, the screen keeps its layout text and the
                // redeem button does nothing, since mGoods stays null.
                mGoods = data.getResponse().getGoods();
                if (mGoods != null) {
                    showGoods();
                }
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                ToastUtils.show(iActivity, errorBean.getMsg());
            }
        });
    }

    private void showGoods() {
        String image = mGoods.getImage();
        List<String> images = mGoods.getImages();
        // Falls back to the first gallery picture when the main image is empty, e.g. an empty
        // image with two gallery entries shows the first one; R.mipmap.error_image is passed as
        // the error picture.
        if (TextUtils.isEmpty(image) && images != null && images.size() > 0) {
            image = images.get(0);
        }
        GlideImageManager.loadImageViewDiskCacheLoding(iActivity, image, mGoodsImg, 0, R.mipmap.error_image);
        mGoodsName.setText(mGoods.getName());
        // Points for one piece with the 积分 suffix, e.g. 200 becomes "200积分".
        mIntegralNumber.setText(mGoods.getPoints() + "积分");
        mGoodsStock.setText("库存：" + mGoods.getStock());
        String introduction = mGoods.getIntroduction();
        // The introduction is parsed as HTML, so plain text passes through and tags become styled
        // text; an empty one clears the field.
        mGoodsExplain.setText(TextUtils.isEmpty(introduction) ? "" : Html.fromHtml(introduction));
        // Stock of 0 or less disables the button and shows 已兑完; the state is set on every load, so
        // a reload that finds stock turns it back on.
        if (mGoods.getStock() > 0) {
            mExchangeBtn.setEnabled(true);
            mExchangeBtn.setText("立即兑换");
        } else {
            mExchangeBtn.setEnabled(false);
            mExchangeBtn.setText("已兑完");
        }
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mExchangeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.integral_exchange_btn:
                if (mGoods != null) {
                    // 兑换需要登录
                    Bundle bundle = new Bundle();
                    // The id comes from the loaded goods rather than the extra, and reaches
                    // RedeemPointsActivity under the key "id" through loginLaunchActivity.
                    bundle.putString("id", String.valueOf(mGoods.getId()));
                    loginLaunchActivity(RedeemPointsActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void keyDown() {
        // The back key and the back swipe both close through finishActivity.
        finishActivity();
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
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
    protected void setNetworkChanged(int jwf_NetworkChange) {

    }

    @Override
    protected boolean subscribeEvent() {
        // false: this screen handles no events.
        return false;
    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }
}
