/*
 * Reads the home data cached through PreferenceManager and shows its hot-boy goods list in the
 * left list through BjHomeGoodsListHotBoyAdapter, then answers row taps on that list by opening
 * BjGoodsDetailsActivity for the tapped item. The list is filled in getViewCreatedData and read by
 * the click listener, so a tap maps the row position straight to an index in that list.
 */
package com.bj.fashion.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.adapter.BjHomeGoodsListHotBoyAdapter;
import com.bj.fashion.view.NoScrollListView;

import java.util.List;

/**
 * 热门男生商品的左侧列表，点击进入商品详情
 */
public class BjGoodsListHotBoyFragment extends BaseFragment {
    /**
     * Serves as the Context for the detail Intent and as the object that starts it.
     */
    private FragmentActivity iActivity;

    private NoScrollListView mLeftList;
    private BjHomeGoodsListHotBoyAdapter adapter;
    private List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> goodsListHotBoyBeans;

    @Override
    protected int getLayoutResId() {
        return R.layout.bj_goods_list_hot_boy_fragment;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void initView() {
        this.iActivity = getActivity();

        mLeftList = (NoScrollListView) rootView.findViewById(R.id.left_list);
    }

    @Override
    protected void getViewCreatedData() {
        // The cached object is cast to HomeBean2, and the chain below dereferences each level
        // without null checks, so home data must already be cached.
        HomeBean2 homeBean2 = (HomeBean2) PreferenceManager.getHomeData();
        goodsListHotBoyBeans = homeBean2.getResponse().getResultList().getGoodsList_hot_boy();
        adapter = new BjHomeGoodsListHotBoyAdapter(iActivity);
        adapter.setBoydata(goodsListHotBoyBeans);
        mLeftList.setAdapter(adapter);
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
    protected void getResumeData() {

    }

    @Override
    protected void initListener() {
        mLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both ids are turned into strings with String.valueOf and passed as String extras
                // under the keys "goodsId" and "spuId".
                String item_id = String.valueOf(goodsListHotBoyBeans.get(position).getGoods().getGoodsId());
                String spuId = String.valueOf(goodsListHotBoyBeans.get(position).getGoods().getSpuId());
                Intent intent = new Intent(iActivity, BjGoodsDetailsActivity.class);
                intent.putExtra("goodsId", item_id);
                intent.putExtra("spuId",spuId);
                iActivity.startActivity(intent);
            }
        });
    }

    @Override
    protected void onFragmentDestroyView() {

    }
}
