/*
 * Buy again (再次购买): the goods the signed-in user bought before, chosen again with new
 * quantities and added to the cart. RepurchaseHistoryFragment (in this screen's content frame)
 * pages the purchase history (BUGAGAIN_LIST_URL); each goods row of RepurchaseHistoryAdapter has
 * a "再次购买" button that puts the goods with all its specs into this screen's choice
 * (addRepurchaseGoods), each spec starting at its last quantity and never below its minimum
 * order. The choice is kept as RepurchaseStatisticeDataBean entries in mALLGoodsList; the bottom
 * bar shows how many goods and pieces are chosen and their amount, and "已选清单" opens it in a
 * bottom popup (GoodsSelectedLvAdapter2 / ChlidColorNumberLvAdapter2) where quantities are changed
 * and specs or goods removed; those adapters call totalize after a quantity change and
 * bottomDataBar after a removal. "筛选款式" lists the styles (SPU) bought before
 * (BUGAGAIN_SPULIST_URL, RepurshaseSpuAdapter2); confirming reloads the history for the ticked
 * styles. "加入购物车" adds every chosen spec to the cart, one request per product.
 */
package com.bj.fashion.ui.goods.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.StatusbarColorUtils;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.LocalBean.RepurchaseStatisticeDataBean;
import com.bj.fashion.bean.Responses.AddShoppingCartListBean;
import com.bj.fashion.bean.Responses.BugAgainListBean;
import com.bj.fashion.bean.Responses.BugAgainSPUListBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIRepurchaseModelMpl;
import com.bj.fashion.data.remove.APISpecificationsModel;
import com.bj.fashion.event.RefreshCartEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.adapter.GoodsSelectedLvAdapter2;
import com.bj.fashion.ui.goods.adapter.RepurshaseSpuAdapter2;
import com.bj.fashion.ui.goods.fragment.RepurchaseHistoryFragment;
import com.codingending.popuplayout.PopupLayout;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 再次购买
 */
