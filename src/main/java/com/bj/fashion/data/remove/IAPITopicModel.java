/*
 * Declares one remote call for topic data, which reports through an okhttplib Callback.
 */
package com.bj.fashion.data.remove;

import com.okhttplib.callback.Callback;

public interface IAPITopicModel {

    //获取专题管理数据
    public void getTopicList(Callback mCallback);

}
