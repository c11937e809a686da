/*
 * Implemented by a screen that wants to hear when the soft keyboard shows or hides; BaseActivity
 * watches the window and calls these on every change.
 */
package com.bj.fashion.manager.keyboard.callback;

public interface IkeyBoardCallback {

    void onKeyBoardShow();

    void onKeyBoardHidden();
}
