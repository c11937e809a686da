/*
 * Binds the goods rows of the order-submission screen, showing each item's image, name,
 * specifications, current and struck-through original price, quantity, instant reduction and a
 * per-item coupon button. The order-level coupon list in mCartSubmitOrder is the shared record of
 * which coupon is selected for which row. Each bind copies that record onto the item's own coupon
 * list. Tapping the coupon button opens a bottom popup listing those coupons, and confirming
 * writes the choices back to the order list, re-binds every row and calls the activity's
 * couponsSerivce.
 */
package com.bj.fashion.ui.cart.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.cart.activitys.CartSubmitOrdersActivity;
import com.bj.fashion.view.RoundedImageView;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

public class CartSubmitOrderGoodsListAdapter extends BaseAdapter {

    private final List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean> mGoodsList;
    private final LayoutInflater inflater;
    private final CartSubmitOrdersActivity mContext;
    /**
     * The item count is cached once in the constructor, so the goods list must not change size
     * while this adapter is in use.
     */
    private final int mSize;
    private final CartSubmitOrdersBean2 mCartSubmitOrder;

    public CartSubmitOrderGoodsListAdapter(CartSubmitOrdersActivity context, CartSubmitOrdersBean2 coupons) {
        this.mContext = context;
        this.mCartSubmitOrder = coupons;
        // The goods list is the bean's own list, not a copy, so rows always show its current
        // contents.
        this.mGoodsList = coupons.getResponse().getOrderInfo().getGoodsList();
        mSize = mGoodsList.size();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mSize;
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
        // Standard holder reuse: views are looked up once per inflated row and cached in the tag,
        // so recycled rows skip findViewById.
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.bj_shubmit_order_list_item_layout, parent, false);
            mViewHolder.mGoodsImg = (RoundedImageView) convertView.findViewById(R.id.goods_img);
            mViewHolder.mGoodsName = (TextView) convertView.findViewById(R.id.goods_name);
            mViewHolder.mAttrLayout = (RelativeLayout) convertView.findViewById(R.id.attr_layout);
            mViewHolder.mAttrImg = (RoundedImageView) convertView.findViewById(R.id.attr_img);
            mViewHolder.mAttrInfo = (TextView) convertView.findViewById(R.id.attr_info);
            mViewHolder.mMomneyLogo = (TextView) convertView.findViewById(R.id.momney_logo);
            mViewHolder.mPrice = (TextView) convertView.findViewById(R.id.price);
            mViewHolder.mOldPrice = (TextView) convertView.findViewById(R.id.old_price);
            mViewHolder.mAttrQuantity = (TextView) convertView.findViewById(R.id.attr_quantity);
            mViewHolder.mCouponDiscountAmountText = (TextView) convertView.findViewById(R.id.coupon_discount_amount_text);
            mViewHolder.mGetCouponBtn = (TextView) convertView.findViewById(R.id.get_coupon_btn);
            mViewHolder.mGetCouponBtnColors = mViewHolder.mGetCouponBtn.getTextColors();
            mViewHolder.mReductionTv = (TextView) convertView.findViewById(R.id.reduction_tv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }


        //商品优惠券信息
        List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean.CouponsBean> threeCouponsBeens = mGoodsList.get(position).getCoupons();

        if (threeCouponsBeens == null || threeCouponsBeens.size() == 0) {
            mViewHolder.mGetCouponBtn.setVisibility(View.GONE);
        } else {
            // A recycled row may come with the button hidden by a row without coupons.
            mViewHolder.mGetCouponBtn.setVisibility(View.VISIBLE);

            // Copies the selected flag and owning row number from the order-level coupons onto
            // this item's coupons with the same id, so a choice confirmed from any row's dialog
            // shows here too.
            List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CouponsBean> orderCoupons = mCartSubmitOrder.getResponse().getOrderInfo().getCoupons();

            for (int i = 0; i < orderCoupons.size(); i++) {
                int couponId = orderCoupons.get(i).getCouponId();
                for (int j = 0; j < threeCouponsBeens.size(); j++) {
                    if (threeCouponsBeens.get(j).getCouponId() == couponId) {
                        threeCouponsBeens.get(j).setSelected(orderCoupons.get(i).isSelected());
                        threeCouponsBeens.get(j).setSelectedItemNum(orderCoupons.get(i).getSelectedItemNum());
                    }
                }
            }

            // num counts coupons that are unselected or have row number -1, which means assigned
            // to no row. money takes the value of the coupon assigned to this row; if several
            // match, the last one wins. Example: three coupons, one selected for row 2 with value
            // 10. Row 2 gets num 2 and money 10, while row 0 gets num 2 and money 0.
            int money = 0;
            int num = 0;
            for (int i = 0; i < threeCouponsBeens.size(); i++) {
                int selectedItemNum = threeCouponsBeens.get(i).getSelectedItemNum();
                if (!threeCouponsBeens.get(i).isSelected() || selectedItemNum == -1) {
                    num++;
                }
                if (selectedItemNum == position) {
                    money = threeCouponsBeens.get(i).getCouponValue();
                }
            }
            // A coupon worth 0 is treated the same as no coupon: the button shows the available
            // count, e.g. "可用2张优惠券 ＞", and the discount text is hidden.
            if (money == 0) {
                mViewHolder.mCouponDiscountAmountText.setVisibility(View.GONE);
                mViewHolder.mGetCouponBtn.setText("可用" + num + "张优惠券 ＞");
                mViewHolder.mGetCouponBtn.setTextColor(mViewHolder.mGetCouponBtnColors);
            } else {
                mViewHolder.mCouponDiscountAmountText.setVisibility(View.VISIBLE);
                mViewHolder.mCouponDiscountAmountText.setText("- ¥" + NumericalValueUtil.getReservedValue(money));
                mViewHolder.mGetCouponBtn.setText("已选优惠券 ＞");
                mViewHolder.mGetCouponBtn.setTextColor(mContext.getResources().getColor(R.color.red));
            }
            mViewHolder.mGetCouponBtn.setClickable(true);
        }


