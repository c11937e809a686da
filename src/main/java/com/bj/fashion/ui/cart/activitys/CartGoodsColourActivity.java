/*
 * The sample colour card order (样衣/色卡申请): lists the goods whose colour card the signed-in
 * user may receive (APIMyColourModelmpl.receiveCartColourOrder, reply ColourAtlaBean), each row
 * with picture, name, struck-through price and a checkbox (CartColourListAdapter, which writes the
 * choice into the item). "申请色卡" asks the sample order form (sampleOrderForm) for the
 * receiver the cards go to, the member's default address, and after the user confirms it sends
 * the product ids of the checked goods, joined with commas, with that receiverId to the sample
 * order submit endpoint (sampleOrderSubmitm); on success the screen closes.
 */
package com.bj.fashion.ui.cart.activitys;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bj.utillibrary.util.StatusbarColorUtils;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.bean.General;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.ColourAtlaBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIMyColourModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.cart.adapters.CartColourListAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 色卡申请
 */
public class CartGoodsColourActivity extends BaseActivity implements View.OnClickListener {

    private View mBackTask;
    private TextView mTitle;
    private MultipleStatusView mMultipleStatusView;
    private ListView mColourList;
    private TextView mSubmitBtn;
    /**
     * One service object serves this screen's three requests: the list, the form and the submit.
     */
    private final APIMyColourModelmpl mColourService = new APIMyColourModelmpl();
    /**
     * This list is shared with CartColourListAdapter, which writes each row's checkbox into its
     * item. checkedProductIds reads the choice back from these same objects, so the list is
     * refilled in place (clear and addAll) and never replaced.
     */
    private final List<ColourAtlaBean.ResponseBean.OrderInfoBean.ItemsBean> mColourItems = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.cart_goods_colour_layout;
    }

    @Override
    protected void initView() {
        // Dark status bar icons go with the white status bar colour returned by setStatusBarColor.
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        mBackTask = findViewById(R.id.back_task);
        mTitle = findViewById(R.id.title);
        // Hides the header's menu button, which this screen does not use.
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mMultipleStatusView = findViewById(R.id.multiple_status_view);
        mColourList = findViewById(R.id.cart_colour_list);
        mSubmitBtn = findViewById(R.id.cart_colour_submit);
    }

    @Override
    protected void getData() {
        mTitle.setText("色卡申请");
        // The adapter is created once over mColourItems; later loads only refill that list and
        // notify the adapter.
        mColourList.setAdapter(new CartColourListAdapter(this, mColourItems));
        loadColourItems();
    }

    private void loadColourItems() {
        showProgressDialog();
        // Each request starts from the login identification parameters returned by
        // getLoginThreeElements.
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        mColourService.receiveCartColourOrder(this, params, new TypeToken<ColourAtlaBean>() {
        }, new HttpCallBack<ColourAtlaBean>() {
            @Override
            public void businessSuccess(ColourAtlaBean bean) {
                dismissProgressDialog();
                // The list is cleared before it is filled, so a retry does not double the rows. A
                // reply without order info or items leaves the list empty.
                mColourItems.clear();
                ColourAtlaBean.ResponseBean.OrderInfoBean orderInfo = bean.getResponse().getOrderInfo();
                if (orderInfo != null && orderInfo.getItems() != null) {
                    mColourItems.addAll(orderInfo.getItems());
                }
                // An empty reply shows the empty state and disables the submit button, so apply
                // cannot run when there is nothing to choose.
                if (mColourItems.isEmpty()) {
                    mMultipleStatusView.showEmpty();
                    mSubmitBtn.setEnabled(false);
                } else {
                    mMultipleStatusView.showContent();
                    mSubmitBtn.setEnabled(true);
                }
                ((CartColourListAdapter) mColourList.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                // The error view's retry button calls loadColourItems again (see setListener).
                mMultipleStatusView.showError();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * The checked goods' product ids joined with commas, e.g. "12,15"; empty when none is checked.
     */
    private String checkedProductIds() {
        // A comma goes only before the second and later ids. For checked ids 12 and 15 the first
        // pass gives "12"; the second pass sees length 2 > 0 and makes it "12,15".
        StringBuilder productIds = new StringBuilder();
        for (ColourAtlaBean.ResponseBean.OrderInfoBean.ItemsBean item : mColourItems) {
            // This reads the selection flag that CartColourListAdapter set on the item.
            if (item.isIfSelected()) {
                if (productIds.length() > 0) {
                    productIds.append(",");
                }
                productIds.append(item.getProductId());
            }
        }
        return productIds.toString();
    }

    /**
     * Asks the form for the receiver of the checked cards and lets the user confirm it.
     */
    private void apply() {
        // The ids are computed once here and captured by the form callback. Submit therefore sends
        // exactly the goods that were checked when the button was tapped, even if checkboxes
        // change while the form request or the dialog is open.
        final String productIds = checkedProductIds();
        // When nothing is checked the user gets a toast and no request is sent.
        if (productIds.isEmpty()) {
            ToastUtil.show("请选择需要申请的色卡");
            return;
        }
        showProgressDialog();
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        // The form request gets the same product ids that submit will send.
        params.put("productIds", productIds);
        mColourService.sampleOrderForm(this, params, new TypeToken<ResponseClass<SampleFormBean>>() {
        }, new HttpCallBack<ResponseClass<SampleFormBean>>() {
            @Override
            public void businessSuccess(ResponseClass<SampleFormBean> response) {
                dismissProgressDialog();
                // A reply without a receiver stops here with a toast asking for an address, and
                // nothing is submitted.
                final SampleFormBean.Receiver receiver = response.getResponse().receiver;
                if (receiver == null) {
                    ToastUtil.show("请先添加收货地址");
                    return;
                }
                // The dialog text has consignee and phone on the first line. The second line is
                // the area name, or nothing when it is null, followed by the street address.
                String address = receiver.consignee + " " + receiver.phone + "\n"
                        + (receiver.areaName == null ? "" : receiver.areaName) + receiver.address;
                // The dialog has a cancel button and one other button, "确定".
                new AlertView("寄送至", address, "取消", new String[]{"确定"}, null,
                        CartGoodsColourActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Any position other than the cancel position is the single confirm
                        // button, so only a confirm leads to submit.
                        if (position != AlertView.CANCELPOSITION) {
                            submit(productIds, receiver.receiverId);
                        }
                    }
                }).show();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    private void submit(String productIds, long receiverId) {
        showProgressDialog();
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("productIds", productIds);
        // The long receiverId is turned into text because the parameter map holds only strings.
        params.put("receiverId", String.valueOf(receiverId));
        mColourService.sampleOrderSubmitm(this, params, new TypeToken<ResponseClass<General>>() {
        }, new HttpCallBack<ResponseClass<General>>() {
            @Override
            public void businessSuccess(ResponseClass<General> response) {
                dismissProgressDialog();
                ToastUtils.show(CartGoodsColourActivity.this, "申请成功");
                // On success the screen closes, so the list is not reloaded.
                finishActivity();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * The part of the sample order form reply this screen reads: the receiver the cards go to.
     */
    static class SampleFormBean extends General {
        /**
         * Gson fills these fields by name through the TypeToken, so each name must match its key
         * in the reply; a renamed field would stay null or zero.
         */
        Receiver receiver;

        /**
         * This is a static nested class so Gson can build it without an enclosing activity.
         */
        static class Receiver {
            long receiverId;
            String consignee;
            String phone;
            String areaName;
            String address;
        }
    }

    @Override
    protected void setListener() {
        mBackTask.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        // Retry from the error or empty view reloads the whole list.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadColourItems();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.cart_colour_submit:
                apply();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isActivitySlideBack() {
        // Sliding back closes the screen the same way the back button does.
        finishActivity();
        return true;
    }

    @Override
    protected boolean subscribeEvent() {
        // This screen has no @Subscribe methods.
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
