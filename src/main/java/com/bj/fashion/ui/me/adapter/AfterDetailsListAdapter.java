/*
 * Rows of the after-sale records tab (AfterDetailFragment): one returns request per row, with its
 * number, kind (退货/换货), progress text, the goods (image, name, unit and price), the quantity and
 * when it was applied. The list is the fragment's own, which it refills and notifies. Tapping a
 * row opens AfterApplyDetailsActivity for that request ("returnsId").
 */
package com.bj.fashion.ui.me.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.OrderStateUtils;
import cn.bj.utillibrary.util.TimestampUtils;
import cn.bj.utillibrary.util.UnitUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.AfterDetailsListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.me.activity.AfterApplyDetailsActivity;
import com.bj.fashion.ui.me.activity.AfterServiceActivity2;
import com.bj.fashion.view.RoundedImageView;

import java.util.List;

public class AfterDetailsListAdapter extends BaseAdapter {

    /**
     * Used as the Context for inflation and image loading, and to start the detail screen.
     */
    private final AfterServiceActivity2 mActivity;
    /**
     * Kept by reference, not copied, so the caller's refills show after notifyDataSetChanged.
     */
    private final List<AfterDetailsListBean.ResponseBean.ResultListBean> mAllList;
    /**
     * One helper instance is reused for every row to turn the type and status values into the
     * shown texts.
     */
    private final OrderStateUtils mOrderStateUtils = new OrderStateUtils();

    public AfterDetailsListAdapter(AfterServiceActivity2 activity, List<AfterDetailsListBean.ResponseBean.ResultListBean> allList) {
        this.mActivity = activity;
        this.mAllList = allList;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of failing.
        return mAllList == null ? 0 : mAllList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAllList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.after_details_list_item, parent, false);
            holder = new ViewHolder();
            holder.orderNumber = (TextView) convertView.findViewById(R.id.order_number);
            holder.applyType = (TextView) convertView.findViewById(R.id.apply_type);
            holder.orderState = (TextView) convertView.findViewById(R.id.order_state);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.goods_image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.specifications = (TextView) convertView.findViewById(R.id.specifications);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.goodsNumber = (TextView) convertView.findViewById(R.id.goods_number);
            holder.applyTime = (TextView) convertView.findViewById(R.id.apply_time);
            // The holder is stored on the row so a recycled view skips the nine findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AfterDetailsListBean.ResponseBean.ResultListBean item = mAllList.get(position);
        // A missing number leaves only the label, not the text "null".
        holder.orderNumber.setText("售后单号：" + (item.getSn() == null ? "" : item.getSn()));

        // 售后类型与进度，类型或状态为空时不显示
        String type = item.getType();
        String status = item.getStatus();
        // The type text needs only the type, while the progress text needs both values. A null
        // result from the helper is also shown as empty.
        String typeText = type == null ? null : mOrderStateUtils.getAfterTypeState(type);
        holder.applyType.setText(typeText == null ? "" : typeText);
        String stateText = (type == null || status == null) ? null : mOrderStateUtils.getAfterServiceState(status, type);
        holder.orderState.setText(stateText == null ? "" : stateText);

        // 售后商品的信息
        AfterDetailsListBean.ResponseBean.ResultListBean.GoodsBean goods = item.getGoods();
        // Each field is reset when goods is missing, so a recycled row does not keep the goods of
        // the request it showed before.
        if (goods != null) {
            holder.title.setText(goods.getName());
            holder.specifications.setText("单位：" + UnitUtil.getUnit(goods.getUnit()));
            holder.money.setText("¥" + NumericalValueUtil.getReservedValue(goods.getPrice()));
            GlideImageManager.loadImageViewDiskCacheLoding(mActivity, goods.getImage(), holder.image,
                    0, R.mipmap.error_image);
        } else {
            holder.title.setText("");
            holder.specifications.setText("");
            holder.money.setText("");
            holder.image.setImageDrawable(null);
        }
        // Example: quantity 3 shows "共3件商品".
        holder.goodsNumber.setText("共" + item.getQuantity() + "件商品");
        // createDate is formatted as "yyyy-MM-dd HH:mm:ss" by TimestampUtils.
        holder.applyTime.setText("申请时间：" + TimestampUtils.getTimesIntToStr(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));

        // 查看售后申请详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AfterApplyDetailsActivity.class);
                // Only the request id is passed to the detail screen.
                intent.putExtra("returnsId", item.getId());
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        TextView orderNumber;
        TextView applyType;
        TextView orderState;
        RoundedImageView image;
        TextView title;
        TextView specifications;
        TextView money;
        TextView goodsNumber;
        TextView applyTime;
    }
}
