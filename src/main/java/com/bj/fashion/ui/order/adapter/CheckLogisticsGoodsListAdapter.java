/*
 * Renders one row per shipped goods item (thumbnail, name, joined specification values and
 * quantity) inside a shipment's nested list. The list of items is supplied by
 * CheckLogisticsListAdapter and read only, never changed here. Rows are recycled through a
 * ViewHolder kept in the view's tag, so the child views are looked up only once per inflated row.
 */
package com.bj.fashion.ui.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.CheckLogisticsListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.order.activity.CheckLogisticsActvitiy;
import com.bj.fashion.view.RoundedImageView;

import java.util.List;

/**
 * 物流详情商品列表界面
 */
public class CheckLogisticsGoodsListAdapter extends BaseAdapter {
    private final CheckLogisticsActvitiy mActivity;

    private final List<CheckLogisticsListBean.ResponseBean.ResultBean.ItemsBean> mOrderGoodsList;

    public CheckLogisticsGoodsListAdapter(CheckLogisticsActvitiy activity, List<CheckLogisticsListBean.ResponseBean.ResultBean.ItemsBean> list) {
        mActivity = activity;
        mOrderGoodsList = list;
    }

    @Override
    public int getCount() {
       // A null or empty list yields 0, so the ListView never calls getItem or getView; those two
       // methods can therefore index the list without a null check.
       if (mOrderGoodsList != null && mOrderGoodsList.size() > 0){
           return mOrderGoodsList.size();
       }else {
           return 0;
       }
    }

    @Override
    public Object getItem(int position) {
        return mOrderGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and findViewById run only for a new row; a recycled convertView already
        // carries its holder in the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.order_check_logistics_goods_item_layout, null);
            holder.goods_img = (RoundedImageView) convertView.findViewById(R.id.goods_img); //商品图片
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);   //商品标题
            holder.attr_info = (TextView) convertView.findViewById(R.id.attr_info); //商品属性详情
            holder.attr_number = (TextView) convertView.findViewById(R.id.attr_number);   //商品数量
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String thumbnail = mOrderGoodsList.get(position).getThumbnail(); //商品图片
        String name = mOrderGoodsList.get(position).getName();  //商品名
        double quantity = mOrderGoodsList.get(position).getQuantity(); //商品数量

        StringBuilder stringBuilder = new StringBuilder();
        List<CheckLogisticsListBean.ResponseBean.ResultBean.ItemsBean.SpecificationsBean> list = mOrderGoodsList.get(position).getSpecifications();
        // Only the specification values are joined, with " : " between them and nothing after the
        // last one; for example, values "Red" and "M" give "Red : M". A null or empty list leaves
        // the builder empty, so the attribute text is set to "".
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    stringBuilder.append(list.get(i).getValue() + " : ");
                } else {
                    stringBuilder.append(list.get(i).getValue());
                }
            }
        }
        GlideImageManager.loadImage(mActivity, thumbnail, holder.goods_img);
        holder.goods_name.setText(name);
        holder.attr_info.setText(stringBuilder.toString());
        // Quantity is a double, so String.valueOf shows it with a decimal part; for example, 2 is
        // displayed as "2.0".
        holder.attr_number.setText(String.valueOf(quantity));

        return convertView;
    }

    private class ViewHolder {
        RoundedImageView goods_img;  //商品图片
        TextView goods_name;    //商品标题
        TextView attr_info;      //商品属性
        TextView attr_number;  //商品数量
    }
}
