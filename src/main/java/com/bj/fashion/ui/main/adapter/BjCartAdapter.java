/*
 * Binds each shopping-cart goods entry to a swipeable row with a checkbox image, picture, name,
 * joined spec names, price, a quantity stepper and an optional instant-discount label. Row actions
 * are handed to the owning screen through CartItemInterface, which receives the whole list plus
 * the position. Quantity changes are debounced: each change records the row and volume in shared
 * fields and restarts a 300 ms CountDownTimer, whose onFinish reports the last recorded value
 * through doAddOrDelete. setShoppingCartBeanList and setCartItemInterface must be called before
 * the list is shown, because getCount and every click handler dereference them.
 */
package com.bj.fashion.ui.main.adapter;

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
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.view.SwipeLayout;
import com.bj.fashion.view.VolumeView;

import java.util.List;

/**
 * 功能描述：购物车主页面列表adapter
 */
public class BjCartAdapter extends BaseAdapter {

    private AlertView mAlertView;
    /**
     * Time of the previous quantity change, compared with the next one; the pending timer is
     * cancelled before every restart in any case.
     */
    private long lastClickTime = 0;

    /**
     * True until the timer's first onFinish, which comes from the start() in the field
     * initializer, so that first expiry submits nothing.
     */
    private boolean isFrist = true;
    /**
     * Volume and row of the most recent quantity change, shared by all rows; the timer submits
     * whichever row was edited last.
     */
    private int historyVolume;
    private int mPosition;

    private CartItemModifiedInterface mCartItemModifiedInterface;
    /**
     * Backing list; the click handlers mutate entries in it and pass it to the callbacks.
     */
    private List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList;
    private final LayoutInflater inflater;
    private final MainActivity iActivity;


    // 新增接口牵扯到的操作的一系列方法
    public interface CartItemInterface {
        void doItemSelected(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> shoppingCartBeanList, int pos);// 某项选中
        /**
         * Receives the cart item id and the new count once the debounce timer expires.
         */
        void doAddOrDelete(int id, double addOrDeleteCount);// 增或减
        void doAllSelected();
        void doNoAllSelected();
        void doTransfer(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> shoppingCartBeanList, int pos);
        void editAttr(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> shoppingCartBeanList, int pos);//修改规格
        void itemDelete(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> shoppingCartBeanList, int pos);//删除
        void itemTransfer(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> shoppingCartBeanList, int pos);//移入收藏
    }

    public interface CartItemModifiedInterface {
        void RefashData(int id, double count);
    }

    private CartItemInterface mCartItemInterface;

    /**
     * The activity serves as inflater context, as the details-screen launcher and as the AlertView
     * parent.
     */
    public BjCartAdapter(MainActivity iActivity) {
        this.iActivity = iActivity;
        inflater = LayoutInflater.from(iActivity);
    }

    /**
     * Throws if setShoppingCartBeanList has not been called yet.
     */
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
        final ViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so the findViewById lookups run once
        // per inflated view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.bj_cart_item, parent, false);

