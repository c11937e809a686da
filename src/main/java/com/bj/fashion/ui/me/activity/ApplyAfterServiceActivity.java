/*
 * Collects and submits an after-sales request for one order item. The order item id, image, price,
 * title, specifications and ordered quantity all come from the launching Intent. The user picks
 * return or exchange, sets a quantity no larger than the ordered one, writes a description, and
 * may attach photos through PhotoEditView. On submit, the photos are uploaded one at a time in a
 * chain of callbacks. Each returned URL is collected, and after the last upload the form fields
 * and image URLs go to the after-service API. Success posts a SuccessEvent on EventBus and closes
 * the screen.
 */
package com.bj.fashion.ui.me.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.NumericalValueUtil;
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

public class ApplyAfterServiceActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, VolumeDoubleView.OnVolumeChangeListener, VolumeDoubleView.OnVolumeKeyBoardListener {
    private ApplyAfterServiceActivity mActivity;
    private RelativeLayout mNext;
    private RoundedImageView mImage;
    private TextView mTitle;
    private TextView mSpecifications;
    private TextView mPrice;
    private Button mSubmit;
    private Button mAfterTypeOne;
    private Button mAfterTypeTwo;
    private EditText mFillInTheDescription;
    private VolumeDoubleView mVolumeView;
    private PhotoEditView mPhotoEditView;
    private ArrayList<MediaPhoto> mSelectPhotolist;
    /**
     * Values sent as the "ois" parameter: mReturnGoods for the first type button, mExchange_goods
     * for the second.
     */
    private final String mReturnGoods = "returnGoods";
    private final String mExchange_goods = "changeGoods";
    private final String PHOTO_PREVIEW_LIST = "photo_preview_list";
    /**
     * Compared with the result code, not the request code, in onActivityResult.
     */
    private final int PREVIEW_PHOTO = 100;
    private long mOrderItemId;
    private String iImage;
    private String iPrice;
    private String iTitle;
    private String iSpecifications;
    /**
     * Never read in the code shown; the uploaded URLs go into mNetworkImagePathList.
     */
    private final List<String> imageUrlList = new ArrayList<>();
    /**
     * The ordered quantity from the Intent, used both as the starting volume and as its upper
     * limit; it is -1 if the extra is missing.
     */
    private double quantity;
    private Gson mGson;
    private APIPhotoSearchModelmpl mPhotoSearch;
    private APIAfterServiceModelmpl mAfterService;
    /**
     * Server URLs of the uploaded photos, in upload order. Because uploads run one after another,
     * index i here matches photo i in mSelectPhotolist.
     */
    private final List<String> mNetworkImagePathList = new ArrayList<>();
    /**
     * Index of the photo currently uploading in mSelectPhotolist; it goes from 0 up to size - 1
     * during one submit.
     */
    private int number = 0;
    /**
     * The after-sales type that is sent; it defaults to return in initView and each type button
     * click changes it.
     */
    private String afterState;
    private RecyclerView mRecyclerView;
    private AlertView mAlertView;

