/*
 * Shows the value names of one goods attribute as chips: red text on the selected background when
 * a value is checked, black text on the unselected background otherwise. The list starts empty;
 * setData appends to it, while notifyDataSetChanged(boolean, List) replaces its contents with
 * either every value or only the first three before redrawing.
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

class GoodsAttrsAdapter extends BaseAdapter {

    private final List<GoodsList.ResponseBean.AttrListBean.AttrValueBean> data;
    private final GoodsListActivity mActivity;

    public GoodsAttrsAdapter(GoodsListActivity activity) {
        this.mActivity = activity;
        this.data = new ArrayList<>();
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
        MyView myView;
        if (convertView == null) {
            myView = new MyView();
            convertView = View.inflate(mActivity, R.layout.item_goods_attrs, null);
            myView.attr = convertView.findViewById(R.id.attr_name);
            convertView.setTag(myView);
        } else {
            myView = (MyView) convertView.getTag();
        }
        myView.attr.setText(data.get(position).getAttrValueName());
        if (data.get(position).isChecked()) {
            myView.attr.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            myView.attr.setTextColor(mActivity.getResources().getColor(R.color.colorTab_red));
        } else {
            myView.attr.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            myView.attr.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    /**
     * Appends without clearing and without notifying, so two calls keep both batches and the
     * caller must refresh the view itself.
     */
    public void setData(List<GoodsList.ResponseBean.AttrListBean.AttrValueBean> data) {
        this.data.addAll(data);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(boolean isSeeMore, List<GoodsList.ResponseBean.AttrListBean.AttrValueBean> goodsAttr) {
        // A null or empty list leaves the current values and the view untouched rather than
        // clearing them.
        if (goodsAttr == null || goodsAttr.size() == 0) {
            return;
        }
        data.clear();
        if (isSeeMore) {
            data.addAll(goodsAttr);
        } else {
            // The collapsed mode keeps indices 0 to 2, so five values show three and two values
            // show both.
            for (int i = 0; i < goodsAttr.size(); i++) {
                if (i < 3) {
                    data.add(goodsAttr.get(i));
                }
            }
        }
        // Goes through the no-argument override, which only delegates to BaseAdapter.
        this.notifyDataSetChanged();
    }

    static class MyView {
        public TextView attr;
    }
}
