/*
 * Adds or edits one shipping address. Opened from ShippingAddressAdapter with the row's extras
 * (receiverId, consignee, phone, areaId, areaName, address, zipCode, isDefault, position) it edits
 * that address; opened without receiverId it adds a new one. The area is picked from the country
 * tree of getAllOverTheCountry, fetched on the first tap; name and phone can be taken from a contact
 * picked in the phone's contacts app (the pick grants reading that one contact). Saving checks that name, phone, area and
 * street address are filled (a toast names the first missing one), sends the login parameters and
 * the fields to the add or edit request, and on success posts AddSuccessAddressEvent so the
 * address list reloads, then closes.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtil;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.General;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.FindAllArea;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIShippingAddressModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.event.AddSuccessAddressEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新增/修改收货地址
 */
public class AlterShippingAddressActivity extends BaseActivity implements View.OnClickListener {

    // 上下文对象
    private AlterShippingAddressActivity iActivity;

    // 退出按钮
    private RelativeLayout mExit;

    // 标题
    private TextView mTitle;

    // 收货人
    private EditText mConsigneeEt;

    // 手机号码
    private EditText mPhoneEt;

    // 通讯录
    private TextView mContactBtn;
    /**
     * Request code that onActivityResult checks, so only the contact pick fills the name and phone
     * fields.
     */
    private static final int REQUEST_CONTACT = 1;

    // 所在地区
    private RelativeLayout mAreaLayout;
    /**
     * Shows only the joined area name; mAreaId holds the id that saveAddress checks and sends.
     */
    private TextView mAreaTv;

    // 详细地址
    private EditText mAddressEt;

    // 邮政编码
    private EditText mZipCodeEt;

    // 设为默认地址
    private RelativeLayout mDefaultLayout;
    /**
     * Shows mIsDefault as a checked or unchecked image; showDefaultState keeps the image in step
     * with the flag.
     */
    private ImageView mDefaultImg;

    // 保存
    private Button mSaveBtn;

    // 修改时的地址 id，新增时为空
    private String mReceiverId;

    // 选中的地区
    private String mAreaId;
    /**
     * Set from the edit extras or by selectArea. For example, picking a province, a city and a
     * district sets mAreaId to the district's id and mAreaName to the three names joined with no
     * separator.
     */
    private String mAreaName;

    // 是否默认地址
    private boolean mIsDefault;

    // 全国地区
    private List<FindAllArea.ResponseBean.ResultBean> mAreaList;

    @Override
    protected int getLayoutResId() {
        return R.layout.alter_shipping_address_layout;
    }

