/*
 * The first buy-again screen (再次购买): the purchase history (BUGAGAIN_LIST_URL through
 * APIRepurchaseModelMpl, paged with pull-to-refresh) with a choose button per goods. "去购买"
 * opens the chosen goods in a bottom popup (GoodsSelectedLvAdapter / ChlidColorNumberLvAdapter)
 * where each bought spec can be given a new quantity (never below its minimum order) or removed;
 * the popup works on copies, so the history keeps its last quantities. The adapters call totalize
 * after a quantity change and post RepurchaseGoodsDeleteEvent after a removal, and both redraw the
 * popup's amount. "加入购物车" adds every spec of the popup to the cart, one request per product.
 */
package com.bj.fashion.ui.goods.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.StatusbarColorUtils;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.AddShoppingCartListBean;
import com.bj.fashion.bean.Responses.BugAgainListBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIRepurchaseModelMpl;
import com.bj.fashion.data.remove.APISpecificationsModel;
import com.bj.fashion.event.RefreshCartEvent;
import com.bj.fashion.event.RepurchaseGoodsDeleteEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.adapter.GoodsSelectedLvAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.codingending.popuplayout.PopupLayout;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 再次购买
 */
public class RepurchaseActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {

    /**
     * The page size is sent as "size" with every history request.
     */
    private static final int SIZE = 10;
    /**
     * The popup of the chosen goods; the adapters close it when the last goods is removed.
     */
    public PopupLayout mPopupLayout;
    private View mBackTask;
    private TextView mTitle;
    private MultipleStatusView mMultipleStatusView;
    private PullToRefreshLayout mRefreshLayout;
    private ListView mHistoryLv;
    private TextView mSelectedText;
    /**
     * This is the backing list of HistoryAdapter. Page 1 replaces it and later pages are appended.
     */
    private final List<BugAgainListBean.ResponseBean.GoodsBean> mHistoryList = new ArrayList<>();
    /**
     * The goods of the history the user chose, by reference.
     */
    private final List<BugAgainListBean.ResponseBean.GoodsBean> mChosenList = new ArrayList<>();
    /**
     * Copies of the chosen goods shown in the popup, edited there.
     */
    private final List<BugAgainListBean.ResponseBean.GoodsBean> mPopupGoodsList = new ArrayList<>();
    private HistoryAdapter mHistoryAdapter;
    /**
     * This stays null until the popup is first opened. totalize checks it, so a delete event
     * before then does not fail.
     */
    private TextView mPopupTotalText;
    /**
     * The last page that brought goods; loadMore asks for the one after it.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.repurchase_layout;
    }

    @Override
    protected void initView() {
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        mBackTask = findViewById(R.id.back_task);
        mTitle = findViewById(R.id.title);
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mMultipleStatusView = findViewById(R.id.multiple_status_view);
        mRefreshLayout = findViewById(R.id.refresh_view);
        mHistoryLv = findViewById(R.id.repurchase_history_lv);
        mSelectedText = findViewById(R.id.repurchase_selected_text);
    }

    @Override
    protected void getData() {
        mTitle.setText("再次购买");
        mHistoryAdapter = new HistoryAdapter();
        mHistoryLv.setAdapter(mHistoryAdapter);
        // Shows "已选0款" before anything has loaded.
        showSelectedCount();
        showProgressDialog();
        getRepurchaseList(1);
    }

    /**
     * Page 1 replaces the history (and drops choices no longer in it), a later page is appended.
     */
    private void getRepurchaseList(final int page) {
        Map<String, String> parameter = new LoginIdentification().getLoginThreeElements();
        parameter.put("page", String.valueOf(page));
        parameter.put("size", String.valueOf(SIZE));
        // The second argument is passed as null.
        new APIRepurchaseModelMpl().bugAgainListService(this, null, parameter, new TypeToken<BugAgainListBean>() {
        }, new HttpCallBack<BugAgainListBean>() {
            @Override
            public void businessSuccess(BugAgainListBean bean) {
                dismissProgressDialog();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                List<BugAgainListBean.ResponseBean.GoodsBean> goods = bean.getResponse().getGoods();
                // Page 1 drops the choices along with the history, so the count never includes
                // goods that are no longer listed.
                if (page == 1) {
                    mHistoryList.clear();
                    mChosenList.clear();
                    showSelectedCount();
                }
                if (goods != null && goods.size() > 0) {
                    mHistoryList.addAll(goods);
                    // mPage advances only when a page brings goods. An empty page 3 keeps mPage at
                    // 2, so the next load-more asks for page 3 again.
                    mPage = page;
                } else if (page > 1) {
                    ToastUtil.show("没有更多数据了");
                }
                if (mHistoryList.isEmpty()) {
                    mMultipleStatusView.showEmpty();
                } else {
                    mMultipleStatusView.showContent();
                }
                mHistoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // The error view appears only when nothing is listed. A failed load-more keeps the
                // rows and only shows a toast.
                if (mHistoryList.isEmpty()) {
                    mMultipleStatusView.showError();
                }
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    private void showSelectedCount() {
        // For example, two chosen goods show "已选2款".
        mSelectedText.setText("已选" + mChosenList.size() + "款");
    }

    /**
     * Redraws the amount of the popup: quantity times price over every spec shown there.
     */
    public void totalize() {
        // The sum is quantity times price per spec. Specs of 3 at 25.5 and 2 at 10 give 76.5 + 20
        // = 96.5.
        double amount = 0;
        for (BugAgainListBean.ResponseBean.GoodsBean goods : mPopupGoodsList) {
            // Items are not null-checked here. That holds because showSelectedPopup copies only
            // goods with items, and copyOf always sets a new list.
            for (BugAgainListBean.ResponseBean.GoodsBean.ItemsBean item : goods.getItems()) {
                amount += item.getQuantity() * item.getPrice();
            }
        }
        // Null before the popup is first inflated; the amount is still computed but not shown.
        if (mPopupTotalText != null) {
            mPopupTotalText.setText("合计:¥" + NumericalValueUtil.getReservedValue(amount));
        }
    }

    /**
     * Runs on the main thread because it updates the total view.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void repurchaseGoodsDelete(RepurchaseGoodsDeleteEvent event) {
        totalize();
    }

    /**
     * Opens copies of the chosen goods in a bottom popup; each spec starts at its last quantity,
     * raised to the minimum order when below it.
     */
    private void showSelectedPopup() {
        // With nothing chosen the user gets a toast and no popup opens.
        if (mChosenList.isEmpty()) {
            ToastUtil.show("请先选择要再次购买的商品");
            return;
        }
        // The popup list is rebuilt each time it opens. Edits made in an earlier popup are lost,
        // and each opening starts again from the history quantities.
        mPopupGoodsList.clear();
        for (BugAgainListBean.ResponseBean.GoodsBean goods : mChosenList) {
            // Goods without any spec are left out of the popup.
            if (goods.getItems() != null && goods.getItems().size() > 0) {
                mPopupGoodsList.add(copyOf(goods));
            }
        }
        View view = View.inflate(this, R.layout.repurchase_selected_popup, null);
        ListView selectedLv = view.findViewById(R.id.repurchase_selected_lv);
        mPopupTotalText = view.findViewById(R.id.repurchase_popup_total);
        GoodsSelectedLvAdapter selectedAdapter = new GoodsSelectedLvAdapter(this);
        selectedAdapter.setData(mPopupGoodsList);
        selectedLv.setAdapter(selectedAdapter);
        // A new popup is built each time it opens. It is kept in a field so the adapters,
        // addShoppingCart and OnActivityDestroy can dismiss it.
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
        // totalize runs after mPopupTotalText is set, so the amount is drawn before the popup
        // shows.
        totalize();
        mPopupLayout.setUseRadius(true);
        mPopupLayout.show(PopupLayout.POSITION_BOTTOM);
    }

    /**
     * Only the name, the image and the listed spec fields are set on the copy; all other fields of
     * the goods keep their defaults.
     */
    private static BugAgainListBean.ResponseBean.GoodsBean copyOf(BugAgainListBean.ResponseBean.GoodsBean goods) {
        BugAgainListBean.ResponseBean.GoodsBean copy = new BugAgainListBean.ResponseBean.GoodsBean();
        copy.setGoodsName(goods.getGoodsName());
        copy.setImage(goods.getImage());
        List<BugAgainListBean.ResponseBean.GoodsBean.ItemsBean> items = new ArrayList<>();
        for (BugAgainListBean.ResponseBean.GoodsBean.ItemsBean item : goods.getItems()) {
            BugAgainListBean.ResponseBean.GoodsBean.ItemsBean itemCopy = new BugAgainListBean.ResponseBean.GoodsBean.ItemsBean();
            itemCopy.setProductId(item.getProductId());
            itemCopy.setPrice(item.getPrice());
            itemCopy.setMoq(item.getMoq());
            itemCopy.setStock(item.getStock());
            // The quantity is raised to the minimum order: a last quantity of 2 with moq 5 starts
            // at 5, and 8 with moq 5 stays 8.
            itemCopy.setQuantity(Math.max(item.getQuantity(), item.getMoq()));
            itemCopy.setSpecificationValue(item.getSpecificationValue());
            items.add(itemCopy);
        }
        copy.setItems(items);
        return copy;
    }

    /**
     * Adds every spec of the popup to the cart, one request after the other; a failure stops
     * there.
     */
    private void addShoppingCart() {
        List<BugAgainListBean.ResponseBean.GoodsBean.ItemsBean> items = new ArrayList<>();
        for (BugAgainListBean.ResponseBean.GoodsBean goods : mPopupGoodsList) {
            for (BugAgainListBean.ResponseBean.GoodsBean.ItemsBean item : goods.getItems()) {
                // Specs with a quantity of 0 or less are not sent.
                if (item.getQuantity() > 0) {
                    items.add(item);
                }
            }
        }
        if (items.isEmpty()) {
            ToastUtil.show("请先选择要再次购买的商品");
            return;
        }
        showProgressDialog();
        // The chain starts at index 0. The progress dialog stays up until the chain ends or a
        // request fails.
        addShoppingCart(items, 0);
    }

    private void addShoppingCart(final List<BugAgainListBean.ResponseBean.GoodsBean.ItemsBean> items, final int index) {
        // An index past the last spec means every request succeeded. Only then does the cart
        // refresh event go out, the choices clear and the popup close.
        if (index >= items.size()) {
            dismissProgressDialog();
            ToastUtils.show(this, "已成功加入购物车");
            EventBus.getDefault().post(new RefreshCartEvent());
            // Clearing the choices turns every history button back to "选择" after the redraw below.
            mChosenList.clear();
            showSelectedCount();
            mHistoryAdapter.notifyDataSetChanged();
            mPopupLayout.dismiss();
            return;
        }
        BugAgainListBean.ResponseBean.GoodsBean.ItemsBean item = items.get(index);
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("osType", "android");
        map.put("productId", String.valueOf(item.getProductId()));
        // The quantity text is built by RepurchaseActivity2.quantityText.
        map.put("quantity", RepurchaseActivity2.quantityText(item.getQuantity()));
        new APISpecificationsModel().addShoppingCart(this, map, new TypeToken<AddShoppingCartListBean>() {
        }, new HttpCallBack<AddShoppingCartListBean>() {
            @Override
            public void businessSuccess(AddShoppingCartListBean bean) {
                // The next request starts only after a success, so requests never overlap and run
                // in list order. On failure the specs before this one have already been sent.
                addShoppingCart(items, index + 1);
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * The history rows: picture, name, the bought specs and a button that chooses the goods or
     * takes the choice back.
     */
    private class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mHistoryList.size();
        }

        @Override
        public Object getItem(int position) {
            return mHistoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(RepurchaseActivity.this).inflate(R.layout.repurchase_history_item, parent, false);
            }
            final BugAgainListBean.ResponseBean.GoodsBean goods = mHistoryList.get(position);
            ImageView image = convertView.findViewById(R.id.repurchase_goods_img);
            TextView name = convertView.findViewById(R.id.repurchase_goods_name);
            LinearLayout itemsLayout = convertView.findViewById(R.id.repurchase_goods_items);
            TextView chooseBtn = convertView.findViewById(R.id.repurchase_buy_again);
            GlideImageManager.loadImageViewLoding(RepurchaseActivity.this, goods.getImage(), image, 0, R.mipmap.error_image);
            name.setText(goods.getGoodsName());
            // A reused convertView still holds the spec lines of the row it showed before, so they
            // are removed first.
            itemsLayout.removeAllViews();
            if (goods.getItems() != null) {
                for (BugAgainListBean.ResponseBean.GoodsBean.ItemsBean item : goods.getItems()) {
                    TextView line = (TextView) LayoutInflater.from(RepurchaseActivity.this).inflate(R.layout.repurchase_history_spec_line, itemsLayout, false);
                    StringBuilder spec = new StringBuilder();
                    if (item.getSpecificationValue() != null) {
                        for (BugAgainListBean.ResponseBean.GoodsBean.ItemsBean.SpecificationValueBean value : item.getSpecificationValue()) {
                            // Each spec value is followed by a space, for example "红 M ".
                            spec.append(value.getValue()).append(" ");
                        }
                    }
                    // Each line shows the specs, the price and the last bought quantity.
                    line.setText(spec + " ¥" + NumericalValueUtil.getReservedValue(item.getPrice())
                            + "  上次购买" + NumericalValueUtil.getReservedOneValue(item.getQuantity()) + "件");
                    itemsLayout.addView(line);
                }
            }
            // The chosen state is read at bind time and captured. After a click,
            // notifyDataSetChanged rebinds the row, so the next click sees the new state.
            final boolean chosen = mChosenList.contains(goods);
            chooseBtn.setText(chosen ? "取消选择" : "选择");
            chooseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chosen) {
                        mChosenList.remove(goods);
                    } else {
                        mChosenList.add(goods);
                    }
                    showSelectedCount();
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    @Override
    protected void setListener() {
        mBackTask.setOnClickListener(this);
        mRefreshLayout.setRefreshListener(this);
        // The next button opens the popup of the chosen goods.
        findViewById(R.id.repurchase_next).setOnClickListener(this);
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                getRepurchaseList(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.repurchase_next:
                showSelectedPopup();
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh() {
        // Refresh asks for page 1 without the dialog, and it also drops the current choices.
        getRepurchaseList(1);
    }

    @Override
    public void loadMore() {
        getRepurchaseList(mPage + 1);
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected boolean subscribeEvent() {
        // This screen has a @Subscribe method, repurchaseGoodsDelete.
        return true;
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
        // The popup is null until it is first opened.
        if (mPopupLayout != null) {
            mPopupLayout.dismiss();
        }
    }

    @Override
    protected void setNetworkChanged(int networkState) {

    }
}