    @Override
    protected int getLayoutResId() {
        return R.layout.apply_after_service_layout;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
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
    protected void setNetworkChanged(int mNetWorkState) {

    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void initView() {
        mActivity = this;
        // The order item id defaults to 0 if the extra is missing, and it is sent as-is in
        // applyAfterService.
        mOrderItemId = getIntent().getLongExtra("orderitemId", 0);
        iImage = getIntent().getStringExtra("image");
        iPrice = getIntent().getStringExtra("price");
        iTitle = getIntent().getStringExtra("title");
        iSpecifications = getIntent().getStringExtra("specifications");
        iTitle = getIntent().getStringExtra("title");
        quantity = getIntent().getDoubleExtra("quantity", -1);
        mNext = findViewById(R.id.apply_after_service_back_task);
        mImage = findViewById(R.id.goods_image);
        mTitle = findViewById(R.id.title);
        mSpecifications = findViewById(R.id.specifications);
        mPrice = findViewById(R.id.money);
        mSubmit = findViewById(R.id.submit);
        mAfterTypeOne = findViewById(R.id.after_type_one);
        mAfterTypeTwo = findViewById(R.id.after_type_two);
        mPhotoEditView = findViewById(R.id.photo_edit);
        mVolumeView = findViewById(R.id.volume);
        mFillInTheDescription = findViewById(R.id.fill_in_the_description);
        // Starts with the first type selected, to match the afterState default set on the next
        // line.
        mAfterTypeOne.setSelected(true);
        afterState = mReturnGoods;
    }

    @Override
    protected void getData() {
        // Starts the volume at the full ordered quantity and caps it there, e.g. an order of 3
        // starts at 3 and allows at most 3.
        mVolumeView.setVolume(quantity);
        mVolumeView.setMaxMultipliy(quantity);
        mPhotoEditView.setMaxCount(6, 4);
        mPhotoEditView.setType(2);
        mPrice.setText(iPrice);
        mSpecifications.setText(iSpecifications);
        mTitle.setText(iTitle);
        GlideImageManager.loadRoundImageViewLoding(mActivity, iImage, mImage, 0, R.mipmap.error_image);
        mGson = new Gson();
        mPhotoSearch = new APIPhotoSearchModelmpl();
        mAfterService = new APIAfterServiceModelmpl();
    }

    @Override
    protected void setListener() {
        mNext.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mAfterTypeOne.setOnClickListener(this);
        mAfterTypeTwo.setOnClickListener(this);
        mVolumeView.setOnVolumeChangeListener(this);
        mVolumeView.setOnVolumeKeyBoardListener(this);
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_after_service_back_task:
                finishActivity();
                break;
            case R.id.submit:
                String fillInTheDescription = mFillInTheDescription.getText().toString().trim();
                // Checks the limit again at submit: a volume above the ordered quantity is reset
                // to that quantity and an alert is shown, so nothing is sent.
                if (mVolumeView.getVolume() > quantity) {
                    mVolumeView.setVolume(quantity);
                    mAlertView = new AlertView("温馨提示", "您选择得数量已大于订单申请数量，请修改！", null, new String[]{"确定"}, null, this, AlertView.Style.Alert, this);
                    mAlertView.show();
                } else {
                    // The description was trimmed above, so a description of only spaces counts as
                    // empty and blocks the submit.
                    if (fillInTheDescription.equals("")) {
                        ToastUtil.show("请填写问题描述");
                    } else {
                        submitApply();
                    }
                }
                break;
            case R.id.after_type_one:
                // The two type buttons act as a pair of radio buttons: exactly one is selected,
                // and afterState follows it.
                mAfterTypeOne.setSelected(true);
                mAfterTypeTwo.setSelected(false);
                afterState = mReturnGoods;
                break;
            case R.id.after_type_two:
                mAfterTypeOne.setSelected(false);
                mAfterTypeTwo.setSelected(true);
                afterState = mExchange_goods;
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mPhotoEditView.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode = " + requestCode + ",resultCode = " + resultCode);
        // Only a result code of 100 replaces the selected photo list, read from the "photo_list"
        // extra. Every result is still forwarded to PhotoEditView on the next lines.
        if (resultCode == PREVIEW_PHOTO) {
            mSelectPhotolist = (ArrayList<MediaPhoto>) data.getSerializableExtra("photo_list");
        }
        mPhotoEditView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onVolumeChange(View view, double volume) {

    }

    @Override
    public void onVolumeKeyBoard(View view, double volume) {

    }

    /**
     * 提交申请
     */
    private void submitApply() {
        showProgressDialog();
        // Clears earlier URLs and resets the index, so a second submit after a failed upload
        // starts again from the first photo.
        mNetworkImagePathList.clear();
        number = 0;
        // With no photo list or an empty one the request is sent directly; with a non-empty list the first upload
        // starts the chain.
        if (mSelectPhotolist != null && mSelectPhotolist.size() > 0) {
            uploadPhoto(mSelectPhotolist.get(number).getUrl());
        } else {
            applyAfterService();
        }
    }

    private void uploadPhoto(String path) {
        mPhotoSearch.uploadPhoto(path, new ProgressCallback() {
            // Each upload call gets its own callback, so this parsed response belongs to that one
            // upload only.
            private ResponseClass<PhotoSearchBean> mPhotoSearchData;

            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<PhotoSearchBean>>() {
                }.getType();
                try {
                    mPhotoSearchData = mGson.fromJson(retDetail, type);
                } catch (JsonParseException e) {
                    mPhotoSearchData = null;
                }
                if (mPhotoSearchData == null) {
                    dismissProgressDialog();
                    return;
                }
                // A non-null return code means the response envelope was parsed. The inner result
                // code must then equal Constants.SUCCESSCODE before the URL is accepted.
                if (mPhotoSearchData.getReturnCode() != null) {
                    if (mPhotoSearchData.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                        // 获取上传后的图片链接地址
                        mNetworkImagePathList.add(mPhotoSearchData.getResponse().getUrl());
                        //上传文件是否完成
                        if ((mSelectPhotolist.size() - 1) == number) {
                            // Dismisses the upload dialog before applyAfterService shows its own.
                            dismissProgressDialog();
                            applyAfterService();
                        } else {
                            // Moves to the next photo and uploads it from inside this callback, so
                            // uploads never overlap.
                            number++;
                            String url = mSelectPhotolist.get(number).getUrl();
                            uploadPhoto(url);
                        }
                    } else {
                        // On a failed upload the chain stops and no request is sent; the URLs
                        // collected so far stay until the next submit clears them.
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
     * 申请售后服务
     */
    private void applyAfterService() {
        showProgressDialog();
        LoginIdentification loginIdentification = new LoginIdentification();
        // Starts from the map that LoginIdentification returns and adds the request fields to it.
        Map<String, String> loginIdentificationMap = loginIdentification.getLoginThreeElements();
        loginIdentificationMap.put("ois", afterState);
        // This local quantity is the chosen volume formatted by
        // NumericalValueUtil.getReservedOneValue and sent as a string; it hides the
        // ordered-quantity field.
        String quantity = NumericalValueUtil.getReservedOneValue(mVolumeView.getVolume());
        loginIdentificationMap.put("quantity", quantity);
        loginIdentificationMap.put("description", mFillInTheDescription.getText().toString().trim());
        if (mNetworkImagePathList.size() > 0) {
            // Sends each URL under an indexed key, e.g. two photos give "images[0]" and
            // "images[1]", in upload order.
            for (int i = 0; i < mNetworkImagePathList.size(); i++) {
                String imagePath = mNetworkImagePathList.get(i);
                loginIdentificationMap.put("images[" + i + "]", imagePath);
            }
        }
        loginIdentificationMap.put("orderItemId", String.valueOf(mOrderItemId));
        mAfterService.memberReturnsAapply(mActivity, loginIdentificationMap, new TypeToken<ApplyAfterServiceBean>() {}, new HttpCallBack<ApplyAfterServiceBean>() {
            @Override
            public void businessSuccess(ApplyAfterServiceBean bean) {
                ToastUtils.show(mActivity, "申请售后服务成功");
                // Posts SuccessEvent before finishing, so subscribers to that event can react to
                // the new request.
                EventBus.getDefault().post(new SuccessEvent());
                dismissProgressDialog();
                ApplyAfterServiceActivity.this.finishActivity();
            }

            @Override
            public void businessError(ErrorBean bean) {
                // On a business error the dialog closes and the server message is shown; the form
                // stays as it was, so the user can submit again.
                dismissProgressDialog();
                ToastUtils.show(mActivity, bean.getMsg());
            }
        });
    }

}
