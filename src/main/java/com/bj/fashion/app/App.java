/*
 * The application object. onCreate prepares what the screens take for granted: the preference
 * store, the context-free toast, xUtils (used by HttpRequest), the customer-service SDK, the skin
 * manager and the analytics pre-start. Analytics collection itself starts only after the user has
 * agreed to the privacy policy: the consent dialog starts it the first time, and later starts do
 * it here because the consent ("isFirstDialog") is stored.
 * PORTMANAGE picks the test server instead of the official one when Api is loaded, and BUGMANAGE
 * switches on the debug features (server switch row, UnionPay test mode, unencrypted analytics);
 * both are false in a release build.
 */
package com.bj.fashion.app;

import android.app.Application;
import android.content.Context;

import cn.bj.utillibrary.util.AtyContainer;
import cn.bj.utillibrary.util.PreferenceUtil;
import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.manager.UmengUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import org.xutils.x;

import skin.support.SkinCompatManager;

public class App extends Application {

    /**
     * true: 测试服；false: 正式服
     */
    public static boolean PORTMANAGE = false;

    /**
     * true: 调试模式；false: 发布模式
     */
    public static boolean BUGMANAGE = false;

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceManager.init(this);
        ToastUtil.init(this);
        x.Ext.init(this);
        x.Ext.setDebug(BUGMANAGE);
        Unicorn.init(this, Constants.qiyukfKey, new YSFOptions());
        SkinCompatManager.init(this);
        // 友盟预初始化不采集数据；用户同意隐私政策后才正式初始化
        UmengUtils.preInit(this);
        if (PreferenceUtil.getBoolean(this, "isFirstDialog")) {
            UmengUtils.initUmeng(this);
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static boolean getBugmanage() {
        return BUGMANAGE;
    }

    /**
     * 登录、注册、绑定流程的 Activity 容器
     */
    public AtyContainer getAtyContainer() {
        return AtyContainer.getInstance();
    }
}
