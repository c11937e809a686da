/*
 * Sends app API requests through two HTTP libraries and turns every reply into a call on an
 * HttpCallBack. RequestDataObjStr and RequestDataObjStrV2 choose a GET or POST method by an int.
 * That method builds an HttpInfo from the URL and parameter map and sends it asynchronously; the
 * uploads and the download use the same library or a second one. Replies are read as a JSON
 * envelope by responseProcess, or by responseProcess2 for a plain string body. Only when the outer
 * returnResult and the inner response.resultCode both equal Constants.SUCCESSCODE is the whole
 * body deserialized with the caller's TypeToken, stored in the shared mResponse field and passed
 * to businessSuccess. Signature failures clear the stored user info, and every other outcome goes
 * to businessError.
 */
package com.bj.fashion.manager.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.app.Constants;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.ListItem;
import com.bj.fashion.bean.Responses.ListItemDeserializer;
import com.bj.fashion.data.GsonHelper;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.manager.UmengUtils;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * T is the payload type inside ResponseClass; one instance can serve many requests, and each
 * successful parse overwrites mResponse.
 */
public class HttpRequest<T> {

    /**
     * Built by GsonHelper rather than new Gson(), so any custom settings it registers apply to
     * every deserialization below.
     */
    private Gson gson = GsonHelper.getCustomGson();

    /**
     * Last successfully parsed response; it is written from the reply callback and shared by all
     * requests made through this instance.
     */
    T mResponse;
    /**
     * 请求数据回掉接口
     *
     * @param context  活动环境
     * @param type     请求类型，0：GET请求。1：POST请求
     * @param port     请求地址
     * @param info     请求参数
     * @param callBack 泛型接口
     */
    public void RequestDataObjStr(final Context context, int type, String port, Map<String, String> info, TypeToken<ResponseClass<T>> responseClassTypeToken, HttpCallBack callBack) {
        // Any type other than 0 or 1 matches no case, so no request is sent and the callback never
        // fires; both branches process replies with isLogin false, so a signature error here never
        // opens the login screen.
        switch (type) {
            case Constants.GET_REQUEST://get请求
                GetRequestDataObjStr(context, port, info, responseClassTypeToken, callBack);
                break;
            case Constants.POST_REQUEST://post请求
                PostRequestDataObjStr(context, port, info, responseClassTypeToken, callBack);
                break;
        }
    }

    /**
     * Same dispatch as RequestDataObjStr, but isLogin is carried down to responseProcess: when it
     * is true, an expired or bad signature opens BjLoginActivity instead of reporting an error.
     * Types other than 0 or 1 again do nothing.
     */
    public void RequestDataObjStrV2(final Context context, int type, String port, Map<String, String> info, TypeToken<ResponseClass<T>> responseClassTypeToken, HttpCallBack callBack,boolean isLogin) {
        switch (type) {
            case Constants.GET_REQUEST://get请求
                GetRequestDataObjStrV2(context, port, info, responseClassTypeToken, callBack,isLogin);
                break;
            case Constants.POST_REQUEST://post请求
                PostRequestDataObjStrV2(context, port, info, responseClassTypeToken, callBack,isLogin);
                break;
        }
    }

    /**
     * Builds a GET with the map as parameters and UTF-8 decoding of the reply; success goes to
     * responseProcess with the caller's isLogin.
     */
    public void GetRequestDataObjStrV2(final Context context, String port, Map<String, String> info, final TypeToken<ResponseClass<T>> responseClassTypeToken, final HttpCallBack callBack, final boolean isLogin) {
        HttpInfo httpInfo = null;
        httpInfo = HttpInfo.Builder()
                .setResponseEncoding("UTF-8")
                .setUrl(port)
                .addParams(info)
                .build();
        // doGetAsync returns at once; one of the two callbacks below runs later, when the exchange
        // ends.
        OkHttpUtil.getDefault(context).doGetAsync(httpInfo, new Callback() {

            @Override
            public void onSuccess(HttpInfo httpInfo) throws IOException {
                responseProcess(context, httpInfo, responseClassTypeToken, callBack, isLogin);
            }

            @Override
            public void onFailure(HttpInfo httpInfo) throws IOException {
                // Transport failure: the library's retDetail text and numeric retCode become the
                // ErrorBean, e.g. a retCode of 5 becomes the code "5"; no envelope parsing happens
                // on this path.
                String retDetail = httpInfo.getRetDetail();
                ErrorBean errorBean = new ErrorBean();
                errorBean.setMsg(retDetail);
                errorBean.setCode(String.valueOf(httpInfo.getRetCode()));
                callBack.businessError(errorBean);
            }
        });
    }

