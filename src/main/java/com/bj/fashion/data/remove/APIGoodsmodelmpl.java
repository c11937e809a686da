/*
 * Builds the goods-list GET URL by hand and sends it asynchronously through OkHttpUtil. The result
 * goes to the okhttplib Callback rather than to an HttpCallBack.
 */
package com.bj.fashion.data.remove;

import com.okhttplib.HttpInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

public class APIGoodsmodelmpl implements IAPIGoodsModel{
    @Override
    public void goodsList(int page,String appCategoryId, String cid, String ev, int psort,Callback callback) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(Api.GOODS_LIST_URL);
        stringBuilder.append("?size="+10+"&");
        stringBuilder.append("page="+page);
        stringBuilder.append("&&");
        // An empty ev is still appended, whereas cid is only appended when it is non-empty.
        if (ev!=null ){
            try {
                stringBuilder.append("ev="+URLEncoder.encode(ev, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            stringBuilder.append("&");
        }
        if (cid!=null &&cid.length()>0  ){
            stringBuilder.append("cid="+cid);
            stringBuilder.append("&");
        }
        stringBuilder.append("psort="+psort);
        stringBuilder.append("&");
        // appCategoryId is added only when no cid went in.
        // For example, page 2, ev null, cid empty, psort 1 and appCategoryId 5 give
        // ?size=10&page=2&&psort=1&appCategoryId=5.
        if(!(cid!=null &&cid.length()>0)) {
            stringBuilder.append("appCategoryId=" + appCategoryId);
        }
        HttpInfo info = HttpInfo.Builder().setUrl(stringBuilder.toString()).build();
        OkHttpUtil.getDefault(this).doGetAsync(info,
                callback);
    }
}
