/*
 * Scan screen (扫一扫), started by the home title bar. The camera is a device this screen cannot
 * use here, so the scanned text is taken from the "scanResult" intent extra when present, or typed
 * or pasted into the text field and confirmed; the scanning itself is that stand-in, and what
 * follows is the app's own handling of a code:
 * - a PC login code (text carrying "uuid=") goes to scanLogin, then after the user confirms, to
 *   scanLoginConfirm, and the screen closes on success;
 * - a scan order (text that is a JSON object or array) is sent as the body of scanOrderPrep, and
 *   the prepared goods are listed through ScanSubmitOrderAdapter with their total, the coupons of
 *   the order being viewable in ScanSelectCouponActivity;
 * - any other text is a fabric/goods code and is searched in SearchGoodsListActivity.
 * The screen never sets a result, so the caller's onActivityResult sees a cancel.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.ToastUtil;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.General;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.ScanSubmitOrdersBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIOrderBusinessModelmpl;
import com.bj.fashion.data.remove.ScanModel;
import com.bj.fashion.data.remove.ScanModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.SearchGoodsListActivity;
import com.bj.fashion.ui.order.activity.ScanSelectCouponActivity;
import com.bj.fashion.ui.order.adapter.ScanSubmitOrderAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 扫一扫
 */
public class SimpleCaptureActivity extends BaseActivity implements View.OnClickListener {

    // 标题
    private static final String mActivityName = "扫一扫";

    // 电脑端登录二维码中的参数名
    private static final String UUID_KEY = "uuid=";

    // 上下文对象
    private SimpleCaptureActivity iActivity;

    // 退出按钮
    private RelativeLayout mExit;

    // 标题
    private TextView mTitle;

    // 扫描内容
    private EditText mScanResultEt;

    // 确定
    private Button mConfirmBtn;

    // 扫码下单
    private LinearLayout mScanOrderLayout;
    /**
     * Filled only by showScanOrder, which also makes mScanOrderLayout visible.
     */
    private ListView mScanOrderLv;
    private TextView mScanOrderTotal;
    private Button mScanCouponBtn;

    // 扫码下单的优惠券
    private ScanSubmitOrdersBean.OrderInfoBean mOrderInfo;

    /**
     * One instance serves both login steps; the order step uses APIOrderBusinessModelmpl instead.
     */
    private final ScanModel mScanModel = new ScanModelmpl();

    @Override
    protected int getLayoutResId() {
        return R.layout.simple_capture_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mScanResultEt = (EditText) findViewById(R.id.scan_result_et);
        mConfirmBtn = (Button) findViewById(R.id.scan_confirm_btn);
        mScanOrderLayout = (LinearLayout) findViewById(R.id.scan_order_layout);
        mScanOrderLv = (ListView) findViewById(R.id.scan_order_lv);
        mScanOrderTotal = (TextView) findViewById(R.id.scan_order_total);
        mScanCouponBtn = (Button) findViewById(R.id.scan_coupon_btn);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        // The extra is optional; with none, nothing is handled until the confirm button is
        // pressed.
        String scanResult = getIntent().getStringExtra("scanResult");
        if (!TextUtils.isEmpty(scanResult)) {
            // Putting the text in the field lets the user press confirm to run the same handling
            // again.
            mScanResultEt.setText(scanResult);
            handleScanResult(scanResult);
        }
    }

    /**
     * 按扫描内容分别处理：电脑端登录、扫码下单、面料搜索
     */
    private void handleScanResult(String text) {
        // Trimming first means surrounding spaces or line breaks do not change the branch taken,
        // and an all-blank text ends at the toast.
        String result = text.trim();
        if (TextUtils.isEmpty(result)) {
            ToastUtil.show("未识别到二维码内容");
            return;
        }
        // The login check comes first, so a JSON text that contains "uuid=" is treated as a login
        // code, not as an order.
        int index = result.indexOf(UUID_KEY);
        if (index >= 0) {
            // Worked example: for "x?uuid=ab12&t=9", index points at "uuid=", the substring after
            // it is "ab12&t=9", and cutting at '&' leaves "ab12". With no '&', the whole rest of
            // the text is the uuid.
            String uuid = result.substring(index + UUID_KEY.length());
            int end = uuid.indexOf('&');
            if (end >= 0) {
                uuid = uuid.substring(0, end);
            }
            // "uuid=" at the very end of the text, or followed directly by '&', leaves an empty
            // uuid.
            if (TextUtils.isEmpty(uuid)) {
                ToastUtil.show("无效的登录二维码");
                return;
            }
            scanLogin(uuid);
        } else if (result.startsWith("{") || result.startsWith("[")) {
            scanOrderPrep(result);
        } else {
            // Any other text, for example "A1023", is passed unchanged as the search keyword; this
            // screen stays open beneath the search screen.
            Intent intent = new Intent(iActivity, SearchGoodsListActivity.class);
            intent.putExtra("keyword", result);
            startActivity(intent);
        }
    }

