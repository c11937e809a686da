/*
 * Runs the checkout screen for an order. It reads the "json" and "state" extras and asks the
 * server for a settlement preview, by one of two paths: the cart path ("cart") or the single-item
 * path ("goodsColorChoices"). It then loads the first page of shipping addresses and fills in the
 * goods, amounts, coupons and points. Coupon picks, delivery-mode changes and address picks come
 * back as bus events; the first two re-run the price calculation through couponsSerivce, which
 * dispatches on mState. mCartSubmitOrdersData is the shared state that every later step reads, so
 * it must be loaded first. Submitting serializes a SubmitOrderJsonBean with Gson and then opens
 * the payment screen or a no-payment success dialog.
 */
package com.bj.fashion.ui.cart.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.Logs;
import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.StatusbarColorUtils;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.LocalBean.SubmitOrderJsonBean;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.AmountPayableBean3;
import com.bj.fashion.bean.Responses.CartSubmitOrdersBean;
import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.SelectedCouponBean;
import com.bj.fashion.bean.Responses.SelfpickListBean;
import com.bj.fashion.bean.Responses.ShippingAddressBean;
import com.bj.fashion.bean.Responses.SubmitBean;
import com.bj.fashion.bean.Responses.SubmitBean2;
import com.bj.fashion.bean.Responses.TheirDeliveryBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIOrderBusinessModelmpl;
import com.bj.fashion.data.remove.APIShippingAddressModelmpl;
import com.bj.fashion.event.AddressReturnEvent;
import com.bj.fashion.event.CartAllCouponsEvent;
import com.bj.fashion.event.UpdateDistributionAddressEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.cart.adapters.CartSubmitOrderGoodsListAdapter;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.me.activity.SubmitOrderAddressActivity;
import com.bj.fashion.ui.order.activity.BjOrderPayActivity;
import com.bj.fashion.ui.order.activity.OrderStateDetailsActivity;
import com.bj.fashion.view.MultipleStatusView;
import com.bj.fashion.view.NoScrollListView;
import com.bj.fashion.view.PaySucceeDialog;
import com.bj.fashion.view.popmenu.CartTakePhotoPopWin;
import com.bj.fashion.view.textDecorator.TextDecorator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the back, address, coupon and submit views. It also serves as
 * the AlertView item listener for the no-address warning.
 */
