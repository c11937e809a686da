/*
 * Shows a centered, modal compose dialog with a text field, a send button, a photo button and a
 * close button. Pressing send reads the field's text and posts it, with the type "word", as a
 * SendMessageEvent on the default EventBus, then closes the dialog. The message reaches
 * subscribers of that bus rather than being returned to the caller. The photo button opens an
 * action sheet that starts the camera activity or a single-image picker with a square crop. It
 * closes the dialog right after the sheet is shown.
 */
package com.bj.fashion.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.event.SendMessageEvent;
import com.bj.fashion.manager.Camera.MyCameraActivity;
import com.gcssloop.widget.RCRelativeLayout;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.greenrobot.event.EventBus;

public class SendMessageDialog extends Dialog implements View.OnClickListener {

    /**
     * These values match the action-sheet positions handled in getCamera, where the switch
     * compares against the literals 0 and 1.
     */
    public static final int SELECT_CAMERA=0;
    public static final int SELECT_PHOTO_ALBUM=1;
    private  OnSuccessClickListener listener;

    private final Context context;
    private final ImageView mCancelBtn;
    private final EditText mEditEt;
    private final Button mSendBtn;
    private final ImageView mPhotoBtn;
    private TextView mStatusBtnText;
    private TextView mStatusDetails;
    private TextView mStatusTitle;
    private RCRelativeLayout mSuccessButton;
    private AlertView mAlertView;

    /**
     * Set to "word" just before each send and passed along in the event.
     */
    private String mSendType;

    private static final int REQUEST_CAMERA_CODE = 1;
    /**
     * Passed as the request code when the image picker is opened in getCamera.
     */
    private static final int REQUEST_LIST_CODE = 0;
    /**
     * The context must be an Activity, because its window manager is reached through a cast below,
     * and any other Context throws ClassCastException there. All views are looked up here, so the
     * final fields are ready before show is called.
     */
    public SendMessageDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.bottom_menu_animation);//添加动画
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.send_message_dialog);

        mCancelBtn = (ImageView) findViewById(R.id.cancel_btn);
        mEditEt = (EditText) findViewById(R.id.edit_et);
        mSendBtn = (Button) findViewById(R.id.send_btn);
        mPhotoBtn = (ImageView) findViewById(R.id.photo_btn);


        WindowManager wm = (((Activity) context).getWindowManager());
        Display d = wm.getDefaultDisplay();
        setScreenBgDarken(d);
        // Taps outside the dialog no longer dismiss it, so the close, photo and send buttons are
        // the on-screen ways out.
        setCanceledOnTouchOutside(false);

        mCancelBtn.setOnClickListener(this);
        mPhotoBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.photo_btn:
                getCamera();
                dismiss();
                break;
            case R.id.send_btn:
                // An empty field is not rejected: an empty string is posted just like any other
                // text.
                String mMessageText= mEditEt.getText().toString();
                mSendType="word";
                // The event is posted before dismiss, so subscribers get the text while the dialog
                // is still attached.
                EventBus.getDefault().post(new SendMessageEvent(mMessageText,mSendType));
                dismiss();
                break;

        }
    }
    /**
     * Each call builds a new action sheet and keeps only the latest one in mAlertView. The chosen
     * position decides the path: 0 opens the camera screen and 1 opens the gallery picker.
     */
    public void getCamera(){
        mAlertView= new AlertView(null, null, "取消", null,
                new String[]{"拍照", "从相册中选择"}, context,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        // Started with startActivity, not startActivityForResult, so this dialog
                        // gets no result back from the camera screen.
                        Intent intent = new Intent(context, MyCameraActivity.class);
                        intent.putExtra("type", 2);
                        // 打开相机
                        context.startActivity(intent);
                        break;
                    case 1:
                                // The picker is set up for one image, a 1:1 crop saved at 200x200
                                // pixels, and no camera tile at the head of the list.
                                ISListConfig config = new ISListConfig.Builder()
                                        // 是否多选
                                        .multiSelect(false)
                                        // "确定"按钮文字
                                        .btnText("确认")
                                        // "确定"按钮文字颜色
                                        .btnTextColor(Color.WHITE)
                                        // 使用沉浸式状态栏
                                        .statusBarColor(context.getResources().getColor(R.color.color_Bar))
                                        // 标题
                                        .title("图片选择")
                                        // 标题文字颜色
                                        .titleColor(Color.WHITE)
                                        // TitleBar背景色
                                        .titleBgColor(context.getResources().getColor(R.color.color_Bar))
                                        .allImagesText("全部照片")
                                        .needCrop(true)
                                        .cropSize(1, 1, 200, 200)
                                        // 第一个是否显示相机
                                        .needCamera(false)
                                        // 最大选择图片数量
                                        .maxNum(9)
                                        .build();
                                ISNav.getInstance().toListActivity(context, config, REQUEST_LIST_CODE, 3);

                        break;

                    default:
                        break;

                }
            }
        });

        mAlertView.show();
    }


    public void setOnSuccessClickListener(OnSuccessClickListener listener){
        this.listener=listener;
    }

    /**
     * Sets the dialog width to 4/5 of the display width and dims the screen behind it by half.
     * Multiplying before dividing keeps more precision: for a 1079-pixel display 1079*4/5 gives
     * 863, while 1079/5*4 would give 860.
     */
    private void setScreenBgDarken(Display d) {
        // 此处可以修改dialog的显示宽度，在此为屏幕宽度的4/5
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = d.getWidth() * 4 / 5;
        p.dimAmount = 0.5f;
        this.getWindow().setAttributes(p);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void setScreenBgLight() {
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.alpha = 1.0f;
        p.dimAmount = 1.0f;
        this.getWindow().setAttributes(p);
    }
    /**
     * Callback that receives the dialog together with the view that was clicked.
     */
    public interface OnSuccessClickListener{
        void OnSuccessClick(SendMessageDialog sendMessageDialog,View view);
    }

}
