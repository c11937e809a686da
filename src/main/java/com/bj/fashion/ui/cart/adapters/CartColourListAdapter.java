/*
 * Lists the colour items for CartGoodsColourActivity. Each row shows a rounded image, the name, a
 * struck-through price and a checkbox whose state is written back to the item's ifSelected flag.
 * The caller's list is kept by reference, so these selection changes are visible to anyone else
 * holding that list.
 */
package com.bj.fashion.ui.cart.adapters;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.ColourAtlaBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.cart.activitys.CartGoodsColourActivity;
import com.bj.fashion.view.RoundedImageView;

import java.util.List;

public class CartColourListAdapter extends BaseAdapter {
    private final List<ColourAtlaBean.ResponseBean.OrderInfoBean.ItemsBean> mColourItems;
    private final CartGoodsColourActivity iActivity;

    public CartColourListAdapter(CartGoodsColourActivity iActivity, List<ColourAtlaBean.ResponseBean.OrderInfoBean.ItemsBean> items) {
        this.iActivity = iActivity;
        this.mColourItems = items;
    }

    @Override
    public int getCount() {
        return mColourItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mColourItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. Each checkbox listener
        // is therefore bound to a fresh view, never to a recycled one.
        LayoutInflater inflater = LayoutInflater.from(iActivity);
        ViewHolder viewHolder = new ViewHolder();
        convertView = inflater.inflate(R.layout.cart_colour_list_info_item, null);
        viewHolder.image = (RoundedImageView) convertView.findViewById(R.id.goods_image);
        viewHolder.goodsTitle = (TextView) convertView.findViewById(R.id.goods_title);
        viewHolder.money = (TextView) convertView.findViewById(R.id.money);
        viewHolder.xbItem = (CheckBox) convertView.findViewById(R.id.xb_item);

        // Shows R.mipmap.error_image when the image fails to load.
        GlideImageManager.loadRoundImageViewLoding(iActivity, mColourItems.get(position).getImage(), viewHolder.image, 0, R.mipmap.error_image);
        viewHolder.goodsTitle.setText(mColourItems.get(position).getName());

        // The price is formatted with getReservedValue and then drawn with a strike-through.
        viewHolder.money.setText(NumericalValueUtil.getReservedValue(mColourItems.get(position).getPrice()));
        viewHolder.money.getPaint().setFlags(viewHolder.money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // setCompoundDrawables draws the drawable at its existing bounds, so they are set to 50 by
        // 50 pixels first; with no bounds the icon would not appear.
        Drawable drawable = iActivity.getResources().getDrawable(R.drawable.checkbox_style);
        drawable.setBounds(0,0,50,50);
        viewHolder.xbItem.setCompoundDrawables(drawable,null,null,null);
        // The new row shows the item's state before the listener is set, so this does not write
        // back. From then on every check change writes the new state into the item at this row's
        // position.
        viewHolder.xbItem.setChecked(mColourItems.get(position).isIfSelected());
        viewHolder.xbItem.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
                mColourItems.get(position).setIfSelected(isSelected);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public RoundedImageView image; //图片
        public TextView goodsTitle;  //标题
        public TextView money;         //钱
        public CheckBox xbItem;//复选框
    }
}
