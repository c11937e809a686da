/*
 * Points redemption. Started with a points goods' id (string extra "id", from
 * IntegralGoodsDetailActivity) it is the checkout of that goods: the order preparation gives the
 * goods, the points it costs, the member's points and the default receiver; the receiver can be
 * changed through SubmitOrderAddressActivity, whose pick comes back as an AddressReturnEvent.
 * "确认兑换" creates the points order; the server refuses it when the points do not suffice, and
 * its message is shown. After a successful order, and when started without an id (the points
 * screen's "查看明细"), it shows the member's exchange records ten at a time (pull-up for more),
 * where a shipped or finished order opens its logistics in CheckPointLogisticsActvitiy.
 */
package com.bj.fashion.ui.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.OrderStateUtils;
import cn.bj.utillibrary.util.TimestampUtils;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.PointOrderCreateBean;
import com.bj.fashion.bean.Responses.PointOrderExchangeRecordBean;
import com.bj.fashion.bean.Responses.PointOrderSubmitBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIGiftAreaListmodelmpl;
import com.bj.fashion.data.remove.APIIntegralEntranceListModelmpl;
import com.bj.fashion.event.AddressReturnEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换
 */
public class RedeemPointsActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {

    /**
     * Title for the records mode, also used after a successful exchange.
     */
    private static final String RECORDS_TITLE = "兑换记录";
    /**
     * Title while the screen is the checkout of one goods.
     */
    private static final String CHECKOUT_TITLE = "确认兑换";
    //每页多少条
    private static final int mSize = 10;
    //每次兑换的数量
    private static final int QUANTITY = 1;

    /**
     * Set to this in initView; used as the Context in the callbacks and in the inner adapter.
     */
    private RedeemPointsActivity iActivity;
    private RelativeLayout mExit;
    private TextView mTitle;
    private RelativeLayout mPopMenu;

    // 兑换记录
    private FrameLayout mRecordsLayout;
    private PullToRefreshLayout mRefreshLayout;
    private ListView mRecordListView;
    private TextView mNoData;
    private RecordAdapter mRecordAdapter;
    /**
     * Exchange records of all loaded pages, read directly by RecordAdapter through the outer
     * class.
     */
    private final List<PointOrderExchangeRecordBean.ResponseBean.ListBean> mRecordList = new ArrayList<>();
    /**
     * 1-based records page number: refresh sets 1, loadMore raises it, and initRecordData lowers
     * it again when a later page is empty or fails.
     */
    private int mPage = 1;

    // 兑换确认
    private LinearLayout mCheckoutLayout;
    private LinearLayout mAddressLayout;
    private LinearLayout mHaveAddress;
    private TextView mNoHaveAddress;
    private TextView mMemberName;
    private TextView mMemberPhone;
    private TextView mShippingAddressText;
    private ImageView mGoodsImage;
    private TextView mGoodsName;
    private TextView mIntegralNumber;
    private TextView mQuantity;
    private TextView mMyScores;
    private TextView mTotalAmount;
    private Button mSubmitBtn;

    /**
     * 积分商品id; null when the screen shows the exchange records
     */
    private String mGoodsId;
    /**
     * 收货地址id, from the order preparation or the address picker
     */
    private String mReceiverId;

    @Override
    protected int getLayoutResId() {
        return R.layout.redeem_points_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);
        // No menu on this screen.
        mPopMenu.setVisibility(View.GONE);

        mRecordsLayout = (FrameLayout) findViewById(R.id.redeem_records_layout);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRecordListView = (ListView) findViewById(R.id.exchange_record_lv);
        mNoData = (TextView) findViewById(R.id.no_data_layout);

