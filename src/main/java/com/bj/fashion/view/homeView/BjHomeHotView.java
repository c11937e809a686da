/*
 * Shows a hot-goods list with two tab images, left and right, that switch one RecyclerView between
 * a girl list and a boy list. setData flattens both incoming lists into BjGoodsListHotBean
 * objects, builds a fresh adapter on the left list and installs the item click handler. A tab tap
 * calls switchHeader, which swaps the selected and normal tab images and sets stauts, then gives
 * the adapter the matching list. The click handler reads stauts to decide which list the tapped
 * position belongs to, so stauts and the adapter's data must always change together.
 */
package com.bj.fashion.view.homeView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.BjGoodsListHotBean;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.RecyclerSpaceItemDecoration3;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.adapter.BjHomeGoodsListHotBoyAdapter;
import com.bj.fashion.ui.main.adapter.BjHomeGoodsListHotBoyAdapter2;
import com.bj.fashion.view.IfScrollViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BjHomeHotView extends RelativeLayout implements View.OnClickListener {
    /**
     * Cast from the given Context, so this view can only be built inside a MainActivity. Any other
     * Context throws ClassCastException in the constructor.
     */
    private final MainActivity mContext;
    private IfScrollViewPager mViewPager;
    private TextView mTopic_title;
    private TextView mHotTitile;
    private ImageView mLeftImg, mRightImg;
    // 0: left (girl) list shown, 1: right (boy) list shown
    private int stauts = 0;
    private RecyclerView mLeft_list;
    private BjHomeGoodsListHotBoyAdapter mAdapter;
    private List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> mGoodsListHotBoyBeans;
    private List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> mGoodsListHotGirlBeans;

    /**
     * BOY matches the right-tab value of stauts, and GIRL matches the left one.
     */
    private final int BOY = 1;
    private final int GIRL = 0;
    /**
     * Left holds girl goods and right holds boy goods. Each setData call clears and refills both,
     * and they are what the adapter swaps between.
     */
    private final ArrayList<BjGoodsListHotBean> bjGoodsListHotLeftBeans = new ArrayList<>();
    private final ArrayList<BjGoodsListHotBean> bjGoodsListHotRightBeans = new ArrayList<>();
    private BjHomeGoodsListHotBoyAdapter2 mAdapter2;


    public BjHomeHotView(Context context) {
        super(context);
        mContext = (MainActivity) context;
        initView(context);
    }

    public BjHomeHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (MainActivity) context;
        initView(context);
    }

    public BjHomeHotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (MainActivity) context;
        initView(context);
    }

    private void initView(Context context) {
        View inflate = inflate(context, R.layout.bj_home_hot_view2, this);
        mLeft_list = inflate.findViewById(R.id.left_list);
        mLeftImg = inflate.findViewById(R.id.left_img);
        mRightImg = inflate.findViewById(R.id.right_img);
        // Starts with the left tab drawn as selected, matching stauts 0 before any data arrives.
        switchHeader(true);
        mLeftImg.setOnClickListener(this);
        mRightImg.setOnClickListener(this);

        // A vertical list. RecyclerSpaceItemDecoration3 is added once here rather than in setData,
        // which can run many times.
        mLeft_list.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerSpaceItemDecoration3 decoration3 = new RecyclerSpaceItemDecoration3(false);
        mLeft_list.addItemDecoration(decoration3);
    }

    /**
     * When isLeft is true, draws the left tab as selected and sets stauts to 0. When false, draws
     * the right tab as selected and sets stauts to 1. Only the tab images and stauts change here;
     * callers must swap the list themselves.
     */
    public void switchHeader(boolean isLeft) {
        if (isLeft) {
            GlideImageManager.loadImage(mContext, R.mipmap.home_topic_header_left_selected_img, mLeftImg);
            GlideImageManager.loadImage(mContext, R.mipmap.home_topic_header_right_nomal_img, mRightImg);
            stauts = 0;
        } else {
            stauts = 1;
            GlideImageManager.loadImage(mContext, R.mipmap.home_topic_header_left_nomal_img, mLeftImg);
            GlideImageManager.loadImage(mContext, R.mipmap.home_topic_header_right_selected_img, mRightImg);
        }
    }

    public void setData(List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> goodsListHotBoyBeans, List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> goodsListHotGirlBeans) {

        // Resets to the left tab's state, because the new adapter below starts on the left list.
        switchHeader(true);
        bjGoodsListHotLeftBeans.clear();
        bjGoodsListHotRightBeans.clear();
        // Copies name, image, prices, ids and sales from each goods object into a flat bean. With
        // three girl entries, for example, the left list ends up with three beans in the same
        // order.
        for (int i = 0; i < goodsListHotGirlBeans.size(); i++) {
            BjGoodsListHotBean bjGoodsListHotBean = new BjGoodsListHotBean();
            double price = goodsListHotGirlBeans.get(i).getGoods().getPrice();
            String name = goodsListHotGirlBeans.get(i).getGoods().getName();
            String image = goodsListHotGirlBeans.get(i).getGoods().getImage();
            int goodsId = goodsListHotGirlBeans.get(i).getGoods().getGoodsId();
            String spuId = goodsListHotGirlBeans.get(i).getGoods().getSpuId();
            double marketPrice = goodsListHotGirlBeans.get(i).getGoods().getMarketPrice();
            double sales = goodsListHotGirlBeans.get(i).getGoods().getSales();

            bjGoodsListHotBean.setName(name);
            bjGoodsListHotBean.setImage(image);
            bjGoodsListHotBean.setPrice(price);
            bjGoodsListHotBean.setGoodsId(goodsId);
            bjGoodsListHotBean.setSpuId(spuId);
            bjGoodsListHotBean.setMarketPrice(marketPrice);
            bjGoodsListHotBean.setSales(sales);
            bjGoodsListHotLeftBeans.add(bjGoodsListHotBean);
        }

        for (int i = 0; i < goodsListHotBoyBeans.size(); i++) {
            BjGoodsListHotBean bjGoodsListHotBean = new BjGoodsListHotBean();
            double price = goodsListHotBoyBeans.get(i).getGoods().getPrice();
            String name = goodsListHotBoyBeans.get(i).getGoods().getName();
            // Unlike the girl loop, the boy image is read from the list item rather than from its
            // goods object.
            String image = goodsListHotBoyBeans.get(i).getImage();
            int goodsId = goodsListHotBoyBeans.get(i).getGoods().getGoodsId();
            String spuId = goodsListHotBoyBeans.get(i).getGoods().getSpuId();
            double marketPrice = goodsListHotBoyBeans.get(i).getGoods().getMarketPrice();
            double sales = goodsListHotBoyBeans.get(i).getGoods().getSales();

            bjGoodsListHotBean.setName(name);
            bjGoodsListHotBean.setImage(image);
            bjGoodsListHotBean.setPrice(price);
            bjGoodsListHotBean.setGoodsId(goodsId);
            bjGoodsListHotBean.setSpuId(spuId);
            bjGoodsListHotBean.setMarketPrice(marketPrice);
            bjGoodsListHotBean.setSales(sales);
            bjGoodsListHotRightBeans.add(bjGoodsListHotBean);
        }

        // Each setData call builds a new adapter that starts on the left list. Its click handler
        // has to be set here, because the previous adapter and its listener are dropped.
        mAdapter2 = new BjHomeGoodsListHotBoyAdapter2(R.layout.bj_home_goods_list_hot_boy_item, bjGoodsListHotLeftBeans);
        mLeft_list.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(mContext, BjGoodsDetailsActivity.class);

                // position indexes the list that matches stauts. After a right-tab tap, for
                // example, position 2 is the third boy bean. Any other stauts value opens nothing.
                if (stauts == 0) {
                    String goodsId = String.valueOf(bjGoodsListHotLeftBeans.get(position).getGoodsId());
                    mIntent.putExtra("goodsId", goodsId);
                    mIntent.putExtra("spuId", bjGoodsListHotLeftBeans.get(position).getSpuId());
                    mContext.startActivity(mIntent);
                } else if (stauts == BjHomeHotView.this.BOY) {
                    String goodsId = String.valueOf(bjGoodsListHotRightBeans.get(position).getGoodsId());
                    mIntent.putExtra("goodsId", goodsId);
                    mIntent.putExtra("spuId", bjGoodsListHotRightBeans.get(position).getSpuId());
                    mContext.startActivity(mIntent);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mAdapter2 == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.left_img:
                switchHeader(true);
                // Gives the adapter the same list object the click handler reads when stauts is 0,
                // so positions stay aligned.
                mAdapter2.setNewData(bjGoodsListHotLeftBeans);
                break;
            case R.id.right_img:
                switchHeader(false);
                // Does the same for the right tab and stauts 1.
                mAdapter2.setNewData(bjGoodsListHotRightBeans);
                break;
            default:
                break;
        }
    }
}
