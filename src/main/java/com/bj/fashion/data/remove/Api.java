/*
 * Builds every server endpoint the app uses as a static string. One base address is picked once,
 * when the class is first loaded, and each endpoint constant is that base plus a fixed action
 * path. The fields are initialised in the order they are written, so the base must stay declared
 * above any endpoint that reads it. The fields are public, static and not final, so other code can
 * reassign them, but changing the base later leaves every endpoint that was already built
 * unchanged. Paths fall into an unversioned common group and versioned groups, and member-scoped
 * paths sit under a member segment.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.App;

/**
 * Holds no instance state and every member is read directly as a static string, so nothing has to
 * be constructed or set up before use; loading the class is enough, and that is also when the base
 * address is fixed.
 */
public class Api {
    /**
     * Base used when App.PORTMANAGE is false. Only the URL initialiser below reads it, once, so
     * editing it at run time changes no endpoint.
     */
    public static String OFFICIAL_URL = "https://shop-server.example/app";
    /**
     * Base used when App.PORTMANAGE is true. Like the other base, it feeds URL only once, while
     * the class is being initialised.
     */
    public static String TEST_URL = "http://192.168.50.177:8081/app";
    /**
     * Chosen once when the class loads: App.PORTMANAGE true picks TEST_URL and false picks
     * OFFICIAL_URL. Every constant below copies this value into a new string at that moment, so
     * LOGIN_URL, for example, becomes the chosen base followed by /v1/login.action. If this line
     * were moved below an endpoint, that endpoint would read a still-null base, and string
     * concatenation would make it start with the text null. The system property
     * fashion.server.url, when set, takes the place of both bases (a run or test on this machine
     * points it at the server replacement on 127.0.0.1).
     */
    public static String URL = System.getProperty("fashion.server.url", App.PORTMANAGE ? TEST_URL : OFFICIAL_URL);

