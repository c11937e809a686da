/*
 * Lists the colour/spec items of one repurchase goods group inside a RepurchaseActivity popup,
 * with an image, spec value, price and quantity stepper per row. setData must run first: it keeps
 * the whole goods list, the group index and the parent GoodsSelectedLvAdapter, and takes that
 * group's items as the rows. Stepper changes write the quantity into the item and end, through one
 * shared 500 ms CountDownTimer, in iActivity.totalize(), while keyboard entries call totalize() at
 * once. Deleting a row either opens a confirmation dialog when it is the group's last item, or
 * removes it and posts a RepurchaseGoodsDeleteEvent on the EventBus.
 */
package com.bj.fashion.ui.goods.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bigkoo.alertview.AlertView;
import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.BugAgainListBean;
import com.bj.fashion.event.RepurchaseGoodsDeleteEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.RepurchaseActivity;
import com.bj.fashion.view.RepurchaseCancelDialog;
import com.bj.fashion.view.VolumeDoubleMiNiView;

import de.greenrobot.event.EventBus;

import java.util.List;

class ChlidColorNumberLvAdapter extends BaseAdapter {
    private AlertView mAlertView;
    /**
     * Index of this group in mALLGoodsList; the delete handler reads the group at this index.
     */
    private int mGroupPosition;
    private GoodsSelectedLvAdapter mGroupdapter;
    private List<BugAgainListBean.ResponseBean.GoodsBean.ItemsBean> mColorList;
    private List<BugAgainListBean.ResponseBean.GoodsBean> mALLGoodsList;
    /**
     * Cleared by the timer's first onFinish, so the countdown started at construction does not
     * recompute totals.
     */
    private boolean isFrist = true;
    private final RepurchaseActivity iActivity;

    public ChlidColorNumberLvAdapter(RepurchaseActivity activity) {
        iActivity = activity;
    }

