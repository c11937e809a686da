/*
 * Shows points records supplied through setData. Each row labels the count as gained or deducted
 * according to the record's type, shows the memo and the formatted creation time, and hides the
 * dashed divider on the last row. Rows are recycled through a ViewHolder kept in the view's tag.
 * setData does not redraw, so callers must call notifyDataSetChanged after it.
 */
package com.bj.fashion.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimestampUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.PointsRecordListBean;
import com.bj.fashion.ui.me.activity.MyScoresActivity;

import java.util.List;

public class MyScoresAdapter extends BaseAdapter {

    private final MyScoresActivity mActivity;
    private List<PointsRecordListBean.ResponseDTO.ListDTO> mList;
    private int size;

    public MyScoresAdapter(MyScoresActivity activity) {
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows, so the adapter is usable before
        // setData is called.
        return mList == null || mList.size() <= 0 ? 0 : mList.size();

    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        LayoutInflater nInflater = LayoutInflater.from(mActivity);
        ViewHolder holder;
        if (convertView == null) {
            convertView = nInflater.inflate(R.layout.exchange_record_layout, null);
            // The holder looks up every child view once, when the row is first inflated.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PointsRecordListBean.ResponseDTO.ListDTO listDTO = mList.get(position);
        // Type "in" selects the gained-points labels and "out" the deducted-points labels. Any
        // other type leaves the labels the recycled row or layout already had.
        if (listDTO.getType().equals("in")) {
            holder.mExchangeRecordName.setText("获取积分：");
            holder.mGetTimeText.setText("获取时间：");
        } else if (listDTO.getType().equals("out")) {
            holder.mExchangeRecordName.setText("扣除积分：");
            holder.mGetTimeText.setText("扣除时间：");
        }
        holder.mExchangeRecordNumber.setText(String.valueOf(listDTO.getCount()));
        holder.mGetTypeNumber.setText(listDTO.getMemo());
        // The creation time is formatted with the pattern yyyy-MM-dd HH:mm:ss.
        holder.mGetTime.setText(TimestampUtils.getTimesIntToStr(listDTO.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));

        //设置虚线
        if (position == (mList.size() - 1)) {
            holder.mExchangeRecordLine.setVisibility(View.GONE);
        } else {
            holder.mExchangeRecordLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Keeps the caller's list as it is; getView and getCount read it directly.
     */
    public void setData(List<PointsRecordListBean.ResponseDTO.ListDTO> list) {
        mList = list;
    }

    public class ViewHolder {
        public View rootView;
        public TextView mExchangeRecordName;
        public TextView mExchangeRecordNumber;
        public TextView mGetTypeName;
        public TextView mGetTypeNumber;
        public TextView mGetTimeText;
        public TextView mGetTime;
        public ImageView mExchangeRecordLine;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.mExchangeRecordName = (TextView) rootView.findViewById(R.id.exchange_record_name);
            this.mExchangeRecordNumber = (TextView) rootView.findViewById(R.id.exchange_record_number);
            this.mGetTypeName = (TextView) rootView.findViewById(R.id.get_type_name);
            this.mGetTypeNumber = (TextView) rootView.findViewById(R.id.get_type_number);
            this.mGetTimeText = (TextView) rootView.findViewById(R.id.get_time_text);
            this.mGetTime = (TextView) rootView.findViewById(R.id.get_time);
            this.mExchangeRecordLine = (ImageView) rootView.findViewById(R.id.exchange_record_line);
        }
    }
}
