/*
 * Shows a "带你逛逛" detail page: a tab row of top-list entries and a StrollGoodsFragment holding the
 * goods list and detail for the chosen entry. getData reads the entry id and position from the
 * intent and requests that entry; each response updates mTopList and replaces the fragment. Tabs
 * are built only from the first response, with the tab matching the requested id preselected.
 * Selecting another tab sends a new request for that entry's id, and the chain repeats.
 */
package com.bj.fashion.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.remove.APIStrollGoodsDetailsModelMpl;
import com.bj.fashion.data.remove.StrollGoodsDetailsBean;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.main.fragment.StrollGoodsFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StrollGoodsDetailsActivity extends BaseActivity implements View.OnClickListener ,TabLayout.BaseOnTabSelectedListener{

    private RelativeLayout mQuit;
    private TextView mTitle;
    private RelativeLayout mPublicBar;
    private ImageView mQuitImg;
    private TabLayout mTabLayout;
    private ArrayList<Fragment> mFragmentList;
    private ArrayList mListTitle;
    private StrollGoodsDetailsActivity iActivity;
    /**
     * True until the first response is shown; it stops later responses from adding duplicate tabs.
     */
    private boolean isFrist = true ;
    /**
     * Id of the entry first requested, compared with each top-list id to choose the initial tab.
     */
    private String mExtraId;
    private List<StrollGoodsDetailsBean.ResponseBean.TopListBean> mTopList;

    @Override
    protected int getLayoutResId() {
        return R.layout.stroll_goods_details_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mQuit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mPublicBar = (RelativeLayout) findViewById(R.id.public_bar_layout);
        mQuitImg = (ImageView) findViewById(R.id.quit_img);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
    }

    @Override
    protected void getData() {
        mTitle.setText("带你逛逛");
        mTitle.setTextColor(getResources().getColor(R.color.black));
        mQuitImg.setBackground(getResources().getDrawable(R.mipmap.classify_back));
        mPublicBar.setBackgroundColor(getResources().getColor(R.color.white));

        Bundle extras = getIntent().getExtras();
        // The "extra" id is read as a String and compared with top-list ids converted to String.
        mExtraId  = extras.getString("extra");
        int position = extras.getInt("position");
        StrollGoodsDetailsRequest(mExtraId,position);
    }

    private void StrollGoodsDetailsRequest(String id,final int position) {
        APIStrollGoodsDetailsModelMpl modelMpl = new APIStrollGoodsDetailsModelMpl();
        // The progress dialog is dismissed in both callbacks, so every request shown here closes
        // it.
        iActivity.showProgressDialog();
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("id",id);
        modelMpl.strollGoodsDetailsList(iActivity, mapUtils.getParameters(), new TypeToken<StrollGoodsDetailsBean>() {}
        , new HttpCallBack<StrollGoodsDetailsBean>() {
                    @Override
                    public void businessSuccess(StrollGoodsDetailsBean data) {
                            iActivity.dismissProgressDialog();
                            StrollGoodsDetailsBean.ResponseBean response = data.getResponse();
                            loadingFragment(response,position);
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        ToastUtils.show(iActivity,error.getMsg());
                        // A failed request shows the message and closes the page, including when a
                        // tab change triggered it.
                        finishActivity();
                        iActivity.dismissProgressDialog();
                    }
                }
        );
    }

    private void loadingFragment(StrollGoodsDetailsBean.ResponseBean detatil , int position) {
        // mTopList is replaced on every response so that onTabSelected maps positions to the
        // latest list, even though tabs are not rebuilt.
        mTopList = detatil.getTopList();
        for (int i = 0; i < mTopList.size(); i++) {
            if (isFrist){
                mTabLayout.addTab(mTabLayout.newTab().setText(mTopList.get(i).getTitle()));
                mTabLayout.setTag(i);
                // Given mExtraId "12", the tab whose entry id is 12 is selected and scrolled into
                // view.
                if (String.valueOf(mTopList.get(i).getId()).equals(mExtraId)){
                    mTabLayout.getTabAt(i).select();
                    mTabLayout.setScrollPosition(i,0,true);
                }
            }
        }
        // The listener is attached only after the initial selection, so that programmatic select
        // does not trigger a second request.
        mTabLayout.setOnTabSelectedListener(this);
        initFragment(detatil);
    }

    private void initFragment(StrollGoodsDetailsBean.ResponseBean detail) {
        // Cleared before any later response arrives, so only the first call to loadingFragment
        // adds tabs.
        isFrist = false;
        StrollGoodsDetailsBean.ResponseBean.DetailBean detailBeanList = detail.getDetail();
        ArrayList<StrollGoodsDetailsBean.ResponseBean.GoodsListBean> goodsList = detail.getGoodsList();
        // 将数据传入Fragment
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        StrollGoodsFragment fragment = new StrollGoodsFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList("goodsList", goodsList);
        mBundle.putParcelable("detail", detailBeanList);
        fragment.setArguments(mBundle);
        // Replacing rather than adding means each response swaps out the previous fragment in the
        // same container.
        transaction.replace(R.id.view_pager_layout,fragment);
        tabLayoutLinstener(mTabLayout,mTopList);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 通过反射取出每个Tab的视图，设置位置标记和点击监听
     * @param tabLayout
     * @param topList
     */
    private void tabLayoutLinstener(TabLayout tabLayout, List<StrollGoodsDetailsBean.ResponseBean.TopListBean> topList) {
        // Reads each tab's view through its private "mView" field and tags it with its index; a
        // null tab or view ends the whole loop, and a missing field only logs and moves to the
        // next tab.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            Class<?> c = tab.getClass();
            try {
                Field field = c.getDeclaredField("mView");
                field.setAccessible(true);
                final View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void setNetworkChanged(int networkStatus) {

    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected void setListener() {
        mQuit.setOnClickListener(this);
    }

    /**
     * Slide-back closes the page and returns true.
     */
    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_task:
                finishActivity();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            // Requests the selected entry by its top-list id; the response replaces the fragment
            // but leaves the tab row unchanged.
            StrollGoodsDetailsRequest(String.valueOf(mTopList.get(position).getId()),position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
