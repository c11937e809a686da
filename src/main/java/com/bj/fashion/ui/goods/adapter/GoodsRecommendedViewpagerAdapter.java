/*
 * Supplies the pages of a ViewPager from fragments kept in the order addFragment received them. As
 * a FragmentStatePagerAdapter, it drops off-screen fragments, keeps only their saved state, and
 * asks getItem again when a page comes back.
 */
package com.bj.fashion.ui.goods.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bj.fashion.ui.goods.fragment.GoodsImagePagerFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsRecommendedViewpagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();
    GoodsImagePagerFragment currentFragment;

    public GoodsRecommendedViewpagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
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
        // Null fragments are ignored, so getCount counts only fragments that were actually added.
        if (fragmentList != null && fragment != null) {
            fragmentList.add(fragment);
        }
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }
}
