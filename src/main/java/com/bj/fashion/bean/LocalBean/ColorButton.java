package com.bj.fashion.bean.LocalBean;

/**
 * Mutable pair of a selected flag and an int id. Both fields start at their defaults, false and 0,
 * until the setters are called.
 */
public class ColorButton {
    private boolean isSelected;
    private int mColorSrceenId;

    public int getmColorSrceenId() {
        return mColorSrceenId;
    }

    public void setmColorSrceenId(int mColorSrceenId) {
        this.mColorSrceenId = mColorSrceenId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
