/*
 * Chooses the shipping address for a checkout (CartSubmitOrdersActivity), a purchase request
 * (AKeyProcurementActivity) or a points redemption. The member's addresses are loaded ten at a
 * time (pull-down reloads, pull-up appends); the one whose id came as the "receiverId" extra is
 * marked, or else the entry at "selected_postion". Tapping an address posts an AddressReturnEvent
 * with its id, receiver, phone, area and street, and closes the screen. The event's position is
 * -1: the receiver id names the pick, so the caller does not index its own (possibly older) list.
 * "管理收货地址" opens ShippingAddressActivity, and the list is reloaded on coming back.
 */
package com.bj.fashion.ui.me.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.ShippingAddressBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIShippingAddressModelmpl;
import com.bj.fashion.event.AddressReturnEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.ShippingAddressActivity;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择收货地址
 */
public class SubmitOrderAddressActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {

    private static final String mActivityName = "选择收货地址";
    //每页多少条
    private static final String SIZE = "10";
    /**
     * 选中地址不按调用方列表的位置返回
     */
    private static final int NOT_A_LIST_POSITION = -1;

    /**
     * Kept as the Context for inflation, the list request and toasts, including inside the
     * anonymous callbacks and the adapter.
     */
    private SubmitOrderAddressActivity iActivity;
    private RelativeLayout mExit;
    private TextView mTitle;
    private RelativeLayout mPopMenu;
    private PullToRefreshLayout mRefreshLayout;
    private ListView mAddressListView;
    private TextView mNoData;
    private Button mManageBtn;
    private AddressAdapter mAdapter;
    /**
     * Backing list for AddressAdapter. It is final and only cleared and refilled, so the adapter
     * keeps reading the same instance across pages.
     */
    private final List<ShippingAddressBean.ResponseBean.ListBean> mAddressList = new ArrayList<>();
    /**
     * 1-based page number sent with each request. refresh resets it to 1, loadMore raises it
     * before the call, and initData lowers it back when that call fails or brings nothing.
     */
    private int mPage = 1;

    /**
     * 当前选中的收货地址id, from the "receiverId" extra
     */
    private String mReceiverId;
    /**
     * Position to mark when no address has mReceiverId; -1 marks none.
     */
    private int mSelectedPostion = -1;
    /**
     * Set when the address management screen was opened, so the list reloads on coming back.
     */
    private boolean mNeedReload;

    @Override
    protected int getLayoutResId() {
        return R.layout.submit_order_address_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mAddressListView = (ListView) findViewById(R.id.submit_order_address_lv);
        mNoData = (TextView) findViewById(R.id.no_data_layout);
        mManageBtn = (Button) findViewById(R.id.address_administration);
        // Hidden because this screen sets no listener on it.
        mPopMenu.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        // May be null when the caller passes no id. receiverIdInList then returns false and the
        // position extra decides which row is marked.
        mReceiverId = getIntent().getStringExtra("receiverId");
        mSelectedPostion = getIntent().getIntExtra("selected_postion", -1);
        // The adapter must exist before refresh(), since the request's callbacks call
        // notifyDataSetChanged on it.
        mAdapter = new AddressAdapter();
        mAddressListView.setAdapter(mAdapter);
        refresh();
    }

    //请求收货地址列表
    private void initData(final boolean isRefresh) {
        // Starts from the map returned by getLoginThreeElements and adds the paging keys to it.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("page", String.valueOf(mPage));
        map.put("size", SIZE);
        new APIShippingAddressModelmpl().getShippingAddressList(iActivity, map, new TypeToken<ShippingAddressBean>() {
        }, new HttpCallBack<ShippingAddressBean>() {
            @Override
            public void businessSuccess(ShippingAddressBean data) {
                // A missing response body is treated like an empty page.
                List<ShippingAddressBean.ResponseBean.ListBean> list = data.getResponse() == null ? null : data.getResponse().getList();
                // Clearing here, inside the success callback, keeps the old rows visible until new
                // data arrives, and a failed refresh leaves them in place.
                if (isRefresh) {
                    mAddressList.clear();
                }
                // Example: a pull-up asks for page 3 and gets no rows, so mPage drops back to 2
                // and the next pull-up asks for 3 again.
                if (list != null && list.size() > 0) {
                    mAddressList.addAll(list);
                } else if (!isRefresh && mPage > 1) {
                    // 没有更多数据, 下次仍请求这一页
                    mPage--;
                }
                mAdapter.notifyDataSetChanged();
                // The empty text shows only when the whole list is empty, not when only an
                // appended page came back empty.
                mNoData.setVisibility(mAddressList.size() == 0 ? View.VISIBLE : View.GONE);
                // Both finish calls are made whichever gesture started the request, since the same
                // callback serves refresh and loadMore.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // Undoes the loadMore increment so the failed page is requested again. A failed
                // refresh keeps mPage at 1 and the old rows.
                if (!isRefresh && mPage > 1) {
                    mPage--;
                }
                mNoData.setVisibility(mAddressList.size() == 0 ? View.VISIBLE : View.GONE);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.show(iActivity, errorBean.getMsg());
            }
        });
    }

