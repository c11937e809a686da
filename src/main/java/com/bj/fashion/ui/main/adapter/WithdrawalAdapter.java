/*
 * Adapts a list of arrival records, handed in through setData, to rows of the withdrawal_list_item
 * layout. getView inflates a row only when no recycled view is passed in, keeps the row's child
 * views in a ViewHolder stored as the view's tag, and then fills four text fields from the record
 * at that position. The list reference is kept as given, so the caller must call
 * notifyDataSetChanged after changing or replacing it.
 */
package com.bj.fashion.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.TimestampUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.BillArriveBean;

import java.util.List;

public class WithdrawalAdapter extends BaseAdapter {
    private final BaseActivity mActivity;
    /**
     * Null until setData is first called; getCount treats null the same as an empty list.
     */
    private List<BillArriveBean.ResponseBean.ArriveListBean> mWithdrawList;

    public WithdrawalAdapter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getCount() {
        // Null and empty both yield 0, so the ListView shows no rows before any data arrives.
        if (null != mWithdrawList && mWithdrawList.size() > 0) {
            return mWithdrawList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mWithdrawList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // A recycled convertView already carries its ViewHolder as a tag, so findViewById runs
        // only once per inflated row.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.withdrawal_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BillArriveBean.ResponseBean.ArriveListBean arriveListBean = mWithdrawList.get(position);
        // The title reads "order from fan <nickname>".
        holder.order_number.setText("来自粉丝" + arriveListBean.getNickName() + "的订单");
        // createTime is rendered as a date only, using the year-month-day pattern.
        holder.complete_time.setText(TimestampUtils.getTimesIntToStr(arriveListBean.getCreateTime(),"yyyy-MM-dd"));
        // The order total gets a yuan suffix; the amount on the next line is shown without a unit.
        holder.total_amount.setText(NumericalValueUtil.getReservedValue(arriveListBean.getOrderAmount()) + "元");
        holder.order_amount.setText(NumericalValueUtil.getReservedValue(arriveListBean.getAmount()));
        return convertView;
    }

    /**
     * Only the reference is stored and nothing is notified here; the caller triggers the redraw.
     */
    public void setData(List<BillArriveBean.ResponseBean.ArriveListBean> mWithdrawList) {
        this.mWithdrawList = mWithdrawList;
    }

    public class ViewHolder {
        public View rootView;
        public TextView order_number;
        public TextView complete_time;
        public TextView total_amount;
        public TextView order_amount;
        public ImageView income_withdrawal_line;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.order_number = (TextView) rootView.findViewById(R.id.order_number);
            this.complete_time = (TextView) rootView.findViewById(R.id.complete_time);
            this.total_amount = (TextView) rootView.findViewById(R.id.total_amount);
            this.order_amount = (TextView) rootView.findViewById(R.id.order_amount);
            this.income_withdrawal_line = (ImageView) rootView.findViewById(R.id.income_withdrawal_line);

        }
    }
}
