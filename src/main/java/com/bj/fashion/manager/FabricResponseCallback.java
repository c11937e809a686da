/*
 * Callback of the home-model requests: it receives the parsed reply, or a message when the
 * request failed.
 */
package com.bj.fashion.manager;

public interface FabricResponseCallback<T> {

    void onSuccess(T response);

    void onFailure(String message);
}