            holder.groupSwipelayout = convertView.findViewById(R.id.group_swipelayout);
            SwipeLayout.addSwipeView(holder.groupSwipelayout);
            holder.mItem_cb = convertView.findViewById(R.id.item_cb);
            holder.mGoods_img = convertView.findViewById(R.id.goods_img);
            holder.mGoods_name = convertView.findViewById(R.id.goods_name);
            holder.mAttr_layout = convertView.findViewById(R.id.attr_layout);
            holder.mAttr_info = convertView.findViewById(R.id.attr_info);
            holder.mMomney_logo = convertView.findViewById(R.id.momney_logo);
            holder.mPrice = convertView.findViewById(R.id.price);
            holder.mVolumeView = convertView.findViewById(R.id.quantity);
            holder.llFocus = convertView.findViewById(R.id.ll_focus);
            holder.llDelete = convertView.findViewById(R.id.ll_delete);
            holder.mReduction_tv = convertView.findViewById(R.id.reduction_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String thunmnail = mGoodsList.get(position).getThunmnail();
        String image = mGoodsList.get(position).getImage();
        String name = mGoodsList.get(position).getName();
        double quantity = mGoodsList.get(position).getQuantity();
        double price = mGoodsList.get(position).getPrice();
        boolean isSelected = mGoodsList.get(position).isIsSelected();
        int reduce = mGoodsList.get(position).getReduce();
        List<CartListBean2.ResponseBean.CartBean.GoodsListBean.SpecificationsBean> specifications = mGoodsList.get(position).getSpecifications();
        StringBuilder key = new StringBuilder();

        // Joins the spec names with ":", with no trailing separator; names A, B, C give "A:B:C",
        // and an empty list gives "".
        for (int i = 0; i < specifications.size(); i++) {
            if (i == specifications.size() - 1) {
                key.append(specifications.get(i).getSpecName());
            } else {
                key.append(specifications.get(i).getSpecName() + ":");
            }
        }

        // The URL is stored on the ImageView under the goods_img key, so a recycled row showing
        // the same image skips a reload; the thumbnail branch loads every time.
        if (image != null) {
            Object img = holder.mGoods_img.getTag(R.id.goods_img);
            if (!image.equals(img)) {
                GlideImageManager.loadImage(iActivity, image, holder.mGoods_img);
                holder.mGoods_img.setTag(R.id.goods_img, image);
            }
        } else {
            GlideImageManager.loadImage(iActivity, thunmnail, holder.mGoods_img);
            holder.mGoods_img.setTag(R.id.goods_img, thunmnail);
        }

        holder.mGoods_name.setText(name);
        holder.mAttr_info.setText(key.toString());
        holder.mPrice.setText(NumericalValueUtil.getReservedValue(price));
        // The stepper takes an int, so a fractional quantity such as 2.5 is shown as 2.
        holder.mVolumeView.setVolume((int) quantity);

        // When isShow is true, the stepper is hidden and the spec and image clicks below do
        // nothing; the flag is captured at bind time.
        final boolean isShow = mGoodsList.get(position).isShow();
        if (isShow) {
            holder.mVolumeView.setVisibility(View.INVISIBLE);
            holder.mVolumeView.setFocusable(true);
        } else {
            holder.mVolumeView.setVisibility(View.VISIBLE);
            holder.mVolumeView.setFocusable(false);
        }


        // The checkbox is an ImageView whose picture is swapped to show the selection state.
        if (isSelected) {
            holder.mItem_cb.setImageResource(R.mipmap.has_marquee_new);
        } else {
            holder.mItem_cb.setImageResource(R.mipmap.unchecked_cart);
        }

        // A positive reduce of 5 shows "拍下立减5元"; zero or less removes the label from the layout.
        if (reduce > 0) {
            holder.mReduction_tv.setVisibility(View.VISIBLE);
            holder.mReduction_tv.setText("拍下立减" + reduce + "元");
        } else {
            holder.mReduction_tv.setVisibility(View.GONE);
        }

        final ViewHolder viewHolder = holder;
        /**
         * 商品单选状态监听
         */
        holder.mItem_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row flips its own selection flag in the list before notifying the callback,
                // which then sees the new state.
                boolean isChecked = mGoodsList.get(position).isIsSelected();
                mGoodsList.get(position).setIsSelected(!isChecked);
                mCartItemInterface.doItemSelected(mGoodsList, position);
            }
        });

        /**
         * 商品编辑(规格属性)
         */
        holder.mAttr_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShow)
                    mCartItemInterface.editAttr(mGoodsList, position);
            }
        });

        /**
         * 商品图片跳转商品详情事件
         */
        holder.mGoods_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShow) {
                    Intent intent = new Intent(iActivity, BjGoodsDetailsActivity.class);
                    // Both ids are sent as strings, which the details screen reads under the keys
                    // "goodsId" and "spuId".
                    intent.putExtra("goodsId", String.valueOf(mGoodsList.get(position).getGoodsId()));
                    intent.putExtra("spuId", String.valueOf(mGoodsList.get(position).getSpuId()));

                    iActivity.startActivity(intent);
                }
            }
        });

        /**
         * 滑动删除事件
         */
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletion needs confirmation; only the reply with index 0, the single entry of
                // the others array, removes the row.
                mAlertView = new AlertView("温馨提示", "是否删除该商品多个规格？", "取消"
                        , new String[]{"确定"}, null, iActivity, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int index) {
                        if (index == 0) {
                            // The swipe layout is unregistered before the callback changes the
                            // list.
                            SwipeLayout.removeSwipeView(viewHolder.groupSwipelayout);
                            mCartItemInterface.itemDelete(mGoodsList, position);
                        }
                    }
                });

                mAlertView.show();

            }
        });

        /**
         * 转入收藏事件
         */
        holder.llFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving an item to favourites skips confirmation; it unregisters the swipe layout
                // and notifies the callback.
                SwipeLayout.removeSwipeView(viewHolder.groupSwipelayout);
                mCartItemInterface.itemTransfer(mGoodsList, position);
            }
        });

        /**
         * 商品数量修改
         */
        holder.mVolumeView.setOnVolumeChangeListener(new VolumeView.OnVolumeChangeListener() {
            @Override
            public void onVolumeChange(View view, int volume) {
                double goodsNum = Double.parseDouble(NumericalValueUtil.getReservedValue(volume));

                int cartItemId = mGoodsList.get(position).getCartItemId();
                String unit = UnitUtil.getUnit(mGoodsList.get(position).getUnit());
                if (1 > volume) {
                    ToastUtil.show("需≥1.0" + unit + "起售量");
                } else {
                    goodsNum = 1.0;
                }
                mCartItemModifiedInterface.RefashData(cartItemId, goodsNum);
            }
        });

        /**
         * 商品数量修改
         */
        holder.mVolumeView.setOnVolumeChangeListener(new VolumeView.OnVolumeChangeListener() {
            @Override
            public void onVolumeChange(View view, int volume) {

                // A change still waiting in another row is submitted now, before its values are
                // replaced.
                if (mPosition != position && System.currentTimeMillis() - lastClickTime < 300) {
                    timer.cancel();
                    timer.onFinish();
                }
                // The position and volume are saved before the timer restarts, so onFinish submits
                // these values.
                mPosition = position;
                historyVolume = volume;
                //如果2次快速点击的时间间隔在200ms以内
                if (System.currentTimeMillis() - lastClickTime < 200) {
                    timer.cancel();
                }
                lastClickTime = System.currentTimeMillis();
                //重新开始倒计时
                timer.cancel();
                timer.start();

            }
        });

        return convertView;
    }

    //倒计时结束后提交最后一次数量修改
    CountDownTimer timer = new CountDownTimer(300, 300) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            if (!isFrist) {
                // The saved volume is formatted by NumericalValueUtil and parsed back to a double;
                // the cart item id is read from the list at expiry time.
                Double countDouble = Double.parseDouble(NumericalValueUtil.getReservedOneValue(historyVolume));
                int cartItemId = mGoodsList.get(mPosition).getCartItemId();
                mCartItemInterface.doAddOrDelete(cartItemId, countDouble);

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


    /**
     * If the current list is null or empty, the caller's list object is adopted; otherwise its
     * contents are copied into the existing list. The adapter does not call notifyDataSetChanged
     * itself.
     */
    public void setShoppingCartBeanList(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> list) {
        if (mGoodsList == null || mGoodsList.size() == 0) {
            mGoodsList = list;
        } else {
            mGoodsList.clear();
            mGoodsList.addAll(list);
        }
    }

    public void setCartItemModifiedInterface(CartItemModifiedInterface mCartItemModifiedInterface) {
        this.mCartItemModifiedInterface = mCartItemModifiedInterface;
    }

    public void setCartItemInterface(CartItemInterface cartItemInterface) {
        mCartItemInterface = cartItemInterface;
    }
}
