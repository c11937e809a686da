/*
 * The template every fragment of the app follows. onCreateView inflates getLayoutResId into
 * rootView; once the view exists, initView runs, the fragment is subscribed to EventBus when
 * subscribeEvent says so, and getViewCreatedData and initListener follow, in that order. Each
 * onResume calls getResumeData, so a page refreshes when the user comes back to it.
 * onFragmentResume and onFragmentPause mark when the page starts and stops being seen: resumed
 * and, inside a ViewPager, the selected page. onFragmentDestroyView runs when the view goes away,
 * and the EventBus subscription ends with it. showContent, showError and showEmpty are the page's
 * own content, error and empty states, called by the page itself.
 */
package com.bj.fashion.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment {

    /** Log tag: the fragment's class name. */
    protected final String TAG = getClass().getSimpleName();

    /** The activity this fragment is attached to. */
    protected Activity mActivity;

    /** The root view of the layout from getLayoutResId. */
    protected View rootView;

    private boolean mSubscribed;
    private boolean mShown;

    // ----------------------------------------------------------------- hooks of the template

    protected abstract int getLayoutResId();

    /** 查找控件 */
    protected abstract void initView();

    /** 视图创建后加载数据，在 initView 之后、initListener 之前调用 */
    protected abstract void getViewCreatedData();

    /** 设置监听 */
    protected abstract void initListener();

    /** true: 注册 EventBus */
    protected abstract boolean subscribeEvent();

    /** 每次 onResume 时刷新数据 */
    protected abstract void getResumeData();

    /** 页面对用户可见 */
    protected abstract void onFragmentResume();

    /** 页面对用户不可见 */
    protected abstract void onFragmentPause();

    protected abstract void onFragmentDestroyView();

    protected abstract void showContent();

    protected abstract void showError();

    protected abstract void showEmpty();

    // ----------------------------------------------------------------- life cycle

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        if (subscribeEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            mSubscribed = true;
        }
        getViewCreatedData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        getResumeData();
        if (getUserVisibleHint()) {
            setShown(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setShown(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            setShown(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        onFragmentDestroyView();
        if (mSubscribed) {
            EventBus.getDefault().unregister(this);
            mSubscribed = false;
        }
        super.onDestroyView();
    }

    private void setShown(boolean shown) {
        if (shown == mShown) {
            return;
        }
        mShown = shown;
        if (shown) {
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }

    // ----------------------------------------------------------------- helpers for the pages

    public void launchActivity(Class<?> cls) {
        launchActivity(cls, null);
    }

    public void launchActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 关闭所在的 Activity
     */
    public void finishActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
