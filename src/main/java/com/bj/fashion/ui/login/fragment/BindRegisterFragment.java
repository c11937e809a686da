/*
 * First step of the bind registration in BusinessActivity2 (page 2, "绑定注册"), reached after a
 * WeChat or Alipay sign-in that left a bind key: the user enters the phone of the new account and
 * accepts the agreement, then solves an image captcha, and the server sends a registration code
 * by SMS. As in ModifyFragment, a captcha id is fetched first and its image
 * (GRAPHIC_VERIFICATION_CODE_URL?captchaId=) shown in the popup_img_dynamic_code dialog; tapping
 * the image fetches a new one. On a success reply the phone is handed to
 * BindRegisterProcessFragment, which starts its resend countdown, and the host turns to page 3.
 */
package com.bj.fashion.ui.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.bj.utillibrary.util.KeyBoardUtils;
import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.CaptchaIdData;
import com.bj.fashion.bean.Responses.DynamicCodeBean;
import com.bj.fashion.data.remove.APIRegisterModelmpl;
import com.bj.fashion.data.remove.Api;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.login.activity.BusinessActivity2;
import com.bj.fashion.ui.me.activity.PrivacyPolicyActivity;
import com.bj.fashion.ui.me.activity.ProtocolDetailsActivity;
import com.bj.fashion.view.ButtonBgUi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.v3.CustomDialog;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 绑定注册第一步
 */
public class BindRegisterFragment extends BaseFragment implements View.OnClickListener {

    private static final String TITLESTATE = "绑定注册";
    /**
     * Pager index of BindRegisterProcessFragment in BusinessActivity2.
     */
    private static final int BINDREGISTERPROCESS = 3;
    private BusinessActivity2 mActivity;
    private EditText mInputUserId;
    private RelativeLayout mNextStep;
    private ImageView mAgreeCheckBox;
    private TextView mProtocolDatailsBtn;
    private TextView mPrivacyPolicyBtn;
    private boolean isAgreeCheck;
    private APIRegisterModelmpl mRegisterService;
    private Gson mGson;
    /**
     * Phone taken when Next is tapped and sent with the code request.
     */
    private String mPhone;
    /**
     * Id of the captcha image shown last; a refresh of the image replaces it.
     */
    private String mCaptchaId;
    private String captchaIdUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_register_layout;
    }

    @Override
    protected void initView() {
        mActivity = (BusinessActivity2) getActivity();
        mInputUserId = rootView.findViewById(R.id.input_user_id);
        mNextStep = rootView.findViewById(R.id.next_step);
        mAgreeCheckBox = rootView.findViewById(R.id.agree_check_box);
        mProtocolDatailsBtn = rootView.findViewById(R.id.protocol_datails_btn);
        mPrivacyPolicyBtn = rootView.findViewById(R.id.privacy_policy_btn);
    }

    @Override
    protected void getViewCreatedData() {
        mRegisterService = new APIRegisterModelmpl();
        mGson = new Gson();
    }

    @Override
    protected void initListener() {
        mNextStep.setOnClickListener(this);
        mAgreeCheckBox.setOnClickListener(this);
        mProtocolDatailsBtn.setOnClickListener(this);
        mPrivacyPolicyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:
                dynamicCode();
                break;
            case R.id.agree_check_box:
                isAgreeCheck = !isAgreeCheck;
                mAgreeCheckBox.setImageResource(isAgreeCheck ? R.mipmap.checked : R.mipmap.unchecked);
                break;
            case R.id.protocol_datails_btn:
                launchActivity(ProtocolDetailsActivity.class);
                break;
            case R.id.privacy_policy_btn:
                launchActivity(PrivacyPolicyActivity.class);
                break;
            default:
                break;
        }
    }

    private void dynamicCode() {
        KeyBoardUtils.hideKeybord(mInputUserId);
        mPhone = mInputUserId.getText().toString().trim();
        if (mPhone.length() != 11) {
            ToastUtil.show("请输入正确的手机号");
        } else if (!isAgreeCheck) {
            ToastUtil.show("请阅读并勾选页面协议");
        } else {
            getCaptchaId(null);
        }
    }

    /**
     * Fetches a new captcha id. With no image view given the captcha dialog opens; otherwise the
     * new image is loaded into that view of the open dialog.
     */
    private void getCaptchaId(final ImageView graphicsValidationImageView) {
        mRegisterService.getCaptchaId(new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                Type type = new TypeToken<ResponseClass<CaptchaIdData>>() {
                }.getType();
                ResponseClass<CaptchaIdData> response = mGson.fromJson(info.getRetDetail(), type);
                mCaptchaId = response.getResponse().getCaptchaId();
                captchaIdUrl = Api.GRAPHIC_VERIFICATION_CODE_URL + "?captchaId=" + mCaptchaId;
                if (graphicsValidationImageView == null) {
                    imgDynamicCodeDialog();
                } else {
                    GlideImageManager.loadImageViewDiskCache(mActivity, captchaIdUrl, graphicsValidationImageView);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ToastUtil.show(info.getRetDetail());
            }
        });
    }

    private void imgDynamicCodeDialog() {
        CustomDialog.build(mActivity, R.layout.popup_img_dynamic_code, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                final ButtonBgUi loginButton = v.findViewById(R.id.login_btn);
                final EditText graphicsValidationNumber = v.findViewById(R.id.et_graphics_validation);
                ImageView cancelImage = v.findViewById(R.id.cancel_img);
                final ImageView graphicsValidationImageView = v.findViewById(R.id.graphics_validation);
                GlideImageManager.loadImageViewDiskCache(mActivity, captchaIdUrl, graphicsValidationImageView);
                loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String graphicCode = graphicsValidationNumber.getText().toString();
                        if (graphicCode.length() == 4) {
                            getDynamicCode(graphicCode);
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
                        getCaptchaId(graphicsValidationImageView);
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    /**
     * Asks for the registration SMS code with the phone, the captcha id of the image shown and
     * the typed captcha.
     */
    private void getDynamicCode(String captcha) {
        mRegisterService.sendRegisterCodeSMS(mPhone, mCaptchaId, captcha, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                Type type = new TypeToken<ResponseClass<DynamicCodeBean>>() {
                }.getType();
                ResponseClass<DynamicCodeBean> response = mGson.fromJson(info.getRetDetail(), type);
                if (Constants.SUCCESSCODE.equals(response.getResponse().getResultCode())) {
                    BindRegisterProcessFragment processFragment = findProcessFragment();
                    if (processFragment != null) {
                        processFragment.startProcess(mPhone);
                    }
                    mActivity.setPager(BINDREGISTERPROCESS, TITLESTATE);
                } else {
                    ToastUtil.show(response.getResponse().geterrorCodeMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ToastUtil.show(info.getRetDetail());
            }
        });
    }

    /**
     * The second step lives beside this one in the host's pager, so it is found among the
     * fragments of the same manager.
     */
    private BindRegisterProcessFragment findProcessFragment() {
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof BindRegisterProcessFragment) {
                return (BindRegisterProcessFragment) fragment;
            }
        }
        return null;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void showError() {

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
}
