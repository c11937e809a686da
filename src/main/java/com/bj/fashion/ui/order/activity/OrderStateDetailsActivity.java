/*
 * Shows one order's details and the actions allowed for its current state. The order number comes
 * from the "orderSn" intent extra. On every resume, showUI fetches the order. On success it calls
 * showState, which picks the state icon and title, decides which of the three bottom buttons are
 * visible, and stores an action code for two of them in mBtnOneType and mBtnTwoType. It then calls
 * loadingData, which fills in the receiver, goods list, amounts and points. Button taps read those
 * action codes to cancel, pay, view logistics, confirm receipt or delete. The activity can also
 * share a pay-for-me link to WeChat, open customer service, or jump back to the main screen from a
 * drop-down menu.
 */
package com.bj.fashion.ui.order.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.BitmapUtil;
import cn.bj.utillibrary.util.Logs;
import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.OrderStateUtils;
import cn.bj.utillibrary.util.TimeUtil;
import cn.bj.utillibrary.util.TimestampUtils;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.ConfirmationReceiptBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.GenerationOfPaymentBean;
import com.bj.fashion.bean.Responses.OrderCancelBean;
import com.bj.fashion.bean.Responses.OrderDeleteBean;
import com.bj.fashion.bean.Responses.OrderDetailsBean2;
import com.bj.fashion.bean.Responses.TheirDeliveryBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIOrderBusinessModelmpl;
import com.bj.fashion.data.remove.APIOrderListModelmpl;
import com.bj.fashion.data.remove.APIPayModelmpl;
import com.bj.fashion.event.RefreshOrderUIEvent;
import com.bj.fashion.manager.QiyuManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.me.activity.IntegralShopActivity;
import com.bj.fashion.ui.order.adapter.BjOrdersStateListAdapter;
import com.bj.fashion.view.NoScrollListView;
import com.bj.fashion.view.PointsCreditedDialog;
import com.bj.fashion.view.TopDialog;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.example.permissonlibrary.PermissionCallback;
import com.example.permissonlibrary.PermissionUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.qiyukf.unicorn.api.ProductDetail;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements three click interfaces. The two onItemClick overloads are told apart by the extra
 * MenuItem parameter: the five-argument one serves the drop-down menu and the four-argument one
 * serves the goods list.
 */
