/*
 * Callback screen the WeChat SDK starts with the result of a request this app sent to WeChat. It
 * hands the intent to the SDK and only reports what the SDK gives back, then closes:
 * - a sign-in (SendAuth) result becomes a WechatQuickLoginEvent when the quick-login page asked
 *   (its request state is "diandi_wx_quick_login") and a WechatLoginEvent otherwise, carrying the
 *   code to exchange on success, or the reason the user cancelled or refused;
 * - a share result is only reported as a toast when it failed.
 * No sign-in is performed here; the login pages send the code to the shop's server.
 */
package com.bj.fashion.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.app.Constants;
import com.bj.fashion.event.WechatLoginEvent;
import com.bj.fashion.event.WechatQuickLoginEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信登录、分享回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // 快捷登录页发起授权时的 state
    public static final String QUICK_LOGIN_STATE = "diandi_wx_quick_login";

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
        // 不是微信的回调时直接关闭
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
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            postAuthResult(baseResp);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (baseResp.errCode != BaseResp.ErrCode.ERR_OK && baseResp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.show("分享失败");
            }
        }
        finish();
    }

    /**
     * 微信授权结果交给发起授权的登录页
     */
    private void postAuthResult(BaseResp baseResp) {
        boolean ifAuth = baseResp.errCode == BaseResp.ErrCode.ERR_OK;
        String code = null;
        String state = null;
        if (baseResp instanceof SendAuth.Resp) {
            code = ((SendAuth.Resp) baseResp).code;
            state = ((SendAuth.Resp) baseResp).state;
        }
        String authError = null;
        if (!ifAuth) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    authError = "已取消微信授权";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    authError = "微信授权被拒绝";
                    break;
                default:
                    authError = "微信授权失败";
                    break;
            }
        }
        if (QUICK_LOGIN_STATE.equals(state)) {
            WechatQuickLoginEvent event = new WechatQuickLoginEvent();
            event.setIfAuth(ifAuth);
            event.setAuthError(authError);
            event.setCode(code);
            EventBus.getDefault().post(event);
        } else {
            WechatLoginEvent event = new WechatLoginEvent();
            event.setIfAuth(ifAuth);
            event.setAuthError(authError);
            event.setCode(code);
            EventBus.getDefault().post(event);
        }
    }
}
