/*
 * Binds each liked-goods entry to a row through BaseQuickAdapter's convert callback. The image is
 * loaded with Glide, and the name and price are written into the row's text views.
 */
package com.bj.fashion.ui.main.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeLikeGoodsBean;
import com.bj.fashion.manager.GlideImageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeLikeLvAdapter extends BaseQuickAdapter<HomeLikeGoodsBean.ResponseBean.GoodsListBean, BaseViewHolder> {

    /**
     * These fields hold only the views of the row bound most recently; each convert call
     * overwrites them with the views found in its own holder.
     */
    private ImageView mTopicModouleGoodsImg;
    private TextView mDiscountRate;
    private TextView mGoodsName;
    private TextView mPrice;
    private TextView mMove;

    public HomeLikeLvAdapter(int layoutResId, List<HomeLikeGoodsBean.ResponseBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLikeGoodsBean.ResponseBean.GoodsListBean item) {
        String image = item.getImage();
        String name = item.getName();
        double price = item.getPrice();

        mTopicModouleGoodsImg = (ImageView) helper.getView(R.id.topic_modoule_goods_img);
        mDiscountRate = (TextView) helper.getView(R.id.discount_rate);
        mGoodsName = (TextView) helper.getView(R.id.goods_name);
        mPrice = (TextView) helper.getView(R.id.price);
        mMove = (TextView) helper.getView(R.id.move);

        GlideImageManager.loadImage(mContext, image, mTopicModouleGoodsImg);
        mGoodsName.setText(name);
        // The double is concatenated as Java prints it, so a price of 99 shows as ¥99.0 and 12.5
        // shows as ¥12.5.
        mPrice.setText("¥" + price);
    }
}
