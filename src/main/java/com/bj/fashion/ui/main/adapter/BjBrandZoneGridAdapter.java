/*
 * A BaseQuickAdapter for a grid of brand cells; it passes the layout resource and brand list to
 * the base class, and convert looks up each cell's image view.
 */
package com.bj.fashion.ui.main.adapter;

import android.widget.ImageView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BjBrandZoneGridAdapter extends BaseQuickAdapter<HomeBean2.ResponseBean.ResultListBean.BrandListBean,BaseViewHolder> {
    /**
     * The list is handed straight to BaseQuickAdapter, which inflates one cell of layoutResId per
     * brand.
     */
    public BjBrandZoneGridAdapter(int layoutResId, List<HomeBean2.ResponseBean.ResultListBean.BrandListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean2.ResponseBean.ResultListBean.BrandListBean item) {
        ImageView iv=helper.getView(R.id.bj_home_brand_item_img);
    }
}
