/*
 * Supplies rows for a list of withdrawal records, each showing a formatted amount and a creation
 * time. The owner passes the list through setData before the list view asks for rows. Until then
 * getCount reports zero, while getItem and getView read the list directly. getView stores a
 * ViewHolder in each new row's tag, so the three child lookups happen only once per inflated row.
 */
package com.bj.fashion.ui.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.TimestampUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.BillWitdrawBean;

import java.util.List;

public class ArrivalAdapter extends BaseAdapter {
    private final Activity mActivity;

    /**
     * Held by reference rather than copied, so changes the caller makes to this list appear on the
     * next layout pass; stays null until setData.
     */
    private List<BillWitdrawBean.ResponseBean.WithdrawListBean> mArriveList;

    private int size;
    public ArrivalAdapter(Activity activity) {
        this.mActivity=activity;
    }

    @Override
    public int getCount() {

        // A null list and an empty list both give zero, so an adapter with no data renders no rows
        // instead of throwing.
        if (mArriveList != null && mArriveList.size() > 0) {
            return mArriveList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mArriveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater= LayoutInflater.from(mActivity);
        ViewHolder holder=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.arrival_list_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        BillWitdrawBean.ResponseBean.WithdrawListBean withdrawListBean=mArriveList.get(position);
        holder.order_amount.setText(NumericalValueUtil.getReservedValue(withdrawListBean.getAmount()));
        // createTime is formatted with a 24-hour pattern that runs down to seconds.
        holder.arrival_time.setText(TimestampUtils.getTimesIntToStr(withdrawListBean.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        // Hides the divider only under the final row; for a list of 5, position 4 matches 5 - 1.
        if(mArriveList.size()-1==position){
            holder.income_withdrawal_line.setVisibility(View.GONE);
        }else{
            holder.income_withdrawal_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public void setData(List<BillWitdrawBean.ResponseBean.WithdrawListBean> arriveList) {

        mArriveList=arriveList;
    }

    public  class ViewHolder{
        public TextView order_amount;
        public TextView arrival_time;
        public ImageView income_withdrawal_line;
        public View rootView;

        public ViewHolder(View rootView){
            this.rootView=rootView;
            order_amount= (TextView) rootView.findViewById(R.id.order_amount);
            arrival_time= (TextView) rootView.findViewById(R.id.arrival_time);
            income_withdrawal_line= (ImageView) rootView.findViewById(R.id.income_withdrawal_line);
        }
    }
}
