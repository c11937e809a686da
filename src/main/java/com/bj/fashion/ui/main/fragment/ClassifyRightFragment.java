/*
 * Shows one category's children as an ExpandableListView whose groups are all open.
 * getViewCreatedData reads the category from the "ClassifyRightData" argument, passes its children
 * to ClassifyHeaderAdapter and then expands every group. initListener consumes group clicks, so no
 * group can be collapsed afterwards.
 */
package com.bj.fashion.ui.main.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.CategoricalData;
import com.bj.fashion.ui.main.adapter.ClassifyHeaderAdapter;

import java.util.List;

public class ClassifyRightFragment extends BaseFragment {
    private ExpandableListView mExpandableList;
    private CategoricalData.ResponseBean.AppCategoryListBean mClassifyRightData;
    private ClassifyHeaderAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.classfiy_right_layout;
    }

    @Override
    protected void initView() {
        mExpandableList = (ExpandableListView) rootView.findViewById(R.id.asset_grid);
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void getResumeData() {
    }

    @Override
    protected void showContent() {
    }

    @Override
    protected void showError() {
    }

    @Override
    protected void showEmpty() {
    }

    @Override
    protected void getViewCreatedData() {
        // The fragment must be created with arguments holding a Parcelable under
        // "ClassifyRightData"; the children list read from it feeds the adapter.
        mClassifyRightData = getArguments().getParcelable("ClassifyRightData");
        List<CategoricalData.ResponseBean.AppCategoryListBean.ChildrenBeanX> mResponseList = mClassifyRightData.getChildren();
        adapter = new ClassifyHeaderAdapter(getContext(), mResponseList);
        mExpandableList.setAdapter(adapter);
        // Read before any group is expanded, when every visible row is a group header, so count
        // equals the group count; for example 4 groups give count 4 and expandGroup(0) to
        // expandGroup(3).
        int count = mExpandableList.getCount();
        //全部展开
        for (int i = 0; i < count; i++) {
            mExpandableList.expandGroup(i);
        }
    }

    @Override
    protected void initListener() {
        mExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            /*消费组点击，分组保持展开*/
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true marks the click as handled, so the default expand/collapse toggle
                // never runs.
                return true;
            }
        });
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }
}
