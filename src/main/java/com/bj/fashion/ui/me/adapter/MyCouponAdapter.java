/*
 * Shows the user's coupons for one state: not used, used or expired. The state is fixed at
 * construction and styles every row, rather than each coupon's own data. Each row shows the
 * coupon's value, a name built from its minimum spend, its range text and its deadline. An
 * instructions link opens CouponInstructionsActivity with the coupon's description. The share
 * button either refuses special coupons with a toast or asks the server for a share code and shows
 * it in a ShareCouponDialog. setCouponList swaps the list and addItemData appends to it; neither
 * redraws, so callers must follow them with notifyDataSetChanged.
 */
package com.bj.fashion.ui.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.CouponData;
import com.bj.fashion.bean.Responses.CouponShareBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.remove.APICouponDecodeShareCodeModelMpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.me.activity.CouponInstructionsActivity;
import com.bj.fashion.view.ShareCouponDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends BaseAdapter {
    /**
     * The empty list is replaced in the constructor by the caller's list, so addItemData later
     * appends into that same caller-owned list.
     */
    private List<CouponData.ResponseBean.ListBean> couponList = new ArrayList<>();
    private final Activity mActivity;
    private final APICouponDecodeShareCodeModelMpl mCouponDecodeShareCodeService;
    /**
     * Chooses the colour scheme and share-area visibility for every row. It is neither private nor
     * final, so code in the same package can change it.
     */
    CouponData.ResponseBean.State couponState;
    /**
     * Row count taken once at construction; it is not updated by addItemData or setCouponList.
     */
    private final int mSize;

    public MyCouponAdapter(List<CouponData.ResponseBean.ListBean> couponList, Activity activity, CouponData.ResponseBean.State couponState) {
        this.couponList = couponList;
        this.mActivity = activity;
        mCouponDecodeShareCodeService = new APICouponDecodeShareCodeModelMpl();
        this.couponState = couponState;
        // The list's size is read right away, so the list passed to the constructor must be
        // non-null.
        mSize = couponList.size();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        return couponList == null || couponList.size() <= 0 ? 0 : couponList.size();
    }

    @Override
    public Object getItem(int i) {
        return couponList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The coupon and position are held in finals so the click listeners created below act on
        // this row's item.
        final CouponData.ResponseBean.ListBean coupon = couponList.get(i);
        final int position = i;
        // A new row is inflated on every call, using the parent only for layout parameters and
        // without attaching to it; the passed-in view is not reused.
        view = LayoutInflater.from(mActivity).inflate(R.layout.my_coupon_item_2, viewGroup, false);
        RelativeLayout couponItem = (RelativeLayout) view.findViewById(R.id.my_coupon_item);
        TextView moneyLogo = (TextView) view.findViewById(R.id.money_logo);
        TextView couponPrice = (TextView) view.findViewById(R.id.coupon_price);
        couponPrice.setText(String.valueOf(coupon.getCouponValue()));
        TextView viewInstructions = (TextView) view.findViewById(R.id.view_instructions);
        TextView couponName = (TextView) view.findViewById(R.id.my_coupon_name);

        int atLeast = coupon.getAtLeast();
        // Example: atLeast 0 gives the no-threshold coupon name; atLeast 100 with a value of 20
        // gives 满100元减20元, meaning spend 100 yuan, get 20 off.
        if (atLeast == 0) {
            couponName.setText("无门槛优惠券");

        } else {
            couponName.setText("满" + atLeast + "元减" + coupon.getCouponValue() + "元");
        }
        String description = coupon.getDescription();
        // The instructions link is made visible only when a non-empty description exists;
        // otherwise it keeps the visibility the layout gives it.
        if (description != null && description.length() > 0){
            viewInstructions.setVisibility(View.VISIBLE);
        }
        TextView couponMsg = (TextView) view.findViewById(R.id.my_coupon_msg);
        couponMsg.setText(coupon.getRangeMsg());
        TextView couponDeadline = (TextView) view.findViewById(R.id.my_coupon_deadline);
        couponDeadline.setText(coupon.getDeadline());
        RelativeLayout couponShareLayout = (RelativeLayout) view.findViewById(R.id.coupon_share_layout);
        View line = view.findViewById(R.id.line);
        TextView shareText = (TextView) view.findViewById(R.id.share_text);
        TextView couponShareButton = (TextView) view.findViewById(R.id.coupon_share_btn);
        // The constant is on the left, so a null state matches no branch and the row keeps its
        // layout colours. Not used gets red text and grey details, and leaves the share area's
        // visibility as the layout sets it. Used gets white text and shows the share area. Expired
        // gets white text on a different background and hides the share area.
        if (CouponData.ResponseBean.State.notUsed.equals(couponState)) {
            couponItem.setBackground(mActivity.getResources().getDrawable(R.drawable.my_coupon_background_shape1));
            moneyLogo.setTextColor(mActivity.getResources().getColor(R.color.colorTab_red_enabled));
            couponPrice.setTextColor(mActivity.getResources().getColor(R.color.colorTab_red_enabled));
            couponName.setTextColor(mActivity.getResources().getColor(R.color.colorTab_red_enabled));
            couponMsg.setTextColor(mActivity.getResources().getColor(R.color.gray3));
            couponDeadline.setTextColor(mActivity.getResources().getColor(R.color.gray3));
            viewInstructions.setTextColor(mActivity.getResources().getColor(R.color.colorTab_red_enabled));
            line.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_dash_line1));
            shareText.setTextColor(mActivity.getResources().getColor(R.color.colorTab_red_enabled));
            couponShareButton.setTextColor(mActivity.getResources().getColor(R.color.colorTab_red_enabled));
            couponShareButton.setBackground(mActivity.getResources().getDrawable(R.drawable.coupon_share_background_shape1));
        } else if (CouponData.ResponseBean.State.isUsed.equals(couponState)) {
            couponItem.setBackground(mActivity.getResources().getDrawable(R.drawable.my_coupon_background_shape1));
            moneyLogo.setTextColor(mActivity.getResources().getColor(R.color.white));
            couponPrice.setTextColor(mActivity.getResources().getColor(R.color.white));
            couponName.setTextColor(mActivity.getResources().getColor(R.color.white));
            couponMsg.setTextColor(mActivity.getResources().getColor(R.color.white));
            couponDeadline.setTextColor(mActivity.getResources().getColor(R.color.white));
            viewInstructions.setTextColor(mActivity.getResources().getColor(R.color.white));
            line.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_dash_line2));
            shareText.setTextColor(mActivity.getResources().getColor(R.color.white));
            couponShareButton.setTextColor(mActivity.getResources().getColor(R.color.white));
            couponShareButton.setBackground(mActivity.getResources().getDrawable(R.drawable.coupon_share_background_shape2));
            couponShareLayout.setVisibility(View.VISIBLE);
            line.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_dash_line2));
            shareText.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else if (CouponData.ResponseBean.State.isExpired.equals(couponState)) {
            couponItem.setBackground(mActivity.getResources().getDrawable(R.drawable.my_coupon_background_shape2));
            moneyLogo.setTextColor(mActivity.getResources().getColor(R.color.white));
            couponPrice.setTextColor(mActivity.getResources().getColor(R.color.white));
            couponName.setTextColor(mActivity.getResources().getColor(R.color.white));
            couponMsg.setTextColor(mActivity.getResources().getColor(R.color.white));
            couponDeadline.setTextColor(mActivity.getResources().getColor(R.color.white));
            viewInstructions.setTextColor(mActivity.getResources().getColor(R.color.white));
            line.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_dash_line2));
            shareText.setTextColor(mActivity.getResources().getColor(R.color.white));
            couponShareButton.setTextColor(mActivity.getResources().getColor(R.color.white));
            couponShareButton.setBackground(mActivity.getResources().getDrawable(R.drawable.coupon_share_background_shape2));
            couponShareLayout.setVisibility(View.GONE);
        }
        // Only the first row has its top margin set equal to its bottom margin. For example, a
        // bottom margin of 10 gives a top margin of 10, so the first coupon has the same gap above
        // it as the gap between coupons.
        if (i == 0) {
            RelativeLayout listView_item = (RelativeLayout) view.findViewById(R.id.my_coupon_item);
            //设置listview第一条头部的间隙
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView_item.getLayoutParams();
            layoutParams.topMargin = layoutParams.bottomMargin;
            listView_item.setLayoutParams(layoutParams);
        }

        viewInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, CouponInstructionsActivity.class);
                // The description travels in the intent under the "description" extra.
                intent.putExtra("description",coupon.getDescription());
                mActivity.startActivity(intent);

            }
        });

        couponShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Special coupons are refused on the device with a toast saying the coupon is
                // exclusive and cannot be shared; only other coupons reach the server.
                if(coupon.isSpecial()){
                    ToastUtils.show(mActivity, "这是您的专属优惠券,无法跟他人共享哦");
                }else{
                    getCouponEncodeShareCode(position);
                }

            }
        });

        return view;
    }

    /**
     * 获取优惠券共享码
     */
    private void getCouponEncodeShareCode(final int position) {
        // Sends only the couponId. Each success creates a new dialog showing the returned code,
        // and each error shows the server's message as a toast.
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("couponId", String.valueOf(couponList.get(position).getCouponId()));
        mCouponDecodeShareCodeService.getCouponEncodeShareCode(mActivity, mapUtils.getParameters(), new TypeToken<CouponShareBean>() {
        }, new HttpCallBack<CouponShareBean>() {
            @Override
            public void businessSuccess(CouponShareBean data) {
                ShareCouponDialog shareCouponDialog = new ShareCouponDialog(mActivity);
                shareCouponDialog.setShareCode(data.getResponse().getCode());
                shareCouponDialog.show();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                ToastUtils.show(mActivity, errorBean.getMsg());
            }
        });
    }

    public void addItemData(List<CouponData.ResponseBean.ListBean> data) {
        // Appends to the current list without redrawing; the new rows appear after the caller
        // calls notifyDataSetChanged.
        couponList.addAll(data);
    }

    public void setCouponList(List<CouponData.ResponseBean.ListBean> couponList) {
        // Replaces the list reference only; mSize and the displayed rows stay unchanged until
        // notifyDataSetChanged.
        this.couponList = couponList;
    }
}
