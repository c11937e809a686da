/*
 * A single callback with no arguments and no result, called through onAction.
 */
package com.bj.fashion.view.countDownView;

public interface Action {
    void onAction();
}
