/*
 * One onboarding page that shows the splash2_fragment layout with a skip image. Tapping the image
 * stores the "isFirst" flag as true, opens MainActivity and calls finishActivity. The page loads
 * no data, so its state and lifecycle hooks stay empty.
 */
package com.bj.fashion.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import cn.bj.utillibrary.util.PreferenceUtil;

import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.ui.main.activity.MainActivity;

/**
 * 引导页Fragment
 */
public class GuideFragment2 extends BaseFragment {
    public ImageView mSkip;

    @Override
    protected int getLayoutResId() {
        return R.layout.splash2_fragment;
    }

    @Override
    protected void initView() {
        mSkip = (ImageView) rootView.findViewById(R.id.Skip2);
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void getViewCreatedData() {

    }

    @Override
    protected void initListener() {
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before MainActivity is launched, so it is already saved by
                // the time finishActivity runs.
                PreferenceUtil.putBoolean(App.getInstance(), "isFirst", true);
                launchActivity(MainActivity.class);
                finishActivity();
            }
        });
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }
}
