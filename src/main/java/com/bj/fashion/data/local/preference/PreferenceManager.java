/*
 * Wraps PreferenceUtil with static getters and setters, each tied to one fixed key, for login
 * state, member profile, flags and cached page data. Every call reads or writes through the
 * Context stored by init, so init must run before any other method. saveUserInfo and clearUserInfo
 * write or reset the member fields as a group. LoginIdentification reads the stored timestamp,
 * member ID and token to sign requests. isLogin and the other is* checks treat an empty stored
 * string as absent.
 */
package com.bj.fashion.data.local.preference;

import android.content.Context;

import cn.bj.utillibrary.util.PreferenceUtil;

import com.bj.fashion.bean.Responses.MemberBean;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * 类描述：数据管理者
 */


public class PreferenceManager {

    /**
     * These key names are public, so other code can use them with PreferenceUtil directly;
     * MFILLABLE is written by setFillable, saveUserInfo and clearUserInfo alike.
     */
    public static final String KEY_IS_FIRST = "isFirst";
    public static final String MFILLABLE = "fillable";
    public static final String mShareCouponCode = "shareCouponCode";
    public static final String mInviteFriends = "inviteFriends";
    public static final String mShowClipeBoard = "showClipeBoard";
    public static final String mClipeBoard = "clipeBoard";
    public static final String mShareCode = "shareCode";
    public static final String mSustomerServiceMessages = "sustomerServiceMessages";


    /**
     * Shared by every method and set only by init.
     */
    private static Context mContext;
    private final static String IS_PUSHMESSAGE = "isPushMessage";
    private final static String MEMBERID = "memberId";
    private final static String MEMBERPHONE = "memberPhone";
    private final static String MEMBERNAME = "memberName";//会员code
    private final static String MEMBERNICKNAME = "memberNickName";
    private final static String MEMBERLOGO = "memberlogo";
    private final static String RANKNAME = "rankName";//会员等级code
    private final static String TOKEN = "token";
    private final static String BINDKEY = "";
    private static final String LAST_TRIGGER_TIME_KEY = "lastTriggerTime";
    private final static String TIMESTAMP = "";
    private final static String GOODSLISTDATA = "GoodsListData";
    private final static String SEARCH_HISTORY = "historySearch";//搜索历史记录
    private final static String REPURCHASE_SEARCH_HISTORY = "repurchaseSearchHistory";//返回搜索历史记录
    private final static String CATEGORICAL_DATA = "categoricalData";//分类页所有数据
    private final static String HOME_DATA = "home_data";
    private final static String BANNER_DATA = "banner_data";
    private final static String mClassifyData = "classifyData";
    private final static String HOME_HOT_LEFT_DATA = "home_hot_left_data";
    private final static String BANNER_HOT_RIGHT_DATA = "banner_hot_right_data";

    public static void init(Context context) {
        mContext = context;
    }

    //是否第一次启动
    public static boolean isFirstStart() {
        // Defaults to true, so the result stays true until setFirstStart stores false.
        return PreferenceUtil.getBoolean(mContext, KEY_IS_FIRST, true);
    }

    //设置非第一次启动
    public static void setFirstStart() {
        PreferenceUtil.putBoolean(mContext, KEY_IS_FIRST, false);

    }

    //保存推送消息开关状态
    public static void setIsPushMessage(boolean pushMessage){
        PreferenceUtil.putBoolean(mContext,IS_PUSHMESSAGE,pushMessage);
    }

    //获取推送状态
    public static boolean getIsPushMessage(){
        return PreferenceUtil.getBoolean(mContext,IS_PUSHMESSAGE,false);
    }

    //登录后获取是否已完善资料
    public static void setFillable(boolean fillable){
        PreferenceUtil.putBoolean(mContext,MFILLABLE,fillable);
    }

    //获取是否完善资料
    public static boolean getIsFillable(){
        return PreferenceUtil.getBoolean(mContext,MFILLABLE,false);
    }

    // 保存最后触发时间
    public static void updateLastTriggerTime(long lastTriggerTime) {
        PreferenceUtil.putLong(mContext,LAST_TRIGGER_TIME_KEY, lastTriggerTime);
    }

    public static long getLastTriggerTime() {
        // Returns whatever updateLastTriggerTime last stored under the same key.
        return PreferenceUtil.getLong(mContext,LAST_TRIGGER_TIME_KEY);
    }

    //获取时间戳
    public static long getTimestamp() {
        // Reads the value that setTimestamp writes under the same key; LoginIdentification adds it
        // to the current formatted time before signing.
        return PreferenceUtil.getLong(mContext, TIMESTAMP);
    }

