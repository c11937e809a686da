/*
 * Shows a search filter's sub-categories as selectable chips, using the same item layout and
 * selected and unselected styles as BrandGoodsAttrsAdapter. Its row holder is
 * BrandGoodsAttrsAdapter.MyView. Data handling matches that adapter: setData replaces the list
 * without redrawing, and the notify methods replace it, optionally keeping only the first three
 * entries, then redraw.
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

/**
 * @Description:品牌搜索属性列表
 */
class BrandPropertyGoodsAttrsAdapter extends BaseAdapter {

    /**
     * An internal list filled by addAll, so later changes to a caller's list show only after
     * another setData or notify call.
     */
    private final List<SearchGoodsListBean.ResponseBean.CategoryListBean.SubCatsBean> data = new ArrayList<>();
    private final Activity mActivity;

    public BrandPropertyGoodsAttrsAdapter(Activity activity) {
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

        // Uses BrandGoodsAttrsAdapter.MyView, and getTag is cast to that type, so every recycled
        // view passed in must carry that holder.
        BrandGoodsAttrsAdapter.MyView holder;
        if (convertView == null) {
            holder = new BrandGoodsAttrsAdapter.MyView();
            convertView = View.inflate(mActivity, R.layout.item_goods_attrs, null);
            holder.attr = convertView.findViewById(R.id.attr_name);
            convertView.setTag(holder);
        } else {
            holder = (BrandGoodsAttrsAdapter.MyView) convertView.getTag();
        }

        holder.attr.setText(data.get(i).getCatName());
        // Selection is read from isSubCatsSelected on each bind. Both branches set background and
        // text color so recycled chips don't keep a prior style.
        if (data.get(i).isSubCatsSelected()) {
            holder.attr.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            holder.attr.setTextColor(mActivity.getResources().getColor(R.color.color_Bar));
        } else {
            holder.attr.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            holder.attr.setTextColor(Color.BLACK);
        }

        return convertView;
    }


    /**
     * Replaces the entries without calling notifyDataSetChanged, so the caller must trigger the
     * redraw.
     */
    public void setData(List<SearchGoodsListBean.ResponseBean.CategoryListBean.SubCatsBean> attrValue) {
        data.clear();
        data.addAll(attrValue);

    }

    /**
     * Null or empty input returns with no change and no redraw. With isOpen false and four
     * sub-categories, the first three are kept.
     */
    public void notifyDataSetChanged2(boolean isOpen, List<SearchGoodsListBean.ResponseBean.CategoryListBean.SubCatsBean> catsBean, String cateId) {

        if (catsBean==null || catsBean.size()==0) return;
        data.clear();
        if (isOpen) {
            data.addAll(catsBean);
        } else {
            for (int i=0; i<catsBean.size(); i++) {
                if (i<3) {
                    data.add(catsBean.get(i));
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
     * Does the same as notifyDataSetChanged2 but without the category id argument.
     */
    public void notifyDataSetChanged(boolean b, List<SearchGoodsListBean.ResponseBean.CategoryListBean.SubCatsBean> catsBeans) {
        if (catsBeans==null || catsBeans.size()==0) return;
        data.clear();
        if (b) {
            data.addAll(catsBeans);
        } else {
            for (int i=0; i<catsBeans.size(); i++) {
                if (i<3) {
                    data.add(catsBeans.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    static class MyView {
        public TextView attr;
    }

}
