/*
 * Feeds a list of fragments to a ViewPager, with FragmentStatePagerAdapter creating and discarding
 * fragment state as pages scroll. Page positions map directly to list indices.
 */
package com.bj.fashion.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BjHotGoodsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The constructor replaces this with the caller's list, which is then shared and grown in
     * place by addFragment.
     */
    private  List<Fragment> fragments=new ArrayList<>();
    public BjHotGoodsPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }
    @Override
    public Fragment getItem(int position) {
        // An empty list yields null instead of an index error.
        if (fragments.size()==0){
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (fragments==null){
            return 0;
        }
        return fragments.size();
    }
    /**
     * Null fragments are skipped. The pager sees the new page once notifyDataSetChanged is called.
     */
    public void addFragment(Fragment fragment){
        if (fragments!=null&&fragment!=null){
            fragments.add(fragment);
        }
    }
}
