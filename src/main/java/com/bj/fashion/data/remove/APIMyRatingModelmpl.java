/*
 * Sends the review requests through HttpRequest.RequestDataObjStrV2: the unreviewed list, the
 * reviewed list and a review's detail read with 0, publishing a review writes with 1. All pass
 * true as the last argument.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 我的评价
 */
public class APIMyRatingModelmpl implements IAPIMyRatingModel {

    //待评价
    @Override
    public void noEvaluationService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.UNEVALUATED_LIST_URL, params, token, httpCallBack, true);
    }

    //发表评价
    @Override
    public void publishedEvaluationService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.REVIEW_URL, params, token, httpCallBack, true);
    }

    //已评价
    @Override
    public void HaveEvaluationService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.REVIEWED_LIST_URL, params, token, httpCallBack, true);
    }

    //评价详情
    @Override
    public void evaluationDetailsService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.REVIEW_DETAIL_URL, params, token, httpCallBack, true);
    }
}
