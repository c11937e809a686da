/*
 * Starts a payment through either the WeChat or the Alipay SDK. wechatPay copies a server-issued
 * prepay record into a PayReq and hands it to the WeChat API, whose outcome is not seen here.
 * aliPay runs the blocking Alipay PayTask on a new thread and posts the raw result string back to
 * a Handler on the calling thread. That Handler parses the string with AliPayResult, shows a
 * toast, and on success posts SuccessSkipEvent on the default EventBus. The class keeps no state,
 * and both methods are static.
 */
package com.bj.fashion.data.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.bj.utillibrary.util.ToastUtils;

import com.alipay.sdk.app.PayTask;
import com.bj.fashion.app.Constants;
import com.bj.fashion.bean.Responses.WeChatPayBean;
import com.bj.fashion.event.SuccessSkipEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import de.greenrobot.event.EventBus;

public class PayUtil {

    public static void wechatPay(IWXAPI iwxapi , WeChatPayBean.ResponseBean.PrepayBean prepay) {

        // A null prepay sends nothing and gives the caller no feedback.
        if (null != prepay) {
            PayReq request = new PayReq();
            request.appId = prepay.getAppid();
            request.nonceStr= prepay.getNoncestr();
            // This package value is fixed, and every other field is copied unchanged from the
            // server's prepay record.
            request.packageValue = "Sign=WXPay";
            request.partnerId = prepay.getPartnerid();
            request.prepayId= prepay.getPrepayid();
            request.timeStamp= prepay.getTimestamp();
            request.sign= prepay.getSign();

            // The app id is registered before every send, so the caller need not register this
            // IWXAPI beforehand.
            iwxapi.registerApp(Constants.WEIXIN_APP_ID);
            iwxapi.sendReq(request);
        }
    }

    /**
     * 调取支付宝SDK支付
     * @param ali
     */
    public static void aliPay(final Activity activity, final String ali) {
        // The no-argument Handler binds to the calling thread's Looper, so aliPay must be called
        // from a thread that has one, normally the main thread where the toasts can be shown.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // new Message() leaves what at 0, so every result that payRunnable posts lands
                    // in this case.
                    case 0:
                        AliPayResult aliPayResult = new AliPayResult((String) msg.obj);
                        // 返回码
                        String resultStatus = aliPayResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //支付成功,跳转页面
                            ToastUtils.show(activity,"支付成功!");
                            // Only status 9000 posts this event; 8000 and every other status just
                            // show a toast.
                            EventBus.getDefault().post(new SuccessSkipEvent());

                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            //"支付结果确认中"

                            ToastUtils.show(activity,"您已取消支付!");
                        } else {
                            //"支付失败"
                            ToastUtils.show(activity,"您已取消支付!");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Message msg = new Message();
                // PayTask.pay blocks until the Alipay flow returns, which is why it runs on
                // payThread; the string it returns becomes msg.obj.
                msg.obj = alipay.pay(ali, true);
                handler.sendMessage(msg);
            }
        };
        // The thread is neither kept nor joined, so the handler is the only way the result comes
        // back.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



}
