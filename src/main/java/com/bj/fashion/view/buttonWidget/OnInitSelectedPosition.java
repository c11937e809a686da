/*
 * Implemented by a FlowTagLayout adapter to say which tags start out selected when the layout
 * (re)loads its views.
 */
package com.bj.fashion.view.buttonWidget;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
