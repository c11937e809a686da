/*
 * Lists gift goods in the points mall, filtered by a goods category and by a points range, both
 * picked from one shared drop-down popup. On resume it first fetches the category list. When that
 * succeeds it builds the two option lists and the popup, then loads the goods under the filters
 * shown (none before any pick). Tapping either filter bar points the popup's ListView at the
 * matching adapter. A pick comes back through that adapter's ReloadDataInterface into
 * setSelectData1 or setSelectData2, which update the label and query again. The active filters
 * are kept in mCategoryId and in the text of the points range label.
 */
package com.bj.fashion.ui.me.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.GiftAreaListBean;
import com.bj.fashion.bean.Responses.PointMallPointsCategoryBean;
import com.bj.fashion.data.remove.APIGiftAreaListmodelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.activity.IntegralShopActivity;
import com.bj.fashion.ui.me.adapter.GiftAreaPopWeightListAdapter;
import com.bj.fashion.ui.me.adapter.GiftAreaPopWidthListAdapter;
import com.bj.fashion.ui.me.adapter.IntegralGoodsAdapter;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 积分商品===>礼品专区列表子页面
 */
public class GiftAreaListFragment extends BaseFragment implements BaseRefreshListener, View.OnClickListener {

    private GridView mIntegralGoodsLv;
    private IntegralShopActivity iActivity;

    //两个筛选区域
    private LinearLayout mScreeningAreaLayout;

    private RelativeLayout mGiftTypeLayout;

    private RelativeLayout mPriceRangeLayout;

    //商品分类文本显示
    private TextView mGiftTypeTv;
    //商品分类图标显示
    private ImageView mGiftTypeImg;
    //积分范围文本显示
    private TextView mPriceRangeTv;
    //积分范围图标显示
    private ImageView mPriceRangeImg;


    private PullToRefreshLayout mScrollView;
    private ScrollView mHomeScroll;
    private ImageView mNoData, mNoDataImg;

    /**
     * Page and size are fixed at 1 and 10, so every query asks for the first ten goods; refresh
     * and loadMore are empty, so there is no paging.
     */
    private static final int mPage = 1;
    private static final int mSize = 10;

    /**
     * popwindow
     */
    private PopupWindow popMenu;
    private ListView mPopListView;
    /**
     * Records which filter opened the popup: 0 for category, 1 for points range.
     */
    private int menuIndex = 0;
    /**
     * Category popup labels: "全部种类" first, then each category name in server order, so a list
     * position matches the adapter position passed back to setSelectData1.
     */
    private final List<String> mWidthAttrValues = new ArrayList<>();
    /**
     * Points range labels; their text is parsed by getListData into query bounds.
     */
    private final List<String> mWeightAttrValues = new ArrayList<>();
    private List<PointMallPointsCategoryBean.ResponseDTO.GoodsCategoryDTO> mGoodsCategoryDTOList;
    private List<GiftAreaListBean.ResponseDTO.GoodsListDTO> mGoodsList;

