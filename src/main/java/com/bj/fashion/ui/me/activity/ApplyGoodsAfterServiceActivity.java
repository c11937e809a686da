/*
 * Shows one order item passed in through the intent extras and lets the user send an after-sales
 * refund request for it, with a required text description and optional photos. initView reads the
 * extras and finds the views, and getData fills the item summary and creates the Gson instance and
 * the two API models that the submit path uses, so initView must run before getData. On submit,
 * the selected photos are uploaded one at a time through uploadPhoto, and each returned URL is
 * collected in mNetworkImagePathList. Only after the last upload does applyAfterService send the
 * form, with those URLs as indexed image parameters. On success it posts a SuccessEvent on the
 * default EventBus and closes the screen.
 */
package com.bj.fashion.ui.me.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.ApplyAfterServiceBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.PhotoSearchBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIAfterServiceModelmpl;
import com.bj.fashion.data.remove.APIPhotoSearchModelmpl;
import com.bj.fashion.event.SuccessEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.view.MediaPhoto;
import com.bj.fashion.view.PhotoEditView;
import com.bj.fashion.view.RoundedImageView;
import com.bj.fashion.view.VolumeDoubleView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.ProgressCallback;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 申请售后
 */

public class ApplyGoodsAfterServiceActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, VolumeDoubleView.OnVolumeChangeListener, VolumeDoubleView.OnVolumeKeyBoardListener {
    private RelativeLayout mNext;
    private TextView mApplyAfterServiceTitle;
    private ApplyGoodsAfterServiceActivity mActivity;
    private AlertView mAlertView;
    private RoundedImageView mImage;
    private TextView mTitleView;
    private TextView mQuantity;
    private TextView mPrice;
    private Button mSubmit;
    private EditText mFillInTheDescription;
    private PhotoEditView mPhotoEditView;
    private APIPhotoSearchModelmpl mPhotoSearch;
    private APIAfterServiceModelmpl mAfterService;
    private Gson mGson;
    //商品数量
    private double quantity;
    /**
     * Sent as the "ois" value; it is the only after-sales type this screen ever assigns to
     * afterState.
     */
    private final String mRefundsGoods = "refundsGoods";

