/*
 * Pager adapter of BusinessActivity2 (password reset and bind registration, two steps each). Page n is the nth fragment of the list it is given.
 */
package com.bj.fashion.ui.login.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 登录业务页面ViewPager适配器
 */
public class BusinessAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> mFragments;

    public BusinessAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
