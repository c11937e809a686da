/*
 * Shows a list of orders in one ListView and links each row's buttons to actions on that order.
 * getItemViewType turns the order's status string into an index through OrderStateUtils, and
 * getView uses that index to pick one of ten binders. Each binder inflates the same
 * order_state_layout, fills an OrderViewHolder and sets a new BjOrdersItemListAdapter for the
 * goods. Each action first opens a confirmation AlertView. Confirming sends the login elements
 * plus orderSn through APIOrderListModelmpl, and on success RefreshOrderUIEvent is posted over
 * EventBus so the screen can reload. The 代支付 path asks APIPayModelmpl for a payment link and
 * shares it to WeChat through the IWXAPI made in the constructor. Every request shows the host
 * activity's progress dialog first and dismisses it in both callbacks.
 */
package com.bj.fashion.ui.order.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.BitmapUtil;
import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.OrderStateUtils;
import cn.bj.utillibrary.util.TimestampUtils;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.alertview.AlertView;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.bean.Responses.AllOrderBean;
import com.bj.fashion.bean.Responses.ConfirmationReceiptBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.GenerationOfPaymentBean;
import com.bj.fashion.bean.Responses.OrderCancelBean;
import com.bj.fashion.bean.Responses.OrderDeleteBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIOrderListModelmpl;
import com.bj.fashion.data.remove.APIPayModelmpl;
import com.bj.fashion.event.RefreshOrderUIEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.activity.IntegralShopActivity;
import com.bj.fashion.ui.order.activity.BjOrderPayActivity;
import com.bj.fashion.ui.order.activity.CheckLogisticsActvitiy;
import com.bj.fashion.ui.order.activity.OrderStateDetailsActivity;
import com.bj.fashion.ui.order.activity.OrderdetailsActivity;
import com.bj.fashion.view.NoScrollListView;
import com.bj.fashion.view.PointsCreditedDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * One instance serves one list. It keeps the host OrderdetailsActivity for inflating, dialogs and
 * navigation, and every binder and listener reads the order at its position from mAllOrderData.
 */
public class OrderStateAdapter extends BaseAdapter {

    private static final int ONE = 0;  //待付款
    /**
     * The host gives the layout context, the progress dialog, startActivity, launchActivity and
     * finish. All network callbacks and dialogs work through it.
     */
    private final OrderdetailsActivity iActivity;
    /**
     * Row data indexed by ListView position. This class never edits it; setAdapterData only
     * replaces the reference.
     */
    private List<AllOrderBean.ResponseBean.ResultListBean> mAllOrderData;  //数据源
    /**
     * Maps a status string to a view-type index. It also provides the state count that is cached
     * in mStateSize.
     */
    private final OrderStateUtils mOrderStateUtils;
    private final LayoutInflater mInflater;
    /**
     * One shared service instance handles the cancel, delete and confirm-receipt requests for
     * every row.
     */
    private final APIOrderListModelmpl mOrderListService;
    /**
     * The view-type count reported to ListView. Every index returned by getItemViewType must be
     * below it, and getView only builds rows for indices 0 through 9.
     */
    private final int mStateSize;
    /**
     * Reassigned on every bind. Each row keeps its own goods adapter through goodsList.setAdapter,
     * so this field only points to the adapter of the row bound last.
     */
    private BjOrdersItemListAdapter adapter;
    /**
     * Holds the confirmation dialog shown last. Opening a new cancel, delete or receipt dialog
     * replaces it.
     */
    private AlertView mAlertView;
    /**
     * Created once per adapter. It is used both to check that WeChat is installed and to send the
     * share request.
     */
    private final IWXAPI mWxApi;
    /**
     * Filled by the Glide callback in wechatShare with a 150 by 150 scaled copy of the first goods
     * thumbnail. It is read when the share message's thumbData is built.
     */
    private Bitmap mImageBitmap;
    /**
     * A new instance is assigned on each pay-link request in btnZeroTypeProcessing.
     */
    private APIPayModelmpl mPayService;

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it appear
     * on the next bind.
     */
    public OrderStateAdapter(OrderdetailsActivity iActivity, List<AllOrderBean.ResponseBean.ResultListBean> mAllOrderData) {
        this.iActivity = iActivity;
        this.mAllOrderData = mAllOrderData;
        mOrderStateUtils = new OrderStateUtils();
        mInflater = LayoutInflater.from(iActivity);
        mOrderListService = new APIOrderListModelmpl();
        // Counted once here. ListView reads getViewTypeCount when the adapter is attached, and the
        // value must not change after that.
        mStateSize = mOrderStateUtils.getStateSize().size();
        // The third argument, true, tells the WeChat SDK to check the app signature when it talks
        // to WeChat.
        mWxApi = WXAPIFactory.createWXAPI(iActivity, Constants.WEIXIN_APP_ID, true);
    }


    /**
     * 获取适配器数据
     *
     * @return 返回数据
     */
    public List<AllOrderBean.ResponseBean.ResultListBean> getAdapterData() {
        // Returns the live list itself, so changing the returned list changes what the rows show
        // after the next refresh.
        return mAllOrderData;
    }

