/*
 * Shows the spec rows of one repurchase group for RepurchaseActivity2. Each row has a thumbnail,
 * spec name, "¥" price, stock, minimum order and a quantity stepper. The rows are the
 * RepurchaseSpecBean list of the group that setData picks out of the shared
 * RepurchaseStatisticeDataBean list, so setData has to be called before the list draws. Quantity
 * edits are written back to each spec bean and lead to iActivity.totalize(): immediately for
 * keyboard input, and through a debounced 500 ms timer for stepper taps. Deletions also refresh
 * the activity's bottom bar through bottomDataBar().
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
import com.bj.fashion.bean.LocalBean.RepurchaseStatisticeDataBean;
import com.bj.fashion.event.RepurchaseGoodsDeleteEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.RepurchaseActivity2;
import com.bj.fashion.view.RepurchaseCancelDialog;
import com.bj.fashion.view.VolumeDoubleMiNiView;

import de.greenrobot.event.EventBus;

import java.util.List;

class ChlidColorNumberLvAdapter2 extends BaseAdapter {
    private AlertView mAlertView;
    /**
     * Position of this group inside mALLGoodsList, used both to fetch the rows and to remove the
     * whole group.
     */
    private int mGroupPosition;
    private GoodsSelectedLvAdapter2 mGroupdapter;
    private List<RepurchaseStatisticeDataBean.RepurchaseSpecBean> mColorList;
    private List<RepurchaseStatisticeDataBean> mALLGoodsList;
    /**
     * True until the timer first finishes; the finish from the construction-time start() only
     * flips it.
     */
    private boolean isFrist = true;
    private final RepurchaseActivity2 iActivity;

    public ChlidColorNumberLvAdapter2(RepurchaseActivity2 activity) {
        iActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list, meaning setData has not run yet, and an empty list both give zero rows.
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
        // A new row view stores its ViewHolder under R.id.tag_first; a recycled view gets it back
        // from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(iActivity, R.layout.color_selected_list_chlid_item_layout_2, null);

            holder.colorImg = (ImageView) convertView.findViewById(R.id.color_img);
            //规格名称
            holder.goodsColorItem = (TextView) convertView.findViewById(R.id.goods_color_item);
            holder.goodsColorPrice = (TextView) convertView.findViewById(R.id.goods_color_price);
            holder.goodsStock = (TextView) convertView.findViewById(R.id.goods_stock);
            holder.attrUnit = (TextView) convertView.findViewById(R.id.attr_unit);
            holder.goodsMoq = (TextView) convertView.findViewById(R.id.goods_moq);

            holder.volume = (VolumeDoubleMiNiView) convertView.findViewById(R.id.volume);
            holder.deleteColorBtn = (ImageView) convertView.findViewById(R.id.delete_color_btn);
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }

        // An empty or null thumbnail hides the image view instead of loading.
        String thumbnail = mColorList.get(position).getThumbnail();
        if (thumbnail != null && thumbnail.length() > 0) {
            GlideImageManager.loadImageView(iActivity, thumbnail, holder.colorImg);
            holder.colorImg.setVisibility(View.VISIBLE);
        } else {
            holder.colorImg.setVisibility(View.GONE);
        }

        GlideImageManager.loadImageView(iActivity, thumbnail, holder.colorImg);
        holder.goodsColorItem.setText(mColorList.get(position).getSpecName());

        String format = NumericalValueUtil.getReservedValue(mColorList.get(position).getPrice());
        // The formatted price gets a "¥" prefix here, unlike the first adapter, which shows the
        // bare number.
        holder.goodsColorPrice.setText("¥" + format);

        double quantity = mColorList.get(position).getQuantity();
        final int moq = mColorList.get(position).getMoq();
        // The stepper learns its minimum before the current quantity is pushed into it.
        holder.volume.setMinimumMumber(moq);
        holder.volume.setVolume(quantity);

        holder.goodsStock.setText("库存:" + mColorList.get(position).getStock());
        holder.attrUnit.setText("/件");
        // With a moq of 10 this reads "起售量必须≥10"; stock 200 reads "库存:200".
        holder.goodsMoq.setText("起售量必须≥" + mColorList.get(position).getMoq());

        //删除商品选项按钮
        holder.deleteColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group with a single spec left is not shrunk in place. The user must confirm,
                // and confirming drops the entire group.
                if (mALLGoodsList.get(mGroupPosition).getRepurchaseSpecBeanList().size() == 1) {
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
                                    // Removes the group, updates the bottom bar totals, then
                                    // closes the popup and the dialog; cancel_title only closes
                                    // the dialog.
                                    mALLGoodsList.remove(mGroupPosition);
                                    iActivity.bottomDataBar();
                                    iActivity.mPopupLayout.dismiss();
                                    dialog.cancel();
                                    break;
                            }
                        }
                    });
                } else {
                    // Only reached with two or more specs in the group, so one row is dropped by
                    // its position.
                    mColorList.remove(position);
                    if (mColorList.size() == 0) {
                        mALLGoodsList.remove(mGroupPosition);
                        mGroupdapter.notifyDataSetChanged();
                    }
                    // The bottom bar is refreshed before the delete event is posted and before
                    // this list redraws.
                    iActivity.bottomDataBar();
                    EventBus.getDefault().post(new RepurchaseGoodsDeleteEvent());
                    notifyDataSetChanged();
                }
            }
        });
        holder.volume.setOnVolumeChangeListener(new VolumeDoubleMiNiView.OnVolumeChangeListener() {

            @Override
            public void onVolumeChange(View view, double volume) {
                VolumeDoubleMiNiView volumeview = (VolumeDoubleMiNiView) view;

                // Both moq and the new value pass through getReservedDoubleValue before being
                // compared. With moq 10 and a tap down to 9, the view returns to 10 and the bean
                // is not touched. At 11, the bean takes the view's volume and the view is set to
                // 11.
                mDoubleQuantity = NumericalValueUtil.getReservedDoubleValue(moq);
                double mDoubleVolume = NumericalValueUtil.getReservedDoubleValue(volume);
                if (mDoubleVolume < mDoubleQuantity) {
                    volumeview.setVolume(mDoubleQuantity);
                } else {
                    mColorList.get(position).setQuantity(volumeview.getVolume());
                    volumeview.setVolume(mDoubleVolume);
                }

                // Taps under 400 ms apart cancel the shared countdown before it restarts, so only
                // the last of a quick run reaches onFinish and totalize().
                if (System.currentTimeMillis() - lastClickTime < 400) {
                    timer.cancel();
                }
                lastClickTime = System.currentTimeMillis();
                timer.start();
            }

            private long lastClickTime = 0;
            public static final int MIN_CLICK_DELAY_TIME = 1000;
            // Reset from moq on every change, so it only ever holds this row's minimum.
            private double mDoubleQuantity;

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
                // The bean always ends up with the volume the view reports after the clamp above,
                // and the totals are redone at once without the timer.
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

        // First fires about 500 ms after construction from the initializer's start(), then after
        // every restart by a stepper listener.
        @Override
        public void onFinish() {
            // The construction-time finish does nothing here; every later one recomputes the
            // totals.
            if (isFrist) {

            } else {
                iActivity.totalize();
            }
            isFrist = false;

        }
    }.start();

    /**
     * The index must be valid for mAllGoodsList. mGroupdapter is the adapter notified when
     * removing the last spec row empties and removes the group.
     */
    public void setData(List<RepurchaseStatisticeDataBean> mAllGoodsList, int mGroupPosition, GoodsSelectedLvAdapter2 mGroupdapter) {
        this.mALLGoodsList = mAllGoodsList;
        mColorList = mAllGoodsList.get(mGroupPosition).getRepurchaseSpecBeanList();
        this.mGroupPosition = mGroupPosition;
        this.mGroupdapter = mGroupdapter;
    }

    private class ViewHolder {
        ImageView colorImg;
        TextView goodsColorItem;
        TextView goodsColorPrice;
        VolumeDoubleMiNiView volume;
        ImageView deleteColorBtn;
        TextView goodsStock;
        TextView attrUnit;
        TextView goodsMoq;
    }
}
