/*
 * One purchase request (求购详情), opened with its id in the "orderId" extra. getData asks
 * procurmentDetail for the request (quantity, price range, receive window, transport days,
 * address, phone, remark, state and attached pictures, the pictures through
 * AttachedPictureListAdapter) and procurmentDialogue for the conversation with the merchant, shown
 * through MessageAdapter: the member's own messages on one side, the merchant's replies on the
 * other, text or pictures. "发送消息" opens SendMessageDialog; the text it posts as a
 * SendMessageEvent, or a picture chosen from the gallery and uploaded first, is sent through
 * procurmentsendMsg and the conversation reloaded. While the request is in progress it can be
 * cancelled or completed through procurmentFinish after a confirmation, which reloads the detail.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimestampUtils;
import cn.bj.utillibrary.util.ToastUtil;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.General;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.PhotoSearchBean;
import com.bj.fashion.bean.Responses.ProcurmentDetailBean;
import com.bj.fashion.bean.Responses.ProcurmentDialogueBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIPhotoSearchModelmpl;
import com.bj.fashion.data.remove.APIProcurmentModelmpl;
import com.bj.fashion.event.SendMessageEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.adapter.AttachedPictureListAdapter;
import com.bj.fashion.ui.main.adapter.PurchaseOrderAdapter;
import com.bj.fashion.ui.me.adapter.MessageAdapter;
import com.bj.fashion.view.DsdMessage;
import com.bj.fashion.view.NoScrollGridView;
import com.bj.fashion.view.NoScrollListView;
import com.bj.fashion.view.SendMessageDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.ProgressCallback;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 求购详情
 */
