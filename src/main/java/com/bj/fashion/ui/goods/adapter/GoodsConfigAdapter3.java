/*
 * Shows product parameters as a titled table that can collapse: the constructor inserts a header
 * entry at index 0 of the caller's list, setIfExpand fixes how many rows are shown, and getView
 * picks one row layout for the header, one for the last entry and one for the rows in between.
 * count starts at 0, so nothing is shown until setIfExpand has been called.
 */
package com.bj.fashion.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsDetailsBean2;

import java.util.ArrayList;

public class GoodsConfigAdapter3 extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    private final ArrayList<GoodsDetailsBean2.ResponseBean.DataBean.ParameterBean> parameterBeans;

    private final Context mContext;
    private int count;
    public GoodsConfigAdapter3(Context context , ArrayList<GoodsDetailsBean2.ResponseBean.DataBean.ParameterBean> parameterBeans) {
        mContext = context;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.parameterBeans = parameterBeans;
        GoodsDetailsBean2.ResponseBean.DataBean.ParameterBean bean = new GoodsDetailsBean2.ResponseBean.DataBean.ParameterBean();
        bean.setName("产品参数");
        // This changes the caller's list, which gains the header entry; building two adapters on
        // one list adds the header twice.
        parameterBeans.add(0,bean);
    }

    @Override
    public int getCount() {
        if (parameterBeans == null || parameterBeans.size() == 0){
            return 0;
        }
        // A non-empty list reports the count chosen by setIfExpand, not the list size.
        return count;

    }

    /**
     * The collapsed view stops at six rows including the header: a header plus 9 parameters shows
     * 6, while a header plus 3 shows all 4. The count is not recomputed when the list changes.
     */
    public void setIfExpand(boolean isExpand) {
        if (isExpand) {
            count = parameterBeans.size();
        } else {
            if (parameterBeans.size() < 6){//fewer than 6 rows: show all
                count = parameterBeans.size();
            } else {
                count = 6;//otherwise show the first 6 rows
            }
        }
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

        // Every call inflates a fresh view and ignores convertView, so a recycled row never brings
        // the wrong layout for its position.
        if (position == 0) {
            // When the header is the only entry, it uses the plain row layout.
            if (position == parameterBeans.size()-1) {
                view = layoutInflater.inflate(R.layout.config_listview_item, null);
            } else {
                view = layoutInflater.inflate(R.layout.config_listview_item2, null);
            }
        } else if (position == parameterBeans.size()-1) {
            view = layoutInflater.inflate(R.layout.config_listview_item3, null);
        } else {
            view = layoutInflater.inflate(R.layout.config_listview_item4, null);
        }
        holder = new MyViewHolder(view);
        view.setTag(holder);
        if (position == parameterBeans.size()-1) {
            holder.tv_config_key.setTextColor(mContext.getResources().getColor(R.color.balck));
        }
        holder.tv_config_key.setText(parameterBeans.get(position).getName());
        holder.tv_config_value.setText(parameterBeans.get(position).getValue());
        return view;
    }

    class MyViewHolder {
        TextView tv_config_key;
        TextView tv_config_value;
        public MyViewHolder(View view) {
           tv_config_key =  view.findViewById(R.id.tv_config_key);
           tv_config_value =  view.findViewById(R.id.tv_config_value);
        }
    }
}
