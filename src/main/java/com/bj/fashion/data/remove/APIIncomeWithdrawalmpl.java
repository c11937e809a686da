/*
 * Sends the promotion income and withdrawal requests through HttpRequest.RequestDataObjStrV2 with
 * the caller's map, TypeToken and HttpCallBack. Reads (income, amounts, fan income, payee
 * information, arrivals, withdrawal records) pass GET_REQUEST; saving the payee information and applying for
 * a withdrawal pass POST_REQUEST. All pass true as the last argument, as these are member requests.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 收益提现
 */
public class APIIncomeWithdrawalmpl implements IAPIIncomeWithdrawalmpl {

    //我的收益
    @Override
    public void getMyIncome(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.MYINCOME_URL, params, token, httpCallBack, true);
    }

    //提现记录
    @Override
    public void getWithdrawList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.WITHDRAWLIST_URL, params, token, httpCallBack, true);
    }

    //完善收款信息
    @Override
    public void improveCollectionInformation(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Api has no separate save action: the payee information is written by a POST to the same
        // paymentInformation action that getPaymentInformation reads with a GET.
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.PAYMENTINFORMATION_URL, params, token, httpCallBack, true);
    }

    //申请提现
    @Override
    public void getApplyWithdraw(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.APPLYWITHDRAW_URL, params, token, httpCallBack, true);
    }

    //可用金额，累计金额，粉丝人数
    @Override
    public void getAmountAndFansNum(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.AMOUNT_AND_FANS_NUM_URL, params, token, httpCallBack, true);
    }

    //粉丝收益列表
    @Override
    public void getFansIncomeList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.FANS_INCOME_LIST_URL, params, token, httpCallBack, true);
    }

    //收款信息
    @Override
    public void getPaymentInformation(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.PAYMENTINFORMATION_URL, params, token, httpCallBack, true);
    }

    //提现到账
    @Override
    public void getArrive(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ARRIVE_URL, params, token, httpCallBack, true);
    }
}