    /**
     * 设置适配器数据
     */
    public void setAdapterData(List<AllOrderBean.ResponseBean.ResultListBean> mAllOrderData) {
        // Only swaps the reference. Rows rebind after notifyDataSetChanged. Listeners already
        // attached look up their fixed position in whichever list is current when they fire.
        this.mAllOrderData = mAllOrderData;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows. The count always follows the list currently held.
        return mAllOrderData.size();
    }

    @Override
    public Object getItem(int position) {
        return mAllOrderData.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps a separate recycle pool for each type. A convertView passed to a binder
        // therefore always comes from a row of the same type, which is why most binders set only
        // the widgets their own state changes.
        return mStateSize;
    }

    @Override
    public int getItemViewType(int position) {
        // The status goes through OrderStateUtils.getStatePosition, and the index that comes back
        // picks the binder in getView. It must lie between 0 and mStateSize minus one for
        // ListView's recycler.
        String status = mAllOrderData.get(position).getStatus();
        return mOrderStateUtils.getStatePosition(status);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id names a slot rather than an order and changes
        // when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The case numbers must match the indices OrderStateUtils gives out. For example, a status
        // that maps to 4 is drawn by canceledView and one that maps to 9 by partshipmentView.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                return pendingPaymentView(position, convertView, parent);
            case 1:
                return pendingShipmentView(position, convertView, parent);
            case 2:
                return shippedView(position, convertView, parent);
            case 3:
                return failedView(position, convertView, parent);
            case 4:
                return canceledView(position, convertView, parent);
            case 5:
                return deniedView(position, convertView, parent);
            case 6:  //待提货
                return pendingExtractView(position, convertView, parent);
            case 7:  //已提货
                return extractedView(position, convertView, parent);
            case 8:  //已完成
                return completedView(position, convertView, parent);
            case 9:  //部分发货
                return partshipmentView(position, convertView, parent);
        }
        return null;
    }

    /**
     * 待付款
     */
    private View pendingPaymentView(int i, View view, ViewGroup parent) {
        // The order number is captured here at bind time, and the cancel listener uses it. The
        // pay, delete and details listeners re-read mAllOrderData.get(i) when clicked instead.
        final String sn = mAllOrderData.get(i).getSn();
        View contentView = view;
        OrderViewHolder orderViewHolder;
        // A holder is inflated and attached only for a new row. A recycled row already carries its
        // holder in its tag.
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.order_state_layout, parent, false);
            orderViewHolder = new OrderViewHolder(contentView);
            contentView.setTag(orderViewHolder);
        }
        // Binding runs only when the tag really is an OrderViewHolder. A view whose tag is
        // anything else is returned as it is.
        if (contentView != null && contentView.getTag() instanceof OrderViewHolder) {
            orderViewHolder = (OrderViewHolder) contentView.getTag();
            orderViewHolder.orderNumber.setText(sn);
            // The count is wrapped in the Chinese counter text. For example, a quantity of 3 gives
            // "共3件".
            orderViewHolder.goodsCount.setText("共" + mAllOrderData.get(i).getQuantity() + "件");
            orderViewHolder.amountGoods.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getTotalPrice()));
            orderViewHolder.amount.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getAmount()));
            // The current timestamp is parsed to a Long and compared with the order's expire
            // value, so both must use the same unit. Example: now 1000 and expire 1200 gives true,
            // so the order is still payable. When now reaches 1200 the strict less-than makes it
            // expired.
            Long nowTime = Long.valueOf(TimestampUtils.getTimestamp());
            Long ExpireTime = mAllOrderData.get(i).getExpire();
            boolean shouldGoOverdueFraamgent = nowTime < ExpireTime;  //是否未过期
            // This one view type has two looks, so both branches set the visibility of every
            // button. A recycled expired row would otherwise keep its delete button when reused
            // for a payable order, and the reverse.
            if (shouldGoOverdueFraamgent) {  //倒计时未过期
                orderViewHolder.orderState.setText("等待付款");
                orderViewHolder.deleteOrderBtnLayout.setVisibility(View.GONE);
                orderViewHolder.unitOneButton.setVisibility(View.VISIBLE);
                orderViewHolder.unitOneButton.setText("取消订单");
                orderViewHolder.unitZero.setVisibility(View.GONE);
                orderViewHolder.unitZero.setText("代支付");
                orderViewHolder.unitTwoButton.setVisibility(View.VISIBLE);
                orderViewHolder.unitTwoButton.setText("立即付款");
                // Both branches build the same goods adapter. Only the state text and the buttons
                // differ between payable and expired orders.
                adapter = new BjOrdersItemListAdapter(iActivity, mAllOrderData.get(i).getGoodsList());
            } else {  //倒计时已过期
                orderViewHolder.orderState.setText("订单已过期");
                orderViewHolder.deleteOrderBtnLayout.setVisibility(View.VISIBLE);
                orderViewHolder.unitOneButton.setVisibility(View.GONE);
                orderViewHolder.unitZero.setVisibility(View.GONE);
                orderViewHolder.unitTwoButton.setVisibility(View.GONE);
                adapter = new BjOrdersItemListAdapter(iActivity, mAllOrderData.get(i).getGoodsList());
            }
            // Each bind sets a new goods adapter on the nested list, so a recycled row never shows
            // the goods of the order it held before.
            orderViewHolder.goodsList.setAdapter(adapter);
            orderViewHolder.goodsList.setItemsCanFocus(true);
            // cancelOrder2 shows the plain cancel prompt rather than the refund one, then calls
            // the same cancelOrderService.
            orderViewHolder.unitOneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {  //取消订单
                    cancelOrder2(sn);
                }
            });
            orderViewHolder.unitTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {  //跳转至收银台
                    // Opens the checkout page with the order number and the amount. The amount
                    // goes through String.valueOf, so the receiving activity has to read it as a
                    // String extra.
                    Intent intent = new Intent(iActivity, BjOrderPayActivity.class);
                    intent.putExtra("orderSn", sn);
                    intent.putExtra("amountMoney", String.valueOf(mAllOrderData.get(i).getAmount()));
                    iActivity.startActivity(intent);
                }
            });
            // The index is passed instead of sn because btnZeroTypeProcessing also needs the
            // order's goods list for the share thumbnail.
            orderViewHolder.unitZero.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnZeroTypeProcessing(i);
                }
            });
            // Delete is only made visible here for expired orders. The order number is looked up
            // by position at click time.
            orderViewHolder.deleteOrderBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteOrder(mAllOrderData.get(i).getSn());
                }
            });
            // Tapping any goods line opens the order details page for the whole order with state
            // 3, no matter which line was tapped.
            orderViewHolder.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(iActivity, OrderStateDetailsActivity.class);
                    intent.putExtra("orderSn", mAllOrderData.get(i).getSn());
                    intent.putExtra("state", 3);
                    iActivity.startActivity(intent);
                }
            });
            setExpandListview(orderViewHolder);
        }
        return contentView;
    }


    /**
     * 待发货
     */
    private View pendingShipmentView(final int i, View view, ViewGroup parent) {
        // Same bind steps as the other binders. Only the state text, the visible buttons and their
        // actions differ.
        final String sn = mAllOrderData.get(i).getSn();
        View contentView = view;
        OrderViewHolder orderViewHolder;
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.order_state_layout, parent, false);
            orderViewHolder = new OrderViewHolder(contentView);
            contentView.setTag(orderViewHolder);
        }
        if (contentView != null && contentView.getTag() instanceof OrderViewHolder) {
            orderViewHolder = (OrderViewHolder) contentView.getTag();
            orderViewHolder.orderNumber.setText(sn);
            orderViewHolder.amountGoods.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getTotalPrice()));
            orderViewHolder.amount.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getAmount()));
            orderViewHolder.goodsCount.setText("共" + mAllOrderData.get(i).getQuantity() + "件");
            // A paid order still waiting to ship. Its only visible action is cancel with refund on
            // unitTwoButton.
            orderViewHolder.orderState.setText("等待发货");
            adapter = new BjOrdersItemListAdapter(iActivity, mAllOrderData.get(i).getGoodsList());
            orderViewHolder.goodsList.setAdapter(adapter);
            orderViewHolder.goodsList.setItemsCanFocus(true);
            // unitOneButton is hidden. unitZero and the delete button are not touched, so they
            // keep what the layout or an earlier bind of this same type left.
            orderViewHolder.unitOneButton.setVisibility(View.GONE);
            orderViewHolder.unitOneButton.setText("查看物流");
            orderViewHolder.unitTwoButton.setText("取消并退款");
            orderViewHolder.unitTwoButton.setVisibility(View.VISIBLE);
            // cancelOrder shows the refund prompt before calling cancelOrderService with the order
            // number captured at bind time.
            orderViewHolder.unitTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelOrder(sn);
                }
            });
            orderViewHolder.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(iActivity, OrderStateDetailsActivity.class);
                    intent.putExtra("orderSn", mAllOrderData.get(i).getSn());
                    intent.putExtra("state", 3);
                    iActivity.startActivity(intent);
                }
            });
            // The logistics page is opened with the order number read from the list at click time.
            orderViewHolder.unitOneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewLogistics(mAllOrderData.get(i).getSn());
                }
            });
            setExpandListview(orderViewHolder);
        }
        return contentView;
    }


    /**
     * 部分发货
     */
    private View partshipmentView(final int i, View view, ViewGroup parent) {
        // Binder for partly shipped orders. It is the only one that sends state 9 to the details
        // page.
        final String sn = mAllOrderData.get(i).getSn();
        View contentView = view;
        OrderViewHolder orderViewHolder;
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.order_state_layout, parent, false);
            orderViewHolder = new OrderViewHolder(contentView);
            contentView.setTag(orderViewHolder);
        }
        if (contentView != null && contentView.getTag() instanceof OrderViewHolder) {
            orderViewHolder = (OrderViewHolder) contentView.getTag();
            // String.valueOf turns the order number into text before it is shown.
            orderViewHolder.orderNumber.setText(String.valueOf(mAllOrderData.get(i).getSn()));
            orderViewHolder.amountGoods.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getTotalPrice()));
            orderViewHolder.amount.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getAmount()));
            orderViewHolder.goodsCount.setText("共" + mAllOrderData.get(i).getQuantity() + "件");
            orderViewHolder.orderState.setText("部分发货");
            adapter = new BjOrdersItemListAdapter(iActivity, mAllOrderData.get(i).getGoodsList());
            orderViewHolder.goodsList.setAdapter(adapter);
            orderViewHolder.goodsList.setItemsCanFocus(true);
            // Logistics is visible. Confirm receipt, 代支付 and delete are hidden, and all four
            // visibilities are set explicitly.
            orderViewHolder.unitOneButton.setText("查看物流");
            orderViewHolder.unitOneButton.setVisibility(View.VISIBLE);
            orderViewHolder.unitZero.setVisibility(View.GONE);
            orderViewHolder.deleteOrderBtnLayout.setVisibility(View.GONE);
            orderViewHolder.unitTwoButton.setVisibility(View.GONE);
            orderViewHolder.unitTwoButton.setText("确认收货");
            orderViewHolder.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(iActivity, OrderStateDetailsActivity.class);
                    intent.putExtra("orderSn", mAllOrderData.get(i).getSn());
                    // Partly shipped rows send state 9. Every other binder sends 3 for the same
                    // details page.
                    intent.putExtra("state", 9);
                    iActivity.startActivity(intent);
                }
            });
            orderViewHolder.unitOneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewLogistics(mAllOrderData.get(i).getSn());
                }
            });
            orderViewHolder.unitTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only position 0, the single "确定" entry in the others array, calls
                    // confirmationReceipt. The "取消" button does nothing.
                    mAlertView = new AlertView("确认收货", "是否确认收货并查收积分？", "取消", new String[]{"确定"},
                            null, iActivity, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                confirmationReceipt(sn);
                            }
                        }
                    });
                    mAlertView.show();
                }
            });
            setExpandListview(orderViewHolder);
        }
        return contentView;
    }

    /**
     * 待收货
     */
    private View shippedView(final int i, View view, ViewGroup parent) {
        // Binder for shipped orders awaiting receipt. It shows both the logistics and the
        // confirm-receipt buttons.
        final String sn = mAllOrderData.get(i).getSn();
        View contentView = view;
        OrderViewHolder orderViewHolder;
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.order_state_layout, parent, false);
            orderViewHolder = new OrderViewHolder(contentView);
            contentView.setTag(orderViewHolder);
        }
        if (contentView != null && contentView.getTag() instanceof OrderViewHolder) {
            orderViewHolder = (OrderViewHolder) contentView.getTag();
            orderViewHolder.orderNumber.setText(String.valueOf(mAllOrderData.get(i).getSn()));
            orderViewHolder.amountGoods.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getTotalPrice()));
            orderViewHolder.amount.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getAmount()));
            orderViewHolder.goodsCount.setText("共" + mAllOrderData.get(i).getQuantity() + "件");
            orderViewHolder.orderState.setText("等待收货");
            adapter = new BjOrdersItemListAdapter(iActivity, mAllOrderData.get(i).getGoodsList());
            orderViewHolder.goodsList.setAdapter(adapter);
            orderViewHolder.goodsList.setItemsCanFocus(true);
            // Every button's visibility is set here, so any row of this type always shows exactly
            // logistics plus confirm receipt.
            orderViewHolder.unitOneButton.setText("查看物流");
            orderViewHolder.unitOneButton.setVisibility(View.VISIBLE);
            orderViewHolder.unitZero.setVisibility(View.GONE);
            orderViewHolder.deleteOrderBtnLayout.setVisibility(View.GONE);
            orderViewHolder.unitTwoButton.setVisibility(View.VISIBLE);
            orderViewHolder.unitTwoButton.setText("确认收货");
            orderViewHolder.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(iActivity, OrderStateDetailsActivity.class);
                    intent.putExtra("orderSn", mAllOrderData.get(i).getSn());
                    intent.putExtra("state", 3);
                    iActivity.startActivity(intent);
                }
            });
            orderViewHolder.unitOneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewLogistics(mAllOrderData.get(i).getSn());
                }
            });
            orderViewHolder.unitTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same confirmation as the partial-shipment binder. Confirming leads to the
                    // points dialog that confirmationReceipt shows on success.
                    mAlertView = new AlertView("确认收货", "是否确认收货并查收积分？", "取消", new String[]{"确定"},
                            null, iActivity, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                confirmationReceipt(sn);
                            }
                        }
                    });
                    mAlertView.show();
                }
            });
            setExpandListview(orderViewHolder);
        }
        return contentView;
    }

    /**
     * Opens the logistics page for one order. Both logistics buttons route through here with the
     * order number read at click time.
     */
    private void viewLogistics(String sn) {
        Intent intent = new Intent(iActivity, CheckLogisticsActvitiy.class);
        intent.putExtra("orderSn", sn);
        iActivity.startActivity(intent);
    }

    /**
     * Only makes the goods list items focusable. No other part of the holder is changed.
     */
    private void setExpandListview(OrderViewHolder holder) {

        holder.goodsList.setItemsCanFocus(true);
    }

    /**
     * 已完成
     */
    private View completedView(int i, View view, ViewGroup parent) {
        // Binder for completed orders. Its only action is delete.
        final String sn = mAllOrderData.get(i).getSn();
        View contentView = view;
        OrderViewHolder orderViewHolder;
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.order_state_layout, parent, false);
            orderViewHolder = new OrderViewHolder(contentView);
            contentView.setTag(orderViewHolder);
        }
        if (contentView != null && contentView.getTag() instanceof OrderViewHolder) {
            orderViewHolder = (OrderViewHolder) contentView.getTag();
            orderViewHolder.orderNumber.setText(String.valueOf(mAllOrderData.get(i).getSn()));
            orderViewHolder.amountGoods.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getTotalPrice()));
            orderViewHolder.amount.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getAmount()));
            orderViewHolder.goodsCount.setText("共" + mAllOrderData.get(i).getQuantity() + "件");
            // Delete is made visible. The other buttons are not touched, so they stay as the
            // layout or an earlier bind of this type left them.
            orderViewHolder.orderState.setText("交易成功");
            orderViewHolder.deleteOrderBtnLayout.setVisibility(View.VISIBLE);
            adapter = new BjOrdersItemListAdapter(iActivity, mAllOrderData.get(i).getGoodsList());
            orderViewHolder.goodsList.setAdapter(adapter);
            orderViewHolder.goodsList.setItemsCanFocus(true);
            orderViewHolder.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(iActivity, OrderStateDetailsActivity.class);
                    intent.putExtra("orderSn", mAllOrderData.get(i).getSn());
                    intent.putExtra("state", 3);
                    iActivity.startActivity(intent);
                }
            });
            // Delete asks for confirmation first. deleteOrderrequest then posts the refresh event
            // on success.
            orderViewHolder.deleteOrderBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteOrder(mAllOrderData.get(i).getSn());
                }
            });
            setExpandListview(orderViewHolder);
        }
        return contentView;
    }

    /**
     * 失败
     */
    private View failedView(int i, View view, ViewGroup parent) {
        // Binder for failed orders. It has the same layout and actions as the completed binder: a
        // details link and delete.
        final String sn = mAllOrderData.get(i).getSn();
        View contentView = view;
        OrderViewHolder orderViewHolder;
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.order_state_layout, parent, false);
            orderViewHolder = new OrderViewHolder(contentView);
            contentView.setTag(orderViewHolder);
        }
        if (contentView != null && contentView.getTag() instanceof OrderViewHolder) {
            orderViewHolder = (OrderViewHolder) contentView.getTag();
            orderViewHolder.orderNumber.setText(sn);
            orderViewHolder.amountGoods.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getTotalPrice()));
            orderViewHolder.amount.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getAmount()));
            orderViewHolder.goodsCount.setText("共" + mAllOrderData.get(i).getQuantity() + "件");
            // Only the state text sets this binder apart from the canceled and denied binders that
            // follow.
            orderViewHolder.orderState.setText("失败");
            orderViewHolder.deleteOrderBtnLayout.setVisibility(View.VISIBLE);
            adapter = new BjOrdersItemListAdapter(iActivity, mAllOrderData.get(i).getGoodsList());
            orderViewHolder.goodsList.setAdapter(adapter);
            orderViewHolder.goodsList.setItemsCanFocus(true);
            orderViewHolder.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(iActivity, OrderStateDetailsActivity.class);
                    intent.putExtra("orderSn", mAllOrderData.get(i).getSn());
                    intent.putExtra("state", 3);
                    iActivity.startActivity(intent);
                }
            });
            orderViewHolder.deleteOrderBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteOrder(mAllOrderData.get(i).getSn());
                }
            });
            setExpandListview(orderViewHolder);
        }
        return contentView;
    }

    /**
     * 已取消
     */
    private View canceledView(int i, View view, ViewGroup parent) {
        // Binder for canceled orders. It offers details and delete.
        final String sn = mAllOrderData.get(i).getSn();
        View contentView = view;
        OrderViewHolder orderViewHolder;
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.order_state_layout, parent, false);
            orderViewHolder = new OrderViewHolder(contentView);
            contentView.setTag(orderViewHolder);
        }
        if (contentView != null && contentView.getTag() instanceof OrderViewHolder) {
            orderViewHolder = (OrderViewHolder) contentView.getTag();
            orderViewHolder.orderNumber.setText(sn);
            orderViewHolder.amountGoods.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getTotalPrice()));
            orderViewHolder.amount.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getAmount()));
            orderViewHolder.goodsCount.setText("共" + mAllOrderData.get(i).getQuantity() + "件");
            // Delete reuses the same confirmation flow as the completed and failed rows.
            orderViewHolder.orderState.setText("已取消");
            orderViewHolder.deleteOrderBtnLayout.setVisibility(View.VISIBLE);
            adapter = new BjOrdersItemListAdapter(iActivity, mAllOrderData.get(i).getGoodsList());
            orderViewHolder.goodsList.setAdapter(adapter);
            orderViewHolder.goodsList.setItemsCanFocus(true);
            orderViewHolder.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(iActivity, OrderStateDetailsActivity.class);
                    intent.putExtra("orderSn", mAllOrderData.get(i).getSn());
                    intent.putExtra("state", 3);
                    iActivity.startActivity(intent);
                }
            });
            orderViewHolder.deleteOrderBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteOrder(mAllOrderData.get(i).getSn());
                }
            });
            setExpandListview(orderViewHolder);
        }
        return contentView;
    }


    /**
     * Binder for rejected orders, view type 5. Its only action is delete.
     */
    private View deniedView(int i, View view, ViewGroup parent) {
        final String sn = mAllOrderData.get(i).getSn();
        View contentView = view;
        OrderViewHolder orderViewHolder;
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.order_state_layout, parent, false);
            orderViewHolder = new OrderViewHolder(contentView);
            contentView.setTag(orderViewHolder);
        }
        if (contentView != null && contentView.getTag() instanceof OrderViewHolder) {
            orderViewHolder = (OrderViewHolder) contentView.getTag();
            orderViewHolder.orderNumber.setText(sn);
            orderViewHolder.amountGoods.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getTotalPrice()));
            orderViewHolder.amount.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getAmount()));
            orderViewHolder.goodsCount.setText("共" + mAllOrderData.get(i).getQuantity() + "件");
            // Delete is made visible, and deleteOrder asks for confirmation before the request is
            // sent.
            orderViewHolder.orderState.setText("订单已被拒绝");
            orderViewHolder.deleteOrderBtnLayout.setVisibility(View.VISIBLE);
            adapter = new BjOrdersItemListAdapter(iActivity, mAllOrderData.get(i).getGoodsList());
            orderViewHolder.goodsList.setAdapter(adapter);
            orderViewHolder.goodsList.setItemsCanFocus(true);
            orderViewHolder.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(iActivity, OrderStateDetailsActivity.class);
                    intent.putExtra("orderSn", mAllOrderData.get(i).getSn());
                    intent.putExtra("state", 3);
                    iActivity.startActivity(intent);
                }
            });
            orderViewHolder.deleteOrderBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteOrder(mAllOrderData.get(i).getSn());
                }
            });
            setExpandListview(orderViewHolder);
        }
        return contentView;
    }

    /**
     * 待提货
     */
    private View pendingExtractView(int i, View view, ViewGroup parent) {
        // Binder for orders awaiting pickup. It sets no button text, visibility or listener, so
        // the only action is opening the details page from the goods list.
        final String sn = mAllOrderData.get(i).getSn();
        View contentView = view;
        OrderViewHolder orderViewHolder;
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.order_state_layout, parent, false);
            orderViewHolder = new OrderViewHolder(contentView);
            contentView.setTag(orderViewHolder);
        }
        if (contentView != null && contentView.getTag() instanceof OrderViewHolder) {
            orderViewHolder = (OrderViewHolder) contentView.getTag();
            orderViewHolder.orderNumber.setText(sn);
            orderViewHolder.amountGoods.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getTotalPrice()));
            orderViewHolder.amount.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getAmount()));
            orderViewHolder.goodsCount.setText("共" + mAllOrderData.get(i).getQuantity() + "件");
            // The buttons keep what the layout or an earlier bind of this type left.
            orderViewHolder.orderState.setText("等待自提");
            adapter = new BjOrdersItemListAdapter(iActivity, mAllOrderData.get(i).getGoodsList());
            orderViewHolder.goodsList.setAdapter(adapter);
            orderViewHolder.goodsList.setItemsCanFocus(true);
            orderViewHolder.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(iActivity, OrderStateDetailsActivity.class);
                    intent.putExtra("orderSn", mAllOrderData.get(i).getSn());
                    intent.putExtra("state", 3);
                    iActivity.startActivity(intent);
                }
            });
            setExpandListview(orderViewHolder);
        }
        return contentView;
    }


    /**
     * 已提货
     */
    private View extractedView(int i, View view, ViewGroup parent) {
        // Binder for picked-up orders. Confirm receipt is made visible; the logistics, 代支付 and
        // delete buttons are not touched.
        final String sn = mAllOrderData.get(i).getSn();
        View contentView = view;
        OrderViewHolder orderViewHolder;
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.order_state_layout, parent, false);
            orderViewHolder = new OrderViewHolder(contentView);
            contentView.setTag(orderViewHolder);
        }
        if (contentView != null && contentView.getTag() instanceof OrderViewHolder) {
            orderViewHolder = (OrderViewHolder) contentView.getTag();
            orderViewHolder.orderNumber.setText(sn);
            orderViewHolder.amountGoods.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get(i).getTotalPrice()));
            orderViewHolder.amount.setText(NumericalValueUtil.getReservedValue(mAllOrderData.get((i)).getAmount()));
            orderViewHolder.orderState.setText("已自提");
            orderViewHolder.goodsCount.setText("共" + mAllOrderData.get(i).getQuantity() + "件");
            adapter = new BjOrdersItemListAdapter(iActivity, mAllOrderData.get(i).getGoodsList());
            orderViewHolder.goodsList.setAdapter(adapter);
            orderViewHolder.goodsList.setItemsCanFocus(true);
            // Here setExpandListview runs before the buttons are set up. This order does not
            // matter, because it only touches the goods list.
            setExpandListview(orderViewHolder);
            orderViewHolder.unitTwoButton.setVisibility(View.VISIBLE);
            orderViewHolder.unitTwoButton.setText("确认收货");
            orderViewHolder.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(iActivity, OrderStateDetailsActivity.class);
                    intent.putExtra("orderSn", mAllOrderData.get(i).getSn());
                    intent.putExtra("state", 3);
                    iActivity.startActivity(intent);
                }
            });
            orderViewHolder.unitTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming receipt here works the same way as in the shipped and partly
                    // shipped binders.
                    mAlertView = new AlertView("确认收货", "是否确认收货并查收积分？", "取消", new String[]{"确定"},
                            null, iActivity, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                confirmationReceipt(sn);
                            }
                        }
                    });
                    mAlertView.show();
                }
            });
        }

        return contentView;
    }

    /**
     * Sends the receipt confirmation, then shows the points earned. The list refresh is posted
     * only when the user taps one of that dialog's buttons, not when the request succeeds.
     */
    private void confirmationReceipt(String sn) {
        iActivity.showProgressDialog();
        // The login elements plus orderSn make up the request parameters. cancelOrderService and
        // deleteOrderrequest build theirs the same way.
        Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
        loginThreeElements.put("orderSn", sn);
        mOrderListService.confirmationReceiptService(iActivity, loginThreeElements, new
                TypeToken<ConfirmationReceiptBean>() {
                }, new HttpCallBack<ConfirmationReceiptBean>() {
            @Override
            public void businessSuccess(ConfirmationReceiptBean responseBean) {
                iActivity.dismissProgressDialog();
                // The point value from the response is turned into text with String.valueOf for
                // the dialog.
                PointsCreditedDialog pointsCreditedDialog = new PointsCreditedDialog(iActivity, String
                        .valueOf(responseBean.getResponse().getPoint()));
                pointsCreditedDialog.show();
                pointsCreditedDialog.setOnSuccessClickListener(new PointsCreditedDialog.OnSuccessClickListener() {
                    @Override
                    public void OnSuccessClick(PointsCreditedDialog dialog, View v) {
                        // Both buttons post the refresh event. The points-mall button also opens
                        // IntegralShopActivity and finishes the host, so the order list screen
                        // closes.
                        switch (v.getId()) {
                            case R.id.skip_points_mall_btn:
                                EventBus.getDefault().post(new RefreshOrderUIEvent(true));
                                iActivity.launchActivity(IntegralShopActivity.class);
                                iActivity.finish();
                                break;
                            case R.id.confirm_btn: // 确定
                                EventBus.getDefault().post(new RefreshOrderUIEvent(true));
                                break;
                        }
                    }
                });
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // On a business error the server's message is shown as a toast, the progress
                // dialog is closed, and the list is not refreshed.
                ToastUtil.show(errorBean.getMsg());
                iActivity.dismissProgressDialog();
            }
        });
    }


    /**
     * 确认取消并退款
     */
    private void cancelOrder(final String sn) {
        // Prompt for cancelling a paid order with a refund. Only position 0, "确定", sends the
        // cancel request.
        mAlertView = new AlertView("确定取消并退款?", "将会为您取消订单并自动申请退款", "取消", new String[]{"确定"},
                null, iActivity, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    cancelOrderService(sn);
                }
            }
        });
        mAlertView.show();
    }

    /**
     * 确定要取消订单？
     */
    private void cancelOrder2(final String sn) {
        // The plain cancel prompt used by unpaid rows. It sends the same cancel request as
        // cancelOrder; only the wording differs.
        mAlertView = new AlertView("温馨提示", "确定取消订单?", "取消", new String[]{"确定"},
                null, iActivity, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    cancelOrderService(sn);
                }
            }
        });
        mAlertView.show();
    }


    /**
     * 订单取消请求接口
     */
    private void cancelOrderService(String sn) {
        // The rows are not edited locally. On success a RefreshOrderUIEvent is posted so whoever
        // subscribes reloads the data and the list shows the new status.
        iActivity.showProgressDialog();
        Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
        loginThreeElements.put("orderSn", sn);
        mOrderListService.orderCancelService(iActivity, loginThreeElements, new TypeToken<OrderCancelBean>() {
        }, new HttpCallBack<OrderCancelBean>() {
            @Override
            public void businessSuccess(OrderCancelBean responseBean) {
                EventBus.getDefault().post(new RefreshOrderUIEvent(true));
                iActivity.dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // On error the message is shown, the dialog is closed, and the row stays as it
                // was.
                ToastUtil.show(errorBean.getMsg());
                iActivity.dismissProgressDialog();
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(final String sn) {
        // Shared by the expired, completed, failed, canceled and denied rows. Only position 0
        // sends the delete request.
        mAlertView = new AlertView("温馨提示", "是否确认删除订单？", "取消", new String[]{"确定"},
                null, iActivity, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    deleteOrderrequest(sn);
                }
            }
        });
        mAlertView.show();
    }


    /**
     * 订单删除请求接口
     */
    private void deleteOrderrequest(String sn) {
        // Same request pattern as cancelOrderService, using orderDeleteService and an
        // OrderDeleteBean response.
        iActivity.showProgressDialog();
        Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
        loginThreeElements.put("orderSn", sn);
        mOrderListService.orderDeleteService(iActivity, loginThreeElements, new TypeToken<OrderDeleteBean>() {
        }, new HttpCallBack<OrderDeleteBean>() {
            @Override
            public void businessSuccess(OrderDeleteBean responseBean) {
                EventBus.getDefault().post(new RefreshOrderUIEvent(true));
                iActivity.dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // Here the dialog is dismissed before the toast is shown, the reverse of the
                // cancel handler's order.
                iActivity.dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * 代支付：生成付款链接并分享到微信
     *
     * @param i 索引
     */
    private void btnZeroTypeProcessing(final int i) {
        // Asks the pay service for a payment link for the order at position i, then shares that
        // link to a WeChat chat.
        iActivity.showProgressDialog();
        final String orderSn = mAllOrderData.get(i).getSn();
        Map<String, String> mStateElements = new LoginIdentification().getLoginThreeElements();
        mStateElements.put("orderSn", orderSn);
        mPayService = new APIPayModelmpl();
        mPayService.getGenerationOfPaymentService(iActivity, mStateElements, new TypeToken<GenerationOfPaymentBean>() {
        }, new HttpCallBack<GenerationOfPaymentBean>() {
            @Override
            public void businessSuccess(GenerationOfPaymentBean responseBean) {
                iActivity.dismissProgressDialog();
                // WeChat installation is checked only after the link comes back. If WeChat is
                // missing, a toast is shown and the link is not used.
                if (mWxApi.isWXAppInstalled()) {
                    String payUrl = responseBean.getResponse().getUrl();
                    // The index goes along with the URL so wechatShare can take the first goods
                    // thumbnail of the same order.
                    wechatShare(payUrl, i);
                } else {
                    ToastUtils.show(iActivity, "您尚未安装微信!");
                }
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                iActivity.dismissProgressDialog();
                // On an error the server message is shown through ToastUtils rather than
                // ToastUtil.
                ToastUtils.show(iActivity, errorBean.getMsg());
            }
        });

    }

    /**
     * Builds a WeChat web-page message with the pay link as its URL and fixed title and
     * description. It needs the order to have at least one goods item, because get(0) on an empty
     * goods list throws IndexOutOfBoundsException.
     */
    private void wechatShare(final String url, int i) {
        // 取第一件商品的缩略图
        String imgUrl = mAllOrderData.get(i).getGoodsList().get(0).getThumbnail();

        // Glide loads the thumbnail at full size as a Bitmap. The callback scales it to 150 by 150,
        // stores it in mImageBitmap and then sends the message; a failed load sends it without.
        Glide.with(iActivity)
                .load(imgUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mImageBitmap = Bitmap.createScaledBitmap(resource, 150, 150, true);
                        sendWebpageShare(url);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        mImageBitmap = null;
                        sendWebpageShare(url);
                    }
                });
    }

    private void sendWebpageShare(String url) {
        // Reuses the adapter's single IWXAPI instance for sending.
        IWXAPI api = mWxApi;
        // 初始化一个 WXWebPageObject 对象
        WXWebpageObject webPage = new WXWebpageObject();

        // 填写网页的 Url
        webPage.webpageUrl = url;

        // 用 WXWebPageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webPage);

        // 填写网页标题、描述、位图
        msg.title = "请帮我付款";
        // The title and description are fixed text. Only the URL changes from one order to the
        // next.
        msg.description = "请帮我付款，谢谢您。";

        // The thumbnail bytes come from mImageBitmap, the field the Glide callback above fills.
        msg.thumbData = BitmapUtil.bitmapToByte(mImageBitmap);

        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // transaction 用于唯一标识一个请求
        req.transaction = "share" + System.currentTimeMillis();

        // 将 msg 对象赋值给 Req
        req.message = msg;

        // 发送给好友
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // 通过 WXAPI 对象向微信发送 Req
        api.sendReq(req);
    }


    /**
     * Caches the row's child views once per inflated row, so binding a recycled row does not
     * repeat findViewById.
     */
    private class OrderViewHolder {
        public TextView orderNumber;
        public TextView orderState;
        public NoScrollListView goodsList;
        public TextView amountGoods;
        public Button unitOneButton; //累计单位1   取消订单
        public Button unitZero;     //累计单位零    代支付
        public Button unitTwoButton; //累计单位2
        public TextView goodsCount;
        public ImageView deleteOrderBtn;
        public Button deleteOrderBtnLayout;
        public TextView amount; //实付

        /**
         * Looks up every child of order_state_layout by id. All ten binders share this holder
         * because they all inflate the same layout.
         */
        public OrderViewHolder(View convertView) {
            orderNumber = (TextView) convertView.findViewById(R.id.order_number);
            orderState = (TextView) convertView.findViewById(R.id.order_state);
            goodsList = (NoScrollListView) convertView.findViewById(R.id.goods_list);
            amountGoods = (TextView) convertView.findViewById(R.id.amount_goods);
            unitOneButton = (Button) convertView.findViewById(R.id.unit_one);
            unitZero = (Button) convertView.findViewById(R.id.unit_zero);
            unitTwoButton = (Button) convertView.findViewById(R.id.unit_two);
            goodsCount = (TextView) convertView.findViewById(R.id.goods_count);
            deleteOrderBtn = (ImageView) convertView.findViewById(R.id.delete_order_btn);
            deleteOrderBtnLayout = (Button) convertView.findViewById(R.id.delete_order_btn_layout);
            amount = (TextView) convertView.findViewById(R.id.amount);
        }

    }


}
