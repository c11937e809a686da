/*
 * One onboarding page that shows the splash4_fragment layout with a start image instead of a skip
 * image. Tapping the image stores the "isFirst" flag as true, opens MainActivity and calls
 * finishActivity. The page loads no data, so its state and lifecycle hooks stay empty.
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
 * 引导页4
 */

public class GuideFragment4 extends BaseFragment {
    ImageView start;


    @Override
    protected int getLayoutResId() {
        return R.layout.splash4_fragment;
    }

    @Override
    protected void initView() {
        start = (ImageView) rootView.findViewById(R.id.start);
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
        start.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void onDestroyView() {
        // Only the superclass runs here, so tearing down the view works as it does on the other
        // guide pages.
        super.onDestroyView();
    }
}
