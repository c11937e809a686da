/*
 * Lists coupons, with each row showing value, spend threshold, deadline and scope, plus buttons to
 * claim, share or read the instructions. Claiming goes through the injected IAPICouponModel using
 * the login parameters plus couponId, then marks the coupon as claimed locally and redraws.
 * Sharing asks APICouponDecodeShareCodeModelMpl for a share code and shows it in a
 * ShareCouponDialog. The host must be a CouponActivity, because the adapter uses its progress
 * dialog and its auth helper for the login redirect.
 */
package com.bj.fashion.ui.main.adapter;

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
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APICouponDecodeShareCodeModelMpl;
import com.bj.fashion.data.remove.IAPICouponModel;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.CouponActivity;
import com.bj.fashion.ui.me.activity.CouponInstructionsActivity;
import com.bj.fashion.view.ShareCouponDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's list. getCount reads it without a null check, so the
     * constructor must receive a non-null list.
     */
    private List<CouponData.ResponseBean.ListBean> couponList = new ArrayList<>();
    private final CouponActivity mContext;
    private final IAPICouponModel iapiCouponModel;
    private final APICouponDecodeShareCodeModelMpl mCouponDecodeShareCodeService;

    public CouponAdapter(List<CouponData.ResponseBean.ListBean> list, CouponActivity context, IAPICouponModel iapiCouponModel) {
        super();
        this.couponList = list;
        this.mContext = context;
        this.iapiCouponModel = iapiCouponModel;
        mCouponDecodeShareCodeService = new APICouponDecodeShareCodeModelMpl();
    }

    @Override
    public int getCount() {
        return couponList.size();
    }

    @Override
    public Object getItem(int position) {
        return couponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CouponData.ResponseBean.ListBean coupon = couponList.get(position);
        //加载布局
        View coupon_id1 = LayoutInflater.from(mContext).inflate(R.layout.coupon_item_2, parent, false);
        RelativeLayout my_coupon_item = (RelativeLayout) coupon_id1.findViewById(R.id.my_coupon_item);
        //金额
        TextView id_coupon_price = (TextView) coupon_id1.findViewById(R.id.coupon_price);
        id_coupon_price.setText(String.valueOf(coupon.getCouponValue()));

        //优惠券说明入口
        TextView view_instructions = (TextView) coupon_id1.findViewById(R.id.view_instructions);

        //设置规则
        TextView id_coupon_rule = (TextView) coupon_id1.findViewById(R.id.my_coupon_name);
        int atLeast = coupon.getAtLeast();
        // A threshold of 0 means any order qualifies. Otherwise the rule text is built from both
        // numbers: atLeast 100 with value 20 gives 满100元减20元.
        if (atLeast == 0) {
            id_coupon_rule.setText("无门槛优惠券");
        } else {
            id_coupon_rule.setText("满" + atLeast + "元减" + coupon.getCouponValue() + "元");
        }
        //优惠券描述
        String description = coupon.getDescription();
        // The instructions link is made visible only when there is description text; otherwise it
        // keeps the layout's default visibility.
        if (description != null && description.length() > 0) {
            view_instructions.setVisibility(View.VISIBLE);
        }
        //有效期
        TextView id_coupon_date = (TextView) coupon_id1.findViewById(R.id.my_coupon_deadline);
        id_coupon_date.setText(coupon.getDeadline());

        //范围适应
        TextView id_coupon_range = (TextView) coupon_id1.findViewById(R.id.my_coupon_msg);
        id_coupon_range.setText(coupon.getRangeMsg());
        final TextView textReceive = (TextView) coupon_id1.findViewById(R.id.immediately_receive_btn);
        final TextView couponShare = (TextView) coupon_id1.findViewById(R.id.coupon_share_btn);

        // Unclaimed coupons keep the button enabled. Claimed ones disable it and switch to the
        // have_been_receiving_text label, with the same red text color in both states.
        if (!coupon.isReceive()) {
            textReceive.setEnabled(true);
            textReceive.setTextColor(mContext.getResources().getColor(R.color.colorTab_red_enabled));
        } else {
            textReceive.setEnabled(false);
            textReceive.setText(mContext.getResources().getText(R.string.have_been_receiving_text));
            textReceive.setTextColor(mContext.getResources().getColor(R.color.colorTab_red_enabled));
        }

        textReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to the login screen instead of claiming.
                // Special coupons are turned away with a toast before any request is sent.
                if (PreferenceManager.isLogin()) {
                    if (coupon.isSpecial()) {
                        ToastUtils.show(mContext, "这是您的专属优惠券,无法跟他人共享哦");
                        return;
                    }
                    couponCollectionService(coupon);
                } else {
                    mContext.getAuthUtil().skipActivity(BjLoginActivity.class);
                }
            }
        });

        //优惠券分享
        couponShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon id is looked up from this row's position at the moment of the tap.
                getCouponEncodeShareCode(position);
            }
        });

        //优惠券说明
        view_instructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CouponInstructionsActivity.class);
                intent.putExtra("description", coupon.getDescription());
                mContext.startActivity(intent);
            }
        });
        return coupon_id1;
    }

    //优惠券分享码接口
    private void getCouponEncodeShareCode(int position) {
        MapUtils utils = new MapUtils();
        // couponId is sent as a String form of the coupon's id.
        utils.putParameter("couponId", String.valueOf(couponList.get(position).getCouponId()));
        mCouponDecodeShareCodeService.getCouponEncodeShareCode(mContext, utils.getParameters(), new TypeToken<CouponShareBean>() {
        }, new HttpCallBack<CouponShareBean>() {
            @Override
            public void businessSuccess(CouponShareBean data) {
                // The dialog is created only after the server answers, and it carries the code
                // from data.getResponse().getCode().
                ShareCouponDialog shareCouponDialog = new ShareCouponDialog(mContext);
                shareCouponDialog.setShareCode(data.getResponse().getCode());
                shareCouponDialog.show();
            }

            @Override
            public void businessError(ErrorBean error) {
                ToastUtils.show(mContext, error.getMsg());
            }
        });
    }

    //优惠券领取接口
    private void couponCollectionService(final CouponData.ResponseBean.ListBean coupon) {
        // The progress dialog opened here is closed in both the success and the error callback.
        mContext.showProgressDialog();
        // The login parameters from LoginIdentification form the base of the request map, and
        // couponId is added to them.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("couponId", String.valueOf(coupon.getCouponId()));
        iapiCouponModel.getCoupon(mContext, map, new TypeToken<CouponData>() {
        }, new HttpCallBack<CouponData>() {
            @Override
            public void businessSuccess(CouponData data) {
                ToastUtils.show(mContext, R.string.coupon_success);
                // Setting the flag on the shared bean and then calling notifyDataSetChanged makes
                // getView redraw the row with the disabled, claimed button without reloading the
                // list.
                coupon.setReceive(true);
                notifyDataSetChanged();
                mContext.dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean error) {
                mContext.dismissProgressDialog();
                ToastUtils.show(mContext, error.getMsg());
            }
        });
    }
}