    /**
     * Whether the address at position is the one currently chosen: the one with mReceiverId when
     * the list holds it, else the one at mSelectedPostion.
     */
    private boolean isSelected(int position) {
        // Once the receiver id matches any loaded row, mSelectedPostion is ignored for every row,
        // so only the matching address is marked.
        if (receiverIdInList()) {
            // The row's id goes through String.valueOf so it can be compared with the String
            // extra.
            return mReceiverId.equals(String.valueOf(mAddressList.get(position).getReceiverId()));
        }
        // Example: with no receiverId and selected_postion 2, the third row is marked; with -1, no
        // row is.
        return position == mSelectedPostion;
    }

    private boolean receiverIdInList() {
        // A null or empty id can never match, so the position fallback applies.
        if (mReceiverId == null || mReceiverId.length() == 0) {
            return false;
        }
        // Scans only the loaded pages, so an id whose address sits on a page not yet loaded counts
        // as absent and the position fallback is used.
        for (ShippingAddressBean.ResponseBean.ListBean item : mAddressList) {
            if (mReceiverId.equals(String.valueOf(item.getReceiverId()))) {
                return true;
            }
        }
        return false;
    }

    //选中地址, 通知下单页并关闭
    private void selectAddress(ShippingAddressBean.ResponseBean.ListBean item) {
        // Storing the id first lets the redraw mark the tapped row before the screen closes.
        mReceiverId = String.valueOf(item.getReceiverId());
        mAdapter.notifyDataSetChanged();
        // Area and street are passed straight from the item, so null values reach the receiver
        // unchanged, unlike the row text, which blanks them.
        EventBus.getDefault().post(new AddressReturnEvent(NOT_A_LIST_POSITION, mReceiverId,
                item.getConsignee(), item.getPhone(), item.getAreaName(), item.getAddress()));
        finishActivity();
    }

    @Override
    public void refresh() {
        // Page 1 with initData(true) also drops every page loaded by earlier pull-ups once the
        // request succeeds.
        mPage = 1;
        initData(true);
    }

    @Override
    public void loadMore() {
        // Incremented before the request. initData rolls it back if the page is empty or the call
        // fails.
        mPage++;
        initData(false);
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mManageBtn.setOnClickListener(this);
        // This activity receives both refresh and loadMore from the pull layout.
        mRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.address_administration:
                // 去地址管理页新增或编辑地址, 返回后刷新
                mNeedReload = true;
                launchActivity(ShippingAddressActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void OnActivityResume() {
        if (mNeedReload) {
            // The flag is cleared before reloading, so only the first resume after the management
            // screen triggers a reload.
            mNeedReload = false;
            refresh();
        }
    }

    @Override
    protected void keyDown() {
        finishActivity();
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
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
    protected void setNetworkChanged(int jwf_NetworkChange) {

    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    /**
     * 收货地址列表
     */
    private class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the activity's list directly, so the row count follows every clear and addAll
            // once the adapter is notified.
            return mAddressList.size();
        }

        @Override
        public Object getItem(int position) {
            return mAddressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused without a holder, so every view is looked up again on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(iActivity).inflate(R.layout.submit_order_address_item, parent, false);
            }
            final ShippingAddressBean.ResponseBean.ListBean item = mAddressList.get(position);
            ImageView checked = (ImageView) convertView.findViewById(R.id.whether_checked);
            TextView name = (TextView) convertView.findViewById(R.id.member_name);
            TextView phone = (TextView) convertView.findViewById(R.id.member_phone);
            TextView defaultTitle = (TextView) convertView.findViewById(R.id.default_title);
            TextView address = (TextView) convertView.findViewById(R.id.shipping_address_text);
            // Each bind sets the radio image again, so a recycled row never keeps a stale check.
            checked.setImageResource(isSelected(position) ? R.mipmap.radio_check : R.mipmap.radio_nor);
            name.setText(item.getConsignee());
            phone.setText(item.getPhone());
            defaultTitle.setVisibility(item.isDefaultX() ? View.VISIBLE : View.GONE);
            // A null area or street becomes empty text rather than "null" in the concatenation.
            address.setText((item.getAreaName() == null ? "" : item.getAreaName())
                    + (item.getAddress() == null ? "" : item.getAddress()));
            // The listener is replaced on each bind, so a recycled row selects the item it now
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAddress(item);
                }
            });
            return convertView;
        }
    }
}
