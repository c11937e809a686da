/*
 * Binds topic goods to grid cells that show an image, a name and a price prefixed with "¥". A tap
 * on the image or on the move text reports the item's position through OnItemClickListener. The
 * adapter keeps its own list, copied from the constructor argument and extended by addData.
 * Callers must notify the adapter themselves after calling addData.
 */
package com.bj.fashion.ui.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeGoodsByTopicBean;
import com.bj.fashion.manager.GlideImageManager;

import java.util.ArrayList;
import java.util.List;

public class HomeTopicMoveAdapter extends RecyclerView.Adapter<HomeTopicMoveAdapter.TopicViewHolder> {
    /**
     * Owned list: the constructor and addData copy elements into it, so later changes to the
     * caller's list do not show here.
     */
    private List<HomeGoodsByTopicBean.ResponseBean.DataBean.ResultListBean> topicItemList = new ArrayList<>();

    private Context context;
    private OnItemClickListener onItemClickListener;

    public HomeTopicMoveAdapter(Context context, List<HomeGoodsByTopicBean.ResponseBean.DataBean.ResultListBean> topicList) {
        this.context = context;
        // A null topicList would throw here.
        this.topicItemList.addAll(topicList);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.topic_move_item_layout, parent, false);
        TopicViewHolder holder = new TopicViewHolder(view);
        return  holder;
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        HomeGoodsByTopicBean.ResponseBean.DataBean.ResultListBean dataBean = topicItemList.get(position);

        GlideImageManager.loadImageView(context, dataBean.getImage(), holder.topicImageView);
        holder.goodsNameTextView.setText(dataBean.getName());
        // The price is shown as-is after the symbol; a price of 99 displays as "¥99".
        holder.priceTextView.setText("¥" + dataBean.getPrice());

        // The listener receives the position captured at bind time, not the holder's current
        // position.
        holder.moveTextView.setOnClickListener(view -> {
            if (onItemClickListener!=null){
                onItemClickListener.onMoveClick(position);
            }
        });

        holder.topicImageView.setOnClickListener(view -> {
            if (onItemClickListener!=null){
                onItemClickListener.onMoveClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list; otherwise the list size.
        if (topicItemList!=null && topicItemList.size() > 0)
        return topicItemList.size();

        return 0;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public HomeGoodsByTopicBean.ResponseBean.DataBean.ResultListBean getItem(int position) {
        return topicItemList.get(position);
    }

    /**
     * Looks up the four cell views once per holder so that binding does not search the view tree
     * again.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        ImageView topicImageView;
        TextView moveTextView;
        TextView goodsNameTextView;
        TextView priceTextView;
        public TopicViewHolder(View itemView) {
            super(itemView);

            topicImageView = (ImageView) itemView.findViewById(R.id.topic_item_img);
            goodsNameTextView = (TextView)itemView.findViewById(R.id.goods_name);
            priceTextView = (TextView)itemView.findViewById(R.id.price);
            moveTextView = (TextView) itemView.findViewById(R.id.move);
        }
    }

    public interface OnItemClickListener{
        void onMoveClick(int postion);
    }

    /**
     * Appends without notifying; the caller must call notifyDataSetChanged afterwards.
     */
    public void addData(List<HomeGoodsByTopicBean.ResponseBean.DataBean.ResultListBean> resultList) {
        topicItemList.addAll(resultList);
    }
}
