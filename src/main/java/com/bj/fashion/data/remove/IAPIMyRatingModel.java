/*
 * Declares the review requests: unreviewed items, posting a review, reviewed items, and review
 * details.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * All four share the Context, raw Map, Gson TypeToken and HttpCallBack form and return void. There
 * are no typed parameters for review text or item identifiers, so both have to travel as entries
 * of the raw Map.
 */
public interface IAPIMyRatingModel {
    /**
     *  我的提交的未评论接口
     * @param context
     * @param params
     * @param token
     * @param httpCallBack
     */
    void noEvaluationService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 提交评论接口
     * @param context
     * @param params
     * @param token
     * @param httpCallBack
     */
    void publishedEvaluationService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     *  已提交的已经评论的接口
     * @param context
     * @param params
     * @param token
     * @param httpCallBack
     */
    void HaveEvaluationService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     *  我评论过的评论详情接口
     * @param context
     * @param params
     * @param token
     * @param httpCallBack
     */
    void evaluationDetailsService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

}
