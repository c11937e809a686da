/*
 * Serves fragments and tab titles to a lazily-loading pager from two lists that run in parallel by
 * index. The page count comes from the title list, so every title index must also exist in the
 * fragment list. Each setter replaces one list and then calls notifyDataSetChanged so the pager
 * asks again for the count and titles.
 */
package com.bj.fashion.ui.main.home;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bj.fashion.view.LazyViewPager.LazyFragmentPagerAdapter;

import java.util.List;

public class HomeTipicFragmentAdapter extends LazyFragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleArray;

    public HomeTipicFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList,List<String> titleArray) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleArray = titleArray;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleArray.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles, not the fragments; getItem would throw if fragmentList
        // were shorter than titleArray.
        return titleArray.size();
    }

    public void setFramentData(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;

        notifyDataSetChanged();

    }

    public void setTitleData(List<String> titleArray) {
        this.titleArray = titleArray;

        notifyDataSetChanged();

    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {

        return fragmentList.get(position);

    }

}
