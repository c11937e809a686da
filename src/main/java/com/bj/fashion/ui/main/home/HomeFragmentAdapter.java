/*
 * Pager adapter for a lazily loading ViewPager that serves fragments from one list and tab labels
 * from a parallel list.
 */
package com.bj.fashion.ui.main.home;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bj.fashion.view.LazyViewPager.LazyFragmentPagerAdapter;

import java.util.List;

public class HomeFragmentAdapter extends LazyFragmentPagerAdapter {

    private final FragmentManager mFragmentManager;
    private List<Fragment> fragmentList;
    private List<String> titleArray;

    public HomeFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleArray) {
        super(fm);
        this.mFragmentManager = fm;
        this.fragmentList = fragmentList;
        this.titleArray = titleArray;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleArray.get(position);
    }


    @Override
    public int getCount() {
        // The page count follows titleArray, so fragmentList must hold at least as many entries or
        // getItem will fail for the extra positions.
        return titleArray.size();
    }

    public void setFramentData(List<Fragment> fragmentList) {

        this.fragmentList = fragmentList;
        // Each setter swaps one list and calls notifyDataSetChanged, so updating titles and
        // fragments together triggers two refreshes.
        notifyDataSetChanged();
    }

    public void setTitleData(List<String> titleArray) {

        this.titleArray = titleArray;
        notifyDataSetChanged();
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {

        return (Fragment)fragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fragment of an earlier list still kept under this position's tag is removed, so the
        // fragment now in fragmentList is added instead of the old one being attached again.
        Fragment old = mFragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + getItemId(position));
        if (old != null && old != fragmentList.get(position)) {
            mFragmentManager.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
