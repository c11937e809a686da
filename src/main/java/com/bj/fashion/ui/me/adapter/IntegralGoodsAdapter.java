/*
 * Shows a list of points-redeemable goods, one row per entry, from a list kept in a static field
 * that setData replaces. Because that field is static, every instance of the adapter shows
 * whichever list was last passed to setData. Each row shows the goods image, name and points.
 * Tapping the row, the image, the name or the exchange button opens IntegralGoodsDetailActivity
 * through the owning IntegralShopActivity, passing the goods id.
 */
package com.bj.fashion.ui.me.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GiftAreaListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.me.activity.IntegralGoodsDetailActivity;
import com.bj.fashion.ui.me.activity.IntegralShopActivity;

import java.util.List;

public class IntegralGoodsAdapter extends BaseAdapter {

    private final IntegralShopActivity mActivity;
    /**
     * Static, so it is shared by all instances and outlives any single adapter; it stays null
     * until setData is first called.
     */
    private static List<GiftAreaListBean.ResponseDTO.GoodsListDTO> mGoodsList;

    public IntegralGoodsAdapter(IntegralShopActivity activity){
        mActivity = activity;
    }

    /**
     * Only swaps the reference and notifies no one, so an adapter that is already on screen needs
     * a separate refresh before the new rows appear.
     */
    public static void setData(List<GiftAreaListBean.ResponseDTO.GoodsListDTO> goodsListDTOList){
        mGoodsList = goodsListDTOList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give a count of zero, so no rows are requested before
        // setData supplies entries.
        if (mGoodsList != null && mGoodsList.size() > 0) {
            return mGoodsList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Assumes setData has supplied a non-null list and that position is below getCount().
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups in
        // the holder constructor run only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.integral_goods_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This entry is captured by the four click listeners below; each bind replaces the
        // listeners on a recycled row, so a tap always opens the goods the row currently shows.
        GiftAreaListBean.ResponseDTO.GoodsListDTO listBean = mGoodsList.get(position);

        GlideImageManager.loadImage(mActivity, listBean.getImage(), holder.mIntegralGoodsImg);
        holder.mIntegralGoodsName.setText(listBean.getName());
        // Points are turned into text with String.valueOf; for example, 1200 shows as "1200".
        holder.mIntegralNumber.setText(String.valueOf(listBean.getPoints()));

        //跳转到产品详情
        holder.mIntegralGoodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives the id as a string under the key "id"; for example,
                // id 57 is sent as "57".
                bundle.putString("id", String.valueOf(listBean.getId()));
                mActivity.launchActivity(IntegralGoodsDetailActivity.class,bundle);
            }
        });

        //跳转到产品详情
        holder.mIntegralGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(listBean.getId()));
                mActivity.launchActivity(IntegralGoodsDetailActivity.class,bundle);
            }
        });

        //跳转到产品详情
        holder.mIntegralGoodsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(listBean.getId()));
                mActivity.launchActivity(IntegralGoodsDetailActivity.class,bundle);
            }
        });

        //跳转到产品详情
        holder.mIntegralWxchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(listBean.getId()));
                mActivity.launchActivity(IntegralGoodsDetailActivity.class,bundle);
            }
        });
        return convertView;
    }


    /**
     * Looks up the five child views of integral_goods_item once per inflated row, so later binds
     * only set data.
     */
    public class ViewHolder {
        public View rootView;
        public ImageView mIntegralGoodsImg;
        public TextView mIntegralGoodsName;
        public TextView mIntegralNumber;
        public Button mIntegralWxchangeBtn;
        public RelativeLayout mIntegralGoodsLayout;

        public ViewHolder(View rootView){
            this.rootView = rootView;
            this.mIntegralGoodsLayout = (RelativeLayout) rootView.findViewById(R.id.integral_goods_layout);
            this.mIntegralGoodsImg = (ImageView) rootView.findViewById(R.id.integral_goods_img);
            this.mIntegralGoodsName = (TextView) rootView.findViewById(R.id.integral_goods_name);
            this.mIntegralNumber = (TextView) rootView.findViewById(R.id.integral_number);
            this.mIntegralWxchangeBtn = (Button) rootView.findViewById(R.id.integral_exchange_btn);
        }
    }
}
