/*
 * Adapter for attribute value filter chips. Each row shows a value name, drawn with the selected
 * shape and bar colour when its bean reports checked, and with the unselected shape and black text
 * otherwise. Rows come from an internal list that callers append to with setData or replace
 * through the notifyDataSetChanged overloads, which can cut it to its first three values.
 * Selection is read from the beans on every bind, so changing a bean's checked flag and calling
 * notifyDataSetChanged() redraws it.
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

class SearchGoodsAttrsAdapter extends BaseAdapter {
    private final Activity mActivity;

    /**
     * Owned by the adapter. Caller lists are copied into it, so later adds or removals on a
     * caller's list do not show here, though the bean objects are shared.
     */
    private final List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> data = new ArrayList<>();
    private String mUnit;

    /**
     * 属性筛选条件的适配器
     *
     * @param activity
     */
    public SearchGoodsAttrsAdapter(Activity activity) {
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
        holder.attr.setText(data.get(position).getAttrValueName());
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // previous row's look.
        if (data.get(position).isChecked()) {//选中
            holder.attr.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            holder.attr.setTextColor(mActivity.getResources().getColor(R.color.color_Bar));
        } else {//未选中
            holder.attr.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            holder.attr.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    /**
     * Appends without clearing and without a refresh. Calling it twice with the same list shows
     * every value twice, and the caller must call notifyDataSetChanged() to see the rows.
     */
    public void setData(List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> list) {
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
    public void notifyDataSetChanged(boolean isExpand, List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> list, String unit) {
        // The unit is stored even when the list is null or empty and the rows are left as they
        // are.
        mUnit = unit;
        // A null or empty list keeps the current rows and skips the refresh.
        if (list != null && list.size() != 0) {
            data.clear();
            if (isExpand) {//需要展开
                data.addAll(list);
            } else {
                // When collapsed, only indexes 0 to 2 are kept. For example, a five-value list
                // gives three rows and a two-value list gives both.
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
    public void notifyDataSetChanged2(boolean isExpand, List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> list, String unit) {
        mUnit = unit;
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