    /**
     * POST twin of GetRequestDataObjStrV2; the same map goes through addParams, and the library
     * decides how it is encoded for a POST.
     */
    public void PostRequestDataObjStrV2(final Context context, String port, Map<String, String> info, final TypeToken<ResponseClass<T>> responseClassTypeToken, final HttpCallBack callBack, final boolean isLogin) {
        HttpInfo httpInfo = null;
        httpInfo = HttpInfo.Builder()
                .setResponseEncoding("UTF-8")
                .setUrl(port)
                .addParams(info)
                .build();
        OkHttpUtil.getDefault(context).doPostAsync(httpInfo, new Callback() {

            @Override
            public void onSuccess(HttpInfo httpInfo) throws IOException {
                responseProcess(context, httpInfo, responseClassTypeToken, callBack, isLogin);
            }

            @Override
            public void onFailure(HttpInfo httpInfo) throws IOException {
                String retDetail = httpInfo.getRetDetail();
                ErrorBean errorBean = new ErrorBean();
                errorBean.setMsg(retDetail);
                errorBean.setCode(String.valueOf(httpInfo.getRetCode()));
                callBack.businessError(errorBean);
            }
        });
    }

    /**
     * get请求
     *
     * @param context  活动环境
     * @param port     请求地址
     * @param info     请求参数
     * @param callBack 泛型接口
     */
    public void GetRequestDataObjStr(final Context context, String port, Map<String, String> info, final TypeToken<ResponseClass<T>> responseClassTypeToken, final HttpCallBack callBack) {
        HttpInfo httpInfo = null;
        httpInfo = HttpInfo.Builder()
                .setResponseEncoding("UTF-8")
                .setUrl(port)
                .addParams(info)
                .build();
        OkHttpUtil.getDefault(context).doGetAsync(httpInfo, new Callback() {

            @Override
            public void onSuccess(HttpInfo httpInfo) throws IOException {
                responseProcess(context, httpInfo, responseClassTypeToken, callBack, false);
            }

            @Override
            public void onFailure(HttpInfo httpInfo) throws IOException {
                // Only this failure path also shows retDetail as a toast, before businessError is
                // called, so the user sees the message even if the callback ignores it.
                ToastUtils.show(context, httpInfo.getRetDetail());
                String retDetail = httpInfo.getRetDetail();
                ErrorBean errorBean = new ErrorBean();
                errorBean.setMsg(retDetail);
                errorBean.setCode(String.valueOf(httpInfo.getRetCode()));
                callBack.businessError(errorBean);
            }
        });
    }