public class OrderStateDetailsActivity extends BaseActivity implements View.OnClickListener, DropPopMenu.OnItemClickListener, AdapterView.OnItemClickListener {
    private static final int ONE = 0;
    /**
     * Item ids given to the drop-down menu entries in getMenuList and matched again in the menu
     * onItemClick to choose the main-screen page.
     */
    private static final int ITEM_ONE = 1;
    private static final int ITEM_TWO = 2;
    private ImageView mPopMenuImage;
    private RelativeLayout mPopMenu;
    private TextView mStateTitle;
    private ImageView mLogoState;
    private NoScrollListView mGoodsDetailsList;
    private RelativeLayout mExit;
    /**
     * Holds the 150x150 thumbnail produced by the Glide callback in wechatShare; it is turned into
     * bytes for the WeChat message thumbnail.
     */
    private Bitmap mImageBitmap;
    private TextView mMemberName;
    private TextView mMemberPhone;
    private TextView mShippingAddressText;
    private TextView mSellingTotals;
    private TextView mAmountGoods;
    private TextView mDiscountCoupon;
    private TextView mVipDiscounts;
    private TextView mActivities;
    private TextView mAreight;
    private TextView mAmount;
    /**
     * Last successful detail response, assigned in showUI. The pay, share, customer-service and
     * goods-click handlers read through it, so they depend on a load having completed first.
     */
    private OrderDetailsBean2 mOrderDetailsData;
    /**
     * Action codes stored in mBtnOneType and mBtnTwoType and switched on by the button handlers.
     * WAIT_DELIVERY, whose value is 6, is also used as the label for state position 6 in
     * showState.
     */
    private static final int CANCEL = 0;
    private static final int PAYMENT = 1;
    private static final int CHECK_THE_LOGISTICS = 2;
    private static final int CONFIRM_THE_GOODS = 3;
    private static final int DELETE_ORDER = 4;
    private static final int CHECK_THE_STORE_ADDRESS = 5;
    private static final int WAIT_DELIVERY = 6;
    private TextView mOrderTime;
    private TextView mOrderNumber;
    private Gson mGson;
    private AlertView mAlertView;
    /**
     * Order number as returned by the detail response, not the intent extra. The state buttons use
     * this value when they call cancel, pay, confirm or delete.
     */
    private String sn;
    private APIOrderListModelmpl mOrderListService;
    /**
     * Static, so the value is held by the class rather than by one screen instance. The -1 start
     * value matches no case, so a tap does nothing until showState writes a code. Despite its
     * name, it drives the unit_zero button through btnZeroTypeProcessing.
     */
    private static int mBtnOneType = -1;
    /**
     * Static action code for the unit_two button, written only by showState and read by
     * btnTwoTypeProcessing. The -1 start value matches no action.
     */
    private static int mBtnTwoType = -1;
    /**
     * Order number read from the launching intent. It is used for the detail request, the
     * pay-for-me request and the customer-service title.
     */
    private String mOrderSn;
    /**
     * Created in loadingData, so it stays null until the first detail load succeeds;
     * btnOneTypeProcessing dereferences it.
     */
    private APIPayModelmpl mPayService;
    private OrderStateDetailsActivity mActivity;
    private BjOrdersStateListAdapter mAdapter;
    private TextView mUnitOneButton;
    private TextView mUnitTwoButton;
    private TextView mUnitZeroButton;
    private RelativeLayout mBusinessProcess;
    private RelativeLayout mSerivceBtn;
    private TextView mPurchaseQuantity;
    private TextView mCopyBtn;
    private IWXAPI mWxApi;
    private RelativeLayout mHaveAddress;
    private TextView mPoints;
    private RelativeLayout mActivityPointsLayout;
    private TextView mActivityPoints;

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    /**
     * Swipe-back both finishes the screen and reports true to the base class.
     */
    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected void initView() {
        // Kept so anonymous callbacks below can reach the activity as a Context without qualifying
        // this.
        mActivity = this;

        mExit = (RelativeLayout) findViewById(R.id.order_details_back_task);

        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);
        mPopMenuImage = (ImageView) findViewById(R.id.pop_menu_image);
        mGoodsDetailsList = (NoScrollListView) findViewById(R.id.goods_details_list);
        mLogoState = (ImageView) findViewById(R.id.logo_state);
        mStateTitle = (TextView) findViewById(R.id.state_title);
        mHaveAddress = (RelativeLayout) findViewById(R.id.have_address);
        mMemberName = (TextView) findViewById(R.id.member_name);
        mMemberPhone = (TextView) findViewById(R.id.member_phone);
        mShippingAddressText = (TextView) findViewById(R.id.shipping_address_text);
        mSellingTotals = (TextView) findViewById(R.id.selling_totals);
        mAmountGoods = (TextView) findViewById(R.id.amount_goods);
        mDiscountCoupon = (TextView) findViewById(R.id.discount_coupon);
        mVipDiscounts = (TextView) findViewById(R.id.vip_discounts);
        mActivities = (TextView) findViewById(R.id.activities);
        mAreight = (TextView) findViewById(R.id.freight);
        mAmount = (TextView) findViewById(R.id.gross_amount);
        mOrderTime = (TextView) findViewById(R.id.order_time);
        mOrderNumber = (TextView) findViewById(R.id.order_number);
        mUnitZeroButton = (TextView) findViewById(R.id.unit_zero);
        mUnitOneButton = (TextView) findViewById(R.id.unit_one);
        mUnitTwoButton = (TextView) findViewById(R.id.unit_two);
        mBusinessProcess = (RelativeLayout) findViewById(R.id.business_process);
        mSerivceBtn = (RelativeLayout) findViewById(R.id.serivce_btn);
        mPurchaseQuantity = (TextView) findViewById(R.id.purchase_quantity);
        mCopyBtn = (TextView) findViewById(R.id.copy_btn);

