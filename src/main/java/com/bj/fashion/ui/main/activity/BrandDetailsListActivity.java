/*
 * Loads the brand list from APISearchModelImpl with no request parameters and shows a progress
 * dialog until the callback arrives. The ListView is then filled through BrandDetailsListAdapter,
 * or the MultipleStatusView is switched to its empty or error state. Tapping a row opens
 * BjBrandGoodsListActivity for that brand. mBeanList is written by the success callback and read
 * by the item click listener, so row positions and list indexes always refer to the same data.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.BrandDetailsListBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.remove.APISearchModelImpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.adapter.BrandDetailsListAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 品牌列表
 */

public class BrandDetailsListActivity extends BaseActivity {

    private ListView mBrandDetailsLv;
    /**
     * Set only in the success callback; rows exist only once an adapter built from this list is
     * attached, so item clicks never see it unset.
     */
    private List<BrandDetailsListBean.ResponseBean.ListBean> mBeanList;
    private RelativeLayout mExit;
    private APISearchModelImpl mService;
    private MultipleStatusView mMultipleStatusView;

    @Override
    protected int getLayoutResId() {
        return R.layout.brand_details_list_layout;
    }

    @Override
    protected void initView() {
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mMultipleStatusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        // The ListView is looked up inside the status view, so it is the content that showEmpty
        // and showError replace.
        mBrandDetailsLv = (ListView) mMultipleStatusView.findViewById(R.id.brand_details_lv);
    }

    @Override
    protected void getData() {
        showProgressDialog();
        mService = new APISearchModelImpl();
        mService.getBrandListdata(this, null, new TypeToken<BrandDetailsListBean>() {
        }, new HttpCallBack<BrandDetailsListBean>() {

            @Override
            public void businessSuccess(BrandDetailsListBean data) {
                if (data != null) {
                    mBeanList = data.getResponse().getList();
                    // A null list and an empty list are treated the same: the adapter is attached
                    // only when there is at least one brand.
                    if (mBeanList != null && mBeanList.size() > 0) {
                        BrandDetailsListAdapter listAdapter = new BrandDetailsListAdapter(BrandDetailsListActivity.this, mBeanList);
                        mBrandDetailsLv.setAdapter(listAdapter);
                    } else {
                        mMultipleStatusView.showEmpty();
                    }
                } else {
                    mMultipleStatusView.showEmpty();
                }
                // The dialog is dismissed on every success path, including the empty ones, so it
                // never stays open after a response.
                dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean erroBean) {
                // Any failed request leaves the list without an adapter and shows the error state.
                mMultipleStatusView.showError();
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void setNetworkChanged(int networkState) {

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
    protected void keyDown() {

    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finishActivity();
            }
        });
        // This needs mBrandDetailsLv to be assigned already, so initView must run before
        // setListener.
        mBrandDetailsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // No header is added to this ListView, so position indexes mBeanList directly.
                String brandName = mBeanList.get(position).getName();
                int brandId = mBeanList.get(position).getBrandId();
                Intent intent = new Intent(BrandDetailsListActivity.this, BjBrandGoodsListActivity.class);
                // The brand id is sent as text, so a brand id of 42 arrives as the extra "42" and
                // must be read as a String.
                intent.putExtra("brandId", String.valueOf(brandId));
                intent.putExtra("brandName", brandName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected boolean isStatusBar() {
        return false;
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
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }
}
