/*
 * Shows SMSInfo entries held in the ArrayAdapter's own list as rows with the message text and a
 * date formatted as "yyyy-MM-dd HH:mm:ss" by TimestampUtils. Items are supplied through the
 * inherited ArrayAdapter methods, and getView builds each row itself instead of using the layout
 * passed to the superclass.
 */
package com.bj.fashion.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimestampUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.LocalBean.SMSInfo;

public class SMSAdapter extends ArrayAdapter<SMSInfo> {
    private View returnView;
    private final Context mContext;// 上下文

    public SMSAdapter(Context context) {
        super(context, R.layout.item_sms);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SMSInfo mSmsInfo = getItem(position);
        // A new row is inflated on every call and convertView is never reused. The returnView
        // field holds only the most recently built row.
        returnView = LayoutInflater.from(mContext).inflate(R.layout.item_sms, null);
        TextView tvSMS = (TextView) returnView.findViewById(R.id.tv_message);
        TextView tv_date = (TextView) returnView.findViewById(R.id.tv_date);
        tvSMS.setText(mSmsInfo.getMessage());
        tv_date.setText(TimestampUtils.getTimesIntToStr(mSmsInfo.getDate(),"yyyy-MM-dd HH:mm:ss"));

        return returnView;
    }
}
