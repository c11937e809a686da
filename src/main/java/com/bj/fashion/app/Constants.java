/*
 * Holds the app-wide constants in one class of static fields. These are integer codes for
 * login-page display modes with matching labels, request-method and network-state codes, server
 * result strings, platform keys, and the Chinese texts shown when asking the user for a runtime
 * permission. Only one field is computed: it is read from the OS when the class loads. Many fields
 * are static but not final, so any code can reassign them, and every reader in the process then
 * sees the new value.
 */
package com.bj.fashion.app;

import android.os.Build;

/**
 * All members are static, so the class is used through its name and never needs an instance.
 */
public class Constants {
    // 微信
    public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    // 支付宝
    public static String ALIPAY_APPID =  "YOUR_ALIPAY_APPID";
    /**
     * Like the other keys above it, this is not final and can be replaced at runtime.
     */
    public static String ALIPAY_PID =  "YOUR_ALIPAY_PID";

    /**
     * Defaults to true; because it is static and mutable, any assignment affects every reader.
     */
    public static boolean ifshow = true ;
    /**
     * Read once at class initialization from the running device's API level, for example 33 on an
     * Android 13 device, and fixed afterward.
     */
    public static final int currentapiVersion = Build.VERSION.SDK_INT;

    public static String APP_PACKAGE_NAME = "com.bj.fashion";

    public static final String THEME_KEY = "theme";

    // 全屏（竖屏）
    public static final int FULL_PORT = 0;
    // 全屏（横屏）
    public static final int FULL_LAND = 1;
    // 弹窗（竖屏）
    public static final int DIALOG_PORT = 2;
    // 弹窗（横屏）
    public static final int DIALOG_LAND = 3;
    // 底部弹窗
    public static final int DIALOG_BOTTOM = 4;
    // 自定义View
    public static final int CUSTOM_VIEW = 5;
    // 自定义View（Xml）
    public static final int CUSTOM_XML = 6;
    // 自定义Gif
    public static final int CUSTOM_GIF = 7;
    // 自定义视频(mp4,mov)
    public static final int CUSTOM_MOV = 8;
    // 自定义图片
    public static final int CUSTOM_PIC = 9;
    // 全屏（竖屏弹窗）
    public static final int FULL_PORT_PRIVACY = 10;
    // 全屏（竖屏弹窗自定义Xml）
    public static final int FULL_PORT_PRIVACY_XML = 11;
    // 全屏（横屏弹窗）
    public static final int FULL_LAND_PRIVACY = 12;
    // 全屏（竖屏弹窗自定义View）
    public static final int FULL_PORT_PRIVACY_VIEW = 13;


    public static final String LOGIN_TYPE = "login_type";

    public static final String SIGN_ERROR = "SIGN_ERROR";

    public static String SIGN_PARAM_NULL = "SIGN_PARAM_NULL";
    /**
     * RETURN_RESULT_SUCCESS and SUCCESSCODE hold the same text, so comparing a result against
     * either gives the same outcome unless one of them is reassigned.
     */
    public static String RETURN_RESULT_SUCCESS = "success";
    public static String SUCCESSCODE = "success";
    public static String SIGN_EXPIRE = "SIGN_EXPIRE";
    //移动端常量
    public static String FAIL = "网络请求失败";
    /**
     * Each of these cart result codes has a value equal to its own name.
     */
    public static String CART_FAIL = "CART_FAIL";
    public static String CART_ITEM_NOT_EXIST = "CART_ITEM_NOT_EXIST";
    public static String CART_ITEM_OPERATION_FAILURE = "CART_ITEM_OPERATION_FAILURE";
    public static final String OS = "android";

    /**
     * Both start at -1 and stay there until some code assigns them; the value is shared across the
     * process.
     */
    public static int BusinessState = -1;
    public static int Business = -1;


    /**
     * Request-kind codes run from 0 to 2; any other int matches none of them.
     */
    public static final int GET_REQUEST = 0;
    public static final int POST_REQUEST = 1;
    public static final int POST_JSON_REQUEST = 2;


    //      网络状态
    public static final int NETWORK_ERORR = 0;
    /**
     * With NETWORK_ERORR at 0, this forms a two-state network code; refer to that constant by its
     * spelling as it stands.
     */
    public static final int NETWORK_NORMAL = 1;


    /**
     * LOGIN is 1 and LOGIN_DELAY is 2; they must stay distinct for code that branches on them.
     */
    public static final int LOGIN = 1;
    public static final int LOGIN_DELAY = 2;

    public static final String UMKEY = "YOUR_UMENG_APP_KEY";

