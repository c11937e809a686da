/*
 * Lists a goods item's parameters as rows of name and value, one row per entry of the list passed
 * in, with recycled rows reused through a view holder.
 */
package com.bj.fashion.ui.goods.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsDetailsBean;

import java.util.ArrayList;

public class GoodsConfigAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear after the
     * next refresh; it must not be null, because getCount reads its size directly.
     */
    private final ArrayList<GoodsDetailsBean.DataBean.ParameterBean> parameterBeans;
    public GoodsConfigAdapter(Activity ctx ,ArrayList<GoodsDetailsBean.DataBean.ParameterBean> parameterBeans) {
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.parameterBeans = parameterBeans;
    }

    @Override
    public int getCount() {
        return parameterBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return parameterBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        View view;
        if(convertView==null){
            view = layoutInflater.inflate(R.layout.config_listview_item,null);
            holder = new MyViewHolder(view);
            // The holder is stored on the view so a recycled row skips the findViewById lookups.
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (MyViewHolder) view.getTag();
        }
        holder.tv_config_key.setText(parameterBeans.get(position).getName());
        holder.tv_config_value.setText(parameterBeans.get(position).getValue());
        return view;
    }

    /**
     * Looks up the key and value text views once, when a row is first inflated.
     */
    class MyViewHolder {
        TextView tv_config_key;
        TextView tv_config_value;
        public MyViewHolder(View view) {
           tv_config_key =  view.findViewById(R.id.tv_config_key);
           tv_config_value =  view.findViewById(R.id.tv_config_value);
        }
    }
}
