/*
 * Cashier screen that takes an order number and amount from the launching intent, lets the user
 * pick one of four payment ways, and starts that payment through its SDK. Each tap on a payment
 * row updates the checkmarks, the payMethod field and the button label; pay() later reads
 * payMethod to choose which server request to send. Every request sends the login parameters plus
 * orderSn. Each success callback hands the server's answer to the WeChat, Alipay or UnionPay SDK,
 * or shares a pay-for-me link through WeChat. Completion comes back through onActivityResult for
 * UnionPay, or through a SuccessSkipEvent on the EventBus. Both paths then ask the server whether
 * the order is paid and, if it is, show the success dialog.
 */
package com.bj.fashion.ui.order.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.StatusbarColorUtils;
import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ALiPayBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.GenerationOfPaymentBean;
import com.bj.fashion.bean.Responses.PaySuccessDetectionBean;
import com.bj.fashion.bean.Responses.UnionPayBean;
import com.bj.fashion.bean.Responses.WeChatPayBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.pay.PayUtil;
import com.bj.fashion.data.remove.APIPayModelmpl;
import com.bj.fashion.event.RefreshCartEvent;
import com.bj.fashion.event.SuccessSkipEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.view.OrderSuccessPayDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;
import com.yuyh.library.imgsel.utils.LogUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付页面
 */
