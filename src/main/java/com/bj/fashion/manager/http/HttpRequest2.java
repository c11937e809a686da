/*
 * Posts a JSON string with caller-supplied headers through OkHttpUtils and reads the reply
 * envelope with the same tiers as HttpRequest. It uses one plain Gson and a TypeToken<T> for the
 * whole body. postJsonRequestDataObjStr sends the request, and responseProcessV2 reads the reply.
 * A successful parse is stored in mResponse and handed to businessSuccess; every other outcome
 * goes to businessError.
 */
package com.bj.fashion.manager.http;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.bj.fashion.app.Constants;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.manager.UmengUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest2<T> {
    T mResponse;
    /**
     * A plain Gson shared by all instances, without the custom settings HttpRequest gets from
     * GsonHelper.
     */
    private static final Gson gson = new Gson();
    private final Handler mHandler = new Handler();


    /**
     * Sends jsonStr as the body with content type application/json; charset=utf-8, and the map
     * entries as headers. Transport errors become an ErrorBean with code -1 and the exception text
     * as its message; replies go to responseProcessV2.
     */
    public void postJsonRequestDataObjStr(final Context context, String httpUrl,Map<String, String> map, String jsonStr, final TypeToken<T> responseClassTypeToken, final HttpCallBack callBack, final boolean isLogin){
        OkHttpUtils.postString()
                .url(httpUrl)
                .content(jsonStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String message = e.toString();
                        ErrorBean errorBean = new ErrorBean();
                        errorBean.setMsg(message);
                        errorBean.setCode("-1");
                        callBack.businessError(errorBean);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        responseProcessV2(context,response, responseClassTypeToken, callBack, isLogin);
                    }
                });


    }

    /**
     * Unlike HttpRequest, the TypeToken names the whole response type T rather than
     * ResponseClass<T>, so T itself must model the envelope.
     */
    private void responseProcessV2(final Context context, String result,  final TypeToken<T> responseClassTypeToken, final HttpCallBack<T> callBack, boolean isLogin) {

        Type type = responseClassTypeToken.getType();
        try {
            JSONObject obj = new JSONObject(result);
            String returnResult = obj.optString("returnResult");
            String returnCode = obj.optString("returnCode");
            String returnMsg = obj.optString("returnMsg");
            if (returnResult.equals(Constants.SUCCESSCODE)) {// 调用成功
                JSONObject jsonObject = obj.optJSONObject("response");
                String resultCode = jsonObject.optString("resultCode");//业务状态
                String errorCode = jsonObject.optString("errorCode");//错误状态码
                String errorCodeMsg = jsonObject.optString("errorCodeMsg");//错误信息;
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    mResponse= gson.fromJson(result, type);
                    callBack.businessSuccess(mResponse);}
                else{
                    ErrorBean errorBean = new ErrorBean();
                    errorBean.setMsg(errorCodeMsg);
                    // A business failure reports resultCode, not errorCode, as the code.
                    errorBean.setCode(resultCode);
                    callBack.businessError(errorBean);
                    Log.e(context.toString(), "业务层:" + errorCodeMsg + "," + "业务状态码：" + resultCode);
                }
            } else if (returnCode.equals(Constants.SIGN_EXPIRE) || returnCode.equals("SIGN_ERROR")) {//签名过期
                // Signature failures always clear the user info, log out through UmengUtils and
                // report the error; isLogin does not change this path, and no login screen is
                // opened.
                PreferenceManager.clearUserInfo();
                UmengUtils.onLogout();
                ErrorBean errorBean = new ErrorBean();
                errorBean.setMsg(returnMsg);
                errorBean.setCode(returnCode);
                callBack.businessError(errorBean);
                Log.e(context.toString(), "业务层:" + returnMsg + "," + "业务状态码：" + returnCode);

            } else {//通信或网络异常
                ErrorBean errorBean = new ErrorBean();
                errorBean.setMsg(returnMsg);
                errorBean.setCode(returnCode);
                callBack.businessError(errorBean);
                Log.e(context.toString(), "网络协议层:" + returnMsg + "," + "网络状态码：" + returnCode);
            }
        } catch (JSONException e) {
            // Non-JSON replies are logged and reported like transport errors.
            e.printStackTrace();
            Log.e(context.toString(), "数据解析失败！失败信息为以下数据：：" + result);
            ErrorBean errorBean = new ErrorBean();
            errorBean.setMsg(e.toString());
            errorBean.setCode("-1");
            callBack.businessError(errorBean);
        }

    }
}
