/*
 * Shows category sub-entries as tag-like text cells whose background and text colour follow each
 * entry's checked flag. setData appends entries, and notifyDataSetChanged(boolean, list) replaces
 * them with either every entry or only the first three and then redraws. Rows are recycled through
 * the holder type declared in GoodsAttrsAdapter, stored as the row view's tag.
 */
package com.bj.fashion.ui.goods.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsList;
import com.bj.fashion.ui.goods.activity.GoodsListActivity;

import java.util.ArrayList;
import java.util.List;

class GoodsPropertyAttrAdapter extends BaseAdapter {

    /**
     * Entries are copied into this list, so later adds or removals on the caller's list are not
     * seen here.
     */
    private final List<GoodsList.ResponseBean.CategoryListBean.SubCatsBean> data = new ArrayList<>();
    private final GoodsListActivity mActivity;

    public GoodsPropertyAttrAdapter(GoodsListActivity activity) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        GoodsAttrsAdapter.MyView holder;
        // A null convertView means no recycled row is available, so one is inflated and its
        // TextView cached in the holder; otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new GoodsAttrsAdapter.MyView();
            convertView = View.inflate(mActivity, R.layout.item_goods_attrs, null);
            holder.attr = convertView.findViewById(R.id.attr_name);
            convertView.setTag(holder);
        } else {
            holder = (GoodsAttrsAdapter.MyView) convertView.getTag();
        }

        holder.attr.setText(data.get(position).getCatName());
        // Both branches set the background and the colour, so a recycled row never keeps the look
        // of the entry it showed before.
        if (data.get(position).isChecked()) {
            holder.attr.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            holder.attr.setTextColor(mActivity.getResources().getColor(R.color.colorTab_red));
        } else {
            holder.attr.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            holder.attr.setTextColor(Color.BLACK);
        }
        return convertView;
    }


    /**
     * Appends without clearing and without notifying; the list only redraws after
     * notifyDataSetChanged is called.
     */
    public void setData(List<GoodsList.ResponseBean.CategoryListBean.SubCatsBean> subCatsBeanList) {
        this.data.addAll(subCatsBeanList);
    }


    static class MyView {
        public TextView attr;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(boolean isAll,
                                     List<GoodsList.ResponseBean.CategoryListBean.SubCatsBean> subCatsBeanList) {
        // A null or empty list leaves the current entries and the display untouched.
        if (subCatsBeanList != null && subCatsBeanList.size() != 0) {
            data.clear();

            // When isAll is false, only indexes 0 to 2 are kept: a list of five entries shows
            // three cells, and a list of two shows both.
            if (isAll) {
                data.addAll(subCatsBeanList);
            } else {
                for (int i = 0; i < subCatsBeanList.size(); i++) {
                    if (i < 3) {
                        data.add(subCatsBeanList.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

}
