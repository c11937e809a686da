/*
 * Lets the user choose an app skin from a radio group. initRg reads the saved skin name from
 * SkinPreference and checks the matching button, falling back to the default button for empty or
 * unknown names. onCheckedChanged then loads the chosen built-in skin through SkinCompatManager or
 * restores the default theme. Because initView attaches the listener before calling initRg, the
 * initial check also fires onCheckedChanged and reloads the saved skin.
 */
package com.bj.fashion.ui.me.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;

import skin.support.SkinCompatManager;
import skin.support.utils.SkinPreference;
import skin.support.utils.Slog;

/**
 * @Description: 切换皮肤
 */

public class SkinPeelerActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RelativeLayout mPopMenu;
    private RadioGroup mSkinRg;
    private RelativeLayout mExit;
    private RelativeLayout mPublicBarLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void initView() {
        // The screen reuses the fragment_mine layout; the pop menu is hidden in getData and the
        // toolbar background is forced to colorTab_red here.
        mPublicBarLayout = (RelativeLayout) findViewById(R.id.public_bar_layout);
        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        //皮肤单选按钮组
        mSkinRg = (RadioGroup) findViewById(R.id.rg_skin);
        // Attached before initRg on purpose or not, the order means the programmatic check below
        // goes through onCheckedChanged.
        mSkinRg.setOnCheckedChangeListener(this);
        initRg();
        mPublicBarLayout.setBackgroundColor(getResources().getColor(R.color.colorTab_red));
    }
    /**
     * Maps the saved name to a button: for example, "blue" checks rb_skin_blue, while "purple" or
     * an empty name checks rb_skin_default.
     */
    private void initRg() {
        int checkedId;
        String skin = SkinPreference.getInstance().getSkinName();
        if (!TextUtils.isEmpty(skin)) {
            switch (skin) {
                case "black":
                    checkedId = R.id.rb_skin_black;
                    break;
                case "blue":
                    checkedId = R.id.rb_skin_blue;
                    break;
                case "green":
                    checkedId = R.id.rb_skin_green;
                    break;
                case "orange":
                    checkedId = R.id.rb_skin_orange;
                    break;
                case "pink":
                    checkedId = R.id.rb_skin_pink;
                    break;
                case "red":
                    checkedId = R.id.rb_skin_red;
                    break;
                case "white":
                    checkedId = R.id.rb_skin_white;
                    break;
                case "yellow":
                    checkedId = R.id.rb_skin_yellow;
                    break;
                default:
                    checkedId = R.id.rb_skin_default;
                    break;
            }
        }else{
            checkedId =R.id.rb_skin_default;
        }
        // On a fresh group no button is checked yet, so this changes the selection and triggers
        // onCheckedChanged.
        mSkinRg.check(checkedId);
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void setNetworkChanged(int netMobile) {

    }

    @Override
    protected void getData() {
        mPopMenu.setVisibility(View.GONE);
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        // Status bar colour matches the red toolbar set in initView.
        return R.color.colorTab_red;
    }

    @Override
    public boolean isActivitySlideBack() {
        // Slide-back is disabled here; the back row in onClick is the way out.
        return false;
    }

    @Override
    public void onClick(View view) {
        // back_task is the only view given this listener.
        switch (view.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Slog.i("MineFragment", "checkId: " + i);
        // The skin names passed here must match the strings in initRg, or reopening the screen
        // would check the default button instead of the active skin. Ids without a case change
        // nothing.
        switch (i) {
            case R.id.rb_skin_black:
                // The build-in strategy loads skin resources bundled inside the app, chosen by the
                // skin name, rather than a separate skin package.
                SkinCompatManager.getInstance().loadSkin("black", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                break;
            case R.id.rb_skin_blue:
                SkinCompatManager.getInstance().loadSkin("blue", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                break;
            case R.id.rb_skin_default:
                // The default button clears any loaded skin instead of loading a named one.
                SkinCompatManager.getInstance().restoreDefaultTheme();
                break;
            case R.id.rb_skin_green:
                SkinCompatManager.getInstance().loadSkin("green", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                break;
            case R.id.rb_skin_orange:
                SkinCompatManager.getInstance().loadSkin("orange", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                break;
            case R.id.rb_skin_pink:
                SkinCompatManager.getInstance().loadSkin("pink", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                break;
            case R.id.rb_skin_red:
                SkinCompatManager.getInstance().loadSkin("red", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                break;
            case R.id.rb_skin_white:
                SkinCompatManager.getInstance().loadSkin("white", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                break;
            case R.id.rb_skin_yellow:
                SkinCompatManager.getInstance().loadSkin("yellow", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                break;
        }
    }
}
