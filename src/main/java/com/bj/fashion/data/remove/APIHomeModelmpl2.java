/*
 * Fetches the data shown on the home screen from the server. Apart from getBannerImage, which
 * fills its own parameters, every method forwards the caller's map and TypeToken unchanged to a
 * new HttpRequest. All calls use RequestDataObjStr with 0, except the home coupon call, which uses
 * RequestDataObjStrV2 with false. Results reach only the callback, and no state is kept between
 * calls.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.bj.fashion.manager.http.MapUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APIHomeModelmpl2 implements IAPIHomeModel2 {


    @Override
    public void getBannerImage(Context context, TypeToken typeToken, HttpCallBack callback) {
        //请求广告页
        MapUtils mapUtils = new MapUtils();
        // The banner request is fixed to type=index and osType=android, so callers cannot ask for
        // another banner set; APIFashionModelImpl.getBannerList takes a caller map for the same
        // URL.
        mapUtils.putParameter("type","index");
        mapUtils.putParameter("osType","android");
        HttpRequest request = new HttpRequest();
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.BANNERS_URL,mapUtils.getParameters(), typeToken, callback);
    }

    @Override
    public void getHomeData(Context context, Map map, TypeToken reflect, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // The caller's TypeToken decides what the response is parsed into, and no default
        // parameters are added to the map.
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.HOME_URL,map, reflect, callback);
    }

    @Override
    public void getIndexImageData(Context context, Map map, TypeToken type, HttpCallBack httpCallBack) {
        HttpRequest request = new HttpRequest();
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.INDEX_IMAGEDATA_URL,map, type, httpCallBack);
    }

    @Override
    public void getDiscountsalePageList(Context context, Map map, TypeToken type, HttpCallBack httpCallBack) {

        //请求抢购的商品
        HttpRequest request = new HttpRequest();
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.DISCOUNTSALE_PAGE_URL,map, type, httpCallBack);

    }

    //首页优惠券数据
    @Override
    public void getHomePageCouponData(Context context, Map map, TypeToken tTypeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // This is the only V2 call in the class, and it passes false as the last flag.
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.HOME_HOMEPAGECOUPON_URL, map, tTypeToken, callback, false);

    }


    //根据首页专题数据ID 获取专题推荐列表
    @Override
    public void getIndexGuessData(Context context, Map map, TypeToken tTypeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // The guess, topic, category and timeline calls all share this form and differ only in
        // URL; the ids they need travel in the map.
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.INDEX_GUESS_URL, map, tTypeToken, callback);
    }
    //根据首页专栏id查询专栏明细分类

    @Override
    public void getGoodsByTopicId(Context context, Map map, TypeToken type, HttpCallBack httpCallBack) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.GETGOODSBYTOPICID_URL,map, type, httpCallBack);
    }

    //热门分类列表
    @Override
    public void popularCategories(Context context, Map map, TypeToken type, HttpCallBack httpCallBack) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.POPULARCATEGORIES_URL,map, type, httpCallBack);

    }
    //根据新品专栏id查询专栏明细列表

    @Override
    public void getNewGoodsInfoByTopicId(Context context, Map map, TypeToken type, HttpCallBack httpCallBack) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.GETNEWGOODSINFOBYTOPICID_URL,map, type, httpCallBack);
    }

    //查询专栏明细列表关联数据 时间轴数据
    @Override
    public void getGoodsByTopicIdAndRelateDate(Context context, Map map, TypeToken type, HttpCallBack httpCallBack) {
        HttpRequest request = new HttpRequest();
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.GETGOODSBYTOPICIDANDRELATEDATE_URL,map, type, httpCallBack);
    }
}
