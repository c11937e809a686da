/*
 * Displays each parameter of a GoodsDetailsBean2 response as a row with its name and value,
 * inflating a row only when no recycled view is offered.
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
import com.bj.fashion.bean.Responses.GoodsDetailsBean2;

import java.util.ArrayList;

public class GoodsConfigAdapter2 extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    private final ArrayList<GoodsDetailsBean2.ResponseBean.DataBean.ParameterBean> parameterBeans;
    public GoodsConfigAdapter2(Activity ctx , ArrayList<GoodsDetailsBean2.ResponseBean.DataBean.ParameterBean> parameterBeans) {
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.parameterBeans = parameterBeans;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the list stays blank instead of failing,
        // and getItem and getView are not asked for any position.
        if (parameterBeans == null || parameterBeans.size() == 0){
            return 0;
        }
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
        // Recycled rows reuse the holder stored in their tag, so only new rows pay for inflation
        // and the view lookups.
        if(convertView==null){
            view = layoutInflater.inflate(R.layout.config_listview_item,null);
            holder = new MyViewHolder(view);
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
     * Caches both text views of a row so that rebinding only has to set text.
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
