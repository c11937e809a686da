/*
 * Declares the earnings and withdrawal requests: the user's income, the withdrawal record list,
 * completing collection details, and applying for a withdrawal. It also covers the fan count with
 * the withdrawable amount, the fan income list, the account details used for withdrawal, and the
 * arrival request. Every method takes a Context, a raw Map, a Gson TypeToken and an HttpCallBack
 * and returns void. Each result therefore arrives later through the callback rather than as a
 * return value.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The signatures set no order between the calls. For example, nothing here requires
 * improveCollectionInformation or getPaymentInformation to run before getApplyWithdraw, so the
 * callers have to keep any such sequence. Amounts and account fields travel untyped in the raw
 * Map.
 */
public interface IAPIIncomeWithdrawalmpl {

    /**
     * 用户收益信息接口
     *
     * @param context      上下文
     * @param params       用户收益信息接口需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void getMyIncome(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 查看提现记录列表
     *
     * @param context      上下文
     * @param params       查看提现记录列表需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void getWithdrawList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 完善收款信息接口
     *
     * @param context      上下文
     * @param params       完善收款信息接口需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void improveCollectionInformation(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 申请提现接口
     *
     * @param context      上下文
     * @param params       申请提现接口需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void getApplyWithdraw(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 粉丝总数和可提现金额
     *
     * @param context      上下文
     * @param params       粉丝总数和可提现金额接口需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void getAmountAndFansNum(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 粉丝收益列表接口
     *
     * @param context      上下文
     * @param params       粉丝收益列表接口需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void getFansIncomeList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     *  用户提现账号信息接口
     * @param context
     * @param params
     * @param token
     * @param httpCallBack
     */
    void getPaymentInformation(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     *  提现到账接口
     * @param context
     * @param params
     * @param token
     * @param httpCallBack
     */
    void getArrive(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

}