    /**
     * post请求
     *
     * @param context  活动环境
     * @param port     请求地址
     * @param info     请求参数
     * @param callBack 泛型接口
     */
    public void PostRequestDataObjStr(final Context context, String port, Map<String, String> info, final TypeToken<ResponseClass<T>> responseClassTypeToken, final HttpCallBack callBack) {
        // POST variant without an isLogin flag; on failure it reports only through businessError,
        // with no toast, unlike GetRequestDataObjStr.
        HttpInfo httpInfo = null;
        httpInfo = HttpInfo.Builder()
                .setResponseEncoding("UTF-8")
                .setUrl(port)
                .addParams(info)
                .build();
        OkHttpUtil.getDefault(context).doPostAsync(httpInfo, new Callback() {

            @Override
            public void onSuccess(HttpInfo httpInfo) throws IOException {
                responseProcess(context, httpInfo, responseClassTypeToken, callBack, false);
            }

            @Override
            public void onFailure(HttpInfo httpInfo) throws IOException {
                String retDetail = httpInfo.getRetDetail();
                ErrorBean errorBean = new ErrorBean();
                errorBean.setMsg(retDetail);
                errorBean.setCode(String.valueOf(httpInfo.getRetCode()));
                callBack.businessError(errorBean);
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadFileBitmapRequest(final Context context, String uri, byte[] imagePath, Map<String, String> headerParams,
                                        final TypeToken<ResponseClass<T>> typeToken, final HttpCallBack callBack) {
        // Sends the JPEG bytes as a multipart part named file through the xUtils HTTP client
        // rather than OkHttpUtil; the timestamp only builds the part's file name, e.g. a time of
        // 1234 gives file1234.jpg.
        long time = System.currentTimeMillis();
        RequestParams params = new RequestParams(uri);
        params.setMultipart(true);
        params.addBodyParameter("file", imagePath, "image/jpeg", "file" + time + ".jpg");
        // fileType is fixed to image; the signing values below are read from headerParams by key,
        // and a key it lacks is looked up as null.
        params.addBodyParameter("fileType", "image");
        //签名信息
        params.addBodyParameter("signature", headerParams.get("signature"));
        params.addBodyParameter("timestamp", headerParams.get("timestamp"));
        //memberId
        params.addBodyParameter("memberId", headerParams.get("memberId"));
        // The body arrives as a String, so it goes to responseProcess2 rather than
        // responseProcess, with isLogin false.
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                responseProcess2(context, result, typeToken, callBack, false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ErrorBean errorBean = new ErrorBean();
                errorBean.setMsg(ex.getMessage());
                callBack.businessError(errorBean);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Uploads the file at imagePath as the part file through OkHttpUtil's default instance, with
     * headerParams added as ordinary parameters; the reply handed to onResponseMain is parsed by
     * responseProcess with isLogin false.
     */
    public void uploadFileRequest(final Context context, String uri, String imagePath, Map<String, String> headerParams,
                                  final TypeToken<ResponseClass<T>> typeToken, final HttpCallBack callBack) {
        HttpInfo info = null;
        info = HttpInfo.Builder()
                .setUrl(uri)
                .addUploadFile("file", imagePath)
                .addParams(headerParams)
                .build();
        OkHttpUtil okHttpUtil = OkHttpUtil.getDefault();
        okHttpUtil.doUploadFileAsync(info, new com.okhttplib.callback.ProgressCallback() {
            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                responseProcess(context, info, typeToken, callBack, false);
            }

            @Override
            public void onProgressMain(int percent, long total, long current, boolean isUpLoad) {
                super.onProgressMain(percent, total, current, isUpLoad);
            }
        });
    }


    /**
     * Downloads url to path on a separately built OkHttpUtil whose read timeout is set to 120;
     * progress and the saved file path are only logged, and nothing is returned to the caller or
     * signalled on completion.
     */
    public void downloadile(final Context context, String url, String path) {
        HttpInfo info = HttpInfo.Builder()
                .addDownloadFile(url, path, new com.okhttplib.callback.ProgressCallback() {
                    @Override
                    public void onProgressMain
                            (int percent, long total, long current, boolean isDownLoad) {
                        LogUtils.d("downloadFlie", "dasdas");
                    }

                    @Override
                    public void onResponseMain(String filePath, HttpInfo info) {
                        LogUtils.d("downloadFlies", filePath);
                    }
                })
                .build();
        OkHttpUtil.Builder()
                .setReadTimeout(120)
                .build(context)
                .doDownloadFileAsync(info);

    }

    /**
     * Reads retDetail in three tiers: returnResult decides whether the call reached the business
     * layer, returnCode is then checked against the two signature failure codes, and anything else
     * is treated as a protocol error.
     */
    private void responseProcess(Context context, HttpInfo httpInfo, TypeToken<ResponseClass<T>> responseClassTypeToken, HttpCallBack<T> callBack, boolean isLogin) {
        String retDetail = httpInfo.getRetDetail();
        try {
            JSONObject obj = new JSONObject(retDetail);
            // optString yields an empty string for absent keys, so a missing field never throws
            // here and simply fails the equality checks below.
            String returnResult = obj.optString("returnResult");
            String returnCode = obj.optString("returnCode");
            String returnMsg = obj.optString("returnMsg");
            if (returnResult.equals(Constants.SUCCESSCODE)) {// 调用成功
                JSONObject jsonObject = obj.optJSONObject("response");
                String resultCode = jsonObject.optString("resultCode");//业务状态
                String errorCode = jsonObject.optString("errorCode");//错误状态码
                String errorCodeMsg = jsonObject.optString("errorCodeMsg");//错误信息;
                // On a business failure the code and message come from the inner errorCode and
                // errorCodeMsg, not from resultCode.
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    Type type = responseClassTypeToken.getType();
                    gson.newBuilder().registerTypeAdapter(ListItem.class, new ListItemDeserializer()).create();
                    // The full retDetail string is parsed, not just the inner response object, so
                    // ResponseClass<T> must model the outer envelope fields too.
                    mResponse = gson.fromJson(retDetail, type);
                    callBack.businessSuccess(mResponse);
                } else {
                    ErrorBean errorBean = new ErrorBean();
                    errorBean.setMsg(errorCodeMsg);
                    errorBean.setCode(errorCode);
                    callBack.businessError(errorBean);
                    Log.e(context.toString(), "业务层:" + errorCodeMsg + "," + "业务状态码：" + errorCode);
                }
            } else if (returnCode.equals(Constants.SIGN_EXPIRE) || returnCode.equals("SIGN_ERROR")) {//签名过期
                // With isLogin true the login screen is started and the user info is cleared, but
                // neither callback method is called; with false the user info is cleared as well
                // and the error is reported through businessError.
                if (isLogin) {//login跳转到登录页面,其他情况,清除缓存
                    context.startActivity(new Intent(context, BjLoginActivity.class));
                    PreferenceManager.clearUserInfo();
                    UmengUtils.onLogout();
                } else {
                    PreferenceManager.clearUserInfo();
                    UmengUtils.onLogout();
                    ErrorBean errorBean = new ErrorBean();
                    errorBean.setMsg(returnMsg);
                    errorBean.setCode(returnCode);
                    callBack.businessError(errorBean);
                    Log.e(context.toString(), "业务层:" + returnMsg + "," + "业务状态码：" + returnCode);
                }

            } else {//通信或网络异常
                // Any other returnResult, including a missing field, ends here with the outer
                // returnCode and returnMsg as the error.
                ErrorBean errorBean = new ErrorBean();
                errorBean.setMsg(returnMsg);
                errorBean.setCode(returnCode);
                callBack.businessError(errorBean);
                Log.e(context.toString(), "网络协议层:" + returnMsg + "," + "网络状态码：" + returnCode);
            }
        } catch (JSONException e) {
            // A body that is not a JSON object ends here: the text is logged and the failure is
            // reported through businessError.
            e.printStackTrace();
            Log.e(context.toString(), "数据解析失败！失败信息为以下数据：：" + retDetail);
            ErrorBean errorBean = new ErrorBean();
            errorBean.setMsg(e.getMessage());
            callBack.businessError(errorBean);
        }
    }


    /**
     * Same envelope handling as responseProcess, but it takes the body as a plain String, as
     * delivered by the xUtils upload callback.
     */
    private void responseProcess2(Context context, String retDetail, TypeToken<ResponseClass<T>> responseClassTypeToken, HttpCallBack<T> callBack, boolean isLogin) {
        try {
            JSONObject obj = new JSONObject(retDetail);
            String returnResult = obj.optString("returnResult");
            String returnCode = obj.optString("returnCode");
            String returnMsg = obj.optString("returnMsg");
            if (returnResult.equals(Constants.SUCCESSCODE)) {// 调用成功
                JSONObject jsonObject = obj.optJSONObject("response");
                String resultCode = jsonObject.optString("resultCode");//业务状态
                String errorCode = jsonObject.optString("errorCode");//错误状态码
                String errorCodeMsg = jsonObject.optString("errorCodeMsg");//错误信息;
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    Type type = responseClassTypeToken.getType();
                    gson.newBuilder().registerTypeAdapter(ListItem.class, new ListItemDeserializer()).create();
                    mResponse = gson.fromJson(retDetail, type);
                    callBack.businessSuccess(mResponse);
                } else {
                    // Differs from responseProcess: a business failure reports resultCode as the
                    // error code instead of errorCode.
                    ErrorBean errorBean = new ErrorBean();
                    errorBean.setMsg(errorCodeMsg);
                    errorBean.setCode(resultCode);
                    callBack.businessError(errorBean);
                    Log.e(context.toString(), "业务层:" + errorCodeMsg + "," + "业务状态码：" + resultCode);
                }
            } else if (returnCode.equals(Constants.SIGN_EXPIRE) || returnCode.equals("SIGN_ERROR")) {//签名过期
                // uploadFileBitmapRequest passes false, so from there this path always reports the
                // error through the callback instead of opening the login screen.
                if (isLogin) {//login跳转到登录页面,其他情况,清除缓存
                    context.startActivity(new Intent(context, BjLoginActivity.class));
                    PreferenceManager.clearUserInfo();
                    UmengUtils.onLogout();
                } else {
                    PreferenceManager.clearUserInfo();
                    UmengUtils.onLogout();
                    ErrorBean errorBean = new ErrorBean();
                    errorBean.setMsg(returnMsg);
                    errorBean.setCode(returnCode);
                    callBack.businessError(errorBean);
                    Log.e(context.toString(), "业务层:" + returnMsg + "," + "业务状态码：" + returnCode);
                }

            } else {//通信或网络异常
                ErrorBean errorBean = new ErrorBean();
                errorBean.setMsg(returnMsg);
                errorBean.setCode(returnCode);
                callBack.businessError(errorBean);
                Log.e(context.toString(), "网络协议层:" + returnMsg + "," + "网络状态码：" + returnCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(context.toString(), "数据解析失败！失败信息为以下数据：：" + retDetail);
            ErrorBean errorBean = new ErrorBean();
            errorBean.setMsg(e.getMessage());
            callBack.businessError(errorBean);
        }
    }

}
