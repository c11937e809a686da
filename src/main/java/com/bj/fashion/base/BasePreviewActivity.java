/*
 * The template of the full-screen preview screens shown before the main screen: the launch
 * screen and the first-run guide. onCreate shows the layout of getLayoutResId without an action
 * bar, then calls initView, subscribes to EventBus when subscribeEvent says so, and calls getData
 * and setListener, in that order. It has none of BaseActivity's status-bar, network or back-key
 * handling; each preview screen deals with those itself.
 */
package com.bj.fashion.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import de.greenrobot.event.EventBus;

public abstract class BasePreviewActivity extends AppCompatActivity {

    /** This screen, for subclasses and their inner classes. */
    protected BasePreviewActivity mActivity;

    private boolean mSubscribed;

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract void getData();

    protected abstract void setListener();

    protected abstract boolean subscribeEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutResId());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        initView();
        if (subscribeEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            mSubscribed = true;
        }
        getData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        if (mSubscribed) {
            EventBus.getDefault().unregister(this);
            mSubscribed = false;
        }
        super.onDestroy();
    }

    protected void launchActivity(Class cls) {
        launchActivity(cls, null);
    }

    /**
     * 打开界面，bundle 不为 null 时作为 extras 传入
     */
    protected void launchActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void finishActivity() {
        finish();
    }
}
