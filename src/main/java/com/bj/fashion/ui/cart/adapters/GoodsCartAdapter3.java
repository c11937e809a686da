/*
 * Expandable-list adapter for the shopping-cart screen. Groups are read from a static goods list,
 * and the group count comes from mSize. Row views are cached in GroupHolder and ChildHolder. Two
 * callback interfaces, registered through setters, let the hosting screen handle selection,
 * quantity and transfer events.
 */
package com.bj.fashion.ui.cart.adapters;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.CartListBean2;
import com.bj.fashion.data.remove.APICartServiceModelmpl;
import com.bj.fashion.ui.cart.activitys.CartShoppingActivity3;
import com.bj.fashion.view.SwipeLayout;
import com.bj.fashion.view.VolumeDoubleView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GoodsCartAdapter3 extends BaseExpandableListAdapter {
    /**
     * Static, so every instance of this adapter shares one list, and the list outlives any single
     * activity.
     */
    private static final List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList = new ArrayList<>();
    private final boolean isFrist = true;
    /**
     * Caches the views of a child row: swipe container, delete area, check icon, name, price,
     * volume control, inventory text and unit.
     */
    private static class ChildHolder {
        private LinearLayout llChlidDelete;
        private RelativeLayout goodsAttrLayout;
        private SwipeLayout childSwipelayout;
        private ImageView attrItemCb;
        private TextView attrItemName;
        private TextView price;
        private VolumeDoubleView volume;
        private TextView insufficientInventoryText;
        private TextView unit;
    }

    /**
     * Caches the views of a group row: swipe container, goods image and name, check icon, and the
     * focus and delete areas.
     */
    private static class GroupHolder {
        private SwipeLayout groupSwipelayout;
        private RelativeLayout cartGoodsLayout;
        private ImageView goodsImg;
        private ImageView groupItemCb;
        private LinearLayout llFocus;
        private LinearLayout llDelete;
        private TextView goodsName;
    }

    private final Gson mGson;
    private final APICartServiceModelmpl mCartService;
    private boolean mIsShow;

    /**
     * A 500 ms countdown with a single 500 ms interval; both callbacks have empty bodies.
     */
    CountDownTimer timer = new CountDownTimer(500, 500) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

        }

    };
    {
        timer.start();
    }
    private final LayoutInflater inflater;
    private int mSize;
    private CartItemInterface mCartItemInterface;
    private int mChangeGroupPosition;
    private double lastClickTime;
    private double historyVolume;
    private int mChildPosition;
    private AlertView mAlertView;
    private final CartShoppingActivity3 mActivity;
    private CartItemModifiedInterface mCartItemModifiedInterface;

    public GoodsCartAdapter3(CartShoppingActivity3 activity) {
        this.mActivity = activity;


        this.inflater = LayoutInflater.from(mActivity);
        this.mCartService = new APICartServiceModelmpl();
        this.mGson = new Gson();
    }


    public void setShoppingCartBeanList(final List<CartListBean2.ResponseBean.CartBean.GoodsListBean> mGoodsList, boolean isShow) {
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }



    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        return convertView;
    }
    public void setCartItemModifiedInterface(CartItemModifiedInterface cartItemModifiedInterface) {
        mCartItemModifiedInterface = cartItemModifiedInterface;
    }
    /**
     * Gives the host a group position together with a new quantity.
     */
    public interface CartItemModifiedInterface {
        public void RefashData(int groupPosition,double quantity);
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Indexes the shared static list directly and throws if groupPosition is outside its size.
        return GoodsCartAdapter3.mGoodsList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // getGroupCount and getGroup must agree, so mSize must never exceed the static list's
        // size.
        return mSize;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        return convertView;
    }

    /**
     * Swaps the group check icon between the checked and unchecked images to match the flag.
     */
    private void groupIsSelected(GroupHolder holder, boolean isItmeSelected) {
        if (isItmeSelected) {
            holder.groupItemCb.setImageResource(R.mipmap.has_marquee_new);
        } else {
            holder.groupItemCb.setImageResource(R.mipmap.unchecked_cart);
        }

    }

    /**
     * Ids are the group and child positions themselves, so an id follows the position, not the
     * item.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows never take list selection, so taps on them must be handled by their own
        // views.
        return false;
    }



    public void setCartItemInterface(CartItemInterface cartItemInterface) {
        this.mCartItemInterface = cartItemInterface;
    }

    /**
     * The host implements these to react to child, group and whole-cart selection changes,
     * quantity changes and transfers. Each call receives the goods list with the group and child
     * positions it concerns.
     */
    public interface CartItemInterface {
        void doChlidSelected(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> list, int position, int childPosition);

        void doGroupSelected(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> list, int position);

        void doAllSelected();

        void doNoAllSelected();

        /**
         * Passes the quantity as a double with the group position it belongs to.
         */
        void doAddOrDelete(int groupPosition, double mNum);

        /**
         * The flag tells the host which way the transfer goes for the given group and child.
         */
        void doTransfer(List<CartListBean2.ResponseBean.CartBean.GoodsListBean> list, int position, int childPosition, boolean isMtransfer);
    }


}
