/*
 * Serves fragments to a ViewPager from a list filled by addFragment, in the order they were added;
 * FragmentStatePagerAdapter handles saving and restoring their state.
 */
package com.bj.fashion.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainHotFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    //碎片清单
    List<Fragment> fragmentList = new ArrayList<>();
    public MainHotFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null while nothing has been added; otherwise position must be below the list
        // size.
        if (fragmentList.size() == 0) {
            return null;
        }
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        if (fragmentList == null) {
            return 0;
        }
        return fragmentList.size();
    }
    //添加碎片实例
    public void addFragment(Fragment fragment) {
        // Null fragments are ignored, so the count grows only for real ones.
        if (fragmentList != null && fragment != null) {
            this.fragmentList.add(fragment);
        }
    }
}
