/*
 * Runs the first step of a password reset: it checks that the entered phone number has 11
 * characters, fetches a captcha id, shows the matching image captcha in a dialog, and then asks
 * the server to send a reset code by SMS. The captcha id and the image address sit in fields that
 * all the callbacks share. As a result, the id sent with the reset-code request is always the one
 * from the most recent fetch, including refreshes made by tapping the image. On success, the phone
 * number and title are posted on EventBus as a ModifyPhoneEvent before the host activity is
 * switched to page 1.
 */
package com.bj.fashion.ui.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bj.utillibrary.util.KeyBoardUtils;
import cn.bj.utillibrary.util.ToastUtil;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.CaptchaIdData;
import com.bj.fashion.bean.Responses.DynamicCodeBean;
import com.bj.fashion.data.remove.APILoginModelmpl;
import com.bj.fashion.data.remove.APIPassWordModelmpl;
import com.bj.fashion.data.remove.Api;
import com.bj.fashion.event.ModifyPhoneEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.login.activity.BusinessActivity2;
import com.bj.fashion.view.ButtonBgUi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.v3.CustomDialog;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 密码修改
 */
public class ModifyFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * Title sent both in the event and to setPager; the second step puts the event's copy on its
     * confirm button text.
     */
    private static final String TITLESTATE = "密码重置";
    /**
     * Pager index of the second reset step in BusinessActivity2.
     */
    private static final int MODIFYPROCESS = 1;
    private BusinessActivity2 mActivity;
    private EditText mInputUserId;
    private RelativeLayout mNextStep;
    /**
     * Phone number captured when Next is tapped; getDynamicCode reuses it after the captcha dialog
     * closes.
     */
    private String mPhone;
    private APILoginModelmpl mLoginService;
    private Gson mGson;
    private APIPassWordModelmpl mPassWordCorrelation;
    private AlertView mAlertView;
    /**
     * Captcha id from the latest getCaptchaId response; every refresh of the image overwrites it.
     */
    private String mCaptchaId;
    /**
     * Image address built from GRAPHIC_VERIFICATION_CODE_URL plus a captchaId query parameter
     * holding mCaptchaId.
     */
    private String captchaIdUrl;
    @Override
    protected void initView() {
        // The cast requires the fragment to be hosted by BusinessActivity2, whose setPager is
        // called after a successful code request.
        mActivity = (BusinessActivity2) getActivity();
        mInputUserId = rootView.findViewById(R.id.input_user_id);
        mNextStep = rootView.findViewById(R.id.next_step);
    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void getViewCreatedData() {
        // The login service is given the host activity; all three objects are used by the click
        // handlers and callbacks below.
        mLoginService = new APILoginModelmpl(mActivity);
        mGson = new Gson();
        mPassWordCorrelation = new APIPassWordModelmpl();
    }

    @Override
    protected boolean subscribeEvent() {
        // Returns false; this step only posts events and declares no subscriber methods.
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.modify_layout;
    }

    @Override
    protected void initListener() {
        // Only the Next button is wired; onClick routes it to dynamicCode.
        mNextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:
                dynamicCode();
                break;
            default:
                break;
        }
    }

    private void dynamicCode() {
        // Hides the keyboard before either the alert or the captcha dialog can appear.
        KeyBoardUtils.hideKeybord(mInputUserId);
        mPhone = mInputUserId.getText().toString();
        // Only the length is checked, so any 11 characters pass, while a 10-character entry, for
        // example, falls through to the alert below.
        if (mPhone.length() == 11) {
            /**
             * 只在内存中保存
             */
            mPassWordCorrelation.getCaptchaId(new Callback() {
                // Holds the parsed envelope; the captcha id is read from its inner response
                // object.
                private ResponseClass<CaptchaIdData> mResponse;

                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    String mResult = info.getRetDetail();
                    Type type = new TypeToken<ResponseClass<CaptchaIdData>>() {
                    }.getType();
                    mResponse = mGson.fromJson(mResult, type);
                    // Kept in a field so getDynamicCode sends the same id that the shown image was
                    // built from.
                    mCaptchaId = mResponse.getResponse().getCaptchaId();
                    captchaIdUrl = Api.GRAPHIC_VERIFICATION_CODE_URL+"?captchaId="+mCaptchaId;
                    // The dialog opens only after a captcha id has arrived, so captchaIdUrl is
                    // already set when its image loads.
                    imgDynamicCodeDialog();
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    ToastUtil.show(info.getRetDetail());

                }
            });

        } else {
            // Alert with a single confirm button; this fragment is its listener, and onItemClick
            // takes no action.
            mAlertView = new AlertView("温馨提示", "请输入正确的手机号", null
                    , new String[]{"确定"}, null,
                    mActivity, AlertView.Style.Alert, this);
            mAlertView.show();
        }
    }

    private void imgDynamicCodeDialog() {
        // Because of setCancelable(false), the dialog is closed only through its confirm or cancel
        // views.
        CustomDialog.build(mActivity, R.layout.popup_img_dynamic_code, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                final ButtonBgUi loginButton = v.findViewById(R.id.login_btn);
                final EditText graphicsValidationNumber = v.findViewById(R.id.et_graphics_validation);
                ImageView cancelImage = v.findViewById(R.id.cancel_img);
                final ImageView graphicsValidationImageView = v.findViewById(R.id.graphics_validation);
                // Loads the image for the captcha id fetched in dynamicCode.
                GlideImageManager.loadImageViewDiskCache(mActivity, captchaIdUrl, graphicsValidationImageView);
                loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String graphicCode = graphicsValidationNumber.getText().toString();
                        // Only a code of exactly 4 characters is sent; 3 characters, for example,
                        // shows a toast and leaves the dialog open.
                        if (!graphicCode.isEmpty() && graphicCode.length() == 4) {
                            // The request is sent before the dialog is dismissed; its result
                            // arrives later in getDynamicCode's callback.
                            getDynamicCode(graphicsValidationNumber.getText().toString());
                            dialog.doDismiss();
                        } else {
                            ToastUtil.show("请按图形验证码正确填写");
                        }
                    }
                });
                cancelImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                graphicsValidationImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the image fetches a new captcha id and reloads the image in
                        // place, replacing mCaptchaId.
                        retrieveTheGraphicVerificationCode(graphicsValidationImageView);
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    /**
     * Makes the same request as dynamicCode, but instead of opening a dialog it reloads the given
     * ImageView with the new id's image.
     */
    private void retrieveTheGraphicVerificationCode(final ImageView graphicsValidationImageView) {
        mPassWordCorrelation.getCaptchaId(new Callback() {
            private ResponseClass<CaptchaIdData> mResponse;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String mResult = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<CaptchaIdData>>() {
                }.getType();
                mResponse = mGson.fromJson(mResult, type);
                mCaptchaId = mResponse.getResponse().getCaptchaId();
                captchaIdUrl =  Api.GRAPHIC_VERIFICATION_CODE_URL+"?captchaId="+mCaptchaId;
                GlideImageManager.loadImageViewDiskCache(mActivity, captchaIdUrl, graphicsValidationImageView);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ToastUtil.show("fdasf");
            }
        });
    }

    /**
     * Requests the reset SMS code with mPhone, the current mCaptchaId and the typed captcha. A
     * success result moves to the second step; any other result code shows the server's error
     * message.
     */
    public void getDynamicCode(String mSecurityCode) {
        mLoginService.getModifyDynamicCode(mPhone, mCaptchaId, mSecurityCode, new com.okhttplib.callback.Callback() {
            private ResponseClass<DynamicCodeBean> mDynamicCodeData;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String mResult = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<DynamicCodeBean>>() {
                }.getType();
                mDynamicCodeData = mGson.fromJson(mResult, type);
                String mSuccessCode = mDynamicCodeData.getResponse().getResultCode();
                String mErrorCode = mDynamicCodeData.getResponse().getErrorCode();
                // Any result code other than Constants.SUCCESSCODE keeps the user on this step.
                if (mSuccessCode.equals(Constants.SUCCESSCODE)) {
                    /**
                     * 发送手机号码到下个页面
                     */
                    ModifyPhoneEvent modifyPhoneEvent = new ModifyPhoneEvent();
                    modifyPhoneEvent.setPhoneNumber(mPhone);
                    modifyPhoneEvent.setState(TITLESTATE);
                    // Posted before setPager so the number and title reach ModifyProcessFragment,
                    // whose publicLogin stores the number and starts its countdown.
                    EventBus.getDefault().post(modifyPhoneEvent);
                    mActivity.setPager(MODIFYPROCESS, TITLESTATE);
                } else {
                    ToastUtil.show(mDynamicCodeData.getResponse().geterrorCodeMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String mResult = info.getRetDetail();
                // On request failure the response detail is shown as a toast.
                ToastUtil.show(mResult);
            }
        });
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }


    /**
     * Listener for the wrong-number alert; it takes no action.
     */
    @Override
    public void onItemClick(Object o, int position) {

    }
}
