/*
 * Pager adapter that pairs the fragments from setData with the titles from setTabs. The page count
 * follows the title list, so both lists should be set with equal lengths before the pager reads
 * them. getItem returns null until fragments are set.
 */
package com.bj.fashion.ui.me.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyRatingAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> lists;
    ArrayList<String> tabs;

    public MyRatingAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(ArrayList<Fragment> lists) {
        this.lists = lists;
    }

    public void setTabs(ArrayList<String> tabs) {
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int i) {

        return lists == null ? null : lists.get(i);
    }


    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs == null ? null : tabs.get(position);
    }

    /**
     * Returns the position unchanged.
     */
    public int getTabView(int position) {
        return position;
    }
}
