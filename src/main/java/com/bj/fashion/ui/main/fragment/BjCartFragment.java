/*
 * Shows the signed-in member's shopping cart and sends every cart change to the server, then
 * reloads. showData() is the single entry point: it runs on resume, pull-to-refresh, retry, a
 * LoginUIEvent and the success of most requests, and it either shows the not-logged-in state or
 * calls requestCartGoodsListData(). That response replaces mGoodsList, which the footer totals,
 * the select-all box, the adapter and every click handler then read by index. BjCartAdapter
 * reports row actions through CartItemInterface (quantity, selection, attribute edit, move to
 * follow list, delete); each builds a parameter map from LoginIdentification and calls
 * APICartServiceModelmpl. initView() must run before the listeners and getViewCreatedData() before
 * any request, since mCartService is created there.
 */
package com.bj.fashion.ui.main.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.CartEditItemBean;
import com.bj.fashion.bean.Responses.CartListBean2;
import com.bj.fashion.bean.Responses.EditGoodsNumberBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.GoodsInfoBean2;
import com.bj.fashion.bean.Responses.RemoveItemBean;
import com.bj.fashion.bean.Responses.SelectGoodsBean;
import com.bj.fashion.bean.Responses.TransferItemBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APICartServiceModelmpl;
import com.bj.fashion.data.remove.APIGoodsDetailsModelmpl2;
import com.bj.fashion.event.LoginUIEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.cart.activitys.CartSubmitOrdersActivity;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.adapter.BjCartAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.bj.fashion.view.sku.ProductSkuDialog;
import com.bj.fashion.view.sku.bean.Product;
import com.bj.fashion.view.sku.bean.Sku;
import com.bj.fashion.view.sku.bean.SkuAttribute;
import com.bj.fashion.view.swipemenulistview.SwipeMenu;
import com.bj.fashion.view.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as listener for pull-to-refresh, its own button clicks, row clicks and the adapter's row
 * callbacks, so all cart state lives in this one instance.
 */
