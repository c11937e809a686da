/*
 * Immutable bundle of a colour string, a ColorSelectedList list and a ColorButton list, all fixed
 * by the constructor.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.LocalBean.ColorButton;
import com.bj.fashion.bean.LocalBean.ColorSelectedList;

import java.util.ArrayList;
import java.util.List;

public class UpdateSpecificationEvent {
    private final String mColorStr;
    private final ArrayList<ColorSelectedList> mColorSrceenIdList;
    private final List<ColorButton> mSelectedList;

    /**
     * Returns the ColorButton list (mSelectedList); the ColorSelectedList list comes from
     * getColorSrceenIdList instead.
     */
    public List<ColorButton> getColorSelectedList() {
        return mSelectedList;
    }

    public String getColorStr() {
        return mColorStr;
    }

    public ArrayList<ColorSelectedList> getColorSrceenIdList() {
        return mColorSrceenIdList;
    }

    /**
     * Lists are stored by reference, not copied.
     */
    public UpdateSpecificationEvent(String colorStr, ArrayList<ColorSelectedList> colorSrceenIdList, List<ColorButton> selectedList) {
        this.mColorStr = colorStr;
        this.mColorSrceenIdList = colorSrceenIdList;
        this.mSelectedList = selectedList;
    }
}
