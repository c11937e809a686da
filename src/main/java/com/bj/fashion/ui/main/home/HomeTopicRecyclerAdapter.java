/*
 * Binds topic-related goods into the layout given at construction, with an image, a name and a
 * "¥"-prefixed price. A click on the whole item layout is forwarded to OnItemClickListener with
 * the view and the item's position. The data list is handed to BaseQuickAdapter through the
 * constructor, which supplies mContext and the view lookups used in convert.
 */
package com.bj.fashion.ui.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.AppModuleListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeTopicRecyclerAdapter extends BaseQuickAdapter<AppModuleListBean.AppTopicListBean.AppTopicRelateGoodsListBean, BaseViewHolder> {
    private List<AppModuleListBean.AppTopicListBean.AppTopicRelateGoodsListBean> mAppTopicRelateGoodsList;
    private OnItemClickListener itemClickListener;
    /**
     * The layout passed in must contain goods_name, price, topic_item_layout and topic_item_img,
     * because convert casts each of these views.
     */
    public HomeTopicRecyclerAdapter(int layoutResId, List<AppModuleListBean.AppTopicListBean.AppTopicRelateGoodsListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AppModuleListBean.AppTopicListBean.AppTopicRelateGoodsListBean appTopicRelateGoods) {
        TextView goodsName = (TextView) helper.getView(R.id.goods_name);
        TextView price = (TextView) helper.getView(R.id.price);
        RelativeLayout topicItemLayout = (RelativeLayout) helper.getView(R.id.topic_item_layout);
        ImageView topicItemImg = (ImageView) helper.getView(R.id.topic_item_img);

        GlideImageManager.loadImageView(mContext, appTopicRelateGoods.getImage(), topicItemImg);
        goodsName.setText(appTopicRelateGoods.getName());
        price.setText("¥"+appTopicRelateGoods.getPrice());

        topicItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so setOnViewItemClickListener must be called before any
                // tap. getAdapterPosition is read at tap time, so it reflects the item's current
                // position.
                itemClickListener.onItemClick(view, helper.getAdapterPosition());
            }
        });

    }

    public void setOnViewItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
