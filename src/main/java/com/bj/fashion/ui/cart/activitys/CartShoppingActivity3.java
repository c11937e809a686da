/*
 * Shows the signed-in user's shopping cart in a pull-to-refresh list and sends every change
 * (selection, quantity, spec, move-to-favourites, delete) to the cart service. Almost every path
 * ends in showData, which fetches the cart again and replaces mGoodsList with the server's copy,
 * so rows are never edited only locally. The adapter reports row actions back through the
 * CartItemInterface methods, passing the list and a row position. Edit mode swaps the bottom bar
 * and sets a show flag on every row. mCartService is only assigned in getData, so handlers that
 * use it need getData to have run first.
 */
package com.bj.fashion.ui.cart.activitys;

import android.content.Intent;
import android.graphics.Color;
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

import cn.bj.utillibrary.util.NetWorkUtils;
import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.CartEditItemBean;
import com.bj.fashion.bean.Responses.CartListBean;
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
import com.bj.fashion.event.KeyBoardEvent;
import com.bj.fashion.event.LoginUIEvent;
import com.bj.fashion.event.RefreshCartEvent;
import com.bj.fashion.manager.QiyuManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.cart.adapters.BjCartShoppingAdapter;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MessageListActivity;
import com.bj.fashion.view.MultipleStatusView;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
import com.bj.fashion.view.sku.ProductSkuDialog;
import com.bj.fashion.view.sku.bean.Product;
import com.bj.fashion.view.sku.bean.Sku;
import com.bj.fashion.view.sku.bean.SkuAttribute;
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
 * 购物车
 */