public class RepurchaseActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * touchState of RepurchaseHistoryFragment for a reload that shows only the returned page.
     */
    private static final int ADD_STATE = 3;
    /**
     * The popup of the chosen goods; the adapters close it when the last goods is removed.
     */
    public PopupLayout mPopupLayout;
    private View mBackTask;
    private TextView mTitle;
    private TextView mSpuFilterBtn;
    private View mSpuLayout;
    private ListView mSpuLv;
    private TextView mSelectedText;
    private TextView mTotalText;
    private RepurchaseHistoryFragment mHistoryFragment;
    private RepurshaseSpuAdapter2 mSpuAdapter;
    private final List<BugAgainSPUListBean.ResponseBean.SpuListBean> mSpuList = new ArrayList<>();
    /**
     * Ticked flag per style, by index of mSpuList; RepurshaseSpuAdapter2 writes into it.
     */
    private final List<Boolean> mSpuBooleanList = new ArrayList<>();
    /**
     * The chosen goods with their specs and quantities, shared with the popup's adapters.
     */
    private final List<RepurchaseStatisticeDataBean> mALLGoodsList = new ArrayList<>();
    private GoodsSelectedLvAdapter2 mSelectedAdapter;
    private TextView mPopupTotalText;

    @Override
    protected int getLayoutResId() {
        return R.layout.repurchase_layout2;
    }

    @Override
    protected void initView() {
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        mBackTask = findViewById(R.id.back_task);
        mTitle = findViewById(R.id.title);
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mSpuFilterBtn = findViewById(R.id.repurchase_spu_filter);
        mSpuLayout = findViewById(R.id.repurchase_spu_layout);
        mSpuLv = findViewById(R.id.repurchase_spu_lv);
        mSelectedText = findViewById(R.id.repurchase_selected_text);
        mTotalText = findViewById(R.id.repurchase_total_text);
    }

    @Override
    protected void getData() {
        mTitle.setText("再次购买");
        mHistoryFragment = new RepurchaseHistoryFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.repurchase_content, mHistoryFragment).commit();
        mSpuAdapter = new RepurshaseSpuAdapter2(this, mSpuList, mSpuBooleanList);
        mSpuLv.setAdapter(mSpuAdapter);
        getSpuList();
        bottomDataBar();
    }

    /**
     * The styles bought before, for the filter; they start unticked.
     */
    private void getSpuList() {
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        new APIRepurchaseModelMpl().bugAgainSPUListService(this, params, new TypeToken<BugAgainSPUListBean>() {
        }, new HttpCallBack<BugAgainSPUListBean>() {
            @Override
            public void businessSuccess(BugAgainSPUListBean bean) {
                mSpuList.clear();
                mSpuBooleanList.clear();
                List<BugAgainSPUListBean.ResponseBean.SpuListBean> spuList = bean.getResponse().getSpuList();
                if (spuList != null) {
                    for (BugAgainSPUListBean.ResponseBean.SpuListBean spu : spuList) {
                        mSpuList.add(spu);
                        mSpuBooleanList.add(false);
                    }
                }
                mSpuFilterBtn.setVisibility(mSpuList.isEmpty() ? View.GONE : View.VISIBLE);
                mSpuAdapter.notifyDataSetChanged();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                mSpuFilterBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Puts a goods of the history into the choice, with every spec that has a product. A goods
     * chosen before (same name and picture) only gains the specs it did not have yet.
     */
    public void addRepurchaseGoods(BugAgainListBean.ResponseBean.GoodsBean goods) {
        RepurchaseStatisticeDataBean target = null;
        for (RepurchaseStatisticeDataBean chosen : mALLGoodsList) {
            if (same(chosen.getGoodsName(), goods.getGoodsName()) && same(chosen.getImage(), goods.getImage())) {
                target = chosen;
                break;
            }
        }
        if (target == null) {
            target = new RepurchaseStatisticeDataBean();
            target.setGoodsName(goods.getGoodsName());
            target.setImage(goods.getImage());
            target.setRepurchaseSpecBeanList(new ArrayList<RepurchaseStatisticeDataBean.RepurchaseSpecBean>());
            mALLGoodsList.add(target);
        }
        int added = 0;
        if (goods.getItems() != null) {
            for (BugAgainListBean.ResponseBean.GoodsBean.ItemsBean item : goods.getItems()) {
                if (item.getProductId() > 0 && containsProduct(target, item.getProductId())) {
                    continue;
                }
                target.getRepurchaseSpecBeanList().add(toSpec(item));
                added++;
            }
        }
        if (target.getRepurchaseSpecBeanList().isEmpty()) {
            mALLGoodsList.remove(target);
        }
        ToastUtils.show(this, added > 0 ? "已加入已选清单" : "该商品已在已选清单中");
        bottomDataBar();
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static boolean containsProduct(RepurchaseStatisticeDataBean goods, int productId) {
        for (RepurchaseStatisticeDataBean.RepurchaseSpecBean spec : goods.getRepurchaseSpecBeanList()) {
            if (spec.getProductId() == productId) {
                return true;
            }
        }
        return false;
    }

    /**
     * A spec of the choice from a bought item: its spec values joined with " ", the picture of
     * the first value, and the last quantity, raised to the minimum order when below it.
     */
    private static RepurchaseStatisticeDataBean.RepurchaseSpecBean toSpec(BugAgainListBean.ResponseBean.GoodsBean.ItemsBean item) {
        RepurchaseStatisticeDataBean.RepurchaseSpecBean spec = new RepurchaseStatisticeDataBean.RepurchaseSpecBean();
        StringBuilder name = new StringBuilder();
        String thumbnail = null;
        if (item.getSpecificationValue() != null) {
            for (BugAgainListBean.ResponseBean.GoodsBean.ItemsBean.SpecificationValueBean value : item.getSpecificationValue()) {
                if (name.length() > 0) {
                    name.append(" ");
                }
                name.append(value.getValue());
                if (thumbnail == null) {
                    thumbnail = value.getImageUrl();
                }
            }
        }
        spec.setSpecName(name.toString());
        spec.setThumbnail(thumbnail);
        spec.setPrice(item.getPrice());
        spec.setMoq(item.getMoq());
        spec.setStock(item.getStock());
        spec.setProductId(item.getProductId());
        spec.setQuantity(Math.max(item.getQuantity(), item.getMoq()));
        return spec;
    }

    /**
     * Redraws the totals after a quantity change in the popup.
     */
    public void totalize() {
        double quantity = 0;
        double amount = 0;
        for (RepurchaseStatisticeDataBean goods : mALLGoodsList) {
            for (RepurchaseStatisticeDataBean.RepurchaseSpecBean spec : goods.getRepurchaseSpecBeanList()) {
                quantity += spec.getQuantity();
                amount += spec.getQuantity() * spec.getPrice();
            }
        }
        String total = "合计:¥" + NumericalValueUtil.getReservedValue(amount);
        mSelectedText.setText("已选" + mALLGoodsList.size() + "款 共" + NumericalValueUtil.getReservedOneValue(quantity) + "件");
        mTotalText.setText(total);
        if (mPopupTotalText != null) {
            mPopupTotalText.setText(total);
        }
    }

    /**
     * Redraws the bottom bar after the choice changed (goods added or removed); an empty choice
     * also closes the popup.
     */
    public void bottomDataBar() {
        totalize();
        if (mSelectedAdapter != null) {
            mSelectedAdapter.notifyDataSetChanged();
        }
        if (mALLGoodsList.isEmpty() && mPopupLayout != null) {
            mPopupLayout.dismiss();
        }
    }

    /**
     * Opens the chosen goods in a bottom popup, built anew each time.
     */
    private void showSelectedPopup() {
        if (mALLGoodsList.isEmpty()) {
            ToastUtil.show("请先选择要再次购买的商品");
            return;
        }
        View view = View.inflate(this, R.layout.repurchase_selected_popup, null);
        ListView selectedLv = view.findViewById(R.id.repurchase_selected_lv);
        mPopupTotalText = view.findViewById(R.id.repurchase_popup_total);
        mSelectedAdapter = new GoodsSelectedLvAdapter2(this);
        mSelectedAdapter.setData(mALLGoodsList);
        selectedLv.setAdapter(mSelectedAdapter);
        mPopupLayout = PopupLayout.init(this, view);
        view.findViewById(R.id.repurchase_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupLayout.dismiss();
            }
        });
        view.findViewById(R.id.repurchase_popup_add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShoppingCart();
            }
        });
        totalize();
        mPopupLayout.setUseRadius(true);
        mPopupLayout.show(PopupLayout.POSITION_BOTTOM);
    }

    /**
     * Adds every chosen spec to the cart, one request after the other; a failure stops there and
     * keeps the choice, so the user can try again.
     */
    private void addShoppingCart() {
        List<RepurchaseStatisticeDataBean.RepurchaseSpecBean> specs = new ArrayList<>();
        for (RepurchaseStatisticeDataBean goods : mALLGoodsList) {
            for (RepurchaseStatisticeDataBean.RepurchaseSpecBean spec : goods.getRepurchaseSpecBeanList()) {
                if (spec.getQuantity() > 0) {
                    specs.add(spec);
                }
            }
        }
        if (specs.isEmpty()) {
            ToastUtil.show("请先选择要再次购买的商品");
            return;
        }
        showProgressDialog();
        addShoppingCart(specs, 0);
    }

    private void addShoppingCart(final List<RepurchaseStatisticeDataBean.RepurchaseSpecBean> specs, final int index) {
        if (index >= specs.size()) {
            dismissProgressDialog();
            ToastUtils.show(this, "已成功加入购物车");
            EventBus.getDefault().post(new RefreshCartEvent());
            mALLGoodsList.clear();
            bottomDataBar();
            return;
        }
        RepurchaseStatisticeDataBean.RepurchaseSpecBean spec = specs.get(index);
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("osType", "android");
        map.put("productId", String.valueOf(spec.getProductId()));
        map.put("quantity", quantityText(spec.getQuantity()));
        new APISpecificationsModel().addShoppingCart(this, map, new TypeToken<AddShoppingCartListBean>() {
        }, new HttpCallBack<AddShoppingCartListBean>() {
            @Override
            public void businessSuccess(AddShoppingCartListBean bean) {
                addShoppingCart(specs, index + 1);
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * Whole quantities go without decimals, e.g. 12.0 as "12" and 2.5 as "2.5".
     */
    static String quantityText(double quantity) {
        if (quantity == Math.rint(quantity)) {
            return String.valueOf((long) quantity);
        }
        return String.valueOf(quantity);
    }

    @Override
    protected void setListener() {
        mBackTask.setOnClickListener(this);
        mSpuFilterBtn.setOnClickListener(this);
        findViewById(R.id.repurchase_spu_reset).setOnClickListener(this);
        findViewById(R.id.repurchase_spu_confirm).setOnClickListener(this);
        findViewById(R.id.repurchase_selected_btn).setOnClickListener(this);
        findViewById(R.id.repurchase_add_cart).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.repurchase_spu_filter:
                mSpuLayout.setVisibility(mSpuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.repurchase_spu_reset:
                for (int i = 0; i < mSpuBooleanList.size(); i++) {
                    mSpuBooleanList.set(i, false);
                }
                mSpuAdapter.notifyDataSetChanged();
                break;
            case R.id.repurchase_spu_confirm:
                // With nothing ticked the id list stays empty, so every style is loaded again.
                mSpuLayout.setVisibility(View.GONE);
                mHistoryFragment.getSPURepurchaseListService(new ArrayList<String>(), mSpuList, mSpuBooleanList, ADD_STATE);
                break;
            case R.id.repurchase_selected_btn:
                showSelectedPopup();
                break;
            case R.id.repurchase_add_cart:
                addShoppingCart();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isActivitySlideBack() {
        // An open style filter closes first.
        if (mSpuLayout.getVisibility() == View.VISIBLE) {
            mSpuLayout.setVisibility(View.GONE);
            return true;
        }
        finishActivity();
        return true;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {
        if (mPopupLayout != null) {
            mPopupLayout.dismiss();
        }
    }

    @Override
    protected void setNetworkChanged(int networkState) {

    }
}