    //设置非第一次登录
    public static void setisFirstDialog(boolean isShowAdDialog) {
        PreferenceUtil.putBoolean(mContext, "isFirstDialog", isShowAdDialog);
    }

    //获取非第一次登录
    public static boolean getisFirstDialog() {
        // Uses a literal key, shared only with setisFirstDialog.
        return PreferenceUtil.getBoolean(mContext, "isFirstDialog");
    }

    //保存时间戳
    public static void setTimestamp(long timestamp) {
        PreferenceUtil.putLong(mContext, TIMESTAMP, timestamp);
    }

    //保存MemberBean用户
    public static boolean saveUserInfo(MemberBean bean) {
        // Returns false and writes nothing when bean is null; otherwise every profile field, the
        // token and the fillable flag are replaced together, so the token that isLogin checks is
        // set here.
        if (null != bean) {
            PreferenceUtil.putLong(mContext, MEMBERID, bean.getMemberId());//会员ID
            PreferenceUtil.putString(mContext, MEMBERPHONE, bean.getMemberPhone());//会员手机号
            PreferenceUtil.putString(mContext, MEMBERNAME, bean.getMemberName());//会员code
            PreferenceUtil.putString(mContext, MEMBERNICKNAME, bean.getMemberNickName());//会员名称
            PreferenceUtil.putString(mContext, MEMBERLOGO, bean.getMemberLogo());
            PreferenceUtil.putString(mContext, RANKNAME, bean.getRankName());//会员等级code
            PreferenceUtil.putString(mContext, TOKEN, bean.getToken());//登陆凭证
            PreferenceUtil.putBoolean(mContext, MFILLABLE, bean.isFillable());//是否完善资料
            return true;
        } else
            return false;
    }

    //登录退出后保存用户空信息
    public static void clearUserInfo() {
        // Logs out of Unicorn before the local fields are reset.
        Unicorn.logout();
        // After this reset, getMemberId returns -1, so LoginIdentification signs with memberId
        // "-1".
        PreferenceUtil.putLong(mContext, MEMBERID, -1);//会员ID
        PreferenceUtil.putString(mContext, MEMBERPHONE, "");//会员手机号
        PreferenceUtil.putString(mContext, MEMBERNAME, "");//会员code
        PreferenceUtil.putString(mContext, MEMBERNICKNAME, "");//会员名称
        PreferenceUtil.putString(mContext, MEMBERLOGO, "");
        PreferenceUtil.putString(mContext, RANKNAME, "");//会员等级code
        // An empty token makes isLogin return false from here on.
        PreferenceUtil.putString(mContext, TOKEN, "");//会员登陆凭证
        // The literal "bindkey" matches getBindkey and setBindkey; the "ifbindkey" flag is not
        // reset here, so getifBindkey keeps its value after logout.
        PreferenceUtil.putString(mContext, "bindkey", "");//微信关联OpenID
        // -1 is the value getRegisterType returns after logout.
        PreferenceUtil.putInt(mContext, "registertype", -1);//注册方式
        PreferenceUtil.putBoolean(mContext, MFILLABLE,false);//是否完善资料

    }

    //获取会员ID
    public static long getMemberId() {
        // Pairs with the MEMBERID long written by saveUserInfo and reset by clearUserInfo.
        return PreferenceUtil.getLong(mContext, MEMBERID);
    }

    //获取头像
    public static String getMemberLogo() {
        return PreferenceUtil.getString(mContext, MEMBERLOGO);
    }

    /**
     * Updates only the avatar, leaving the other member fields untouched.
     */
    public static void setMemberLogo(String logoPath) {
        PreferenceUtil.putString(mContext, MEMBERLOGO, logoPath);
    }

    //获取手机号
    public static String getPhoneNumber() {
        return PreferenceUtil.getString(mContext, MEMBERPHONE);
    }

    //获取会员code
    public static String getMemberName() {
        return PreferenceUtil.getString(mContext, MEMBERNAME);
    }

    //获取会员名称
    public static String getNickName() {
        return PreferenceUtil.getString(mContext, MEMBERNICKNAME);
    }

    /**
     * Updates only the nickname, under the same key saveUserInfo writes.
     */
    public static void setNickName(String nickName){
        PreferenceUtil.putString(mContext, MEMBERNICKNAME, nickName);
    }

    //获取会员等级code
    public static String getRankName() {
        return PreferenceUtil.getString(mContext, RANKNAME);
    }


    public static String getToken() {
        return PreferenceUtil.getString(mContext, TOKEN);
    }


    public static String getBindkey() { //微信OpenID
        return PreferenceUtil.getString(mContext, "bindkey");
    }


