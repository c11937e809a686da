/*
 * Builds one row per topic: a cover image, a name and a subtitle, followed by a strip of goods
 * cards and a trailing "view all" item when the topic has goods. Every clickable view carries a
 * TopicViewHolder tag that names what it stands for, a topic id or a goods id. All clicks pass
 * through this adapter's onClick to one ItemOnclickListener, which reads the tag. With the
 * two-argument constructor that listener is the Context itself, so the Context must implement
 * ItemOnclickListener.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsData;
import com.bj.fashion.bean.Responses.TopicData;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.buttonWidget.ItemOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * Starts as an empty list, so the no-argument constructor yields an adapter with zero rows
     * instead of failing in getCount.
     */
    List<TopicData.Topic> topicList = new ArrayList<TopicData.Topic>();
    private ItemOnclickListener mListener;

    /**
     * mContext and mListener stay null here. With the empty topicList, getView is never reached,
     * and setmListener is the only way to supply a listener.
     */
    public TopicAdapter() {
    }

    public TopicAdapter(List<TopicData.Topic> topicList, Context mContext) {
        this.topicList = topicList;
        this.mContext = mContext;
        // Throws ClassCastException if the Context does not implement ItemOnclickListener.
        mListener = (ItemOnclickListener) mContext;
    }

    @Override
    public int getCount() {
        return topicList.size();
    }

    @Override
    public Object getItem(int position) {
        return topicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is ignored and a new row is inflated on every call, so goods cards appended
     * below never pile up on a reused row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicData.Topic topic = topicList.get(position);

        //创建主题item
        View v = LayoutInflater.from(mContext).inflate(R.layout.topic_item, parent, false);
        //添加主题封面图
        ImageView topic_cover = (ImageView) v.findViewById(R.id.topic_cover);
        GlideImageManager.loadImageViewDiskCacheLoding(mContext, topic.getPhoneBanner(), topic_cover, 0, R.mipmap.error_image);
        // The cover is tagged Type.topic with the topic id, so the listener can open that topic.
        topic_cover.setTag(new TopicViewHolder(TopicViewHolder.Type.topic, topic.getTopicId()));
        topic_cover.setOnClickListener(this);

        //添加主题名
        TextView topicTitle = (TextView) v.findViewById(R.id.topic_cover_title);
        topicTitle.setText(topic.getName());

        //添加主题描述
        TextView topicDescription = (TextView) v.findViewById(R.id.topic_cover_sub_title);
        topicDescription.setText(topic.getTitle());

        //添加提供的商品

        if (topic.getGoodsList() != null && topic.getGoodsList().isEmpty() == false) {
            LinearLayout goodsList = (LinearLayout) v.findViewById(R.id.topic_goods_list);

            //添加商品
            for (GoodsData goods : topic.getGoodsList()) {
                //创建item
                View item = LayoutInflater.from(mContext).inflate(R.layout.topic_item_goods, goodsList, false);
                // Goods cards are tagged Type.goods with the goods id, unlike the topic-level
                // views.
                item.setTag(new TopicViewHolder(TopicViewHolder.Type.goods, goods.getGoodsId()));
                item.setOnClickListener(this);

                //添加商品图片
                ImageView goodsImage = (ImageView) item.findViewById(R.id.topic_goods_image);
                GlideImageManager.loadImageViewDiskCacheLoding(mContext, goods.getImage(), goodsImage, 0, R.mipmap.error_image);
                //添加商品名
                TextView goodsName = (TextView) item.findViewById(R.id.topic_goods_name);
                goodsName.setText(goods.getName());
                //添加项

                goodsList.addView(item);
            }

            //添加查看全部
            View item = LayoutInflater.from(mContext).inflate(R.layout.topic_item_more_btn, goodsList, false);
            // Tagged Type.topic with the topic id, the same as the cover, so both lead wherever a
            // topic tag leads.
            item.setTag(new TopicViewHolder(TopicViewHolder.Type.topic, topic.getTopicId()));
            item.setOnClickListener(this);
            goodsList.addView(item);
        }
        return v;
    }

    @Override
    public void onClick(View view) {
        // Forwards the tapped view itself; the receiver gets the TopicViewHolder from its
        // getTag().
        mListener.onItemClick(view);
    }

    public ItemOnclickListener getmListener() {
        return mListener;
    }

    public void setmListener(ItemOnclickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Tag attached to the clickable views. type says what was tapped, and value holds the id as an
     * Object, so the receiver must cast it to the id's actual type.
     */
    static public class TopicViewHolder {
        public static enum Type {
            topic,
            goods,
            more,
        }

        public TopicViewHolder(Type type, Object value) {
            this.type = type;
            this.value = value;
        }

        private Type type;
        private Object value;

        public TopicViewHolder.Type getType() {
            return type;
        }

        public void setType(TopicViewHolder.Type type) {
            this.type = type;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