    /**
     * Binds the form's views and hides the title bar's menu button, so only the back button is
     * left in the bar.
     */
    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mConsigneeEt = (EditText) findViewById(R.id.consignee_et);
        mPhoneEt = (EditText) findViewById(R.id.phone_et);
        mContactBtn = (TextView) findViewById(R.id.contact_btn);
        mAreaLayout = (RelativeLayout) findViewById(R.id.area_layout);
        mAreaTv = (TextView) findViewById(R.id.area_tv);
        mAddressEt = (EditText) findViewById(R.id.address_et);
        mZipCodeEt = (EditText) findViewById(R.id.zip_code_et);
        mDefaultLayout = (RelativeLayout) findViewById(R.id.default_address_radio_layout);
        mDefaultImg = (ImageView) findViewById(R.id.default_address_radio_state_img);
        mSaveBtn = (Button) findViewById(R.id.save_address_btn);
    }

    /**
     * An empty or missing receiverId means add mode: only the title is set, and the form starts
     * blank with mIsDefault false. Otherwise every field is filled from the extras, and saving
     * later sends the edited values with the same receiverId. showDefaultState runs in both modes
     * so the radio image matches mIsDefault.
     */
    @Override
    protected void getData() {
        mReceiverId = getIntent().getStringExtra("receiverId");
        if (TextUtils.isEmpty(mReceiverId)) {
            mTitle.setText("新增收货地址");
        } else {
            mTitle.setText("修改收货地址");
            mConsigneeEt.setText(getIntent().getStringExtra("consignee"));
            mPhoneEt.setText(getIntent().getStringExtra("phone"));
            mAreaId = getIntent().getStringExtra("areaId");
            mAreaName = getIntent().getStringExtra("areaName");
            // The adapter sends a missing area name as the text "null".
            if ("null".equals(mAreaName)) {
                mAreaName = null;
            }
            mAreaTv.setText(mAreaName);
            mAddressEt.setText(getIntent().getStringExtra("address"));
            mZipCodeEt.setText(getIntent().getStringExtra("zipCode"));
            // Falls back to false when the extra is missing.
            mIsDefault = getIntent().getBooleanExtra("isDefault", false);
        }
        showDefaultState();
    }

    /**
     * Sets the radio image; the only place it is set, so it must run after every change to
     * mIsDefault.
     */
    private void showDefaultState() {
        mDefaultImg.setImageResource(mIsDefault ? R.mipmap.checked : R.mipmap.unchecked);
    }

    @Override
    protected void setListener() {
        // All five clickable views share onClick, which tells them apart by view id.
        mExit.setOnClickListener(this);
        mAreaLayout.setOnClickListener(this);
        mContactBtn.setOnClickListener(this);
        mDefaultLayout.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.area_layout:
                // The area tree is fetched on the first tap and kept in mAreaList, so later taps
                // rebuild the picker from that list without a new request. If the fetch fails or
                // returns nothing, mAreaList stays null and the next tap asks again.
                if (mAreaList == null) {
                    requestAllArea();
                } else {
                    showAreaPicker();
                }
                break;
            case R.id.contact_btn:
                // Opens the contacts app's phone-number picker; the picked row comes back in
                // onActivityResult under REQUEST_CONTACT.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
                break;
            case R.id.default_address_radio_layout:
                // Only flips the local flag; saveAddress sends it as "true" or "false".
                mIsDefault = !mIsDefault;
                showDefaultState();
                break;
            case R.id.save_address_btn:
                saveAddress();
                break;
            default:
                break;
        }
    }

    /**
     * 通讯录选中的联系人：姓名填入收货人，号码去掉空格、横线和 +86 后填入手机号码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without touching the form for other request codes, a cancelled pick, or a result
        // with no contact uri.
        if (requestCode != REQUEST_CONTACT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Reads only the name and number columns of the picked row; indexes 0 and 1 below follow
        // this projection order.
        Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            // Uses the first row only; an empty cursor leaves both fields as they were.
            if (cursor.moveToFirst()) {
                mConsigneeEt.setText(cursor.getString(0));
                // A null number becomes empty text. Spaces and hyphens are removed and a leading
                // +86 is cut, so "+86 123-4567" becomes "+861234567" and then "1234567".
                String number = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[\\s-]", "");
                if (number.startsWith("+86")) {
                    number = number.substring(3);
                }
                mPhoneEt.setText(number);
            }
        } finally {
            // The finally block closes the cursor even when filling the fields throws.
            cursor.close();
        }
    }

    /**
     * 获取全国地区
     */
    private void requestAllArea() {
        // The progress dialog opened here is closed in both callbacks.
        showProgressDialog();
        // Sends no parameters; the reply is parsed into FindAllArea through the type token.
        new APIUniversalModelmpl(iActivity).getAllOverTheCountry(iActivity, null, new TypeToken<FindAllArea>() {
        }, new HttpCallBack<FindAllArea>() {
            @Override
            public void businessSuccess(FindAllArea findAllArea) {
                dismissProgressDialog();
                // A missing response, a missing result or an empty list counts as no data;
                // mAreaList then stays null so the next tap requests again.
                if (findAllArea.getResponse() != null && findAllArea.getResponse().getResult() != null
                        && findAllArea.getResponse().getResult().size() > 0) {
                    mAreaList = findAllArea.getResponse().getResult();
                    showAreaPicker();
                } else {
                    ToastUtil.show("暂无地区数据");
                }
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                // Shows the server's message; mAreaList is left as it was.
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * 省、市、区三级选择
     */
    private void showAreaPicker() {
        // Builds three lists that line up by index with mAreaList: provinces[i] is the i-th
        // province name, cities[i] holds its city names, and districts[i][j] holds the district
        // names of city j. selectArea relies on this to map picked indexes back to the area beans.
        final List<String> provinces = new ArrayList<>();
        final List<List<String>> cities = new ArrayList<>();
        final List<List<List<String>>> districts = new ArrayList<>();
        for (FindAllArea.ResponseBean.ResultBean province : mAreaList) {
            provinces.add(province.getName());
            List<String> cityNames = new ArrayList<>();
            List<List<String>> districtNames = new ArrayList<>();
            List<FindAllArea.ResponseBean.ResultBean.ChildrenBeanX> cityList = province.getChildren();
            if (cityList == null || cityList.size() == 0) {
                // 没有市的省份放一个空项，防止选择器越界
                cityNames.add("");
                List<String> empty = new ArrayList<>();
                empty.add("");
                districtNames.add(empty);
            } else {
                for (FindAllArea.ResponseBean.ResultBean.ChildrenBeanX city : cityList) {
                    cityNames.add(city.getName());
                    List<String> names = new ArrayList<>();
                    // A city without districts also gets one empty entry, so every city has a
                    // district column with at least one row.
                    if (city.getChildren() == null || city.getChildren().size() == 0) {
                        names.add("");
                    } else {
                        for (FindAllArea.ResponseBean.ResultBean.ChildrenBeanX.ChildrenBean district : city.getChildren()) {
                            names.add(district.getName());
                        }
                    }
                    districtNames.add(names);
                }
            }
            cities.add(cityNames);
            districts.add(districtNames);
        }
        // The select listener passes the three picked indexes to selectArea.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(iActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectArea(options1, options2, options3);
            }
        }).setTitleText("所在地区")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.GRAY)
                .setOutSideCancelable(false)
                .setContentTextSize(15)
                .build();
        // The picker shows the cities of the chosen province and the districts of the chosen city
        // from the nested lists built above.
        pvOptions.setPicker(provinces, cities, districts);
        // A new picker is built and shown on each tap, starting from the cached area list.
        pvOptions.show();
    }

    /**
     * 地区 id 取选中的最末一级
     */
    private void selectArea(int options1, int options2, int options3) {
        // Walks down one level at a time and only while the picked index lies inside that level's
        // child list. An empty placeholder row has index 0 but no matching child, so the walk
        // stops at the level above. For example, a province with no cities gives the province's
        // own id and name.
        FindAllArea.ResponseBean.ResultBean province = mAreaList.get(options1);
        StringBuilder name = new StringBuilder(province.getName());
        long id = province.getId();
        List<FindAllArea.ResponseBean.ResultBean.ChildrenBeanX> cityList = province.getChildren();
        if (cityList != null && options2 < cityList.size()) {
            FindAllArea.ResponseBean.ResultBean.ChildrenBeanX city = cityList.get(options2);
            name.append(city.getName());
            id = city.getId();
            if (city.getChildren() != null && options3 < city.getChildren().size()) {
                FindAllArea.ResponseBean.ResultBean.ChildrenBeanX.ChildrenBean district = city.getChildren().get(options3);
                name.append(district.getName());
                id = district.getId();
            }
        }
        // The area id is sent to the server as a decimal string.
        mAreaId = String.valueOf(id);
        mAreaName = name.toString();
        mAreaTv.setText(mAreaName);
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        // Every field is trimmed, so input of only spaces counts as empty.
        String consignee = mConsigneeEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String address = mAddressEt.getText().toString().trim();
        String zipCode = mZipCodeEt.getText().toString().trim();
        // The checks run in the order name, phone, area, street address and stop at the first
        // failure, so only one toast shows. The zip code is optional and may be sent empty.
        if (TextUtils.isEmpty(consignee)) {
            ToastUtil.show("请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请填写手机号码");
            return;
        }
        // An area counts as chosen only when mAreaId is set; the label text is not checked.
        if (TextUtils.isEmpty(mAreaId)) {
            ToastUtil.show("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show("请填写详细地址");
            return;
        }
        // Starts from the login parameters and adds the form fields to the same map.
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("consignee", consignee);
        params.put("phone", phone);
        params.put("areaId", mAreaId);
        params.put("address", address);
        params.put("zipCode", zipCode);
        params.put("isDefault", String.valueOf(mIsDefault));
        // One callback serves both add and edit. On success the posted event makes the address
        // list reload, and then this screen closes.
        HttpCallBack<ResponseClass<General>> callBack = new HttpCallBack<ResponseClass<General>>() {
            @Override
            public void businessSuccess(ResponseClass<General> response) {
                dismissProgressDialog();
                ToastUtil.show("保存成功");
                EventBus.getDefault().post(new AddSuccessAddressEvent());
                finishActivity();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // On failure the screen stays open with the form as typed, so the member can try
                // again.
                dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        };
        TypeToken<ResponseClass<General>> typeToken = new TypeToken<ResponseClass<General>>() {
        };
        showProgressDialog();
        APIShippingAddressModelmpl model = new APIShippingAddressModelmpl();
        // Without a receiverId the address is added; otherwise receiverId joins the same
        // parameters and the edit request is sent.
        if (TextUtils.isEmpty(mReceiverId)) {
            model.getAddShippingAddress(iActivity, params, typeToken, callBack);
        } else {
            params.put("receiverId", mReceiverId);
            model.setEditAddress(iActivity, params, typeToken, callBack);
        }
    }

    /**
     * Returns false; this screen only posts AddSuccessAddressEvent and has no event handler of its
     * own.
     */
    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected void keyDown() {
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
    protected void setNetworkChanged(int networkState) {
    }
}