        mPoints = (TextView) findViewById(R.id.point);
        mActivityPointsLayout = (RelativeLayout) findViewById(R.id.activity_point_layout);
        mActivityPoints = (TextView) findViewById(R.id.activity_point);
    }

    /**
     * Runs on every resume. It re-creates the WeChat API and the order service, then requests the
     * details for mOrderSn. The progress dialog shown here is dismissed in both callbacks.
     */
    private void showUI() {
        mWxApi = WXAPIFactory.createWXAPI(mActivity, Constants.WEIXIN_APP_ID, true);
        mOrderListService = new APIOrderListModelmpl();
        final OrderStateUtils orderStateUtils = new OrderStateUtils();
        mActivity.showProgressDialog();
        mOrderSn = getIntent().getStringExtra("orderSn");
        mGson = new Gson();
        APIOrderListModelmpl orderListModelmpl = new APIOrderListModelmpl();
        LoginIdentification loginIdentification = new LoginIdentification();
        // The login parameter map from LoginIdentification gets the order number added; every
        // request in this screen builds its parameters this way before calling its service.
        Map<String, String> loginThreeElements = loginIdentification.getLoginThreeElements();
        loginThreeElements.put("orderSn", mOrderSn);
        orderListModelmpl.orderDetailsServiceV2(mActivity, loginThreeElements, new TypeToken<OrderDetailsBean2>() {
        }, new HttpCallBack<OrderDetailsBean2>() {
            @Override
            public void businessSuccess(OrderDetailsBean2 data) {
                mOrderDetailsData = data;
                // The response's own order number is stored for later button actions, before any
                // UI is updated.
                sn = mOrderDetailsData.getResponse().getOrderInfo().getSn();
                mActivity.dismissProgressDialog();
                OrderDetailsBean2.ResponseBean.OrderInfoBean orderInfo = mOrderDetailsData.getResponse().getOrderInfo();
                // The raw status string is mapped to a numeric position once. The same position
                // drives both the button layout in showState and the adapter in loadingData, so
                // the two always agree. showState runs first.
                int statePosition = orderStateUtils.getStatePosition(orderInfo.getStatus());
                showState(orderInfo.getStatus(), statePosition);
                loadingData(orderInfo, statePosition);
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                mActivity.dismissProgressDialog();
                // A failed load closes the screen rather than leaving empty fields, and the error
                // text is shown as a toast.
                finishActivity();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * 数据加载
     */
    private void loadingData(OrderDetailsBean2.ResponseBean.OrderInfoBean orderInfo, int statePosition) {
        // The pay service is created here, after the details arrive, so the unit_one handler can
        // only work once a load has succeeded.
        mPayService = new APIPayModelmpl();
        mMemberName.setText(orderInfo.getReceiver().getConsignee());
        mMemberPhone.setText(orderInfo.getReceiver().getPhone());
        // Area name and street address are joined with no separator; for example, area "A" and
        // address "B 1" display as "AB 1".
        mShippingAddressText.setText(orderInfo.getReceiver().getAreaName() + orderInfo.getReceiver().getAddress());
        // The first load creates the adapter. Later loads, such as one triggered by a resume,
        // replace its data and state position and notify it, so the existing adapter object is
        // reused.
        if (mAdapter != null) {
            mAdapter.setData(orderInfo.getGoodsList(), statePosition);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new BjOrdersStateListAdapter(mActivity, orderInfo.getGoodsList(), statePosition);
        }
        mGoodsDetailsList.setAdapter(mAdapter);
        orderInfo.getSelfPickAddress();//自提商铺地址
        String sn = orderInfo.getSn();
        mOrderNumber.setText(sn);
        // Creation time is passed as a string timestamp and formatted as year-month-day
        // hours:minutes:seconds for the order-time label.
        String time = TimeUtil.timestamp2Date(String.valueOf(orderInfo.getCreateDate()), "yyyy-MM-dd HH:mm:ss");
        mOrderTime.setText(time);//下单时间
        double quantity = orderInfo.getQuantity();//商品总量
        double amount = orderInfo.getAmount();//实付款
        double couponDiscount = orderInfo.getCouponDiscount();//优惠券抵扣
        double memberDiscount = orderInfo.getMemberDiscount();//会员折扣
        double promotionDiscount = orderInfo.getPromotionDiscount();//活动
        // Quantity is a double, so string concatenation prints a decimal; for example, 3 items
        // display as the count text with "3.0" inside. The same text goes to both count labels.
        String s = "共" + quantity + "件";
        orderInfo.getFreight();
        double price = orderInfo.getPrice();
        mSellingTotals.setText(s);
        mPurchaseQuantity.setText(s);
        // Goods total, coupon, member and promotion discounts are each formatted through
        // NumericalValueUtil.getReservedValue before display.
        mAmountGoods.setText(NumericalValueUtil.getReservedValue(price));//商品金额
        mDiscountCoupon.setText(NumericalValueUtil.getReservedValue(couponDiscount));
        mVipDiscounts.setText(NumericalValueUtil.getReservedValue(memberDiscount));
        mActivities.setText(NumericalValueUtil.getReservedValue(promotionDiscount));
        // The freight label is always set to the fixed text 0.00 here; the getFreight call on the
        // line above does not feed any view.
        mAreight.setText("0.00");

        mPoints.setText(String.valueOf(orderInfo.getPoint()));
        // The activity-points row is shown only when the order is flagged as an activity order;
        // otherwise it is removed from the layout with GONE.
        if (orderInfo.isActivity()) {
            mActivityPointsLayout.setVisibility(View.VISIBLE);
            int activityPoint = orderInfo.getActivityPoint();
            mActivityPoints.setText(String.valueOf(activityPoint));//活动赠送积分点
        } else {
            mActivityPointsLayout.setVisibility(View.GONE);
        }
        // The total paid label uses the order amount, formatted the same way as the other money
        // fields.
        mAmount.setText(NumericalValueUtil.getReservedValue(amount));//总实付
    }

    /**
     * 拨打门店电话
     */
    private void callPhone(String shopKeeperPhone) {
        // Dashes are stripped before dialing and before display; for example, "400-123-4567"
        // becomes "4001234567".
        final String iphoneNumber = shopKeeperPhone.replace("-", "");
        mAlertView = new AlertView("温馨提示", "是否拨打门店电话:" + iphoneNumber, "取消", new String[]{"确定"},
                null, mActivity, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the first entry of the other-buttons array, the confirm button;
                // the cancel choice does nothing.
                if (position == 0) {
                    // An explanatory top dialog stays visible while the permission request is
                    // pending. It is dismissed in both the granted and the denied callback.
                    final TopDialog mTopDialog = new TopDialog();
                    mTopDialog.show(mActivity.getSupportFragmentManager(), "1");
                    mTopDialog.setContent("示例商城正在向您获取\"拨打电话权限\"，同意后,将允许APP拨打热线电话服务");
                    PermissionUtil
                            .with(mActivity)
                            .addPermissions(permissions)
                            .addExplanation("拨打售后热线")
                            .addCallback(new PermissionCallback() {
                                @Override
                                public void granted() {
                                    mTopDialog.dismiss();
                                    // ACTION_CALL places the call directly instead of opening the
                                    // dialer, which is why the CALL_PHONE grant is obtained first.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + iphoneNumber));
                                    mActivity.startActivity(intent);
                                }

                                @Override
                                public void denied(String message) {
                                    mTopDialog.dismiss();
                                    Logs.i("denied: " + message);
                                }
                            }).request();


                }
            }
        });
        mAlertView.show();
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    public void getData() {
        // The actions call getData to show the changed order; the first load is OnActivityResume's.
        if (mOrderDetailsData != null) {
            showUI();
        }
    }

    @Override
    protected void setNetworkChanged(int networkType) {

    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mPopMenu.setOnClickListener(this);

        mUnitZeroButton.setOnClickListener(this);
        mUnitOneButton.setOnClickListener(this);
        mUnitTwoButton.setOnClickListener(this);

        mSerivceBtn.setOnClickListener(this);
        mCopyBtn.setOnClickListener(this);

        mGoodsDetailsList.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.order_state_details_layout;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void OnActivityResume() {
        // Reloading on each resume means returning from the pay, logistics or customer-service
        // screens shows the order's refreshed state.
        showUI();
    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    public void onClick(View view) {
        // Every click listener registered in setListener lands here and is dispatched by view id.
        switch (view.getId()) {
            case R.id.pop_menu://菜单弹框
                DropPopMenu dropPopMenu = new DropPopMenu(this);
                dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
                dropPopMenu.setIsShowIcon(true);
                dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
                dropPopMenu.setItemTextColor(Color.BLACK);//条目字体
                dropPopMenu.setOnItemClickListener(this);
                dropPopMenu.setMenuList(getMenuList());
                // The drop-down menu is anchored under the menu icon, not under the larger
                // clickable layout.
                dropPopMenu.show(mPopMenuImage);
                break;
            case R.id.order_details_back_task://返回
                finishActivity();
                break;
            // The unit_zero button acts on the code stored in mBtnOneType.
            case R.id.unit_zero:
                btnZeroTypeProcessing();
                break;
            // The unit_one button ignores the stored codes and always starts the pay-for-me
            // request.
            case R.id.unit_one:
                btnOneTypeProcessing();
                break;
            case R.id.unit_two:
                btnTwoTypeProcessing();
                break;
            case R.id.serivce_btn:
                qiyukfStart();
                break;
            case R.id.copy_btn:
                copyOrderNumber();
                break;
        }
    }

    private void copyOrderNumber() {
        mCopyBtn.setSelected(true);
    }

    /**
     * 代付款
     */
    private void btnOneTypeProcessing() {
        // Requests a payment link for mOrderSn from the pay service and, on success, shares it to
        // WeChat. mPayService must already be set by loadingData.
        dismissProgressDialog();
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> loginThreeElements = loginIdentification.getLoginThreeElements();
        loginThreeElements.put("orderSn", mOrderSn);
        mPayService.getGenerationOfPaymentService(mActivity, loginThreeElements, new TypeToken<GenerationOfPaymentBean>() {
        }, new HttpCallBack<GenerationOfPaymentBean>() {
            @Override
            public void businessSuccess(GenerationOfPaymentBean businessData) {
                // Sharing goes through the WeChat app, so when it is not installed only a toast is
                // shown and no share request is sent.
                if (mWxApi.isWXAppInstalled()) {
                    wechatShare(businessData.getResponse().getUrl());
                } else {
                    ToastUtils.show(mActivity, "您尚未安装微信!");
                }
                dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                ToastUtils.show(mActivity, errorBean.getMsg());
            }
        });
    }

    /**
     * 微信分享
     */
    private void wechatShare(final String url) {
        // The share thumbnail URL comes from the first goods item, so the goods list must contain
        // at least one entry.
        String thumbnail = mOrderDetailsData.getResponse().getOrderInfo().getGoodsList().get(0).getThumbnail();
        Glide.with(this)
                .load(thumbnail)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The loaded image is scaled to 150x150 with filtering before it is stored
                        // for the message thumbnail.
                        mImageBitmap = Bitmap.createScaledBitmap(resource, 150, 150, true); //压缩bitmap
                        sendWebpageShare(url);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Without a thumbnail the link is still shared, with no picture.
                        mImageBitmap = null;
                        sendWebpageShare(url);
                    }
                });
    }

    private void sendWebpageShare(String url) {
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The shared card uses a fixed title and description asking the recipient to pay, and
        // links to the URL returned by the pay service.
        msg.title = "请帮我付款";
        msg.description = "请帮我付款，谢谢您。";
        msg.thumbData = BitmapUtil.bitmapToByte(mImageBitmap);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based transaction string gives each request its own id; for example, a call at
        // 1700000000000 ms gets "share1700000000000".
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the card to a chat; the inline remark names the Moments scene as
        // the alternative.
        req.scene = SendMessageToWX.Req.WXSceneSession;//发送朋友圈WXSceneTimeline
        //调用api接口，发送数据到微信
        mWxApi.sendReq(req);
    }

    @Override
    public List<MenuItem> getMenuList() {
        // Two entries, home and category, each tagged with the item id that the menu onItemClick
        // switches on.
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem(R.mipmap.tab_home_normal, ITEM_ONE, "首页"));
        list.add(new MenuItem(R.mipmap.tab_classify_normal, ITEM_TWO, "分类"));
        return list;
    }

    /**
     * 启动七鱼
     */
    public void qiyukfStart() {
        // Builds a product card for the customer-service chat, with the order number as title and
        // a note holding the state title from OrderStateUtils. The card is always sent, and the
        // chat is opened by constructing QiyuManager with it.
        ProductDetail.Builder builder = new ProductDetail.Builder();
        builder.setAlwaysSend(true);
        builder.setTitle(mOrderSn);
        builder.setNote("客户订单号");
        builder.setNote("状态：" + OrderStateUtils.getStateTitle(mOrderDetailsData.getResponse().getOrderInfo().getStatus()));
        builder.setShow(1);
        ProductDetail build = builder.build();
        new QiyuManager(mActivity, build);
    }

    /**
     * 第一个按钮
     */
    private void btnZeroTypeProcessing() {
        // Of all the codes, only CANCEL, CHECK_THE_LOGISTICS and WAIT_DELIVERY lead to an action on
        // this button; the other cases fall through to nothing.
        switch (mBtnOneType) {
            case CANCEL:
                cancelOrder2(sn);
                break;
            case PAYMENT:
                break;
            case CHECK_THE_LOGISTICS://查看物流
                viewLogistics(sn);
                break;
            case CONFIRM_THE_GOODS:
                break;
            case DELETE_ORDER:

                break;
            case CHECK_THE_STORE_ADDRESS:
                break;
            case WAIT_DELIVERY:
                cancelOrder(sn);
                break;
        }
    }

    /**
     * 查看物流
     */
    private void viewLogistics(String orderSn) {
        // The logistics screen receives the response order number under the same "orderSn" key
        // this screen reads.
        Intent intent = new Intent(mActivity, CheckLogisticsActvitiy.class);
        intent.putExtra("orderSn", orderSn);
        mActivity.startActivity(intent);
    }

    /**
     * 第二个按钮
     */
    private void btnTwoTypeProcessing() {
        // Dispatches the unit_two button on mBtnTwoType. Each code maps to one flow: a cancel
        // confirmation, the pay screen, a receipt confirmation, a delete confirmation or the
        // store-address lookup.
        switch (mBtnTwoType) {
            case CANCEL:
                cancelOrder2(sn);
                break;
            case PAYMENT:
                // The pay screen gets the order number, the amount as String.valueOf of a double
                // (59.9 becomes "59.9"), and the first goods thumbnail URL.
                Intent intent = new Intent(mActivity, BjOrderPayActivity.class);
                intent.putExtra("orderSn", sn);
                intent.putExtra("amountMoney", String.valueOf(mOrderDetailsData.getResponse().getOrderInfo().getAmount()));
                intent.putExtra("imageUrl", mOrderDetailsData.getResponse().getOrderInfo().getGoodsList().get(0).getThumbnail());
                mActivity.startActivity(intent);
                break;
            case CHECK_THE_LOGISTICS:
                break;
            case CONFIRM_THE_GOODS:
                // Receipt is confirmed only after the user picks the confirm entry, at position 0,
                // in this dialog.
                mAlertView = new AlertView("确认收货", "是否确认收货并查收积分？", "取消",
                        new String[]{"确定"}, null, mActivity, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    confirmationReceipt(sn);
                                }
                            }
                        });
                mAlertView.show();
                break;
            case DELETE_ORDER:
                deleteOrder(sn);
                break;
            case CHECK_THE_STORE_ADDRESS:
                viewStoreAddress();
                break;
            case WAIT_DELIVERY:
                break;
        }
    }

    /**
     * 门店自提信息
     */
    private void viewStoreAddress() {
        // Fetches the self-pickup information through a raw HTTP callback rather than
        // HttpCallBack, so the JSON is parsed here with the mGson created in showUI.
        mActivity.showProgressDialog();
        new APIOrderBusinessModelmpl().getTheirDeliveryData(new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                // The anonymous TypeToken subclass keeps the full generic type, ResponseClass of
                // TheirDeliveryBean, so Gson can build the nested bean.
                Type type = new TypeToken<ResponseClass<TheirDeliveryBean>>() {
                }.getType();
                ResponseClass<TheirDeliveryBean> responseClass = mGson.fromJson(retDetail, type);
                String resultCode = responseClass.getResponse().getResultCode();
                responseClass.getResponse().getErrorCode();
                // Only a result code equal to Constants.SUCCESSCODE counts as success. Any other
                // code shows the server's error message as a toast.
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    String errorCodeMsg = responseClass.getResponse().getExpressSelfPhoneMessage();
                    String cityName = responseClass.getResponse().getExpressSelfLocationMessage();
                    mActivity.dismissProgressDialog();
                    // The dialog text is the location message followed directly by the phone
                    // message. Its only button closes it without further action.
                    new AlertView("温馨提示", cityName + errorCodeMsg, null, new String[]{"确定"},
                            null, mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                        }
                    }).show();

                } else {
                    Logs.d("获取失败自提货物信息");
                    mActivity.dismissProgressDialog();
                    ToastUtil.show(responseClass.getResponse().geterrorCodeMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Logs.d("获取失败自提货物信息");
                mActivity.dismissProgressDialog();
                ToastUtil.show("数据请求失败");
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmationReceipt(String sn) {
        // Sends the order number to the confirm-receipt service. On success, the points granted by
        // the response are shown in a PointsCreditedDialog.
        mActivity.showProgressDialog();
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> loginThreeElements = loginIdentification.getLoginThreeElements();
        loginThreeElements.put("orderSn", sn);
        mOrderListService.confirmationReceiptService(mActivity, loginThreeElements, new TypeToken<ConfirmationReceiptBean>() {
        }, new HttpCallBack<ConfirmationReceiptBean>() {
            @Override
            public void businessSuccess(ConfirmationReceiptBean businessData) {
                mActivity.dismissProgressDialog();
                final PointsCreditedDialog pointsCreditedDialog = new PointsCreditedDialog(mActivity, String.valueOf(businessData.getResponse().getPoint()));
                pointsCreditedDialog.show();
                pointsCreditedDialog.setOnSuccessClickListener(new PointsCreditedDialog.OnSuccessClickListener() {
                    @Override
                    public void OnSuccessClick(PointsCreditedDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.confirm_btn:
                                getData();
                                break;
                            // The points-mall choice opens the integral shop and closes this
                            // screen, so it does not come back on top.
                            case R.id.skip_points_mall_btn:
                                getData();
                                launchActivity(IntegralShopActivity.class);
                                mActivity.finish();
                                break;
                        }
                    }
                });
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                ToastUtil.show(errorBean.getMsg());
                mActivity.dismissProgressDialog();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final String sn) {
        // Used for the refund-style cancel wording. Both cancel dialogs end in the same
        // cancelOrderService request, and only the text differs.
        mAlertView = new AlertView("确定取消并退款?", "将会为您取消订单并自动申请退款", "取消",
                new String[]{"确定"}, null, mActivity, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            cancelOrderService(sn);
                        }
                    }
                });
        mAlertView.show();
    }

    /**
     * Plain cancel confirmation reached from the unit_two button when its code is CANCEL.
     */
    private void cancelOrder2(final String sn) {
        mAlertView = new AlertView("温馨提示", "确定取消订单?", "取消",
                new String[]{"确定"}, null, mActivity, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            cancelOrderService(sn);
                        }
                    }
                });
        mAlertView.show();
    }

    private void cancelOrderService(String sn) {
        // Sends the order number to the cancel service with a progress dialog that both callbacks
        // dismiss. A service error is shown as a toast.
        mActivity.showProgressDialog();
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> loginThreeElements = loginIdentification.getLoginThreeElements();
        loginThreeElements.put("orderSn", sn);
        mOrderListService.orderCancelService(mActivity, loginThreeElements, new TypeToken<OrderCancelBean>() {
        }, new HttpCallBack<OrderCancelBean>() {
            @Override
            public void businessSuccess(OrderCancelBean orderCancelBean) {
                getData();
                mActivity.dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                ToastUtil.show(errorBean.getMsg());
                mActivity.dismissProgressDialog();
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(final String orderSn) {
        // Deletion runs only after the confirm entry, at position 0, is chosen.
        new AlertView("温馨提示", "是否确认删除订单？", "取消",
                new String[]{"确定"}, null, mActivity, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            deleteOrderrequest(orderSn);
                        }
                    }
                }).show();
    }

    private void deleteOrderrequest(String orderSn) {
        mActivity.showProgressDialog();
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> loginThreeElements = loginIdentification.getLoginThreeElements();
        loginThreeElements.put("orderSn", orderSn);
        mOrderListService.orderDeleteService(mActivity, loginThreeElements, new TypeToken<OrderDeleteBean>() {
        }, new HttpCallBack<OrderDeleteBean>() {
            @Override
            public void businessSuccess(OrderDeleteBean orderDeleteBean) {
                // Posts a refresh event before finishing so that subscribed order-list screens can
                // reload; this activity itself does not subscribe, since subscribeEvent returns
                // false.
                EventBus.getDefault().post(new RefreshOrderUIEvent(true));
                finishActivity();
                mActivity.dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                mActivity.dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem item) {
        // Both menu entries open MainActivity with a page extra, home or category, and then close
        // this screen.
        Intent intent = new Intent(this, MainActivity.class);
        switch (item.getItemId()) {
            case ITEM_ONE:
                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                startActivity(intent);
                finishActivity();
                break;
            case ITEM_TWO:
                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_classify");
                startActivity(intent);
                finishActivity();
                break;
        }
    }

    /**
     * 商品列表点击，进入商品详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes the same goods list that was given to the adapter, so the
        // tapped row maps to its goods id, which is passed as a string.
        Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
        intent.putExtra("goodsId", String.valueOf(mOrderDetailsData.getResponse().getOrderInfo().getGoodsList().get(position).getGoodsId()));
        mActivity.startActivity(intent);
    }

    /**
     * 状态显示
     */
    private void showState(String orderState, int statePosition) {
        // Each branch sets the state icon, the title from OrderStateUtils, the visibility and text
        // of the three buttons, and the action codes. Anything a branch does not write keeps its
        // earlier value, including the static action codes.
        switch (statePosition) {
            case 0:
                mLogoState.setBackground(getResources().getDrawable(R.mipmap.wait_payment_state_image));
                mStateTitle.setText(OrderStateUtils.getStateTitle(orderState));
                // The current timestamp and the order's expire value are compared directly, so
                // they must use the same unit. For example, with now 900 and expire 1000 the order
                // is still payable and cancel and pay are shown; with now 1100 only delete is
                // shown.
                Long aLong = Long.valueOf(TimestampUtils.getTimestamp());
                boolean timenoExpired = aLong < mOrderDetailsData.getResponse().getOrderInfo().getExpire();
                mType = timenoExpired;
                if (timenoExpired) {
                    mUnitZeroButton.setVisibility(View.VISIBLE);
                    mUnitZeroButton.setText("取消订单");
                    mBtnOneType = CANCEL;
                    mUnitTwoButton.setVisibility(View.VISIBLE);
                    mUnitTwoButton.setText("付款");
                    mBtnTwoType = PAYMENT;
                    mUnitOneButton.setVisibility(View.GONE);
                    mUnitOneButton.setText("代支付");
                } else {
                    mUnitZeroButton.setVisibility(View.GONE);
                    mUnitOneButton.setVisibility(View.GONE);
                    mUnitTwoButton.setVisibility(View.VISIBLE);
                    mUnitTwoButton.setText("删除订单");
                    mBtnTwoType = DELETE_ORDER;
                }
                break;
            // Position 1 reveals the business-process row and shows only unit_two, coded as CANCEL
            // and labelled cancel-and-refund. The logistics text and code for unit_zero are set,
            // but that button stays hidden.
            case 1:
                mLogoState.setBackground(getResources().getDrawable(R.mipmap.waiting_goods_state_image));
                mStateTitle.setText(OrderStateUtils.getStateTitle(orderState));
                mBusinessProcess.setVisibility(View.VISIBLE);
                mUnitZeroButton.setText("查看物流");
                mUnitZeroButton.setVisibility(View.GONE);
                mUnitTwoButton.setVisibility(View.VISIBLE);
                mUnitTwoButton.setText("取消并退款");
                mUnitOneButton.setVisibility(View.GONE);
                mBtnOneType = CHECK_THE_LOGISTICS;
                mBtnTwoType = CANCEL;
                break;
            // Position 2 shows logistics on unit_zero and confirm-receipt on unit_two.
            case 2:
                mLogoState.setBackground(getResources().getDrawable(R.mipmap.waiting_goods_state_image));
                mStateTitle.setText(OrderStateUtils.getStateTitle(orderState));
                mUnitZeroButton.setText("查看物流");
                mUnitZeroButton.setVisibility(View.VISIBLE);
                mBtnOneType = CHECK_THE_LOGISTICS;
                mUnitTwoButton.setVisibility(View.VISIBLE);
                mUnitTwoButton.setText("确认收货");
                mBtnTwoType = CONFIRM_THE_GOODS;
                mUnitOneButton.setVisibility(View.GONE);
                break;
            // Positions 3, 4, 5 and 8 share one layout: a single visible delete button. They
            // differ only in the icon; 8 uses the completion image.
            case 3:
                mLogoState.setBackground(getResources().getDrawable(R.mipmap.transaction_cancellation_state_image));
                mStateTitle.setText(OrderStateUtils.getStateTitle(orderState));
                mUnitTwoButton.setVisibility(View.VISIBLE);
                mUnitZeroButton.setVisibility(View.GONE);
                mUnitOneButton.setVisibility(View.GONE);
                mUnitTwoButton.setText("删除订单");
                mBtnTwoType = DELETE_ORDER;
                break;
            case 4:
                mLogoState.setBackground(getResources().getDrawable(R.mipmap.transaction_cancellation_state_image));
                mStateTitle.setText(OrderStateUtils.getStateTitle(orderState));
                mUnitZeroButton.setVisibility(View.GONE);
                mUnitOneButton.setVisibility(View.GONE);
                mUnitTwoButton.setVisibility(View.VISIBLE);
                mUnitTwoButton.setText("删除订单");
                mBtnTwoType = DELETE_ORDER;
                break;
            case 5:
                mLogoState.setBackground(getResources().getDrawable(R.mipmap.transaction_cancellation_state_image));
                mStateTitle.setText(OrderStateUtils.getStateTitle(orderState));
                mUnitZeroButton.setVisibility(View.GONE);
                mUnitOneButton.setVisibility(View.GONE);
                mUnitTwoButton.setVisibility(View.VISIBLE);
                mUnitTwoButton.setText("删除订单");
                mBtnTwoType = DELETE_ORDER;
                break;
            // WAIT_DELIVERY equals 6, so this branch handles state position 6. It hides all three
            // buttons while setting the store-address text and code on unit_two.
            case WAIT_DELIVERY:
                mLogoState.setBackground(getResources().getDrawable(R.mipmap.waiting_goods_state_image));
                mStateTitle.setText(OrderStateUtils.getStateTitle(orderState));
                mUnitZeroButton.setVisibility(View.GONE);
                mUnitOneButton.setVisibility(View.GONE);
                mUnitTwoButton.setVisibility(View.GONE);
                mUnitTwoButton.setText("查看门店地址");
                mBtnTwoType = CHECK_THE_STORE_ADDRESS;
                break;
            // Position 7 offers only confirm-receipt on unit_two.
            case 7:
                mLogoState.setBackground(getResources().getDrawable(R.mipmap.waiting_goods_state_image));
                mStateTitle.setText(OrderStateUtils.getStateTitle(orderState));
                mUnitZeroButton.setVisibility(View.GONE);
                mUnitOneButton.setVisibility(View.GONE);
                mUnitTwoButton.setVisibility(View.VISIBLE);
                mUnitTwoButton.setText("确认收货");
                mBtnTwoType = CONFIRM_THE_GOODS;
                break;
            case 8:
                mLogoState.setBackground(getResources().getDrawable(R.mipmap.transaction_completion_state_image));
                mStateTitle.setText(OrderStateUtils.getStateTitle(orderState));
                mUnitZeroButton.setVisibility(View.GONE);
                mUnitOneButton.setVisibility(View.GONE);
                mUnitTwoButton.setVisibility(View.VISIBLE);
                mUnitTwoButton.setText("删除订单");
                mBtnTwoType = DELETE_ORDER;
                break;
            // Position 9 shows logistics on unit_zero. Unit_two is hidden, while its text and code
            // are set to confirm-receipt.
            case 9:
                mLogoState.setBackground(getResources().getDrawable(R.mipmap.waiting_goods_state_image));
                mStateTitle.setText(OrderStateUtils.getStateTitle(orderState));
                mUnitZeroButton.setText("查看物流");
                mUnitZeroButton.setVisibility(View.VISIBLE);
                mBtnOneType = CHECK_THE_LOGISTICS;
                mUnitTwoButton.setVisibility(View.GONE);
                mUnitTwoButton.setText("确认收货");
                mBtnTwoType = CONFIRM_THE_GOODS;
                mUnitOneButton.setVisibility(View.GONE);
                break;
        }
    }

    private final String merchant = "merchant";
    private final String self = "self";
    private final String deliveryCorp = "deliveryCorp";

    /**
     * Permission list passed to PermissionUtil in callPhone before ACTION_CALL is started.
     */
    private final String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
    private String[] permissions1 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    private boolean mType;
}