    /**
     * Endpoints under /common carry no version segment, unlike the /v1 and /v2 groups below. No
     * shared prefix variable exists, so changing a path segment means editing each constant by
     * hand.
     */
    public static String SERVER_TIME_URL = URL + "/common/getServerTime.action";                                                                //获取服务器时间
    public static String GET_CAPTCHAID_URL = URL + "/common/captcha/getCaptchaId.action";                                                        //获取图形验证码id
    public static String GRAPHIC_VERIFICATION_CODE_URL = URL + "/common/captcha.action";                                                         //获取图形验证码
    /**
     * Targets the getRsaPublicKey action. The captcha id action is reached through
     * GET_CAPTCHAID_URL instead.
     */
    public static String CAPTCHAID_URL = URL + "/common/getRsaPublicKey.action";                                                                 //获取captcha_id
    public static String FILE_UPLOAD_URL = URL + "/common/upload.action";                                                                        //文件上传到服务器
    public static String ALL_COUNTRY_URL = URL + "/common/findAllArea.action";                                                                   //查询所有国家
    /**
     * Alipay signing sits under /common, while the Alipay and WeChat payment-parameter actions
     * live under /v1/payment further down.
     */
    public static String ALIPAY_SIGN_URL = URL + "/common/alipay/sign.action";                                                                   //支付宝支付 sign 接口
    /**
     * The right-hand category data uses the appCategory path, whereas SELECT_DATA_URL uses the
     * plain category path, so the two are separate actions.
     */
    public static String CLASSIFIED_DATA_URL = URL + "/common/appCategory/data.action";                                                          //获取右侧分类列表
    public static String SELECT_DATA_URL = URL + "/common/category/selectData.action";                                                           //获取筛选列表
    public static String COLOR_DATA_URL = URL + "/common/color/data.action";                                                                     //获取颜色列表
    /**
     * Has the same path as THEIR_DELIVERY_URL. Both always resolve to the same static-data action
     * string, and requests through them differ only in what callers send.
     */
    public static String UNIVERSAL_STATIC_DATA_URL = URL + "/common/staticData/get.action";                                                      //通用静态数据接口
    public static String COMMON_RETURNS_SHIPPING_DATA_URL = URL + "/common/returns/shipping.action";                                             //快递公司接口
    public static String COMMON_SELFPICK_LIST_URL = URL + "/common/selfPick/list.action";                                                        //app自提地址选择接口
    /**
     * Login paths start here. Plain, WeChat, Alipay and scan logins each have their own action
     * under /v1/login, and the matching third-party registrations sit under /v1/register.
     */
    public static String LOGIN_URL = URL + "/v1/login.action";                                                                                   //登录
    public static String WECHAT_LOGIN_URL = URL + "/v1/login/wx.action";                                                                         //微信登录
    public static String ALI_LOGIN_URL = URL + "/v1/login/alipay.action";                                                                        //支付宝登录
    public static String LOG_OUT_URL = URL + "/v1/logout.action";                                                                                //退出登录
    public static String SCAN_LOGIN_URL = URL + "/v1/login/scan.action";                                                                         //登录(扫码)goToLoginPage
    public static String SCAN_LOGIN_CONFIRMATION_URL = URL + "/v1/login/scan/confirm.action";                                                    //微信扫码登录确认
    /**
     * Account closing lives under member settings, next to the password and profile settings
     * actions, not under the account group.
     */
    public static String MEMBER_SETTING_CLOSEACCOUNT_URL = URL + "/v1/member/setting/closeAccount.action";                                       //注销账户
    /**
     * The older registration paths under /v1/register exist alongside the /v1/account/register
     * actions a few lines down. Both sets stay defined and resolve to different strings.
     */
    public static String SMS_REGISTRATION_URL = URL + "/v1/register/sms/send.action";                                                            //注册：单独获取短信验证码
    public static String SMS_VERIFICATION_CODE_URL = URL + "/v1/register/sms/valid.action";                                                      //注册：校验短信验证码
    public static String SUBMIT_URL = URL + "/v1/register/post.action";                                                                          //注册
    public static String WECHAT_LOGIN_REGISTRATION_URL = URL + "/v1/register/wx/post.action";                                                    //微信登录注册
    public static String ALI_LOGIN_REGISTRATION_URL = URL + "/v1/register/alipay/post.action";                                                   //阿里登录注册
    /**
     * The account actions that follow are mostly on /v1. The quick phone login uses a /v2 path,
     * while its SMS send stays on /v1.
     */
    public static String ACCOUNT_LOGIN_SMS_URL = URL + "/v1/login/sms.action";                                                                   //登录优化：发送登录短信验证码
    public static String ACCOUNT_LOGIN_QUICK_URL = URL + "/v2/login/quickSms.action";                                                            //登录优化：手机号快捷登录
    public static String ACCOUNT_REGISTER_SMS_URL = URL + "/v1/account/register/sms.action";                                                     //登录优化：发送注册短信验证码
    public static String ACCOUNT_REGISTER_MEMBER_URL = URL + "/v1/account/register/member.action";                                               //登录优化：注册业务实现
    public static String ACCOUNT_PASSWD_RESET_URL = URL + "/v1/account/passwd/reset.action";                                                     //登录优化：重置密码
    public static String ACCOUNT_PASSWD_SMS_URL = URL + "/v1/account/passwd/sms.action";                                                         //登录优化：忘记密码：发送验证码
    public static String ACCOUNT_BIND_SMS_URL = URL + "/v1/account/bind/sms.action";                                                             //登录优化：用户绑定：发送验证码
    public static String ACCOUNT_BIND_WECHAT_URL = URL + "/v1/account/bind/wechat.action";                                                       //登录优化：用户绑定：绑定微信
    public static String ACCOUNT_BIND_ALIPAY_URL = URL + "/v1/account/bind/alipay.action";                                                       //登录优化：用户绑定：绑定支付宝
    /**
     * Review actions: pending and finished lists have separate paths. The reviewed_list and
     * review_detail segments contain underscores, and these must be kept exactly as written.
     */
    public static String UNEVALUATED_LIST_URL = URL + "/v1/member/review/list.action";                                                           //待评价接口
    public static String REVIEWED_LIST_URL = URL + "/v1/member/review/reviewed_list.action";                                                     //已评价接口
    public static String REVIEW_URL = URL + "/v1/member/review/review.action";                                                                   //发表评价
    public static String REVIEW_DETAIL_URL = URL + "/v1/member/review/review_detail.action";                                                     //评价详情
    /**
     * All address-book actions share the /v1/member/receiver prefix, and setting a default address
     * has its own action.
     */
    public static String ADD_THE_ADDRESS_URL = URL + "/v1/member/receiver/add.action";                                                           //添加地址
    public static String DELETE_THE_ADDRESS_URL = URL + "/v1/member/receiver/delete.action";                                                     //删除地址
    public static String EDIT_THE_ADDRESS_URL = URL + "/v1/member/receiver/edit.action";                                                         //编辑地址
    public static String ADDRESS_LIST_URL = URL + "/v1/member/receiver/list.action";                                                              //地址列表
    public static String DEFAULT_THE_ADDRESS_URL = URL + "/v1/member/receiver/setDefault.action";                                                //默认地址
    /**
     * Member coupons use /v1/member/coupon, while NON_COUPONS_LIST_URL uses /v1/coupon with no
     * member segment.
     */
    public static String COUPONS_LIST_URL = URL + "/v1/member/coupon/list.action";                                                               //我的红包列表---优惠券列表
    public static String STRINGDRAW_COUPONS_URL = URL + "/v1/member/coupon/draw.action";                                                         //额外优惠券领取接口
    public static String NON_COUPONS_LIST_URL = URL + "/v1/coupon/list.action";                                                                  //非会员优惠券列表
    /**
     * IAPIAfterServiceModel declares methods for list, process, apply, detail, add-shipments and
     * delivery-company lookups. The paths from here through FIND_PDELIVERY_CORP_URL are the ones
     * whose action names match those methods, all under /v1/member/returns.
     */
    public static String DATA_LIST_URL = URL + "/v1/member/returns/list.action";                                                                 //退货列表
    public static String APPLY_SALES_SERVICE_URL = URL + "/v1/member/returns/apply.action";                                                      //申请售后
    public static String APPLY_RECORD_URL = URL + "/v1/member/returns/process.action";                                                           //申请处理记录
    public static String APPLY_DETAILS_URL = URL + "/v1/member/returns/process/detail.action";                                                   //申请详情
    public static String ADD_SHIPMENTS_URL = URL + "/v1/member/returns/addShipments.action";                                                     //添加物流
    public static String FIND_PDELIVERY_CORP_URL = URL + "/v1/member/returns/findDeliveryCorp.action";                                           //查询物流公司
    public static String CANCEL_RETURNS_URL = URL + "/v1/member/returns/cancelReturns.action";                                                   //取消售后申请
    /**
     * Points at the finish action, not findDeliveryCorp. The delivery-company lookup is
     * FIND_PDELIVERY_CORP_URL, so these two similar names must not be swapped.
     */
    public static String FIND_DELIVERY_CORP_URL = URL + "/v1/member/returns/finish.action";                                                      //完成售后
    /**
     * Has the same path as SEND_SMS_URL, so the two constants always resolve to one identical
     * string.
     */
    public static String CHECK_URL = URL + "/v1/forgetPassword/sendSms.action";                                                                 //检验用户是否存在---修改密码
    public static String SEND_SMS_URL = URL + "/v1/forgetPassword/sendSms.action";                                                               //发送验证码sendSms---修改密码
    /**
     * This password reset sits under /v1/login. It is separate from ACCOUNT_PASSWD_RESET_URL in
     * the account group.
     */
    public static String RESET_PSD_URL = URL + "/v1/login/resetPassword.action";                                                                 //重置密码---修改密码
    /**
     * Payment-password handling uses three different member-setting paths: first-time setting,
     * check and reset.
     */
    public static String PASSWORD_SETTING_URL = URL + "/v1/member/setting/passwordSetting.action";                                               //重置支付密码---设置
    public static String SET_LOGO_URL = URL + "/v1/member/setting/setLogo.action";                                                               //修改LOGO地址
    public static String SET_PASSWORDCHECK_URL = URL + "/v1/member/setting/passwordCheck.action";                                                 //修改支付密码验证
    public static String SET_FIRST_PASSWORDCHECK_URL = URL + "/v1/member/setting/passwordFirstSetting.action";                                    //第一次设置支付密码
    /**
     * All favorite actions share /v1/member/favorite. The action name of CHECK_FAVORITE_URL
     * matches memberFavoriteCheckFavorite in IAPICartServiceModel.
     */
    public static String FAVORITE_LIST_URL = URL + "/v1/member/favorite/list.action";                                                             //搜藏商品列表
    public static String ADD_FAVORITE_URL = URL + "/v1/member/favorite/addFavorite.action";                                                       //商品加入搜藏
    public static String DELETE_FAVORITE_URL = URL + "/v1/member/favorite/deleteFavorite.action";                                                 //取消搜藏
    public static String CHECK_FAVORITE_URL = URL + "/v1/member/favorite/checkFavorite.action";                                                   //校验是否已收藏
    /**
     * Has the same path as BRAND_LIST_URL; both resolve to /v1/brand/list.action.
     */
    public static String TRADEMARK_LIST_URL = URL + "/v1/brand/list.action";                                                                     //品牌列表
    /**
     * THEME_LIST_URL, TOPIC_LIST_URL and TOPIC_URL_v1 all resolve to the topic list action, and
     * TOPIC_INDEX_URL matches TOPIC_MODULE_URL_v1. Each is an independent field, so reassigning
     * one leaves the others unchanged.
     */
    public static String THEME_LIST_URL = URL + "/v1/topic/list.action";                                                                         //专题列表
    public static String TOPIC_LIST_URL = URL + "/v1/topic/list.action";                                                                         //专题列表
    public static String TOPIC_INDEX_URL = URL + "/v1/topic/index.action";                                                                       //专题版块
    public static String TOPIC_URL_v1 = URL + "/v1/topic/list.action";                                                                           //获取普通专题列表
    public static String TOPIC_MODULE_URL_v1 = URL + "/v1/topic/index.action";                                                                   //获取普通专题版块列表
    /**
     * The topic page index nests under /v1/topic/page, the same prefix used by TOPIC_GOODSLIST_URL
     * near the end of the class.
     */
    public static String TOPIC_PAGE_INDEX_URL = URL + "/v1/topic/page/index.action";                                                             //专题显示页
    /**
     * ORDER_LIST_URL and ORDER_DETAILS_URL build the same strings as MEMBER_ORDER_LIST_URL and
     * MEMBER_ORDER_DETAILS_URL further down.
     */
    public static String ORDER_LIST_URL = URL + "/v1/member/order/list.action";                                                                  //我的订单列表
    public static String ORDER_DETAILS_URL = URL + "/v1/member/order/details.action";                                                            //订单详情
    public static String ORDER_TRACKING_URL = URL + "/v1/member/order/tracking.action";                                                          //订单物流详情
    /**
     * Member orders have three separate tracking actions: tracking, trackingInfo and
     * trackingDetail. Points orders have their own tracking path further down.
     */
    public static String ORDER_TRACKINGINFO_URL = URL + "/v1/member/order/trackingInfo.action";                                                  //订单物流信息接口
    public static String ORDER_TRACKINGDETAIL_URL = URL + "/v1/member/order/trackingDetail.action";                                              //订单物流详情接口
    public static String MEMBER_ORDER_DELETE_URL = URL + "/v1/member/order/delete.action";                                                       //删除订单
    public static String ORDER_CANCLE_URL = URL + "/v1/member/order/cancle.action";                                                              //取消订单
    public static String ORDER_RECEIVE_URL = URL + "/v1/member/order/receive.action";                                                            //确认收货
    /**
     * Home data is on /v2, as is INDEX_IMAGEDATA_URL, while the banner list and INDEX_GUESS_URL
     * stay on /v1.
     */
    public static String HOME_URL = URL + "/v2/index/getIndexData.action";                                                                      //首页
    public static String BANNERS_URL = URL + "/v1/banner/list.action";                                                                          //首页轮播图列表
    /**
     * Goods detail data and detail reviews both sit under /v1/goods/detail, while the list and
     * data actions sit directly under /v1/goods.
     */
    public static String GOODS_LIST_URL = URL + "/v1/goods/list.action";                                                                            //商品列表
    public static String GOODS_DETAILS_URL = URL + "/v1/goods/detail/data.action";                                                          //商品详情
    public static String GOODS_DATA_URL = URL + "/v1/goods/data.action";                                                                            //商品编辑列表
    public static String GOODS_DETAILS_REVIEW_URL = URL + "/v1/goods/detail/review.action";                                                 //评价
    /**
     * Has the same path as CART_ADDITEMLIST_URL; both build /v1/member/cart/addItem.action.
     */
    public static String CART_ADD_ITEM_URL = URL + "/v1/member/cart/addItem.action";                                                                           //加入购物车
    public static String BUY_NOW_URL = URL + "/v1/order/buyNow.action";                                                                          //立即购买
    /**
     * Has the same path as ORDER_GETORDERINFO_URL.
     */
    public static String GET_ORDER_INFO_URL = URL + "/v1/order/getOrderInfo.action";                                                                //获取立即购买数量
    /**
     * Reuses the common static-data action that UNIVERSAL_STATIC_DATA_URL also holds.
     */
    public static String THEIR_DELIVERY_URL = URL + "/common/staticData/get.action";                                                  //自提
    public static String SUBMIT_ORDER_URL = URL + "/v1/order/submit.action";                                                                                    //提交订单
    /**
     * Order creation has a /v1 submit path and this /v2 create path, plus the prep and
     * buyNow-multi submit paths below. Each one is a distinct action string.
     */
    public static String SUBMIT_CREATE_URL = URL + "/v2/order/create.action";                                                                    //提交创建订单 --- 立即购买
    public static String PAYMENT_ALIPAY_URL = URL + "/v1/payment/alipay.action";                                                                //生成支付宝支付参数
    /**
     * WeChat payment has two actions: this one, and the proxy path that is documented as giving H5
     * payment parameters.
     */
    public static String PAYMENT_WEIXINPAY_URL = URL + "/v1/payment/weixinpay.action";                                                                                  //微信支付参数
    public static String ORDER_AMOUNT_URL = URL + "/v1/order/amount.action";                                                                                                  //获取支付数量
    public static String FASHION_LOOK_LIST_URL = URL + "/v1/beautysay/list.action";                                                              //美说时尚
    public static String SEARCH_DATA_URL = URL + "/v1/search/data.action";                                                                       //搜索提交
    public static String SEARCH_SUGGEST_URL = URL + "/v1/search/suggest.action";                                                                 //搜索提示
    /**
     * Has the same path as MEMBER_CART_ITEMLIST_URL.
     */
    public static String CART_LIST_URL = URL + "/v1/member/cart/itemList.action";                                                                              //购物车列表
    /**
     * The cart actions from here down share their action names with editQuantity, removeItem,
     * transferItem, selectItem and editItem in IAPICartServiceModel.
     */
    public static String EDIT_QUANTITY_URL = URL + "/v1/member/cart/editQuantity.action";                                                                                   //编辑购物车数量
    public static String REMOVE_ITEM_URL = URL + "/v1/member/cart/removeItem.action";                                                                                        //移除购物车
    public static String TRANSFER_ITEM_URL = URL + "/v1/member/cart/transferItem.action";                                                                                    //移入购物车
    public static String SELECT_ITEM_URL = URL + "/v1/member/cart/selectItem.action";                                                                                       //选择商品
    public static String EDIT_ITEM_URL = URL + "/v1/member/cart/editItem.action";                                                                                           //编辑购物车颜色尺码
    /**
     * RECEIVE_SAMPLEORDER_LIST_URL uses list.action and SAMPLEORDER_LIST_URL uses myList.action,
     * so the two similarly named list constants reach different actions.
     */
    public static String RECEIVE_SAMPLEORDER_LIST_URL = URL + "/v1/sampleOrder/list.action";                                                     //领取试用商品列表
    public static String SAMPLEORDER_FORM_URL = URL + "/v1/sampleOrder/form.action";                                                             //领取试用商品信息
    public static String SAMPLEORDER_SUBMIT_URL = URL + "/v1/sampleOrder/submit.action";                                                         //领取试用商品提交
    public static String SAMPLEORDER_LIST_URL = URL + "/v1/sampleOrder/myList.action";                                                           //领取试用商品列表
    /**
     * Freight calculation for ordinary orders. The cross-border calculation is
     * ORDER_PREP_CALCULATE_URL.
     */
    public static String ORDER_CALCULATE_URL = URL + "/v1/order/calculate.action";                                                               //计算运费
    public static String BRAND_GOODS_URL = URL + "/v1/brand/goods.action";                                                                       //品牌商品列表
    public static String FLASHSALE_DATA_URL = URL + "/v1/flashSale/data.action";                                                                 //秒杀列表
    /**
     * Flash-sale detail is split into two actions under /v1/flashSale/detail, one for the first
     * items and one for the next.
     */
    public static String FLASHSALE_DETAIL_URL = URL + "/v1/flashSale/detail/frist.action";                                                       //前6分钟的秒杀商品
    public static String FLASHSALE_DETAIL_NEXT_URL = URL + "/v1/flashSale/detail/next.action";                                                   //正常的秒杀商品
    /**
     * App update information, in the unversioned common group.
     */
    public static String COMMON_VERSION_DATA_URL = URL + "/common/version/data.action";                                                          //获取APP更新信息
    public static String IMAGESEARCH_SEARCH_URL = URL + "/v1/imageSearch/search.action";                                                         //图片类目
    /**
     * Image search uses two separate actions under /v1/imageSearch, one for searching and one for
     * uploading.
     */
    public static String IMAGESEARCH_UPLOAD_URL = URL + "/v1/imageSearch/upload.action";                                                         //图片搜索
    public static String PAYMENT_WEIXINPAY_PROXY_URL = URL + "/v1/payment/weixinpay/proxy.action";                                               //微信 H5支付参数调用
    public static String PAYMENT_CHECK_URL = URL + "/v1/payment/check.action";                                                                   //手机登录检查传输签名
    public static String PAYMENT_UNIONPAY = URL + "/v1/payment/unionpay.action";                                                                 //支付信息生成table表单
    /**
     * Prep, prep/calculate and prep/submit make up the cross-border order paths.
     * SCAN_ORDER_PREP_URL resolves to the same prep path as this constant.
     */
    public static String ORDER_PREP_URL = URL + "/v1/order/prep.action";                                                                         //订单准备接口（基础数据）
    public static String ORDER_PREP_CALCULATE_URL = URL + "/v1/order/prep/calculate.action";                                                     //跨境订单计算接口
    public static String ORDER_PREP_SUBMIT_URL = URL + "/v1/order/prep/submit.action";                                                           //跨境订单提交接口
    /**
     * The path segment is topicActicity, which differs from the topicActivity segment in
     * TOPICACTIVITY_GOODSLIST_URL at the end, so the two strings do not share a prefix.
     */
    public static String TOPIC_DETAILS_URL = URL + "/v1/topicActicity/list.action";                                                              //专题详情
    public static String MEMBER_APPMESSAGE_LIST_URL = URL + "/v1/member/appMessage/list.action";                                                 //APP消息列表
    /**
     * Feedback actions share /v1/member/feedback: classify list, submit, list, detail and return.
     */
    public static String FEEDBACK_CLASSIFY_LIST_URL = URL + "/v1/member/feedback/classify/list.action";                                          //投诉类型
    public static String FEEDBACK_SUBMIT_URL = URL + "/v1/member/feedback/submit.action";                                                        //提交投诉
    public static String FEEDBACK_LIST_URL = URL + "/v1/member/feedback/list.action";                                                            //投诉列表
    public static String FEEDBACK_DETAIL_URL = URL + "/v1/member/feedback/detail.action";                                                        //投诉详情
    public static String FEEDBACK_RETURN_URL = URL + "/v1/member/feedback/return.action";                                                        //小二回复
    public static String CART_ADDITEMLIST_URL = URL + "/v1/member/cart/addItem.action";                                                         //加入购物车
    /**
     * buyNow-multi and its submit and amount subpaths keep the hyphen in the segment. BUY_NOW_URL
     * is a separate action.
     */
    public static String ORDER_BUYNOW_MULTI_URL = URL + "/v1/order/buyNow-multi.action";                                                         //立即购买详情
    public static String ORDER_BUYNOW_MULTI_SUBMIT_URL = URL + "/v1/order/buyNow-multi/submit.action";                                           //立即购买创建订单
    public static String ORDER_BUYNOW_MULTI_AMOUNT_URL = URL + "/v1/order/buyNow-multi/amount.action";                                           //立即购买订单列表
    /**
     * Has the same path as CART_LIST_URL.
     */
    public static String MEMBER_CART_ITEMLIST_URL = URL + "/v1/member/cart/itemList.action";                                                    //购物车列表
    public static String ORDER_GETORDERINFO_URL = URL + "/v1/order/getOrderInfo.action";                                                         //购物车立即购买
    /**
     * Has the same path as ORDER_PREP_URL.
     */
    public static String SCAN_ORDER_PREP_URL = URL + "/v1/order/prep.action";                                                                    //扫码创建订单
    public static String MEMBER_INDEX_URL = URL + "/v1/member/index/get.action";                                                                 //获取全程推广
    public static String MEMBER_ORDER_LIST_URL = URL + "/v1/member/order/list.action";                                                           //订单中心---我的订单列表
    public static String MEMBER_ORDER_DETAILS_URL = URL + "/v1/member/order/details.action";                                                     //订单中心---订单详情
    public static String MEMBER_CART_BEFOREADDEDITQUANTITY_URL = URL + "/v1/member/cart/beforeAddEditQuantity.action";                            //商品编辑
    /**
     * Unlike the rest, this path has neither /common nor a version segment, so it is just the base
     * followed by /activity/get.action.
     */
    public static String COMMON_ACTIVITYURL = URL + "/activity/get.action";                                                                      //登录注册接口
    public static String BROWSEHISTORY_LIST_URL = URL + "/v1/member/browseHistory/list.action";                                                  //浏览历史
    public static String BROWSEHISTORY_DELETE_URL = URL + "/v1/member/browseHistory/delete.action";                                                  //删除浏览历史
    public static String STARTPAGE_DATA_URL = URL + "/common/startPage/data.action";                                                             //启动页接口
    public static String MEMBER_COUPON_CHECK_URL = URL + "/v1/member/coupon/check.action";                                                       //有效优惠券接口
    /**
     * Batch claiming uses draws.action, which is separate from the single draw action in
     * STRINGDRAW_COUPONS_URL.
     */
    public static String MEMBER_COUPON_DRAWS_URL = URL + "/v1/member/coupon/draws.action";                                                       //批量领取优惠券
    /**
     * One-tap login is on /v1/login/quick. The SMS quick login is ACCOUNT_LOGIN_QUICK_URL, on /v2.
     */
    public static String LOGIN_QUICK_URL = URL + "/v1/login/quick.action";                                                                       //一键登录
    /**
     * Getting and setting member info are paired actions under member settings.
     */
    public static String MEMBER_SETTING_GETINFO_URL = URL + "/v1/member/setting/getInfo.action";                                                 //获取会员设置信息
    public static String MEMBER_SETTING_SETINFO_URL = URL + "/v1/member/setting/setInfo.action";                                                 //会员设置
    /**
     * Order-exception actions all share /v1/member/orderIntemtion, and every constant in this
     * group repeats that segment exactly.
     */
    public static String ORDERINTEMTION_TOADD_URL = URL + "/v1/member/orderIntemtion/toAdd.action";                                              //添加说明信息
    public static String ORDERINTEMTION_ADD_URL = URL + "/v1/member/orderIntemtion/add.action";                                                  //新增订单异常
    public static String ORDERINTEMTION_LIST_URL = URL + "/v1/member/orderIntemtion/list.action";                                                //订单异常列表
    public static String ORDERINTEMTION_DETAIL_URL = URL + "/v1/member/orderIntemtion/detail.action";                                            //订单异常详情
    public static String ORDERINTEMTION_DIALOGUE_URL = URL + "/v1/member/orderIntemtion/dialogue.action";                                        //获取异常对话信息
    public static String ORDERINTEMTION_SENDMSG_URL = URL + "/v1/member/orderIntemtion/sendMsg.action";                                          //异常发表信息
    /**
     * One action covers both cancelling and completing an exception.
     */
    public static String ORDERINTEMTION_URL = URL + "/v1/member/orderIntemtion/cancelOrComplete.action";                                         //取消或结束异常
    /**
     * BUGAGAIN_SPULIST_URL repeats a v1 segment inside its path, after bugAgain. The other two
     * constants in this group do not.
     */
    public static String BUGAGAIN_LIST_URL = URL + "/v1/member/bugAgain/list.action";                                                            //收藏（商品，分类）列表
    public static String BUGAGAIN_SPULIST_URL = URL + "/v1/member/bugAgain/v1/spuList.action";                                                   //首页弹窗
    public static String BUGAGAIN_GOODSHISTORY_URL = URL + "/v1/member/bugAgain/goodsHistory.action";                                            //分类对应存在过的商品可选择
    public static String COUPON_ENCODESHARECODE_URL = URL + "/v1/coupon/encodeShareCode.action";                                                 //获取优惠券推广码
    /**
     * Targets the decodeShareCode action under /v1/coupon, with no member segment, even though
     * ENCODE appears in its name.
     */
    public static String MEMBER_COUPON_ENCODESHARECODE_URL = URL + "/v1/coupon/decodeShareCode.action";                                          //领取优惠券
    /**
     * General share codes use /v1/shareCode with separate get and decode actions, apart from the
     * coupon share-code paths above.
     */
    public static String GETSHARECODE_URL = URL + "/v1/shareCode/getShareCode.action";                                                           //分享码
    public static String DECODESHARECODE_URL = URL + "/v1/shareCode/decodeShareCode.action";                                                     // 分享码
    /**
     * Has the same path as TRADEMARK_LIST_URL.
     */
    public static String BRAND_LIST_URL = URL + "/v1/brand/list.action";                                                                         //品牌店接口
    public static String INDEX_IMAGEDATA_URL = URL + "/v2/index/imageData.action";                                                              //首页图片接口
    /**
     * Discount and reduce sales each have a page action and a page/goodsList action. The
     * goods-list constants for both appear near the end of the class.
     */
    public static String DISCOUNTSALE_PAGE_URL = URL + "/v1/discountSale/page.action";                                                           //折扣区分页接口
    public static String INDEX_GUESS_URL = URL + "/v1/index/guess.action";                                                                       //猜你喜欢模块接口
    /**
     * Topic goods lookups use three separate actions under /v1/topic: by id, by id with related
     * date, and new goods by id.
     */
    public static String GETGOODSBYTOPICID_URL = URL + "/v1/topic/getGoodsByTopicId.action";                                                     //根据专题获取商品信息
    public static String POPULARCATEGORIES_URL = URL + "/v1/goods/popularCategories.action";                                                     //获取推荐热门分类列表
    public static String GETGOODSBYTOPICIDANDRELATEDATE_URL = URL + "/v1/topic/getGoodsByTopicIdAndRelateDate.action";                           //根据专题id获取关联的商品
    public static String GETNEWGOODSINFOBYTOPICID_URL = URL + "/v1/topic/getNewGoodsInfoByTopicId.action";                                       //获取商品新品专题信息
    /**
     * Income, fans, withdrawal and invitation actions all share /v1/member/promote, as does
     * MEMBER_PROMOTE_MYFANSLIST_URL further down.
     */
    public static String AMOUNT_AND_FANS_NUM_URL = URL + "/v1/member/promote/amountAndFansNum.action";                                           //我的收益 --- 可用金额，累计金额，粉丝人数
    public static String FANS_INCOME_LIST_URL = URL + "/v1/member/promote/fansIncomeList.action";                                                //粉丝收益列表
    public static String MYINCOME_URL = URL + "/v1/member/promote/myIncome.action";                                                              //我的收益
    public static String PAYMENTINFORMATION_URL = URL + "/v1/member/promote/paymentInformation.action";                                          //收款信息
    public static String APPLYWITHDRAW_URL = URL + "/v1/member/promote/applyWithdraw.action";                                                    //提现申请接口
    public static String ARRIVE_URL = URL + "/v1/member/promote/arrive.action";                                                                  //距离上次提现金额
    public static String WITHDRAWLIST_URL = URL + "/v1/member/promote/withdrawList.action";                                                      //提现记录
    public static String MPPI_URL = URL + "/v1/member/promote/mppi.action";                                                                      //小程序信息
    public static String GETINVITATION_URL = URL + "/v1/member/promote/getInvitation.action";                                                    //生成邀请码
    public static String ADDCODE_URL = URL + "/v1/member/promote/addCode.action";                                                                //邀请码
    /**
     * Points actions split into member paths under /v1/member/point and mall paths under
     * /v1/point/mall.
     */
    public static String MEMBER_POINT_ORDER_EXCHANGE_RECORD_URL = URL + "/v1/member/point/order/exchange/record.action";                         //兑换记录
    public static String MEMBER_POINT_LIST_URL = URL + "/v1/member/point/list.action";                                                           //积分列表
    public static String POINT_MALL_GOODS_DETAILS_URL = URL + "/v1/point/mall/goods/details.action";                                             //积分商品详情
    public static String POINT_MALL_DATA_URL = URL + "/v1/point/mall/data.action";                                                               //积分商城首页商品数据
    public static String POINT_MALL_POINTS_CATEGORY_URL = URL + "/v1/point/mall/points/category.action";                                         //积分商城积分兑换分类及商品数据
    /**
     * Points-order submit and create are two separate actions, and the points tracking path
     * follows them.
     */
    public static String MEMBER_POINT_ORDER_SUBMIT_URL = URL + "/v1/member/point/order/submit.action";                                           //订单准备接口
    public static String MEMBER_POINT_ORDER_CREATE_URL = URL + "/v1/member/point/order/create.action";                                           //创建订单
    public static String MEMBER_POINT_ORDER_TRACKING_URL = URL + "/v1/member/point/order/tracking.action";                                       //物流信息
    /**
     * The home-page coupon pop-up uses /v1/coupon, not the member coupon prefix.
     */
    public static String HOME_HOMEPAGECOUPON_URL = URL + "/v1/coupon/homePageCoupon.action";                                                     //优惠券 (首页弹窗)
    public static String MEMBER_PROMOTE_MYFANSLIST_URL = URL + "/v1/member/promote/myFansList.action";                                           //我的粉丝
    public static String REDUCESALE_GOODSLIST_URL = URL + "/v1/reduceSale/page/goodsList.action";                                                //降价区商品列表
    public static String DISCOUNTSALE_GOODSLIST_URL = URL + "/v1/discountSale/page/goodsList.action";                                            //折扣区商品列表
    /**
     * Topic goods list under /v1/topic/page, alongside TOPIC_PAGE_INDEX_URL.
     */
    public static String TOPIC_GOODSLIST_URL = URL + "/v1/topic/page/goodsList.action";                                                          //专题商品列表
    /**
     * Last constant. Any endpoint added after it still gets the chosen base, because URL is
     * initialised before all of them.
     */
    public static String TOPICACTIVITY_GOODSLIST_URL = URL + "/v1/topicActivity/goodsList.action";                                               //专题商品列表接口
}
