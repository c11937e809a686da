/*
 * Supplies the pages of a lazily loading view pager from a list of fragments and a parallel array
 * of tab titles. Either one can be replaced later through a setter that also asks the pager to
 * refresh.
 */
package com.bj.fashion.ui.me.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bj.fashion.view.LazyViewPager.LazyFragmentPagerAdapter;

import java.util.List;

public class IntegralShopFragmentAdapter extends LazyFragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private String[] titleArray;

    public IntegralShopFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList, String[] titles){
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.titleArray = titles;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titleArray[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so fragmentList must hold at least as many entries
        // as titleArray, or getItem fails for the extra pages.
        return titleArray.length;
    }

    /**
     * 设置fragment数据
     *
     * @param fragmentList
     */
    public void setFramentData(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    /**
     * 设置title数据
     *
     * @param titleArray
     */
    public void setTitleData(String[] titleArray) {
        this.titleArray = titleArray;
        notifyDataSetChanged();
    }

    @Override
    protected Fragment getItem(ViewGroup viewGroup, int position) {
        return fragmentList.get(position);
    }
}
