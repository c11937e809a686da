/*
 * Lists the member's shipping addresses through ShippingAddressAdapter, which sets the default,
 * deletes, or opens AlterShippingAddressActivity to edit a row. The list is fetched in getData and
 * fetched again whenever an AddSuccessAddressEvent (an address added, changed or deleted) or a
 * RefreshDataEvent (the default changed) arrives. The bottom button opens the editor empty to add
 * a new address; with no address at all the empty view is shown instead of the list.
 */
package com.bj.fashion.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.ShippingAddressBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIShippingAddressModelmpl;
import com.bj.fashion.event.AddSuccessAddressEvent;
import com.bj.fashion.event.RefreshDataEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.adapter.ShippingAddressAdapter;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收货地址
 */
public class ShippingAddressActivity extends BaseActivity implements View.OnClickListener {

    // 标题
    private static final String mActivityName = "收货地址";

    // 一次取回的地址条数
    private static final int mPage = 1;
    /**
     * Sent with mPage as the paging pair; page 1 with size 50 is the only page this screen ever
     * requests, so entries past that page are never fetched.
     */
    private static final int mSize = 50;

    /**
     * 立即购买、购物车状态；ShippingAddressAdapter 在构造时读取。从“我的”和设置进入时为 -1
     */
    public int mActivityState = -1;

    /**
     * 选中的地址位置；ShippingAddressAdapter 在构造时读取。从“我的”和设置进入时为 -1
     */
    public int mPostion = -1;

    // 上下文对象
    private ShippingAddressActivity iActivity;

    // 退出按钮
    private RelativeLayout mExit;

    // 标题
    private TextView mTitle;

    // 地址列表
    private ListView mAddressLv;

    // 暂无地址
    private LinearLayout mNoAddress;

    // 添加新地址
    private Button mAddAddressBtn;

    // 地址集合，适配器持有同一个集合
    private final List<ShippingAddressBean.ResponseBean.ListBean> mAddressList = new ArrayList<>();

    /**
     * Created once in getData around mAddressList; later refreshes change that list in place and
     * call notifyDataSetChanged instead of building a new adapter.
     */
    private ShippingAddressAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.shipping_address_layout;
    }

    @Override
    protected void initView() {
        // The activity reference is kept so the anonymous callbacks and the adapter receive it as
        // their context.
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        // The shared title bar's menu button is hidden on this screen.
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mAddressLv = (ListView) findViewById(R.id.shipping_address_lv);
        mNoAddress = (LinearLayout) findViewById(R.id.no_have_address);
        mAddAddressBtn = (Button) findViewById(R.id.add_address_btn);
    }

    /**
     * Uses the views found in initView, so it must run after it. The adapter is bound before the
     * request starts because the success callback calls mAdapter.notifyDataSetChanged.
     */
    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        // The adapter gets the same list instance, so clearing and refilling mAddressList in the
        // callback is what the ListView shows.
        mAdapter = new ShippingAddressAdapter(iActivity, mAddressList);
        mAddressLv.setAdapter(mAdapter);
        requestShippingAddress();
    }

    /**
     * 获取收货地址列表
     */
    private void requestShippingAddress() {
        // Both callbacks dismiss this dialog, whether the request succeeds or fails.
        showProgressDialog();
        // The login fields from LoginIdentification are the base of the request; the paging pair
        // is added on top of them.
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("page", String.valueOf(mPage));
        params.put("size", String.valueOf(mSize));
        // The anonymous TypeToken subclass keeps the generic type ShippingAddressBean so the
        // response can be parsed into it.
        new APIShippingAddressModelmpl().getShippingAddressList(iActivity, params, new TypeToken<ShippingAddressBean>() {
        }, new HttpCallBack<ShippingAddressBean>() {
            @Override
            public void businessSuccess(ShippingAddressBean response) {
                dismissProgressDialog();
                // Clearing before refilling means a response with a null body or a null list
                // leaves the list empty, which shows the empty view. A repeated refresh replaces
                // the entries rather than appending to them.
                mAddressList.clear();
                if (response.getResponse() != null && response.getResponse().getList() != null) {
                    mAddressList.addAll(response.getResponse().getList());
                }
                mAdapter.notifyDataSetChanged();
                // Runs after the notify so the list or the empty view matches the new contents.
                showAddressState();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
                // On error the list is left as it was: an earlier load stays visible, while a
                // failed first load shows the empty view.
                showAddressState();
            }
        });
    }

    /**
     * 有地址显示列表，没有地址显示提示
     */
    private void showAddressState() {
        if (mAddressList.size() > 0) {
            mAddressLv.setVisibility(View.VISIBLE);
            mNoAddress.setVisibility(View.GONE);
        } else {
            mAddressLv.setVisibility(View.GONE);
            mNoAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 地址新增、修改、删除成功后刷新
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAddSuccessAddressEvent(AddSuccessAddressEvent event) {
        // Each event starts a full refetch. Two events in a row start two requests, and whichever
        // response arrives last fills the list.
        requestShippingAddress();
    }

    /**
     * 默认地址修改成功后刷新
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshDataEvent(RefreshDataEvent event) {
        // Same refetch as for an added, changed or deleted address.
        requestShippingAddress();
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mAddAddressBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the add button are registered in setListener; any other id
        // falls to default and does nothing.
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.add_address_btn:
                // 不带 receiverId 打开即为新增地址
                launchActivity(AlterShippingAddressActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean subscribeEvent() {
        // Returns true, and the two @Subscribe handlers above are how this screen refreshes after
        // edits made elsewhere.
        return true;
    }

    @Override
    public boolean isActivitySlideBack() {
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
    }

    @Override
    protected void setNetworkChanged(int networkState) {
    }
}