    public static void setBindkey(String oderInfo) {//微信OpenID
        PreferenceUtil.putString(mContext, "bindkey", oderInfo);
    }

    public static void setifBindkey(boolean ifBindkey) {//判断微信OpenID是否已经存储
        PreferenceUtil.putBoolean(mContext, "ifbindkey", ifBindkey);
    }


    public static boolean getifBindkey() { //判断微信OpenID是否已经存储
        return PreferenceUtil.getBoolean(mContext, "ifbindkey");
    }


    //判断是否登陆
    public static boolean isLogin() {
        String isLogin = PreferenceUtil.getString(mContext, TOKEN);
        // Reports logged in exactly when the stored token is a non-empty string, so it becomes
        // false once clearUserInfo stores an empty token.
        return !isLogin.isEmpty() && isLogin != null ? true : false;
    }

    //第一方（微信、手机）  注册方式保存
    public static void setRegisterType(int registerType) {
        PreferenceUtil.putInt(mContext, "registertype", registerType);
    }

    //第三方（微信、手机）  注册方式获取
    public static int getRegisterType() {
        // Reads the value stored by setRegisterType, or -1 after clearUserInfo.
        return PreferenceUtil.getInt(mContext, "registertype");
    }


    //单品列表数据暂存
    public static void setGoodsListData(String goodsListData) {
        // Stores the list as one string under GOODSLISTDATA, replacing any earlier value.
        PreferenceUtil.putString(mContext, GOODSLISTDATA, goodsListData);
    }

    //获取单品列表暂存数据
    public static String getGoodsListData() {
        return PreferenceUtil.getString(mContext, GOODSLISTDATA);
    }


    //获取搜索历史记录
    public static String getRepurchaseSearchHistoryData() {
        return PreferenceUtil.getString(mContext, REPURCHASE_SEARCH_HISTORY);
    }

    //保存搜索历史记录
    public static void setRepurchaseSearchHistoryData(String repurchaseSearchHistory) {
        PreferenceUtil.putString(mContext, REPURCHASE_SEARCH_HISTORY, repurchaseSearchHistory);
    }

    //判断搜索历史记录是否存空
    public static boolean isRepurchaseHistorySearch() {

        String isHistorySearch = PreferenceUtil.getString(mContext, REPURCHASE_SEARCH_HISTORY);

        // Returns true only when a non-empty repurchase search history string is stored.
        return !isHistorySearch.isEmpty() && isHistorySearch != null ? true : false;
    }

    //清空搜索历史记录
    public static void clearRepurchaseSearchHistoryData() {

        // Removes the entry instead of writing an empty string; isRepurchaseHistorySearch treats
        // both the same way only if PreferenceUtil.getString returns empty for a missing key.
        PreferenceUtil.remove(mContext, REPURCHASE_SEARCH_HISTORY);
    }


    //获取搜索历史记录
    public static String getSearchHistoryData() {
        return PreferenceUtil.getString(mContext, SEARCH_HISTORY);
    }

    //保存搜索历史记录
    public static void setSearchHistoryData(String historySearch) {
        // Overwrites the whole history string, so a caller that adds one entry must first read the
        // existing value and merge it.
        PreferenceUtil.putString(mContext, SEARCH_HISTORY, historySearch);
    }

    //判断搜索历史记录是否存空
    public static boolean isHistorySearch() {

        String isHistorySearch = PreferenceUtil.getString(mContext, SEARCH_HISTORY);

        // Checks SEARCH_HISTORY, which is separate from REPURCHASE_SEARCH_HISTORY, so each history
        // list is tracked on its own.
        return !isHistorySearch.isEmpty() && isHistorySearch != null ? true : false;
    }

    //判断分类页数据是否存空
    public static boolean isCategoricalData() {

        String isCategoricalData = PreferenceUtil.getString(mContext, CATEGORICAL_DATA);

        // Lets callers decide between the cached categorical data and a fresh load.
        return !isCategoricalData.isEmpty() && isCategoricalData != null ? true : false;
    }

    //保存分类页分数据
    public static void setCategoricalData(String categoricalData) {

        PreferenceUtil.putString(mContext, CATEGORICAL_DATA, categoricalData);
    }

    //获取分类页数据
    public static String getCategoricalData() {
        return PreferenceUtil.getString(mContext, CATEGORICAL_DATA);
    }

    //保存HOT左侧数据
    public static void setGoodsListHotLeftData(Object hotLeftList) {
        // Uses saveObj and getObj rather than string storage, so the hot lists are stored as
        // objects and must be read back with getGoodsListHotLeftData.
        PreferenceUtil.saveObj(mContext, HOME_HOT_LEFT_DATA, hotLeftList);
    }

