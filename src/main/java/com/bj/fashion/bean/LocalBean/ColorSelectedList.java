package com.bj.fashion.bean.LocalBean;

//记录颜色以及选中状态
public class ColorSelectedList {
    /**
     * Holds a colour's name and id together with whether it is selected. The name is null, the id
     * 0 and the flag false until set.
     */
    private String ColorName;
    private int ColorId;
    private boolean ifSelected;

    public String getColorName() {
        return ColorName;
    }

    /**
     * The field is capitalised, so this plain assignment is not shadowed by the lower-case
     * parameter.
     */
    public void setColorName(String colorName) {
        ColorName = colorName;
    }

    public int getColorId() {
        return ColorId;
    }

    public void setColorId(int colorId) {
        ColorId = colorId;
    }

    public boolean isIfSelected() {
        return ifSelected;
    }

    public void setIfSelected(boolean ifSelected) {
        this.ifSelected = ifSelected;
    }
}