    private final String PHOTO_PREVIEW_LIST = "photo_preview_list";
    private ArrayList<MediaPhoto> mSelectPhotolist;
    /**
     * Compared with the resultCode, not the requestCode, in onActivityResult.
     */
    private final int PREVIEW_PHOTO = 100;
    private String afterState;
    private Button mAfterTypeOne;
    /**
     * Comes from the "orderitemId" extra, 0 when it is missing, and is sent as orderItemId.
     */
    private long mOrderItemId;
    //商品图片
    private String iImage;
    //商品价格
    private String iPrice;
    //商品标题
    private String iTitle;
    private final List<String> imageUrlList = new ArrayList<>();
    //返回上传成功图片信息
    private final List<String> mNetworkImagePathList = new ArrayList<>();

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.apply_after_goods_service_layout;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_Bar;
    }

    @Override
    protected void initView() {
        mActivity = this;
        // A missing extra gives null for the string fields and 0 for the numeric ones.
        mOrderItemId = getIntent().getLongExtra("orderitemId", 0);
        iImage = getIntent().getStringExtra("image");
        iPrice = getIntent().getStringExtra("price");
        iTitle = getIntent().getStringExtra("title");
        quantity = getIntent().getDoubleExtra("quantity", 0);
        mNext = (RelativeLayout) findViewById(R.id.apply_after_service_back_task);
        mApplyAfterServiceTitle = (TextView) findViewById(R.id.apply_after_service_title);
        mImage = (RoundedImageView) findViewById(R.id.goods_image);
        mTitleView = (TextView) findViewById(R.id.title);
        mQuantity = (TextView) findViewById(R.id.quantity);
        mPrice = (TextView) findViewById(R.id.money);
        mSubmit = (Button) findViewById(R.id.submit);
        mAfterTypeOne = (Button) findViewById(R.id.after_type_one);
        mPhotoEditView = (PhotoEditView) findViewById(R.id.photo_edit);
        mFillInTheDescription = (EditText) findViewById(R.id.fill_in_the_description);
        // The type button starts out selected to match the afterState set just below.
        mAfterTypeOne.setSelected(true);
        //售后状态
        afterState = mRefundsGoods;

    }

    @Override
    protected void getData() {
        mApplyAfterServiceTitle.setText("申请退款");
        mPhotoEditView.setMaxCount(6, 4);
        mPrice.setText(iPrice);
        mQuantity.setText("X " + quantity);
        mTitleView.setText(iTitle);
        GlideImageManager.loadRoundImageViewLoding(mActivity, iImage, mImage, 0, R.mipmap.error_image);
        // Created here rather than in initView, so the upload and submit callbacks depend on
        // getData having run.
        mGson = new Gson();
        mPhotoSearch = new APIPhotoSearchModelmpl();
        mAfterService = new APIAfterServiceModelmpl();
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void setListener() {
        mNext.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mAfterTypeOne.setOnClickListener(this);
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    public void onVolumeChange(View view, double volume) {

    }

    @Override
    public void onVolumeKeyBoard(View view, double volume) {

    }

    @Override
    protected void setNetworkChanged(int networkState) {

    }

    @Override
    public boolean isActivitySlideBack() {
        // Closes the screen on a slide-back gesture and reports the gesture as handled.
        finishActivity();
        return true;
    }

    @Override
    public void onItemClick(Object o, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_after_service_back_task:
                finishActivity();
                break;
            case R.id.submit:
                // A blank or whitespace-only description blocks the request; no other field is
                // checked before submitting.
                if (mFillInTheDescription.getText().toString().trim().equals("")) {
                    ToastUtil.show("请填写问题描述");
                } else {
                    submitApply();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed straight through to the photo editor view.
        mPhotoEditView.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode = " + requestCode + ",resultCode = " + resultCode);
        // A result code of 100 (PREVIEW_PHOTO) replaces mSelectPhotolist with the "photo_list"
        // extra. Every result is then also forwarded to mPhotoEditView.
        if (resultCode == PREVIEW_PHOTO) {
            mSelectPhotolist = (ArrayList<MediaPhoto>) data.getSerializableExtra("photo_list");
        }
        mPhotoEditView.onActivityResult(requestCode, resultCode, data);
    }

    private void submitApply() {
        // A null or empty photo list means no photos were chosen, so the form is sent at once. Otherwise
        // uploading starts at index 0 and carries on from the callback in uploadPhoto.
        showProgressDialog();
        mNetworkImagePathList.clear();
        // Resetting the index lets a second submit start again from the first photo.
        number = 0;

        if (mSelectPhotolist != null && mSelectPhotolist.size() > 0) {
            String url = mSelectPhotolist.get(number).getUrl();
            uploadPhoto(url);
        } else {
            applyAfterService();
        }

    }

    /**
     * The index of the photo being uploaded. It is shared between submitApply and the upload
     * callback and only advances after a successful upload.
     */
    private int number = 0;

    private void uploadPhoto(String url) {

        // Each successful response either uploads the next photo or, after the last one, calls
        // applyAfterService. With three photos, number goes 0, 1, 2; when it equals size - 1 (that
        // is, 2), the chain ends with three URLs collected.
        mPhotoSearch.uploadPhoto(url, new ProgressCallback() {
            private ResponseClass<PhotoSearchBean> mPhotoSearchData;

            @Override
            public void onResponseMain(String s, HttpInfo httpInfo) {
                String json = httpInfo.getRetDetail();
                Type type = new TypeToken<ResponseClass<PhotoSearchBean>>() {
                }.getType();
                try {
                    mPhotoSearchData = mGson.fromJson(json, type);
                } catch (JsonParseException e) {
                    mPhotoSearchData = null;
                }
                if (mPhotoSearchData == null) {
                    dismissProgressDialog();
                    return;
                }
                // A null returnCode shows the outer returnMsg. A non-null one whose result code
                // differs from Constants.SUCCESSCODE shows the inner error message. Either case
                // stops the chain without sending the form.
                if (mPhotoSearchData.getReturnCode() != null) {
                    if (mPhotoSearchData.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                        mNetworkImagePathList.add(mPhotoSearchData.getResponse().getUrl());
                        if (mSelectPhotolist.size() - 1 == number) {
                            dismissProgressDialog();
                            applyAfterService();
                        } else {
                            number++;
                            String url = mSelectPhotolist.get(number).getUrl();
                            uploadPhoto(url);
                        }
                    } else {
                        ToastUtils.show(mActivity, mPhotoSearchData.getResponse().geterrorCodeMsg());
                        dismissProgressDialog();
                    }
                } else {
                    ToastUtils.show(mActivity, mPhotoSearchData.getReturnMsg());
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * 申请售后
     */

    private void applyAfterService() {
        // Builds the request on top of the map returned by getLoginThreeElements and sends it
        // through memberReturnsAapply.
        showProgressDialog();
        LoginIdentification mLoginIdentification = new LoginIdentification();
        Map<String, String> params = mLoginIdentification.getLoginThreeElements();
        params.put("ois", afterState);
        params.put("quantity", String.valueOf(quantity));
        params.put("description", mFillInTheDescription.getText().toString().trim());
        if (mNetworkImagePathList.size() > 0) {
            for (int i = 0; i < mNetworkImagePathList.size(); i++) {
                // Images are sent as images[0], images[1] and so on, in upload order; with no
                // photos, no image key is added.
                String imagesParameter = "images[" + i + "]";
                String imageValue = mNetworkImagePathList.get(i);
                params.put(imagesParameter, imageValue);
            }
        }
        params.put("orderItemId", String.valueOf(mOrderItemId));

        mAfterService.memberReturnsAapply(mActivity, params, new TypeToken<ApplyAfterServiceBean>() {
        }, new HttpCallBack<ApplyAfterServiceBean>() {
            @Override
            public void businessSuccess(ApplyAfterServiceBean result) {
                ToastUtils.show(mActivity, "申请成功");
                // Posts SuccessEvent so that subscribers can react before this screen finishes.
                EventBus.getDefault().post(new SuccessEvent());
                dismissProgressDialog();
                finishActivity();

            }

            @Override
            public void businessError(ErrorBean error) {
                dismissProgressDialog();
                ToastUtils.show(mActivity, error.getMsg());
            }
        });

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
