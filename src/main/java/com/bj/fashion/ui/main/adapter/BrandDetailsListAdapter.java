/*
 * Lists brands with logo, name and introduction, and each row embeds a grid of that brand's goods
 * built by BrandItemGvAdapter. Tapping a grid cell opens BjGoodsDetailsActivity for that goods
 * item by its spu id. Rows are recycled through a ViewHolder kept in the view's default tag. The
 * grid adapter and its click listener are rebuilt on every bind, so they always match the brand
 * the row currently shows.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.BrandDetailsListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.BrandDetailsListActivity;

import java.util.List;

public class BrandDetailsListAdapter extends BaseAdapter {
    private final BrandDetailsListActivity mActivity;
    /**
     * The caller's list is held by reference, so rows follow later changes to it once the adapter
     * is notified.
     */
    private final List<BrandDetailsListBean.ResponseBean.ListBean> mBeanList;

    public BrandDetailsListAdapter(BrandDetailsListActivity activity, List<BrandDetailsListBean.ResponseBean.ListBean> beanList) {
        this.mActivity = activity;
        this.mBeanList = beanList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (mBeanList != null && mBeanList.size() > 0) {
            return mBeanList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return mBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Only new rows are inflated and looked up. Recycled rows take the holder from getTag,
        // which is why setTag runs before the view is returned.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.brand_details_item, null);

            holder.brand_image = (ImageView) view.findViewById(R.id.brand_image);
            holder.brand_text = (TextView) view.findViewById(R.id.brand_text);
            holder.brand_content = (TextView) view.findViewById(R.id.brand_content);
            holder.brand_item_gv = (GridView) view.findViewById(R.id.brand_item_gv);
            holder.brand_header_layout = (RelativeLayout) view.findViewById(R.id.brand_header_layout);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        String logo = mBeanList.get(position).getLogo();
        String name = mBeanList.get(position).getName();
        String introduction = mBeanList.get(position).getIntroduction();
        GlideImageManager.loadImageView(mActivity, logo, holder.brand_image);
        holder.brand_text.setText(name);
        holder.brand_content.setText(introduction);
        // A fresh grid adapter is built per bind because a recycled row may have shown a different
        // brand's goods.
        BrandItemGvAdapter gvAdapter = new BrandItemGvAdapter(mActivity, mBeanList.get(position).getGoodsItems());
        holder.brand_item_gv.setAdapter(gvAdapter);
        // The listener is replaced on each bind and captures the final position. A tap therefore
        // reads the goods of the brand this row now shows, not one it showed earlier.
        holder.brand_item_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                List<BrandDetailsListBean.ResponseBean.ListBean.GoodsItemsBean> goodsItemsBean = mBeanList.get(position).getGoodsItems();
                // A null or empty goods list opens nothing. Otherwise itemPosition indexes the
                // same goods list the grid adapter was built from.
                if (goodsItemsBean != null && goodsItemsBean.size() > 0) {
                    // 跳转商品详情页
                    Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                    intent.putExtra("spuId", goodsItemsBean.get(itemPosition).getSpuId());
                    // Only spuId is sent, with isSpuId set to true, whereas
                    // BrandGoodsRecyclerAdapter sends goodsId and spuId without this flag.
                    intent.putExtra("isSpuId", true);
                    mActivity.startActivity(intent);
                }
            }
        });


        return view;
    }

    class ViewHolder {
        public ImageView brand_image;
        public TextView brand_text, brand_content;
        public GridView brand_item_gv;
        public RelativeLayout brand_header_layout;

    }
}