public class PurchaseOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    // 标题
    private static final String mActivityName = "求购详情";

    // 相册选图的请求码，与 SendMessageDialog 打开相册时所用一致
    private static final int REQUEST_LIST_CODE = 0;

    // 进行中的状态
    private static final String STATE_PROGRESS = "0";

    // 上下文对象
    private PurchaseOrderDetailsActivity iActivity;

    // 退出按钮
    private RelativeLayout mExit;

    // 标题
    private TextView mTitle;

    /**
     * Filled by showDetail each time the detail request succeeds.
     */
    private TextView mStateTv;
    private TextView mQuantityTv;
    private TextView mPriceTv;
    private TextView mReceiveDateTv;
    private TextView mTransportDaysTv;
    private TextView mAddressTv;
    private TextView mPhoneTv;
    private TextView mRemarkTv;
    private TextView mCreateDateTv;

    // 附图
    private NoScrollGridView mPictureGv;

    // 协商记录
    private NoScrollListView mDialogueLv;
    /**
     * Visible whenever the conversation list is empty after a dialogue load or a failed one.
     */
    private TextView mNoDialogueTv;

    // 底部按钮
    private LinearLayout mBottomLayout;
    /**
     * Bound in setListener and handled in onClick: send message, cancel, complete.
     */
    private Button mSendMessageBtn;
    private Button mCancelBtn;
    private Button mCompleteBtn;

    // 求购单 id
    private int mOrderId;

    /**
     * The message list shown by MessageAdapter. requestDialogue clears and rebuilds it on each
     * successful load.
     */
    private final List<DsdMessage> mDialogueList = new ArrayList<>();
    private MessageAdapter mDialogueAdapter;

    /**
     * One model instance serves the detail, dialogue, send and finish requests.
     */
    private final APIProcurmentModelmpl mProcurmentModel = new APIProcurmentModelmpl();

    @Override
    protected int getLayoutResId() {
        return R.layout.purchase_order_details_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mStateTv = (TextView) findViewById(R.id.purchase_order_state);
        mQuantityTv = (TextView) findViewById(R.id.purchase_quantity);
        mPriceTv = (TextView) findViewById(R.id.purchase_order_price);
        mReceiveDateTv = (TextView) findViewById(R.id.purchase_receive_date);
        mTransportDaysTv = (TextView) findViewById(R.id.purchase_transport_days);
        mAddressTv = (TextView) findViewById(R.id.purchase_address);
        mPhoneTv = (TextView) findViewById(R.id.purchase_phone);
        mRemarkTv = (TextView) findViewById(R.id.purchase_remark);
        mCreateDateTv = (TextView) findViewById(R.id.purchase_order_time);
        mPictureGv = (NoScrollGridView) findViewById(R.id.purchase_picture_gv);
        mDialogueLv = (NoScrollListView) findViewById(R.id.purchase_dialogue_lv);
        mNoDialogueTv = (TextView) findViewById(R.id.purchase_no_dialogue);
        mBottomLayout = (LinearLayout) findViewById(R.id.purchase_bottom_layout);
        mSendMessageBtn = (Button) findViewById(R.id.purchase_send_message_btn);
        mCancelBtn = (Button) findViewById(R.id.purchase_cancel_btn);
        mCompleteBtn = (Button) findViewById(R.id.purchase_complete_btn);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        // Defaults to 0 when the extra is missing, and every request then goes out with id "0".
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mDialogueAdapter = new MessageAdapter(iActivity, mDialogueList);
        mDialogueLv.setAdapter(mDialogueAdapter);
        // The detail and the dialogue are requested side by side and either may answer first. Only
        // the detail request shows the progress dialog.
        requestDetail();
        requestDialogue();
    }

    /**
     * Returns the login elements plus the order id. sendMessage and requestFinish put their own
     * keys into the map it returns.
     */
    private Map<String, String> orderParams() {
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("id", String.valueOf(mOrderId));
        return params;
    }

    /**
     * 求购详情
     */
    private void requestDetail() {
        // Shown here rather than in getData, because requestFinish calls requestDetail again after
        // a successful finish.
        showProgressDialog();
        mProcurmentModel.procurmentDetail(iActivity, orderParams(), new TypeToken<ResponseClass<ProcurmentDetailBean>>() {
        }, new HttpCallBack<ResponseClass<ProcurmentDetailBean>>() {
            @Override
            public void businessSuccess(ResponseClass<ProcurmentDetailBean> response) {
                dismissProgressDialog();
                // A response with no detail leaves the fields as they were.
                if (response.getResponse() != null && response.getResponse().getDetail() != null) {
                    showDetail(response.getResponse().getDetail());
                }
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    private void showDetail(ProcurmentDetailBean.DetailBean detail) {
        // Uses the same status-to-text mapping as PurchaseOrderAdapter.
        mStateTv.setText(PurchaseOrderAdapter.getStateText(detail.getStatus()));
        // Quantity and unit are joined with no space, for example "100" and "件" give "100件". A
        // null part becomes "".
        mQuantityTv.setText(textOf(detail.getQuantity()) + textOf(detail.getUnit()));
        // A min of "10" and a max of "20" show as "¥10 - ¥20". If both are null, it shows "¥ - ¥".
        mPriceTv.setText("¥" + textOf(detail.getPurchasePriceMin()) + " - ¥" + textOf(detail.getPurchasePriceMax()));
        mReceiveDateTv.setText(TimestampUtils.getTimesIntToStr(detail.getReceiveDateStart(), "yyyy-MM-dd")
                + " 至 " + TimestampUtils.getTimesIntToStr(detail.getReceiveDateEnd(), "yyyy-MM-dd"));
        // Empty or null gives a blank field, and "3" gives "3天".
        mTransportDaysTv.setText(TextUtils.isEmpty(detail.getTransportDays()) ? "" : detail.getTransportDays() + "天");
        mAddressTv.setText(textOf(detail.getAddress()));
        mPhoneTv.setText(textOf(detail.getPhone()));
        // An empty or null remark shows "无".
        mRemarkTv.setText(TextUtils.isEmpty(detail.getRemark()) ? "无" : detail.getRemark());
        mCreateDateTv.setText(TimestampUtils.getTimesIntToStr(detail.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        List<String> images = detail.getImages();
        // The pictures grid is shown only when there is at least one image, and a new adapter is
        // set on each detail load.
        if (images != null && images.size() > 0) {
            mPictureGv.setVisibility(View.VISIBLE);
            mPictureGv.setAdapter(new AttachedPictureListAdapter(iActivity, images));
        } else {
            mPictureGv.setVisibility(View.GONE);
        }
        // 只有进行中的求购可以协商、取消或完成
        boolean inProgress = STATE_PROGRESS.equals(detail.getStatus());
        // After a successful cancel or complete, requestDetail reloads the status, and any status
        // other than "0" hides the bottom buttons.
        mBottomLayout.setVisibility(inProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns null into "" so that string concatenation never prints "null".
     */
    private static String textOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * 协商记录
     */
    private void requestDialogue() {
        mProcurmentModel.procurmentDialogue(iActivity, orderParams(), new TypeToken<ResponseClass<ProcurmentDialogueBean>>() {
        }, new HttpCallBack<ResponseClass<ProcurmentDialogueBean>>() {
            @Override
            public void businessSuccess(ResponseClass<ProcurmentDialogueBean> response) {
                // Cleared before rebuilding, so each reload replaces the conversation rather than
                // adding to it.
                mDialogueList.clear();
                List<ProcurmentDialogueBean.DialogueBean> list = response.getResponse() == null ? null : response.getResponse().getList();
                if (list != null) {
                    for (ProcurmentDialogueBean.DialogueBean bean : list) {
                        // A sendType of "image" marks the content as a picture; any other value,
                        // including null, is taken as text.
                        boolean image = "image".equals(bean.getSendType());
                        int type;
                        // The view type encodes sender and kind: member text 0, merchant text 1,
                        // merchant picture 2, member picture 3. For example, a merchant message
                        // with sendType "image" becomes 2.
                        if (bean.isMember()) {
                            type = image ? 3 : 0;
                        } else {
                            type = image ? 2 : 1;
                        }
                        // Content is passed unchanged, as the text itself or, for a picture, the
                        // value the server stored.
                        mDialogueList.add(new DsdMessage(type, bean.getContent()));
                    }
                }
                mDialogueAdapter.notifyDataSetChanged();
                mNoDialogueTv.setVisibility(mDialogueList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                ToastUtil.show(errorBean.getMsg());
                mNoDialogueTv.setVisibility(mDialogueList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * SendMessageDialog 发出的文字消息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onSendMessageEvent(SendMessageEvent event) {
        // Empty or whitespace-only input, such as "  ", which trims to "", only shows a toast and
        // sends nothing.
        if (TextUtils.isEmpty(event.getmContent()) || TextUtils.isEmpty(event.getmContent().trim())) {
            ToastUtil.show("请输入消息内容");
            return;
        }
        // The trimmed text is sent, with the send type carried by the event.
        sendMessage(event.getmContent().trim(), event.getmSendType());
    }

    /**
     * 发表信息
     */
    private void sendMessage(String content, String sendType) {
        showProgressDialog();
        // The message request carries the login elements and id, plus content and sendType.
        Map<String, String> params = orderParams();
        params.put("content", content);
        params.put("sendType", sendType);
        mProcurmentModel.procurmentsendMsg(iActivity, params, new TypeToken<ResponseClass<General>>() {
        }, new HttpCallBack<ResponseClass<General>>() {
            @Override
            public void businessSuccess(ResponseClass<General> response) {
                dismissProgressDialog();
                // On success the whole conversation is fetched again instead of adding the sent
                // message locally.
                requestDialogue();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * 相册选中的图片先上传，再作为图片消息发出
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first so the base activity still gets the result.
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a null data Intent are ignored.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            // Only the first path in the "result" list is uploaded; any other selected paths are
            // dropped.
            List<String> selectList = data.getStringArrayListExtra("result");
            if (selectList != null && selectList.size() > 0) {
                uploadPicture(selectList.get(0));
            }
        }
    }

    private void uploadPicture(String path) {
        showProgressDialog();
        // The upload callback gets the raw body, so it is parsed here rather than by HttpCallBack.
        new APIPhotoSearchModelmpl().uploadPhoto(path, new ProgressCallback() {
            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                dismissProgressDialog();
                Type type = new TypeToken<ResponseClass<PhotoSearchBean>>() {
                }.getType();
                ResponseClass<PhotoSearchBean> upload = null;
                // Malformed JSON makes Gson throw a RuntimeException, which is caught and handled
                // as a failed upload.
                try {
                    upload = new Gson().fromJson(info.getRetDetail(), type);
                } catch (RuntimeException e) {
                    upload = null;
                }
                // The picture is sent only when the result code equals Constants.SUCCESSCODE and a
                // non-empty url came back. The url then goes out as an "image" message.
                if (upload != null && upload.getResponse() != null
                        && Constants.SUCCESSCODE.equals(upload.getResponse().getResultCode())
                        && !TextUtils.isEmpty(upload.getResponse().getUrl())) {
                    sendMessage(upload.getResponse().getUrl(), "image");
                } else {
                    ToastUtil.show("图片上传失败");
                }
            }
        });
    }

    /**
     * 取消或完成求购
     */
    private void finishPurchase(final String type, String tip) {
        // The others array holds only "确定", so index 0 is that button. Any other index does
        // nothing.
        new AlertView("温馨提示", tip, "取消", new String[]{"确定"}, null, iActivity, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int index) {
                        if (index == 0) {
                            requestFinish(type);
                        }
                    }
                }).show();
    }

    private void requestFinish(String type) {
        showProgressDialog();
        Map<String, String> params = orderParams();
        // type is "cancel" or "complete", as passed from onClick.
        params.put("type", type);
        mProcurmentModel.procurmentFinish(iActivity, params, new TypeToken<ResponseClass<General>>() {
        }, new HttpCallBack<ResponseClass<General>>() {
            @Override
            public void businessSuccess(ResponseClass<General> response) {
                dismissProgressDialog();
                ToastUtil.show("操作成功");
                // Only the detail is reloaded, which updates the state and the bottom buttons; the
                // conversation is left as it is.
                requestDetail();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mSendMessageBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mCompleteBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.purchase_send_message_btn:
                // A new dialog is created on each tap.
                new SendMessageDialog(iActivity).show();
                break;
            case R.id.purchase_cancel_btn:
                finishPurchase("cancel", "确定取消该求购吗？");
                break;
            case R.id.purchase_complete_btn:
                finishPurchase("complete", "确定该求购已完成吗？");
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean subscribeEvent() {
        // True here; this is the one screen in these files with a @Subscribe handler,
        // onSendMessageEvent.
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
