/*
 * Lists repurchase goods held as RepurchaseStatisticeDataBean entries, each row showing an image,
 * a name, a nested specification list and a delete button. Every bind gives a fresh
 * ChlidColorNumberLvAdapter2 the whole shared list, the row position and this adapter, so the
 * nested rows edit the same data. Every delete path removes the entry first and then calls the
 * activity's bottomDataBar. Deleting the last entry waits for confirmation in a
 * RepurchaseCancelDialog, and confirming closes the activity's popup.
 */
package com.bj.fashion.ui.goods.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bj.fashion.R;
import com.bj.fashion.bean.LocalBean.RepurchaseStatisticeDataBean;
import com.bj.fashion.event.RepurchaseGoodsDeleteEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.RepurchaseActivity2;
import com.bj.fashion.view.NoScrollListView;
import com.bj.fashion.view.RepurchaseCancelDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

//商品规格数量选择适配器
public class GoodsSelectedLvAdapter2 extends BaseAdapter {
    private final RepurchaseActivity2 iActivity;
    private AlertView mAlertView;

    public GoodsSelectedLvAdapter2(RepurchaseActivity2 repurchaseActivity) {
        this.iActivity = repurchaseActivity;
    }

    /**
     * Shared with the caller by reference, so removals here also change the list the activity
     * holds.
     */
    private List<RepurchaseStatisticeDataBean> mALLGoodsList;

    @Override
    public int getCount() {
        // A list that is unset or empty counts as zero rows, so the view can be attached before
        // setData.
        return mALLGoodsList != null && mALLGoodsList.size() > 0 ? mALLGoodsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mALLGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(iActivity, R.layout.goods_selected_list_group_item_layout, null);
            holder.itemGoodsImg = convertView.findViewById(R.id.item_goods_img);
            holder.goods_name = convertView.findViewById(R.id.goods_name);
            holder.deleteGoodsBtn = convertView.findViewById(R.id.delete_goods_btn);
            holder.chlidColorNumberLv = convertView.findViewById(R.id.chlid_color_number_lv);
            // The holder is kept under a resource-id key, so the recycled path must read it with
            // getTag using that same id.
            convertView.setTag(R.id.goods_selected_list_group_item, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.goods_selected_list_group_item);
        }
        //加载图片封装方法
        GlideImageManager.loadImageView(iActivity, mALLGoodsList.get(position).getImage(), holder.itemGoodsImg);
        holder.goods_name.setText(mALLGoodsList.get(position).getGoodsName());
        //商品规格子条目的设置数据
        ChlidColorNumberLvAdapter2 mChlidColorNumberLvAdapter = new ChlidColorNumberLvAdapter2(iActivity);
        mChlidColorNumberLvAdapter.setData(mALLGoodsList, position, GoodsSelectedLvAdapter2.this);
        holder.chlidColorNumberLv.setAdapter(mChlidColorNumberLvAdapter);

        //删除item
        holder.deleteGoodsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last remaining entry is removed only after the user confirms in the dialog;
                // cancelling leaves the list unchanged.
                if (mALLGoodsList.size() == 1) {
                    final RepurchaseCancelDialog dialog = new RepurchaseCancelDialog(iActivity);
                    dialog.show();
                    dialog.setOnCancelAttentionClickListener(new RepurchaseCancelDialog.setOnCancelAttentionClickListener() {
                        @Override
                        public void OnCancelAttentionClick(RepurchaseCancelDialog dialog, View view) {
                            switch (view.getId()) {
                                case R.id.cancel_title:
                                    dialog.cancel();
                                    break;
                                case R.id.confirm:
                                    //删除所有的商品数据
                                    mALLGoodsList.remove(position);
                                    iActivity.bottomDataBar();
                                    iActivity.mPopupLayout.dismiss();
                                    dialog.cancel();
                                    break;
                            }
                        }
                    });
                } else {
                    // The entry is removed first so bottomDataBar sees the shorter list. The rows
                    // are then rebound so each delete listener captures its new position. Example:
                    // removing index 0 of two entries makes the former index 1 become index 0.
                    mALLGoodsList.remove(position);
                    iActivity.bottomDataBar();
                    // The event is built with no arguments and posted after the activity has
                    // already run bottomDataBar on the changed list.
                    EventBus.getDefault().post(new RepurchaseGoodsDeleteEvent());
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView itemGoodsImg;//商品图片
        TextView goods_name;//商品名称
        ImageView deleteGoodsBtn;//删除商品
        NoScrollListView chlidColorNumberLv;
    }

    /**
     * Stores the caller's list by reference without refreshing; notify the adapter after calling
     * this.
     */
    public void setData(List<RepurchaseStatisticeDataBean> alert_goods_list) {
        this.mALLGoodsList = alert_goods_list;
    }

}