    /**
     * 扫码登录电脑端
     */
    private void scanLogin(final String uuid) {
        // Login is two steps: success here only opens the confirmation dialog, and
        // scanLoginConfirm runs only if the user chooses to confirm.
        showProgressDialog();
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("uuid", uuid);
        mScanModel.scanLogin(iActivity, params, new TypeToken<ResponseClass<General>>() {
        }, new HttpCallBack<ResponseClass<General>>() {
            @Override
            public void businessSuccess(ResponseClass<General> response) {
                dismissProgressDialog();
                // "取消" is the cancel button and "确认登录" is the single entry of the others array, so
                // it is reported as position 0; any other position leaves the login unconfirmed.
                new AlertView("电脑端登录", "确认在电脑端登录当前账号？", "取消", new String[]{"确认登录"}, null, iActivity,
                        AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            // The final uuid captured from scanLogin is reused, so the confirm
                            // call sends the same code that was checked.
                            scanLoginConfirm(uuid);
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

    private void scanLoginConfirm(String uuid) {
        showProgressDialog();
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("uuid", uuid);
        mScanModel.scanLoginConfirm(iActivity, params, new TypeToken<ResponseClass<General>>() {
        }, new HttpCallBack<ResponseClass<General>>() {
            @Override
            public void businessSuccess(ResponseClass<General> response) {
                dismissProgressDialog();
                ToastUtil.show("电脑端登录成功");
                // Closes the screen only after the second step succeeds; on error the user stays
                // here and can confirm again.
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
     * 扫码下单：二维码内容作为下单数据
     */
    private void scanOrderPrep(String data) {
        showProgressDialog();
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        // Unlike the login calls, the scanned text travels as a separate body argument, and params
        // carries only the login fields.
        new APIOrderBusinessModelmpl().scanOrderPrep(iActivity, params, data, new TypeToken<ResponseClass<ScanSubmitOrdersBean>>() {
        }, new HttpCallBack<ResponseClass<ScanSubmitOrdersBean>>() {
            @Override
            public void businessSuccess(ResponseClass<ScanSubmitOrdersBean> response) {
                dismissProgressDialog();
                // Each of these null cases returns before showScanOrder, which walks getGoodsList
                // without checks; an order shown earlier stays on screen.
                if (response.getResponse() == null || response.getResponse().getOrderInfo() == null
                        || response.getResponse().getOrderInfo().getGoodsList() == null) {
                    ToastUtil.show("未获取到订单商品");
                    return;
                }
                showScanOrder(response.getResponse().getOrderInfo());
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    private void showScanOrder(ScanSubmitOrdersBean.OrderInfoBean orderInfo) {
        // Kept so the coupon button opens the coupon lists of the order shown last.
        mOrderInfo = orderInfo;
        // Worked example: goods at 12.5 × 2 and 30 × 1 sum to 55.0 in double before formatting. An
        // empty goods list gives 0 and "共0件商品".
        double total = 0;
        for (ScanSubmitOrdersBean.OrderInfoBean.GoodsListBean goods : orderInfo.getGoodsList()) {
            total += goods.getPrice() * goods.getQuantity();
        }
        // A new adapter is set each time an order arrives, replacing the previous order's rows.
        mScanOrderLv.setAdapter(new ScanSubmitOrderAdapter(iActivity, orderInfo.getGoodsList()));
        // The count is the number of list entries, not units: the example above shows 共2件 for 3
        // units.
        mScanOrderTotal.setText("共" + orderInfo.getGoodsList().size() + "件商品，合计：¥" + NumericalValueUtil.getReservedValue(total));
        // The button shows if either list has entries; both null or both empty hides it.
        boolean hasCoupons = (orderInfo.getSingleCoupons() != null && orderInfo.getSingleCoupons().size() > 0)
                || (orderInfo.getCoupons() != null && orderInfo.getCoupons().size() > 0);
        mScanCouponBtn.setVisibility(hasCoupons ? View.VISIBLE : View.GONE);
        mScanOrderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mScanCouponBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.scan_confirm_btn:
                handleScanResult(mScanResultEt.getText().toString());
                break;
            case R.id.scan_coupon_btn:
                // Guards clicks made before any order has loaded.
                if (mOrderInfo != null) {
                    Intent intent = new Intent(iActivity, ScanSelectCouponActivity.class);
                    // The lists go under the keys "singleCoupons" and "coupons"; one of them may
                    // be null, since hasCoupons needs only the other to have entries.
                    intent.putParcelableArrayListExtra("singleCoupons", mOrderInfo.getSingleCoupons());
                    intent.putParcelableArrayListExtra("coupons", mOrderInfo.getCoupons());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean subscribeEvent() {
        // Returns false: unlike ShippingAddressActivity, this screen has no @Subscribe handlers.
        return false;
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
