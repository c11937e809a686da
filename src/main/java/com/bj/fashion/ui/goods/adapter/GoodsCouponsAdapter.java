/*
 * Lists the coupons attached to a goods response and lets the user claim or share each one. A row
 * shows the truncated face value, a name built from the spending threshold, the range message and
 * a validity period from the begin and end timestamps. Claiming needs a logged-in user and refuses
 * coupons marked special; otherwise it posts the coupon id with the login parameters. Sharing
 * requests a share code and shows it in a dialog. setData must supply the list before any row is
 * built.
 */
package com.bj.fashion.ui.goods.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimeUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.CouponData;
import com.bj.fashion.bean.Responses.CouponShareBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.GoodsInfoBean2;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APICouponDecodeShareCodeModelMpl;
import com.bj.fashion.data.remove.APICouponModelImpl;
import com.bj.fashion.data.remove.IAPICouponModel;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.me.activity.CouponInstructionsActivity;
import com.bj.fashion.view.ShareCouponDialog;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class GoodsCouponsAdapter extends BaseAdapter {

    /**
     * Cast from the Activity in the constructor, so only a BaseActivity may be passed; it supplies
     * the progress dialog and the login redirect.
     */
    private final BaseActivity mActivity;
    private final IAPICouponModel iapiCouponModel = new APICouponModelImpl();
    private final APICouponDecodeShareCodeModelMpl mCouponDecodeShareCodeService;
    private List<GoodsInfoBean2.ResponseBean.CouponsBean> mCoupons;

    public GoodsCouponsAdapter(Activity activity) {
        this.mActivity = (BaseActivity) activity;
        mCouponDecodeShareCodeService = new APICouponDecodeShareCodeModelMpl();
    }

    @Override
    public int getCount() {
        // A null or empty coupon list gives zero rows.
        if (mCoupons != null && mCoupons.size() > 0) {
            return mCoupons.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mCoupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position ,View convertView, ViewGroup parent) {
        // A new row is inflated on every call, using the parent for layout parameters without
        // attaching to it; no view holder is used and the listeners are rebound each time.
        convertView = LayoutInflater.from(mActivity).inflate(R.layout.goods_details_coupon_item, parent, false);
        final GoodsInfoBean2.ResponseBean.CouponsBean coupon = mCoupons.get(position);
        TextView couponPrice = convertView.findViewById(R.id.coupon_price);
        TextView endDate = convertView.findViewById(R.id.coupon_deadline);
        // 价格
        String price = String.valueOf((int) coupon.getCouponValue());
        couponPrice.setText(price);

        // name
        TextView couponName = convertView.findViewById(R.id.coupon_name);
        int atLeast = coupon.getAtLeast();
        // A threshold of 0 gives the no-threshold label; otherwise the label reads spend the
        // threshold and save the truncated value, so threshold 100 and value 20.5 give
        // "满100元减20元".
        if (atLeast == 0) {
            couponName.setText("无门槛优惠券");
        } else {
            String description = "满" + atLeast + "元减" + new Double(coupon.getCouponValue()).intValue() + "元";
            couponName.setText(description);
        }
        // 查看说明
        TextView viewInstructions = convertView.findViewById(R.id.view_instructions);
        String description = coupon.getDescription();
        // The instructions link is made visible only when a non-empty description exists;
        // otherwise it keeps the visibility set by the layout.
        if (description != null && description.length() > 0) {
            viewInstructions.setVisibility(View.VISIBLE);
        }

        // 使用范围
        TextView couponRange = convertView.findViewById(R.id.coupon_msg);
        couponRange.setText(coupon.getRangeMsg());

        TextView givaButton = convertView.findViewById(R.id.coupon_share_btn);
        final TextView receiveButton = convertView.findViewById(R.id.immediately_receive_btn);

        // 有效期
        String startTime = TimeUtil.timestamp2Date(String.valueOf(coupon.getBeginDate()), "yyyy.MM.dd");
        String endTime = TimeUtil.timestamp2Date(String.valueOf(coupon.getEndDate()), "yyyy.MM.dd");
        endDate.setText(startTime + "~" + endTime);

        //立即领取
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the button is clicked, not when the row is bound;
                // logged-out users go to the login screen through the activity's auth helper.
                if (PreferenceManager.isLogin()) {
                    if (coupon.isSpecial()) {
                        ToastUtils.show(mActivity, "这是您的专属优惠券,无法跟他人共享哦");
                    } else {
                        receiveCouponService(position);
                    }
                } else {
                    mActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                }
            }
        });

        //给好友
        givaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button does not check login before asking for a share code.
                getCouponEncodeShareCode(position);
            }
        });

        //查看使用说明
        viewInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent couponInstructionsIntent = new Intent(mActivity, CouponInstructionsActivity.class);
                couponInstructionsIntent.putExtra("description", coupon.getDescription());
                mActivity.startActivity(couponInstructionsIntent);
            }
        });
        return convertView;
    }

    /**
     * Sends the coupon id as "couponId" and, on success, opens a ShareCouponDialog with the code
     * from the response; on error it only shows a generic failure toast.
     */
    private void getCouponEncodeShareCode(final int position) {
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("couponId", String.valueOf(mCoupons.get(position).getCouponId()));
        mCouponDecodeShareCodeService.getCouponEncodeShareCode(mActivity, mapUtils.getParameters(),
                new TypeToken<CouponShareBean>() {
                }, new HttpCallBack<CouponShareBean>() {
                    @Override
                    public void businessSuccess(CouponShareBean data) {
                        ShareCouponDialog dialog = new ShareCouponDialog(mActivity);
                        dialog.setShareCode(data.getResponse().getCode());
                        dialog.show();
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        ToastUtils.show(mActivity, "请求失败");
                    }
                });
    }

    private void receiveCouponService(final int position) {
        // The progress dialog is shown before the request and dismissed in both the success and
        // the error callback.
        mActivity.showProgressDialog();
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> parameters = loginIdentification.getLoginThreeElements();
        // The coupon id is added to the map that getLoginThreeElements returns, next to the login
        // parameters.
        parameters.put("couponId", String.valueOf(mCoupons.get(position).getCouponId()));
        TypeToken<CouponData> typeToken = new TypeToken<CouponData>() {
        };
        iapiCouponModel.getCoupon(mActivity, parameters, typeToken, new HttpCallBack<CouponData>() {
            @Override
            public void businessSuccess(CouponData data) {
                ToastUtils.show(mActivity, R.string.coupon_success);
                mActivity.dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, errorBean.getMsg());
            }
        });
    }

    /**
     * Keeps the caller's list by reference and does not redraw; call notifyDataSetChanged
     * afterwards to refresh the rows.
     */
    public void setData(List<GoodsInfoBean2.ResponseBean.CouponsBean> coupons) {
        this.mCoupons = coupons;
    }
}
