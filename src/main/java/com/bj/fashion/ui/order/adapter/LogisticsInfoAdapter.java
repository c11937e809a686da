/*
 * Binds a list of SMSInfo entries to a RecyclerView as a timeline, showing for each entry a day, a
 * time, the agent as the state and the message text. The connecting line under an entry is hidden
 * only on the final entry, so the timeline ends cleanly. MyViewHolder looks up the row's views
 * once, and onBindViewHolder only fills them in.
 */
package com.bj.fashion.ui.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.TimeUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.LocalBean.SMSInfo;

import java.text.ParseException;
import java.util.List;

/**
 * 物流详情界面
 */
public class LogisticsInfoAdapter extends RecyclerView.Adapter<LogisticsInfoAdapter.MyViewHolder> {
    private final Activity iActivity;
    private final List<SMSInfo> mDatas;

    public LogisticsInfoAdapter(Activity iActivity, List<SMSInfo> mDatas) {
        this.iActivity = iActivity;
        this.mDatas = mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent; the RecyclerView attaches the returned view
        // itself.
        View view = LayoutInflater.from(iActivity).inflate(R.layout.logistics_info_item, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SMSInfo smsInfo = mDatas.get(position);
        String agent = smsInfo.getAgent();
        String smsInfoMessage = smsInfo.getMessage();

        String day = null;
        String time = null;
        // The same date string is parsed twice, once per pattern, to split it into a day part and
        // a time part. If parsing throws, the stack trace is printed and any value not yet
        // produced stays null, which a TextView displays as empty text.
        try {
            day = TimeUtil.StringToDate(smsInfo.getDate(), "MM-dd");
            time = TimeUtil.StringToDate(smsInfo.getDate(), "HH.mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tv_day.setText(day);
        holder.tv_time.setText(time);
        holder.tv_state.setText(agent);
        holder.tv_content.setText(smsInfoMessage);
        // Visibility is set in both branches because holders are recycled. With 4 entries, only
        // position 3 hides its line.
        if (mDatas.size() - 1 == position) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // The list is used without a null check, so the adapter must be given a non-null list.
        return mDatas.size();
    }

    /**
     * ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_day; //日期
        TextView tv_time; //时间
        TextView tv_state; //状态
        TextView tv_content; //内容
        View line; //底部的线段

        public MyViewHolder(View view) {
            super(view);
            //logistics_info_item的控件初始化
            tv_day = (TextView) view.findViewById(R.id.tv_day);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            line = (View) view.findViewById(R.id.line);
        }
    }
}
