/*
 * Binds goods reviews (GoodsDetailsReviewBean2 list entries) to a list: the reviewer's avatar and
 * nickname, the rating as stars, the review date, the text and the review pictures. Used for the
 * first reviews on BjGoodsDetailsActivity and GoodsDetailsActivity3 and for the full list on
 * GoodsCommentActivity. Tapping a picture opens ImageShowActivity on that review's pictures.
 */
package com.bj.fashion.ui.goods.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.DensityUtils;
import cn.bj.utillibrary.util.TimeUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsDetailsReviewBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.ImageShowActivity;

import java.util.List;

/**
 * 商品评价适配器
 */
public class PraiseListAdapter3 extends BaseAdapter {

    /**
     * Stars drawn for the rating, which runs from 0 to MAX_RANK.
     */
    private static final int MAX_RANK = 5;
    private final Activity mActivity;
    /**
     * Held by reference, so a caller that appends a page and notifies sees it drawn.
     */
    private final List<GoodsDetailsReviewBean2.ResponseBean.ListBean> mReviewList;

    public PraiseListAdapter3(Activity activity, List<GoodsDetailsReviewBean2.ResponseBean.ListBean> reviewList) {
        mActivity = activity;
        mReviewList = reviewList;
    }

    @Override
    public int getCount() {
        return mReviewList == null ? 0 : mReviewList.size();
    }

    @Override
    public Object getItem(int position) {
        return mReviewList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.praise_list_item3, parent, false);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.praise_avatar);
            holder.nickname = convertView.findViewById(R.id.praise_nickname);
            holder.rank = convertView.findViewById(R.id.praise_rank);
            holder.time = convertView.findViewById(R.id.praise_time);
            holder.content = convertView.findViewById(R.id.praise_content);
            holder.images = convertView.findViewById(R.id.praise_images);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsDetailsReviewBean2.ResponseBean.ListBean review = mReviewList.get(position);
        GlideImageManager.loadImageViewLoding(mActivity, review.getAvatar(), holder.avatar, R.mipmap.user_default_avatar, R.mipmap.user_default_avatar);
        holder.nickname.setText(review.getNickname());
        holder.rank.setText(stars(review.getRank()));
        holder.time.setText(review.getCreateDate() > 0 ? TimeUtil.getTimeString(review.getCreateDate()) : "");
        holder.content.setText(review.getContent());
        bindImages(holder.images, review.getImages());
        return convertView;
    }

    /**
     * For example 4 gives "★★★★☆".
     */
    private static String stars(int rank) {
        int full = Math.max(0, Math.min(MAX_RANK, rank));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < MAX_RANK; i++) {
            builder.append(i < full ? '★' : '☆');
        }
        return builder.toString();
    }

    /**
     * Fills the row's picture strip with one square view per picture; a review without pictures
     * hides the strip.
     */
    private void bindImages(LinearLayout imagesLayout, final List<String> images) {
        imagesLayout.removeAllViews();
        if (images == null || images.isEmpty()) {
            imagesLayout.setVisibility(View.GONE);
            return;
        }
        imagesLayout.setVisibility(View.VISIBLE);
        int size = DensityUtils.dp2px(mActivity, 72);
        int margin = DensityUtils.dp2px(mActivity, 6);
        final ImageView[] imageViews = new ImageView[images.size()];
        final String[] urls = images.toArray(new String[images.size()]);
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = margin;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageManager.loadImageViewLoding(mActivity, images.get(i), imageView, 0, R.mipmap.error_image);
            imageViews[i] = imageView;
            final int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageShowActivity.startImageActivity(mActivity, imageViews, urls, index);
                }
            });
            imagesLayout.addView(imageView);
        }
    }

    private static class ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView rank;
        TextView time;
        TextView content;
        LinearLayout images;
    }
}
