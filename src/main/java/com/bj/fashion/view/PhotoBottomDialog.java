/*
 * The "add photos" choice of the photo editors: "拍照" starts the take-photo intent handed in by
 * the photo adapter with request code 1, "从相册选择" opens the image selector for up to maxCount
 * pictures with request code 0. Both results come back to the activity's onActivityResult with
 * the "result" extra, which passes them on to PhotoEditView.
 */
package com.bj.fashion.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

public class PhotoBottomDialog {

    /** Request codes the activities check in onActivityResult. */
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;
    /** Plain selection, no photo-search handling in the selector. */
    private static final int SELECT_TYPE = 0;

    private final Context mContext;
    private final Activity mActivity;
    private final Intent mTakePhotoIntent;
    private final int mMaxCount;

    public PhotoBottomDialog(Context context, Activity activity, Intent takePhotoIntent, int maxCount) {
        this.mContext = context;
        this.mActivity = activity;
        this.mTakePhotoIntent = takePhotoIntent;
        this.mMaxCount = maxCount;
    }

    public AlertDialog getAlertDialog() {
        return new AlertDialog.Builder(mContext)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            pickPhotos();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private void takePhoto() {
        if (mTakePhotoIntent == null) {
            return;
        }
        try {
            mActivity.startActivityForResult(mTakePhotoIntent, REQUEST_CAMERA_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void pickPhotos() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .maxNum(mMaxCount)
                .needCrop(false)
                .needCamera(false)
                .btnText("确认")
                .btnTextColor(Color.WHITE)
                .title("图片选择")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#333333"))
                .statusBarColor(Color.parseColor("#333333"))
                .allImagesText("全部照片")
                .build();
        ISNav.getInstance().toListActivity(mActivity, config, REQUEST_LIST_CODE, SELECT_TYPE);
    }
}
