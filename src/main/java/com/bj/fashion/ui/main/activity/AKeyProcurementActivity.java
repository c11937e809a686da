/*
 * Drives a purchase-request form: it loads the user's phone and default address and a nationwide
 * area tree from the network, then lets the user set a quantity with a unit, a price range, a
 * receive-date window, an address, a remark and up to five photos. On submit, onClick checks the
 * phone, prices and dates, release_submit starts uploading photos one at a time through
 * uploadPhoto, and PublishedRequest turns the form plus the collected photo URLs into one
 * parameter map and posts it. adress_state records which address source is active and decides what
 * is sent as "address". Event-bus handlers update the photo area and the address text when other
 * screens post results.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.bj.utillibrary.util.Logs;
import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.FindAllArea;
import com.bj.fashion.bean.Responses.PhotoSearchBean;
import com.bj.fashion.bean.Responses.ProcurmentReleaseBean;
import com.bj.fashion.bean.Responses.ProcurmentUseInfoBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIPhotoSearchModelmpl;
import com.bj.fashion.data.remove.APIProcurmentModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.event.AddressReturnEvent;
import com.bj.fashion.event.PhotoListEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.activity.SubmitOrderAddressActivity;
import com.bj.fashion.ui.me.adapter.PhotoEditAdapter;
import com.bj.fashion.view.EditInputFilter;
import com.bj.fashion.view.GradationScrollView;
import com.bj.fashion.view.PhotoBottomDialog;
import com.bj.fashion.view.PhotoEditView;
import com.bj.fashion.view.ProcurementReleaseDialog;
import com.bj.fashion.view.ProcurementWebViewDialog;
import com.bj.fashion.view.VolumeDoubleView2;
import com.bj.fashion.view.calendarviewdialog.DateTimeHelper;
import com.bj.fashion.view.calendarviewdialog.materialcalendar.MaterialCalendarDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.ProgressCallback;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/*
 *一键采购
 */

public class AKeyProcurementActivity extends BaseActivity implements VolumeDoubleView2.OnVolumeChangeListener, VolumeDoubleView2.OnVolumeKeyBoardListener, View.OnClickListener {

    public static final int BUY_NOW = 0;
    private TextView mDefaultAddres, mMoreAddress, mSelectText, mScaleBtn, mPhone, mSelectTemplate;
    private EditText mMinimumPriceRangeTv, mHighestPriceRangeTv, mDateOfDeliveryTv,
            mEnterTheSpecificAddressTv, mMoreInfoTv;
    private TextView mReceiptTime1Tv, mReceiptTime2Tv;
    private Button mCommitBtn;
    private LinearLayout mLayoutProcurementRequirements, mDefaultAddressRadioBtn, mMoreAddressRadioBtn;
    private ImageView mDefaultAddressRadioStateImg, mDefaultAddressRedio, mPhotoEditBtn, mScaleBtnState;
    private RelativeLayout mExit, mLayoutUtil, mLayoutLinkageChoose, mScaleBtnLayout,
            mDefaultAddressRadioLayout, mLayoutTestExpand;
    private TextView mTitle;
    private ImageView mBackgroundImg;
    private GradationScrollView mScrollView;
    /**
     * Pixel height of the header image, measured once after layout; it is the scroll distance over
     * which the title fades in.
     */
    private int mHeight;
    private TextView mUtil;
    private ImageView mUtilImg;
    private final ArrayList<String> mUtilList = new ArrayList<>();
    private PhotoEditView mPhotoEdit;
    /**
     * Quantity control; both of its callbacks round the value to one decimal, and PublishedRequest
     * sends that value as "quantity".
     */
    private VolumeDoubleView2 mVolumeDoubleView;

