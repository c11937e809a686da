/*
 * Cells of the purchase-request grid: each cell shows the first attached picture, the quantity
 * with its unit, the wanted price range, the state and the date the request was made. The list is
 * fixed at construction and held by reference; the host reads the tapped request from the same
 * list by position.
 */
package com.bj.fashion.ui.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimestampUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.AllPurchaseOrderListBean;
import com.bj.fashion.manager.GlideImageManager;

import java.util.List;

/**
 * Grid adapter whose list is fixed at construction. Rows change only if the host edits that same
 * list and calls notifyDataSetChanged.
 */
public class PurchaseOrderAdapter extends BaseAdapter {
    /**
     * Activity used for inflating cells and for GlideImageManager image loads.
     */
    private final Activity mActivity;
    // 采购单列表
    private final List<AllPurchaseOrderListBean.ResponseBean.ListBean> mPurchaseOrderList;

    /**
     * The list is kept by reference, so getItem hands back the host's own objects. A null list
     * yields an empty grid.
     */
    public PurchaseOrderAdapter(Activity activity, List<AllPurchaseOrderListBean.ResponseBean.ListBean> purchaseOrderList) {
        this.mActivity = activity;
        this.mPurchaseOrderList = purchaseOrderList;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getView is never asked for a row.
        return mPurchaseOrderList == null ? 0 : mPurchaseOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below getCount; the host uses this to map a tap back to its
        // request.
        return mPurchaseOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.purchase_order_grid_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AllPurchaseOrderListBean.ResponseBean.ListBean bean = mPurchaseOrderList.get(position);
        List<String> images = bean.getImages();
        // Only the first picture is shown. With null or empty images the placeholder is set
        // instead.
        if (images != null && images.size() > 0) {
            GlideImageManager.loadImageView(mActivity, images.get(0), holder.mImage);
        } else {
            // The placeholder is needed because a recycled cell would otherwise keep the previous
            // request's picture.
            holder.mImage.setImageResource(R.mipmap.error_image);
        }
        // Example: quantity "100" and unit "件" give "求购数量：100件". A null unit just drops off rather
        // than printing "null".
        holder.mQuantity.setText("求购数量：" + textOf(bean.getQuantity()) + textOf(bean.getUnit()));
        // Example: min null and max "50" trace to "期望价格：¥ - ¥50", because textOf turns the null
        // into an empty string.
        holder.mPrice.setText("期望价格：¥" + textOf(bean.getPurchasePriceMin()) + " - ¥" + textOf(bean.getPurchasePriceMax()));
        holder.mState.setText(getStateText(bean.getStatus()));
        holder.mTime.setText(TimestampUtils.getTimesIntToStr(bean.getCreateDate(), "yyyy-MM-dd"));
        return convertView;
    }

    /**
     * Maps null to "", since Java string concatenation would otherwise print the word "null".
     */
    private static String textOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * 采购单状态：0 进行中，1 已完成，2 已取消；其他状态原样显示
     */
    public static String getStateText(String status) {
        // Switching on a null String throws NullPointerException, so null is handled first and
        // shows as empty text.
        if (status == null) {
            return "";
        }
        // Codes are compared as strings, so a numeric-looking value such as "00" does not match
        // "0" and is shown as it is.
        switch (status) {
            case "0":
                return "进行中";
            case "1":
                return "已完成";
            case "2":
                return "已取消";
            default:
                return status;
        }
    }

    /**
     * Caches the five cell views looked up once when a cell is inflated.
     */
    class ViewHolder {
        ImageView mImage;
        TextView mQuantity;
        TextView mPrice;
        TextView mState;
        TextView mTime;

        ViewHolder(View v) {
            mImage = (ImageView) v.findViewById(R.id.purchase_order_img);
            mQuantity = (TextView) v.findViewById(R.id.purchase_quantity);
            mPrice = (TextView) v.findViewById(R.id.purchase_order_price);
            mState = (TextView) v.findViewById(R.id.purchase_order_state);
            mTime = (TextView) v.findViewById(R.id.purchase_order_time);
        }
    }
}
