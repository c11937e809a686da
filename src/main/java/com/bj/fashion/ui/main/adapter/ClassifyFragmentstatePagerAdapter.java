/*
 * Turns each top-level category into a ClassifyRightFragment page, handing the category object to
 * the fragment as a Parcelable argument under "ClassifyRightData". The page count follows the list
 * size, and updateListView only triggers notifyDataSetChanged.
 */
package com.bj.fashion.ui.main.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bj.fashion.bean.Responses.CategoricalData;
import com.bj.fashion.ui.main.fragment.ClassifyRightFragment;

import java.util.List;

public class ClassifyFragmentstatePagerAdapter extends FragmentPagerAdapter {
    private final List<CategoricalData.ResponseBean.AppCategoryListBean> mData;

    public ClassifyFragmentstatePagerAdapter(FragmentManager fm, List<CategoricalData.ResponseBean.AppCategoryListBean> data) {
        super(fm);
        this.mData = data;


    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position. Later
     * visits reuse the stored fragment, so its arguments reflect the data as it was when the
     * fragment was created.
     */
    @Override
    public Fragment getItem(int position) {
        /**根据position在data中拿到对应那个对象传递到Fragment中*/
        Fragment fragment = new ClassifyRightFragment();
        Bundle bundle = new Bundle();
        CategoricalData.ResponseBean.AppCategoryListBean data = mData.get(position);
        bundle.putParcelable("ClassifyRightData", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list produces zero pages.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public void updateListView(int leftPosition) {
        // Makes the pager read getCount again. Pages that already exist keep their original
        // arguments.
        notifyDataSetChanged();
    }
}
