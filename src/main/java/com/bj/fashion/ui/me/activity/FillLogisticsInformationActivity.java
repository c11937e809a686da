/*
 * The buyer tells the shop how an agreed return was sent back, for the returns request named by
 * the long extra "returnsId" (from AfterApplyDetailsActivity). getData loads the shop's return
 * address (common returns shipping data) to show where to send it, and the express companies a
 * return can use. The company is picked from a list, the tracking number is typed in; with either
 * one missing a prompt is shown instead of a request. Submitting sends the returns id, the
 * company's id and name and the number to the add-shipments call; on success
 * DeliveryInformationEvent lets the after-sale records reload and the screen closes.
 */
package com.bj.fashion.ui.me.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.CommonReturnsShippingBean;
import com.bj.fashion.bean.Responses.DeliveryCorpListBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.ReturnsAddShipmentsBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIAfterServiceModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.event.DeliveryInformationEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 填写退货物流信息
 */
public class FillLogisticsInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title text, placed on the shared title bar in getData.
     */
    private static final String mActivityName = "填写物流信息";

    /**
     * Holds this activity so the anonymous callbacks and the dialog can pass it as the Context for
     * toasts and requests.
     */
    private FillLogisticsInformationActivity iActivity;
    private RelativeLayout mExit;
    private TextView mTitle;
    private RelativeLayout mPopMenu;
    private TextView mUserName;
    private TextView mUserPhone;
    private TextView mAddress;
    private RelativeLayout mCompanyLayout;
    private TextView mCompanyTv;
    private EditText mLogisticsNumber;
    private Button mSubmitBtn;

    /**
     * 售后申请id, -1 when the extra is missing
     */
    private long mReturnsId;
    /**
     * Express companies from the last successful getDeliveryCorp, in server order; the dialog
     * lists them in this same order, so a dialog index maps straight back to an entry here.
     */
    private final List<DeliveryCorpListBean.ResponseBean.ListBean> mCorpList = new ArrayList<>();
    /**
     * 选中的快递公司, null until one is picked
     */
    private DeliveryCorpListBean.ResponseBean.ListBean mSelectedCorp;
    /**
     * One model instance serves both the company-list request and the shipment submission.
     */
    private final APIAfterServiceModelmpl mAfterService = new APIAfterServiceModelmpl();

    @Override
    protected int getLayoutResId() {
        return R.layout.fill_logistics_information_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUserPhone = (TextView) findViewById(R.id.user_phone);
        mAddress = (TextView) findViewById(R.id.address);
        mCompanyLayout = (RelativeLayout) findViewById(R.id.logistics_company_layout);
        mCompanyTv = (TextView) findViewById(R.id.logistics_company_tv);
        mLogisticsNumber = (EditText) findViewById(R.id.logistics_number_et);
        mSubmitBtn = (Button) findViewById(R.id.submit_btn);
        // The overflow menu has no use on this screen, so it is hidden.
        mPopMenu.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        // Read before the loads start because submit later sends this value as "returnsId".
        mReturnsId = getIntent().getLongExtra("returnsId", -1);
        getReturnsShipping();
        getDeliveryCorp();
    }

    //退货地址
    private void getReturnsShipping() {
        // This call uses the raw okhttplib Callback rather than HttpCallBack, so the JSON is
        // parsed by hand into ResponseClass with a TypeToken that keeps the generic type.
        new APIUniversalModelmpl(this).getCommonReturnsShipping(new com.okhttplib.callback.Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                Type type = new TypeToken<ResponseClass<CommonReturnsShippingBean>>() {
                }.getType();
                ResponseClass<CommonReturnsShippingBean> data;
                // Malformed JSON is turned into null so it takes the same toast path as a network
                // failure instead of throwing out of the callback.
                try {
                    data = new Gson().fromJson(info.getRetDetail(), type);
                } catch (JsonSyntaxException e) {
                    data = null;
                }
                if (data == null || data.getResponse() == null) {
                    ToastUtils.show(iActivity, "网络请求失败");
                    return;
                }
                CommonReturnsShippingBean response = data.getResponse();
                // The address is shown only when the result code equals Constants.SUCCESSCODE and
                // a shipping block is present; otherwise the server's error message is toasted and
                // the address fields keep their layout text.
                if (Constants.SUCCESSCODE.equals(response.getResultCode()) && response.getShipping() != null) {
                    CommonReturnsShippingBean.ShippingBean shipping = response.getShipping();
                    mUserName.setText(shipping.getConsignee());
                    mUserPhone.setText(shipping.getPhone());
                    // Area and street address are joined with no separator; a null part counts as
                    // empty, so with a null area only the street address shows.
                    mAddress.setText((shipping.getAreaName() == null ? "" : shipping.getAreaName())
                            + (shipping.getAddress() == null ? "" : shipping.getAddress()));
                } else {
                    ToastUtils.show(iActivity, response.geterrorCodeMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ToastUtils.show(iActivity, "网络请求失败");
            }
        });
    }

    //快递公司列表
    private void getDeliveryCorp() {
        // The company list needs only the login fields from getLoginThreeElements.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        mAfterService.memberReturnsFindDeliveryCorp(iActivity, map, new TypeToken<DeliveryCorpListBean>() {
        }, new HttpCallBack<DeliveryCorpListBean>() {
            @Override
            public void businessSuccess(DeliveryCorpListBean data) {
                // Cleared first so a retry from showCorpDialog replaces the list instead of
                // appending duplicates; a missing response or list leaves it empty, and the next
                // tap on the company row asks again.
                mCorpList.clear();
                if (data.getResponse() != null && data.getResponse().getList() != null) {
                    mCorpList.addAll(data.getResponse().getList());
                }
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // On error the list keeps whatever it held before.
                ToastUtils.show(iActivity, errorBean.getMsg());
            }
        });
    }

    private void showCorpDialog() {
        // With no companies loaded yet, the tap starts another load instead of opening an empty
        // dialog; the user taps again once it arrives.
        if (mCorpList.size() == 0) {
            ToastUtils.show(iActivity, "暂无快递公司数据");
            getDeliveryCorp();
            return;
        }
        // Names are copied in list order, e.g. three companies give a three-entry array whose
        // index 2 is mCorpList.get(2), which the click handler relies on.
        String[] names = new String[mCorpList.size()];
        for (int i = 0; i < mCorpList.size(); i++) {
            names[i] = mCorpList.get(i).getName();
        }
        new AlertDialog.Builder(iActivity)
                .setTitle("选择快递公司")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking only records the choice; nothing is sent until submit.
                        mSelectedCorp = mCorpList.get(which);
                        mCompanyTv.setText(mSelectedCorp.getName());
                        // The label switches to R.color.balck once a real choice is shown.
                        mCompanyTv.setTextColor(getResources().getColor(R.color.balck));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //提交物流信息
    private void submit() {
        // Checks run in order, company first and then tracking number, and the first one missing
        // stops with its prompt.
        if (mSelectedCorp == null) {
            ToastUtils.show(iActivity, "请选择快递公司");
            return;
        }
        // Trimmed, so a number made only of spaces counts as empty.
        String trackingNo = mLogisticsNumber.getText().toString().trim();
        if (trackingNo.length() == 0) {
            ToastUtils.show(iActivity, "请填写快递单号");
            return;
        }
        // Request body is the login fields plus four strings; the company id is sent as its
        // decimal text with its name alongside.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("returnsId", String.valueOf(mReturnsId));
        map.put("deliveryCorpId", String.valueOf(mSelectedCorp.getId()));
        map.put("deliveryCorp", mSelectedCorp.getName());
        map.put("trackingNo", trackingNo);
        showProgressDialog();
        // Disabled while the request runs so a second tap cannot send the same shipment twice;
        // both callbacks turn it back on.
        mSubmitBtn.setEnabled(false);
        mAfterService.memberReturnsAddShipments(iActivity, map, new TypeToken<ReturnsAddShipmentsBean>() {
        }, new HttpCallBack<ReturnsAddShipmentsBean>() {
            @Override
            public void businessSuccess(ReturnsAddShipmentsBean data) {
                dismissProgressDialog();
                mSubmitBtn.setEnabled(true);
                ToastUtils.show(iActivity, "提交成功");
                // Posted before finishing so screens listening for DeliveryInformationEvent reload
                // their after-sale records.
                EventBus.getDefault().post(new DeliveryInformationEvent());
                finishActivity();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                mSubmitBtn.setEnabled(true);
                // On error the screen stays open with its inputs, so the user can correct them and
                // resubmit.
                ToastUtils.show(iActivity, errorBean.getMsg());
            }
        });
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mCompanyLayout.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each view registered in setListener maps to one action; any other id does nothing.
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.logistics_company_layout:
                showCorpDialog();
                break;
            case R.id.submit_btn:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void keyDown() {
        // The back key, the back swipe and the back button all close through finishActivity.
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
        // false: this screen posts an event but handles none.
        return false;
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
}
