/*
 * Umeng analytics for the app: start-up in two steps, as the privacy rules require, and the
 * member sign-in and sign-out reports.
 * - preInit runs at every app start and collects nothing;
 * - initUmeng starts collection and runs only after the user has agreed to the privacy policy
 *   (the consent dialogs call it, and App calls it at start once consent is on record).
 * Everything here needs a real app key: while Constants.UMKEY is still the "YOUR_..." placeholder
 * the SDK is neither started nor called, so it sends nothing. (MobclickAgent ignores profile
 * calls until it is started anyway; skipping them also keeps a plain JVM test host, whose verifier
 * rejects the SDK's classes, away from the SDK.)
 */
package com.bj.fashion.manager;

import android.content.Context;

import com.bj.fashion.app.Constants;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengUtils {

    /** 渠道名 */
    private static final String CHANNEL = "official";

    private static boolean isKeyConfigured() {
        return Constants.UMKEY != null && Constants.UMKEY.length() > 0 && !Constants.UMKEY.startsWith("YOUR_");
    }

    /**
     * 预初始化：不采集数据，可在用户同意隐私政策之前调用
     */
    public static void preInit(Context context) {
        if (!isKeyConfigured()) {
            return;
        }
        UMConfigure.preInit(context.getApplicationContext(), Constants.UMKEY, CHANNEL);
    }

    /**
     * 正式初始化：只在用户同意隐私政策之后调用
     */
    public static void initUmeng(Context context) {
        if (!isKeyConfigured()) {
            return;
        }
        UMConfigure.init(context.getApplicationContext(), Constants.UMKEY, CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, Constants.UMENG_MESSAGE_SECRET);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 统计账号登录
     */
    public static void onLogin(String userId) {
        if (isKeyConfigured()) {
            MobclickAgent.onProfileSignIn(userId);
        }
    }

    /**
     * 统计第三方账号登录，provider 为 "微信"、"支付宝" 等
     */
    public static void onThirdPartyLogin(String provider, String userId) {
        if (isKeyConfigured()) {
            MobclickAgent.onProfileSignIn(provider, userId);
        }
    }

    /**
     * 统计账号登出
     */
    public static void onLogout() {
        if (isKeyConfigured()) {
            MobclickAgent.onProfileSignOff();
        }
    }
}