public class BjOrderPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in initView and used wherever the anonymous callbacks need the activity as a
     * Context.
     */
    private BjOrderPayActivity mActivity;
    //微信,支付宝,银联,代付款
    private RelativeLayout mWechatLayout, mAliLayout, mUnionpayLayout, mGenerationOfPaymentLayout;
    //微信,支付宝,银联,代付款支付状态码ImageView
    private ImageView mWechatPay, mAliPay, mUnionpayState, mGenerationOfPayment;
    private Button mConfirmPaymentButton;
    private RelativeLayout mNext;
    private AlertView mAlertView;
    private String mOrderSn;
    private String mAmountMoney;
    private TextView mMoney;
    //支付方式
    private static final int WECHATPAY = 0;
    private static final int ALIPAY = 1;
    private static final int GENERATION_OF_PAYMENT = 2;
    private static final int UNIONPAY = 3;
    /**
     * Holds one of WECHATPAY, ALIPAY, GENERATION_OF_PAYMENT or UNIONPAY. Only the show* methods
     * write it, and pay() and publicLogin read it. An int field starts at 0, which equals
     * WECHATPAY.
     */
    private int payMethod;
    //请求订单数据
    private APIPayModelmpl mPayService;
    private Gson mGson;
    private IWXAPI mWxApi;
    //分享需要的事件
    private final int SHARE = 2;
    private final String title = "请帮我付";    //标题
    private final String content = "请帮我付款，谢谢你。"; //内容
    public static final int WECHAT_SHARE_WAY_WEBPAGE = 3;
    /**
     * 是否已支付成功
     */
    private Boolean mResult;

    @Override
    public boolean isActivitySlideBack() {
        // Each call opens the back-confirmation dialog as a side effect before answering true.
        exit();
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bj_pay_layout;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected void setNetworkChanged(int networkState) {

    }

    @Override
    protected void initView() {
        mActivity = this;
        StatusbarColorUtils.setStatusBarDarkIcon(mActivity, true);
        mNext = (RelativeLayout) findViewById(R.id.cashier_desk_back_task);
        mWechatLayout = (RelativeLayout) findViewById(R.id.wechat_layout);
        mAliLayout = (RelativeLayout) findViewById(R.id.ali_layout);
        mUnionpayLayout = (RelativeLayout) findViewById(R.id.unionpay_layout);
        mGenerationOfPaymentLayout = (RelativeLayout) findViewById(R.id.generation_of_payment_layout);
        mWechatPay = (ImageView) findViewById(R.id.wechat_state);
        mAliPay = (ImageView) findViewById(R.id.ali_state);
        mUnionpayState = (ImageView) findViewById(R.id.unionpay_state);
        mGenerationOfPayment = (ImageView) findViewById(R.id.generation_of_payment_state);
        mConfirmPaymentButton = (Button) findViewById(R.id.confirm_payment_button);
        mMoney = (TextView) findViewById(R.id.momney);
    }

    @Override
    protected void getData() {
        // The WeChat API is created here because both wechatPay and the pay-for-me share need it,
        // and both check isWXAppInstalled on it before use.
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_APP_ID, true);
        mOrderSn = getIntent().getStringExtra("orderSn");
        mAmountMoney = getIntent().getStringExtra("amountMoney");
        // If either intent extra is missing, string concatenation turns null into the text "null",
        // so the button would read 微信支付null.
        mConfirmPaymentButton.setText("微信支付" + mAmountMoney);
        mMoney.setText(mAmountMoney);//金额
        mGson = new Gson();
        mPayService = new APIPayModelmpl();
        //默认微信支付
        showWechat();
    }

    @Override
    protected void setListener() {
        mWechatLayout.setOnClickListener(this);
        mAliLayout.setOnClickListener(this);
        mGenerationOfPaymentLayout.setOnClickListener(this);
        mUnionpayLayout.setOnClickListener(this);
        //返回
        mNext.setOnClickListener(this);
        mConfirmPaymentButton.setOnClickListener(this);
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Row taps only change the selection and the button text. No network request starts until
        // confirm_payment_button calls pay().
        switch (view.getId()) {
            case R.id.cashier_desk_back_task:
                exit();
                break;
            case R.id.wechat_layout:
                showWechat();
                mConfirmPaymentButton.setText("微信支付" + mAmountMoney);
                break;
            case R.id.ali_layout:
                showAli();
                mConfirmPaymentButton.setText("支付宝支付" + mAmountMoney);
                break;
            case R.id.generation_of_payment_layout:
                showGenerationOfPayment();
                mConfirmPaymentButton.setText("微信代支付" + mAmountMoney);
                break;
            case R.id.unionpay_layout:
                showUnionpay();
                mConfirmPaymentButton.setText("银联支付" + mAmountMoney);
                break;
            case R.id.confirm_payment_button:
                //确认支付：根据选择的支付方式,再进行支付
                pay();
                break;
            default:
                break;
        }
    }

    private void exit() {
        // The cancel button 取消 only closes the dialog. The single entry in the others array, 确定,
        // comes back as position 0.
        mAlertView = new AlertView("温馨提示", "是否确认返回？", "取消", new String[]{"确定"}, null, BjOrderPayActivity.this, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            // Posts RefreshCartEvent before closing so other subscribers can
                            // reload the cart after the user leaves without paying.
                            EventBus.getDefault().post(new RefreshCartEvent());
                            finishActivity();
                        }
                    }
                });
        mAlertView.show();
    }

    private void pay() {
        // payMethod decides which request runs. Its value comes from the last row tapped, or
        // WeChat by default from getData.
        switch (payMethod) {
            case WECHATPAY:
                //微信支付
                wechatPay();
                break;
            case ALIPAY:
                //支付宝支付
                aliPay();
                break;
            case GENERATION_OF_PAYMENT:
                //代付款
                Constants.BusinessState = 2;
                generationOfPayment();
                break;
            case UNIONPAY:
                //银联支付
                unionPay();
                break;
            default:
                break;
        }
    }

    /**
     * 银联支付
     */
    private void unionPay() {
        // The login parameters map is built fresh for each request, and orderSn is added to it.
        // The same pattern repeats in every request method below.
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("orderSn", mOrderSn);
        mPayService.getUPPayService(mActivity, params, new TypeToken<UnionPayBean>() {
                }
                , new HttpCallBack<UnionPayBean>() {
                    @Override
                    public void businessSuccess(final UnionPayBean unionPayBean) {
                        // tn is the transaction number the server issues. UPPayAssistEx.startPay
                        // opens the UnionPay plugin with it, and the result comes back in
                        // onActivityResult.
                        String tn = unionPayBean.getResponse().getTn();
                        /*
                         * development environment=01 , production environment=00.
                         */
                        String mMode = App.BUGMANAGE ? "01" : "00";
                        // Both null arguments are the activity and the plugin package that the
                        // UnionPay SDK lets callers leave out.
                        UPPayAssistEx.startPay(mActivity, null, null, tn, mMode);
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        dismissProgressDialog();
                        ToastUtils.show(mActivity, "数据请求失败");
                    }
                });
    }

    /**
     * 银联支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent returns at once, so a back-out with no data is ignored. requestCode and
        // resultCode are never checked, so every result reaching this activity is read as a
        // UnionPay answer.
        if (data == null) {
            return;
        }
        String msg = "";
        String str = data.getExtras().getString("pay_result");
        // The UnionPay plugin reports success, fail or cancel in pay_result. Any other value falls
        // through all branches and does nothing.
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    // getString throws JSONException when sign or data is absent, so paymentCheck
                    // runs only if both keys are present. Otherwise the exception is swallowed and
                    // only the flag reset and toast below follow.
                    JSONObject resultJson = new JSONObject(result);
                    resultJson.getString("sign");
                    resultJson.getString("data");
                    paymentCheck();
                } catch (JSONException ignored) {
                }
            }
            // Runs right after paymentCheck has only been started. mResult is therefore false
            // before the server has answered.
            circulationDetection();
            msg = "支付成功！";
            ToastUtils.show(mActivity, msg);
            LogUtils.d(msg);
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
            ToastUtils.show(mActivity, msg);
            LogUtils.d(msg);
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
            ToastUtils.show(mActivity, msg);
            LogUtils.d(msg);
        }
    }

    /**
     * 代付款分享
     */
    private void generationOfPayment() {
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("orderSn", mOrderSn);
        mPayService.getGenerationOfPaymentService(mActivity, params, new TypeToken<GenerationOfPaymentBean>() {
                }
                , new HttpCallBack<GenerationOfPaymentBean>() {
                    @Override
                    public void businessSuccess(GenerationOfPaymentBean businessBean) {
                        // The share link is only sent when WeChat is installed; otherwise the user
                        // gets a toast and nothing is shared.
                        if (mWxApi.isWXAppInstalled()) {
                            wechatShare(businessBean.getResponse().getUrl());
                        } else {
                            ToastUtils.show(mActivity, "您尚未安装微信!");
                        }
                    }

                    @Override
                    public void businessError(ErrorBean businessBean) {
                        // The toast shows the server's own message rather than a fixed text.
                        dismissProgressDialog();
                        ToastUtils.show(mActivity, businessBean.getMsg());
                    }
                });
    }

    /**
     * 微信分享网页到好友
     */
    private void wechatShare(String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction string unique, so WeChat responses can be matched
        // to this request.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        // 0 is the WeChat SDK's session scene, which sends the page to a single chat instead of
        // Moments.
        req.scene = 0;
        mWxApi.sendReq(req);
    }

    /**
     * 微信支付
     */
    private void wechatPay() {
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("orderSn", mOrderSn);
        mPayService.getWeChatPayService(mActivity, params, new TypeToken<WeChatPayBean>() {
                }
                , new HttpCallBack<WeChatPayBean>() {
                    @Override
                    public void businessSuccess(WeChatPayBean businessBean) {
                        if (mWxApi.isWXAppInstalled()) {
                            // PayUtil.wechatPay receives the prepay data from the server together
                            // with the shared API instance. The result arrives later as a
                            // SuccessSkipEvent, which publicLogin handles.
                            PayUtil.wechatPay(mWxApi, businessBean.getResponse().getPrepay());
                        } else {
                            ToastUtils.show(mActivity, "您尚未安装微信!");
                        }
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        dismissProgressDialog();
                        ToastUtils.show(mActivity, errorBean.getMsg());
                    }
                });

    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("orderSn", mOrderSn);
        mPayService.getALiPayService(mActivity, params, new TypeToken<ALiPayBean>() {
                }
                , new HttpCallBack<ALiPayBean>() {
                    @Override
                    public void businessSuccess(ALiPayBean businessBean) {
                        // The Alipay order string is passed on unchanged. startAliPay decides
                        // whether the SDK can be called at all.
                        startAliPay(businessBean);
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        dismissProgressDialog();
                        ToastUtils.show(mActivity, errorBean.getMsg());
                    }
                });
    }

    private void startAliPay(ALiPayBean payResult) {
        // If no Alipay app ID is configured, the SDK is never called. A warning dialog appears
        // instead, and its button closes the whole cashier screen.
        if (TextUtils.isEmpty(Constants.ALIPAY_APPID)) {
            new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).show();
            return;
        }

        // The server-signed order string is handed to the Alipay SDK through PayUtil, with this
        // activity as the host.
        PayUtil.aliPay(this, payResult.getResponse().getOrderString());
    }

    /**
     * 点击条目后处理是否显示支付方式对号的方法
     */
    private void showAli() {
        // Each show* method sets all four state images so exactly one row shows has_marquee, then
        // records the matching payMethod. Adding a payment way means updating all of them.
        mWechatPay.setImageResource(R.mipmap.unchecked_cart);
        mAliPay.setImageResource(R.mipmap.has_marquee);
        mGenerationOfPayment.setImageResource(R.mipmap.unchecked_cart);
        mUnionpayState.setImageResource(R.mipmap.unchecked_cart);
        payMethod = ALIPAY;
    }

    private void showWechat() {
        mWechatPay.setImageResource(R.mipmap.has_marquee);
        mAliPay.setImageResource(R.mipmap.unchecked_cart);
        mGenerationOfPayment.setImageResource(R.mipmap.unchecked_cart);
        mUnionpayState.setImageResource(R.mipmap.unchecked_cart);
        payMethod = WECHATPAY;
    }

    private void showGenerationOfPayment() {
        mWechatPay.setImageResource(R.mipmap.unchecked_cart);
        mAliPay.setImageResource(R.mipmap.unchecked_cart);
        mGenerationOfPayment.setImageResource(R.mipmap.has_marquee);
        mUnionpayState.setImageResource(R.mipmap.unchecked_cart);
        payMethod = GENERATION_OF_PAYMENT;
    }

    private void showUnionpay() {
        mWechatPay.setImageResource(R.mipmap.unchecked_cart);
        mAliPay.setImageResource(R.mipmap.unchecked_cart);
        mGenerationOfPayment.setImageResource(R.mipmap.unchecked_cart);
        mUnionpayState.setImageResource(R.mipmap.has_marquee);
        payMethod = UNIONPAY;
    }


    /**
     * 收到支付跳转事件后检测支付状态
     *
     * @param isLogin 跳转事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void publicLogin(SuccessSkipEvent isLogin) {
        // For pay-for-me, the payer is someone else, so no polling starts. Only mResult is reset.
        // Every other way begins polling the payment status.
        if (payMethod == GENERATION_OF_PAYMENT) {
            circulationDetection();
            return;
        }
        circulationPaymentCheck();
    }


    private void circulationDetection() {
        // mResult is only assigned here and in circulationPaymentCheck. This method has no other
        // effect.
        mResult = false;//false:默认为未成功支付 true:支付成功
    }

    /**
     * 循环检测支付是否成功，直到已支付或接口出错
     */
    private void circulationPaymentCheck() {
        // Shows the progress dialog on every round. It is dismissed only when the server reports
        // paid or returns an error.
        mActivity.showProgressDialog();
        Map<String, String> paymentCheckParams = new LoginIdentification().getLoginThreeElements();
        paymentCheckParams.put("orderSn", mOrderSn);
        mPayService.paymentCheck(mActivity, paymentCheckParams, new TypeToken<PaySuccessDetectionBean>() {
                }
                , new HttpCallBack<PaySuccessDetectionBean>() {
                    @Override
                    public void businessSuccess(PaySuccessDetectionBean businessBean) {
                        // The paid flag arrives as a string. Boolean.parseBoolean returns true
                        // only for "true" in any case; null or any other text counts as unpaid.
                        boolean orderSuccess = Boolean.parseBoolean(businessBean.getResponse().getPaid());
                        if (orderSuccess) {
                            //支付成功
                            mResult = true;
                            paySuccessDialog();
                            mActivity.dismissProgressDialog();
                        } else {
                            //尚未支付，继续检测
                            circulationPaymentCheck();
                        }
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        //商家接口调用失败
                        ToastUtils.show(mActivity, errorBean.getMsg());
                        // An error ends polling with a toast. The user gets no success dialog and
                        // no retry.
                        mActivity.dismissProgressDialog();
                    }
                });
    }

    /**
     * 检测支付是否成功
     */
    private void paymentCheck() {
        // A one-shot version of the status check used after a UnionPay success. Unlike the polling
        // version it does not set mResult and does not repeat when unpaid.
        mActivity.showProgressDialog();
        Map<String, String> paymentCheckParams = new LoginIdentification().getLoginThreeElements();
        paymentCheckParams.put("orderSn", mOrderSn);
        mPayService.paymentCheck(mActivity, paymentCheckParams, new TypeToken<PaySuccessDetectionBean>() {
                }
                , new HttpCallBack<PaySuccessDetectionBean>() {
                    @Override
                    public void businessSuccess(PaySuccessDetectionBean businessBean) {
                        boolean orderSuccess = Boolean.parseBoolean(businessBean.getResponse().getPaid());
                        if (orderSuccess) {
                            paySuccessDialog();
                        }
                        // The progress dialog is dismissed whether or not the order was paid.
                        mActivity.dismissProgressDialog();
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        //商家接口调用失败
                        ToastUtils.show(mActivity, errorBean.getMsg());
                        mActivity.dismissProgressDialog();
                    }
                });
    }

    /**
     * 支付成功的dialog
     */
    private void paySuccessDialog() {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("Success", "支付成功");
        // Records a "Success" analytics event with Umeng before the dialog opens, so it is counted
        // even if the user leaves without tapping.
        MobclickAgent.onEvent(this, "Success", mMap);
        OrderSuccessPayDialog dialog = new OrderSuccessPayDialog(BjOrderPayActivity.this);
        dialog.show();
        dialog.setOnSuccessClickListener(new OrderSuccessPayDialog.OnSuccessClickListener() {
            @Override
            public void OnSuccessClick(OrderSuccessPayDialog orderSuccessPayDialog, View v) {
                // Both buttons start the next screen and then close this one, so back navigation
                // never returns to the cashier after a paid order.
                switch (v.getId()) {
                    case R.id.back_homepage_layout://返回首页
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        // Asks MainActivity to open on the page keyed display_my instead of its
                        // default.
                        intent.putExtra(MainActivity.DISPLAY_PAGE, "display_my");
                        startActivity(intent);
                        finishActivity();
                        break;
                    case R.id.success_button://对话框按钮（内含status_btn_text）
                    case R.id.status_btn_text://查看订单详情
                        Intent detailIntent = new Intent(mActivity, OrderStateDetailsActivity.class);
                        // The order number is passed on so the detail screen can load the order
                        // that was just paid.
                        detailIntent.putExtra("orderSn", mOrderSn);
                        startActivity(detailIntent);
                        finishActivity();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