public class BjCartFragment extends BaseFragment implements SwipeMenuListView.OnMenuItemClickListener, BaseRefreshListener, View.OnClickListener,
        AdapterView.OnItemClickListener, BjCartAdapter.CartItemInterface {
    /**
     * 编辑状态的事件切换
     */
    private boolean flag = false;
    /*商品的数量*/
    private double mQuantity;
    private TextView mState;
    private ListView mListView;
    private LinearLayout mNormalMode;
    private boolean isFirst;
    private RelativeLayout mEditMode;
    private RelativeLayout mCartStateLayout;
    private Gson mGson;
    private int mCartItemId;
    private APICartServiceModelmpl mCartService;
    /*goodsDetails的请求的接口的数据的对象*/
    private APIGoodsDetailsModelmpl2 mGoodsDerailsService;
    /*自定义的PullToRefreshLayout*/
    private PullToRefreshLayout pullToRefreshLayout;
    /*获取adapter的对象*/
    private BjCartAdapter mAdapter;
    /**
     * Stays -1 in this class; onClick passes it to doTransfer, where -1 means "send only the
     * selected items".
     */
    private int CheckBoxType = -1;
    /**
     * Records the result of the last showData() check so the retry button knows whether to open
     * login or reload.
     */
    private boolean isLogin = false;

    /**
     * Holds this fragment so the anonymous HttpCallBack in requestCartGoodsListData can register
     * it as the adapter's CartItemInterface, where a bare this would mean the callback.
     */
    private BjCartFragment mCartFragment;
    /**
     * Selection modes for checkBoxRequest: 0 sends every cart item, 1 sends the single item at the
     * given index; any other value sends only the isSelected flag.
     */
    private static final int ALLCHECKBOX = 0;
    private static final int GROUPCHECKBOX = 1;
    private static final int ITEMCHECKBOX = 2;
    /**
     * Replaced with the server list on each successful load; stays null until the first non-null
     * cart arrives.
     */
    private List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList;
    private Button mDeleteSelectedButton;
    private Button mFocusButton;
    private CheckBox mXbAll;
    private TextView mAmount;
    /**
     * Kind and quantity totals copied from the cart response on each non-empty load.
     */
    private int mKind;
    private Button mCalculate;
    private TextView mTotalNumberOfSelected;
    private int selecedNumer;
    private double mTotalQuantity;
    private TextView mTotalReduce;
    private MainActivity iActivity;
    private MultipleStatusView mMultipleStatusView;
    private ImageView mNodata;
    private ImageView mNoLogin;
    private TextView mLoadBtn;
    /**
     * Attribute picker opened by showSkuDialog; a new dialog replaces the reference each time.
     */
    private ProductSkuDialog dialog;
    private RelativeLayout mCartLayout;

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static BjCartFragment newInstance() {
        BjCartFragment fragment = new BjCartFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        // Casts to MainActivity because the cart badge, progress dialog and login routing are
        // called on it.
        iActivity = (MainActivity) getActivity();
        mCartFragment = this;
        // Most views are looked up inside the status view, since it swaps content, empty and error
        // layouts.
        mMultipleStatusView = (MultipleStatusView) rootView.findViewById(R.id.multiple_status_view);
        mCartLayout = (RelativeLayout) mMultipleStatusView.findViewById(R.id.cart_layout);
        mState = rootView.findViewById(R.id.state);
        mListView = (ListView) mMultipleStatusView.findViewById(R.id.cart_lv);
        pullToRefreshLayout = (PullToRefreshLayout) mMultipleStatusView.findViewById(R.id.scroll_view);
        // The cart is one full list, so only refresh is enabled and loadMore() stays empty.
        pullToRefreshLayout.setCanLoadMore(false);
        mNormalMode = (LinearLayout) mMultipleStatusView.findViewById(R.id.normal_mode);
        mEditMode = (RelativeLayout) mMultipleStatusView.findViewById(R.id.edit_mode);
        mAmount = mMultipleStatusView.findViewById(R.id.amount);
        mCalculate = (Button) mMultipleStatusView.findViewById(R.id.calculate);
        mXbAll = (CheckBox) mMultipleStatusView.findViewById(R.id.xb_all);
        mFocusButton = (Button) mMultipleStatusView.findViewById(R.id.focus_button);
        mDeleteSelectedButton = (Button) mMultipleStatusView.findViewById(R.id.delete_selected);
        mCartStateLayout = (RelativeLayout) mMultipleStatusView.findViewById(R.id.cart_state_layout);
        mTotalNumberOfSelected = mMultipleStatusView.findViewById(R.id.total_number_of_selected);
        mTotalReduce = mMultipleStatusView.findViewById(R.id.total_reduce);
    }

    @Override
    protected void getViewCreatedData() {
        // Creates the shared Gson and the two service objects used by the later requests.
        pullToRefreshLayout.setCanLoadMore(false);
        mGson = new Gson();
        mCartService = new APICartServiceModelmpl();
        mGoodsDerailsService = new APIGoodsDetailsModelmpl2();
    }

    /**
     * Chooses between loading the cart and showing the login prompt from
     * PreferenceManager.isLogin(); called again after every server change so the screen always
     * shows the server's state.
     */
    public void showData() {
        if (PreferenceManager.isLogin()) {
            mCartLayout.setVisibility(View.VISIBLE);
            mCartStateLayout.setVisibility(View.VISIBLE);
            isLogin = true;
            // The cart layout is made visible before the request so the list area is ready when
            // content arrives.
            requestCartGoodsListData();
        } else {
            // Logged-out path: hides the cart, shows the empty layout and repurposes it as a login
            // prompt.
            mCartLayout.setVisibility(View.GONE);
            mMultipleStatusView.showEmpty();
            // The empty view's children are looked up only after showEmpty() so they exist; they
            // are reused later by the empty-cart branches.
            mNodata = mMultipleStatusView.findViewById(R.id.empty_view).findViewById(R.id.empty_retry_img);
            mNoLogin = mMultipleStatusView.findViewById(R.id.empty_view).findViewById(R.id.no_login);
            mLoadBtn = mMultipleStatusView.findViewById(R.id.empty_view).findViewById(R.id.empty_retry_view);
            mState.setVisibility(View.GONE);
            mCartStateLayout.setVisibility(View.GONE);
            isLogin = false;
            mNoLogin.setImageResource(R.mipmap.no_login_state);
            mNoLogin.setVisibility(View.VISIBLE);
            mNodata.setVisibility(View.GONE);
            mLoadBtn.setVisibility(View.GONE);
            mNoLogin.setOnClickListener(this);
        }
    }

    /**
     * Fetches the cart with the login parameters and sorts the result into three states: no cart
     * object, a cart with an empty list, or a cart with items.
     */
    private void requestCartGoodsListData() {
        APICartServiceModelmpl cartService = new APICartServiceModelmpl();
        // Uses its own service instance and the map form of the login elements rather than the
        // array form used by checkBoxRequest.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        cartService.getCartList(iActivity, map, new TypeToken<CartListBean2>() {
                },
                new HttpCallBack<CartListBean2>() {
                    @Override
                    public void businessSuccess(CartListBean2 data) {
                        // Refresh is finished before branching so the pull indicator stops in
                        // every outcome.
                        CartListBean2.ResponseBean.CartBean cart = data.getResponse().getCart();
                        pullToRefreshLayout.finishRefresh();
                        // A null cart is handled like an empty cart, but the empty-view children
                        // are looked up again here because this path may run before any logged-out
                        // lookup.
                        if (cart == null) {
                            mMultipleStatusView.showEmpty();
                            mNodata = mMultipleStatusView.findViewById(R.id.empty_view).findViewById(R.id.empty_retry_img);
                            mNoLogin = mMultipleStatusView.findViewById(R.id.empty_view).findViewById(R.id.no_login);
                            mLoadBtn = mMultipleStatusView.findViewById(R.id.empty_view).findViewById(R.id.empty_retry_view);
                            // Guarded because mNoLogin is only assigned by a lookup; when found,
                            // the login image is swapped for the empty-cart image.
                            if (mNoLogin != null) {
                                mNoLogin.setVisibility(View.GONE);
                                mNodata.setVisibility(View.VISIBLE);
                                mNodata.setImageResource(R.mipmap.empty_the_shopping_cart);
                            }
                            mState.setVisibility(View.GONE);
                            pullToRefreshLayout.setVisibility(View.GONE);
                            mCartStateLayout.setVisibility(View.GONE);
                            iActivity.setCart(0, false);
                        } else {
                            // Stores the new list before any branch uses it; homeCartNumber and
                            // the click handlers all read this field.
                            mGoodsList = data.getResponse().getCart().getGoodsList();
                            // Empty list: same empty state as a missing cart, reusing the child
                            // views found earlier when they exist.
                            if (mGoodsList.size() == 0) {
                                mMultipleStatusView.showEmpty();
                                mState.setVisibility(View.GONE);
                                pullToRefreshLayout.setVisibility(View.GONE);
                                mCartStateLayout.setVisibility(View.GONE);
                                homeCartNumber();
                                // If neither the logged-out branch nor the null-cart branch has
                                // run yet, mNoLogin is null and the empty image is left as it is.
                                if (mNoLogin != null) {
                                    mNoLogin.setVisibility(View.GONE);
                                    mNodata.setVisibility(View.VISIBLE);
                                    mNodata.setImageResource(R.mipmap.empty_the_shopping_cart);
                                }
                            } else {
                                // Non-empty list: content state, edit button visible and the badge
                                // updated with the item count.
                                mCartStateLayout.setVisibility(View.VISIBLE);
                                mMultipleStatusView.showContent();
                                pullToRefreshLayout.setVisibility(View.VISIBLE);
                                mState.setVisibility(View.VISIBLE);
                                homeCartNumber();
                                /*这里每次都会导致item里面的全选按钮和ListView的item默认不能获取焦点，这里设置为true会变为可以获取焦点*/
                                mListView.setItemsCanFocus(true);
                                // Counters are reset before recomputing select-all so no value
                                // from the previous load is used.
                                mKind = 0;
                                mTotalQuantity=0;
                                totalNumberOfSelected(mGoodsList);
                                // Total amount comes from the server, formatted by
                                // NumericalValueUtil.getReservedValue.
                                mAmount.setText(NumericalValueUtil.getReservedValue(cart.getTotalAmount()));
                                mKind = cart.getTotalKind();
                                mTotalQuantity=cart.getTotalQuantity();
                                // Chooses the discount line or the item count for the footer.
                                processingUnitData(cart);
                                // The adapter is created and bound once; later loads only swap its
                                // list and notify it.
                                if (mAdapter == null) {
                                    mAdapter = new BjCartAdapter(iActivity);
                                    mAdapter.setShoppingCartBeanList(mGoodsList);
                                    mListView.setAdapter(mAdapter);
                                    mAdapter.setCartItemInterface(mCartFragment);
                                } else {
                                    mAdapter.setShoppingCartBeanList(mGoodsList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        pullToRefreshLayout.finishRefresh();
                        mMultipleStatusView.showError();
                    }
                });

    }

    /**
     * Shows the "save up to N yuan" line when the cart reports a positive reduction, otherwise the
     * item count; for example totalReduce 30 shows the saving text and hides the count.
     */
    private void processingUnitData(CartListBean2.ResponseBean.CartBean cart) {
        int totalReduce = cart.getTotalReduce();
        // Zero or negative reductions both fall to the item-count text, which uses
        // mGoodsList.size().
        if (totalReduce > 0) {
            mTotalReduce.setVisibility(View.VISIBLE);
            mTotalNumberOfSelected.setVisibility(View.GONE);
            mTotalReduce.setText("拍下最多立减" + totalReduce + "元，未含优惠券");
        } else {
            mTotalReduce.setVisibility(View.GONE);
            mTotalNumberOfSelected.setVisibility(View.VISIBLE);
            mTotalNumberOfSelected.setText("共" + mGoodsList.size() + "件宝贝");
        }
    }

    /**
     * Updates the main activity's cart badge: zero with the badge hidden, otherwise the item count
     * with it shown; requires mGoodsList to be non-null.
     */
    private void homeCartNumber() {
        if (mGoodsList.size() == 0) {
            iActivity.setCart(0, false);
        } else {
            iActivity.setCart(mGoodsList.size(), true);
        }
    }

    /**
     * First decides whether every item is selected and sets the select-all icon and check state,
     * then lets isSelectedCbAll refine it to the partial state.
     */
    private void totalNumberOfSelected(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> list) {
        boolean isChecked = true;
        // Stops at the first unselected item; an empty list leaves isChecked true.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isIsSelected()) {
                isChecked = false;
                break;
            }
        }
        if (isChecked) {
            Drawable img_on = iActivity.getResources().getDrawable(R.mipmap.has_marquee_new);
            // Bounds are set explicitly because setCompoundDrawables draws nothing without them;
            // 50 by 50 pixels here.
            img_on.setBounds(0, 0, 50, 50);
            mXbAll.setCompoundDrawables(img_on, null, null, null);
            mXbAll.setChecked(isChecked);
        } else {
            Drawable img_on = iActivity.getResources().getDrawable(R.mipmap.unchecked_cart);
            img_on.setBounds(0, 0, 50, 50);
            mXbAll.setCompoundDrawables(img_on, null, null, null);
            mXbAll.setChecked(isChecked);
        }
        // Run last so its three-way result overwrites the two-way result above.
        isSelectedCbAll(list);
    }

    /**
     * Records whether any item is selected (title1 = 1) and whether any is unselected (title2 = 2)
     * over mGoodsList, not the parameter; for items selected, unselected, selected both flags are
     * set and the partial icon is shown with the box checked.
     */
    private void isSelectedCbAll(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> list) {
        int title1 = 0, title2 = 0;
        // An empty list sets neither flag, so no branch below runs and the earlier icon stays.
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).isIsSelected()) {
                title1 = 1;
            } else {
                title2 = 2;
            }
        }
        // Partial selection still leaves the box checked, which is what lets the checkout button
        // proceed when only some items are chosen.
        if ((title1 == 1) && (title2 == 2)) {
            Drawable img_on = iActivity.getResources().getDrawable(R.mipmap.not_all_selected);
            img_on.setBounds(0, 0, 50, 50);
            mXbAll.setCompoundDrawables(img_on, null, null, null);
            mXbAll.setChecked(true);
        } else if ((title1 == 1) && (title2 == 0)) {
            Drawable img_on = iActivity.getResources().getDrawable(R.mipmap.has_marquee_new);
            img_on.setBounds(0, 0, 50, 50);
            mXbAll.setCompoundDrawables(img_on, null, null, null);
            mXbAll.setChecked(true);
        } else if ((title1 == 0) && (title2 == 2)) {
            Drawable img_on = iActivity.getResources().getDrawable(R.mipmap.unchecked_cart);
            img_on.setBounds(0, 0, 50, 50);
            mXbAll.setCompoundDrawables(img_on, null, null, null);
            mXbAll.setChecked(false);
        }
    }

    /**
     * The cart is reloaded every time the fragment resumes, so changes made elsewhere appear.
     */
    @Override
    protected void getResumeData() {
        showData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bj_fragment_car;
    }

    /**
     * Wires the refresh, edit toggle, row clicks, footer buttons and select-all box to this
     * fragment.
     */
    @Override
    protected void initListener() {
        pullToRefreshLayout.setRefreshListener(this);
        mState.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mFocusButton.setOnClickListener(this);
        mDeleteSelectedButton.setOnClickListener(this);
        mFocusButton.setOnClickListener(this);
        mDeleteSelectedButton.setOnClickListener(this);
        mXbAll.setOnClickListener(this);
        mCalculate.setOnClickListener(this);
        // 设置重试的时候要执行的点击操作
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in: the retry area opens the login screen; logged in: it reloads the
                // cart.
                if (!isLogin) {
                    iActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                } else {
                    showData();
                }
            }
        });
    }

    @Override
    public void loadMore() {
    }

    /**
     * Pull-to-refresh runs the same login check and reload as a resume.
     */
    @Override
    public void refresh() {
        showData();
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    protected void onFragmentDestroyView() {
    }

    /**
     * Returning true has BaseFragment register this fragment for events, which refreshUI depends
     * on.
     */
    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    @Override
    protected void showContent() {
    }

    @Override
    protected void showEmpty() {
    }

    @Override
    protected void showError() {
    }

    /**
     * 处理逻辑点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Checkout proceeds when the select-all box is checked, which isSelectedCbAll sets
            // whenever at least one item is selected; the order screen is told it came from the
            // cart.
            case R.id.calculate:
                if (mXbAll.isChecked()) {
                    Intent intent = new Intent(iActivity, CartSubmitOrdersActivity.class);
                    intent.putExtra("state", "cart");
                    startActivity(intent);
                } else {
                    ToastUtil.show("请您还没有选择需要购买的商品！");
                }
                break;
            // Removes every selected item in one request.
            case R.id.delete_selected:
                deleteSeclected();
                break;
            // With CheckBoxType at -1 this moves only the selected items to the follow list.
            case R.id.focus_button:
                doTransfer(mGoodsList, CheckBoxType);
                break;
            case R.id.no_login:
                iActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                break;
            // The CheckBox has already toggled when the click arrives, so checkBoxRequest reads
            // the new state and sends it for all items.
            case R.id.xb_all:
                checkBoxRequest(mGoodsList, CheckBoxType, -1, ALLCHECKBOX);
                break;
            // Toggles edit mode: the button text, the bottom bar (checkout vs delete/follow) and
            // each row's edit layout switch together.
            case R.id.state:
                flag = !flag;
                if (flag) {
                    mState.setText("完成");
                    mNormalMode.setVisibility(View.GONE);
                    mEditMode.setVisibility(View.VISIBLE);
                    listShow(true);
                } else {
                    mState.setText("编辑");
                    mNormalMode.setVisibility(View.VISIBLE);
                    mEditMode.setVisibility(View.GONE);
                    listShow(false);
                }
                break;
        }
    }

    /**
     * Sets the show flag on every item, which the adapter reads to draw rows in edit or normal
     * form, then redraws if the adapter exists.
     */
    private void listShow(boolean show) {
        if (show) {
            for (int i = 0; i < mGoodsList.size(); i++) {
                for (int j = 0; j < mGoodsList.size(); j++) {
                    mGoodsList.get(j).setShow(true);
                }
            }
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            for (int i = 0; i < mGoodsList.size(); i++) {
                for (int j = 0; j < mGoodsList.size(); j++) {
                    mGoodsList.get(j).setShow(false);
                }
            }
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 提交商品的选中状态
     *
     * @param list
     * @param groupCheckBoxType
     * @param childCheckBoxType
     * @param type
     */
    private void checkBoxRequest(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> list,
                                 final int groupCheckBoxType, int childCheckBoxType, int type) {
        // Sends the new selection to the server, shows the returned amount and reloads the cart so
        // row and select-all states match the server.
        iActivity.showProgressDialog();
        // Uses IdentityHashMap from the login helper, so each "cartItemIds[k]" string is a
        // separate key object.
        IdentityHashMap<String, String> map = new LoginIdentification().getLoginThreeElementsArray();
        boolean isSelected = true;
        int j = 0;
        switch (type) {
            // All mode: every item id is sent with indexes 0..size-1, for example three items give
            // cartItemIds[0] to cartItemIds[2].
            case ALLCHECKBOX:
                int n = 0;
                for (int i = 0; i < list.size(); i++, n++) {
                    map.put("cartItemIds[" + n + "]", String.valueOf(list.get(i).getCartItemId()));
                }
                // The flag sent is the select-all box's state after the click toggled it.
                isSelected = mXbAll.isChecked();
                break;
            // Single-item mode: only the row at groupCheckBoxType is sent, always as
            // cartItemIds[0].
            case GROUPCHECKBOX:
                for (int i = 0; i < list.size(); i++) {
                    if (groupCheckBoxType == i) {
                        map.put("cartItemIds[" + j + "]", String.valueOf(list.get(i).getCartItemId()));
                        j++;
                    }
                }
                // The flag is the value that row already holds; a groupCheckBoxType outside the
                // list throws here.
                isSelected = list.get(groupCheckBoxType).isIsSelected();
                break;
        }
        // Any other type reaches here with no ids, sending only the flag.
        map.put("isSelected", String.valueOf(isSelected));
        mCartService.selectAll(iActivity, map, new TypeToken<SelectGoodsBean>() {
        }, new HttpCallBack<SelectGoodsBean>() {
            @Override
            public void businessSuccess(SelectGoodsBean data) {
                iActivity.dismissProgressDialog();
                // The amount from the response is shown at once, then showData() reloads the full
                // cart.
                mAmount.setText(NumericalValueUtil.getReservedValue(data.getResponse().getEffectivePrice()));
                showData();
            }

            @Override
            public void businessError(ErrorBean error) {
                iActivity.dismissProgressDialog();
                // On failure the cart is reloaded to undo the local check state, then the server
                // message is shown.
                showData();
                ToastUtil.show(error.getMsg());
            }
        });
    }

    /**
     * 刷新UI
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshUI(LoginUIEvent event) {
        // Delivered on the main thread, so the login-state change can update views directly.
        showData();
    }

    /**
     * listView的item点击事件
     * 跳转到商品详情
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes mGoodsList directly; goods and spu ids are passed to the detail
        // screen.
        Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
        intent.putExtra("goodsId", mGoodsList.get(position).getGoodsId());
        intent.putExtra("spuId", mGoodsList.get(position).getSpuId());
        mActivity.startActivity(intent);
    }

    /**
     * Item+——- 传参执行的操作
     * 传入请求服务器的数据
     *
     * @param goodsId  购物车条目的id
     * @param quantity 商品的数量
     */
    @Override
    public void doAddOrDelete(int goodsId, double quantity) {
        // Sends the new quantity for one cart item; the goodsId argument is used as the cart item
        // id.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("cartItemId", String.valueOf(goodsId));
        // A double is sent through String.valueOf, so 2 goes out as "2.0".
        map.put("quantity", String.valueOf(quantity));
        mCartService.editQuantity(iActivity, map, new TypeToken<EditGoodsNumberBean>() {
                },
                new HttpCallBack<EditGoodsNumberBean>() {
                    @Override
                    public void businessSuccess(EditGoodsNumberBean data) {
                        // The cart is reloaded in both outcomes; a failed request also shows the
                        // server message.
                        showData();
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        ToastUtil.show(error.getMsg());
                        showData();
                    }
                });
    }

    /**
     * 商品选中回调
     *
     * @param list
     * @param groupCheckBoxType
     */
    @Override
    public void doItemSelected(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> list, final int groupCheckBoxType) {
        // Shows progress and then checkBoxRequest shows it again before sending the single row's
        // flag.
        iActivity.showProgressDialog();
        checkBoxRequest(list, groupCheckBoxType, -1, GROUPCHECKBOX);
    }

    /**
     * 编辑属性的商品
     *
     * @param list
     * @param position
     */
    @Override
    public void editAttr(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> list, final int position) {
        // Loads the goods detail for the row so its attribute options can be shown in the picker.
        String goodsId = String.valueOf(list.get(position).getGoodsId());
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("goodsId", goodsId);
        mapUtils.putParameter("deviceType", "android");
        mGoodsDerailsService.getGoodsData(iActivity, new TypeToken<GoodsInfoBean2>() {
                }, mapUtils.getParameters(),
                new HttpCallBack<GoodsInfoBean2>() {

                    @Override
                    public void businessSuccess(GoodsInfoBean2 data) {
                        // A non-success result code ends here with the response message.
                        if (!data.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                            iActivity.dismissProgressDialog();
                            ToastUtil.show(data.getReturnMsg());
                            return;
                        }
                        if (null != data) {
                            // Type 2 is passed to the picker together with the row position that
                            // the submit callback uses.
                            showSkuDialog(data, 2, position);
                        } else {
                            ToastUtils.show(iActivity, "请求失败,请重新操作");
                        }
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        iActivity.dismissProgressDialog();
                    }
                });
    }

    /**
     * Builds the picker from the goods detail: a price range, the Product with all Skus and the
     * Sku matching the row's current specs.
     */
    private void showSkuDialog(GoodsInfoBean2 data, final int type, final int position) {
        int price = position;
        List<Double> prices = new ArrayList<>();
        List<Double> markerPrices = new ArrayList<>();
        List<GoodsInfoBean2.ResponseBean.SkuDataBean.ProductListBean> productList = data.getResponse().getSkuData().getProductList();
        for (int i = 0; i < productList.size(); i++) {
            prices.add(productList.get(i).getPrice());
            markerPrices.add(productList.get(i).getMarkerPrice());
        }
        // Sorted so index 0 is the lowest price and index size the highest.
        Collections.sort(prices);
        Collections.sort(markerPrices);
        int size = prices.size() - 1;
        // Prices are compared as strings; equal ends show one formatted price, otherwise the low
        // and high formatted prices joined by "～".
        String rangePrice = String.valueOf(prices.get(0)).equals(String.valueOf(prices.get(size))) ?
                NumericalValueUtil.getReservedValue(prices.get(0)) : NumericalValueUtil.getReservedValue(prices.get(0)) + "～" + NumericalValueUtil.getReservedValue(prices.get(size));
        int stock = mGoodsList.get(position).getStock();
        final Product product = processingSKUData(data, price);
        // May be null when no Sku matches the row's specs.
        final Sku sku = selecedSkuData(position, product);
        dialog = new ProductSkuDialog(mActivity);
        // On submit the row's cart item id and the chosen Sku id are sent to change the item's
        // attributes.
        dialog.setData(type, product, sku, new ProductSkuDialog.Callback() {
            @Override
            public void onSubmit(Sku sku, int quantity) {
                String goodsId = String.valueOf(mGoodsList.get(position).getCartItemId());
                String productId = sku.getId();
                submitEditService(goodsId, productId);
            }

            @Override
            public void onAdded(Sku sku, int quantity) {

            }
        });
        // The quantity area is hidden, so only the attribute choice is edited.
        dialog.setQuantityLayoutshow(false);
        dialog.setRangPrice(rangePrice);
        dialog.show();
    }

    /**
     * 处理选中SKU的数据
     *
     * @param position
     * @param product
     * @return
     */
    private Sku selecedSkuData(int position, Product product) {
        // Finds the Sku whose attribute values equal the row's spec names in the same order,
        // joined with ":"; specs "Red" and "L" give "Red:L".
        List<CartListBean2.ResponseBean.CartBean.GoodsListBean.SpecificationsBean> specifications = mGoodsList.get(position).getSpecifications();
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < specifications.size(); i++) {
            if (i == specifications.size() - 1) {
                buffer.append(specifications.get(i).getSpecName());
            } else {
                buffer.append(specifications.get(i).getSpecName() + ":");
            }
        }
        // Each Sku's attribute values are joined the same way and compared as whole strings, so
        // order matters.
        List<Sku> skus = product.getSkus();
        Sku sku=null;
        for (int i = 0; i < skus.size(); i++) {
            List<SkuAttribute> attributes1 = skus.get(i).getAttributes();
            StringBuilder buffer1 = new StringBuilder();
            for (int j = 0; j < attributes1.size(); j++) {
                if (j==attributes1.size() - 1) {
                    buffer1.append(skus.get(i).getAttributes().get(j).getValue());
                }else {
                    buffer1.append(skus.get(i).getAttributes().get(j).getValue() + ":");
                }
            }
             sku = skus.get(i);
            // The first matching Sku is returned; if none matches, null goes to the dialog.
            if (buffer.toString().equals(buffer1.toString())){
                return sku;
            }

        }


        return null;
    }

    /**
     * Changes a cart item to another product and reloads; the progress dialog is closed in both
     * outcomes.
     */
    private void submitEditService(String cartItemId, String productId) {
        APICartServiceModelmpl cartService = new APICartServiceModelmpl();
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("cartItemId", String.valueOf(cartItemId));
        map.put("productId", String.valueOf(productId));
        cartService.memberCartEditItem(mActivity, map, new TypeToken<CartEditItemBean>() {
                },
                new HttpCallBack<CartEditItemBean>() {
                    @Override
                    public void businessSuccess(CartEditItemBean data) {
                        showData();
                        iActivity.dismissProgressDialog();
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        ToastUtil.show(error.getMsg());
                        iActivity.dismissProgressDialog();
                    }
                });
    }

    /**
     * Builds the picker's Product: for each product entry, a Sku gets the product's id, price,
     * image and stock plus one attribute for every "groupId:specId" pair its key contains.
     */
    private Product processingSKUData(GoodsInfoBean2 data, int position) {
        List<Sku> skuList = new ArrayList<>();
        List<GoodsInfoBean2.ResponseBean.SkuDataBean.ProductListBean> productList = data.getResponse().getSkuData().getProductList();
        ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupList = data.getResponse().getSpecGroupList();
        for (int i = 0; i < productList.size(); i++) {
            String key = productList.get(i).getKey();
            // Keys are ";"-separated pairs; one Sku is kept for each key.
            String[] split = key.split(";");
            for (int j = 0; j < split.length; j++) {
                /**
                 * 创建sku的商品
                 */
                Sku sku = new Sku();
                boolean matched = false;
                for (int m = 0; m < specGroupList.size(); m++) {
                    long groupId = specGroupList.get(m).getGroupId();
                    List<GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean> specList = specGroupList.get(m).getSpecList();
                    for (int n = 0; n < specList.size(); n++) {
                        // Matches a whole ";"-separated pair of the key, the group id and spec id
                        // joined with ":".
                        if ((";" + key + ";").contains(";" + groupId + ":" + specList.get(n).getSpecId() + ";")) {
                            sku.setId(String.valueOf(productList.get(i).getProductId()));
                            sku.setSellingPrice(productList.get(i).getPrice());
                            if (productList.get(i).getImageUrl() != null) {
                                sku.setMainImage(productList.get(i).getImageUrl());
                            }
                            int stock = productList.get(i).getStock();
                            sku.setStockQuantity(stock);
                            // inStock is only ever set to true, when stock is not zero.
                            if (stock != 0) {
                                sku.setInStock(true);
                            }
                            String groupName = specGroupList.get(m).getGroupName();
                            String specName = specGroupList.get(m).getSpecList().get(n).getSpecName();
                            List<SkuAttribute> attributes = sku.getAttributes();
                            // A new attribute list is started when the Sku has none yet, otherwise
                            // the attribute is appended.
                            if (attributes != null) {
                                SkuAttribute attribute = new SkuAttribute();
                                attribute.setKey(groupName);
                                attribute.setValue(specName);
                                attributes.add(attribute);
                                sku.setAttributes(attributes);
                            } else {
                                attributes = new ArrayList<>();
                                SkuAttribute attribute = new SkuAttribute();
                                attribute.setKey(groupName);
                                attribute.setValue(specName);
                                attributes.add(attribute);
                            }
                            sku.setAttributes(attributes);
                            // Marks that this Sku received at least one pair.
                            matched = true;
                        }
                    }
                }
                if (matched) {
                    skuList.add(sku);
                    break;
                }
            }
        }
        // The Product carries the goods image and id from the detail response plus the built Skus.
        Product product = new Product();
        String image = data.getResponse().getGoods().getImage();
        long goodsId = data.getResponse().getGoods().getGoodsId();
        product.setMainImage(image);
        product.setId(String.valueOf(goodsId));
        product.setSkus(skuList);
        return product;
    }

    /**
     * 关注商品
     *
     * @param list
     * @param groupCheckBoxType
     */
    @Override
    public void doTransfer(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> list, final int groupCheckBoxType) {
        // Moves cart items to the follow list; -1 sends the selected items with consecutive
        // indexes, any other value sends every item indexed by position.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();

        // Indexes count only selected items, so unselected rows leave no gaps; selected rows 0 and
        // 2 become cartItemIds[0] and cartItemIds[1].
        if (groupCheckBoxType == -1) {
            int n = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    int cartItemId = list.get(i).getCartItemId();
                    map.put("cartItemIds[" + n + "]", String.valueOf(cartItemId));
                    n++;
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                int cartItemId = list.get(i).getCartItemId();
                map.put("cartItemIds[" + i + "]", String.valueOf(cartItemId));
            }
        }
        // Checks for at least one id before sending; with none the user is asked to pick items.
        if (map.containsKey("cartItemIds[0]")) {
            mCartService.transferItem(iActivity, map, new TypeToken<TransferItemBean>() {
                    },
                    new HttpCallBack<TransferItemBean>() {
                        @Override
                        public void businessSuccess(TransferItemBean data) {
                            showData();
                            ToastUtils.show(iActivity, "成功加入选中商品到关注");
                        }

                        @Override
                        public void businessError(ErrorBean error) {

                        }
                    });
        } else {
            ToastUtils.show(mActivity, "请选择喜欢的商品");
        }
    }

    /**
     * 关注的是那个商品
     *
     * @param list
     * @param position
     */
    @Override
    public void itemTransfer(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> list, final int position) {
        // Sends the single item at position as cartItemIds[0]; a position outside the list sends
        // no id.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                int cartItemId = list.get(i).getCartItemId();
                map.put("cartItemIds[0]", String.valueOf(cartItemId));
            }
        }
        mCartService.transferItem(iActivity, map, new TypeToken<TransferItemBean>() {
                },
                new HttpCallBack<TransferItemBean>() {
                    @Override
                    public void businessSuccess(TransferItemBean data) {
                        showData();
                        ToastUtils.show(iActivity, "成功加入选中商品到关注");
                    }

                    @Override
                    public void businessError(ErrorBean error) {

                    }
                });
    }

    /**
     * Swipe-menu clicks are not handled; returning false lets the menu close normally.
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        return false;
    }

    /**
     * Select-all and deselect-all callbacks do nothing; the select-all box is handled in onClick.
     */
    @Override
    public void doAllSelected() {

    }

    @Override
    public void doNoAllSelected() {

    }

    /**
     * 删除选中的商品
     */
    private void deleteSeclected() {
        // Collects the ids of selected items with consecutive indexes starting at 0.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        int n = 0;
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).isSelected()) {
                int cartItemId = mGoodsList.get(i).getCartItemId();
                map.put("cartItemIds[" + n + "]", String.valueOf(cartItemId));
                n += 1;
            }
        }
        mCartService.removeItem(iActivity, map, new TypeToken<RemoveItemBean>() {
                },
                new HttpCallBack<RemoveItemBean>() {
                    @Override
                    public void businessSuccess(RemoveItemBean data) {
                        // The amount from the response is shown and the checkout label reset
                        // before the cart reloads.
                        mAmount.setText(NumericalValueUtil.getReservedValue(data.getResponse().getEffectivePrice()));
                        mCalculate.setText("结算");
                        showData();
                        ToastUtils.show(iActivity, "成功删除选中商品");
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        ToastUtil.show(error.getMsg());
                    }
                });
    }

    /**
     * 删除当前的那一项
     *
     * @param list
     * @param position
     */
    @Override
    public void itemDelete(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> list, final int position) {
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        // Deletes just the row at position, sent as cartItemIds[0].
        int cartItemId = list.get(position).getCartItemId();
        map.put("cartItemIds[0]", String.valueOf(cartItemId));
        mCartService.removeItem(iActivity, map, new TypeToken<RemoveItemBean>() {
                },
                new HttpCallBack<RemoveItemBean>() {
                    @Override
                    public void businessSuccess(RemoveItemBean data) {
                        showData();
                        ToastUtils.show(iActivity, "成功删除选中商品");
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        ToastUtil.show(error.getMsg());
                    }
                });
    }
}
