/*
 * A LinearLayout whose two constructors both keep the context and run initView; initView gets a
 * LayoutInflater from that context but adds no children itself.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class LoginInputView extends LinearLayout {

    private Context mContext;

    public LoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LoginInputView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
    }

}
