/*
 * Lets the user open the account-closing notice and, after ticking an agreement box, go on to the
 * reason-submission screen. initView binds the shared title bar and the three controls and colors
 * the bar. getData sets the title and hides the menu, and setListener sends all four clicks to
 * onClick. The isAgreeCheck flag drives the close button: each tap on the box flips the flag and
 * applies the new value to the button's enabled, focusable and activated states, its background
 * and the box image.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;

/**
 * 申请注销账户页面
 */
public class CloseYourAccountActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mPublicBar;

    private RelativeLayout mExit;
    private TextView mTitle;
    private RelativeLayout mPopMenu;

    private TextView mProtocolDatailsBtn;
    private ImageView mAgreeCheckBox;
    private Button mCloseYourAccountBtn;
    private BaseActivity mActivity;
    /**
     * True while the agreement box is ticked; onClick reads it to decide which way to flip.
     */
    private Boolean isAgreeCheck = false;


    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void setNetworkChanged(int currentNetwork) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.close_your_account_layout;
    }

    @Override
    protected void initView() {
        mActivity=this;
        mPublicBar = (RelativeLayout) findViewById(R.id.public_bar_layout);
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);

        mProtocolDatailsBtn = (TextView) findViewById(R.id.protocol_datails_text);
        mAgreeCheckBox = (ImageView) findViewById(R.id.agree_check_box);
        mCloseYourAccountBtn = (Button) findViewById(R.id.close_your_account_btn);

        // The bar color is set in code here and matches the color returned by setStatusBarColor.
        mPublicBar.setBackgroundColor(getResources().getColor(R.color.color_Bar));
    }

    @Override
    protected void getData() {
        mTitle.setText("申请注销账户");
        mPopMenu.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mProtocolDatailsBtn.setOnClickListener(this);
        mAgreeCheckBox.setOnClickListener(this);
        mCloseYourAccountBtn.setOnClickListener(this);
    }

    @Override
    protected void keyDown() {

    }

    /**
     * Returns false, so unlike the tracking screen this one does not finish itself from
     * isActivitySlideBack.
     */
    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_Bar;
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.protocol_datails_text:
                launchActivity(CloseYourAccountProtocolDetailsActivity.class);
                break;
            // Example: from unticked, one tap sets the flag to true, enables the button and swaps
            // in the checked image and the selected background; a second tap reverses all five
            // changes.
            case R.id.agree_check_box:
                if (isAgreeCheck) {
                    isAgreeCheck = false;
                    // A disabled button delivers no clicks, so the close_your_account_btn case
                    // below is reached only while the box is ticked.
                    mCloseYourAccountBtn.setEnabled(isAgreeCheck);
                    mCloseYourAccountBtn.setFocusable(isAgreeCheck);
                    mCloseYourAccountBtn.setActivated(isAgreeCheck);
                    mCloseYourAccountBtn.setBackground(getResources().getDrawable(R.drawable.close_your_account_btn_unselected_shape));
                    mAgreeCheckBox.setImageDrawable(getResources().getDrawable(R.mipmap.unchecked));
                } else {
                    isAgreeCheck = true;
                    mCloseYourAccountBtn.setEnabled(isAgreeCheck);
                    mCloseYourAccountBtn.setFocusable(isAgreeCheck);
                    mCloseYourAccountBtn.setActivated(isAgreeCheck);
                    mCloseYourAccountBtn.setBackground(getResources().getDrawable(R.drawable.close_your_account_btn_selected_shape));
                    mAgreeCheckBox.setImageDrawable(getResources().getDrawable(R.mipmap.checked));
                }
                break;
            case R.id.close_your_account_btn:
                launchActivity(CloseYourAccountSubmitActivity.class);
                break;
            default:

        }
    }
}
