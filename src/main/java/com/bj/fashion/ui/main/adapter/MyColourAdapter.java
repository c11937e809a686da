/*
 * Shows a user's orders in a ListView. Each row carries the order number, state, item count and
 * creation time, plus a nested non-scrolling list of the order's goods. On every bind a fresh
 * MyColourOrderListAdapter is built over that order's items. Tapping one of those goods opens the
 * goods detail screen with its goodsId, and the row's button opens the logistics screen with the
 * order number. Both listeners look up the order through the captured position at the moment of
 * the click.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.OrderStateUtils;
import cn.bj.utillibrary.util.TimestampUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.MyColourBean;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.MyColourActivity;
import com.bj.fashion.ui.order.activity.CheckLogisticsActvitiy;
import com.bj.fashion.view.NoScrollListView;
import com.gcssloop.widget.RCRelativeLayout;

import java.util.List;

public class MyColourAdapter extends BaseAdapter {

    private final MyColourActivity mActivity;
    /**
     * Held by reference; rows index it directly.
     */
    private final List<MyColourBean.ResponseBean.ResultListBean> mMyColourList;

    public MyColourAdapter(MyColourActivity activity, List<MyColourBean.ResponseBean.ResultListBean> myColourBeanList) {
        this.mMyColourList = myColourBeanList;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mMyColourList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMyColourList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        ViewHolder holder;
        // Views are looked up only for a freshly inflated row; recycled rows bring their holder in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.my_colour_list_item, null);
            //初始化控件
            holder.orderNumber = convertView.findViewById(R.id.order_number);
            holder.orderState = convertView.findViewById(R.id.order_state);//订单状态
            holder.goodsNumber = convertView.findViewById(R.id.goods_number);
            holder.orderTime = convertView.findViewById(R.id.order_time);
            holder.goodsInfoList = convertView.findViewById(R.id.goods_info_list);
            holder.evaluationButton = convertView.findViewById(R.id.evaluation_button);
            //绑定数据
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 查询数据实例化适配器
        MyColourOrderListAdapter infoAdapter = new MyColourOrderListAdapter(mActivity, mMyColourList.get(position).getOrderItems());
        //设置适配器
        holder.goodsInfoList.setAdapter(infoAdapter);
        //订单单号
        String orderSn = mMyColourList.get(position).getSn();
        //订单状态
        String orderState = mMyColourList.get(position).getStatus();
        //创建时间
        long createDate = mMyColourList.get(position).getCreateDate();
        // 初始化数据
        holder.orderNumber.setText(orderSn);

        // The raw status string is mapped to display text by getAfterstate on a new
        // OrderStateUtils instance.
        OrderStateUtils orderStateUtils = new OrderStateUtils();
        holder.orderState.setText(String.valueOf(orderStateUtils.getAfterstate(orderState)));
        // The count is the size of the order's item list, for example 3 items give 共3件商品.
        List<MyColourBean.ResponseBean.ResultListBean.OrderItemsBean> orderItems = mMyColourList.get(position).getOrderItems();
        holder.goodsNumber.setText("共" + (orderItems == null ? 0 : orderItems.size()) + "件商品");
        // The creation time, a long timestamp, is passed as a string for TimestampUtils to format
        // as a date.
        holder.orderTime.setText("下单时间：" + TimestampUtils.stampToDate(String.valueOf(createDate)));
        // position1 is the index inside the nested list and position picks the order, so the
        // tapped goods is item position1 of order position.
        holder.goodsInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {//列表监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                MyColourBean.ResponseBean.ResultListBean.OrderItemsBean orderItemsBean = mMyColourList.get(position).getOrderItems().get(position1);
                intent.putExtra("goodsId", String.valueOf(orderItemsBean.getGoodsId()));
                mActivity.startActivity(intent);
            }
        });
        //查看物流按钮属性设置
        holder.evaluationButton.setOnClickListener(new View.OnClickListener() {

            // The order number is read again from the list at click time, for the order at this
            // row's position.
            @Override
            public void onClick(View v) {
                String mOrderSn = mMyColourList.get(position).getSn();
                Intent intent = new Intent(mActivity, CheckLogisticsActvitiy.class);
                intent.putExtra("orderSn", mOrderSn);
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the six views of an order row.
     */
    class ViewHolder {
        public TextView orderNumber;
        public TextView orderState;

        public TextView goodsNumber;
        public NoScrollListView goodsInfoList;
        public TextView orderTime;
        public RCRelativeLayout evaluationButton;
    }
}