    /**
     * Set to this in initView so anonymous listeners and dialogs can reach the activity without
     * the outer-class prefix.
     */
    private AKeyProcurementActivity iActivity;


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
    protected void keyDown() {

    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_key_procurement2;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return false;
    }

    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
    }

    @Override
    protected void setNetworkChanged(int nettype) {

    }

    @Override
    protected void initView() {
        // Must be set before any click handler runs, because the photo dialog and the expand
        // toggle use it.
        iActivity = this;
        mScrollView = (GradationScrollView) findViewById(R.id.scroll_view);
        mBackgroundImg = (ImageView) findViewById(R.id.background_img);
        mTitle = (TextView) findViewById(R.id.title);
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mVolumeDoubleView = (VolumeDoubleView2) findViewById(R.id.volume);
        mMinimumPriceRangeTv = (EditText) findViewById(R.id.minimum_price_range_tv);
        mHighestPriceRangeTv = (EditText) findViewById(R.id.highest_price_range_tv);
        mDefaultAddressRadioBtn = (LinearLayout) findViewById(R.id.default_address_radio_btn);
        mMoreAddressRadioBtn = (LinearLayout) findViewById(R.id.more_address_radio_btn);
        mReceiptTime1Tv = (TextView) findViewById(R.id.receipt_time1_tv);
        mReceiptTime2Tv = (TextView) findViewById(R.id.receipt_time2_tv);
        mLayoutUtil = (RelativeLayout) findViewById(R.id.layout_util);
        mUtil = (TextView) findViewById(R.id.util);
        mUtilImg = (ImageView) findViewById(R.id.util_img);
        mLayoutLinkageChoose = (RelativeLayout) findViewById(R.id.layout_linkage_choose);
        mSelectText = (TextView) findViewById(R.id.select_text);
        mPhotoEdit = (PhotoEditView) findViewById(R.id.photo_edit);
        //默认收货地址没有的话显示选择地址按钮
        mDefaultAddressRadioLayout = (RelativeLayout) findViewById(R.id.default_address_radio_layout);
        mDefaultAddres = (TextView) findViewById(R.id.defaultAddres);
        mPhone = (TextView) findViewById(R.id.phone);
        mMoreAddress = (TextView) findViewById(R.id.more_address);
        mDefaultAddressRedio = (ImageView) findViewById(R.id.defaultAddress_redio);
        mDefaultAddressRadioStateImg = (ImageView) findViewById(R.id.default_address_radio_state_img);
        mCommitBtn = (Button) findViewById(R.id.commit_btn);
        mDateOfDeliveryTv = (EditText) findViewById(R.id.date_of_delivery_tv);
        mEnterTheSpecificAddressTv = (EditText) findViewById(R.id.enter_the_specific_address_tv);
        mMoreInfoTv = (EditText) findViewById(R.id.more_info_tv);
        mPhotoEditBtn = (ImageView) findViewById(R.id.photo_edit_btn);
        mScaleBtnLayout = (RelativeLayout) findViewById(R.id.scale_btn_layout);
        mScaleBtn = (TextView) findViewById(R.id.scale_btn);
        mScaleBtnState = (ImageView) findViewById(R.id.scale_btn_state);
        mLayoutTestExpand = (RelativeLayout) findViewById(R.id.layout_test_expand);
        mSelectTemplate = (TextView) findViewById(R.id.select_template);
        mLayoutProcurementRequirements = (LinearLayout) findViewById(R.id.layout_procurement_requirements);
        // Title text starts fully transparent white; the scroll listener set up in setListener
        // raises its alpha as the page scrolls.
        mTitle.setTextColor(Color.argb(0, 255, 255, 255));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPhotoEdit.getPhotoList();
        mPhotoEdit.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPhotoEdit.getPhotoList();
        Log.e(TAG, "onActivityResult: requestCode = " + requestCode + ",resultCode = " + resultCode);
        // Only a RESULT_OK result with data for REQUEST_LIST_CODE (0) or REQUEST_CAMERA_CODE (1)
        // is passed to the photo editor; any other code or a cancellation is only logged.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            data.getStringArrayListExtra("result");
            getSharedPreferences("image", MODE_PRIVATE)
                    .getString("path", "");
            mPhotoEdit.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            data.getStringExtra("result");
            getSharedPreferences("image", MODE_PRIVATE)
                    .getString("path", "");
            mPhotoEdit.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getPhotoListEvent(PhotoListEvent mEvent) {
        // Switches between the photo grid and the stand-alone add button: isNull true shows the
        // grid and hides the button, false does the reverse.
        if (mEvent.isNull()) {
            mPhotoEdit.setVisibility(View.VISIBLE);
            mPhotoEditBtn.setVisibility(View.GONE);
        } else {
            mPhotoEdit.setVisibility(View.GONE);
            mPhotoEditBtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void getData() {
        //图片编辑显示最大值
        int row = 3;
        // Caps selectable photos at mSurplusCount (5) and lays the grid out three per row.
        mPhotoEdit.setMaxCount(mSurplusCount, row);
        //添加公斤米列表显示
        mUtilList.add("公斤");
        mUtilList.add("米");
        // The unit text and arrow are disabled so the unit can only change through the layout_util
        // click, which opens showPopwindow.
        mUtilImg.setEnabled(false);
        mUtil.setEnabled(false);
        //设置最小采购数量
        mVolumeDoubleView.setMinimumMumber(0.1);
        //设置初始化
        mVolumeDoubleView.setVolume(0.1);
        // One filter array is shared by both price fields, so both accept the same input format.
        InputFilter[] filters = new InputFilter[]{new EditInputFilter()};
        mMinimumPriceRangeTv.setFilters(filters);
        mHighestPriceRangeTv.setFilters(filters);
        /**
         * 访问网络请求实例
         */
        mPhotoSearch = new APIPhotoSearchModelmpl();
        /**
         * 初始化Gson
         */
        mGson = new Gson();
        //获取数据请求
        getOrderIntemtion();
        //初始化接口数据
        initJsonData();
    }

    /**
     * 网络请求获取一键采购的默认收货地址
     */
    private void getOrderIntemtion() {
        PreferenceManager.getMemberId();
        APIProcurmentModelmpl mOrderModel = new APIProcurmentModelmpl();

        // The login-identity map is the only data sent with this request.
        Map<String, String> mPath = new LoginIdentification().getLoginThreeElements();
        mOrderModel.orderIntemtionToAdd(this, mPath, new TypeToken<ProcurmentUseInfoBean>() {
        }, new HttpCallBack<ProcurmentUseInfoBean>() {
            @Override
            public void businessSuccess(ProcurmentUseInfoBean mProcurmentUseInfoBean) {
                // The response holds the phone and a default-address object with area name, street
                // address and receiver id.
                ProcurmentUseInfoBean.ResponseBean.DefaultAddressBean mDefaultAddress = mProcurmentUseInfoBean.getResponse().getDefaultAddress();
                String areaName = mDefaultAddress != null ? mDefaultAddress.getAreaName() : "";
                // Kept so the address chooser opened from more_address can mark the current
                // receiver.
                if (mDefaultAddress != null) {
                    mReceiverId = String.valueOf(mDefaultAddress.getReceiverId());
                }
                String userPhone = mProcurmentUseInfoBean.getResponse().getPhone();
                mPhone.setText(userPhone);
                // The shown address is the area name followed by the street address. When it is
                // non-empty the default-address mode is used; otherwise the default row is hidden
                // and the "more address" radio is checked, so PublishedRequest takes the address
                // from the area picker instead.
                String userAddress = mDefaultAddress != null ? areaName + mDefaultAddress.getAddress() : "";
                if (mDefaultAddress != null && userAddress.length() != 0) {
                    adress_state = DEFAULT_ADDRESS_STATE;
                    mDefaultAddres.setText(userAddress);
                } else {
                    /**
                     * 选择其他地址
                     */
                    adress_state = MORE_ADDRESS_STATE;
                    mDefaultAddressRadioLayout.setVisibility(View.GONE);
                    mDefaultAddressRedio.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                            R.mipmap.radio_nor));
                    mDefaultAddressRadioStateImg.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                            R.mipmap.radio_check));
                }
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // Shows the server message; the phone and address fields stay as laid out, and the
                // phone check on submit will then fail if the phone is empty.
                ToastUtils.show(AKeyProcurementActivity.this, errorBean.getMsg());
            }
        });
    }

    @Override
    protected void setListener() {
        // The activity itself handles quantity callbacks and every click; onClick dispatches on
        // the view id.
        mVolumeDoubleView.setOnVolumeChangeListener(this);
        mVolumeDoubleView.setOnVolumeKeyBoardListener(this);
        mReceiptTime1Tv.setOnClickListener(this);
        mReceiptTime2Tv.setOnClickListener(this);
        mLayoutUtil.setOnClickListener(this);
        mLayoutLinkageChoose.setOnClickListener(this);
        mMoreAddress.setOnClickListener(this);
        mMoreAddressRadioBtn.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
        mExit.setOnClickListener(this);
        mPhotoEditBtn.setOnClickListener(this);
        mScaleBtnLayout.setOnClickListener(this);
        mDefaultAddressRedio.setOnClickListener(this);
        mSelectTemplate.setOnClickListener(this);

        //监听滑动的距离
        ViewTreeObserver vto2 = mBackgroundImg.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Read here rather than in initView, where getHeight would still return 0.
                mHeight = mBackgroundImg.getHeight();
                mScrollView.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x, int y,
                                                int oldx, int oldy) {
                        // Alpha grows linearly with scroll: with mHeight 600 and y 300, scale is
                        // 0.5 and alpha 127.5, cast to 127. Outside 0 < y <= mHeight the color is
                        // not changed, so the last alpha set stays.
                        if (y > 0 && y <= mHeight) {
                            float scale = (float) y / mHeight;
                            float alpha = (255 * scale);
                            // 标题文字随滑动距离逐渐显示
                            mTitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onVolumeChange(View volumeView, double volume) {
        // Converts the raw value to a one-decimal string and parses it back, so the control always
        // holds at most one decimal place.
        String mValue = NumericalValueUtil.getReservedOneValue(volume);
        mVolumeDoubleView.setVolume(Double.valueOf(mValue));
    }

    @Override
    public void onVolumeKeyBoard(View view, double volume) {
        // Same one-decimal rounding as onVolumeChange, applied to values typed on the keyboard.
        String mValue = NumericalValueUtil.getReservedOneValue(volume);
        mVolumeDoubleView.setVolume(Double.valueOf(mValue));
    }

    /**
     * Province names; options2Items and options3Items are indexed the same way, giving each
     * province's cities and each city's districts. traversalFindAllArea fills all three and
     * showPickerView reads them.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * adress_state starts at -1; while it stays there PublishedRequest adds no "address"
     * parameter.
     */
    private static final int DEFAULT_ADDRESS_STATE = 0;
    private static final int MORE_ADDRESS_STATE = 1;
    private int adress_state = -1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_util:
                showPopwindow();
                break;
            case R.id.layout_linkage_choose:
                showPickerView();
                break;
            case R.id.receipt_time1_tv:
                // Calendar opens on today. On OK the field shows yyyy-MM-dd and mTime131 gets the
                // value parsed from the yyyyMMdd string, which onClick later compares with
                // mTime132.
                MaterialCalendarDialog dialog1 = MaterialCalendarDialog.getInstance(this, Calendar.getInstance().getTime());
                dialog1.setOnOkClickLitener(new MaterialCalendarDialog.OnOkClickLitener() {
                    @Override
                    public void onOkClick(Date date) {
                        String stringToParse = DateTimeHelper.formatToString(date, "yyyyMMdd");
                        mReceiptTime1Tv.setText(DateTimeHelper.formatToString(date, "yyyy-MM-dd"));
                        mTime131 = DateTimeHelper.getParseDateTime(stringToParse);
                    }
                });
                dialog1.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.receipt_time2_tv:
                // Same as the start date, but fills mTime132, the end of the receive window.
                MaterialCalendarDialog dialog2 = MaterialCalendarDialog.getInstance(this, Calendar.getInstance().getTime());
                dialog2.setOnOkClickLitener(new MaterialCalendarDialog.OnOkClickLitener() {
                    @Override
                    public void onOkClick(Date date) {
                        String stringToParse = DateTimeHelper.formatToString(date, "yyyyMMdd");
                        mReceiptTime2Tv.setText(DateTimeHelper.formatToString(date, "yyyy-MM-dd"));
                        mTime132 = DateTimeHelper.getParseDateTime(stringToParse);
                    }
                });
                dialog2.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.more_address:
                // Opens the address chooser with the current receiver id; since startActivity is
                // used, the picked address comes back as an AddressReturnEvent, not through
                // onActivityResult.
                Intent intent = new Intent(AKeyProcurementActivity.this, SubmitOrderAddressActivity.class);
                intent.putExtra("submitOrdersActivity", 0);
                //选择已有收货地址
                intent.putExtra("selected_postion", 1);
                intent.putExtra("receiverId", mReceiverId);
                startActivity(intent);
                break;
            case R.id.more_address_radio_btn:
                // Marks the picker-based address as active: the default radio is cleared and the
                // other radio is checked.
                adress_state = MORE_ADDRESS_STATE;
                mDefaultAddressRedio.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                        R.mipmap.radio_nor));
                mDefaultAddressRadioStateImg.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                        R.mipmap.radio_check));
                break;
            case R.id.commit_btn:
                // The phone comes from the server response, not from user input; an empty value
                // blocks the submit.
                String phone = mPhone.getText().toString();
                if (phone == null || phone.length() == 0) {
                    ToastUtil.show("请输入手机号码");
                    return;
                }
                String mMinimumPriceRangeTypeTv = mMinimumPriceRangeTv.getText().toString();
                String mHighestPriceRangeTypeTv = mHighestPriceRangeTv.getText().toString();
                // Prices are compared only when both fields are filled; for example min 12.5 and
                // max 10 shows a toast and stops. One empty field skips the check and is sent as
                // an empty string.
                if (mMinimumPriceRangeTypeTv != null && mHighestPriceRangeTypeTv != null &&
                        mMinimumPriceRangeTypeTv.length() > 0 && mHighestPriceRangeTypeTv.length() > 0) {
                    //判断最小价格不能大于最高价
                    double mMinimumPriceRange = Double.parseDouble(mMinimumPriceRangeTypeTv),
                            mHighestPriceRange = Double.parseDouble(mHighestPriceRangeTypeTv);
                    if (mMinimumPriceRange > mHighestPriceRange) {
                        ToastUtil.show("最低价不能大于最高价");
                        return;
                    }
                }
                // Dates are compared only when both are chosen, since 0 means not set; a start
                // after the end stops the submit.
                if (mTime131 != 0 && mTime132 != 0 && mTime131 > mTime132) {
                    ToastUtil.show("起始时间不能大于结束时间");
                    return;
                }
                release_submit();
                break;
            case R.id.photo_edit_btn:
                PhotoEditAdapter mAdapter = mPhotoEdit.getAdpter();
                // 显示图片选择器对话框
                new PhotoBottomDialog(iActivity, iActivity, mAdapter.getTakePhotoIntent(), 5)
                        .getAlertDialog().show();
                break;
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.scale_btn_layout:
                // isPackUp starts true, so the first click takes the else branch: it shows the
                // requirements block and hides layout_test_expand. Each click flips the flag and
                // swaps the two blocks, label and icon.
                if (!isPackUp) {
                    isPackUp = true;
                    mScaleBtn.setText("展开");
                    mScaleBtnState.setImageDrawable(iActivity.getResources().getDrawable(R.mipmap.expand_img));
                    mLayoutTestExpand.setVisibility(View.VISIBLE);
                    mLayoutProcurementRequirements.setVisibility(View.GONE);
                } else {
                    isPackUp = false;
                    mScaleBtn.setText("收起");
                    mScaleBtnState.setImageDrawable(iActivity.getResources().getDrawable(R.mipmap.pack_up_img));
                    mLayoutTestExpand.setVisibility(View.GONE);
                    mLayoutProcurementRequirements.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.select_template:
                showWebView();
                break;
            case R.id.defaultAddress_redio:
                //默认收货地址
                adress_state = DEFAULT_ADDRESS_STATE;
                mDefaultAddressRedio.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                        R.mipmap.radio_check));
                mDefaultAddressRadioStateImg.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                        R.mipmap.radio_nor));
                break;
            default:
                break;
        }
    }

    /**
     * 获取web网页
     */
    private void showWebView() {
        // The dialog returns a template text, which replaces the remark field before the dialog is
        // dismissed.
        ProcurementWebViewDialog mProcurementWeb = new ProcurementWebViewDialog(iActivity);
        mProcurementWeb.show();
        iActivity.showProgressDialog();
        mProcurementWeb.setOnDataReturnedClickListener(new ProcurementWebViewDialog.OnDataReturnedClickListener() {
            @Override
            public void OnDataReturnedClick(ProcurementWebViewDialog dialog, String mData) {
                mMoreInfoTv.setText(null);
                mMoreInfoTv.setText(mData);
                dialog.dismiss();
            }
        });
    }

    /**
     * URLs returned by the server for each uploaded photo, in upload order; joined with commas
     * into "media".
     */
    private List<String> mNetworkImagePathList = new ArrayList<>();
    /**
     * Index of the photo being uploaded, shared by release_submit and uploadPhoto; the chain
     * resets it to 0 after the last photo succeeds.
     */
    private int number = 0;

    //发布需求提交
    private void release_submit() {
        // Cleared first so a repeated submit does not send URLs from an earlier attempt.
        mNetworkImagePathList.clear();
        number = 0;
        showProgressDialog();
        List<String> mResultList = mPhotoEdit.getPhotoList();
        // With photos, the upload chain starts at index number and the last successful upload
        // calls PublishedRequest, whose callbacks close the progress dialog. With no photos it
        // publishes at once.
        if (mResultList.size() > 0) {
            uploadPhoto(mResultList.get(number), mResultList);
        } else {
            dismissProgressDialog();
            PublishedRequest();
        }
    }

    private void PublishedRequest() {
        // Starts from the login-identity map and adds the form fields to it as request parameters.
        Map<String, String> mPath = new LoginIdentification().getLoginThreeElements();
        APIProcurmentModelmpl model = new APIProcurmentModelmpl();
        String phone = mPhone.getText().toString();
        //拼接请求参数
        mPath.put("phone", phone);
        String valume = String.valueOf(mVolumeDoubleView.getVolume());
        String mUtilStr = mUtil.getText().toString();
        // The shown unit text maps to the value the server gets; if the text matches neither
        // label, both quantity and unit are left out.
        if (mUtilStr.equals("公斤")) {
            mPath.put("quantity", valume);
            mPath.put("unit", "kilogram");
        } else if (mUtilStr.equals("米")) {
            mPath.put("quantity", valume);
            mPath.put("unit", "meter");
        }
        String mMinimumPriceRangeTypeTv = mMinimumPriceRangeTv.getText().toString();
        String mHighestPriceRangeTypeTv = mHighestPriceRangeTv.getText().toString();
        // Prices are sent exactly as typed, which may be empty strings.
        mPath.put("purchasePriceMin", mMinimumPriceRangeTypeTv);
        mPath.put("purchasePriceMax", mHighestPriceRangeTypeTv);
        // Receive dates are sent as their long values, so an unset date goes out as "0".
        mPath.put("recriveDateStart", String.valueOf(mTime131));
        mPath.put("receiveDateEnd", String.valueOf(mTime132));
        String mDateOfDelivery = mDateOfDeliveryTv.getText().toString();
        // transportDays is only added when the delivery field is not empty.
        if (mDateOfDelivery != null && mDateOfDelivery.length() > 0) {
            mPath.put("transportDays", mDateOfDelivery);
        }
        // Default mode sends the shown default address; picker mode sends area text plus the
        // detail field; with adress_state still -1 nothing is sent.
        if (adress_state == DEFAULT_ADDRESS_STATE) {
            String mDefaultAddresTv = mDefaultAddres.getText().toString();
            mPath.put("address", mDefaultAddresTv);
        } else if (adress_state == MORE_ADDRESS_STATE) {
            // 未选择地区时不提交地址
            if (!mSelectText.getText().toString().equals("请选择")) {
                //所选地址
                String mSelectAddressTv = mSelectText.getText().toString();
                //详细地址
                String mEnterTheSpecificAddress = mEnterTheSpecificAddressTv.getText().toString();
                String userAddress = mSelectAddressTv + mEnterTheSpecificAddress;
                if (userAddress == null || userAddress.length() == 0) {
                    return;
                }
                mPath.put("address", userAddress);
            }

        }
        String remark = mMoreInfoTv.getText().toString();
        mPath.put("remark", remark);
        // Joins URLs with commas and no trailing comma: ["a","b","c"] gives "a,b,c", and an empty
        // list gives "".
        StringBuilder mStirng = new StringBuilder();
        for (int i = 0; i < mNetworkImagePathList.size(); i++) {
            if (i != mNetworkImagePathList.size() - 1) {
                mStirng.append(mNetworkImagePathList.get(i) + ",");
            } else {
                mStirng.append(mNetworkImagePathList.get(i));
            }
        }
        mPath.put("media", mStirng.toString());
        // Success shows the release dialog and closes the progress dialog; an error only closes
        // the progress dialog.
        model.procurmentRelease(this, mPath, new TypeToken<ProcurmentReleaseBean>() {
        }, new HttpCallBack<ProcurmentReleaseBean>() {
            @Override
            public void businessSuccess(ProcurmentReleaseBean mPublishedSource) {
                ProcurementReleaseDialog mProcurementReleaseDialog = new ProcurementReleaseDialog(AKeyProcurementActivity.this);
                mProcurementReleaseDialog.show();
                dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
            }
        });
    }


    // 逐张上传图片，全部完成后发布需求
    private  void uploadPhoto(final String path, final List<String> list) {
         // Each call uploads one file; the next upload starts only from this callback, so photos
         // go up strictly one after another.
         mPhotoSearch.uploadPhoto(path, new ProgressCallback() {
             private ResponseClass<PhotoSearchBean> mPhotoSearchData;

             @Override
             public void onResponseMain(String filePath, HttpInfo info) {
                 String mRetDetail = info.getRetDetail();
                 Type getType = new TypeToken<ResponseClass<PhotoSearchBean>>() {
                 }.getType();
                 // The raw body is parsed with mGson into ResponseClass<PhotoSearchBean>, using a
                 // TypeToken to keep the generic type.
                 try {
                     mPhotoSearchData = mGson.fromJson(mRetDetail, getType);
                 } catch (JsonSyntaxException e) {
                     mPhotoSearchData = null;
                 }
                 if (mPhotoSearchData == null) {
                     dismissProgressDialog();
                     return;
                 }
                 // Two levels of success: a non-null returnCode in the outer envelope, then a
                 // resultCode equal to Constants.SUCCESSCODE inside it.
                 if (mPhotoSearchData.getReturnCode() != null) {
                     PhotoSearchBean mResponse = mPhotoSearchData.getResponse();
                     if (mResponse.getResultCode().equals(Constants.SUCCESSCODE)) {
                         mNetworkImagePathList.add(mPhotoSearchData.getResponse().getUrl());
                         // With three photos the chain uploads index 0, 1 and 2; when index 2
                         // succeeds, size - 1 equals number, so the request is published and
                         // number goes back to 0.
                         if (list.size() - 1 == number) {
                             PublishedRequest();
                             number = 0;
                         } else {
                             number++;
                             String filePaths = list.get(number);
                             uploadPhoto(filePaths, list);
                         }
                     } else {
                         // On either failure branch a toast is shown and the chain ends: later
                         // photos are not uploaded and nothing is published.
                         ToastUtil.show(mPhotoSearchData.getResponse().geterrorCodeMsg());
                         dismissProgressDialog();
                     }
                 } else {
                     ToastUtil.show(mPhotoSearchData.getReturnMsg());
                     dismissProgressDialog();
                 }
             }
         });

     }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getmAddressReturnEventvent(AddressReturnEvent mEvent){
        mReceiverId = mEvent.getReceiverId();
        String areaName = mEvent.getAreaName();
        String mLocation = mEvent.getAddress();
        mDefaultAddres.setText(areaName+mLocation);
    }
    private void showPickerView() {// 弹出选择器
        // The three indices choose one entry at each level and their names are joined: indices (1,
        // 0, 2) give options1Items[1] + options2Items[1][0] + options3Items[1][0][2]. A city with
        // no districts has one "" entry, so index 0 at level three still exists.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                mSelectText.setText(tx);
            }
        }).setTitleText("")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.GRAY) //设置选中项文字颜色
                .setOutSideCancelable(false)
                .setContentTextSize(15)
                .build();
        // The lists are filled by traversalFindAllArea; if the area request has not answered yet,
        // the picker opens with no entries.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void initJsonData() {
        // The progress dialog opened here is closed in traversalFindAllArea, on a failed result
        // code or in businessError.
        showProgressDialog();
        APIUniversalModelmpl mModelmpl = new APIUniversalModelmpl(this);
        mGson = new Gson();
        mModelmpl.getAllOverTheCountry(this, null, new TypeToken<FindAllArea>() {
        }, new HttpCallBack<FindAllArea>() {
            @Override
            public void businessSuccess(FindAllArea mFindAllAreas) {
                if (!mFindAllAreas.equals(null)) {
                    // Only a result code equal to Constants.SUCCESSCODE fills the picker data; any
                    // other code is logged and closes the progress dialog.
                    if (mFindAllAreas.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                        mFindAllArea = mFindAllAreas.getResponse().getResult();
                        traversalFindAllArea();
                    } else {
                        Logs.d("获取全国所有地区数据失败");
                        dismissProgressDialog();
                    }
                }
            }
            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
            }
        });

    }

    private void traversalFindAllArea() {
        // First pass collects province names into options1Items.
        for (int i = 0; i < mFindAllArea.size(); i++) {//遍历省份
            options1Items.add(mFindAllArea.get(i).getName());
        }
        // Second pass builds, for each province, a city list and a parallel list of district
        // lists, so options2Items[i][j] and options3Items[i][j] refer to the same city.
        for (int i = 0; i < mFindAllArea.size(); i++) {//遍历省份
            ArrayList<String> city = new ArrayList<>();
            ArrayList<ArrayList<String>> province = new ArrayList<>();
            for (int j = 0; j < mFindAllArea.get(i).getChildren().size(); j++) {
                city.add(mFindAllArea.get(i).getChildren().get(j).getName());
                ArrayList<String> children2 = new ArrayList<>();
                //判断是市  是否 有区 如果市没有区就显示空 防止报空异常
                if (mFindAllArea.get(i).getChildren().get(j).getName() != null &&
                        mFindAllArea.get(i).getChildren().get(j).getChildren().size() != 0) {
                    for (int j1 = 0; j1 < mFindAllArea.get(i).getChildren().get(j).getChildren().size(); j1++) {
                        children2.add(mFindAllArea.get(i).getChildren().get(j).getChildren().get(j1).getName());
                    }
                } else {
                    children2.add("");
                }
                province.add(children2);
            }
            //添加城市数据
            options2Items.add(city);
            //添加市下面的区域
            options3Items.add(province);
            //加载动画关闭
            dismissProgressDialog();
        }
    }

    private void showPopwindow() {
        //自定义布局
        View context = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_select_popwindow, null);
        //PopupWindow这个类可以在快速构造弹窗
        /**
         * 1、内容
         * 2、PopupWindow宽度
         * 3、Popupwindow高度
         */
        final PopupWindow popupWindow = new PopupWindow(context,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可获取焦点
        popupWindow.setFocusable(true);
        //设置动画效果
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation((View) findViewById(R.id.layout_main), Gravity.BOTTOM, 0, 0);

        // The view with id man sets the unit to "米" and women sets it to "公斤"; PublishedRequest
        // maps these labels to meter and kilogram.
        TextView man = (TextView) context.findViewById(R.id.man);
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUtil.setText("米");
                popupWindow.dismiss();
            }
        });

        TextView women = (TextView) context.findViewById(R.id.women);
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUtil.setText("公斤");
                popupWindow.dismiss();
            }
        });

        // Cancel closes the window and leaves the unit unchanged.
        TextView cancel = (TextView) context.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
    }


    private static final int DECIMAL_DIGITS = 1;//保留小数点后几位

    /**
     * Request codes that onActivityResult checks before passing a result to the photo editor.
     */
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;
    private List<FindAllArea.ResponseBean.ResultBean> mFindAllArea;
    /**
     * Start and end of the receive window as parsed from the calendar; 0 means not chosen and
     * turns off the order check.
     */
    private long mTime131 = 0, mTime132 = 0;
    /**
     * Largest number of photos the editor accepts.
     */
    private final int mSurplusCount = 5;
    private APIPhotoSearchModelmpl mPhotoSearch;
    /**
     * Created in getData and again in initJsonData; uploadPhoto uses it to parse upload replies.
     */
    private Gson mGson;
    /**
     * Receiver id of the address in use; set by the profile response and by AddressReturnEvent,
     * and passed to the address chooser.
     */
    private String mReceiverId;
    /**
     * True while layout_test_expand is meant to be shown instead of the requirements block;
     * flipped by the scale_btn_layout click.
     */
    private boolean isPackUp = true;
    private InputFilter mLengthfilter;

}
