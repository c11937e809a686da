/*
 * Shows the user's shipping addresses in a list and turns taps on a row into three actions: making
 * it the default, opening the edit screen, or deleting it after a confirmation dialog. getView
 * binds one ListBean per row and attaches click listeners that capture the row position. The edit
 * path copies the row's fields into an Intent for AlterShippingAddressActivity. The default and
 * delete paths send the login parameters plus receiverId through APIShippingAddressModelmpl, and
 * neither edits the list itself: success is posted on EventBus (RefreshDataEvent or
 * AddSuccessAddressEvent) so that a subscriber can reload it. The host must be a
 * ShippingAddressActivity, because the constructor casts to it and reads its state fields.
 */
package com.bj.fashion.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtil;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.DeleteShippingAddressBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.ModificationDefaultAddressBean;
import com.bj.fashion.bean.Responses.ShippingAddressBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIShippingAddressModelmpl;
import com.bj.fashion.event.AddSuccessAddressEvent;
import com.bj.fashion.event.RefreshDataEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.AlterShippingAddressActivity;
import com.bj.fashion.ui.main.activity.ShippingAddressActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 收货地址
 */
public class ShippingAddressAdapter extends BaseAdapter {

    public static final int BUY_NOW = 0;
    /**
     * Cast from the constructor argument. It also serves as the Context for inflating views,
     * reading resources, building Intents and showing the progress dialog.
     */
    private final ShippingAddressActivity mActivity;
    /**
     * Held by reference, not copied, so the owner can change it and call notifyDataSetChanged.
     * Every position handed to the helper methods indexes into this list.
     */
    private final List<ShippingAddressBean.ResponseBean.ListBean> mShippingAddressList;
    /**
     * A field rather than a local, so it holds whichever row's holder was bound last. It is only
     * meaningful inside a single getView call.
     */
    ViewHolder viewHolder;
    /**
     * Read once from mActivity.mPostion at construction; later changes on the activity are not
     * seen here.
     */
    public int iPostion;
    /**
     * Taken once from mActivity.mActivityState when the adapter is built.
     */
    private final int activityState;  //立即购买、购物车状态
    private AlertView mAlertView;
    /**
     * Assigned anew on every getView call, so it is non-null only after at least one row has been
     * bound. cancelOrderService and modifyDefaultAddress both dereference it.
     */
    private APIShippingAddressModelmpl mShippingAddress;
    private ResponseClass<ModificationDefaultAddressBean> mModificationDefaultAddressResponse;
    private final Gson mGson = new Gson();

    /**
     * Throws ClassCastException unless the activity is a ShippingAddressActivity.
     */
    public ShippingAddressAdapter(Activity activity, List<ShippingAddressBean.ResponseBean.ListBean> list) {
        mActivity = (ShippingAddressActivity) activity;
        mShippingAddressList = list;
        activityState = mActivity.mActivityState;
        iPostion = mActivity.mPostion;
    }