        mCheckoutLayout = (LinearLayout) findViewById(R.id.redeem_checkout_layout);
        mAddressLayout = (LinearLayout) findViewById(R.id.receiving_address_layout);
        mHaveAddress = (LinearLayout) findViewById(R.id.have_address);
        mNoHaveAddress = (TextView) findViewById(R.id.no_have_address);
        mMemberName = (TextView) findViewById(R.id.member_name);
        mMemberPhone = (TextView) findViewById(R.id.member_phone);
        mShippingAddressText = (TextView) findViewById(R.id.shipping_address_text);
        mGoodsImage = (ImageView) findViewById(R.id.goods_image);
        mGoodsName = (TextView) findViewById(R.id.goods_name);
        mIntegralNumber = (TextView) findViewById(R.id.integral_number);
        mQuantity = (TextView) findViewById(R.id.quantity);
        mMyScores = (TextView) findViewById(R.id.my_scores_data);
        mTotalAmount = (TextView) findViewById(R.id.total_amount);
        mSubmitBtn = (Button) findViewById(R.id.submit_btn);
    }

    @Override
    protected void getData() {
        // The "id" extra alone picks the mode: null or "" opens the records, and any other string
        // opens the checkout of that goods.
        mGoodsId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(mGoodsId)) {
            showRecords();
        } else {
            mTitle.setText(CHECKOUT_TITLE);
            // Both modes live in one layout and only one container is visible at a time;
            // getAddressReturnEvent tells the modes apart by this visibility.
            mRecordsLayout.setVisibility(View.GONE);
            mCheckoutLayout.setVisibility(View.VISIBLE);
            orderSubmit();
        }
    }

    // ---------------------------------- 兑换确认 ----------------------------------

    //订单准备: 商品、所需积分、我的积分与默认地址
    private void orderSubmit() {
        // The preparation request sends the goods id and the fixed quantity 1; the server answers
        // with the figures that showCheckout fills in.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("id", mGoodsId);
        map.put("quantity", String.valueOf(QUANTITY));
        // The progress dialog is closed in both callbacks.
        showProgressDialog();
        new APIGiftAreaListmodelmpl().memberPointOrderSubmit(iActivity, map, new TypeToken<PointOrderSubmitBean>() {
        }, new HttpCallBack<PointOrderSubmitBean>() {
            @Override
            public void businessSuccess(PointOrderSubmitBean data) {
                dismissProgressDialog();
                showCheckout(data.getResponse());
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                // On failure the checkout stays without goods data and without a receiver id, so
                // 确认兑换 stops at the address hint unless an address is picked first.
                ToastUtils.show(iActivity, errorBean.getMsg());
            }
        });
    }

    private void showCheckout(PointOrderSubmitBean.ResponseBean response) {
        PointOrderSubmitBean.ResponseBean.GoodsBean goods = response.getGoods();
        if (goods != null) {
            // A failed image load falls back to error_image; without a goods block the goods
            // fields keep whatever the layout shows.
            GlideImageManager.loadImageViewDiskCacheLoding(iActivity, goods.getImage(), mGoodsImage, 0, R.mipmap.error_image);
            mGoodsName.setText(goods.getName());
            // Points cost per goods as given by the server, e.g. 200 becomes "200积分".
            mIntegralNumber.setText(goods.getPoints() + "积分");
        }
        // A quantity of 0 or less from the server is shown as the requested 1, giving "x1".
        int quantity = response.getQuantity() > 0 ? response.getQuantity() : QUANTITY;
        mQuantity.setText("x" + quantity);
        mMyScores.setText(String.valueOf(response.getMemberPoint()));
        // The total is taken from the server as is and not computed here from points and quantity;
        // whether the member's points suffice is checked only by the server when the order is
        // created.
        mTotalAmount.setText("所需积分：" + response.getTotalPoints());

        PointOrderSubmitBean.ResponseBean.ReceiverBean receiver = response.getReceiver();
        // A receiver counts only with a positive id; otherwise mReceiverId is cleared and the
        // no-address hint shows, which makes orderCreate stop at its address check.
        if (receiver != null && receiver.getReceiverId() > 0) {
            // Area name and street are joined with a null part treated as empty, so area "X" with
            // no street gives "X".
            showAddress(String.valueOf(receiver.getReceiverId()), receiver.getConsignee(), receiver.getPhone(),
                    (receiver.getAreaName() == null ? "" : receiver.getAreaName()) + (receiver.getAddress() == null ? "" : receiver.getAddress()));
        } else {
            mReceiverId = null;
            mHaveAddress.setVisibility(View.GONE);
            mNoHaveAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Common sink for the default receiver and the picked one: it stores the id that orderCreate
     * sends and swaps the hint for the address block.
     */
    private void showAddress(String receiverId, String consignee, String phone, String address) {
        mReceiverId = receiverId;
        mHaveAddress.setVisibility(View.VISIBLE);
        mNoHaveAddress.setVisibility(View.GONE);
        mMemberName.setText(consignee);
        mMemberPhone.setText(phone);
        mShippingAddressText.setText(address);
    }

    /**
     * 地址选择页选中的收货地址
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getAddressReturnEvent(AddressReturnEvent event) {
        // Address picks arriving while the records are shown, for instance after a finished
        // exchange, are ignored.
        if (mCheckoutLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        showAddress(event.getReceiverId(), event.getConsignee(), event.getPhone(),
                (event.getAreaName() == null ? "" : event.getAreaName()) + (event.getAddress() == null ? "" : event.getAddress()));
    }

    //创建积分订单, 积分不足时服务器拒绝并返回提示
    private void orderCreate() {
        // Without a receiver id no order request is made; only the hint is shown.
        if (TextUtils.isEmpty(mReceiverId)) {
            ToastUtils.show(iActivity, "请选择收货地址");
            return;
        }
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        // Same id and quantity as the preparation, plus the chosen receiver.
        map.put("id", mGoodsId);
        map.put("quantity", String.valueOf(QUANTITY));
        map.put("receiverId", mReceiverId);
        showProgressDialog();
        // The button stays disabled while the request runs, so a second tap cannot send a second
        // order; both callbacks enable it again.
        mSubmitBtn.setEnabled(false);
        new APIGiftAreaListmodelmpl().memberPointOrderCreate(iActivity, map, new TypeToken<PointOrderCreateBean>() {
        }, new HttpCallBack<PointOrderCreateBean>() {
            @Override
            public void businessSuccess(PointOrderCreateBean data) {
                dismissProgressDialog();
                mSubmitBtn.setEnabled(true);
                ToastUtils.show(iActivity, "兑换成功");
                // 兑换成功后查看兑换记录
                mGoodsId = null;
                showRecords();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                mSubmitBtn.setEnabled(true);
                // The server's refusal message, such as for too few points, is shown as is, and
                // the checkout stays for another try.
                ToastUtils.show(iActivity, errorBean.getMsg());
            }
        });
    }

    // ---------------------------------- 兑换记录 ----------------------------------

    private void showRecords() {
        // Switches to the records mode; called from getData without a goods id and after a
        // successful exchange.
        mTitle.setText(RECORDS_TITLE);
        mCheckoutLayout.setVisibility(View.GONE);
        mRecordsLayout.setVisibility(View.VISIBLE);
        // Both gestures are enabled explicitly each time the records are shown.
        mRefreshLayout.setCanRefresh(true);
        mRefreshLayout.setCanLoadMore(true);
        // The adapter is created and attached only once, even if showRecords runs again.
        if (mRecordAdapter == null) {
            mRecordAdapter = new RecordAdapter();
            mRecordListView.setAdapter(mRecordAdapter);
        }
        // Always starts from page 1 and replaces any rows already loaded.
        refresh();
    }

    private void initRecordData(final boolean isRefresh) {
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("page", String.valueOf(mPage));
        // Both paging values go as strings, e.g. page 3 with size 10.
        map.put("size", String.valueOf(mSize));
        new APIIntegralEntranceListModelmpl().getMemberPointOrderExchangeRecord(iActivity, map,
                new TypeToken<PointOrderExchangeRecordBean>() {
                }, new HttpCallBack<PointOrderExchangeRecordBean>() {
                    @Override
                    public void businessSuccess(PointOrderExchangeRecordBean data) {
                        // A missing response body counts as an empty page.
                        List<PointOrderExchangeRecordBean.ResponseBean.ListBean> list =
                                data.getResponse() == null ? null : data.getResponse().getList();
                        // The old rows are cleared only when a refresh answer arrives, so they
                        // stay visible while it loads.
                        if (isRefresh) {
                            mRecordList.clear();
                        }
                        // Worked case: with three full pages shown, pull-up sets mPage to 4; an
                        // empty answer puts it back to 3, so the next pull-up requests page 4
                        // again.
                        if (list != null && list.size() > 0) {
                            mRecordList.addAll(list);
                        } else if (!isRefresh && mPage > 1) {
                            // 没有更多数据, 下次仍请求这一页
                            mPage--;
                        }
                        mRecordAdapter.notifyDataSetChanged();
                        mNoData.setVisibility(mRecordList.size() == 0 ? View.VISIBLE : View.GONE);
                        // Both finish calls run since either gesture may have started this
                        // request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        // A failed later page gives its number back; rows already loaded stay.
                        if (!isRefresh && mPage > 1) {
                            mPage--;
                        }
                        // The empty hint shows only if nothing is loaded at all, so a failure on a
                        // later page keeps the rows visible.
                        mNoData.setVisibility(mRecordList.size() == 0 ? View.VISIBLE : View.GONE);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        ToastUtils.show(iActivity, errorBean.getMsg());
                    }
                });
    }

    @Override
    public void refresh() {
        mPage = 1;
        initRecordData(true);
    }

    @Override
    public void loadMore() {
        mPage++;
        initRecordData(false);
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        // The address row opens the picker; the records list has no row click of its own, only the
        // logistics link inside each row.
        mAddressLayout.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.receiving_address_layout:
                // 选择收货地址, 结果以 AddressReturnEvent 返回
                Intent intent = new Intent(iActivity, SubmitOrderAddressActivity.class);
                // The picker gets 0 under "submitOrdersActivity" and the current receiver id,
                // which is null when none is chosen yet.
                intent.putExtra("submitOrdersActivity", 0);
                intent.putExtra("receiverId", mReceiverId);
                startActivity(intent);
                break;
            case R.id.submit_btn:
                orderCreate();
                break;
            default:
                break;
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
        // Returns true; getAddressReturnEvent is this class's @Subscribe handler.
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

    /**
     * 兑换记录列表
     */
    private class RecordAdapter extends BaseAdapter {

        /**
         * Built once so that its constructor fills the state names getStateTitle reads.
         */
        private final OrderStateUtils mOrderStateUtils = new OrderStateUtils();

        @Override
        public int getCount() {
            // Rows come straight from the outer mRecordList, so notifyDataSetChanged after
            // changing it is enough to redraw.
            return mRecordList.size();
        }

        @Override
        public Object getItem(int position) {
            return mRecordList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as id; records get no stable ids here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, but their child views are looked up again on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(iActivity).inflate(R.layout.redeem_record_item, parent, false);
            }
            // Final so that the logistics listener below captures this row's own record.
            final PointOrderExchangeRecordBean.ResponseBean.ListBean item = mRecordList.get(position);
            TextView orderNo = (TextView) convertView.findViewById(R.id.order_no);
            TextView orderState = (TextView) convertView.findViewById(R.id.order_state);
            ImageView image = (ImageView) convertView.findViewById(R.id.goods_image);
            TextView name = (TextView) convertView.findViewById(R.id.goods_name);
            TextView points = (TextView) convertView.findViewById(R.id.integral_number);
            TextView time = (TextView) convertView.findViewById(R.id.order_time);
            TextView logistics = (TextView) convertView.findViewById(R.id.check_logistics_info);

            orderNo.setText("订单号：" + (item.getOrderSn() == null ? "" : item.getOrderSn()));
            String status = item.getStatus();
            // A null status gives an empty state text without calling getStateTitle, and a null
            // title is also shown as empty.
            String stateTitle = status == null ? null : OrderStateUtils.getStateTitle(status);
            orderState.setText(stateTitle == null ? "" : stateTitle);
            GlideImageManager.loadImageViewDiskCacheLoding(iActivity, item.getImage(), image, 0, R.mipmap.error_image);
            name.setText(item.getName());
            // E.g. 200 points and quantity 1 read "200积分 x1".
            points.setText(item.getPoints() + "积分 x" + item.getQuantity());
            // Creation time formatted with the pattern yyyy-MM-dd HH:mm:ss.
            time.setText("兑换时间：" + TimestampUtils.getTimesIntToStr(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));

            // 已发货的订单可查看物流
            boolean hasLogistics = "shipped".equals(status) || "partShipment".equals(status) || "completed".equals(status);
            // Only shipped, partShipment and completed orders show the logistics link; for any
            // other status it is gone and cannot be tapped.
            logistics.setVisibility(hasLogistics ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind, so a recycled row opens the logistics of
            // the record it now shows, passing its order number as orderSn.
            logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(iActivity, CheckPointLogisticsActvitiy.class);
                    intent.putExtra("orderSn", item.getOrderSn());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
