/*
 * Shows one brand per row with its logo, name, goods count and introduction, taking rows from the
 * list given to the constructor.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.BrandData;
import com.bj.fashion.manager.GlideImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:品牌适配器
 */
public class BrandAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so an adapter built with the no-arg constructor reports zero rows.
     */
    List<BrandData.ResponseBean.Brand> brandList = new ArrayList<>();
    private Context mContext;

    public BrandAdapter() {
    }

    public BrandAdapter(List<BrandData.ResponseBean.Brand> brandList, Context mContext) {
        this.brandList = brandList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return brandList.size();
    }

    @Override
    public Object getItem(int position) {
        return brandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandData.ResponseBean.Brand brand = brandList.get(position);
        // A new row is inflated on every call and convertView is never reused, so each bind also
        // repeats the four findViewById lookups.
        View item = LayoutInflater.from(mContext).inflate(R.layout.brand_item, parent, false);
        ImageView logo = item.findViewById(R.id.brand_logo);
        GlideImageManager.loadRoundImageViewLoding(mContext, brand.getLogo(), logo, 0, R.mipmap.error_image);
        TextView brand_name = item.findViewById(R.id.brand_name);
        brand_name.setText(brand.getName());
        TextView brand_goods_count = item.findViewById(R.id.brand_goods_count);
        // The count is wrapped in an HTML font tag and parsed by Html.fromHtml. For 12 goods the
        // text reads "共有商品 12 件", with only the 12 drawn in red.
        brand_goods_count.setText(Html.fromHtml("共有商品 <font color='#f23035'>" + brand.getGoodsCount() + "</font> 件"));
        TextView brand_introduction = item.findViewById(R.id.brand_introduction);
        brand_introduction.setText(brand.getIntroduction());
        return item;
    }
}
