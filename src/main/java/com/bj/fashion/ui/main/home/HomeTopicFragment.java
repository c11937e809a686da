/*
 * Fragment that inflates home_topic_fragment and, in initView, keeps references to the host
 * activity and the recycler view. Every other BaseFragment hook is left empty, so this fragment
 * loads no data and registers no listeners.
 */
package com.bj.fashion.ui.main.home;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.AppModuleListBean;
import com.bj.fashion.ui.main.activity.MainActivity;

import java.util.List;

public class HomeTopicFragment extends BaseFragment{
    private MainActivity mActivity;
    private RecyclerView mRecyclerView;
    private HomeTopicRecyclerAdapter mHomeTopicRecyclerAdapter;
    private List<AppModuleListBean.AppTopicListBean.AppTopicRelateGoodsListBean> mAppTopicRelateGoodsList;

    @Override
    protected int getLayoutResId() {
        return R.layout.home_topic_fragment;
    }

    @Override
    protected void initView() {
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mActivity = (MainActivity) getActivity();
        // rootView is inherited from BaseFragment and must already hold the inflated layout when
        // initView runs.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

    }

    @Override
    protected void getViewCreatedData() {

    }



    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getResumeData() {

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

    @Override
    protected void showError() {

    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void showContent() {

    }


}
