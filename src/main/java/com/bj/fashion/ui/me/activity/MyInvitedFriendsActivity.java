/*
 * Loads the user's invited friends in one request and shows either their count and list or an
 * empty-state view. getData sets the title and calls getInvitationListService. That method adds
 * paging values to the login parameters from LoginIdentification. It hands the result to a
 * callback that switches visibility between mNullLayout and the ListView.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MyInvitedFriendsBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIInviteFriendsModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.adapter.MyInvitedFriendsAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 我的邀请好友列表
 */
public class MyInvitedFriendsActivity extends BaseActivity implements View.OnClickListener{

	// 上下文对象
	private MyInvitedFriendsActivity mActivity;

	// 退出按钮
	private View mExit;

	// 标题
	private TextView mInviteFriendsTitleTv;
	// 我的邀请好友的数量
	private TextView mInviteFriendsTitle;

	/**
	 * Empty-state text, shown instead of the list when the total is zero or the response is null.
	 */
	private TextView mNullLayout;

	// 邀请好友的列表
	private ListView mMyInviteFriendsLv;

	@Override
	protected boolean isStatusBar() {
		return true;
	}

	@Override
	protected int setStatusBarColor() {
		return R.color.lucency;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.my_invite_friends_activity_layout;
	}

	@Override
	protected boolean mIfShowStatusBar() {
		return true;
	}


	@Override
	protected void initView() {
		// 上下文对象
		mActivity = this;

		// 退出按钮
		mExit = findViewById(R.id.invite_friends_back_task);

		// 标题
		mInviteFriendsTitleTv = (TextView) findViewById(R.id.invite_friends_title_tv);
		// 我的邀请好友的数量
		mInviteFriendsTitle = (TextView) findViewById(R.id.invite_friends_title);

		mNullLayout = (TextView) findViewById(R.id.null_layout);

		// 邀请好友的列表
		mMyInviteFriendsLv = (ListView) findViewById(R.id.my_invite_friends_lv);

	}

	@Override
	protected void getData() {
		mInviteFriendsTitleTv.setText("我的邀请好友");

		getInvitationListService();
	}

	private void getInvitationListService() {
		APIInviteFriendsModelmpl mAPIInviteFriendsModelmpl = new APIInviteFriendsModelmpl();
		// Starts from the login parameters and adds page 1 with size 999, so up to 999 friends
		// arrive in one page and no later page is ever requested.
		Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
		loginThreeElements.put("page", "1");
		loginThreeElements.put("size", "999");
		// mActivity is the request context and the adapter's context; it is set in initView, which
		// has to run before getData.
		mAPIInviteFriendsModelmpl.myFansList(mActivity, loginThreeElements,
				new TypeToken<MyInvitedFriendsBean>() {
				},
				new HttpCallBack<MyInvitedFriendsBean>() {
					@Override
					public void businessSuccess(MyInvitedFriendsBean data) {
						if (data != null){
							// The count shown comes from getTotalFans, not from the list length; a
							// total of 0 or less takes the empty-state branch and leaves the count
							// text untouched.
							if (data.getResponse().getTotalFans() > 0){
								mNullLayout.setVisibility(View.GONE);
								mMyInviteFriendsLv.setVisibility(View.VISIBLE);
								mInviteFriendsTitle.setText(String.valueOf(data.getResponse().getTotalFans()));

								// A new adapter is created on every successful load instead of
								// updating an existing one.
								MyInvitedFriendsAdapter myInvitedFriendsAdapter = new MyInvitedFriendsAdapter(mActivity,data.getResponse().getFansList());
								mMyInviteFriendsLv.setAdapter(myInvitedFriendsAdapter);

							}else {
								mNullLayout.setVisibility(View.VISIBLE);
								mMyInviteFriendsLv.setVisibility(View.GONE);
							}
						}else {
							mNullLayout.setVisibility(View.VISIBLE);
							mMyInviteFriendsLv.setVisibility(View.GONE);
						}
					}

					// Errors change nothing, so the views keep whatever visibility the layout gave
					// them.
					@Override
					public void businessError(ErrorBean data) {

					}
				});
	}

	@Override
	protected void setListener() {
		mExit.setOnClickListener(this);
	}

	@Override
	public boolean isActivitySlideBack() {
		return false;
	}

	@Override
	protected void keyDown() {

	}

	@Override
	protected void setNetworkChanged(int jwf_NetworkChange) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.invite_friends_back_task:
				finish();
				break;

			default:
				break;
		}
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
