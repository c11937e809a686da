package com.bj.fashion.ui.me.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimeUtil;
import cn.bj.utillibrary.util.ToastUtils;
import cn.qqtheme.framework.picker.OptionPicker;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MemberInfoBean;
import com.bj.fashion.bean.Responses.SetLogoBean;
import com.bj.fashion.bean.Responses.SubmitMemberInfoBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIMemberSettringImpl;
import com.bj.fashion.data.remove.IAPIMemberSettingModel;
import com.bj.fashion.event.CameraDataEvent;
import com.bj.fashion.event.LoginSuccessEvent;
import com.bj.fashion.event.UpdateEvent;
import com.bj.fashion.manager.Camera.MyCameraActivity;
import com.bj.fashion.manager.Camera.MyUtils;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UserSettingActvity extends BaseActivity implements View.OnClickListener, OnDateSetListener {

    /**
     * Holds this activity so the anonymous click, picker and HTTP callbacks can pass it as the
     * context and call its progress-dialog methods. It is set at the start of initView.
     */
    private UserSettingActvity mActivity;
    private RelativeLayout mNext;
    private RelativeLayout mUserImageSetting;//头像
    private TextView mUserName;//用户名称
    private TextView mClassName;//用户等级name
    private TextView mMailboxName;//邮箱地址

    private TextView mIntegralName;//积分
    private TextView mNickmName;//昵称
    private TextView mBirthdayName;//生日
    private TextView mGenderName;//性别

    private ImageView mHeadPortraits;//头像image

    private RelativeLayout mNickNameLayout;//昵称
    private RelativeLayout mBirthdayLayout;//修改生日
    private RelativeLayout mGenderLayout;//性别
    private RelativeLayout mMailboxLayout;//邮箱

    private Button mSubmitBtn;

    /**
     * Created in getData. getMemberInfo, CameraData, uploadImage and setMemberInfo all call
     * through it, so they need getData to have run first.
     */
    private IAPIMemberSettingModel apiCommon = null;
    /**
     * Built by initBirthday, which getData calls, and shown when the birthday row is tapped. The
     * activity itself is the date callback.
     */
    private TimePickerDialog mDialogAll;

    /**
     * Uses the same yyyy-MM-dd pattern the server birthday is shown with. The birthday label
     * therefore has one format whether it came from the server or from the picker, and
     * setMemberInfo sends that label text.
     */
    private final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    private AlertView mAlertView;//AlertView对象

    public static final int SELECT_CAMERA = 0;//调用相机
    public static final int SELECT_PHOTO_ALBUM = 1;//相册选取


    /**
     * Gender code shared between the server data and the picker: 0 男, 1 女, 2 保密. It stays -1 until
     * getMemberInfo or the picker assigns it, and setGender uses it as the wheel's starting index.
     */
    private int sex = -1;

    /**
     * The request code handed to the image selector in photoService. onActivityResult compares
     * against it and REQUEST_CAMERA_CODE to choose a branch.
     */
    private final static int REQUEST_LIST_CODE = 0;
    private final static int REQUEST_CAMERA_CODE = 1;

    private final String[] permissions_one = new String[]{Manifest.permission.CAMERA};
    private final String[] permissions_two = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};



    @Override
    protected int getLayoutResId() {
        return R.layout.user_setting_layout;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    @Override
    protected void initView() {

        mActivity = this;
        mNext = findViewById(R.id.personal_information_back_task);

        mUserName = findViewById(R.id.user_name);
        mClassName = findViewById(R.id.class_name);
        mNickNameLayout = findViewById(R.id.nick_name_layout);
        mNickmName = findViewById(R.id.nick_name);
        mBirthdayLayout = findViewById(R.id.birthday_layout);
        mBirthdayName = findViewById(R.id.birthday_name);
        mGenderLayout = findViewById(R.id.gender_layout);
        mGenderName = findViewById(R.id.gender_name);
        mMailboxLayout = findViewById(R.id.mailbox_layout);
        mMailboxName = findViewById(R.id.mailbox_name);
        mIntegralName = findViewById(R.id.integral_name);
        mUserImageSetting = findViewById(R.id.user_image_setting);

        mHeadPortraits = findViewById(R.id.user_image);
        mSubmitBtn = findViewById(R.id.submit_btn);

    }


    @Override
    protected void getData() {
        // The date dialog and the API object are created before getMemberInfo runs, because that
        // request needs apiCommon and the birthday row needs mDialogAll.
        initBirthday();
        apiCommon = new APIMemberSettringImpl();
        // The cached avatar URL is shown at once, without waiting for the member request. A null
        // or empty value leaves the layout's default image.
        String memberLogo = PreferenceManager.getMemberLogo();
        if (memberLogo != null && !"".equals(memberLogo)) {
            GlideImageManager.loadImageView(mActivity, memberLogo, mHeadPortraits);
        }
        getMemberInfo();

    }

    private void getMemberInfo() {
        // The request parameters are the map from LoginIdentification plus the stored memberId as
        // a string. The response fills every label on the screen.
        Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
        long mMemberId = PreferenceManager.getMemberId();
        loginThreeElements.put("memberId", String.valueOf(mMemberId));

        apiCommon.getMemberInfo(mActivity, loginThreeElements, new TypeToken<MemberInfoBean>() {
        }, new HttpCallBack<MemberInfoBean>() {
            @Override
            public void businessSuccess(MemberInfoBean bean) {
                MemberInfoBean.ResponseBean.DataBean data = bean.getResponse().getData();
                long memberBirthday = data.getMemberBirthday();
                String memberNickName = data.getMemberNickName();
                String memberPhone = data.getMemberPhone();
                String rankName = data.getRankName();
                String email = data.getEmail();
                int point = data.getPoint();

                // Phone, rank and points are always overwritten.
                mUserName.setText(memberPhone);
                mClassName.setText(rankName);
                mIntegralName.setText(String.valueOf(point));
                // Nickname and email replace the layout's text only when the server value is
                // non-null and non-empty. Otherwise the existing label text stays, and
                // setMemberInfo later submits it.
                if(memberNickName!=null&&!memberNickName.equals("")){
                    mNickmName.setText(memberNickName);
                }

                if(email!=null&&!email.equals("")){
                    mMailboxName.setText(email);
                }

                // Only codes 0, 1 and 2 have a case. Any other value changes neither the gender
                // label nor sex.
                switch (data.getGender()) {
                    case 0:
                        mGenderName.setText("男");
                        sex = 0;
                        break;
                    case 1:
                        mGenderName.setText("女");
                        sex = 1;
                        break;
                    case 2:
                        mGenderName.setText("保密");
                        sex = 2;
                        break;
                }
                // The server birthday is in milliseconds and is divided by 1000 before formatting.
                // For example, 631123200000 becomes the string "631123200", which TimeUtil renders
                // as yyyy-MM-dd.
                mBirthdayName.setText(TimeUtil.timestamp2Date(String.valueOf(memberBirthday / 1000), "yyyy-MM-dd"));
            }

            // A failed lookup is ignored, so the labels keep whatever they showed before.
            @Override
            public void businessError(ErrorBean bean) {

            }
        });


    }

    /**
     * This sticky, main-thread subscriber reruns getData on a LoginSuccessEvent. That rebuilds the
     * date dialog and apiCommon, reloads the cached avatar and fetches the member info again.
     */
    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void AliLogin(LoginSuccessEvent loginSuccessEvent) {
        getData();
    }

    @Override
    protected void setListener() {
        // The back row finishes the screen and posts an UpdateEvent for other subscribers.
        // isActivitySlideBack does the same pair of steps for the slide-back gesture.
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
                EventBus.getDefault().post(new UpdateEvent());

            }
        });

        mUserImageSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskPhoto();
            }
        });


        // These rows share the activity's onClick, which switches on the view id. An id without a
        // case there does nothing.
        mNickNameLayout.setOnClickListener(this);
        mBirthdayLayout.setOnClickListener(this);
        mGenderLayout.setOnClickListener(this);
        mMailboxLayout.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }


    private void taskPhoto() {
        // Action sheet positions: 0 takes a photo, 1 picks from the album. The cancel button has
        // neither position, so it matches no case.
        mAlertView = new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, mActivity, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        //点击拍照按钮
                        CameraService();
                        break;
                    case 1:
                        photoService();
                        //点击从相册选择按钮
                        break;
                }
            }
        });
        mAlertView.show();
    }


    /**
     * 调用相册功能
     */
    private void photoService() {
        // Opens the image selector in single-select mode with a 1:1 crop to 200x200. The chosen
        // path comes back through onActivityResult with REQUEST_LIST_CODE and is then passed to
        // uploadImage.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 确定按钮文字
                .btnText("确认")
                // 按钮文字颜色与状态栏颜色
                .btnTextColor(Color.WHITE).statusBarColor(mActivity.getResources().getColor(R.color.color_Bar))
                // 标题
                .title("图片选择").titleColor(Color.WHITE).titleBgColor(mActivity.getResources().getColor(R.color.color_Bar))
                // 全部图片
                .allImagesText("全部照片")
                // 需要裁剪
                .needCrop(true).cropSize(1, 1, 200, 200)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(mActivity, config, REQUEST_LIST_CODE, 2);
    }

    /**
     * 调用相机功能
     */
    private void CameraService() {
        // The camera screen is started with startActivity, not for a result. Its picture reaches
        // this activity as a CameraDataEvent handled by CameraData, not through onActivityResult.
        Intent intent = new Intent(this, MyCameraActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void CameraData(CameraDataEvent cameraDataEvent) {
        // The orientation is read from the raw bytes before decoding, and the decoded bitmap is
        // rotated only when it is not -1. The image is then re-encoded as PNG and uploaded as
        // bytes. Because PNG is lossless, the quality argument of 100 does not change the output.
        byte[] bytes = cameraDataEvent.getBytes();


        int rotate = MyUtils.getOrientation(bytes);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (rotate != -1) {
            bitmap = MyUtils.rotateBitmap(bitmap, rotate);
        }

        Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        byte[] photo = baos.toByteArray();

        // Both callbacks dismiss the progress dialog. On success the returned URL is shown in the
        // avatar view and saved as the member logo, so the next getData displays it from
        // preferences.
        apiCommon.setLogoBitmap(mActivity, photo, loginThreeElements, new TypeToken<SetLogoBean>() {
        }, new HttpCallBack<SetLogoBean>() {
            @Override
            public void businessSuccess(SetLogoBean bean) {
                String url = bean.getResponse().getUrl();
                GlideImageManager.loadImageViewDiskCacheLoding(mActivity, url, mHeadPortraits, 0, R.mipmap.error_image);
                PreferenceManager.setMemberLogo(url);
                mActivity.dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean bean) {
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, bean.getMsg());
            }
        });

    }

    /**
     * Uploads a local file path. The progress dialog is shown before the request, and each
     * callback dismisses it, so the dialog is closed whether the upload succeeds or the server
     * reports an error.
     */
    private void uploadImage(String path) {
        mActivity.showProgressDialog();
        Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
        apiCommon.setLogo(mActivity, path, loginThreeElements, new TypeToken<SetLogoBean>() {
        }, new HttpCallBack<SetLogoBean>() {
            @Override
            public void businessSuccess(SetLogoBean bean) {
                String url = bean.getResponse().getUrl();
                GlideImageManager.loadImageViewDiskCacheLoding(mActivity, url, mHeadPortraits, 0, R.mipmap.error_image);
                PreferenceManager.setMemberLogo(url);
                mActivity.dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean bean) {
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, bean.getMsg());
            }
        });
    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void setNetworkChanged(int netWorkAddress) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require RESULT_OK and a non-null Intent, so a cancelled selection uploads
        // nothing. The selector returns a list under "result", and only its first entry is used,
        // which matches the single-select config.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            uploadImage(pathList.get(0));
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // In this branch "result" holds one path string rather than a list.
            uploadImage(data.getStringExtra("result"));
        }
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean isActivitySlideBack() {
        // An UpdateEvent is posted before finishing, in the same way as the back row. Returning
        // true reports that the gesture was handled here.
        EventBus.getDefault().post(new UpdateEvent());
        finishActivity();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the birthday row, the gender row and the submit button have a case here.
        switch (v.getId()) {
            case R.id.birthday_layout:
                //生日
                mDialogAll.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.gender_layout:
                //性别
                setGender();
                break;

            case R.id.submit_btn:
                //提交信息
                setMemberInfo();
                break;
        }
    }


    private void setMemberInfo() {
        Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
        // The submitted values are the label texts as displayed. The birthday goes as a yyyy-MM-dd
        // string and the gender as its label (男, 女 or 保密), not the numeric sex code. The nickname
        // is final so the success callback can store it.
        final String nickname = mNickmName.getText().toString();
        String birthday = mBirthdayName.getText().toString();
        String gender = mGenderName.getText().toString();
        String email = mMailboxName.getText().toString();
        loginThreeElements.put("memberNickName", nickname);
        loginThreeElements.put("memberBirthday", birthday);
        loginThreeElements.put("gender", gender);
        loginThreeElements.put("email", email);
        apiCommon.setMemberInfo(mActivity, loginThreeElements, new TypeToken<SubmitMemberInfoBean>() {
        }, new HttpCallBack<SubmitMemberInfoBean>() {
            @Override
            public void businessSuccess(SubmitMemberInfoBean bean) {
                // On success the nickname is cached in preferences, the screen finishes and a
                // toast confirms. An error shows the server message in a toast, and the screen
                // stays open with the edited labels.
                PreferenceManager.setNickName(nickname);
                finishActivity();
                ToastUtils.show(mActivity, "提交成功");
            }

            @Override
            public void businessError(ErrorBean bean) {
                ToastUtils.show(mActivity, bean.getMsg());
            }
        });

    }

    private void setGender() {
        // The option order 男, 女, 保密 matches the codes 0, 1, 2, so sex can act directly as the
        // wheel index.
        OptionPicker picker = new OptionPicker(this, new String[]{
                "男", "女", "保密"
        });
        //设置滚轮偏移
        picker.setOffset(2);
        picker.setSelectedIndex(sex);
        picker.setTextSize(18);

        // The chosen label is written to the gender label, and its code goes back into sex. The
        // next picker then opens on the same choice, and setMemberInfo sends the label text.
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                mGenderName.setText(option);
                if (option.equals("男")) {
                    sex = 0;
                } else if (option.equals("女")) {
                    sex = 1;
                } else if (option.equals("保密")) {
                    sex = 2;
                }
            }
        });
        picker.show();
    }


    private void initBirthday() {
        // The picker allows dates from 100 years before now up to now. The cast to long comes
        // first, so 100*365*24*60*60*1000 is computed as 3,153,600,000,000 ms. In int arithmetic
        // that product would overflow, because it exceeds 2^31.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setCyclic(false)
                .setTitleStringId(null)
                .setType(Type.YEAR_MONTH_DAY)
                .setMinMillseconds(System.currentTimeMillis() - (long) 100 * 365 * 24 * 60 * 60 * 1000)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(631123200000L)
                .setThemeColor(getResources().getColor(R.color.balck))
                .setWheelItemTextNormalColor(
                        getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12).
                        build();
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String dateToString = getDateToString(millseconds);
        mBirthdayName.setText(dateToString);
    }

    /**
     * The millisecond value is wrapped in a Date and formatted as yyyy-MM-dd using the activity's
     * shared sf.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }


}
