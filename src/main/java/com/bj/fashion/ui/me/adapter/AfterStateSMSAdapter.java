/*
 * Rows of the after-sale negotiation history: each SMSInfo (filled from a log entry) shows who
 * handled the step, what was said and when. Items are supplied through the inherited ArrayAdapter
 * methods (addAll). The date, a timestamp or a date text, is shown as "yyyy-MM-dd HH:mm:ss".
 */
package com.bj.fashion.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimestampUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.LocalBean.SMSInfo;

public class AfterStateSMSAdapter extends ArrayAdapter<SMSInfo> {

    private final Context mContext;

    public AfterStateSMSAdapter(Context context) {
        super(context, R.layout.after_state_sms_item);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.after_state_sms_item, parent, false);
            holder = new ViewHolder();
            holder.agent = (TextView) convertView.findViewById(R.id.after_state_agent);
            holder.message = (TextView) convertView.findViewById(R.id.tv_message);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SMSInfo smsInfo = getItem(position);
        // 处理人为空时不显示
        if (TextUtils.isEmpty(smsInfo.getAgent())) {
            holder.agent.setVisibility(View.GONE);
        } else {
            holder.agent.setVisibility(View.VISIBLE);
            holder.agent.setText(smsInfo.getAgent());
        }
        holder.message.setText(smsInfo.getMessage());
        String date = smsInfo.getDate();
        holder.date.setText(TextUtils.isEmpty(date) ? "" : TimestampUtils.getTimesIntToStr(date, "yyyy-MM-dd HH:mm:ss"));
        // 最后一条不显示分割线
        holder.line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView agent;
        TextView message;
        TextView date;
        View line;
    }
}
