/*
 * Brand-details list title bar built solely by BaseToolBar from brand_details_list_bar; no
 * subclass logic runs because loadView and initListener are empty, so inflated views keep only
 * layout-defined behaviour.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

public class BrandDetailsListToolBar extends BaseToolBar {
    public BrandDetailsListToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandDetailsListToolBar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.brand_details_list_bar;
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void initListener() {

    }
}
