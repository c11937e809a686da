/*
 * Rows of the promotion income list: each row shows the fan's avatar and nickname, the order
 * number, the income earned on it and the time it was credited. The owner hands the list in
 * through setData before the list view asks for rows; until then getCount reports zero.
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
import com.bj.fashion.bean.Responses.FansIncomeListBean;
import com.bj.fashion.manager.GlideImageManager;

import java.util.List;

/**
 * ListView adapter over a list that is swapped in whole by setData. The owner must call
 * notifyDataSetChanged after each swap for the rows to refresh.
 */
public class PromotionDataAdapter extends BaseAdapter {
    /**
     * Activity used both to inflate rows and for avatar loading through GlideImageManager.
     */
    private final Activity mActivity;

    // 推广收益列表
    private List<FansIncomeListBean.ResponseBean.IncomeListBean> mIncomeList;

    /**
     * Starts with no list, so the first layout shows nothing until setData supplies one.
     */
    public PromotionDataAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Only the reference is replaced. The list itself is not copied, so later edits by the owner
     * show up on the next redraw.
     */
    public void setData(List<FansIncomeListBean.ResponseBean.IncomeListBean> incomeList) {
        this.mIncomeList = incomeList;
    }

    @Override
    public int getCount() {
        // Both a null list and an empty list give zero rows.
        if (mIncomeList != null && mIncomeList.size() > 0) {
            return mIncomeList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Like getView, this reads the list directly. It is only valid for positions below
        // getCount.
        return mIncomeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id says nothing about which income record is shown.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when the list view has none to recycle. Its holder is kept
        // in the tag so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.promotion_data_list_item, parent, false);
            holder = new ViewHolder(convertView);
            // Without this tag, the else branch would read a null holder for a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is written on each call, because a recycled row still shows the previous
        // record. The divider is likewise set to VISIBLE or GONE explicitly: with 3 rows, only
        // position 2 hides it.
        FansIncomeListBean.ResponseBean.IncomeListBean bean = mIncomeList.get(position);
        GlideImageManager.loadImageView(mActivity, bean.getAvatar(), holder.mAvatar);
        holder.mNickname.setText(bean.getNickname());
        // A null order number prints as an empty suffix instead of the text "null" that string
        // concatenation would give.
        holder.mOrderSn.setText("订单号：" + (bean.getOrderSn() == null ? "" : bean.getOrderSn()));
        // Income always carries a leading "+", whatever value getReservedValue returns.
        holder.mIncome.setText("+" + NumericalValueUtil.getReservedValue(bean.getIncome()));
        holder.mCreateDate.setText(TimestampUtils.getTimesIntToStr(bean.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        // 最后一条不显示分割线
        holder.mLine.setVisibility(position == mIncomeList.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Caches the six row views, including the divider line toggled per position.
     */
    class ViewHolder {
        ImageView mAvatar;
        TextView mNickname;
        TextView mOrderSn;
        TextView mIncome;
        TextView mCreateDate;
        View mLine;

        ViewHolder(View v) {
            mAvatar = (ImageView) v.findViewById(R.id.promotion_item_avatar);
            mNickname = (TextView) v.findViewById(R.id.promotion_item_nickname);
            mOrderSn = (TextView) v.findViewById(R.id.promotion_item_order_sn);
            mIncome = (TextView) v.findViewById(R.id.promotion_item_income);
            mCreateDate = (TextView) v.findViewById(R.id.promotion_item_time);
            mLine = v.findViewById(R.id.promotion_item_line);
        }
    }
}