public class CartShoppingActivity3 extends BaseActivity implements BaseRefreshListener, View.OnClickListener,
        AdapterView.OnItemClickListener, BjCartShoppingAdapter.CartItemInterface {
    //CheckBox点击类型
    private final int CheckBoxType = -1;
    /**
     * Scope values for the type argument of checkBoxRequest: ALLCHECKBOX sends every row and
     * GROUPCHECKBOX sends one row; ITEMCHECKBOX matches no case there.
     */
    private final static int ALLCHECKBOX = 0;
    private final static int GROUPCHECKBOX = 1;
    private final static int ITEMCHECKBOX = 2;
    /**
     * Ids matched against MenuItem.getItemId() in the drop menu listener, so they must equal the
     * ids of the entries returned by getMenuList.
     */
    private static final int ITEM_ONE = 1;
    private static final int ITEM_TWO = 3;
    private static final int ITEM_SERVICE = 2;
    /**
     * Created on the first load that returns goods, then reused; later loads only swap its list
     * and call notifyDataSetChanged.
     */
    private BjCartShoppingAdapter mAdapter;
    private RelativeLayout mCartStateLayout;
    private TextView mTotalNumberOfSelected;
    private MultipleStatusView mRefreshMultipleStatusView;
    private RelativeLayout mNext;
    private PullToRefreshLayout pullToRefreshLayout;
    private RelativeLayout mMenu;
    private RelativeLayout mCartLayout;
    private ListView mListView;
    //购物车进入
    private LinearLayout mNormalMode;
    //编辑状态
    private RelativeLayout mEditMode;
    private TextView mAmount;
    private Button mCalculate;
    private CheckBox mXbAll;
    private Button mFocusButton;
    private Button mDeleteSelectedButton;
    /**
     * True while the cart is in edit mode; flipped on each tap of the state text.
     */
    private boolean flag = false;
    private TextView mState;
    private TextView mNoDataBtn;
    private ImageView mNodata;
    private APICartServiceModelmpl mCartService;
    private APIGoodsDetailsModelmpl2 mGoodsDerailsService;
    private Gson mGson;
    /**
     * Row list from the most recent successful load; null until a load returns a cart, so row
     * handlers that read it need a prior load.
     */
    private List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList;
    private double mQuantity;
    /**
     * Reset to 0 and then overwritten with the server's totalQuantity on every non-empty load.
     */
    private double mTotalQuantity;
    private ProductSkuDialog dialog;
    private ResponseClass<CartListBean> mCartListData;
    private long selecedNumer;
    /**
     * Points at this activity so that anonymous listeners, where "this" is the listener, can reach
     * it.
     */
    private CartShoppingActivity3 iActivity;
    /**
     * Holds the server's totalKind after each non-empty load.
     */
    private int mKind;
    private int mCartItemId;
    private boolean isFirst;

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    /**
     * A type of 0 hides the edit toggle and shows the no-network view. A type of 1 recreates the
     * service helpers and shows content; it starts no cart request itself. Other values are
     * ignored.
     */
    @Override
    protected void setNetworkChanged(int type) {
        switch (type) {
            // 无网络
            case 0:
                mState.setVisibility(View.GONE);
                mRefreshMultipleStatusView.showNoNetwork();
                break;
            case 1:
                getData();
                mRefreshMultipleStatusView.showContent();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cart_shopping_layout3;
    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void OnActivityPause() {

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

    /**
     * Only binds views. Load-more is turned off because the whole cart arrives in one request.
     */
    @Override
    protected void initView() {
        iActivity = this;
        mRefreshMultipleStatusView = (MultipleStatusView) findViewById(R.id.refresh_multiple_status_view);
        mMenu = (RelativeLayout) findViewById(R.id.pop_menu);
        mCartLayout = (RelativeLayout) findViewById(R.id.cart_layout);
        mState = (TextView) findViewById(R.id.state);
        mListView = (ListView) findViewById(R.id.cart_listView);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.scroll_view);
        pullToRefreshLayout.setCanLoadMore(false);
        mNormalMode = (LinearLayout) findViewById(R.id.normal_mode);
        mEditMode = (RelativeLayout) findViewById(R.id.edit_mode);
        mAmount = (TextView) findViewById(R.id.amount);
        mCalculate = (Button) findViewById(R.id.calculate);
        mXbAll = (CheckBox) findViewById(R.id.xb_all);
        mFocusButton = (Button) findViewById(R.id.focus_button);
        mDeleteSelectedButton = (Button) findViewById(R.id.delete_selected);
        mCartStateLayout = (RelativeLayout) findViewById(R.id.cart_state_layout);
        mNext = (RelativeLayout) findViewById(R.id.back_task);
        mTotalNumberOfSelected = (TextView) findViewById(R.id.total_number_of_selected);
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    /**
     * Makes no network call. It builds the Gson instance and the two service clients that the
     * click and adapter handlers depend on.
     */
    @Override
    protected void getData() {
        mGson = new Gson();
        mCartService = new APICartServiceModelmpl();
        mGoodsDerailsService = new APIGoodsDetailsModelmpl2();
    }

    @Override
    protected void setListener() {
        // The back area closes the activity.
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        // Pull-to-refresh calls refresh(), which reloads the cart through showData.
        pullToRefreshLayout.setRefreshListener(this);
        mState.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mFocusButton.setOnClickListener(this);
        mDeleteSelectedButton.setOnClickListener(this);
        mXbAll.setOnClickListener(this);
        mCalculate.setOnClickListener(this);
        // A new DropPopMenu is built on each tap and anchored under mMenu.
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DropPopMenu dropPopMenu = new DropPopMenu(iActivity);
                //设置三角形的颜色
                dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
                //设置是否显示图标 true:显示
                dropPopMenu.setIsShowIcon(true);
                //设置背景资源
                dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
                //设置item文字颜色
                dropPopMenu.setItemTextColor(Color.BLACK);
                //设置回调监听
                dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
                    final Intent intent = new Intent(iActivity, MainActivity.class);

                    @Override
                    public void onItemClick(AdapterView<?> adapter, View view, int position, long id, MenuItem item) {
                        // A fresh intent is built for each click.
                        Intent intent = new Intent(iActivity, MainActivity.class);
                        switch (item.getItemId()) {
                            case ITEM_ONE:
                                // Asks MainActivity for its home page and then finishes this
                                // screen, so back does not return to the cart.
                                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                                startActivity(intent);
                                finishActivity();
                                break;
                            case ITEM_TWO:
                                // Goes through the login-checking launcher rather than starting
                                // the activity directly.
                                LoginLaunchActivity(MessageListActivity.class);
                                break;
                            case ITEM_SERVICE:
                                qiyukfStart();
                                break;
                        }
                    }
                });
                //设置菜单
                dropPopMenu.setMenuList(iActivity.getMenuList());
                dropPopMenu.show(mMenu);
            }
        });
    }

    //检查是否登录
    private void LoginLaunchActivity(Class<MessageListActivity> messageListActivityClass) {
        // Delegates to the base activity's loginLaunchActivity.
        iActivity.loginLaunchActivity(messageListActivityClass);
    }

    //七鱼客服
    public void qiyukfStart() {
        // The instance is not kept, so any effect comes from the QiyuManager constructor, which
        // receives this activity and null.
        QiyuManager qiyuManager = new QiyuManager(this, null);
    }

    /**
     * Reloads the cart. The login state decides the first visibility of the cart area and edit
     * toggle, and the server response then overrides it. On success the adapter is filled, the
     * select-all box is redrawn, and the amount and row count are set. On error the view shows
     * empty or no-network, depending on connectivity. It builds its own service client, so it does
     * not depend on getData.
     */
    public void showData() {
        mRefreshMultipleStatusView.showContent();
        if (PreferenceManager.isLogin()) {
            mCartLayout.setVisibility(View.VISIBLE);
            mState.setVisibility(View.VISIBLE);
            mCartStateLayout.setVisibility(View.VISIBLE);
        } else {
            mCartLayout.setVisibility(View.GONE);
            mState.setVisibility(View.GONE);
            mCartStateLayout.setVisibility(View.GONE);
        }
        APICartServiceModelmpl cartService = new APICartServiceModelmpl();
        Map<String, String> parameters = new LoginIdentification().getLoginThreeElements();
        cartService.getCartListV2(iActivity, parameters,
                new TypeToken<CartListBean2>() {
                },
                new HttpCallBack<CartListBean2>() {
                    @Override
                    public void businessSuccess(CartListBean2 data) {
                        // A response with no cart object gets the same empty screen as a cart with
                        // no goods.
                        if (data.getResponse().getCart() == null) {
                            mState.setVisibility(View.GONE);
                            pullToRefreshLayout.setVisibility(View.GONE);
                            mCartStateLayout.setVisibility(View.GONE);
                            mRefreshMultipleStatusView.showEmpty();
                        } else {
                            mGoodsList = data.getResponse().getCart().getGoodsList();
                            if (mGoodsList == null || mGoodsList.size() == 0) {
                                mState.setVisibility(View.GONE);
                                pullToRefreshLayout.setVisibility(View.GONE);
                                mCartStateLayout.setVisibility(View.GONE);
                                mRefreshMultipleStatusView.showEmpty();
                            } else {
                                mRefreshMultipleStatusView.showContent();
                                mCartStateLayout.setVisibility(View.VISIBLE);
                                mState.setVisibility(View.VISIBLE);
                                pullToRefreshLayout.setVisibility(View.VISIBLE);
                                mState.setVisibility(View.VISIBLE);
                                // The adapter is built only once. Registering this activity as
                                // CartItemInterface is what lets row buttons call doItemSelected,
                                // editAttr, itemDelete and the other callbacks.
                                if (mAdapter == null) {
                                    mAdapter = new BjCartShoppingAdapter(iActivity);
                                    mAdapter.setShoppingCartBeanList(mGoodsList);
                                    mListView.setAdapter(mAdapter);
                                    mAdapter.setCartItemInterface(iActivity);
                                } else {
                                    mAdapter.setShoppingCartBeanList(mGoodsList);
                                    mAdapter.notifyDataSetChanged();
                                }
                                mListView.setItemsCanFocus(true);
                                // Both counters are zeroed first and then set from the server
                                // totals below, so a stale value never survives a reload.
                                mKind = 0;
                                mTotalQuantity = 0;
                                // Redraws the select-all box from the isSelected flags that the
                                // server just returned.
                                totalNumberOfSelected(mGoodsList);
                                // Shows totalAmount through String.valueOf with no rounding; for
                                // example, 59.9 shows as "59.9".
                                mAmount.setText(String.valueOf(data.getResponse().getCart().getTotalAmount()));
                                mKind = data.getResponse().getCart().getTotalKind();
                                mTotalQuantity = data.getResponse().getCart().getTotalQuantity();
                                processingUnitData();
                            }

                        }
                        // Ends the pull spinner in every success branch, including the empty-cart
                        // branches.
                        pullToRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        pullToRefreshLayout.finishRefresh();
                        mState.setVisibility(View.GONE);
                        // With a connection the server message is shown as a toast over an empty
                        // view; without one the no-network view is shown.
                        if (NetWorkUtils.isNetworkConnected(iActivity)) {
                            ToastUtil.show(error.getMsg());
                            mRefreshMultipleStatusView.showEmpty();
                        } else {
                            mRefreshMultipleStatusView.showNoNetwork();
                            ToastUtil.show("请检查网络是否正常");
                        }
                    }
                });
    }

    /*共几件宝贝*/
    private void processingUnitData() {
        // Counts rows, not units. For example, two rows with quantities 3 and 1 show 共2件宝贝.
        mTotalNumberOfSelected.setText("共" + mGoodsList.size() + "件宝贝");
    }

    /**
     * Sets the all-checked or unchecked icon and checked state, then lets isSelectedCbAll replace
     * it for a partial selection. For an empty list the loop never runs, so the all-checked icon
     * stays; showData only calls it with a non-empty list.
     */
    private void totalNumberOfSelected(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> cartShoppingBeanList) {
        boolean isAllSelected = true;
        for (int i = 0; i < cartShoppingBeanList.size(); i++) {
            if (!cartShoppingBeanList.get(i).isIsSelected()) {
                isAllSelected = false;
                break;
            }
        }
        if (isAllSelected) {
            Drawable drawable = iActivity.getResources().getDrawable(
                    R.mipmap.has_marquee_new);
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set
            // first; here a 50 by 50 pixel box.
            drawable.setBounds(0, 0, 50, 50);
            mXbAll.setCompoundDrawables(drawable, null, null, null);
            mXbAll.setChecked(isAllSelected);
        } else {
            Drawable drawable = iActivity.getResources().getDrawable(
                    R.mipmap.unchecked_cart);
            drawable.setBounds(0, 0, 50, 50);
            mXbAll.setCompoundDrawables(drawable, null, null, null);
            mXbAll.setChecked(isAllSelected);
        }
        isSelectedCbAll(cartShoppingBeanList);
    }

    /**
     * Reads the field mGoodsList, not its parameter; from showData both are the same list. With
     * rows [selected, unselected], both flags are true, so the partial icon is shown with checked
     * set to true. With no rows neither flag is set, and no branch runs.
     */
    private void isSelectedCbAll(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> cartShoppingBeanList) {
        boolean isNoSelected = false;
        boolean isSelected = false;
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).isIsSelected()) {
                isSelected = true;
            } else {
                isNoSelected = true;
            }
        }
        if (isSelected && isNoSelected) {
            Drawable drawable = iActivity.getResources().getDrawable(
                    R.mipmap.not_all_selected);
            drawable.setBounds(0, 0, 50, 50);
            mXbAll.setCompoundDrawables(drawable, null, null, null);
            // A partial selection still leaves the box checked. The calculate button accepts a
            // checked box, so checkout needs at least one selected row, not all of them.
            mXbAll.setChecked(true);
        } else if (isSelected && !isNoSelected) {
            Drawable drawable = iActivity.getResources().getDrawable(
                    R.mipmap.has_marquee_new);
            drawable.setBounds(0, 0, 50, 50);
            mXbAll.setCompoundDrawables(drawable, null, null, null);
            mXbAll.setChecked(true);
        } else if (!isSelected && isNoSelected) {
            Drawable drawable = iActivity.getResources().getDrawable(
                    R.mipmap.unchecked_cart);
            drawable.setBounds(0, 0, 50, 50);
            mXbAll.setCompoundDrawables(drawable, null, null, null);
            mXbAll.setChecked(false);
        }
    }

    /**
     * Reloads the cart when a RefreshCartEvent is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getUpdateDistributionAddressEvent(RefreshCartEvent event) {
        showData();
    }

    @Override
    protected void OnActivityResume() {
        // Reloading on every resume picks up cart changes made on other screens, such as the
        // details page.
        showData();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {
        showData();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.calculate:
                // For a non-empty cart, mXbAll is checked exactly when at least one row is
                // selected (see isSelectedCbAll), so this is the "something selected" test.
                if (mXbAll.isChecked()) {
                    intent = new Intent(iActivity, CartSubmitOrdersActivity.class);
                    intent.putExtra("state", "cart");
                    startActivity(intent);
                } else {
                    ToastUtil.show("请您还没有选择需要购买的商品！");
                }
                break;
            case R.id.focus_button:
                // CheckBoxType (-1) tells doTransfer to send only the selected rows.
                doTransfer(mGoodsList, CheckBoxType);
                break;
            case R.id.delete_selected:
                deleteSeclected();
                break;
            case R.id.state:
                // The same control switches into and out of edit mode. Its label and the visible
                // bottom bar follow flag.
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
            case R.id.xb_all:
                // A CheckBox toggles itself before onClick runs, so checkBoxRequest reads the new
                // state. From the partial state (checked) one tap sends isSelected=false for all
                // rows.
                checkBoxRequest(mGoodsList, -1, CheckBoxType, ALLCHECKBOX);
                break;
            case R.id.no_login:
                iActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the show flag on every row and then asks the adapter to redraw; the adapter decides
     * what show changes in each row.
     */
    private void listShow(boolean mIs) {
        for (int i = 0; i < mGoodsList.size(); i++) {
            for (int j = 0; j < mGoodsList.size(); j++) {
                mGoodsList.get(j).setShow(mIs);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds indexed ids such as cartItemIds[0], cartItemIds[1] and posts them with one isSelected
     * value. IdentityHashMap compares keys by reference, and each key is a newly built string. For
     * GROUPCHECKBOX the loop only matches index groupPosition, so exactly one id is sent. Both
     * outcomes end in showData, so the checkboxes always reflect the server.
     */
    private void checkBoxRequest(final List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList, final int groupPosition, final int childPosition, final int type) {
        iActivity.showProgressDialog();
        boolean isSelected = true;
        int m = 0;
        IdentityHashMap<String, String> uParams1 = new LoginIdentification().getLoginThreeElementsArray();
        switch (type) {
            case ALLCHECKBOX:
                for (int i = 0; i < mGoodsList.size(); i++) {
                    uParams1.put("cartItemIds[" + m + "]", String.valueOf(mGoodsList.get(i).getCartItemId()));
                    m++;
                }
                // Select-all sends the box's new checked state for every row.
                isSelected = mXbAll.isChecked();
                break;
            case GROUPCHECKBOX:
                for (int i = 0; i < mGoodsList.size(); i++) {
                    if (groupPosition == i) {
                        uParams1.put("cartItemIds[" + m + "]", String.valueOf(mGoodsList.get(i).getCartItemId()));
                        m++;
                    }
                }
                // A single row sends whatever its isSelected flag holds at this moment.
                isSelected = mGoodsList.get(groupPosition).isIsSelected();
                break;
        }
        uParams1.put("isSelected", String.valueOf(isSelected));
        mCartService.selectAll(iActivity, uParams1,
                new TypeToken<SelectGoodsBean>() {
                },
                new HttpCallBack<SelectGoodsBean>() {
                    @Override
                    public void businessSuccess(SelectGoodsBean data) {
                        iActivity.dismissProgressDialog();
                        // The second setText replaces this rounded text, so the raw effectivePrice
                        // is shown until showData sets the cart total.
                        mAmount.setText(NumericalValueUtil.getReservedValue(data.getResponse().getEffectivePrice()));
                        mAmount.setText(String.valueOf(data.getResponse().getEffectivePrice()));
                        showData();
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        iActivity.dismissProgressDialog();
                        showData();
                        ToastUtil.show(error.getMsg());
                    }
                });
    }

    /**
     * 刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshUI(LoginUIEvent refreshJPushEvent) {
        showData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(iActivity, BjGoodsDetailsActivity.class);
        intent.putExtra("goodsId", mGoodsList.get(position).getGoodsId());
        intent.putExtra("spuId", mGoodsList.get(position).getSpuId());
        iActivity.startActivity(intent);
    }

    @Override
    public void doAllSelected() {

    }

    @Override
    public void doNoAllSelected() {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getKeyBoardEvent(KeyBoardEvent event) {

    }

    @Override
    public void doAddOrDelete(int cartItemId, double quantity) {
        Map<String, String> parameters = new LoginIdentification().getLoginThreeElements();
        parameters.put("cartItemId", String.valueOf(cartItemId));
        parameters.put("quantity", String.valueOf(quantity));
        mCartService.editQuantity(iActivity, parameters, new TypeToken<EditGoodsNumberBean>() {
        }, new HttpCallBack<EditGoodsNumberBean>() {
            @Override
            public void businessSuccess(EditGoodsNumberBean data) {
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
     * 商品的选中
     *
     * @param mGoodsList
     * @param groupPosition
     */
    @Override
    public void doItemSelected(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList, int groupPosition) {
        // Delegates with GROUPCHECKBOX, so only the row at groupPosition is sent to the server.
        iActivity.showProgressDialog();
        checkBoxRequest(mGoodsList, groupPosition, CheckBoxType, GROUPCHECKBOX);
    }

    @Override
    public void editAttr(final List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList, final int groupPosition) {
        String goodsId = String.valueOf(mGoodsList.get(groupPosition).getGoodsId());
        MapUtils utils = new MapUtils();
        utils.putParameter("goodsId", goodsId);
        utils.putParameter("deviceType", "android");
        mGoodsDerailsService.getGoodsData(iActivity, new TypeToken<GoodsInfoBean2>() {
                }, utils.getParameters(),
                new HttpCallBack<GoodsInfoBean2>() {
                    @Override
                    public void businessSuccess(final GoodsInfoBean2 data) {
                        if (data.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                            if (data != null) {
                                showSkuDialog(data, 2, groupPosition);
                            } else {
                                ToastUtils.show(iActivity, "请求失败,请重新操作");
                            }
                        } else {
                            iActivity.dismissProgressDialog();
                            ToastUtil.show(data.getReturnMsg());
                        }
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        iActivity.dismissProgressDialog();
                    }
                });
    }

    /**
     * 显示详细购买信息
     *
     * @param data
     * @param type
     */
    private void showSkuDialog(GoodsInfoBean2 data, final int type, final int groupPosition) {
        List<Double> speciesList = new ArrayList<>();
        List<Double> originalList = new ArrayList<>();
        List<GoodsInfoBean2.ResponseBean.SkuDataBean.ProductListBean> mProductList = data.getResponse().getSkuData().getProductList();
        for (int i = 0; i < mProductList.size(); i++) {
            speciesList.add(mProductList.get(i).getPrice());
            originalList.add(mProductList.get(i).getMarkerPrice());
        }
        //对list进行排序（升序）
        Collections.sort(speciesList);
        Collections.sort(originalList);
        String markerPrice = "";
        // The min and max are compared as their String.valueOf text, so 99.0 and 99.0 count as
        // equal.
        if (String.valueOf(speciesList.get(0)).equals(String.valueOf(speciesList.get(speciesList.size() - 1)))) {
            //最小与最大相等则不需要加～～号，并且去掉小数点后面为零的值
            markerPrice = NumericalValueUtil.getReservedValue(speciesList.get(0));
        } else {
            markerPrice = NumericalValueUtil.getReservedValue(speciesList.get(0)) + "～" + NumericalValueUtil.getReservedValue(speciesList.get(speciesList.size() - 1));
        }
        mGoodsList.get(groupPosition).getStock();
        Product product = processingSKUData(data);
        Sku defaultSku = null;
        // May be null when no SKU's attribute values match the row's spec names.
        defaultSku = selecedSkuData(groupPosition, product);
        dialog = new ProductSkuDialog(iActivity);
        final String finalMarkerPrice = markerPrice;
        dialog.setData(type, product, defaultSku, new ProductSkuDialog.Callback() {
            @Override
            public void onSubmit(Sku sku, int quantity) {
                String cartItemId = String.valueOf(mGoodsList.get(groupPosition).getCartItemId());
                String productId = sku.getId();
                submitEditService(cartItemId, productId);
            }

            @Override
            public void onAdded(Sku sku, int quantity) {
            }
        });
        // The quantity selector is hidden because this dialog only changes the spec of an existing
        // cart row.
        dialog.setQuantityLayoutshow(false);
        dialog.setRangPrice(finalMarkerPrice);
        dialog.show();
    }

    /**
     * Joins the row's spec names with ":" and, for each SKU, joins its attribute values the same
     * way, then returns the first SKU whose string is equal. Example: specs Red and M give
     * "Red:M", which matches a SKU whose attributes are Red then M. M then Red would give "M:Red"
     * and not match, so order matters.
     */
    private Sku selecedSkuData(int groupPosition, Product product) {
        Sku defaultSku;
        List<CartListBean2.ResponseBean.CartBean.GoodsListBean.SpecificationsBean> specName = mGoodsList.get(groupPosition).getSpecifications();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < specName.size(); i++) {
            if (i == (specName.size() - 1)) {
                builder.append(specName.get(i).getSpecName());
            } else {
                builder.append(specName.get(i).getSpecName() + ":");
            }
        }
        List<Sku> mSkus = product.getSkus();
        for (int i = 0; i < mSkus.size(); i++) {
            List<SkuAttribute> mAttributes = mSkus.get(i).getAttributes();
            StringBuilder builder2 = new StringBuilder();
            for (int j = 0; j < mAttributes.size(); j++) {
                if (j == (mAttributes.size() - 1)) {
                    builder2.append(mSkus.get(i).getAttributes().get(j).getValue());
                } else {
                    builder2.append(mSkus.get(i).getAttributes().get(j).getValue() + ":");
                }
            }
            if (builder.toString().equals(builder2.toString())) {
                defaultSku = mSkus.get(i);
                return defaultSku;
            }
        }
        return null;
    }

    /**
     * 提交编辑服务
     *
     * @param cartItemId id
     * @param productId  规格id
     */
    private void submitEditService(String cartItemId, String productId) {
        APICartServiceModelmpl cartService = new APICartServiceModelmpl();
        Map<String, String> parameters = new LoginIdentification().getLoginThreeElements();
        parameters.put("cartItemId", String.valueOf(cartItemId));
        parameters.put("productId", String.valueOf(productId));
        cartService.memberCartEditItem(iActivity, parameters,
                new TypeToken<CartEditItemBean>() {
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
     * Turns the goods details into the dialog's Product. Each ";" part of a product key, such as
     * "5:11;6:21", is compared with every groupId:specId pair. For each pair it equals, the spec's group name
     * and spec name are added to a Sku as one attribute, and the product's id, price, image and
     * stock are copied onto that Sku. One Sku is created per product and added once if any part
     * matched.
     */
    private Product processingSKUData(GoodsInfoBean2 data) {
        List<Sku> mSkuList = new ArrayList<>();
        List<GoodsInfoBean2.ResponseBean.SkuDataBean.ProductListBean> mProductList = data.getResponse().getSkuData().getProductList();
        ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> mSpecGroupList = data.getResponse().getSpecGroupList();
        for (int i = 0; i < mProductList.size(); i++) {
            String key = mProductList.get(i).getKey();
            String[] split = key.split(";");
            int length = split.length;
            Sku sku = new Sku();
            boolean matched = false;
            for (int k = 0; k < length; k++) {
                for (int j = 0; j < mSpecGroupList.size(); j++) {
                    long groupId = mSpecGroupList.get(j).getGroupId();
                    List<GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean> mSpecList = mSpecGroupList.get(j).getSpecList();
                    for (int m = 0; m < mSpecList.size(); m++) {
                        if (split[k].equals(groupId + ":" + mSpecList.get(m).getSpecId())) {
                            sku.setId(String.valueOf(mProductList.get(i).getProductId()));
                            sku.setSellingPrice(mProductList.get(i).getPrice());
                            if (mProductList.get(i).getImageUrl() != null) {
                                sku.setMainImage(mProductList.get(i).getImageUrl());
                            }
                            int stock = mProductList.get(i).getStock();
                            sku.setStockQuantity(stock);
                            // inStock is only ever set to true here; a zero stock leaves whatever
                            // default Sku holds.
                            if (stock != 0) {
                                sku.setInStock(true);
                            }
                            String groupName = mSpecGroupList.get(j).getGroupName();
                            String specName = mSpecGroupList.get(j).getSpecList().get(m).getSpecName();
                            List<SkuAttribute> mAttributes = sku.getAttributes();
                            if (mAttributes != null) {
                                SkuAttribute attribute = new SkuAttribute();
                                attribute.setKey(groupName);
                                attribute.setValue(specName);
                                mAttributes.add(attribute);
                                sku.setAttributes(mAttributes);
                            } else {
                                mAttributes = new ArrayList<>();
                                SkuAttribute attribute = new SkuAttribute();
                                attribute.setKey(groupName);
                                attribute.setValue(specName);
                                mAttributes.add(attribute);
                            }
                            sku.setAttributes(mAttributes);
                            matched = true;
                        }
                    }
                }
            }
            if (matched) {
                mSkuList.add(sku);
            }
        }
        // The Product takes its main image and id from the goods record, not from a product entry.
        Product product = new Product();
        String image = data.getResponse().getGoods().getImage();
        long productId = data.getResponse().getGoods().getGoodsId();

        product.setMainImage(image);
        product.setId(String.valueOf(productId));
        product.setSkus(mSkuList);

        return product;
    }

    @Override
    public void doTransfer(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList, int groupPosition) {
        Map<String, String> parameters = new LoginIdentification().getLoginThreeElements();
        int m = 0;
        if (groupPosition == CheckBoxType) {
            for (int i = 0; i < mGoodsList.size(); i++) {
                if (mGoodsList.get(i).isSelected()) {
                    int cartItemId = mGoodsList.get(i).getCartItemId();
                    parameters.put("cartItemIds[" + m + "]", String.valueOf(cartItemId));
                    m++;
                }
            }
        } else {
            for (int i = 0; i < mGoodsList.size(); i++) {
                int cartItemId = mGoodsList.get(i).getCartItemId();
                parameters.put("cartItemIds[" + m + "]", String.valueOf(cartItemId));
                m++;
            }
        }
        // The request goes out only if at least one id was added; otherwise a toast asks the user
        // to choose goods. Server errors are ignored.
        if (parameters.containsKey("cartItemIds[" + 0 + "]")) {
            mCartService.transferItem(iActivity, parameters,
                    new TypeToken<TransferItemBean>() {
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
            ToastUtils.show(iActivity, "请选择喜欢的商品");
        }
    }

    @Override
    public void itemTransfer(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList, int groupPosition) {
        Map<String, String> pamarmap = new LoginIdentification().getLoginThreeElements();
        for (int k = 0; k < mGoodsList.size(); k++) {
            if (groupPosition == k) {
                pamarmap.put("cartItemIds[" + 0 + "]", String.valueOf(mGoodsList.get(k).getCartItemId()));
            }
        }
        mCartService.transferItem(iActivity, pamarmap,
                new TypeToken<TransferItemBean>() {
                },
                new HttpCallBack<TransferItemBean>() {
                    @Override
                    public void businessSuccess(TransferItemBean data) {
                        showData();
                        ToastUtils.show(iActivity, "成功加入选中商品到收藏");
                    }

                    @Override
                    public void businessError(ErrorBean error) {

                    }
                });
    }

    /**
     * Collects the selected rows' ids like doTransfer does, but sends the remove request even when
     * none are selected. Success resets the calculate label and reloads the cart.
     */
    private void deleteSeclected() {
        Map<String, String> parameters = new LoginIdentification().getLoginThreeElements();
        int m = 0;
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).isSelected()) {
                int cartItemId = mGoodsList.get(i).getCartItemId();
                parameters.put("cartItemIds[" + m + "]", String.valueOf(cartItemId));
                m++;
            }
        }
        mCartService.removeItem(iActivity, parameters, new TypeToken<RemoveItemBean>() {
                },
                new HttpCallBack<RemoveItemBean>() {
                    @Override
                    public void businessSuccess(RemoveItemBean data) {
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

    @Override
    public void itemDelete(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList, int groupPosition) {
        Map<String, String> pamarmap = new LoginIdentification().getLoginThreeElements();
        pamarmap.put("cartItemIds[" + 0 + "]", String.valueOf(mGoodsList.get(groupPosition).getCartItemId()));
        mCartService.removeItem(iActivity, pamarmap, new TypeToken<RemoveItemBean>() {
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

    @Override
    protected int setStatusBarColor() {
        return R.color.color_Bar;
    }
}
