/*
 * Builds the logged-in or logged-out member-center page inside MainActivity and routes every tap
 * on it to the matching screen. initView binds the widgets and creates six badge views, and
 * initListener points all clickable views at onClick. getResumeData redraws the header and
 * entrances from the login state held in PreferenceManager. When the user is logged in, it
 * requests order counts, and setOrderUI writes the counts, withdrawable income and points into
 * badges and text. Login and UI-refresh events rerun getResumeData on the main thread, and every
 * other method reads fields that initView assigns, so initView must run first.
 */
package com.bj.fashion.ui.main.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MemberCenterOrderNumberBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIMemberCenterOrderNumberModelMpl;
import com.bj.fashion.event.LoginEvent;
import com.bj.fashion.event.LoginUIEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.login.activity.BjRegisterActivity;
import com.bj.fashion.ui.main.activity.IncomeWithdrawalActivity;
import com.bj.fashion.ui.main.activity.InviteFriendsActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.ShippingAddressActivity;
import com.bj.fashion.ui.main.activity.WithdrawActivity;
import com.bj.fashion.ui.me.activity.AfterServiceActivity2;
import com.bj.fashion.ui.me.activity.FootprintActivity;
import com.bj.fashion.ui.me.activity.IntegralShopActivity;
import com.bj.fashion.ui.me.activity.MyAttentionActivity;
import com.bj.fashion.ui.me.activity.MyCouponActivity;
import com.bj.fashion.ui.me.activity.MyRatingActivity;
import com.bj.fashion.ui.me.activity.MyScoresActivity;
import com.bj.fashion.ui.me.activity.SettingActivity;
import com.bj.fashion.ui.order.activity.OrderdetailsActivity;
import com.bj.fashion.view.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * Serves as the single click listener for every entry on the page; onClick tells the views apart
 * by their resource id.
 */
