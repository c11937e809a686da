/*
 * Adapter for subcategory filter chips. Each row shows a subcategory name, drawn with the selected
 * shape and bar colour when its bean reports it as selected, and with the unselected shape and
 * black text otherwise. Rows come from an internal list that setData appends to, or that the
 * notifyDataSetChanged overloads replace, optionally keeping only the first three. Selection is
 * read from the beans on each bind, so flipping a bean's flag and calling notifyDataSetChanged()
 * updates the chip.
 */
package com.bj.fashion.ui.goods.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.SearchGoodsListBean;

import java.util.ArrayList;
import java.util.List;

class SearchGoodsPropertyAttrsAdapter extends BaseAdapter {
    /**
     * Owned by the adapter. Incoming lists are copied into it, while the bean objects stay shared
     * with the caller.
     */
    private final List<SearchGoodsListBean.ResponseBean.CategoryListBean.SubCatsBean> data = new ArrayList<>();
    private final Activity mActivity;

    public SearchGoodsPropertyAttrsAdapter(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyView holder = null;
        if (convertView == null) {
            holder = new MyView();
            convertView = View.inflate(mActivity, R.layout.item_goods_attrs, null);
            holder.attr = (TextView) convertView.findViewById(R.id.attr_name);
            convertView.setTag(holder);
        } else {
            holder = (MyView) convertView.getTag();
        }
        holder.attr.setText(data.get(position).getCatName());
        // Every bind sets both the background and the colour, so recycled chips never carry over
        // another row's state.
        if (data.get(position).isSubCatsSelected()) {//选中
            holder.attr.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            holder.attr.setTextColor(mActivity.getResources().getColor(R.color.color_Bar));
        } else {//未选中
            holder.attr.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            holder.attr.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    /**
     * Appends with no clearing and no refresh. Repeated calls add duplicates, and
     * notifyDataSetChanged() must follow before the rows appear.
     */
    public void setData(List<SearchGoodsListBean.ResponseBean.CategoryListBean.SubCatsBean> list) {
        data.addAll(list);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * @param isExpand //是否展开
     * @param list     //数据源
     */
    public void notifyDataSetChanged(boolean isExpand, List<SearchGoodsListBean.ResponseBean.CategoryListBean.SubCatsBean> list) {
        // A null or empty list leaves the current rows in place and triggers no refresh.
        if (list != null && list.size() != 0) {
            data.clear();
            if (isExpand) {//需要展开
                data.addAll(list);
            } else {
                // In collapsed mode only indexes 0 to 2 are kept. A six-item list yields three
                // chips, and a one-item list yields one.
                for (int i = 0; i < list.size(); i++) {
                    if (i < 3) {
                        data.add(list.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * @param isExpand //是否展开
     * @param list     //数据源
     */
    public void notifyDataSetChanged2(boolean isExpand, List<SearchGoodsListBean.ResponseBean.CategoryListBean.SubCatsBean> list) {
        if (list != null && list.size() != 0) {
            data.clear();
            if (isExpand) {//需要展开
                data.addAll(list);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (i < 3) {
                        data.add(list.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    static class MyView {
        public TextView attr;
    }
}