    @Override
    public int getCount() {
        return mShippingAddressList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShippingAddressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView through the ViewHolder tag. It then rebinds the text, the default-state
     * styling and all click listeners on every call, because a recycled row may have shown another
     * position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        if (convertView == null) {
            // 缓存View为空，根据布局文件初始化一个View
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root's layout attributes from the XML are not
            // applied as layout params.
            convertView = inflater.inflate(R.layout.shipping_address_item_layout, null);
            viewHolder.mIfchecked = (ImageView) convertView.findViewById(R.id.whether_checked);
            viewHolder.mWasteContainer = (ImageView) convertView.findViewById(R.id.waste_container_image);
            viewHolder.mEditButton = (ImageView) convertView.findViewById(R.id.edit_button_image);
            viewHolder.mMemberName = (TextView) convertView.findViewById(R.id.member_name);
            viewHolder.mMemberPhone = (TextView) convertView.findViewById(R.id.member_phone);
            viewHolder.mShippingAddressText = (TextView) convertView.findViewById(R.id.shipping_address_text);
            viewHolder.mIfcheckedText = (TextView) convertView.findViewById(R.id.whether_checked_text);
            //LinearLayout
            viewHolder.mDefaultAddress = (LinearLayout) convertView.findViewById(R.id.default_address);
            viewHolder.mIfcheckedText = (TextView) convertView.findViewById(R.id.whether_checked_text);
            viewHolder.editBtnText = (TextView) convertView.findViewById(R.id.edit_btn_text);
            viewHolder.deleteBtnText = (TextView) convertView.findViewById(R.id.delete_btn_text);
            viewHolder.defaultTitle = (TextView) convertView.findViewById(R.id.default_title);

            // Tag标签，设置一些对象或者数据
            convertView.setTag(viewHolder);
        } else {
            // 缓存View不为空
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mMemberName.setText(mShippingAddressList.get(position).getConsignee());
        viewHolder.mMemberPhone.setText(mShippingAddressList.get(position).getPhone());
        // Area name and street address are joined with no separator: area "A" plus address "B 5"
        // shows as "AB 5".
        viewHolder.mShippingAddressText.setText(mShippingAddressList.get(position).getAreaName() + mShippingAddressList.get(position).getAddress());
        // Both branches set the icon, label colour and title visibility, so a recycled row never
        // keeps the previous row's default styling.
        if (mShippingAddressList.get(position).isDefaultX()) {
            viewHolder.mIfchecked.setImageResource(R.mipmap.checked);
            viewHolder.mIfcheckedText.setText(mActivity.getResources().getString(R.string.set_default_address));
            viewHolder.mIfcheckedText.setTextColor(mActivity.getResources().getColor(R.color.colorTab_red));
            viewHolder.defaultTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIfchecked.setImageResource(R.mipmap.unchecked);
            viewHolder.mIfcheckedText.setText(mActivity.getResources().getString(R.string.set_default_address));
            viewHolder.mIfcheckedText.setTextColor(mActivity.getResources().getColor(R.color.black));
            viewHolder.defaultTitle.setVisibility(View.GONE);
        }
        mShippingAddress = new APIShippingAddressModelmpl();
        // Each listener captures the final position. Listeners are replaced on every bind, so a
        // recycled row always acts on its current position.
        viewHolder.mDefaultAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyDefaultAddress(position);

            }
        });
        // The edit icon and the edit text below both open the same editor.
        viewHolder.mEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shippingAddress(position);
            }
        });
        viewHolder.editBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shippingAddress(position);
            }
        });
        viewHolder.mWasteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // In this callback, index 0 is the first entry of the button array ("确定"). Any
                // other index is ignored, so only confirming leads to deletion.
                mAlertView = new AlertView("温馨提示", "是否确定删除？", "取消", new String[]{"确定"}, null, mActivity, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int index) {
                                if (0 == index) {
                                    cancelOrderService(position);
                                }
                            }
                        }
                );
                mAlertView.show();
            }
        });
        // Repeats the trash-icon flow, so both delete controls behave the same way.
        viewHolder.deleteBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                mAlertView = new AlertView("温馨提示", "是否确定删除？", "取消", new String[]{"确定"}, null, mActivity, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int index) {
                                if (0 == index) {
                                    cancelOrderService(position);
                                }
                            }
                        }
                );
                mAlertView.show();
            }
        });
        return convertView;

    }

    /**
     * 修改地址
     */
    private void shippingAddress(int position) {

        // Every field of the row travels as an extra. areaName, areaId and receiverId go through
        // String.valueOf, so a null area name arrives as the text "null". isDefault stays a
        // boolean and position stays an int.
        Intent alterShippingAddressActivity = new Intent(mActivity, AlterShippingAddressActivity.class);
        alterShippingAddressActivity.putExtra("consignee", mShippingAddressList.get(position).getConsignee());
        alterShippingAddressActivity.putExtra("phone", mShippingAddressList.get(position).getPhone());
        alterShippingAddressActivity.putExtra("areaName", String.valueOf(mShippingAddressList.get(position).getAreaName()));
        alterShippingAddressActivity.putExtra("areaId", String.valueOf(mShippingAddressList.get(position).getAreaId()));
        alterShippingAddressActivity.putExtra("address", mShippingAddressList.get(position).getAddress());
        alterShippingAddressActivity.putExtra("isDefault", mShippingAddressList.get(position).isDefaultX());
        alterShippingAddressActivity.putExtra("receiverId", String.valueOf(mShippingAddressList.get(position).getReceiverId()));
        alterShippingAddressActivity.putExtra("zipCode", mShippingAddressList.get(position).getZipCode());
        alterShippingAddressActivity.putExtra("position", position);
        mActivity.startActivity(alterShippingAddressActivity);
    }

    /**
     * 删除地址
     */
    public void cancelOrderService(final int position) {
        // The dialog opens before the request is sent, and both callbacks close it, so it closes
        // whether the server accepts or rejects the delete.
        mActivity.showProgressDialog();
        LoginIdentification identification = new LoginIdentification();
        final Map<String, String> mParms = identification.getLoginThreeElements();
        // getLoginThreeElements supplies the login fields; receiverId is added to that map to
        // identify the address.
        mParms.put("receiverId", String.valueOf(mShippingAddressList.get(position).getReceiverId()));
        mShippingAddress.setDeleteAddress(mActivity, mParms, new TypeToken<DeleteShippingAddressBean>() {
                },
                new HttpCallBack<DeleteShippingAddressBean>() {
                    @Override
                    public void businessSuccess(DeleteShippingAddressBean response) {
                        // The row is not removed here; AddSuccessAddressEvent leaves reloading to
                        // whoever subscribes.
                        EventBus.getDefault().post(new AddSuccessAddressEvent());
                        mActivity.dismissProgressDialog();
                    }

                    @Override
                    public void businessError(ErrorBean errorBaen) {
                        mActivity.dismissProgressDialog();
                        ToastUtil.show(errorBaen.getMsg());
                    }
                }
        );
    }

    /**
     * 设置为默认地址
     */
    private void modifyDefaultAddress(int position) {
        // Unlike deletion, this path shows no progress dialog and asks for no confirmation.
        LoginIdentification identification = new LoginIdentification();
        Map<String, String> parms = identification.getLoginThreeElements();
        // If getReceiverId yields a floating value, the long cast drops the fraction, so 12.0 is
        // sent as "12". cancelOrderService has no such cast.
        parms.put("receiverId", String.valueOf((long) mShippingAddressList.get(position).getReceiverId()));
        mShippingAddress.setDefaultAddress(mActivity, parms, new TypeToken<ModificationDefaultAddressBean>() {
                },
                new HttpCallBack<ModificationDefaultAddressBean>() {
                    @Override
                    public void businessSuccess(ModificationDefaultAddressBean response) {
                        // The default mark on the rows only changes once a RefreshDataEvent
                        // subscriber reloads the data.
                        EventBus.getDefault().post(new RefreshDataEvent());
                    }

                    @Override
                    public void businessError(ErrorBean response) {
                        ToastUtil.show(response.getMsg());
                    }
                }
        );

    }

    public void updataUI(int position) {

    }

    /**
     * Holds a row's views after the first findViewById pass, so recycled rows skip the lookups.
     */
    class ViewHolder {
        public ImageView mIfchecked;
        public ImageView mWasteContainer;
        public ImageView mEditButton;
        public TextView mMemberName;
        public TextView mMemberPhone;
        public TextView mShippingAddressText;
        public TextView mIfcheckedText;
        public LinearLayout mDefaultAddress;
        public TextView editBtnText;
        public TextView deleteBtnText;
        public TextView defaultTitle;   //默认地址 布局
    }


}