public class BjMyFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Holds the host activity cast to MainActivity in initView. It supplies loginLaunchActivity,
     * getAuthUtil and setCart, and is the Context for the badges, so the fragment must be hosted
     * by MainActivity or the cast throws ClassCastException.
     */
    private MainActivity iActivity;
    private ImageView mPerson_setting_btn;//设置
    private RoundedImageView mLogin_image;//登陆图像

    private TextView mLogin_name,mMember_name;//登录注册，会员名字
    private LinearLayout mPending_payment_status,mPending_shipment_status,mShipped_status,mAwaiting_evaluate_status,mAll_order_status;//待付款,待发货,已发货,待评价,全部订单

    //mMy_collection_layout-我的收藏;mMy_conpon_layout-我的优惠券;mMy_tracks_layout-我的足迹;mReceiving_address_layout-收货地址,mTeturn_after_sales_layout-退货售后
    private LinearLayout mMy_collection_layout,mMy_conpon_layout,mMy_tracks_layout,mReceiving_address_layout,mTeturn_after_sales_layout;

    private LinearLayout mInvite_friends_layout,mPromotion_revenue_layout;//邀请好友,推广收益
    private RelativeLayout mVipLayout;//vip会员专区
    private TextView mIncomeWithdrawalText,mIncomeWithdrawal, mIncomeWithdrawalImg;//收益提现
    private RelativeLayout mIncomeWithdrawalLayout;//收益提现按钮

    private RelativeLayout mMycores,mRedeemPoints;//积分商城跳转

    /**
     * 角标控制 1 待付款角标 ，2 待发货角标，3 已发货角标，4 待评价角标， 5 足迹，6 优惠卷
     */

    private  QBadgeView mPendingPaymentCountBV,mPendingShipmentCountBV,mShippedCountBV,mPendingReviewCountBV,mFootprintCountBV,mCouponCountBV;

    /**
     * Holds the order tab chosen by the last order-status tap in onClick, which is then sent as
     * the "postion" extra. Because it is static, every instance of this fragment shares it.
     */
    private  static  int mPostion;

    /**
     * Values sent to OrderdetailsActivity in the "postion" extra to pick which order list it opens
     * on.
     */
    private  static final  int ORDER_PAYMENT_PENDING = 1;//待付款
    private  static final  int ORDER_AWAITING_DELIVERY = 2;//待发货
    private  static final  int ORDER_AWAITING_GOODS = 3;//已发货

    /**
     * Points entry shown only when logged in; its click opens MyScoresActivity the same way the
     * my_scores row does.
     */
    private  LinearLayout  mIntegralEntrance;
    /**
     * Shows the point total set by setOrderUI. onClick reads this text back as the "point" extra,
     * so before the first successful response it passes whatever text the layout started with.
     */
    private  TextView   mIntegralNumber;

    /**
     * Takes no arguments and attaches no Bundle; all state comes from preferences and the network
     * after the view exists.
     */
    public static BjMyFragment newInstance() {
        BjMyFragment newInstance = new BjMyFragment();
        return newInstance;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_bj_coming_my_fragment;
    }

    @Override
    protected void initView() {
        // Every later use of iActivity depends on this cast having run, so initView has to come
        // before initListener and getResumeData.
        iActivity = (MainActivity) mActivity;
        mPerson_setting_btn = (ImageView) rootView.findViewById(R.id.person_setting_btn);//设置
        mLogin_image = (RoundedImageView) rootView.findViewById(R.id.login_image);//登陆图像
        mLogin_name = (TextView) rootView.findViewById(R.id.login_name);//登录注册
        mMember_name = (TextView) rootView.findViewById(R.id.member_name);//会员昵称

        mPending_payment_status = (LinearLayout) rootView.findViewById(R.id.pending_payment_status);//待付款
        mPending_shipment_status = (LinearLayout) rootView.findViewById(R.id.pending_shipment_status);//待发货
        mShipped_status = (LinearLayout) rootView.findViewById(R.id.shipped_status);//已发货
        mAwaiting_evaluate_status = (LinearLayout) rootView.findViewById(R.id.awaiting_evaluate_status);//待评价
        mAll_order_status = (LinearLayout) rootView.findViewById(R.id.all_order_status);//全部订单
        mMy_collection_layout = (LinearLayout) rootView.findViewById(R.id.my_collection_layout);//我的收藏
        mMy_conpon_layout = (LinearLayout) rootView.findViewById(R.id.my_conpon_layout);//我的优惠券
        mMy_tracks_layout = (LinearLayout) rootView.findViewById(R.id.my_tracks_layout);//我的足迹
        mReceiving_address_layout = (LinearLayout) rootView.findViewById(R.id.receiving_address_layout);//收货地址
        mTeturn_after_sales_layout = (LinearLayout) rootView.findViewById(R.id.teturn_after_sales_layout);//退货/售后
        mInvite_friends_layout = (LinearLayout) rootView.findViewById(R.id.invite_friends_layout);//邀请好友
        mPromotion_revenue_layout = (LinearLayout) rootView.findViewById(R.id.promotion_revenue_layout);//推广收益
        mVipLayout = (RelativeLayout) rootView.findViewById(R.id.vip_layout);//vip
        mIncomeWithdrawalText = (TextView) rootView.findViewById(R.id.income_withdrawal_text);//收益提现文字按钮
        mIncomeWithdrawal = (TextView) rootView.findViewById(R.id.income_withdrawal);//收益提现nummber
        mIncomeWithdrawalImg = (TextView) rootView.findViewById(R.id.income_withdrawal_img);//收益箭头
        mIncomeWithdrawalLayout = (RelativeLayout) rootView.findViewById(R.id.income_withdrawal_layout);//收益提现按钮

        // my_scores and redeem_points both open points screens; only my_scores passes the current
        // point text.
        mMycores =(RelativeLayout) rootView.findViewById(R.id.my_scores);
        mRedeemPoints =(RelativeLayout) rootView.findViewById(R.id.redeem_points);

        mIntegralEntrance = (LinearLayout) rootView.findViewById(R.id.integral_entrance);//积分入口
        mIntegralNumber = (TextView) rootView.findViewById(R.id.integral_number);


        //角标
        mPendingPaymentCountBV = new QBadgeView(iActivity);
        // The badges exist from here on but are attached to nothing. setOrderUI binds each one to
        // its entry, and hide() on an unbound badge only affects the badge itself.
        mPendingShipmentCountBV = new QBadgeView(iActivity);
        mShippedCountBV =  new QBadgeView(iActivity);
        mPendingReviewCountBV = new QBadgeView(iActivity);
        mFootprintCountBV =  new QBadgeView(iActivity);
        mCouponCountBV =  new QBadgeView(iActivity);
    }

    /**
     * Sets the dialog library's static DialogSettings each time the view is created. These are
     * global, so they apply to every dialog in the app, including the login/register BottomMenu in
     * loginAndRegiter.
     */
    @Override
    protected void getViewCreatedData() {
        /**
         * 基础弹出框的样式设置
         */
        DialogSettings.init();
        DialogSettings.DEBUGMODE = true;
        DialogSettings.isUseBlur = true;
        DialogSettings.autoShowInputKeyboard = true;
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
    }


    /**
     * 获取订单数
     */
    private void getOrderNumbers(){

        // The login parameters stored by LoginIdentification go as the request parameters, so the
        // server returns counts for the current account.
        Map<String, String>  loginThreeElements = new LoginIdentification().getLoginThreeElements();
        // The TypeToken tells the model how to parse the response into
        // MemberCenterOrderNumberBean. On success the bean goes to setOrderUI; businessError is
        // empty, so on failure the badges and texts keep whatever they showed before.
        new APIMemberCenterOrderNumberModelMpl().getOrderNumber(iActivity, loginThreeElements, new TypeToken<MemberCenterOrderNumberBean>() {
        }, new HttpCallBack<MemberCenterOrderNumberBean>() {
            @Override
            public void businessSuccess(MemberCenterOrderNumberBean bean) {
                setOrderUI(bean);
            }

            @Override
            public void businessError(ErrorBean bean) {

            }
        });
    }

    //更新数量
    private void setOrderUI(MemberCenterOrderNumberBean bean){
        // A missing badge object hides all six badges and shows the income as "0.00". The points
        // text is left as it was, and getResponse() itself must not be null.
        if (bean.getResponse().getBadge() == null){
            mPendingPaymentCountBV.hide(true);
            mPendingShipmentCountBV.hide(true);
            mShippedCountBV.hide(true);
            mPendingReviewCountBV.hide(true);
            mFootprintCountBV.hide(true);
            mCouponCountBV.hide(true);

            mIncomeWithdrawal.setText("0.00");
        }else{
            // Copies every count out of the badge object first; footprints come from
            // getBrowseCount and the income from getEnableWithdraw as a double.
            int PendingPaymentCount = bean.getResponse().getBadge().getPendingPaymentCount();
            int PendingShipmentCount = bean.getResponse().getBadge().getPendingShipmentCount();
            int ShippedCount = bean.getResponse().getBadge().getShippedCount();
            int PendingReviewCount = bean.getResponse().getBadge().getPendingReviewCount();
            int FootprintCount = bean.getResponse().getBadge().getBrowseCount();
            int CouponCount = bean.getResponse().getBadge().getCouponCount();
            double IncomeWithdrawal = bean.getResponse().getBadge().getEnableWithdraw();
            int point = bean.getResponse().getBadge().getPoints();

            // The income is formatted by NumericalValueUtil.getReservedValue, while the null
            // branch above writes its "0.00" text directly.
            mIncomeWithdrawal.setText(NumericalValueUtil.getReservedValue(IncomeWithdrawal));

            // These lookups use the same rootView and ids as initView, so they return the same
            // views that are already stored in the fields.
            mPending_payment_status = (LinearLayout) rootView.findViewById(R.id.pending_payment_status);//待付款
            mPending_shipment_status = (LinearLayout) rootView.findViewById(R.id.pending_shipment_status);//待发货
            mShipped_status = (LinearLayout) rootView.findViewById(R.id.shipped_status);//已发货
            mAwaiting_evaluate_status = (LinearLayout) rootView.findViewById(R.id.awaiting_evaluate_status);//待评价
            mAll_order_status = (LinearLayout) rootView.findViewById(R.id.all_order_status);//全部订单
            mMy_collection_layout = (LinearLayout) rootView.findViewById(R.id.my_collection_layout);//我的收藏
            mMy_tracks_layout = (LinearLayout) rootView.findViewById(R.id.my_tracks_layout);//我的足迹

            // Points are shown as a plain integer. Each badge below then gets its count, the
            // shared badge_number_shape background and reddish text, and is bound to its entry at
            // the top-end corner. The four order entries use offset (15, 7) and footprint and
            // coupon use (30, 0), all in dp because the flag is true.
            mIntegralNumber.setText(String.valueOf(point));
            //待付款
            mPendingPaymentCountBV.setBadgeNumber(PendingPaymentCount) .setBadgeBackground(iActivity.getResources().getDrawable(R.drawable.badge_number_shape)).setBadgeTextColor(getResources().getColor(R.color.reddish)).bindTarget(mPending_payment_status).setBadgeGravity(Gravity.END|Gravity.TOP).setGravityOffset(15, 7, true).setBadgeTextSize(10, true);
            //待发货
            mPendingShipmentCountBV.setBadgeNumber(PendingShipmentCount) .setBadgeBackground(iActivity.getResources().getDrawable(R.drawable.badge_number_shape)).setBadgeTextColor(getResources().getColor(R.color.reddish)).bindTarget(mPending_shipment_status).setBadgeGravity(Gravity.END|Gravity.TOP).setGravityOffset(15, 7, true).setBadgeTextSize(10, true);
            //已发货
            mShippedCountBV.setBadgeNumber(ShippedCount) .setBadgeBackground(iActivity.getResources().getDrawable(R.drawable.badge_number_shape)).setBadgeTextColor(getResources().getColor(R.color.reddish)).bindTarget(mShipped_status).setBadgeGravity(Gravity.END|Gravity.TOP).setGravityOffset(15, 7, true).setBadgeTextSize(10, true);
            //待评价
            mPendingReviewCountBV.setBadgeNumber(PendingReviewCount) .setBadgeBackground(iActivity.getResources().getDrawable(R.drawable.badge_number_shape)).setBadgeTextColor(getResources().getColor(R.color.reddish)).bindTarget(mAwaiting_evaluate_status).setBadgeGravity(Gravity.END|Gravity.TOP).setGravityOffset(15, 7, true).setBadgeTextSize(10, true);
            //我的足迹
            mFootprintCountBV.setBadgeNumber(FootprintCount) .setBadgeBackground(iActivity.getResources().getDrawable(R.drawable.badge_number_shape)).setBadgeTextColor(getResources().getColor(R.color.reddish)).bindTarget(mMy_tracks_layout).setBadgeGravity(Gravity.END|Gravity.TOP).setGravityOffset(30, 0, true).setBadgeTextSize(10, true);
            //优惠券
            mCouponCountBV.setBadgeNumber(CouponCount) .setBadgeBackground(iActivity.getResources().getDrawable(R.drawable.badge_number_shape)).setBadgeTextColor(getResources().getColor(R.color.reddish)).bindTarget(mMy_conpon_layout).setBadgeGravity(Gravity.END|Gravity.TOP).setGravityOffset(30, 0, true).setBadgeTextSize(10, true);
        }
    }



    /**
     * 根据登录状态刷新个人中心界面
     */
    @Override
    protected void getResumeData() {
        // Both values are read once per refresh. memberLogo must not be null, because length() is
        // called on it whenever the user is logged in.
        Boolean login = PreferenceManager.isLogin();
        String memberLogo = PreferenceManager.getMemberLogo();
        // Logged in: shows the avatar, the name and the points and VIP areas, and hides the login
        // prompt.
        if (login) { //显示会员头像
            // An empty logo string means no uploaded avatar, so the bundled default bitmap is
            // drawn instead of loading a URL.
            if (memberLogo.length() == 0) { //默认头像
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.user_default_avatar);
                mLogin_image.setImageBitmap((bitmapDrawable).getBitmap());
            } else { // 会员头像
                // Glide loads the avatar URL into the rounded image using the activity as its
                // context.
                GlideImageManager.loadImageView(iActivity, memberLogo, mLogin_image);
            }
            mLogin_name.setVisibility(View.GONE);

            String nickName = PreferenceManager.getNickName();//昵称
            // The name falls back to the stored phone number when the nickname is null or empty.
            // For example, an empty nickname with phone "138..." shows the phone.
            if (nickName != null && nickName.length() > 0){
                mMember_name.setText(nickName);
            }else{
                String phoneNumber = PreferenceManager.getPhoneNumber();//手机号
                mMember_name.setText(phoneNumber);
            }

            mIntegralEntrance.setVisibility(View.VISIBLE);//显示积分入口
            mVipLayout.setVisibility(View.VISIBLE);
            mMember_name.setVisibility(View.VISIBLE);
            mIncomeWithdrawalText.setVisibility(View.VISIBLE);
            mIncomeWithdrawalImg.setVisibility(View.VISIBLE);
            // The withdrawal layout is set to GONE in both branches, so getResumeData never shows
            // it.
            mIncomeWithdrawalLayout.setVisibility(View.GONE);
        } else {
            // Logged out: shows a grey default avatar and the login prompt, and hides the name,
            // VIP, points and income areas.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.user_default_avatar_grey);
            mLogin_image.setImageBitmap((bitmapDrawable).getBitmap());
            mLogin_name.setVisibility(View.VISIBLE);
            mVipLayout.setVisibility(View.GONE);

            mIntegralEntrance.setVisibility(View.GONE);//隐藏积分入口线

            mMember_name.setVisibility(View.GONE);
            mIncomeWithdrawalText.setVisibility(View.GONE);
            mIncomeWithdrawalImg.setVisibility(View.GONE);
            mIncomeWithdrawalLayout.setVisibility(View.GONE);

            // Clears the cart badge on MainActivity, since there is no account to count a cart
            // for.
            iActivity.setCart(0, false);//隐藏角标
        }
        // Reads the login flag again instead of reusing login. Counts are requested only for a
        // logged-in user; otherwise the badges are hidden so counts from an earlier session do not
        // stay on screen after logout.
        if (PreferenceManager.isLogin()){
            getOrderNumbers();
        }else{
            mPendingPaymentCountBV.hide(true);
            mPendingShipmentCountBV.hide(true);
            mShippedCountBV.hide(true);
            mPendingReviewCountBV.hide(true);
            mFootprintCountBV.hide(true);
            mCouponCountBV.hide(true);
        }
    }

    @Override
    protected void initListener() {
        // Every clickable view shares this fragment as its listener, so adding an entry means
        // registering it here and adding its id to onClick.
        mLogin_image.setOnClickListener(this);
        mLogin_name.setOnClickListener(this);
        mPerson_setting_btn.setOnClickListener(this);
        mMember_name.setOnClickListener(this);

        mPending_payment_status.setOnClickListener(this);
        mPending_shipment_status.setOnClickListener(this);
        mShipped_status.setOnClickListener(this);
        mAwaiting_evaluate_status.setOnClickListener(this);
        mAll_order_status.setOnClickListener(this);
        mMy_collection_layout.setOnClickListener(this);
        mMy_conpon_layout.setOnClickListener(this);
        mMy_tracks_layout.setOnClickListener(this);
        mReceiving_address_layout.setOnClickListener(this);
        mTeturn_after_sales_layout.setOnClickListener(this);

        // income_withdrawal_text has no case in onClick, so a tap on it falls through to default
        // and does nothing.
        mIncomeWithdrawalText.setOnClickListener(this);

        mInvite_friends_layout.setOnClickListener(this);
        mPromotion_revenue_layout.setOnClickListener(this);
        mIncomeWithdrawalLayout.setOnClickListener(this);

        mMycores.setOnClickListener(this);
        mRedeemPoints.setOnClickListener(this);

        mIntegralEntrance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; ids without a case reach default and are ignored.
        switch (v.getId()) {
            // Settings opens directly, with no login check.
            case R.id.person_setting_btn://设置
                Intent intent = new Intent(iActivity, SettingActivity.class);
                iActivity.startActivity(intent);
                break;
            // The avatar, login prompt and member name all share one handler, which behaves
            // differently depending on the login state.
            case R.id.login_image://登陆与注册
                loginAndRegiter();
                break;
            case R.id.login_name://登陆与注册
                loginAndRegiter();
                break;
            case R.id.member_name://登陆与注册
                loginAndRegiter();
                break;
            // Records the tab before the login check, so mPostion changes even when the user is
            // sent to login instead. A logged-out user goes to BjLoginActivity through
            // MainActivity's AuthUtil.
            case R.id.pending_payment_status://待付款
                mPostion=ORDER_PAYMENT_PENDING;
                if (PreferenceManager.isLogin()) {
                    intent = new Intent(iActivity,OrderdetailsActivity.class);
                    intent.putExtra("postion", mPostion);
                    startActivity(intent);
                } else {
                    iActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                }
                break;

            // Same flow as pending payment, with ORDER_AWAITING_DELIVERY as the tab.
            case R.id.pending_shipment_status://待发货
                mPostion=ORDER_AWAITING_DELIVERY;
                if (PreferenceManager.isLogin()) {
                    intent = new Intent(iActivity,OrderdetailsActivity.class);
                    intent.putExtra("postion", mPostion);
                    startActivity(intent);
                } else {
                    iActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                }
                break;

            // Same flow again, with ORDER_AWAITING_GOODS as the tab.
            case R.id.shipped_status://已发货
                mPostion=ORDER_AWAITING_GOODS;
                if (PreferenceManager.isLogin()) {
                    intent = new Intent(iActivity,OrderdetailsActivity.class);
                    intent.putExtra("postion", mPostion);
                    startActivity(intent);
                } else {
                    iActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                }
                break;

            // Reviews open MyRatingActivity at tab 0 rather than an order tab, and mPostion is
            // left unchanged here.
            case R.id.awaiting_evaluate_status://待评价
                if (PreferenceManager.isLogin()) {
                    intent = new Intent(iActivity,MyRatingActivity.class);
                    intent.putExtra("postion", 0);
                    startActivity(intent);
                } else {
                    iActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                }
                break;

            // From here on the entries delegate to MainActivity.loginLaunchActivity instead of
            // checking isLogin in this fragment.
            case R.id.all_order_status://全部订单
                iActivity.loginLaunchActivity(OrderdetailsActivity.class);
                break;
            case R.id.my_collection_layout://我的收藏
                iActivity.loginLaunchActivity(MyAttentionActivity.class);
                break;
            case R.id.my_conpon_layout://我的优惠券
                iActivity.loginLaunchActivity(MyCouponActivity.class);
                break;
            case R.id.my_tracks_layout://我的足迹
                iActivity.loginLaunchActivity(FootprintActivity.class);
                break;
            case R.id.receiving_address_layout://收货地址
                iActivity.loginLaunchActivity( ShippingAddressActivity.class);
                break;
            case R.id.teturn_after_sales_layout://退货售后
                iActivity.loginLaunchActivity(  AfterServiceActivity2.class);
                break;
            case R.id.invite_friends_layout://邀请好友
                iActivity.loginLaunchActivity(InviteFriendsActivity.class);
                break;
            case R.id.promotion_revenue_layout://推广收益
                iActivity.loginLaunchActivity(IncomeWithdrawalActivity.class);
                break;
            case R.id.income_withdrawal_layout://立即提现
                iActivity.loginLaunchActivity(WithdrawActivity.class);
                break;

            // Passes the points currently on screen as the "point" string extra. integral_entrance
            // below does exactly the same thing.
            case R.id.my_scores:
                Bundle mBundle = new Bundle();
                mBundle.putString("point",mIntegralNumber.getText().toString());
                iActivity.loginLaunchActivity(MyScoresActivity.class,mBundle);
                break;
            //已登录-积分
            case R.id.integral_entrance:
                mBundle = new Bundle();
                mBundle.putString("point",mIntegralNumber.getText().toString());
                iActivity.loginLaunchActivity(MyScoresActivity.class,mBundle);
                break;

            // The points shop opens through launchActivity, with no login check in this fragment.
            case R.id.redeem_points:
                launchActivity(IntegralShopActivity.class);
                break;
                default:
                break;
        }
    }

    /**
     * Logged in: goes to settings. Logged out: shows a bottom menu where index 0 opens login and
     * index 1 opens registration.
     */
    private void loginAndRegiter() {
        boolean login = PreferenceManager.isLogin();
        if (login) {
            iActivity.loginLaunchActivity(SettingActivity.class);
        } else {
            BottomMenu.build(iActivity)
                    .setStyle(DialogSettings.STYLE.STYLE_IOS);
            // The option order must match the switch below: index 0 is login and index 1 is
            // register.
            BottomMenu.show(iActivity, new String[]{"登录", "注册"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    switch (index) {
                        case 0:
                            iActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                            break;
                        case 1:
                            // The animation is applied right after launching, because
                            // overridePendingTransition only affects the transition that was just
                            // started.
                            launchActivity(BjRegisterActivity.class);
                            activityOpenAnimation();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }
    /**
     * activity 打开动画
     */
    public void activityOpenAnimation() {
        // Brings the new screen in from the bottom; an exit resource of 0 means the current screen
        // gets no exit animation.
        mActivity.overridePendingTransition(R.anim.activity_bottom_in, 0);
    }

    @Override
    protected boolean subscribeEvent() {
        // Always true; the @Subscribe handlers below rely on this fragment being subscribed to
        // events.
        return true;
    }

    /**
     * 登录事件后刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLoginEvent(LoginEvent event) {
        getResumeData();
    }

    /**
     * 刷新Ui
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshUI(LoginUIEvent event) {
        getResumeData();
    }

    /**
     * The pause, resume and destroy-view hooks do no work; refreshing is done in getResumeData and
     * the event handlers.
     */
    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }
    /**
     * The content, error and empty state hooks are left empty; this page changes only individual
     * views.
     */
    @Override
    protected void showContent() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void showEmpty() {

    }
}
