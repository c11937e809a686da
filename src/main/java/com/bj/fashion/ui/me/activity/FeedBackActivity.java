/*
 * Feedback and complaints ("意见反馈"), opened from the settings behind the login check. getData
 * loads the feedback types: first-level types, most with second-level types under them. Picking
 * a type (and then its second-level type, when it has some) posts a FeedbackTwoCategoryEvent with
 * the chosen id, which this screen takes as the type of the feedback. The description is typed
 * in and up to MAX_PHOTOS photos are added through PhotoEditView, whose camera and album results
 * and permission answers are handed on from this activity. Submitting with no type or no text
 * only shows a prompt. Otherwise the photos are uploaded one after another (common upload) and
 * the feedback is submitted with the type, the text and the uploaded addresses as images[i]; on
 * success FeedbackRefreshEvent is posted and the screen closes.
 */
package com.bj.fashion.ui.me.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.FeedbackClassifyBean;
import com.bj.fashion.bean.Responses.FeedbackSubmitBean;
import com.bj.fashion.bean.Responses.UploadFileBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIFeedBackModelmpl;
import com.bj.fashion.event.FeedbackRefreshEvent;
import com.bj.fashion.event.FeedbackTwoCategoryEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.view.PhotoEditView;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title text written into the header in getData.
     */
    private static final String mActivityName = "意见反馈";
    //最多上传的图片数
    private static final int MAX_PHOTOS = 5;
    //每行图片数
    private static final int PHOTO_COLUMNS = 4;
    //PhotoEditView 的售后类型: 一直显示图片格子, 不发送 PhotoListEvent
    private static final int PHOTO_EDIT_TYPE = 2;

    /**
     * Same object as this. It serves as the Context for requests, dialogs and toasts inside the
     * anonymous callbacks.
     */
    private FeedBackActivity iActivity;
    private RelativeLayout mExit;
    private TextView mTitle;
    /**
     * Header menu that initView hides, since this screen offers none.
     */
    private RelativeLayout mPopMenu;
    private RelativeLayout mCategoryLayout;
    private TextView mCategoryTv;
    private EditText mDescription;
    private PhotoEditView mPhotoEdit;
    private Button mSubmitBtn;

    private final APIFeedBackModelmpl mFeedBackService = new APIFeedBackModelmpl();
    /**
     * Filled by getClassifyList and read by showClassifyDialog. An empty list makes the dialog
     * request the types again instead of opening.
     */
    private final List<FeedbackClassifyBean.ResponseBean.ListBean> mClassifyList = new ArrayList<>();
    /**
     * 选中的反馈类型id, -1 until one is picked
     */
    private int mClassifyId = -1;
    /**
     * Label of the type being picked, shown once its FeedbackTwoCategoryEvent arrives.
     */
    private String mPendingCategoryName;
    /**
     * Addresses of uploaded photos, in photo-list order because uploads run one at a time. It is
     * cleared at the start of each submit.
     */
    private final List<String> mUploadedUrls = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.feed_back_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);
        mCategoryLayout = (RelativeLayout) findViewById(R.id.feedback_category_layout);
        mCategoryTv = (TextView) findViewById(R.id.feedback_category_tv);
        mDescription = (EditText) findViewById(R.id.fill_in_the_description);
        mPhotoEdit = (PhotoEditView) findViewById(R.id.photo_edit);
        mSubmitBtn = (Button) findViewById(R.id.submit_btn);
        // The shared header's menu is hidden for this screen.
        mPopMenu.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        mPhotoEdit.setType(PHOTO_EDIT_TYPE);
        // Limits the editor to MAX_PHOTOS, laid out PHOTO_COLUMNS to a row.
        mPhotoEdit.setMaxCount(MAX_PHOTOS, PHOTO_COLUMNS);
        getClassifyList();
    }

    //反馈类型
    private void getClassifyList() {
        // Each call builds a new login map, so the keys added in feedbackSubmit never leak into
        // this request.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        mFeedBackService.feedbackClassifyList(iActivity, map, new TypeToken<FeedbackClassifyBean>() {
        }, new HttpCallBack<FeedbackClassifyBean>() {
            @Override
            public void businessSuccess(FeedbackClassifyBean data) {
                // Cleared before adding so a reload does not duplicate types. A reply without a
                // list leaves it empty, and the next tap on the type row asks again.
                mClassifyList.clear();
                if (data.getResponse() != null && data.getResponse().getList() != null) {
                    mClassifyList.addAll(data.getResponse().getList());
                }
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // On error the list keeps its earlier contents, because it is only cleared on
                // success.
                ToastUtils.show(iActivity, errorBean.getMsg());
            }
        });
    }

    /**
     * 选择一级分类, 有二级分类时再选二级分类
     */
    private void showClassifyDialog() {
        // With no types loaded, the dialog is not shown. Another load is started, and the user has
        // to tap again once it arrives.
        if (mClassifyList.size() == 0) {
            ToastUtils.show(iActivity, "暂无问题类型数据");
            getClassifyList();
            return;
        }
        // Names are built in list order, so the dialog's which index maps straight back into
        // mClassifyList.
        String[] names = new String[mClassifyList.size()];
        for (int i = 0; i < mClassifyList.size(); i++) {
            names[i] = mClassifyList.get(i).getName();
        }
        new AlertDialog.Builder(iActivity)
                .setTitle("问题类型")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FeedbackClassifyBean.ResponseBean.ListBean classify = mClassifyList.get(which);
                        List<FeedbackClassifyBean.ResponseBean.ListBean.ChildrenBean> children = classify.getChildren();
                        // A type with no children is itself the final choice. Its label is stored
                        // before posting, because the event handler reads mPendingCategoryName.
                        if (children == null || children.size() == 0) {
                            mPendingCategoryName = classify.getName();
                            EventBus.getDefault().post(new FeedbackTwoCategoryEvent(classify.getId()));
                        } else {
                            showTwoClassifyDialog(classify);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Only reached when the chosen type has children, so children is not null and not empty here.
     */
    private void showTwoClassifyDialog(final FeedbackClassifyBean.ResponseBean.ListBean classify) {
        final List<FeedbackClassifyBean.ResponseBean.ListBean.ChildrenBean> children = classify.getChildren();
        String[] names = new String[children.size()];
        for (int i = 0; i < children.size(); i++) {
            names[i] = children.get(i).getName();
        }
        new AlertDialog.Builder(iActivity)
                .setTitle(classify.getName())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FeedbackClassifyBean.ResponseBean.ListBean.ChildrenBean child = children.get(which);
                        // The label joins both levels: a type "A" with child "B" shows "A - B".
                        mPendingCategoryName = classify.getName() + " - " + child.getName();
                        EventBus.getDefault().post(new FeedbackTwoCategoryEvent(child.getId()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 选中的反馈类型
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getFeedbackTwoCategoryEvent(FeedbackTwoCategoryEvent event) {
        // This replaces the -1 start value, which lets submit get past its first check.
        mClassifyId = event.getmClassifyId();
        mCategoryTv.setText(mPendingCategoryName);
        // The label switches to R.color.balck once a type has been chosen.
        mCategoryTv.setTextColor(getResources().getColor(R.color.balck));
    }

    //提交反馈: 先逐张上传图片, 再提交
    private void submit() {
        // -1 means nothing has been picked yet. Any id of 0 or above passes.
        if (mClassifyId < 0) {
            ToastUtils.show(iActivity, "请选择问题类型");
            return;
        }
        // Trimmed, so text of only spaces becomes "" and is refused like empty input.
        String content = mDescription.getText().toString().trim();
        if (content.length() == 0) {
            ToastUtils.show(iActivity, "请填写反馈内容");
            return;
        }
        // Cleared so a retry after a failed upload starts from photo 0 and does not keep the
        // addresses of the last attempt.
        mUploadedUrls.clear();
        showProgressDialog();
        // The button is disabled to block a second submit while uploads run. Every upload error
        // and the submit reply enable it again.
        mSubmitBtn.setEnabled(false);
        // Starts the upload chain at the first photo. With no photos, it goes straight to
        // feedbackSubmit.
        uploadPhoto(0, content);
    }

    /**
     * Each success uploads the next photo, and the step past the end submits. With 2 photos, index
     * 0 and 1 are uploaded, then index 2 equals the size and triggers feedbackSubmit.
     */
    private void uploadPhoto(final int index, final String content) {
        final List<String> photoList = mPhotoEdit.getPhotoList();
        if (index >= photoList.size()) {
            feedbackSubmit(content);
            return;
        }
        mFeedBackService.uploadImage(iActivity, photoList.get(index), new LoginIdentification().getLoginThreeElements(),
                new TypeToken<UploadFileBean>() {
                }, new HttpCallBack<UploadFileBean>() {
                    @Override
                    public void businessSuccess(UploadFileBean data) {
                        // Appended in upload order, so images[i] matches the i-th photo.
                        mUploadedUrls.add(data.getResponse().getUrl());
                        uploadPhoto(index + 1, content);
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        // 上传失败时不提交, 表单保留以便重试
                        dismissProgressDialog();
                        // The chain stops here without submitting, and the typed text and photos
                        // stay in place for another try.
                        mSubmitBtn.setEnabled(true);
                        ToastUtils.show(iActivity, errorBean.getMsg());
                    }
                });
    }

    private void feedbackSubmit(String content) {
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        // The id picked through the type dialogs is sent as text.
        map.put("classifyId", String.valueOf(mClassifyId));
        map.put("content", content);
        for (int i = 0; i < mUploadedUrls.size(); i++) {
            // Keys run images[0], images[1] and so on. None are added when no photos were chosen.
            map.put("images[" + i + "]", mUploadedUrls.get(i));
        }
        mFeedBackService.feedbackSubmit(iActivity, map, new TypeToken<FeedbackSubmitBean>() {
        }, new HttpCallBack<FeedbackSubmitBean>() {
            @Override
            public void businessSuccess(FeedbackSubmitBean data) {
                dismissProgressDialog();
                mSubmitBtn.setEnabled(true);
                ToastUtils.show(iActivity, "提交成功，感谢您的反馈");
                // Posted before closing, so listeners on the event bus hear of the new feedback.
                EventBus.getDefault().post(new FeedbackRefreshEvent());
                finishActivity();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                mSubmitBtn.setEnabled(true);
                ToastUtils.show(iActivity, errorBean.getMsg());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PhotoEditView can carry on with the camera or album once access is
        // answered.
        mPhotoEdit.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照或相册选择的图片
        mPhotoEdit.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setListener() {
        // Back, type row and submit all go to onClick below.
        mExit.setOnClickListener(this);
        mCategoryLayout.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, and any id not listed is ignored.
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.feedback_category_layout:
                showClassifyDialog();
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
        // The back key closes the screen through finishActivity.
        finishActivity();
    }

    @Override
    public boolean isActivitySlideBack() {
        // Slide-back closes the screen through finishActivity and returns true.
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

    /**
     * Network changes need no handling on this screen.
     */
    @Override
    protected void setNetworkChanged(int jwf_NetworkChange) {

    }

    @Override
    protected boolean subscribeEvent() {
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
}