    //获取HOT左侧数据
    public static Object getGoodsListHotLeftData() {
        return PreferenceUtil.getObj(mContext, HOME_HOT_LEFT_DATA);
    }

    //保存HOT右侧数据
    public static void setGoodsListHotRightData(Object hotRightList) {
        // Unlike setHomeData, this writes without removing the old entry first.
        PreferenceUtil.saveObj(mContext, BANNER_HOT_RIGHT_DATA, hotRightList);
    }

    //获取HOT右侧数据
    public static Object getGoodsListHotRightData() {
        return PreferenceUtil.getObj(mContext, BANNER_HOT_RIGHT_DATA);
    }

    //保存首页数据
    public static void setHomeData(Object homeData) {

        // Removes the stored home data before writing the new object under the same key.
        PreferenceUtil.remove(mContext, HOME_DATA);
        PreferenceUtil.saveObj(mContext, HOME_DATA, homeData);
    }

    //获取首页数据
    public static Object getHomeData() {
        return PreferenceUtil.getObj(mContext, HOME_DATA);
    }

    //保存首页轮播图
    public static void setHomeBannerlData(Object bannerData) {

        // Follows the same remove-then-save order as setHomeData for the banner key.
        PreferenceUtil.remove(mContext, BANNER_DATA);
        PreferenceUtil.saveObj(mContext, BANNER_DATA, bannerData);
    }

    //获取首页轮播图
    public static Object getHomeBannerData() {
        return PreferenceUtil.getObj(mContext, BANNER_DATA);
    }

    //获取分类页分类信息
    public static String getClassifyData() {

        // The classify key is separate from CATEGORICAL_DATA, so the two caches are stored and
        // cleared independently.
        return PreferenceUtil.getString(mContext, mClassifyData);
    }

    //保存分类页分类信息
    public static void setClassifyData(String classifyData) {

        PreferenceUtil.putString(mContext, mClassifyData, classifyData);
    }

    //获取客服消息
    public static String getSustomerServiceMessages(){
        // Reads the value under mSustomerServiceMessages, the key setSustomerServiceMessages
        // writes.
        return String.valueOf(PreferenceUtil.getInt(mContext, mSustomerServiceMessages));

    }
    //保存客户消息
    public static void setSustomerServiceMessages(int size) {
        PreferenceUtil.putInt(mContext, mSustomerServiceMessages, size);

    }

    /**
     * 保存分享-优惠券Code
     *
     * @param shareCode json
     */

    public static void setShareCouponCode(String shareCode) {
        // Stores the coupon code string unchanged; getShareCouponCode returns it under the same
        // public key.
        PreferenceUtil.putString(mContext, mShareCouponCode, shareCode);

    }
    public static String getShareCouponCode() {
        return PreferenceUtil.getString(mContext, mShareCouponCode);

    }



    /**
     * 邀请好友码
     * @param invitecode  json
     */
    public static void setInviteFriendsCode(String invitecode){
        // Writes under mInviteFriends, which is separate from mShareCode and mShareCouponCode.
        PreferenceUtil.putString(mContext, mInviteFriends, invitecode);
    }
    public static String getInviteFriendsCode(){
        return PreferenceUtil.getString(mContext, mInviteFriends);
    }



    /**
     * 保存分享的推荐码
     *
     * @param Code  json
     */
    public static void setShareCode(String Code) {
        // Stored under mShareCode and read back by getShareCode.
        PreferenceUtil.putString(mContext, mShareCode, Code);
    }
    public static String getShareCode() {
        return PreferenceUtil.getString(mContext, mShareCode);
    }



    /**
     * 剪切板
     *
     * @param ClipeBoard 是否粘贴
     */
    public static void setClipeBoard(boolean ClipeBoard) {
        PreferenceUtil.putBoolean(mContext, mClipeBoard, ClipeBoard);
    }
    public static boolean getClipeBoard() {
        // Defaults to false when nothing has been stored.
        return PreferenceUtil.getBoolean(mContext, mClipeBoard, false);
    }




    /**
     * 是否展示分享弹窗
     *
     * @param ShowClipeBoard 是否展示分享code信息框
     */
    public static void setShowClipeBoard(boolean ShowClipeBoard) {
        PreferenceUtil.putBoolean(mContext, mShowClipeBoard, ShowClipeBoard);
    }
    public static boolean getShowClipeBoard() {
        // Defaults to false, so the share dialog flag stays off until setShowClipeBoard stores
        // true.
        return PreferenceUtil.getBoolean(mContext, mShowClipeBoard, false);
    }


}
