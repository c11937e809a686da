/*
 * Collects a reason for closing the account, confirms it and submits it to the server. Tapping one
 * of four reason rows stores its index in reasonState, and selectedReason then shows only that
 * row's box as checked, like a radio group. On submit, processingStatus turns the index into text:
 * the first three reasons come from the labels as read in initView, and the fourth comes from the
 * free-text field. A non-empty reason opens a confirm dialog whose OK calls reasonService, which
 * sends the login parameters plus "reason" through cancelAccount. On success a dialog appears
 * whose OK clears stored user info, calls Unicorn.logout() and opens MainActivity on its home
 * page.
 */
package com.bj.fashion.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.ReasonBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APILoginModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloseYourAccountSubmitActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mPublicBar;

    private RelativeLayout mExit;
    private TextView mTitle;
    private RelativeLayout mPopMenu;

    private BaseActivity mActivity;
    private Gson mGson;
    private APILoginModelmpl mLoginService;


    private LinearLayout mAgreeCheckBox1Layout;
    private ImageView mAgreeCheckBox1;
    private TextView mCloseYourAccountContent1;
    private LinearLayout mAgreeCheckBox2Layout;
    private ImageView mAgreeCheckBox2;
    private TextView mCloseYourAccountContent2;
    private LinearLayout mAgreeCheckBox3Layout;
    private ImageView mAgreeCheckBox3;
    private TextView mCloseYourAccountContent3;
    private LinearLayout mAgreeCheckBox4Layout;
    private ImageView mAgreeCheckBox4;
    private TextView mOtherReasonsContent;
    private Button mSubminBtn;
    /**
     * Index of the chosen reason row, matching STATE1 to STATE4; -1 means no row has been chosen
     * yet, and the submit check rejects it.
     */
    private int reasonState=-1;

    /**
     * The values run from 0 to 3 so that STATE1 to STATE3 also serve as indexes into
     * CloseYourAccountContents.
     */
    private static final int STATE1 = 0;
    private static final int STATE2 = 1;
    private static final int STATE3 = 2;
    private static final int STATE4 = 3;

    /**
     * Holds the four box images in row order, so selectedReason can clear them all before ticking
     * one.
     */
    private final List<ImageView> checkBoxs = new ArrayList<>();
    /**
     * Holds only three entries, one per fixed reason; the fourth reason is free text and is read
     * from mOtherReasonsContent at submit time instead.
     */
    private final List<String> CloseYourAccountContents=new ArrayList<>();

    /**
     * The reason text sent to the server; it starts empty and is set by processingStatus just
     * before each submit check.
     */
    private String selecedContent="";

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void setNetworkChanged(int currentNetwork) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.close_your_account_submit_layout;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mPublicBar = (RelativeLayout) findViewById(R.id.public_bar_layout);
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);

        mAgreeCheckBox1Layout = (LinearLayout) findViewById(R.id.agree_check_box1_layout);
        mAgreeCheckBox1 = (ImageView) findViewById(R.id.agree_check_box1);
        mCloseYourAccountContent1 = (TextView) findViewById(R.id.close_your_account_content1);
        mAgreeCheckBox2Layout = (LinearLayout) findViewById(R.id.agree_check_box2_layout);
        mAgreeCheckBox2 = (ImageView) findViewById(R.id.agree_check_box2);
        mCloseYourAccountContent2 = (TextView) findViewById(R.id.close_your_account_content2);
        mAgreeCheckBox3Layout = (LinearLayout) findViewById(R.id.agree_check_box3_layout);
        mAgreeCheckBox3 = (ImageView) findViewById(R.id.agree_check_box3);
        mCloseYourAccountContent3 = (TextView) findViewById(R.id.close_your_account_content3);
        mAgreeCheckBox4Layout = (LinearLayout) findViewById(R.id.agree_check_box4_layout);
        mAgreeCheckBox4 = (ImageView) findViewById(R.id.agree_check_box4);
        mOtherReasonsContent = (TextView) findViewById(R.id.other_reasons_content);

        mSubminBtn = (Button) findViewById(R.id.submin_btn);

        checkBoxs.add(mAgreeCheckBox1);
        checkBoxs.add(mAgreeCheckBox2);
        checkBoxs.add(mAgreeCheckBox3);
        checkBoxs.add(mAgreeCheckBox4);

        // Captures each label's text once, as it stands when the view is bound.
        CloseYourAccountContents.add(mCloseYourAccountContent1.getText().toString());
        CloseYourAccountContents.add(mCloseYourAccountContent2.getText().toString());
        CloseYourAccountContents.add(mCloseYourAccountContent3.getText().toString());

        mPublicBar.setBackgroundColor(getResources().getColor(R.color.color_Bar));
    }

    @Override
    protected void getData() {
        // These are static DialogSettings fields, so the iOS style, light theme, blur and keyboard
        // options apply to every dialog the library shows from here on, not only to this screen's.
        DialogSettings.init();
        DialogSettings.checkRenderscriptSupport(this);
        DialogSettings.DEBUGMODE = true;
        DialogSettings.isUseBlur = true;
        DialogSettings.autoShowInputKeyboard = true;
        //修改主题框的显示样式
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        //设置主题样式（亮色主题或暗色主题）
        DialogSettings.theme = DialogSettings.THEME.LIGHT;

        // reasonService uses this instance, so getData must have run before the submit button is
        // pressed.
        mLoginService = new APILoginModelmpl(mActivity);
        mGson = new Gson();
        mTitle.setText("确认注销账户");
        mPopMenu.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);

        mAgreeCheckBox1Layout.setOnClickListener(this);
        mAgreeCheckBox2Layout.setOnClickListener(this);
        mAgreeCheckBox3Layout.setOnClickListener(this);
        mAgreeCheckBox4Layout.setOnClickListener(this);

        mSubminBtn.setOnClickListener(this);
    }

    @Override
    protected void keyDown() {

    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_Bar;
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    /**
     * Resets all four images to unchecked before checking the given one, so at most one box shows
     * as checked at any time.
     */
    private void selectedReason(ImageView checkBoxState){
        for (int i = 0; i < checkBoxs.size(); i++) {
            checkBoxs.get(i).setImageDrawable(getResources().getDrawable(R.mipmap.unchecked));
        }
        checkBoxState.setImageDrawable(getResources().getDrawable(R.mipmap.checked));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.agree_check_box1_layout:
                reasonState = STATE1;
                selectedReason(mAgreeCheckBox1);
                break;
            case R.id.agree_check_box2_layout:
                reasonState = STATE2;
                selectedReason(mAgreeCheckBox2);
                break;
            case R.id.agree_check_box3_layout:
                reasonState = STATE3;
                selectedReason(mAgreeCheckBox3);
                break;
            case R.id.agree_check_box4_layout:
                reasonState = STATE4;
                selectedReason(mAgreeCheckBox4);
                break;
            case R.id.submin_btn:
                processingStatus();
                // processingStatus runs first so the check sees the current choice. For example,
                // row 2 gives reasonState 1 and the second label's text, which passes; row 4 with
                // an empty text field gives an empty reason, and the toast asking for a reason
                // appears.
                if (reasonState > -1 && selecedContent.length()>0) {
                    // The confirm dialog is shown as modal, and onDismiss sets modalDialog back to
                    // false so that this global flag does not force later dialogs to be modal.
                    DialogSettings.modalDialog = true;
                    MessageDialog.show(mActivity, "提示", "是否确认注销账户", "确认", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    reasonService();
                                    return false;
                                }
                            }).setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    DialogSettings.modalDialog = false;
                                }
                            });
                }else {
                    ToastUtils.show(mActivity,"请选择注销原因");
                }
                break;
            default:
        }
    }

    /**
     * Maps reasonState to text; when reasonState is -1 no case matches and selecedContent keeps
     * its previous value.
     */
    private void processingStatus(){
        switch (reasonState){
            case STATE1:
                selecedContent=CloseYourAccountContents.get(0);
                break;
            case STATE2:
                selecedContent=CloseYourAccountContents.get(1);
                break;
            case STATE3:
                selecedContent=CloseYourAccountContents.get(2);
                break;
            case STATE4:
                selecedContent=mOtherReasonsContent.getText().toString();
                break;
        }
    }

    /**
     * 注销账户
     */
    private void reasonService() {
        // Starts from the login parameters returned by LoginIdentification and adds the chosen
        // text under "reason".
        Map<String,String> map=new LoginIdentification().getLoginThreeElements();
        map.put("reason",selecedContent);
        mLoginService.cancelAccount(mActivity, map, new TypeToken<ReasonBean>() {
        }, new HttpCallBack<ReasonBean>() {
            @Override
            public void businessSuccess(ReasonBean data) {
                MessageDialog.build(mActivity)
                        .setTitle("提交成功")
                        .setMessage("账户被取消后，您将无法使用改账户。如果您在取消申请后7天内重新登录改账户，您的取消申请将被自动取消。")
                        .setOkButton("好的", new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                PreferenceManager.clearUserInfo();
                                Unicorn.logout();
                                Intent intent=new Intent(mActivity, MainActivity.class);
                                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                                startActivity(intent);
                                return false;
                            }
                        }).show();
            }

            @Override
            public void businessError(ErrorBean error) {
                // On failure only a toast appears; the screen and the chosen reason stay, so the
                // user can press submit again.
                ToastUtils.show(mActivity,"注销账户提交失败，请重试！");
            }
        });

    }

    @Override
    protected void OnActivityDestroy() {

    }
}
