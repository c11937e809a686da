/*
 * Shows the goods of an order on its detail screen and gives each row an after-sales button. The
 * button's text and target depend on the row's own orderItemStatus and on the whole order's
 * numeric status, held in mStatus. getView binds the row the way BjOrdersItemListAdapter does,
 * then chooses the button label. It attaches a click listener that follows the same branches to
 * start the after-sales activities from mContext. setData swaps in a new list and status for a
 * refresh.
 */
package com.bj.fashion.ui.order.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.OrderDetailsBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.RefundsGoodsUtils;
import com.bj.fashion.ui.me.activity.AfterServiceActivity2;
import com.bj.fashion.ui.me.activity.ApplyGoodsAfterServiceActivity;
import com.bj.fashion.ui.order.activity.OrderStateDetailsActivity;
import com.bj.fashion.view.RoundedImageView;

import java.util.List;

public class BjOrdersStateListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<OrderDetailsBean2.ResponseBean.OrderInfoBean.GoodsListBean> mGoodsList;
    private int mSize;
    /**
     * Typed as OrderStateDetailsActivity rather than Context; it is used both for image loading
     * and for starting activities.
     */
    private final OrderStateDetailsActivity mContext;
    /**
     * The order-level status, shared by every row; only the values 1, 2, 8 and 9 lead to any
     * action below.
     */
    private int mStatus;

    public BjOrdersStateListAdapter(OrderStateDetailsActivity context, List<OrderDetailsBean2.ResponseBean.OrderInfoBean.GoodsListBean> goodsList, int status) {
        this.mContext = context;
        this.mStatus = status;
        this.mGoodsList = goodsList;
        // The count is cached and only changes through setData.
        mSize = mGoodsList.size();
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public Object getItem(int i) {
        return mGoodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.bj_order_list_item_layout, viewGroup, false);
            viewHolder.mGoods_img = (RoundedImageView) view.findViewById(R.id.goods_img);
            viewHolder.mGoods_name = (TextView) view.findViewById(R.id.goods_name);
            viewHolder.mAttr_info = (TextView) view.findViewById(R.id.attr_info);
            viewHolder.mMomney_logo = (TextView) view.findViewById(R.id.momney_logo);
            viewHolder.mPrice = (TextView) view.findViewById(R.id.price);
            viewHolder.mAttr_quantity = (TextView) view.findViewById(R.id.attr_quantity);
            viewHolder.mReduction_tv = (TextView) view.findViewById(R.id.reduction_tv);
            viewHolder.mGoodsReturnBtn = (Button) view.findViewById(R.id.goods_return_btn);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String thumbnail = mGoodsList.get(position).getThumbnail();
        String image = mGoodsList.get(position).getImage();
        String goodsName = mGoodsList.get(position).getName();
        double quantity = mGoodsList.get(position).getQuantity();
        double price = mGoodsList.get(position).getPrice();
        int reduce = mGoodsList.get(position).getReduce();
        // Only the first specification is shown, as name：value with a full-width colon, so each
        // goods entry needs at least one specification or get(0) throws.
        String specificationName = mGoodsList.get(position).getSpecifications().get(0).getName();
        String specificationValue = mGoodsList.get(position).getSpecifications().get(0).getValue();
        String orderItemStatus = mGoodsList.get(position).getOrderItemStatus();
        int refundsGoodsStatus = mGoodsList.get(position).getRefundsGoodsStatus();
        long orderitemId = mGoodsList.get(position).getOrderitemId();
        // The thumbnail tag acts as a reload key, as in BjOrdersItemListAdapter: a recycled view
        // already showing this thumbnail is not reloaded, even when the full image was the one
        // loaded.
        String imageKey = thumbnail != null ? thumbnail : image;
        if (imageKey != null && !imageKey.equals(viewHolder.mGoods_img.getTag(R.id.goods_img))) {
            if (image != null) {
                GlideImageManager.loadImage(mContext, image, viewHolder.mGoods_img);
            } else {
                GlideImageManager.loadImage(mContext, thumbnail, viewHolder.mGoods_img);
            }
            viewHolder.mGoods_img.setTag(R.id.goods_img, imageKey);
        }
        // Shown only for positive reductions and hidden otherwise, so a recycled row does not keep
        // an earlier label.
        if (reduce > 0) {
            viewHolder.mReduction_tv.setVisibility(View.VISIBLE);
            viewHolder.mReduction_tv.setText("拍下立减" + reduce + "元");
        } else
            viewHolder.mReduction_tv.setVisibility(View.GONE);
        viewHolder.mGoods_name.setText(goodsName);
        viewHolder.mAttr_info.setText(specificationName + "：" + specificationValue);
        // The price goes through NumericalValueUtil here, unlike the plain String.valueOf in
        // BjOrdersItemListAdapter.
        viewHolder.mPrice.setText(NumericalValueUtil.getReservedValue(price));
        viewHolder.mAttr_quantity.setText("X" + quantity);
        // The row status takes priority over the order status. returnGoods and changeGoods show
        // that a return or an exchange was requested, and refundsGoods shows the text
        // RefundsGoodsUtils maps from refundsGoodsStatus. Only normal rows fall back to the order
        // status in showState. equals is called on orderItemStatus, so it must not be null.
        if (orderItemStatus.equals("returnGoods")) {
            viewHolder.mGoodsReturnBtn.setText("已申请退货");
            viewHolder.mGoodsReturnBtn.setVisibility(View.VISIBLE);
        } else if (orderItemStatus.equals("changeGoods")) {
            viewHolder.mGoodsReturnBtn.setText("已申请换货");
            viewHolder.mGoodsReturnBtn.setVisibility(View.VISIBLE);
        } else if (orderItemStatus.equals("refundsGoods")) {
            String status = RefundsGoodsUtils.getRefundsGoodsStatus(refundsGoodsStatus);
            viewHolder.mGoodsReturnBtn.setText(status);
            viewHolder.mGoodsReturnBtn.setVisibility(View.VISIBLE);
        } else if (orderItemStatus.equals("normal")){
            showState(viewHolder, orderItemStatus, mStatus);
        }
        // A new listener is set on every bind, so the captured locals always belong to the row now
        // shown, even on a recycled view.
        viewHolder.mGoodsReturnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderItemStatus.equals("returnGoods")) {
                    Intent intent = new Intent(mContext, AfterServiceActivity2.class);
                    mContext.startActivity(intent);
                } else if (orderItemStatus.equals("changeGoods")) {
                    Intent intent = new Intent(mContext, AfterServiceActivity2.class);
                    mContext.startActivity(intent);
                } else if (orderItemStatus.equals("refundsGoods")) {
                    // Refund rows only display their status; clicking them does nothing.
                    return;
                } else if (orderItemStatus.equals("normal")){
                    // For normal rows, status 1, 2 or 9 opens the apply screen with the thumbnail,
                    // the price as a string, the name, the quantity and the orderitemId. Status 8
                    // opens the after-sales screen with no extras, and any other status does
                    // nothing. The quantity is sent as a double and orderitemId as a long, so the
                    // receiver must read them with those types.
                    switch (mStatus) {
                        case 2:
                        case 1:
                            Intent intent = new Intent(mContext, ApplyGoodsAfterServiceActivity.class);
                            intent.putExtra("image", thumbnail);
                            intent.putExtra("price", String.valueOf(price));
                            intent.putExtra("title", goodsName);
                            intent.putExtra("quantity", quantity);
                            intent.putExtra("orderitemId", orderitemId);
                            mContext.startActivity(intent);
                            break;
                        case 8:
                            Intent intentA = new Intent(mContext, AfterServiceActivity2.class);
                            mContext.startActivity(intentA);
                            break;
                        case 9:
                            Intent intentB = new Intent(mContext, ApplyGoodsAfterServiceActivity.class);
                            intentB.putExtra("image", thumbnail);
                            intentB.putExtra("price", String.valueOf(price));
                            intentB.putExtra("title", goodsName);
                            intentB.putExtra("quantity", quantity);
                            intentB.putExtra("orderitemId", orderitemId);
                            mContext.startActivity(intentB);
                            break;
                    }
                }

            }
        });
        return view;
    }

    /**
     * Replaces the list and status and recomputes the count but does not notify, so the caller
     * must call notifyDataSetChanged for the ListView to redraw.
     */
    public void setData(List<OrderDetailsBean2.ResponseBean.OrderInfoBean.GoodsListBean> goodsList, int status) {
        this.mStatus = status;
        this.mGoodsList = goodsList;
        mSize = mGoodsList.size();
    }

    /**
     * Sets the label only: status 2 and 9 offer a refund request, and status 8 offers an
     * after-sales request. Any other status hides the button. The mStatus parameter shadows the
     * field of the same name.
     */
    private void showState(ViewHolder viewHolder, String orderItemStatus, int mStatus) {
        switch (mStatus) {
            case 2:
                viewHolder.mGoodsReturnBtn.setText("申请退款");
                viewHolder.mGoodsReturnBtn.setVisibility(View.VISIBLE);
                break;
            case 8:
                viewHolder.mGoodsReturnBtn.setText("申请售后");
                viewHolder.mGoodsReturnBtn.setVisibility(View.VISIBLE);
                break;
            case 9:
                viewHolder.mGoodsReturnBtn.setText("申请退款");
                viewHolder.mGoodsReturnBtn.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.mGoodsReturnBtn.setVisibility(View.GONE);
                break;
        }
    }

    class ViewHolder {
        private RoundedImageView mGoods_img;
        private TextView mGoods_name;
        private TextView mAttr_info;
        private TextView mMomney_logo;
        private TextView mPrice;
        private TextView mAttr_quantity;
        private TextView mReduction_tv;
        /**
         * The after-sales button, which only this adapter's rows bind.
         */
        private Button mGoodsReturnBtn;
    }
}
