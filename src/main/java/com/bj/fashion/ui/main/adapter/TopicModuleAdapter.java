/*
 * Adapter that reports no rows. getCount returns 0, so a list never asks it for a view, and
 * getView returns convertView unchanged. The constructor keeps the Context and casts it to
 * ItemOnclickListener. onClick forwards any click to that listener, as TopicAdapter does.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bj.fashion.bean.Responses.TopicModuleData;
import com.bj.fashion.view.buttonWidget.ItemOnclickListener;

import java.util.List;

public class TopicModuleAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private ItemOnclickListener mListener;

    public TopicModuleAdapter() {
    }

    public TopicModuleAdapter(List<TopicModuleData> topicList, Context context) {
        this.mContext = context;
        // Throws ClassCastException if the Context does not implement ItemOnclickListener.
        mListener = (ItemOnclickListener) context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer 0 rather than a data item.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Forwards the tapped view unchanged; the receiver works out from the view what was
        // tapped.
        mListener.onItemClick(v);

    }

    public ItemOnclickListener getmListener() {
        return mListener;
    }

    public void setmListener(ItemOnclickListener mListener) {
        this.mListener = mListener;
    }
}
