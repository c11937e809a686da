/*
 * Lists shipments, one row per result entry, each showing the action of its latest tracking trace,
 * the tracking number when present and a nested ListView of that shipment's goods. Tapping the
 * state text, the number, the arrow or any goods row all lead to the same handler: it opens a
 * LogiisticsInfoDialog with the shipment's track, or shows a toast when there is no track. Rows
 * reuse a ViewHolder stored in the view tag, but a new goods adapter and new listeners are
 * attached on every bind.
 */
package com.bj.fashion.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.CheckLogisticsListBean;
import com.bj.fashion.ui.order.activity.CheckLogisticsActvitiy;
import com.bj.fashion.view.LogiisticsInfoDialog;

import java.util.List;

/**
 * 物流信息列表
 */
public class CheckLogisticsListAdapter extends BaseAdapter {
    private final CheckLogisticsActvitiy mActivity;

    private final List<CheckLogisticsListBean.ResponseBean.ResultBean> mTrackingInfo;

    public CheckLogisticsListAdapter(CheckLogisticsActvitiy activity, List<CheckLogisticsListBean.ResponseBean.ResultBean> list) {
        mActivity = activity;
        mTrackingInfo = list;
    }

    @Override
    public int getCount() {
        // A null list is reported as empty, so getItem and getView are never reached with a null
        // list.
        if (mTrackingInfo != null && mTrackingInfo.size() > 0) {
            return mTrackingInfo.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return mTrackingInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and cached in the tag, so recycled rows skip
        // the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.order_check_logistics_item_layout, null);
            holder.logistics_order_state = (TextView) convertView.findViewById(R.id.logistics_order_state);
            holder.order_number = (TextView) convertView.findViewById(R.id.order_number);
            holder.order_number_text = (TextView) convertView.findViewById(R.id.order_number_text);
            holder.check_btn = (ImageView) convertView.findViewById(R.id.check_btn);
            holder.goods_lv = (ListView) convertView.findViewById(R.id.goods_lv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CheckLogisticsListBean.ResponseBean.ResultBean.ShippingTrackBean shippingTrack = mTrackingInfo.get(position).getShippingTrack();
        // State text is cleared first and filled only when a track exists and has at least one trace. The last trace in
        // the list is taken as the current state; with three traces, traces.get(2) is used.
        holder.logistics_order_state.setText("");
        if (shippingTrack != null) {
            List<CheckLogisticsListBean.ResponseBean.ResultBean.ShippingTrackBean.TracesBean> traces = shippingTrack.getTraces();
            if (traces != null && traces.size() > 0) {
                String action = traces.get(traces.size() - 1).getAction();
                holder.logistics_order_state.setText(action);
            }
        }

        /**
         * 获取物流单号
         * 获取商品信息集合（里面详细的显示了商品的详细信息）
         */
        String trackingNo = mTrackingInfo.get(position).getTrackingNo();
        List<CheckLogisticsListBean.ResponseBean.ResultBean.ItemsBean> items = mTrackingInfo.get(position).getItems();
        // Both branches set visibility explicitly, because a recycled row may still be in the
        // state left by a different shipment; the label and the number are always shown or hidden
        // together.
        if (!TextUtils.isEmpty(trackingNo)) {
            holder.order_number.setText(trackingNo);
            holder.order_number.setVisibility(View.VISIBLE);
            holder.order_number_text.setVisibility(View.VISIBLE);
        }else {
            holder.order_number.setVisibility(View.GONE);
            holder.order_number_text.setVisibility(View.GONE);
        }
        // A fresh goods adapter is built on each bind, and the items list is passed straight
        // through. A null items list is valid here, since the goods adapter then reports a count
        // of 0.
        CheckLogisticsGoodsListAdapter goodsListAdapter = new CheckLogisticsGoodsListAdapter(mActivity, items);
        holder.goods_lv.setAdapter(goodsListAdapter);

        /**
         * 监听事件
         */
        //物流状态
        holder.logistics_order_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckLogisticsListBean.ResponseBean.ResultBean.ShippingTrackBean shippingTrack = mTrackingInfo.get(position).getShippingTrack();
                if (shippingTrack != null){
                    // The dialog receives the whole track object for this shipment.
                    new LogiisticsInfoDialog(mActivity, shippingTrack).show(); //显示物流详情弹窗
                }else {
                    ToastUtils.show(mActivity,"暂无物流信息");
                }
            }
        });
        //快递单号
        holder.order_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckLogisticsListBean.ResponseBean.ResultBean.ShippingTrackBean shippingTrack = mTrackingInfo.get(position).getShippingTrack();
                if (shippingTrack != null){
                    new LogiisticsInfoDialog(mActivity, shippingTrack).show(); //显示物流详情弹窗
                }else {
                    ToastUtils.show(mActivity,"暂无物流信息");
                }
            }
        });
        //箭头图标
        holder.check_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckLogisticsListBean.ResponseBean.ResultBean.ShippingTrackBean shippingTrack = mTrackingInfo.get(position).getShippingTrack();
                if (shippingTrack != null){
                    new LogiisticsInfoDialog(mActivity, shippingTrack).show(); //显示物流详情弹窗
                }else {
                    ToastUtils.show(mActivity,"暂无物流信息");
                }
            }
        });
        //商品列表item点击事件
        holder.goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                CheckLogisticsListBean.ResponseBean.ResultBean.ShippingTrackBean shippingTrack = mTrackingInfo.get(position).getShippingTrack();
                if (shippingTrack != null){
                    new LogiisticsInfoDialog(mActivity, shippingTrack).show(); //显示物流详情弹窗
                }else {
                    ToastUtils.show(mActivity,"暂无物流信息");
                }
            }
        });
        return convertView;
    }

    /**
     * Holder cached in each row's tag; its fields map one-to-one to the views in
     * order_check_logistics_item_layout.
     */
    private class ViewHolder {
        TextView logistics_order_state; //物流状态
        TextView order_number; //物流单号
        TextView order_number_text; //物流单号标签
        ImageView check_btn;    //箭头图标
        ListView goods_lv;  //商品列表
    }
}
