/*
 * Renders the goods rows on an order-submit screen, each with an image, name, first specification,
 * unit and quantity, price and a fixed returns note. All data comes from the supplied goods list;
 * rows are recycled through a ViewHolder kept in the view tag.
 */
package com.bj.fashion.ui.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.UnitUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.ScanSubmitOrdersBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.RoundedImageView;

import java.util.List;

public class ScanSubmitOrderAdapter extends BaseAdapter {
    private final List<ScanSubmitOrdersBean.OrderInfoBean.GoodsListBean> mList;
    private final Activity mCartSubmitOrdersActivity;

    public ScanSubmitOrderAdapter(Activity cartSubmitOrdersActivity, List<ScanSubmitOrdersBean.OrderInfoBean.GoodsListBean> goodsList) {
        this.mList = goodsList;
        this.mCartSubmitOrdersActivity = cartSubmitOrdersActivity;

    }

    @Override
    public int getCount() {
        // The list is used without a null check, so it must be non-null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the goods bean, so any caller of getItem receives
        // an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mCartSubmitOrdersActivity);
        ViewHolder viewHolder;
        // Child views are looked up only when a new row is inflated; a recycled row brings its
        // holder through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.cart_submit_order_item, null);
            viewHolder.mGoodsImage = (RoundedImageView) convertView.findViewById(R.id.goods_image);
            viewHolder.mGoodsTitle = (TextView) convertView.findViewById(R.id.goods_title);
            viewHolder.mGoodsSpecification = (TextView) convertView.findViewById(R.id.goods_specification);
            viewHolder.mUnitQuantity = (TextView) convertView.findViewById(R.id.unit_of_quantity);
            viewHolder.mGoodsMoney = (TextView) convertView.findViewById(R.id.goods_money);
            viewHolder.mGoodsExplain = (TextView) convertView.findViewById(R.id.goods_explain);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //获取图片
        String image = mList.get(position).getImage();
        String name = mList.get(position).getName();
        String title = null, value = null;
        // Only the first specification is shown, as "name:value " with a trailing space; for
        // example, Color and Red give "Color:Red ". When there are no specifications, the text is
        // cleared.
        if (mList.get(position).getSpecifications() != null && mList.get(position).getSpecifications().size() > 0) {
            title = mList.get(position).getSpecifications().get(0).getName();
            value = mList.get(position).getSpecifications().get(0).getValue();

            viewHolder.mGoodsSpecification.setText(title + ":" + value + " ");
        } else {
            viewHolder.mGoodsSpecification.setText("");
        }
        // Quantity and price go through String.valueOf, so their display depends on the numeric
        // types of the bean's getters.
        String q = String.valueOf(mList.get(position).getQuantity());
        String p = String.valueOf(mList.get(position).getPrice());
        String unit = mList.get(position).getUnit();
        String str_unit = UnitUtil.getUnit(unit);

        // The display unit from UnitUtil.getUnit is joined with the quantity; a unit text U and
        // quantity 2 give "U x2".
        String unitQuantity = str_unit + " x" + q;
        //图片加载
        GlideImageManager.loadImageViewDiskCacheLoding(mCartSubmitOrdersActivity, image, viewHolder.mGoodsImage, 0, R.mipmap.error_image);
        viewHolder.mGoodsTitle.setText(name);
        // The price is prefixed with "¥" and shown as-is.
        viewHolder.mGoodsMoney.setText("¥" + p);
        viewHolder.mUnitQuantity.setText(unitQuantity);
        // Every row shows the same fixed returns text, whatever the item.
        viewHolder.mGoodsExplain.setText("8天无理由退换货");
        return convertView;
    }

    /**
     * Holds the six views of cart_submit_order_item so that a recycled row skips the findViewById
     * calls.
     */
    private class ViewHolder {
        RoundedImageView mGoodsImage;
        TextView mGoodsTitle;
        TextView mGoodsSpecification;
        TextView mUnitQuantity;
        TextView mGoodsMoney; //商品价格
        TextView mGoodsExplain;
    }
}
