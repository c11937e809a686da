/*
 * Callback that hands an alpha value to implementers so they can update a toolbar background.
 */
package com.bj.fashion.bean;

/**
 * 顶部导航更新接口
 */

public interface ToolbarBackgroundUpdater {
    void updateToolbarBackground(float alpha);
}
