/*
 * Shows a search filter's attribute values as selectable chips, drawn in the selected style when a
 * value's isChecked is true. The adapter keeps its own list. setData replaces that list without
 * redrawing. The notify methods replace it, optionally cutting it to the first three values for a
 * collapsed view, and then redraw.
 */
package com.bj.fashion.ui.main.adapter;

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

public class BrandGoodsAttrsAdapter extends BaseAdapter {

    /**
     * Callers' lists are copied in with addAll, so clearing this list never touches theirs. The
     * beans themselves are shared, so a changed isChecked shows after the next redraw.
     */
    private final List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> data = new ArrayList<>();
    private final Activity mActivity;

    public  BrandGoodsAttrsAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        MyView holder;
        if (convertView == null) {
            holder = new MyView();
            convertView = View.inflate(mActivity, R.layout.item_goods_attrs, null);
            holder.attr = convertView.findViewById(R.id.attr_name);
            convertView.setTag(holder);
        } else {
            holder = (MyView) convertView.getTag();
        }

        holder.attr.setText(data.get(i).getAttrValueName());
        // The style comes from the bean on each bind, so both branches set background and text
        // color; otherwise a recycled chip would keep its old look.
        if (data.get(i).isChecked()) {
            holder.attr.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            holder.attr.setTextColor(mActivity.getResources().getColor(R.color.color_Bar));
        } else {
            holder.attr.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            holder.attr.setTextColor(Color.BLACK);
        }

        return convertView;
    }


    /**
     * Does not call notifyDataSetChanged, so the caller must do so for the new values to appear.
     */
    public void setData(List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> attrValue) {
        data.clear();
        data.addAll(attrValue);

    }

    /**
     * A null or empty list returns early, keeping the old values and skipping the redraw. With
     * isOpen false and five values, only indexes 0 to 2 are kept.
     */
    public void notifyDataSetChanged2(boolean isOpen, List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> attrValue, String cateId) {

        if (attrValue==null || attrValue.size()==0) return;
        data.clear();
        if (isOpen) {
            data.addAll(attrValue);
        } else {
            for (int i=0; i<attrValue.size(); i++) {
                if (i<3) {
                    data.add(attrValue.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Does the same trimming and redraw as notifyDataSetChanged2 but takes no category id.
     */
    public void notifyDataSetChanged(boolean b, List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> attrValueBeans) {
        if (attrValueBeans==null || attrValueBeans.size()==0) return;
        data.clear();
        if (b) {
            data.addAll(attrValueBeans);
        } else {
            for (int i=0; i<attrValueBeans.size(); i++) {
                if (i<3) {
                    data.add(attrValueBeans.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Static, and also created by BrandPropertyGoodsAttrsAdapter for the same item layout.
     */
    static class MyView {
        public TextView attr;
    }

}
