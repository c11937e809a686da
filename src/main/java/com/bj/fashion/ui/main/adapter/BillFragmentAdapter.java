/*
 * Pages of the bill screen: serves the fragments handed in, in list order, and gives each page the
 * title at the same index of the titles array, so a TabLayout linked to the pager shows them.
 */
package com.bj.fashion.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BillFragmentAdapter extends FragmentPagerAdapter {
    // 页面
    private final List<Fragment> mFragmentList;
    // 标题
    private final String[] mTitles;

    public BillFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && position < mTitles.length) {
            return mTitles[position];
        }
        return null;
    }
}
