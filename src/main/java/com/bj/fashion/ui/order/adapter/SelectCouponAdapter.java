/*
 * Pager adapter shared by the coupon-choosing screens (CartSelectCouponActivity,
 * SelectCouponActivity, ScanSelectCouponActivity). The screen hands it the coupon fragments with
 * setData and their tab titles with setTabs, both in page order, before setting it on the pager.
 */
package com.bj.fashion.ui.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券ViewPager适配器
 */
public class SelectCouponAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTabs = new ArrayList<>();

    public SelectCouponAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(ArrayList<Fragment> fragments) {
        mFragments = fragments;
    }

    public void setTabs(ArrayList<String> tabs) {
        mTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTabs != null && position < mTabs.size()) {
            return mTabs.get(position);
        }
        return null;
    }
}
