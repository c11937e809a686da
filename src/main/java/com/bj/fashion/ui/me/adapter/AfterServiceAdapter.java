/*
 * Pages of the after-sale screen: the fragments from setData paired by index with the tab titles
 * from setTabs ("可申请", "申请记录"). The page count follows the titles, so both lists are set with
 * equal lengths before the pager reads them.
 */
package com.bj.fashion.ui.me.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AfterServiceAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTabs;

    public AfterServiceAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(ArrayList<Fragment> fragments) {
        this.mFragments = fragments;
    }

    public void setTabs(ArrayList<String> tabs) {
        this.mTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mTabs == null ? 0 : mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs == null ? null : mTabs.get(position);
    }
}
