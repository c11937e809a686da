/*
 * Result contract for requests: the parsed payload on success, an ErrorBean on any failure.
 */
package com.bj.fashion.manager.http;

import com.bj.fashion.bean.Responses.ErrorBean;

public interface HttpCallBack<T> {
    void businessSuccess(T response);
    void businessError(ErrorBean data);
}
