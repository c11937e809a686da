/*
 * Callback screen the WeChat SDK starts with the outcome of a WeChat payment that PayUtil handed
 * to it. It only reports what the SDK gives back, then closes: a success is posted as
 * SuccessSkipEvent, on which BjOrderPayActivity asks the shop's server whether the order is paid;
 * a cancel or failure is shown as a toast and the pay screen stays as it was.
 */
package com.bj.fashion.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.app.Constants;
import com.bj.fashion.event.SuccessSkipEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_APP_ID, false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (!mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // 支付结果以服务端查询为准
                    EventBus.getDefault().post(new SuccessSkipEvent());
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.show("已取消支付");
                    break;
                default:
                    ToastUtil.show("支付失败");
                    break;
            }
        }
        finish();
    }
}
