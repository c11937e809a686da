/*
 * Backs a list of followed goods. setData hands over the list, and getView builds each row with
 * the item's name, price and image. isShow switches every row between an unfollow button and a
 * selection checkbox, then redraws. Tapping unfollow sends the row's favorite and goods ids,
 * together with the login fields, to the delete-favorite call; success is announced by posting a
 * MemberFavoriteDeleteFavoriteEvent rather than by changing the list here. Checkbox changes are
 * likewise only posted as a CheckChangeEvent carrying the position and the new state. setData must
 * run before the list is shown, because getCount reads the list directly.
 */
package com.bj.fashion.ui.me.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MemberFavoriteDeleteFavoriteBean;
import com.bj.fashion.bean.Responses.MyAttentionBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIMyAttentionModelmpl;
import com.bj.fashion.event.CheckChangeEvent;
import com.bj.fashion.event.MemberFavoriteDeleteFavoriteEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.activity.MyAttentionActivity;
import com.bj.fashion.view.RoundedImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class MyAttentionListAdapter extends BaseAdapter {
    /**
     * Owning activity, used for inflating rows, reading resources, loading images and as the
     * context of the network call.
     */
    private final MyAttentionActivity mActivity;
    private List<MyAttentionBean.ResponseBean.ResultListBean> mAllList;
    /**
     * Edit-mode flag: when true, rows show the checkbox and hide the unfollow button; when false,
     * the reverse.
     */
    private boolean isShow = false;

    public MyAttentionListAdapter(MyAttentionActivity activity) {
        this.mActivity = activity;
    }


    /**
     * Keeps the caller's list as it is and does not redraw, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<MyAttentionBean.ResponseBean.ResultListBean> list) {
        this.mAllList = list;
    }

    @Override
    public int getCount() {
        return mAllList.size();
    }

    @Override
    public Object getItem(int i) {
        return mAllList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater nInflater = LayoutInflater.from(mActivity);
        ViewHolder viewHolder = new ViewHolder();
        // A new row is inflated on every call, so the passed-in view is replaced and the tag set
        // below is never read back in this adapter.
        view = nInflater.inflate(R.layout.my_attention_list_item, null);
        viewHolder.image = (RoundedImageView) view.findViewById(R.id.goods_image);
        viewHolder.title = (TextView) view.findViewById(R.id.title);
        viewHolder.money = (TextView) view.findViewById(R.id.money);
        viewHolder.evaluationButton = view.findViewById(R.id.evaluation_button);
        viewHolder.xbItem = (CheckBox) view.findViewById(R.id.xb_item);


        view.setTag(viewHolder);
        String name = mAllList.get(position).getName();
        viewHolder.title.setText(name);
        viewHolder.money.setText(NumericalValueUtil.getReservedValue(mAllList.get(position).getPrice()));
        GlideImageManager.loadImageViewDiskCacheLoding(mActivity, mAllList.get(position).getImage(), viewHolder.image, 0, R.mipmap.error_image);
        //取消关注
        viewHolder.evaluationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured per row, so the unfollow request targets the item this
                // row was built for.
                canelAttention(position);

            }
        });

        //设置选框的大小
        Drawable drawable= mActivity.getResources().getDrawable(R.drawable.checkbox_style);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, 50, 50);
        // setCompoundDrawables draws the drawable at the bounds already set on it, which makes the
        // 50 by 50 box the checkbox's drawn size.
        viewHolder.xbItem.setCompoundDrawables(drawable, null, null, null);

        if (isShow) {
            viewHolder.xbItem.setVisibility(View.VISIBLE);
            viewHolder.evaluationButton.setVisibility(View.GONE);
        } else {
            viewHolder.xbItem.setVisibility(View.GONE);
            viewHolder.evaluationButton.setVisibility(View.VISIBLE);
        }


        // The saved state is applied before a listener is attached, and a freshly inflated
        // checkbox has no listener yet, so restoring the state posts no event.
        viewHolder.xbItem.setChecked(mAllList.get(position).isIfSelected());
        viewHolder.xbItem.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only an event is posted; the item's own selected flag is not changed here, so a
                // listener must write it back or getView will restore the old state on the next
                // redraw.
                CheckChangeEvent event=new CheckChangeEvent();
                event.setIfSelected(isChecked);
                event.setmPosition(position);
                EventBus.getDefault().post(event);

            }
        });

        return view;
    }

    /**
     * Sends favoriteIds and goodsIds as strings on top of the login fields. On a business error,
     * the server's message is shown as a toast.
     */
    private void canelAttention(int position) {
        Gson gson = new Gson();
        APIMyAttentionModelmpl serice = new APIMyAttentionModelmpl();
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("favoriteIds", String.valueOf(mAllList.get(position).getFavoriteId()));
        map.put("goodsIds", String.valueOf(mAllList.get(position).getGoodsId()));
        serice.memberFavoriteDeleteFavorite(mActivity, map, new TypeToken<MemberFavoriteDeleteFavoriteBean>() {
        }, new HttpCallBack<MemberFavoriteDeleteFavoriteBean>() {
            @Override
            public void businessSuccess(MemberFavoriteDeleteFavoriteBean data) {
                EventBus.getDefault().post(new MemberFavoriteDeleteFavoriteEvent());
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                ToastUtils.show(mActivity, errorBean.getMsg());
            }
        }, true);

    }

    class ViewHolder {
        public RoundedImageView image;
        public TextView title;
        public TextView money;
        public RCRelativeLayout evaluationButton;
        public CheckBox xbItem;

    }

    /**
     * Sets edit mode and redraws all rows, so every checkbox and unfollow button flips visibility
     * at once.
     */
    public void isShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }
}
