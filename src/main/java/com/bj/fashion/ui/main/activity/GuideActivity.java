/*
 * Hosts the first-run guide, a ViewPager that pages through four guide fragments supplied by
 * GuideAdapter, with the action bar hidden and the back key swallowed so Back does not close it.
 */
package com.bj.fashion.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.R;
import com.bj.fashion.base.BasePreviewActivity;
import com.bj.fashion.ui.main.adapter.GuideAdapter;
import com.bj.fashion.ui.main.fragment.GuideFragment1;
import com.bj.fashion.ui.main.fragment.GuideFragment2;
import com.bj.fashion.ui.main.fragment.GuideFragment3;
import com.bj.fashion.ui.main.fragment.GuideFragment4;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BasePreviewActivity {

    public ViewPager mViewpager;
    /*All the permissions*/
    private static final String[] permissions  = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    protected void initView() {
        // Hides the action bar so the pages fill the screen.
        getSupportActionBar().hide();
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        List<Fragment> list = new ArrayList<>();
        list.add(new GuideFragment1());
        list.add(new GuideFragment2());
        list.add(new GuideFragment3());
        list.add(new GuideFragment4());
        // Pages appear in list order, GuideFragment1 through GuideFragment4.
        GuideAdapter adapter = new GuideAdapter(getSupportFragmentManager(), list);
        mViewpager.setAdapter(adapter);
    }

    @Override
    protected void launchActivity(Class cls, Bundle args) {
        Intent intent =new Intent(this,cls);
        if (args != null) {
            intent.putExtras(args);
        }
        startActivity(intent);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so it never finishes the guide; every other key
        // returns false without calling super and is treated as unhandled.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return false;
    }
}
