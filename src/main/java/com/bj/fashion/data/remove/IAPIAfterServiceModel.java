package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 售后记录模块
 */
public interface IAPIAfterServiceModel {
    /**
     * 退货列表
     */
    void memberReturnsList(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 申请售后的处理记录
     */
    void memberReturnsProcess(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 申请售后
     */
    void memberReturnsAapply(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 申请详情
     */
    void memberReturnsProcessDetail(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 添加物流
     */
    void memberReturnsAddShipments(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 查询物流公司
     */
    void memberReturnsFindDeliveryCorp(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);


}
