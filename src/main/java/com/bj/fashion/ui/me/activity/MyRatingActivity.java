/*
 * Shows the user's reviews in two pager tabs: items not yet rated and items already rated, each a
 * separate fragment. getData builds a MyRatingAdapter over NoEvaluationFragment and
 * HaveEvaluationFragment with matching titles, then links the TabLayout to the pager. The back
 * view closes the screen, and switchTab lets other code move the pager directly.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.ui.me.adapter.MyRatingAdapter;
import com.bj.fashion.ui.me.fragment.HaveEvaluationFragment;
import com.bj.fashion.ui.me.fragment.NoEvaluationFragment;
import com.bj.fashion.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyRatingActivity extends BaseActivity implements View.OnClickListener {

	private static final int ITEM_ONE = 1;

	//客服 2
	private static final int ITEM_SERVICE = 2;
	private static final int ITEM_TWO = 4;
	private MyRatingActivity iActivity;
	private TabLayout mTab;
	private RelativeLayout mNext;
	private NoScrollViewPager myRatingVp;
	private final List<Fragment> mFragmentList = new ArrayList<>();
	private int mPosition;

	@Override
	protected boolean isStatusBar() {
		return false;
	}

	@Override
	protected int setStatusBarColor() {
		return R.color.white;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.my_rating_list_layout;
	}

	@Override
	protected boolean mIfShowStatusBar() {
		return true;
	}


	@Override
	protected void initView() {
		mNext = (RelativeLayout) findViewById(R.id.my_rating_back_task);
		mTab = (TabLayout) findViewById(R.id.tablayout);
		myRatingVp = (NoScrollViewPager) findViewById(R.id.my_rating_viewpager);

	}

	@Override
	protected void getData() {
		iActivity = this;
		mPosition = getIntent().getIntExtra("position", 0);
		Fragment noEvaluationFragment = new NoEvaluationFragment();
		Fragment haveEvaluationFragment = new HaveEvaluationFragment();

		MyRatingAdapter adapter = new MyRatingAdapter(getSupportFragmentManager());
		ArrayList<Fragment> mFragments = new ArrayList<>();
		// Order matters: fragment index 0 is the unrated list and 1 the rated list, matching the
		// titles added below and the index passed to switchTab.
		mFragments.add(noEvaluationFragment);
		mFragments.add(haveEvaluationFragment);
		adapter.setData(mFragments);
		ArrayList<String> tabs = new ArrayList<>();
		tabs.add("未评价");
		tabs.add("已评价");
		adapter.setTabs(tabs);
		myRatingVp.setAdapter(adapter);
		// The tabs are created from the adapter's titles, so this call has to follow setAdapter.
		mTab.setupWithViewPager(myRatingVp);
		myRatingVp.setCurrentItem(mPosition);
	}

	@Override
	protected void setListener() {
		mNext.setOnClickListener(this);
	}

	/**
	 * A slide-back gesture finishes the screen and reports it handled by returning true.
	 */
	@Override
	public boolean isActivitySlideBack() {
		finishActivity();
		return true;
	}

	@Override
	protected void keyDown() {


	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.my_rating_back_task:
				finishActivity();
				break;

			default:
				break;
		}
	}

	/**
	 * Sets the pager page directly; valid positions are 0 and 1, and the TabLayout follows because
	 * it was linked to the pager in getData.
	 */
	public void switchTab(int position) {
		myRatingVp.setCurrentItem(position);
	}

	private void LoginLaunchActivity(Class mClass) {
		iActivity.loginLaunchActivity(mClass);
	}

	@Override
	protected void setNetworkChanged(int jwf_NetworkChange) {

	}

	@Override
	protected boolean subscribeEvent() {
		return false;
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
}
