/*
 * Shows a coupon's usage instructions passed in by the caller. getData puts the "description"
 * intent extra into instructions_text, and the back button in the tool bar finishes the screen
 * through onClick. Unlike the account screens, mIfShowStatusBar returns false and the status bar
 * color is white.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;

public class CouponInstructionsActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mExit;
    private TextView mInstructionsText;

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return false;
    }

    @Override
    protected void setNetworkChanged(int currentNetwork) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_coupon_instructions;
    }

    @Override
    protected void initView() {
        // back_task is looked up inside the tool_bar view rather than across the whole layout, so
        // the button found is the one in that bar.
        mExit= (RelativeLayout) findViewById(R.id.tool_bar).findViewById(R.id.back_task);
        mInstructionsText =(TextView)findViewById(R.id.instructions_text);
    }

    @Override
    protected void getData() {
        // The caller must supply the text as the "description" extra; nothing else is loaded.
        String str=getIntent().getStringExtra("description");
        mInstructionsText.setText(str);
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back_task){
            finishActivity();
        }
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }
}