public class CartSubmitOrdersActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    public static final int BUY_NOW = 0;
    List<String> mSingleCouponsList = new ArrayList<>();
    /**
     * Coupon ids, as strings, for every selected common and single coupon. showData appends to it
     * and getCartAllCouponsEvent clears and rebuilds it. cart() reads it when building the
     * couponIds parameter.
     */
    List<String> mCouponsList = new ArrayList<>();
    /**
     * Self reference set in initView. The anonymous network callbacks pass it as the Context and
     * as the Intent source.
     */
    private CartSubmitOrdersActivity mCartSubmitOrdersActivity;
    /**
     * One Gson instance shared by all instances. It both parses the product list out of mJson and
     * serializes outgoing order bodies.
     */
    private static final Gson mGson = new Gson();
    //Popupwindows
    private CartTakePhotoPopWin takePhotoPopWin;
    private AlertView mAlertView;
    /**
     * Raw "json" extra. On the single-item path it is sent as the settlement body and is also
     * parsed as a list of SubmitOrderJsonBean.ProductsBean, so it must be a JSON array of that
     * shape.
     */
    private String mJson;
    /**
     * Either "cart" or "goodsColorChoices". getData, the submit button and couponsSerivce all
     * branch on it. Any other value makes those branches send no request.
     */
    private String mState;
    private APIOrderBusinessModelmpl mOrderBusinessService;
    //返回的数据
    private ResponseClass<CartSubmitOrdersBean> mOrderBusinessData;


    private ResponseClass<TheirDeliveryBean> mTheirDeliveryData;
    private TextView mSubmitOrdersButton;
    private RelativeLayout mNext;
    private RelativeLayout mHaveAddress;
    private RelativeLayout mNO_HaveAddress;
    private TextView mMemberName;
    private TextView mMemberPhone;
    private TextView mShippingAddressText;
    private NoScrollListView mGoodsDetailsList;
    private TextView mSellingTotals;
    private TextView mAmountGoods;
    private TextView mDiscountCoupon;
    private TextView mVipDiscounts;
    private TextView mActivities;
    private TextView mAreight;
    private TextView mAmount;
    private EditText mCommentsBox;
    private MultipleStatusView mRefreshMultipleStatusView;
    private TextView mSelectCoupon;
    private TextView mCouponText;
    private double mQuantiy;
    /**
     * Settlement preview from the server. processingCouponData rewrites its coupons list and
     * getCartAllCouponsEvent replaces its coupon lists, so the submit and recalculation methods
     * always read the latest selection flags from here.
     */
    private CartSubmitOrdersBean2 mCartSubmitOrdersData;
    private RelativeLayout mDiscountCouponBtn;
    private String mProductId;
    /**
     * Index of the chosen address in the first address page. An AddressReturnEvent can set it to
     * -1.
     */
    private int mPostion;

    /**
     * Delivery mode. THEIREXTRACTION, TAKETHEIRADDRESS or DEFAULTMODE decide which "mode" value
     * cart() sends.
     */
    private int mode;

    /**
     * GOODS and MAIN_SHOPPING_CART are also compared against the network state in
     * setNetworkChanged, where 0 means no network and 1 means connected.
     */
    private static final int GOODS = 0;
    private static final int MAIN_SHOPPING_CART = 1;

    /**
     * Mode 0 maps to the MERCHANT request value and mode 1 to SELF. These match the values carried
     * by UpdateDistributionAddressEvent.
     */
    private static final int THEIREXTRACTION = 0;
    private static final int TAKETHEIRADDRESS = 1;
    //选择优惠券的方式
    private static final int SINGLECOUPONS = 1;
    private static final int COUPONS = 2;

    /**
     * Self-pickup point id, stored from the event when the mode switches to 1.
     */
    private long mSelfPickId;
    private TextView mTotalReduce;
    private TextView mPoints;
    private LinearLayout mLlPaymentInformation;
    private TextView mOrderTotalReduce;
    private RelativeLayout mActivityPointsLayout;
    private TextView mActivityPoints;

    private final int State = -1;
    /**
     * The address flagged as default in the first page. It stays null when no entry is flagged,
     * and then the no-address layout is shown.
     */
    private ShippingAddressBean.ResponseBean.ListBean shippingAddressItem;

    //这是收货地址分页参数
    private int page;
    private final int initiaPage = 1;
    private final String size = "10";

    //传递展示的地址信息
    private ShippingAddressBean mShippingAddressData;
    /**
     * Receiver id sent with every order body. It comes from the default address or from the last
     * AddressReturnEvent.
     */
    private String mReceiverId;

    private static final String taketheiraddress = "门店自提";
    private static final String theirextraction = "商家配送(默认顺丰到付)";
    private static final String defaultMode = "门店自提(未选择)";
    private List<SelfpickListBean.ResponseBean.ResultListBean> mNewResultListBeanList;
    private List<SelfpickListBean.ResponseBean.ResultListBean> mResultListBeanList;
    private WindowManager.LayoutParams params;
    /**
     * Marks that no delivery mode has been chosen yet. cart() treats it like self pickup.
     */
    private static final int DEFAULTMODE = -1;
    private ResponseClass<TheirDeliveryBean> mNewTheirDeliveryData;


    //新接口需要的模式
    private final String DEFAULT_STATE = "default_state";
    private final String SELF = "self";
    private final String MERCHANT = "merchant";
    private final int mCouponsMode = 0;

    /**
     * Back swipes go through the same confirmation dialog as the back button. The screen finishes
     * only if the user confirms there.
     */
    @Override
    public boolean isActivitySlideBack() {
        exitPrompt();
        return true;
    }

    /**
     * State 0 swaps the content for the no-network view. State 1 reloads everything through
     * getData before showing the content again.
     */
    @Override
    protected void setNetworkChanged(int NetWorkState) {
        switch (NetWorkState) {
            //没有网
            case GOODS:
                mRefreshMultipleStatusView.showNoNetwork();
                break;
            //有网
            case MAIN_SHOPPING_CART:
                // Repeats the full settlement-then-address request chain, with fresh extras read
                // from the intent.
                getData();
                //隐藏无网络状态
                mRefreshMultipleStatusView.showContent();
                break;
            default:
                break;
        }
    }

    @Override
    protected void OnActivityDestroy() {
    }

    @Override
    protected void OnActivityPause() {
    }

    @Override
    protected void OnActivityResume() {
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cart_order_page_layout;
    }

    @Override
    protected void initView() {
        // Must be set before getData runs, because the request methods pass this field as their
        // Context.
        mCartSubmitOrdersActivity = this;
        //设置状态栏深色图标
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        mRefreshMultipleStatusView = findViewById(R.id.refresh_multiple_status_view);

        //提交订单按钮
        mSubmitOrdersButton = findViewById(R.id.submit_orders_button);
        //返回键
        mNext = findViewById(R.id.submit_order_back_task);
        //展示有地址页面
        mHaveAddress = findViewById(R.id.have_address);
        //展示没有地址状态
        mNO_HaveAddress = findViewById(R.id.no_have_address);
        //收货人
        mMemberName = findViewById(R.id.member_name);
        //联系电话
        mMemberPhone = findViewById(R.id.member_phone);
        //收货地址
        mShippingAddressText = findViewById(R.id.shipping_address_text);
        //商品展示详情列表
        mGoodsDetailsList = findViewById(R.id.cart_submit_order_list);
        //结算详情
        mLlPaymentInformation = findViewById(R.id.ll_payment_information);
        //商品数量
        mSellingTotals = findViewById(R.id.selling_totals);
        //商品总额
        mAmountGoods = findViewById(R.id.amount_goods);
        //优惠券
        mDiscountCoupon = findViewById(R.id.discount_coupon);
        //会员优惠
        mVipDiscounts = findViewById(R.id.vip_discounts);
        //活动和促销
        mActivities = findViewById(R.id.activities);
        //运费
        mAreight = findViewById(R.id.freight);
        //应付金额
        mAmount = findViewById(R.id.amount);
        //备注
        mCommentsBox = findViewById(R.id.comments_box);
        //优惠券按钮
        mDiscountCouponBtn = findViewById(R.id.discount_coupon_button);
        mSelectCoupon = findViewById(R.id.select_coupon);
        mCouponText = findViewById(R.id.coupon_text);
        mTotalReduce = findViewById(R.id.total_reduce);
        mOrderTotalReduce = findViewById(R.id.order_total_reduce);
        mPoints = findViewById(R.id.points);
        mActivityPointsLayout = findViewById(R.id.activity_points_layout);
        mActivityPoints = findViewById(R.id.activity_points);

    }

    /**
     * Entry point of the load chain: settlement preview, then address list, then showData.
     */
    @Override
    protected void getData() {
        // A new service object is created on every load. The later submit and recalculation calls
        // reuse this one, so getData must have run before them.
        mOrderBusinessService = new APIOrderBusinessModelmpl();
        //获取携带的JSON
        Intent intent = getIntent();
        mJson = intent.getStringExtra("json");
        mState = intent.getStringExtra("state");
        //购物车
        if (mState.equals("cart")) {
            getCartOrderBusiness();
        } else if (mState.equals("goodsColorChoices")) {
            //商品
            getOrderBusiness();
        }

    }

    /**
     * Cart path. Sends only the login parameters, on the assumption that the server knows the cart
     * contents. The progress dialog opened here stays up on success and is dismissed at the end of
     * the chained address request.
     */
    private void getCartOrderBusiness() {
        showProgressDialog();
        //获取用户 信息
        LoginIdentification authentication = new LoginIdentification();
        Map<String, String> body = authentication.getLoginThreeElements();
        mOrderBusinessService.getCartOrderInfo(mCartSubmitOrdersActivity, body, new TypeToken<CartSubmitOrdersBean2>() {
                }
                , new HttpCallBack<CartSubmitOrdersBean2>() {
                    @Override
                    public void businessSuccess(CartSubmitOrdersBean2 result) {
                        // Stored before the address request, because showData, which that request
                        // calls, reads it.
                        mCartSubmitOrdersData = result;
                        getRequestShippingAddress();
                    }

                    @Override
                    public void businessError(ErrorBean errorResultBean) {
                        dismissProgressDialog();
                        ToastUtils.show(mCartSubmitOrdersActivity, errorResultBean.getMsg());

                    }
                });
    }

    /***
     * 立即购买或者商品页面
     * */
    public void getOrderBusiness() {
        showProgressDialog();
        //获取用户 信息
        LoginIdentification authentication = new LoginIdentification();
        Map<String, String> body = authentication.getLoginThreeElements();
        mOrderBusinessService.getOrderSettleAccounts(mCartSubmitOrdersActivity, body, mJson, new TypeToken<CartSubmitOrdersBean2>() {
                }
                , new HttpCallBack<CartSubmitOrdersBean2>() {
                    @Override
                    public void businessSuccess(CartSubmitOrdersBean2 result) {
                        mCartSubmitOrdersData = result;
                        getRequestShippingAddress();
                    }

                    @Override
                    public void businessError(ErrorBean errorResultBean) {
                        dismissProgressDialog();
                        ToastUtils.show(mCartSubmitOrdersActivity, errorResultBean.getMsg());
                    }
                });
    }

    /**
     * Second step of the load chain. It runs only after the settlement data has been stored,
     * because showData needs both the addresses and the settlement.
     */
    public void getRequestShippingAddress() {
        LoginIdentification authentication = new LoginIdentification();
        Map<String, String> body = authentication.getLoginThreeElements();
        //保存现在 的请求页数
        page = initiaPage;
        body.put("page", String.valueOf(page));
        body.put("size", size);
        APIShippingAddressModelmpl service = new APIShippingAddressModelmpl();
        service.getShippingAddressList(mCartSubmitOrdersActivity, body, new TypeToken<ShippingAddressBean>() {
        }, new HttpCallBack<ShippingAddressBean>() {
            @Override
            public void businessSuccess(ShippingAddressBean result) {
                if (result != null) {

                    mShippingAddressData = result;
                    List<ShippingAddressBean.ResponseBean.ListBean> addressInfoList = mShippingAddressData.getResponse().getList();
                    // Scans the whole page, so if several entries are flagged as default, the last
                    // one wins for both mPostion and shippingAddressItem.
                    for (int i = 0; i < addressInfoList.size(); i++) {
                        if (addressInfoList.get(i).isDefaultX()) {
                            mPostion = i;
                            shippingAddressItem = addressInfoList.get(i);

                        }
                    }
                    // The visibility of the no-address layout later serves as the submit guard in
                    // onClick. This branch therefore decides whether the user can submit.
                    if (shippingAddressItem == null) {
                        mHaveAddress.setVisibility(View.GONE);
                        mNO_HaveAddress.setVisibility(View.VISIBLE);
                    } else {
                        //有地址
                        mHaveAddress.setVisibility(View.VISIBLE);
                        mNO_HaveAddress.setVisibility(View.GONE);
                        //获取展示的地址
                        showAddressData();
                    }
                    //展示数据
                    showData();
                } else {
                    // A null body means the screen cannot continue. The user is told and the
                    // activity closes.
                    ToastUtil.show("提交失败，请重新提交订单");
                    finishActivity();
                }
                dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean errorResultBean) {
                dismissProgressDialog();
                ToastUtils.show(mCartSubmitOrdersActivity, errorResultBean.getMsg());

            }
        });
    }

    /**
     * Fills the goods list, the price breakdown, the coupon summary and the points from the
     * settlement.
     */
    private void showData() {
        CartSubmitOrdersBean2.ResponseBean.OrderInfoBean orderInfo = mCartSubmitOrdersData.getResponse().getOrderInfo();
        if (orderInfo != null) {
            // Must run first: it builds the deduplicated order-level coupons list that
            // cartSubmitOrder, goodsColorChoices and cart() read later.
            processingCouponData();
            mLlPaymentInformation.setVisibility(View.VISIBLE);
            double totalPrice = orderInfo.getTotalPrice();
            mQuantiy = orderInfo.getTotalQuantity();
            double totalAmount = orderInfo.getTotalAmount();
            double couponDiscount = orderInfo.getCouponDiscount();
            double memberDiscount = orderInfo.getMemberDiscount();
            double promotionDiscount = orderInfo.getPromotionDiscount();
            double mTotalReduce = orderInfo.getTotalReduce();
            double platformCoupon = orderInfo.getOrderTotalReduce();
            String mTotals = "共" + mQuantiy + "件";
            orderInfo.getFreight();
            CartSubmitOrderGoodsListAdapter mGoodsListAdapter = new CartSubmitOrderGoodsListAdapter(mCartSubmitOrdersActivity, mCartSubmitOrdersData);
            mGoodsDetailsList.setAdapter(mGoodsListAdapter);
            mSellingTotals.setText(mTotals);
            mAmountGoods.setText(NumericalValueUtil.getReservedValue(totalAmount));
            mDiscountCoupon.setText(NumericalValueUtil.getReservedValue(couponDiscount));
            mVipDiscounts.setText(NumericalValueUtil.getReservedValue(memberDiscount));
            mActivities.setText(NumericalValueUtil.getReservedValue(promotionDiscount));
            // Freight always shows as zero here, and every order body also posts freight 0.
            mAreight.setText("0.00");
            this.mTotalReduce.setText(NumericalValueUtil.getReservedValue(mTotalReduce));
            mAmount.setText(NumericalValueUtil.getReservedValue(totalPrice));
            mOrderTotalReduce.setText(NumericalValueUtil.getReservedValue(platformCoupon));
            // Every fresh load starts in the default delivery mode, so cart() posts SELF until a
            // delivery event arrives.
            mode = DEFAULTMODE;
            ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> commonCoupons = orderInfo.getCommonCoupons();
            ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> singleCoupons = orderInfo.getSingleCoupons();
            StringBuilder mSelected = new StringBuilder();
            mCouponsList.clear();
            // Collects the coupons the server already marked as selected, common ones first, then
            // single ones, into mCouponsList.
            for (int i = 0; i < commonCoupons.size(); i++) {
                if (commonCoupons.get(i).isSelected()) {
                    int couponId = commonCoupons.get(i).getCouponId();
                    mCouponsList.add(String.valueOf(couponId));
                }
            }

            for (int i = 0; i < singleCoupons.size(); i++) {
                if (singleCoupons.get(i).isSelected()) {
                    int couponId = singleCoupons.get(i).getCouponId();
                    mCouponsList.add(String.valueOf(couponId));
                }
            }

            // The count shown is the number of common coupons minus all selected ones. Example: 5
            // common coupons with 1 common and 1 single selected gives 5 - 2 = 3 shown, and 2 as
            // the selected number.
            int SelectedNumber = mCouponsList.size();
            if (SelectedNumber != 0) {
                int canUsedCouponNumber = commonCoupons.size() - SelectedNumber;
                mSelected.append("共" + canUsedCouponNumber + "张" + " " + "选择了" + SelectedNumber + "张优惠券");
                // Colors the leading count phrase. The same phrase is rebuilt inside TexetStyle,
                // so the two concatenations must stay identical.
                TexetStyle(mSelected, canUsedCouponNumber);
            } else {
                int canUsedCouponNumber = commonCoupons.size() - SelectedNumber;
                mSelected.append("共" + canUsedCouponNumber + "张" + " " + "满减优惠");
                TexetStyle(mSelected, canUsedCouponNumber);
                // When nothing is selected, the coupon label also switches to the black color
                // resource.
                mCouponText.setTextColor(getResources().getColor(R.color.balck));
            }

        } else {
            mLlPaymentInformation.setVisibility(View.GONE);
            return;
        }
        mPoints.setText(String.valueOf(orderInfo.getPoint()));
        // The activity-points row shows only when the settlement flags the order as an activity
        // order.
        if (orderInfo.isActivity()) {
            mActivityPointsLayout.setVisibility(View.VISIBLE);
            mActivityPoints.setText(String.valueOf(orderInfo.getActivityPoint()));
        } else {
            mActivityPointsLayout.setVisibility(View.GONE);
        }

    }

    //对优惠券进行处理，主要是把这个优惠券过滤出来
    private void processingCouponData() {
        List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CouponsBean> mCoupons = new ArrayList<>();
        List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean> goodsList = mCartSubmitOrdersData.getResponse().getOrderInfo().getGoodsList();
        for (int i = 0; i < goodsList.size(); i++) {
            List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean.CouponsBean> coupons = goodsList.get(i).getCoupons();
            for (int j = 0; j < coupons.size(); j++) {
                // On an empty result list there is nothing to compare against, so the first coupon
                // is copied directly.
                if (mCoupons.size() > 0) {
                    boolean mCouponsExist = true;
                    // The loop does not stop at the first match. A single match is enough to skip
                    // the coupon.
                    for (int k = 0; k < mCoupons.size(); k++) {
                        if (mCoupons.get(k).getCouponId() == coupons.get(j).getCouponId()) {
                            mCouponsExist = false;
                        }
                    }
                    if (mCouponsExist) {
                        CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CouponsBean couponsData = new CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CouponsBean();
                        couponsData.setAtLeast(coupons.get(j).getAtLeast());
                        couponsData.setBeginDate(coupons.get(j).getBeginDate());
                        couponsData.setCouponId(coupons.get(j).getCouponId());
                        couponsData.setCouponValue(coupons.get(j).getCouponValue());
                        couponsData.setDescription(coupons.get(j).getDescription());
                        couponsData.setEndDate(coupons.get(j).getEndDate());
                        couponsData.setGoodsId(coupons.get(j).getGoodsId());
                        couponsData.setRangeType(coupons.get(j).getRangeType());
                        couponsData.setName(coupons.get(j).getName());
                        couponsData.setRangeMsg(coupons.get(j).getRangeMsg());
                        couponsData.setProductId(coupons.get(j).getProductId());
                        mCoupons.add(couponsData);

                    }

                } else {
                    CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CouponsBean couponsData = new CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CouponsBean();
                    couponsData.setAtLeast(coupons.get(j).getAtLeast());
                    couponsData.setBeginDate(coupons.get(j).getBeginDate());
                    couponsData.setCouponId(coupons.get(j).getCouponId());
                    couponsData.setCouponValue(coupons.get(j).getCouponValue());
                    couponsData.setDescription(coupons.get(j).getDescription());
                    couponsData.setEndDate(coupons.get(j).getEndDate());
                    couponsData.setGoodsId(coupons.get(j).getGoodsId());
                    couponsData.setRangeType(coupons.get(j).getRangeType());
                    couponsData.setName(coupons.get(j).getName());
                    couponsData.setRangeMsg(coupons.get(j).getRangeMsg());
                    couponsData.setProductId(coupons.get(j).getProductId());
                    mCoupons.add(couponsData);
                }

            }
        }
        // Replaces whatever coupons list the settlement carried, so later readers see only the
        // merged list.
        this.mCartSubmitOrdersData.getResponse().getOrderInfo().setCoupons(mCoupons);
    }

    //获取展示的地址
    private void showAddressData() {
        mMemberName.setText(shippingAddressItem.getConsignee());
        mMemberPhone.setText(shippingAddressItem.getPhone());
        mShippingAddressText.setText(shippingAddressItem.getAddress());
        mReceiverId = String.valueOf(shippingAddressItem.getReceiverId());

    }

    /**
     * The hardware back key asks for confirmation instead of closing at once.
     */
    @Override
    protected void keyDown() {
        exitPrompt();
    }

    @Override
    protected void setListener() {
        mNext.setOnClickListener(this);
        mSubmitOrdersButton.setOnClickListener(this);
        mHaveAddress.setOnClickListener(this);
        mNO_HaveAddress.setOnClickListener(this);
        mDiscountCouponBtn.setOnClickListener(this);
    }

    /**
     * The dialog has a cancel button and one other button, "确定". Only position 0, the single entry
     * of the other-button array, finishes the activity; any other choice just closes the dialog.
     */
    private void exitPrompt() {
        mAlertView = new AlertView("温馨提示", "点击“返回将会中断流程，是否返回”", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    finishActivity();
                }
            }
        });
        mAlertView.show();
    }

    /**
     * Empty on purpose. The no-address warning uses this listener, so pressing its button only
     * dismisses it.
     */
    @Override
    public void onItemClick(Object o, int position) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_order_back_task://返回标签
                exitPrompt();
                break;
            // Opens the address picker. It passes the current index only when a default address
            // exists, plus the current receiver id. The chosen address comes back later as an
            // AddressReturnEvent, not as an activity result.
            case R.id.have_address://有收货地址
                //收货地址
                Intent intent = new Intent(this, SubmitOrderAddressActivity.class);
                intent.putExtra("submitOrdersActivity", 0);
                if (shippingAddressItem != null) {
                    intent.putExtra("selected_postion", mPostion);
                }
                intent.putExtra("receiverId", mReceiverId);
                startActivity(intent);
                break;
            // The same picker is opened from the empty state. When shippingAddressItem is set, a
            // fixed position of 1 is passed rather than mPostion.
            case R.id.no_have_address://没有收货地址
                Intent intent2 = new Intent(this, SubmitOrderAddressActivity.class);
                intent2.putExtra("submitOrdersActivity", 0);
                if (shippingAddressItem != null) {
                    intent2.putExtra("selected_postion", 1);
                }
                intent2.putExtra("receiverId", mReceiverId);
                startActivity(intent2);
                break;

            //提交订单
            case R.id.submit_orders_button:
                //提交订单
                if (mNO_HaveAddress.getVisibility() == View.VISIBLE) {
                    //展示没有收货地址
                    mAlertView = new AlertView("温馨提示", "请正确填写地址信息", null, new String[]{"确定"}, null, this, AlertView.Style.Alert, this);
                    mAlertView.show();
                } else {
                    if (mState.equals("cart")) {
                        cartSubmitOrder();
                    } else if (mState.equals("goodsColorChoices")) {
                        submitOrder();
                    }
                }
                break;
            //优惠券的实现
            case R.id.discount_coupon_button:
                // The click is ignored until the settlement has loaded. After that, both coupon
                // lists go to the picker as parcelables, and the picker's result comes back as a
                // CartAllCouponsEvent.
                if (mCartSubmitOrdersData != null) {
                    Intent intent1 = new Intent(this, CartSelectCouponActivity.class);
                    Bundle bundle = new Bundle();
                    ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> singleCoupons = mCartSubmitOrdersData.getResponse().getOrderInfo().getSingleCoupons();
                    ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> couponsBeans = mCartSubmitOrdersData.getResponse().getOrderInfo().getCommonCoupons();
                    bundle.putParcelableArrayList("singleCoupons", singleCoupons);
                    bundle.putParcelableArrayList("coupons", couponsBeans);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }


                break;
            default:
                break;
        }
    }

    //购物车
    private void cartSubmitOrder() {

        //获取用户 信息
        LoginIdentification authentication = new LoginIdentification();
        final Map<String, String> body = authentication.getLoginThreeElements();
        String comments = mCommentsBox.getText().toString().trim();
        // The displayed payable text, already formatted, is what the payment screen receives as
        // "amountMoney".
        final String amountMoney = mAmount.getText().toString().trim();

        // The common and single coupons selected in the picker go into couponIds, as cart() sends
        // them for the payable shown. Per-product coupons travel inside the product entries.
        List<String> couponIds = new ArrayList<>();
        ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> commonCoupons = mCartSubmitOrdersData.getResponse().getOrderInfo().getCommonCoupons();
        for (int i = 0; i < commonCoupons.size(); i++) {
            if (commonCoupons.get(i).isSelected()) {
                couponIds.add(String.valueOf(commonCoupons.get(i).getCouponId()));
            }
        }
        addPickedSingleCoupons(couponIds);

        List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CouponsBean> coupons = mCartSubmitOrdersData.getResponse().getOrderInfo().getCoupons();
        List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean> goodsList = mCartSubmitOrdersData.getResponse().getOrderInfo().getGoodsList();
        List<SubmitOrderJsonBean.ProductsBean> mProduct = new ArrayList<>();
        if ((coupons != null) & (coupons.size() > 0)) {
            for (int i = 0; i < coupons.size(); i++) {
                SubmitOrderJsonBean.ProductsBean payContent = new SubmitOrderJsonBean.ProductsBean();
                int couponIndex = coupons.get(i).getSelectedItemNum();
                if (couponIndex != -1) {
                    int couponId = coupons.get(i).getCouponId();
                    payContent.setCouponId(couponId);
                    payContent.setProductId(goodsList.get(couponIndex).getProductId());
                    mProduct.add(payContent);
                }
            }
        } else {
            for (int i = 0; i < goodsList.size(); i++) {
                SubmitOrderJsonBean.ProductsBean payContent = new SubmitOrderJsonBean.ProductsBean();
                //没有优惠券的情况
                payContent.setProductId(goodsList.get(i).getProductId());
                mProduct.add(payContent);
            }
        }
        SubmitOrderJsonBean submitOrderJsonBean = new SubmitOrderJsonBean();
        submitOrderJsonBean.setCouponIds(couponIds);
        submitOrderJsonBean.setFreight(0);
        submitOrderJsonBean.setOsType("android");
        submitOrderJsonBean.setMemo(comments);
        submitOrderJsonBean.setProducts(mProduct);
        mShippingAddressData.getResponse().getList();
        submitOrderJsonBean.setReceiverId(mReceiverId);
        // The order body is sent as one JSON string. The login parameters travel separately in
        // body.
        String mOrderJson = mGson.toJson(submitOrderJsonBean);
        //提交订单
        mOrderBusinessService.getOrderCreate(mCartSubmitOrdersActivity, body, mOrderJson, new TypeToken<SubmitBean>() {
                }
                , new HttpCallBack<SubmitBean>() {

                    @Override
                    public void businessSuccess(SubmitBean result) {
                        String status = result.getResponse().getStatus();
                        String sn = result.getResponse().getSn();
                        // "pendingPayment" leads to the payment screen with the order sn.
                        // "pendingShipment" means nothing is left to pay, so the success dialog is
                        // shown. For any other status the screen stays as it is.
                        if (status.equals("pendingPayment")) {
                            Intent intent = new Intent(mCartSubmitOrdersActivity, BjOrderPayActivity.class);
                            intent.putExtra("orderSn", sn);
                            intent.putExtra("amountMoney", amountMoney);
                            startActivity(intent);
                            dismissProgressDialog();
                            finishActivity();
                        } else if (status.equals("pendingShipment")) {
                            paySuccessDialog(sn);
                        }
                    }

                    @Override
                    public void businessError(ErrorBean errorResultBean) {
                        dismissProgressDialog();
                        ToastUtils.show(mCartSubmitOrdersActivity, errorResultBean.getMsg());
                    }
                });


    }


    // 商品或者立即购买
    private void submitOrder() {
        //获取用户 信息
        LoginIdentification authentication = new LoginIdentification();
        final Map<String, String> body = authentication.getLoginThreeElements();
        String comments = mCommentsBox.getText().toString().trim();
        final String amountMoney = mAmount.getText().toString().trim();
        List<String> couponIds = new ArrayList<>();
        // Without the settlement data there are no coupons to read, so nothing is sent.
        if (mCartSubmitOrdersData == null) {
            return;
        }
        List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CouponsBean> coupons = mCartSubmitOrdersData.getResponse().getOrderInfo().getCoupons();
        ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> commonCoupons = mCartSubmitOrdersData.getResponse().getOrderInfo().getCommonCoupons();
        for (int i = 0; i < commonCoupons.size(); i++) {
            if (commonCoupons.get(i).isSelected()) {
                couponIds.add(String.valueOf(commonCoupons.get(i).getCouponId()));
            }
        }
        // The single coupons picked go along too, as on the cart path.
        addPickedSingleCoupons(couponIds);


        // Parsing mJson afresh each time keeps the couponId set here from leaking into the stored
        // string.
        List<SubmitOrderJsonBean.ProductsBean> mProduct = mGson.fromJson(mJson, new TypeToken<List<SubmitOrderJsonBean.ProductsBean>>() {
        }.getType());
        if ((coupons != null) && (coupons.size() > 0) && coupons.get(0).isSelected()) {
            int couponId = coupons.get(0).getCouponId();
            mProduct.get(0).setCouponId(couponId);
        }

        SubmitOrderJsonBean submitOrderJsonBean = new SubmitOrderJsonBean();
        submitOrderJsonBean.setCouponIds(couponIds);
        submitOrderJsonBean.setFreight(0);
        submitOrderJsonBean.setOsType("android");
        submitOrderJsonBean.setMemo(comments);
        submitOrderJsonBean.setProducts(mProduct);
        submitOrderJsonBean.setReceiverId(mReceiverId);

        String mOrderJson = mGson.toJson(submitOrderJsonBean);
        //提交订单
        mOrderBusinessService.submitOrderV3(mCartSubmitOrdersActivity, body, mOrderJson, new TypeToken<SubmitBean2>() {
                }
                , new HttpCallBack<SubmitBean2>() {

                    // This endpoint's success always leads to the payment screen, with no status
                    // check as on the cart path.
                    @Override
                    public void businessSuccess(SubmitBean2 result) {
                        String sn = result.getResponse().getSn();
                        Intent intent = new Intent(mCartSubmitOrdersActivity, BjOrderPayActivity.class);
                        intent.putExtra("orderSn", sn);
                        intent.putExtra("amountMoney", amountMoney);
                        startActivity(intent);
                        dismissProgressDialog();
                        finishActivity();
                    }

                    @Override
                    public void businessError(ErrorBean errorResultBean) {
                        dismissProgressDialog();
                        ToastUtils.show(mCartSubmitOrdersActivity, errorResultBean.getMsg());
                    }
                });


    }

    /** Adds the ids of the single coupons picked in the coupon picker. */
    private void addPickedSingleCoupons(List<String> couponIds) {
        ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> pickedSingles = mCartSubmitOrdersData.getResponse().getOrderInfo().getSingleCoupons();
        for (int i = 0; i < pickedSingles.size(); i++) {
            if (pickedSingles.get(i).isSelected()) {
                couponIds.add(String.valueOf(pickedSingles.get(i).getCouponId()));
            }
        }
    }

    /**
     * Shown when the order needs no payment. One button opens the main screen on the "display_my"
     * page and the other opens the order details by sn. Both then finish this screen.
     */
    private void paySuccessDialog(final String orderSn) {
        PaySucceeDialog paySucceeDialog = new PaySucceeDialog(mCartSubmitOrdersActivity);
        paySucceeDialog.setStatusTitle("免支付下单成功").setStatusDetails("恭喜您成功购买改商品", "我们会尽快给您发货的")
                .setStatusTopBtnText("查看订单").setStatusBottomBtnText("返回首页");
        paySucceeDialog.show();
        //设置点击之后的每一个展示界面
        paySucceeDialog.setOnSuccessClickListener(new PaySucceeDialog.OnSuccessClickListener() {
            @Override
            public void OnSuccessClick(PaySucceeDialog dialog, View view) {
                switch (view.getId()) {
                    //返回到首页
                    case R.id.back_homepage_layout:
                        Intent intent = new Intent(mCartSubmitOrdersActivity, MainActivity.class);
                        intent.putExtra(MainActivity.DISPLAY_PAGE, "display_my");
                        startActivity(intent);
                        finishActivity();
                        break;

                    case R.id.view_order_layout:
                        //查看订单
                        Intent intent1 = new Intent(mCartSubmitOrdersActivity, OrderStateDetailsActivity.class);
                        intent1.putExtra("orderSn", orderSn);
                        startActivity(intent1);
                        finishActivity();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Delivery-mode change. Mode 0 switches to merchant delivery and mode 1 to self pickup,
     * storing the pickup id and showing free freight; both recalculate prices. Mode -1 only resets
     * the mode, without a new calculation. Any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getUpdateDistributionAddressEvent(UpdateDistributionAddressEvent event) {
        //-1看为特殊字段
        int mEventMode = event.getmDeliverGoods();
        if (mEventMode == 0) {
            mode = THEIREXTRACTION;

            couponsSerivce();
        } else if (mEventMode == 1) {
            mode = TAKETHEIRADDRESS;
            mSelfPickId = event.getmSelfPickId();
            mAreight.setText("免运费");
            couponsSerivce();

            if (mResultListBeanList != null) {
                for (int i = 0; i < mResultListBeanList.size(); i++) {
                    boolean selected = mResultListBeanList.get(i).isSelected();
                    if (selected) {
                        mResultListBeanList.get(i).getName();
                        break;
                    }
                }
            }

        } else if (mEventMode == DEFAULTMODE) {
            mode = DEFAULTMODE;
        }
    }

    /**
     * Result of the coupon picker. It replaces both coupon lists in the settlement data, so a
     * later submit sends this selection, and rebuilds mCouponsList and the label with the same
     * count rule as showData. It then recalculates. It relies on mCartSubmitOrdersData being
     * loaded, which holds because the picker only opens once it is.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getCartAllCouponsEvent(CartAllCouponsEvent cartAllCouponsEvent) {
        // Cleared first because the event carries the full selection, not a change to add to the
        // old one.
        mCouponsList.clear();
        ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> mCoupons = cartAllCouponsEvent.getmCoupons();
        ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons = cartAllCouponsEvent.getmSingleCoupons();

        mCartSubmitOrdersData.getResponse().getOrderInfo().setCommonCoupons(mCoupons);
        mCartSubmitOrdersData.getResponse().getOrderInfo().setSingleCoupons(mSingleCoupons);


        StringBuilder mSelected = new StringBuilder();
        for (int i = 0; i < mCoupons.size(); i++) {
            if (mCoupons.get(i).isSelected()) {
                int couponId = mCoupons.get(i).getCouponId();
                mCouponsList.add(String.valueOf(couponId));
            }
        }
        for (int i = 0; i < mSingleCoupons.size(); i++) {
            if (mSingleCoupons.get(i).isSelected()) {
                int couponId = mSingleCoupons.get(i).getCouponId();
                mCouponsList.add(String.valueOf(couponId));
            }
        }
        int SelectedNumber = mCouponsList.size();
        if (SelectedNumber != 0) {
            int canUsedCouponNumber = mCoupons.size() - SelectedNumber;
            mSelected.append("共" + canUsedCouponNumber + "张" + " " + "选择了" + SelectedNumber + "张优惠券");
            TexetStyle(mSelected, canUsedCouponNumber);
        } else {
            int canUsedCouponNumber = mCoupons.size() - SelectedNumber;
            // The unselected label here ends with a different phrase than the one showData sets on
            // first load.
            mSelected.append("共" + canUsedCouponNumber + "张" + " " + "点击选择优惠券");
            TexetStyle(mSelected, canUsedCouponNumber);
        }
        couponsSerivce();


    }

    /**
     * Sets mSelectCoupon to the full text and colors red only the substring made of the count
     * phrase. If the two concatenations stop matching, the color has nothing to attach to.
     */
    private void TexetStyle(StringBuilder mSelected, int canUsedCouponNumber) {
        TextDecorator.decorate(mSelectCoupon, mSelected.toString())
                .setTextColor(R.color.red, "共" + canUsedCouponNumber + "张" + " ").build();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getmAddressReturnEventvent(AddressReturnEvent addressReturnEvent) {
        mPostion = addressReturnEvent.getmPostion();

        mReceiverId = addressReturnEvent.getReceiverId();
        mHaveAddress.setVisibility(View.VISIBLE);
        mNO_HaveAddress.setVisibility(View.GONE);
        if (mPostion == -1) {
            mMemberName.setText(addressReturnEvent.getConsignee());
            mMemberPhone.setText(addressReturnEvent.getPhone());
            mShippingAddressText.setText(addressReturnEvent.getAddress());
        } else {
            mMemberName.setText(addressReturnEvent.getConsignee());
            mMemberPhone.setText(addressReturnEvent.getPhone());
            mShippingAddressText.setText(addressReturnEvent.getAddress());
        }
    }

    //获取他们的发货点
    public void getTheirDeliveryAddress() {

        mOrderBusinessService.getTheirDeliveryData(new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String jsonDataDelivery = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<TheirDeliveryBean>>() {
                }.getType();
                mTheirDeliveryData = mGson.fromJson(jsonDataDelivery, type);
                String resultCode = mTheirDeliveryData.getResponse().getResultCode();
                mTheirDeliveryData.getResponse().getErrorCode();
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    //获取成功
                    Logs.d("获取成功自提货物信息");
                } else {
                    //获取失败
                    Logs.d("获取失败自提货物信息");
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                //获取失败
                Logs.d("获取失败自提货物信息");

            }
        });
    }

    /**
     * Recalculates prices after a coupon or delivery change, on the same path that loaded the
     * settlement.
     */
    public void couponsSerivce() {
        if (mState.equals("cart")) {
            cart();
        } else if (mState.equals("goodsColorChoices")) {
            goodsColorChoices();
        }
    }


    /***
     * 获取商品或者立即购买的价格计算
     * */
    private void goodsColorChoices() {
        showProgressDialog();
        //获取用户 信息
        LoginIdentification authentication = new LoginIdentification();
        final Map<String, String> body = authentication.getLoginThreeElements();
        String comments = mCommentsBox.getText().toString().trim();
        mAmount.getText().toString().trim();
        // Parsed again from mJson each time, so coupon ids set by an earlier calculation do not
        // carry over.
        List<SubmitOrderJsonBean.ProductsBean> mProduct = mGson.fromJson(mJson, new TypeToken<List<SubmitOrderJsonBean.ProductsBean>>() {
        }.getType());
        List<String> couponIds = new ArrayList<>();
        List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CouponsBean> coupons = mCartSubmitOrdersData.getResponse().getOrderInfo().getCoupons();
        for (int i = 0; i < coupons.size(); i++) {
            int couponIndex = coupons.get(i).getSelectedItemNum();
            int couponId = coupons.get(i).getCouponId();
            if (couponIndex != -1) {
                mProduct.get(0).setCouponId(couponId);
                couponIds.add(String.valueOf(couponId));
            }

        }
        ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> commonCoupons = mCartSubmitOrdersData.getResponse().getOrderInfo().getCommonCoupons();
        for (int i = 0; i < commonCoupons.size(); i++) {
            if (commonCoupons.get(i).isSelected()) {
                couponIds.add(String.valueOf(commonCoupons.get(i).getCouponId()));
            }

        }
        // The single coupons picked count too, as submitOrder sends them.
        addPickedSingleCoupons(couponIds);

        SubmitOrderJsonBean submitOrderJsonBean = new SubmitOrderJsonBean();

        submitOrderJsonBean.setCouponIds(mCouponsList);
        submitOrderJsonBean.setFreight(0);
        submitOrderJsonBean.setMemo(comments);
        // This couponIds list is the value that ends up serialized, since it is the last set
        // before toJson.
        submitOrderJsonBean.setCouponIds(couponIds);
        submitOrderJsonBean.setProducts(mProduct);
        if (mPostion == -1) {
            submitOrderJsonBean.setReceiverId(mReceiverId);
        } else {
            submitOrderJsonBean.setReceiverId(mReceiverId);
        }
        String orderJson = mGson.toJson(submitOrderJsonBean);
        //设置优惠券
        mOrderBusinessService.orderAmountV3(mCartSubmitOrdersActivity, body, orderJson, new TypeToken<AmountPayableBean3>() {
                }
                , new HttpCallBack<AmountPayableBean3>() {

                    // The response updates the goods total, the coupon, member and promotion
                    // discounts, the payable amount and both point counts.
                    @Override
                    public void businessSuccess(AmountPayableBean3 result) {

                        double amountGoods = result.getResponse().getResult().getTotalPrice();
                        double payables = result.getResponse().getResult().getAmount();
                        double couponDiscount = result.getResponse().getResult().getCouponDiscount();
                        result.getResponse().getResult().getFreight();
                        double memberDiscounts = result.getResponse().getResult().getMemberDiscount();
                        double activities = result.getResponse().getResult().getPromotionDiscount();
                        result.getResponse().getResult().getQuantity();
                        int point = result.getResponse().getResult().getPoint();
                        int activityPoint = result.getResponse().getResult().getActivityPoint();

                        mAmountGoods.setText(NumericalValueUtil.getReservedValue(amountGoods));
                        mDiscountCoupon.setText(NumericalValueUtil.getReservedValue(couponDiscount));
                        mVipDiscounts.setText(NumericalValueUtil.getReservedValue(memberDiscounts));
                        mActivities.setText(NumericalValueUtil.getReservedValue(activities));
                        mAmount.setText(NumericalValueUtil.getReservedValue(payables));
                        mPoints.setText(String.valueOf(point));
                        mActivityPoints.setText(String.valueOf(activityPoint));
                        dismissProgressDialog();

                    }

                    @Override
                    public void businessError(ErrorBean errorResultBean) {
                        dismissProgressDialog();
                        ToastUtils.show(mCartSubmitOrdersActivity, errorResultBean.getMsg());
                    }
                });
    }

    /**
     * Cart price calculation, sent as form parameters instead of a JSON body. The mode maps 0 to
     * merchant, and both 1 and -1 to self; any other value omits "mode".
     */
    private void cart() {
        showProgressDialog();
        //获取用户 信息
        LoginIdentification authentication = new LoginIdentification();
        Map<String, String> bodyMap = authentication.getLoginThreeElements();
        //这个是模式
        switch (mode) {
            case THEIREXTRACTION:
                bodyMap.put("mode", MERCHANT);
                break;
            case TAKETHEIRADDRESS:
                bodyMap.put("mode", SELF);
                break;
            case DEFAULTMODE:
                bodyMap.put("mode", SELF);
                break;
            default:
        }
        // Coupon ids are sent as one comma-separated string: first the ids in mCouponsList, then
        // the order-level coupons whose selectedItemNum is not -1.
        StringBuilder couponIds = new StringBuilder();
        List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CouponsBean> coupons = mCartSubmitOrdersData.getResponse().getOrderInfo().getCoupons();
        for (int i = 0; i < mCouponsList.size(); i++) {
            if (couponIds.length() > 0) {
                couponIds.append(",");
            }
            couponIds.append(mCouponsList.get(i));
        }
        for (int i = 0; i < coupons.size(); i++) {
            int couponIndex = coupons.get(i).getSelectedItemNum();
            int couponId = coupons.get(i).getCouponId();
            if (couponIndex != -1) {
                if (couponIds.length() > 0) {
                    couponIds.append(",");
                }
                couponIds.append(couponId);
            }

        }
        bodyMap.put("couponIds", couponIds.toString());
        bodyMap.put("freight", "0");
        // Only the coupon discount, the payable amount and the points are refreshed from this
        // response. The goods total and the other discounts keep their values from showData.
        mOrderBusinessService.orderCalculate(mCartSubmitOrdersActivity, bodyMap, new TypeToken<SelectedCouponBean>() {
                }
                , new HttpCallBack<SelectedCouponBean>() {

                    @Override
                    public void businessSuccess(SelectedCouponBean result) {
                        double couponDiscount = result.getResponse().getCouponDiscount();
                        double payables = result.getResponse().getAmount();
                        int point = result.getResponse().getPoint();
                        int activityPoint = result.getResponse().getActivityPoint();
                        mDiscountCoupon.setText(NumericalValueUtil.getReservedValue(couponDiscount));
                        mAmount.setText(NumericalValueUtil.getReservedValue(payables));
                        mPoints.setText(String.valueOf(point));
                        mActivityPoints.setText(String.valueOf(activityPoint));
                        dismissProgressDialog();

                    }

                    @Override
                    public void businessError(ErrorBean errorResultBean) {
                        dismissProgressDialog();
                        ToastUtils.show(mCartSubmitOrdersActivity, errorResultBean.getMsg());
                    }
                });
    }
}
