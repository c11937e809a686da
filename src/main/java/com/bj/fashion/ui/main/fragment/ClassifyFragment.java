/*
 * Shows the category screen: a left ListView of category names and a right paging view with one
 * child page per category, switched by tapping a name. getViewCreatedData calls dataRequest, which
 * fetches the category data. If the result code matches the success code, the response is cached
 * in preferences as JSON and loadData runs. loadData fills the name list, then initFragment builds
 * the pager and closes the progress dialog. On a request error, the data may be rebuilt from that
 * cached JSON before loadData runs. A list row and its page share the same index, so the name
 * order and the page order must stay aligned.
 */
package com.bj.fashion.ui.main.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bj.utillibrary.util.StatusbarColorUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.CategoricalData;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MessageListActivity;
import com.bj.fashion.ui.main.adapter.ClassifyFragmentstatePagerAdapter;
import com.bj.fashion.ui.main.adapter.MaterialAdapter;
import com.bj.fashion.view.IfScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 分类
 */

public class ClassifyFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Left column of category names, one row per entry of appCategoryList, in the same order as
     * the pager pages.
     */
    private ListView mTitleList;
    private MaterialAdapter mLiftdapter;
    private ClassifyFragmentstatePagerAdapter classifyFragmentAdapter;
    private IfScrollViewPager mClassifyViewPager;
    private ImageView mClassifyMessageBtn; // 消息按钮
    /**
     * Last loaded category data; it stays null until a success response arrives or cached data is
     * restored, and while it is null loadData draws nothing.
     */
    private CategoricalData categoricalData;
    private APIUniversalModelmpl mServerTime;
    private final int mFirstVisible = 3;
    private Gson mGson;
    private MainActivity mActivity;

    public static ClassifyFragment newInstance() {
        return new ClassifyFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView() {
        // The host is cast to MainActivity because its progress dialog and login-gated launch are
        // used later in this fragment.
        mActivity = (MainActivity) getActivity();
        StatusbarColorUtils.setStatusBarDarkIcon(mActivity, false);
        mTitleList = (ListView) rootView.findViewById(R.id.classification_of_materials);
        mClassifyViewPager = (IfScrollViewPager) rootView.findViewById(R.id.classify_viewpager);
        mClassifyMessageBtn = (ImageView) rootView.findViewById(R.id.classify_message_btn);
        mClassifyViewPager.setOffscreenPageLimit(0);
        // Swiping between pages is turned off, so the visible page changes only through
        // onItemClick on the left list.
        mClassifyViewPager.setPagingEnabled(false);
        // The same Gson instance writes the cache in businessSuccess and reads it back in
        // businessError.
        mGson = new Gson();

    }

    @Override
    protected boolean subscribeEvent() {
        return false;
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
        mServerTime = new APIUniversalModelmpl(this);
        dataRequest();

    }

    @Override
    protected void getResumeData() {
    }

    private void dataRequest() {
        // The dialog opened here is closed in initFragment on the success path, when the result
        // code is not the success code, or at the end of businessError.
        mActivity.showProgressDialog();
        new APIUniversalModelmpl(this).getCategoricalData(mActivity, new TypeToken<CategoricalData>() {
        }, new HttpCallBack<CategoricalData>() {
            @Override
            public void businessSuccess(CategoricalData mData) {
                //转成 Json 字符串用于缓存
                String strResult = mGson.toJson(mData);
                //HttpCallBack 是 Gson 解析出来的  直接进行 获取
                categoricalData = mData;
                String resultCode = categoricalData.getResponse().getResultCode();
                String errorCode = categoricalData.getResponse().getErrorCode();
                // Only the success code leads to caching and drawing; any other result code skips
                // both PreferenceManager and loadData.
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    PreferenceManager.setCategoricalData(strResult);
                    loadData();

                } else {
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void businessError(ErrorBean error) {
                //还原成 Json 字符串 解决数据异常问题
                String CategoricalData = StringEscapeUtils.unescapeJava(PreferenceManager.getCategoricalData());
                // The parse target is CategoricalData, the type businessSuccess cached as JSON.
                Type type = new TypeToken<CategoricalData>() {
                }.getType();
                //已有数据时用缓存数据替换
                if (CategoricalData != null && !CategoricalData.isEmpty()) {
                    // Cached data replaces the field whenever a cached JSON string exists; without
                    // one categoricalData keeps its current value.
                    categoricalData = mGson.fromJson(CategoricalData, type);
                }
                // On this path the dialog is closed twice when data exists (once in initFragment);
                // the second call covers the case where loadData draws nothing.
                loadData();
                mActivity.dismissProgressDialog();
            }
        });
    }

    private void loadData() {
        // Names are collected in server order, so row i of the list matches page i of the pager.
        List<String> list = new ArrayList<>();
        if (categoricalData != null) {
            List<CategoricalData.ResponseBean.AppCategoryListBean> appCategoryList = categoricalData.getResponse().getAppCategoryList();
            for (int i = 0; i < appCategoryList.size(); i++) {
                list.add(appCategoryList.get(i).getName());
            }
            mLiftdapter = new MaterialAdapter(mActivity, list);
            mTitleList.setAdapter(mLiftdapter);
            mLiftdapter.notifyDataSetChanged();
            // The pager is built from the same appCategoryList as the name list, which keeps the
            // two indices in step.
            initFragment(appCategoryList);
        }
    }

    @Override
    protected void initListener() {
        mTitleList.setOnItemClickListener(this);
        mClassifyMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到消息列表，判断是否登录
                mActivity.loginLaunchActivity(MessageListActivity.class);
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

    /**
     * 设置 fragment 界面
     *
     * @param list 分类列表
     */
    private void initFragment(List<CategoricalData.ResponseBean.AppCategoryListBean> list) {
        // Child pages go through getChildFragmentManager, so they belong to this fragment rather
        // than to the activity.
        classifyFragmentAdapter = new ClassifyFragmentstatePagerAdapter(getChildFragmentManager(), list);
        mClassifyViewPager.setAdapter(classifyFragmentAdapter);
        classifyFragmentAdapter.notifyDataSetChanged();
        mActivity.dismissProgressDialog();
    }


    private void colorCardData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: tapping the third name (position 2) marks row 2 as selected and jumps straight
        // to page 2, with no scroll animation because of the false argument.
        mLiftdapter.changeSelected(position);
        mClassifyViewPager.setCurrentItem(position, false);
    }
}