    private GiftAreaPopWidthListAdapter mWidthAdapter;
    private GiftAreaPopWeightListAdapter mWeightAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.gift_area_list_fragment;
    }

    @Override
    protected void initView() {
        iActivity = (IntegralShopActivity) getActivity();
        mScreeningAreaLayout = rootView.findViewById(R.id.screening_area_layout);//筛选区域layout
        mGiftTypeLayout = rootView.findViewById(R.id.gift_type_layout);
        mGiftTypeTv = rootView.findViewById(R.id.gift_type_tv);
        mGiftTypeImg = rootView.findViewById(R.id.gift_type_img);

        mPriceRangeLayout = rootView.findViewById(R.id.price_range_layout);
        mPriceRangeTv = rootView.findViewById(R.id.price_range_tv);
        mPriceRangeImg = rootView.findViewById(R.id.price_range_img);
        mIntegralGoodsLv = rootView.findViewById(R.id.integral_goods_lv);
        //无数据时显示的空图
        mNoData = rootView.findViewById(R.id.no_data);
    }

    @Override
    protected void getViewCreatedData() {
        mIntegralGoodsLv.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
    }

    @Override
    protected void getResumeData() {
        APIGiftAreaListmodelmpl apiGiftAreaListmodelmpl = new APIGiftAreaListmodelmpl();
        // The category request sends no parameters, and the goods list is only requested once it
        // succeeds, so the popup exists before the first goods are shown.
        apiGiftAreaListmodelmpl.pointMallPointsCategory(mActivity, null,
                new TypeToken<PointMallPointsCategoryBean>() {
                }, new HttpCallBack<PointMallPointsCategoryBean>() {
                    @Override
                    public void businessSuccess(PointMallPointsCategoryBean data) {
                        mGoodsCategoryDTOList = data.getResponse().getGoodsCategory();
                        initPopMenu(mGoodsCategoryDTOList);
                        // The current category and points label are reused, so the list matches
                        // the shown filters; before any pick both mean no filter.
                        getListData(mCategoryId, mPriceRangeTv.getText().toString());
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        ToastUtils.show(mActivity, error.getMsg());
                    }
                });
    }

    /**
     * Converts the current filters into query parameters and replaces the grid contents with the
     * result; categoryId is only sent when it is positive.
     */
    private void getListData(int categoryId, String priceRange) {
        APIGiftAreaListmodelmpl apiGiftAreaListmodelmpl = new APIGiftAreaListmodelmpl();
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mPage));
        params.put("size", String.valueOf(mSize));
        params.put("type", "goods");
        if (categoryId > 0) {
            params.put("categoryId", String.valueOf(categoryId));
        }
        // Example: "100-500" sends p1=100 and p2=500; "1000以上" splits to ["1000"] and sends only
        // p1=1000; "不限积分" contains neither marker, so no bounds are sent.
        if (priceRange.contains("-")) {
            String[] points = priceRange.split("-");
            params.put("p1", points[0]);
            params.put("p2", points[1]);
        } else if (priceRange.contains("以上")) {
            String[] points = priceRange.split("以上");
            params.put("p1", points[0]);
        }
        apiGiftAreaListmodelmpl.pointMallData(mActivity, params, new TypeToken<GiftAreaListBean>() {
                },
                new HttpCallBack<GiftAreaListBean>() {
                    @Override
                    public void businessSuccess(GiftAreaListBean data) {
                        mGoodsList = data.getResponse().getGoodsList();
                        if (mGoodsList != null && mGoodsList.size() > 0) {
                            mNoData.setVisibility(View.GONE);
                            mIntegralGoodsLv.setVisibility(View.VISIBLE);
                            // Each response gets a new adapter, so the grid shows only the latest
                            // result instead of appending to it.
                            IntegralGoodsAdapter integralGoodsAdapter = new IntegralGoodsAdapter(iActivity);
                            integralGoodsAdapter.setData(mGoodsList);
                            mIntegralGoodsLv.setAdapter(integralGoodsAdapter);
                        } else {
                            // A null or empty goods list shows the no-data image in place of the
                            // grid.
                            mNoData.setVisibility(View.VISIBLE);
                            mIntegralGoodsLv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        // Errors only show a toast, and the grid keeps its earlier contents.
                        ToastUtils.show(mActivity, error.getMsg());
                    }
                });

    }

    @Override
    protected void initListener() {
        mGiftTypeLayout.setOnClickListener(this);
        mPriceRangeLayout.setOnClickListener(this);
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
    protected void onFragmentDestroyView() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    /**
     * Called through the category adapter's callback with the tapped position. It closes the
     * popup, shows the chosen label in red and resets both arrows. It then stores the resolved
     * category id and reloads using the points range currently shown on the price label.
     */
    public void setSelectData1(int index) {
        popMenu.dismiss();
        String content = mWidthAttrValues.get(index);
        mGiftTypeTv.setText(content);
        mGiftTypeTv.setTextColor(getResources().getColor(R.color.colorTab_red));
        mGiftTypeImg.setImageResource(R.mipmap.bottom_arrow);
        mPriceRangeImg.setImageResource(R.mipmap.bottom_arrow);
        // The id is stored in a field so that a later points pick in setSelectData2 keeps this
        // category.
        mCategoryId = getCategoryId(index);
        getListData(mCategoryId, mPriceRangeTv.getText().toString());
    }

    private int mCategoryId = -1;

    /**
     * Maps a category label back to its id by comparing names with the server list, and the first
     * match wins. "全部种类" at index 0 normally matches no name and yields -1, which getListData
     * treats as no category filter.
     */
    private int getCategoryId(int index) {
        String giftType = mWidthAttrValues.get(index);
        for (int i = 0; i < mGoodsCategoryDTOList.size(); i++) {
            if (giftType.equals(mGoodsCategoryDTOList.get(i).getName())) {
                return mGoodsCategoryDTOList.get(i).getId();
            }
        }
        return -1;
    }

    /**
     * Called through the points adapter's callback. The label text set here is what setSelectData1
     * later reads back as the points filter.
     */
    public void setSelectData2(int index) {
        popMenu.dismiss();
        String content = mWeightAttrValues.get(index);
        mPriceRangeTv.setText(content);

        mGiftTypeImg.setImageResource(R.mipmap.bottom_arrow);
        mPriceRangeImg.setImageResource(R.mipmap.bottom_arrow);
        mPriceRangeTv.setTextColor(getResources().getColor(R.color.colorTab_red));
        // Passes the selected label, which equals the text just put on the points label.
        getListData(mCategoryId, mWeightAttrValues.get(index));
    }

    @Override
    public void onClick(View v) {
        // A bar only opens the popup when its option list has entries; both lists and the popup
        // are built after the category response, and before that a toast is shown instead.
        switch (v.getId()) {
            case R.id.gift_type_layout://商品分类
                if (mWidthAttrValues != null && mWidthAttrValues.size() > 0) {
                    mGiftTypeTv.setTextColor(getResources().getColor(R.color.colorTab_red_enabled));
                    mGiftTypeImg.setImageDrawable(iActivity.getResources().getDrawable(R.mipmap.top_arrow));
                    // There is one popup and one ListView; the adapter is swapped to match the bar
                    // that was tapped.
                    mPopListView.setAdapter(mWidthAdapter);
                    popMenu.showAsDropDown(mScreeningAreaLayout);
                    menuIndex = 0;
                } else {
                    ToastUtil.show("暂无相关选项数据");
                }
                break;
            case R.id.price_range_layout://积分范围
                if (mWeightAttrValues != null && mWeightAttrValues.size() > 0) {
                    mPriceRangeTv.setTextColor(getResources().getColor(R.color.colorTab_red_enabled));
                    mPriceRangeImg.setImageDrawable(iActivity.getResources().getDrawable(R.mipmap.top_arrow));
                    mPopListView.setAdapter(mWeightAdapter);
                    popMenu.showAsDropDown(mScreeningAreaLayout);
                    menuIndex = 1;
                } else {
                    ToastUtil.show("暂无相关选项数据");
                }
                break;
        }
    }

    /**
     * Closes the popup, writes the text onto the category label (type 0) or the points label (type
     * 1), then passes it to processingMasterData.
     */
    public void refreshData(String data, int type) {
        popMenu.dismiss();
        if (type == 0) {
            mGiftTypeTv.setText(data);
        } else if (type == 1) {
            mPriceRangeTv.setText(data);
        }
        processingMasterData(data, type);
    }

    private void processingMasterData(String data, int type) {

    }

    /**
     * Fills the option lists, inflates the popup and its ListView, and wires each adapter's pick
     * callback to the matching reload method.
     */
    private void initPopMenu(List<PointMallPointsCategoryBean.ResponseDTO.GoodsCategoryDTO> mGoodsCategoryDTOList) {
        initMenuData(mGoodsCategoryDTOList);
        View view = View.inflate(iActivity, R.layout.popwin_supplier_list, null);
        popMenu = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popMenu.setOutsideTouchable(true);
        // A background drawable is given to the popup together with outside-touchable and
        // focusable, so touching outside it or pressing back closes it.
        popMenu.setBackgroundDrawable(new BitmapDrawable());
        popMenu.setFocusable(true);
        popMenu.setAnimationStyle(R.style.popwin_anim_style);

        // Whatever closes the popup, both labels go back to black text.
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mGiftTypeTv.setTextColor(getResources().getColor(R.color.balck));
                mPriceRangeTv.setTextColor(getResources().getColor(R.color.balck));

            }
        });
        mPopListView = view.findViewById(R.id.popwin_supplier_list_lv);
        // The bottom area of the popup closes it without making a selection.
        view.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMenu.dismiss();
            }
        });

        // 数据适配器
        if (mWidthAdapter == null) {
            mWidthAdapter = new GiftAreaPopWidthListAdapter(iActivity, mWidthAttrValues);
        }
        if (mWeightAdapter == null) {
            mWeightAdapter = new GiftAreaPopWeightListAdapter(iActivity, mWeightAttrValues);
        }

        // Both callbacks use the width adapter's interface type, which the weight adapter's setter
        // also accepts.
        GiftAreaPopWidthListAdapter.ReloadDataInterface reloadDataInterface = new GiftAreaPopWidthListAdapter.ReloadDataInterface() {
            @Override
            public void reloadData(int index) {
                //按所选分类重新加载列表
                setSelectData1(index);
            }
        };
        mWidthAdapter.setCartItemModifiedInterface(reloadDataInterface);

        GiftAreaPopWidthListAdapter.ReloadDataInterface reloadDataInterface2 = new GiftAreaPopWidthListAdapter.ReloadDataInterface() {
            @Override
            public void reloadData(int index) {
                //按所选积分范围重新加载列表
                setSelectData2(index);
            }
        };
        mWeightAdapter.setCartItemModifiedInterface(reloadDataInterface2);

    }

    private void initMenuData(List<PointMallPointsCategoryBean.ResponseDTO.GoodsCategoryDTO> mGoodsCategoryDTOList) {
        // Entry 0 of each list is the "no filter" choice; getListData treats "不限积分" as unbounded
        // because it has neither "-" nor "以上".
        String[] goodsType = {"全部种类", "不限积分"};
        // Runs on every resume: the lists are refilled, not appended to.
        mWidthAttrValues.clear();
        mWeightAttrValues.clear();
        mWidthAttrValues.add(goodsType[0]);
        for (int i = 0; i < mGoodsCategoryDTOList.size(); i++) {
            mWidthAttrValues.add(mGoodsCategoryDTOList.get(i).getName());
        }
        mWeightAttrValues.add(goodsType[1]);
        // Range labels must keep the "low-high" or "low以上" form, or getListData sends no points
        // bounds for them.
        mWeightAttrValues.add("0-100");
        mWeightAttrValues.add("100-500");
        mWeightAttrValues.add("500-1000");
        mWeightAttrValues.add("1000以上");
    }
}
