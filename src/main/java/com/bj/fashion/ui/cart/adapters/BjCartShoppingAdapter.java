/*
 * Backs the cart ListView: each GoodsListBean row shows its image, name, spec text, price,
 * quantity stepper and reduction label. Row actions such as select, edit specs, open details,
 * delete and transfer go to a host-set CartItemInterface along with the shared goods list and the
 * row position. setShoppingCartBeanList must be called before the list is shown, because getCount
 * reads the list directly. Quantity changes go through one shared CountDownTimer: each change
 * records the row and value, and when the countdown finishes the value is rounded and sent through
 * doAddOrDelete.
 */
package com.bj.fashion.ui.cart.adapters;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.UnitUtil;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.CartListBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.cart.activitys.CartShoppingActivity3;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.view.SwipeLayout;
import com.bj.fashion.view.VolumeView;

import java.util.List;

public class BjCartShoppingAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Handed by reference to every callback, so any change a callback makes to it is seen here. It
     * stays null until setShoppingCartBeanList runs.
     */
    private List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList;
    private CartItemInterface mCartItemInterface;
    private AlertView mAlertView;
    private final CartShoppingActivity3 iActivity;
    /**
     * mPosition and historyVolume hold the row and stepper value of the latest quantity change.
     * There is one pair for all rows, so the timer only ever sends the last row touched.
     */
    private int mPosition;
    private int historyVolume;
    private CartItemModifiedInterface mCartItemModifiedInterface;

    public BjCartShoppingAdapter(CartShoppingActivity3 iActivity) {
        this.iActivity = iActivity;
        inflater = LayoutInflater.from(iActivity);
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated only when there is no recycled view. The holder found through the tag
        // saves repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.bj_cart_item, parent, false);
            holder.groupSwipelayout = (SwipeLayout) convertView.findViewById(R.id.group_swipelayout);
            SwipeLayout.addSwipeView(holder.groupSwipelayout);
            holder.mItem_cb = (ImageView) convertView.findViewById(R.id.item_cb);
            holder.mGoods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.mGoods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.mAttr_layout = (RelativeLayout) convertView.findViewById(R.id.attr_layout);
            holder.mAttr_info = (TextView) convertView.findViewById(R.id.attr_info);
            holder.mMomney_logo = (TextView) convertView.findViewById(R.id.momney_logo);
            holder.mPrice = (TextView) convertView.findViewById(R.id.price);
            holder.mVolumeView = (VolumeView) convertView.findViewById(R.id.quantity);
            holder.llFocus = (LinearLayout) convertView.findViewById(R.id.ll_focus);
            holder.mReduction_tv = (TextView) convertView.findViewById(R.id.reduction_tv);
            holder.llDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String thunmnail = mGoodsList.get(position).getThunmnail();
        final String image = mGoodsList.get(position).getImage();
        final String name = mGoodsList.get(position).getName();
        final double quantity = mGoodsList.get(position).getQuantity();
        final double price = mGoodsList.get(position).getPrice();
        final boolean isSelected = mGoodsList.get(position).isIsSelected();
        final int reduce = mGoodsList.get(position).getReduce();
        final List<CartListBean2.ResponseBean.CartBean.GoodsListBean.SpecificationsBean> specifications = mGoodsList.get(position).getSpecifications();
        StringBuilder builder = new StringBuilder();
        // Joins spec names with ':' and adds no trailing separator, so [Red, XL] gives "Red:XL".
        // An empty list gives an empty string.
        for (int i = 0; i < specifications.size(); i++) {
            if (i == specifications.size() - 1) {
                builder.append(specifications.get(i).getSpecName());
            } else {
                builder.append(specifications.get(i).getSpecName() + ":");
            }
        }
        // The URL last loaded is kept in a tag keyed by R.id.goods_img, so a recycled view showing
        // the same image skips the reload. The thumbnail branch reloads every time.
        if (image != null) {
            if (!image.equals(holder.mGoods_img.getTag(R.id.goods_img))){
                GlideImageManager.loadImage(iActivity,image,holder.mGoods_img);
                holder.mGoods_img.setTag(R.id.goods_img,image);
            }
        } else {
            GlideImageManager.loadImage(iActivity,thunmnail,holder.mGoods_img);
            holder.mGoods_img.setTag(R.id.goods_img,thunmnail);
        }
        holder.mGoods_name.setText(name);
        holder.mAttr_info.setText(builder.toString());
        holder.mPrice.setText(String.valueOf(price));
        // The cast truncates toward zero, so a quantity of 2.7 shows as 2.
        holder.mVolumeView.setVolume((int)quantity);
        final boolean isShow = mGoodsList.get(position).isShow();
        // When isShow is true the stepper is hidden, and the spec-edit and detail clicks below do
        // nothing for that row.
        if (isShow){
            holder.mVolumeView.setVisibility(View.INVISIBLE);
            holder.mVolumeView.setFocusable(true);
        }else {
            holder.mVolumeView.setVisibility(View.VISIBLE);
            holder.mVolumeView.setFocusable(false);
        }
        if (isSelected) {
            holder.mItem_cb.setImageResource(R.mipmap.has_marquee_new);
        } else {
            holder.mItem_cb.setImageResource(R.mipmap.unchecked_cart);
        }
        // A reduce of 5 shows 拍下立减5元. Zero or a negative value hides the label.
        if (reduce>0) {
            holder.mReduction_tv.setVisibility(View.VISIBLE);
            holder.mReduction_tv.setText("拍下立减"+reduce+"元");
        } else {
            holder.mReduction_tv.setVisibility(View.GONE);
        }

        // Listeners are set again on every getView, so a recycled view acts on its current
        // position and not on the one it was first built for.
        holder.mItem_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the bean's flag in place, then passes the whole list and position to the
                // host to handle.
                boolean selected = mGoodsList.get(position).isIsSelected();
                mGoodsList.get(position).setIsSelected(!selected);
                mCartItemInterface.doItemSelected(mGoodsList, position);
            }
        });
        holder.mAttr_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isShow) {
                    mCartItemInterface.editAttr(mGoodsList, position);
                }
            }
        });
        holder.mGoods_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isShow) {
                    Intent intent = new Intent(iActivity,
                            BjGoodsDetailsActivity.class);
                    // Both ids are sent as strings.
                    intent.putExtra("goodsId", String.valueOf(mGoodsList.get(position).getGoodsId()));
                    intent.putExtra("spuId", String.valueOf(mGoodsList.get(position).getSpuId()));
                    iActivity.startActivity(intent);
                }
            }
        });
        final ViewHolder finalHolder = holder;
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertView = new AlertView("温馨提示", "是否删除该商品多个规格？", "取消", new String[]{"确定"}, null, iActivity, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int index) {
                        // Only choice index 0 closes the swipe and calls itemDelete. Any other
                        // choice just closes the dialog.
                        if (index == 0) {
                            //移除Swipe
                            SwipeLayout.removeSwipeView(finalHolder.groupSwipelayout);
                            mCartItemInterface.itemDelete(mGoodsList, position);
                        }
                    }
                });
                mAlertView.show();

            }
        });
        holder.llFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //移除Swipe
                SwipeLayout.removeSwipeView(finalHolder.groupSwipelayout);
                mCartItemInterface.itemTransfer(mGoodsList, position);
            }
        });
        holder.mVolumeView.setOnVolumeChangeListener(
                new VolumeView.OnVolumeChangeListener() {
                    /*购物车中商品数量变化回调*/
                    @Override
                    public void onVolumeChange(View volumeView, int vol) {
                        double v = Double.parseDouble(NumericalValueUtil.getReservedValue(vol));
                        int cartItemId = mGoodsList.get(position).getCartItemId();
                        String unitStr = UnitUtil.getUnit(mGoodsList.get(position).getUnit());
                        if (1.0 > vol) {
                            ToastUtil.show("需≥1.0" + unitStr + "起售量");
                        } else {
                            v = 1;
                        }
                        mCartItemModifiedInterface.RefashData(cartItemId, v);
                    }
                });
        holder.mVolumeView.setOnVolumeChangeListener(
                new VolumeView.OnVolumeChangeListener() {
                    /*购物车中商品数量变化回调*/
                    @Override
                    public void onVolumeChange(View volumeView, int vol) {
                        // Records the row and value for the timer and restarts it. Any running
                        // countdown is cancelled first, so a quick burst of taps ends in one
                        // request with the final value.
                        mPosition = position;
                        historyVolume = vol;
                        if (System.currentTimeMillis() - lastClickTime < 200) {
                            timer.cancel();
                        }
                        lastClickTime = System.currentTimeMillis();
                        timer.cancel();
                        timer.start();
                    }
                });
        return convertView;
    }

    /**
     * Time of the previous quantity change, used for the 200 ms check.
     */
    private long lastClickTime = 0;
    /**
     * The timer is started once when the adapter is built. This flag makes that first finish send
     * nothing; every later finish sends.
     */
    private boolean isFrist = true;
    CountDownTimer timer = new CountDownTimer(300, 300) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (!isFrist) {
                // Rounds historyVolume with getReservedOneValue and sends it with the cart item id
                // at mPosition. mGoodsList is read when the countdown finishes, so that row must
                // still exist then.
                Double d = Double.parseDouble(NumericalValueUtil.getReservedOneValue(historyVolume));
                int cartItemId = mGoodsList.get(mPosition).getCartItemId();
                mCartItemInterface.doAddOrDelete(cartItemId, d);
            }
            isFrist = false;
        }
    }.start();

    class ViewHolder {
        private SwipeLayout groupSwipelayout;
        public ImageView mItem_cb;
        public ImageView mGoods_img;
        public TextView mGoods_name;
        public RelativeLayout mAttr_layout;
        public TextView mAttr_info;
        public TextView mMomney_logo;
        public TextView mPrice;
        public VolumeView mVolumeView;
        private LinearLayout llFocus;
        private LinearLayout llDelete;
        private TextView mReduction_tv;
    }
    public void setCartItemModifiedInterface(CartItemModifiedInterface mCartItemModifiedInterface) {
        this.mCartItemModifiedInterface = mCartItemModifiedInterface;
    }
    public void setShoppingCartBeanList(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList) {
        // A non-empty held list is cleared and refilled in place, so anyone holding that list sees
        // the new rows. Otherwise the passed list itself is adopted. Nothing here notifies the
        // view, so the caller must refresh it.
        if (this.mGoodsList != null && this.mGoodsList.size() != 0) {
            this.mGoodsList.clear();
            this.mGoodsList.addAll(mGoodsList);
        } else {
            this.mGoodsList = mGoodsList;
        }
    }

    public void setCartItemInterface(CartItemInterface mCartItemInterface) {
        this.mCartItemInterface = mCartItemInterface;
    }

    public interface CartItemModifiedInterface {
        void RefashData(int cartItemId, double v);
    }
    /**
     * Host callbacks. The list-taking methods get the adapter's own list and the row position;
     * doAddOrDelete gets the cart item id and the rounded quantity.
     */
    public interface CartItemInterface {

        void doAllSelected();
        void doNoAllSelected();
        void editAttr(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> storesBeanList, int posi);
        void doTransfer(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> storesBeanList, int posi);
        void doItemSelected(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> storesBeanList, int posi);
        void doAddOrDelete(int i,double v);
        void itemDelete(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> storesBeanList, int posi);
        void itemTransfer(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> storesBeanList, int posi);
    }
}