    /**
     * Each prompt text names the permissions being requested and the single feature that uses
     * them. A new purpose therefore needs its own constant rather than a reused string.
     */
    public static final String LOGINCONTENT = "iE优品正在向您获取\"获取设备信息权限和，外置储存器读取权限\"，同意后,将允许APP使用设备信息和读取储存中的图片、文件等内容，主要用于一键登录中获取SIM卡运营商电话号码与记录一键登录SDK日志服务";
    public static final String CameraContent = "iE优品正在向您获取\"相机权限\"，同意后,将允许APP使用相机和读取储存中的图片、文件等内容，主要用于二维码扫码搜索面料商品和扫码PC登录服务";
    public static final String CAMERACONTENT2 = "iE优品正在向您获取\"相机权限，外置储存器读取权限\"，同意后,将允许APP使用相机和读取储存中的图片、文件等内容，主要用于拍摄照片发送后台进行商品搜索服务";
    public static final String CAMERACONTENT21 = "iE优品正在向您获取\"外置储存器读取权限\"，同意后,将允许APP使用相机和读取储存中的图片、文件等内容，主要用于拍摄照片发送后台进行商品搜索服务";
    public static final String CAMERACONTENT3 = "iE优品正在向您获取\"相机权限，外置储存器读取权限\"，同意后,将允许APP使用相机和读取储存中的图片、文件等内容，主要用于提交一键求购订单时，需要上传您的需求图片服务";
    public static final String CAMERACONTENT4 = "iE优品正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于提交一键求购订单时，需要上传您的需求图片服务";

    public static final String CAMERACONTENT5 = "iE优品正在向您获取\"相机权限，外置储存器读取权限\"，同意后,将允许APP使用拍摄照片，主要用于拍摄照片保存到相册并更换头像服务";
    public static final String CAMERACONTENT6 = "iE优品正在向您获取\"通讯录读取权限\"，同意后,将允许APP读取联系人姓名、联系人电话号码用于填写收货人信息服务";
    public static final String CAMERACONTENT7 = "iE优品正在向您获取\"相机权限，外置储存器读取权限\"，同意后,将允许APP使用拍摄照片，主要用于意见反馈中图片拍摄上传服务";
    public static final String CAMERACONTENT8 = "iE优品正在向您获取\"相机权限，外置储存器读取权限\"，同意后,将允许APP使用拍摄照片，主要用于售后中相册图片拍摄上传服务";
    public static final String CAMERACONTENT71 = "iE优品正在向您获取\"相机权限\"，同意后,将允许APP使用拍摄照片，主要用于意见反馈中图片拍摄上传服务";
    public static final String CLIPBOARD = "iE优品正在向您获取\"剪切板权限\"，同意后,将允许APP获取系统剪切板数据服务，同意后,将允许APP获取剪切板数据，主要用于优惠券活动服务";
    public static final String PHOTOCONTENT2 = "iE优品正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于更换头像服务";
    public static final String PHOTOCONTENT3 = "iE优品正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于意见反馈中相册图片上传服务";
    public static final String PHOTOCONTENT4 = "iE优品正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于售后中相册图片上传服务";
    public static final String PHOTOCONTENT10 = "iE优品正在向您获取\"拨打电话权限\"，同意后,将允许APP拨打热线电话服务";



    /**
     * Each label's index equals the display-mode code above. FULL_PORT 0 maps to TYPES[0],
     * CUSTOM_PIC 9 to TYPES[9], and FULL_PORT_PRIVACY_VIEW 13 to TYPES[13], the last of 14
     * entries. A new mode needs a code and a label appended at the same position.
     */
    public static final String[] TYPES = {"全屏（竖屏）", "全屏（横屏）", "弹窗（竖屏）", "弹窗（横屏）",
            "底部弹窗", "自定义View", "自定义View（Xml）", "自定义Gif背景", "自定义视频背景(mov,mp4)", "自定义图片背景", "全屏（竖屏弹窗）", "全屏（竖屏弹窗自定义Xml）","全屏（横屏弹窗)","全屏（竖屏弹窗自定义View）"};

    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * These prompts each cover camera, microphone or storage access for one action in the in-app
     * instant-messaging chat.
     */
    public static final String QIYUCONTENT1 = "iE优品正在向您获取\"相机权限与麦克风权限\"，同意后,将允许APP使用相机和麦克风，主要用于七鱼即时通讯中录制视频并发送服务";
    public static final String QIYUCONTENT = "iE优品正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于七鱼即时通讯中从相册里选择图片和视频发送服务";
    public static final String QIYUCONTENT2 = "iE优品正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于七鱼即时通讯中保存图片到本地服务";
    public static final String QIYUCONTENT3 = "iE优品正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于七鱼即时通讯中保存视频到本地服务";
    public static final String QIYUCONTENT4 = "iE优品正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于七鱼即时通讯中选择本地视频发送服务";
    public static final String QIYUCONTENT5 = "iE优品正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于七鱼即时通讯中选择本地文件发送服务";
    public static final String QIYUCONTENT6 = "iE优品正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于七鱼即时通讯中选择本地图片发送服务";
    public static final String QIYUCONTENT7 = "iE优品正在向您获取\"相机权限，外置储存器读取权限\"，同意后,将允许APP使用拍摄照片，主要用于七鱼即时通讯中拍照并发送服务";
    public static final String QIYUCONTENT8 = "iE优品正在向您获取\"相机权限与麦克风权限\"，同意后,将允许APP使用相机和麦克风，主要用于七鱼即时通讯中录音服务";

    /**
     * 七鱼客服个人key
     */
    public static final String qiyukfKey = "YOUR_QIYU_APP_KEY";
}