    @Override
    public int getCount() {
        // Before setData runs, mColorList is null, so the list reports no rows instead of failing.
        if (null != mColorList && mColorList.size() > 0) {
            return mColorList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return mColorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int type = getItemViewType(position);
        // Rows are inflated once and their ViewHolder is kept under the R.id.tag_first tag, so
        // recycled views skip the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(iActivity, R.layout.color_selected_list_chlid_item_layout, null);

            holder.colorImg = (ImageView) convertView.findViewById(R.id.color_img);
            holder.goodsColorItem = (TextView) convertView.findViewById(R.id.goods_color_item);
            holder.goodsColorPrice = (TextView) convertView.findViewById(R.id.goods_color_price);
            holder.volume = (VolumeDoubleMiNiView) convertView.findViewById(R.id.volume);
            holder.deleteColorBtn = (ImageView) convertView.findViewById(R.id.delete_color_btn);
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }

        List<BugAgainListBean.ResponseBean.GoodsBean.ItemsBean.SpecificationValueBean> specificationValue = mColorList.get(position).getSpecificationValue();
        // Only the first SpecificationValueBean supplies the image and label; an item with an
        // empty list makes get(0) throw.
        String imageUrl = specificationValue.get(0).getImageUrl();
        if (imageUrl != null && imageUrl.length() > 0) {
            GlideImageManager.loadImageView(iActivity, imageUrl, holder.colorImg);
            holder.colorImg.setVisibility(View.VISIBLE);
        } else {
            holder.colorImg.setVisibility(View.GONE);
        }

        GlideImageManager.loadImageView(iActivity, imageUrl, holder.colorImg);
        holder.goodsColorItem.setText(specificationValue.get(0).getValue());

        String format = NumericalValueUtil.getReservedValue(mColorList.get(position).getPrice());
        holder.goodsColorPrice.setText(format);

        double quantity = mColorList.get(position).getQuantity();
        final int moq = mColorList.get(position).getMoq();
        holder.volume.setMinimumMumber(moq);
        holder.volume.setVolume(quantity);

        //删除商品选项按钮
        holder.deleteColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is read from the group in mALLGoodsList. With exactly one item left,
                // a confirmation dialog is shown first.
                if (mALLGoodsList.get(mGroupPosition).getItems().size() == 1) {
                    final RepurchaseCancelDialog repurchaseCancelDialog = new RepurchaseCancelDialog(iActivity);
                    repurchaseCancelDialog.show();
                    repurchaseCancelDialog.setOnCancelAttentionClickListener(new RepurchaseCancelDialog
                            .setOnCancelAttentionClickListener() {
                        @Override
                        public void OnCancelAttentionClick(RepurchaseCancelDialog dialog, View view) {
                            switch (view.getId()) {
                                case R.id.cancel_title:
                                    dialog.cancel();
                                    break;
                                case R.id.confirm:
                                    // Confirming removes the whole group with its last item,
                                    // then closes the activity's popup and the dialog.
                                    mALLGoodsList.remove(mGroupPosition);
                                    EventBus.getDefault().post(new RepurchaseGoodsDeleteEvent());
                                    iActivity.mPopupLayout.dismiss();
                                    dialog.cancel();
                                    break;
                            }
                        }
                    });
                } else {
                    // Reached only when the group holds more than one item, so this drops one spec
                    // row by its adapter position.
                    mColorList.remove(position);
                    if (mColorList.size() == 0) {
                        mALLGoodsList.remove(mGroupPosition);
                        mGroupdapter.notifyDataSetChanged();
                    }
                    EventBus.getDefault().post(new RepurchaseGoodsDeleteEvent());
                    notifyDataSetChanged();
                }
            }
        });
        holder.volume.setOnVolumeChangeListener(new VolumeDoubleMiNiView.OnVolumeChangeListener() {
            private double mDoubleQuantity;

            @Override
            public void onVolumeChange(View view, double volume) {
                VolumeDoubleMiNiView volumeview = (VolumeDoubleMiNiView) view;

                // Worked case: with moq 5, a stepper value of 3 fails the check below, so the view
                // is set back to 5 and the item keeps its old quantity. A value of 7 is written to
                // the item and echoed to the view.
                mDoubleQuantity = NumericalValueUtil.getReservedDoubleValue(moq);
                double mDoubleVolume = NumericalValueUtil.getReservedDoubleValue(volume);
                if (mDoubleVolume < mDoubleQuantity) {
                    volumeview.setVolume(mDoubleQuantity);
                } else {
                    mColorList.get(position).setQuantity(volumeview.getVolume());
                    volumeview.setVolume(mDoubleVolume);
                }

                // The timer is one field shared by every row. A change less than 400 ms after the
                // previous one cancels the pending countdown before it restarts, so a burst of
                // taps ends in one totalize() once 500 ms pass after the last tap.
                if (System.currentTimeMillis() - lastClickTime < 400) {
                    timer.cancel();
                }
                lastClickTime = System.currentTimeMillis();
                timer.start();
            }

            private long lastClickTime = 0;
            public static final int MIN_CLICK_DELAY_TIME = 1000;

        });

        holder.volume.setOnVolumeKeyBoardListener(new VolumeDoubleMiNiView.OnVolumeKeyBoardListener() {

            @Override
            public void onVolumeKeyBoard(View view, double s) {
                VolumeDoubleMiNiView vdmv = (VolumeDoubleMiNiView) view;
                double reservedDoubleValue = NumericalValueUtil.getReservedDoubleValue(moq);
                double v = NumericalValueUtil.getReservedDoubleValue(s);
                if (v < reservedDoubleValue) {
                    vdmv.setVolume(reservedDoubleValue);
                } else {
                    mColorList.get(position).setQuantity(vdmv.getVolume());
                    vdmv.setVolume(v);
                }
                // Whichever branch ran, the quantity is read back from the view after setVolume,
                // so a typed 3 with moq 5 is stored as whatever the view holds after being set to
                // 5.
                mColorList.get(position).setQuantity(vdmv.getVolume());
                iActivity.totalize();
            }
        });

        return convertView;
    }

    //计时器
    CountDownTimer timer = new CountDownTimer(500, 500) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        // Runs about 500 ms after the adapter is built, because the initializer calls start(), and
        // again after each restart from a stepper listener. Only that first finish is skipped.
        @Override
        public void onFinish() {
            if (isFrist) {

            } else {
                iActivity.totalize();
            }
            isFrist = false;

        }
    }.start();

    /**
     * mGroupPosition must be a valid index into mAllGoodsList, or get throws. mGroupdapter is the
     * adapter that is told to redraw when a whole group is removed.
     */
    public void setData(List<BugAgainListBean.ResponseBean.GoodsBean> mAllGoodsList, int mGroupPosition, GoodsSelectedLvAdapter mGroupdapter) {
        this.mALLGoodsList = mAllGoodsList;
        mColorList = mAllGoodsList.get(mGroupPosition).getItems();
        this.mGroupPosition = mGroupPosition;
        this.mGroupdapter = mGroupdapter;
    }

    private class ViewHolder {
        ImageView colorImg;
        TextView goodsColorItem;
        TextView goodsColorPrice;
        VolumeDoubleMiNiView volume;
        ImageView deleteColorBtn;
    }
}
