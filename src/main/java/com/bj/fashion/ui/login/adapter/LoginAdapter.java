/*
 * Pager adapter of the login screens (BjLoginActivity: SMS and password login pages;
 * BindLoginActivity2: the bind-login page). Page n is the nth fragment of the list it is given.
 */
package com.bj.fashion.ui.login.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 登录页面ViewPager适配器
 */
public class LoginAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> mFragments;

    public LoginAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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
