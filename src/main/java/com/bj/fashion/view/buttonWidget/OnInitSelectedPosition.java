/*
 * Implemented by a tag adapter (TagAdapter) to say which tag starts out selected.
 */
package com.bj.fashion.view.buttonWidget;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
