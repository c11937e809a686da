/*
 * Feeds a ViewPager with fragments from an insertion-ordered list, so page n shows the nth
 * fragment passed to addFragment. As a FragmentStatePagerAdapter, it saves the state of pages that
 * leave the kept range, destroys their fragments, and asks getItem for them again later.
 */
package com.bj.fashion.ui.goods.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bj.fashion.ui.goods.fragment.GoodsImagePagerFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsImagePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();
    GoodsImagePagerFragment currentFragment;

    public GoodsImagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null before any fragment has been added; otherwise the position is used directly
        // as the list index.
        return fragmentList.size() == 0 ? null :
                fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    /**
     * 将fragment加入列表中
     */
    public void addFragment(Fragment fragment) {
        if (fragmentList != null && fragment != null) {
            fragmentList.add(fragment);
        }
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }
}