        String mUrl = mGoodsList.get(position).getThumbnail();
        String mAttrsUrl = mGoodsList.get(position).getImage();
        String mName = mGoodsList.get(position).getName();
        double mQuantity = mGoodsList.get(position).getQuantity();
        double mPrice = mGoodsList.get(position).getPrice();
        double mOldPrice = mGoodsList.get(position).getOriginalPrice();
        int mReaducePrice = mGoodsList.get(position).getReduce();
        List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean.SpecificationsBean> mSpecifications = mGoodsList.get(position).getSpecifications();

        // Builds "name:value;name:value" with no trailing separator. An empty specification list
        // gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mSpecifications.size(); i++) {
            String key = mSpecifications.get(i).getName();
            String value = mSpecifications.get(i).getValue();
            if (mSpecifications.size() - 1 > i) {
                sb.append(key + ":" + value + ";");
            } else {
                sb.append(key + ":" + value);
            }
        }

        // The instant-reduction label appears only for a positive reduce value and is hidden
        // otherwise, so recycled rows don't keep an old label.
        if (mReaducePrice > 0) {
            mViewHolder.mReductionTv.setVisibility(View.VISIBLE);
            mViewHolder.mReductionTv.setText("拍下立减" + mReaducePrice + "元");
        } else {
            mViewHolder.mReductionTv.setVisibility(View.GONE);
        }

        // The thumbnail URL is stored as a tag on the image view, so a recycled view already
        // showing this item skips another Glide load. The tag is always the thumbnail URL, even
        // when the image URL is the one loaded.
        if (!mUrl.equals(mViewHolder.mGoodsImg.getTag(R.id.goods_img))) {
            if (mAttrsUrl != null)
                GlideImageManager.loadImage(mContext, mAttrsUrl, mViewHolder.mGoodsImg);
            else
                GlideImageManager.loadImage(mContext, mUrl, mViewHolder.mGoodsImg);
            mViewHolder.mGoodsImg.setTag(R.id.goods_img, mUrl);
        }

        mViewHolder.mGoodsName.setText(mName);
        mViewHolder.mAttrInfo.setText(sb.toString());
        mViewHolder.mPrice.setText(NumericalValueUtil.getReservedValue(mPrice));

        // The strikethrough span covers the whole text, including the currency sign.
        String keyString = "¥" + NumericalValueUtil.getReservedValue(mOldPrice);
        SpannableString spanStr = new SpannableString(keyString);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spanStr.setSpan(strikethroughSpan, 0, keyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewHolder.mOldPrice.setText(spanStr);
        // Quantity is a double, so it prints with a decimal, e.g. "X 2.0".
        mViewHolder.mAttrQuantity.setText("X " + mQuantity);

        // The listener is replaced on every bind, so it always captures this bind's final
        // position.
        mViewHolder.mGetCouponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean.CouponsBean> item = mGoodsList.get(position).getCoupons();
                List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean.CouponsBean> couponsBeanList = couponsData(item);
                CouponsDialog(couponsBeanList, position);
            }
        });

        return convertView;
    }

    /**
     * Runs the same id-matching sync as getView, just before the dialog opens. It changes the
     * given list in place and returns that same list.
     */
    private List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean.CouponsBean> couponsData(List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean.CouponsBean> coupons) {
        List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CouponsBean> orderCoupons = mCartSubmitOrder.getResponse().getOrderInfo().getCoupons();
        for (int i = 0; i < orderCoupons.size(); i++) {
            int couponId = orderCoupons.get(i).getCouponId();
            for (int j = 0; j < coupons.size(); j++) {
                if (coupons.get(j).getCouponId() == couponId) {
                    coupons.get(j).setSelected(orderCoupons.get(i).isSelected());
                    coupons.get(j).setSelectedItemNum(orderCoupons.get(i).getSelectedItemNum());
                }
            }
        }
        return coupons;
    }

    /**
     * The popup fills the width, sits at the bottom of group_layout and dims the activity window
     * to half alpha until it is dismissed.
     */
    private void CouponsDialog(List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean.CouponsBean> couponsBeanList, final int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layouCouponsView = inflater.inflate(R.layout.submit_order_coupons_dialog_layout, null);
        final PopupWindow window = new PopupWindow(layouCouponsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input such as back.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        setBackgroundAlpha(0.5f);
        window.showAtLocation((View) mContext.findViewById(R.id.group_layout), Gravity.BOTTOM, 0, 0);
        ListView mListView = (ListView) layouCouponsView.findViewById(R.id.coupon_lv);
        Button confirmBtn = (Button) layouCouponsView.findViewById(R.id.coupon_btn);
        ImageView mColseBtn = (ImageView) layouCouponsView.findViewById(R.id.colse_btn);
        mListView.setFocusable(false);

        // The dialog adapter gets the whole order bean, the item's coupons and this row's
        // position, so its changes land on these same coupon objects.
        GoodsItemCouponsAdapter mAdapter = new GoodsItemCouponsAdapter(mContext);
        mAdapter.setData(mCartSubmitOrder, couponsBeanList, position);
        mListView.setAdapter(mAdapter);

        // Every way of closing the popup passes through here, so the window alpha is always
        // restored to 1.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
                setBackgroundAlpha(1f);
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {

            // Order matters: the item's coupon choices are written to the order list first, then
            // notifyDataSetChanged re-binds every row, which re-syncs from that list. Only after
            // that is the activity told to refresh.
            @Override
            public void onClick(View v) {
                //修改优惠券数据
                modifyCouponBeanData(position);
                notifyDataSetChanged();
                mContext.couponsSerivce();
                window.dismiss();
                setBackgroundAlpha(1f);
            }
        });

        // Dismissing fires the dismiss listener above, which restores the background alpha.
        mColseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Only coupons whose row number equals this position are written back. Selected ones mark the
     * matching order coupon as selected for this row; unselected ones clear it to not selected
     * with row -1. Example: coupon 7 selected for row 3 makes order coupon 7 selected with row 3.
     * Coupons assigned to other rows are left untouched.
     */
    private void modifyCouponBeanData(int position) {
        List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CouponsBean> orderCoupons = mCartSubmitOrder.getResponse().getOrderInfo().getCoupons();
        List<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.GoodsListBean.CouponsBean> dialogCoupons = mGoodsList.get(position).getCoupons();

        for (int i = 0; i < dialogCoupons.size(); i++) {
            int couponId = dialogCoupons.get(i).getCouponId();
            int selectedItemNum = dialogCoupons.get(i).getSelectedItemNum();
            if (dialogCoupons.get(i).isSelected()) {
                for (int j = 0; j < orderCoupons.size(); j++) {
                    if (couponId == orderCoupons.get(j).getCouponId() && selectedItemNum == position) {
                        orderCoupons.get(j).setSelected(true);
                        orderCoupons.get(j).setSelectedItemNum(selectedItemNum);
                    }
                }
            } else {
                for (int j = 0; j < orderCoupons.size(); j++) {
                    if (couponId == orderCoupons.get(j).getCouponId() && selectedItemNum == position) {
                        orderCoupons.get(j).setSelected(false);
                        orderCoupons.get(j).setSelectedItemNum(-1);
                    }
                }
            }
        }
        LogUtils.d("fdasfdasf");
    }

    /**
     * 设置透明度
     *
     * @param bgAlpha 0~1
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just a view, and sets
        // FLAG_DIM_BEHIND on it; 0.5 dims the window and 1 restores it.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    class ViewHolder {
        public RoundedImageView mGoodsImg;
        public TextView mGoodsName;
        public RelativeLayout mAttrLayout;
        public RoundedImageView mAttrImg;
        public TextView mAttrInfo;
        public TextView mMomneyLogo;
        public TextView mPrice;
        public TextView mOldPrice;
        public TextView mAttrQuantity;
        public TextView mCouponDiscountAmountText;
        public TextView mGetCouponBtn;
        public ColorStateList mGetCouponBtnColors;
        public TextView mReductionTv;
    }
}
