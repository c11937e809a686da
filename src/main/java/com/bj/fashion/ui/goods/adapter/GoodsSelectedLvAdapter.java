/*
 * Lists goods chosen for repurchase. Each row shows an image, a name, a nested list of
 * specification rows and a delete button. Every bind builds a fresh ChlidColorNumberLvAdapter and
 * gives it the whole goods list, the row position and this adapter, so the nested list works on
 * the same shared data. Deleting removes the entry, posts a RepurchaseGoodsDeleteEvent on EventBus
 * and redraws. For the last remaining entry, it instead asks for confirmation in a
 * RepurchaseCancelDialog.
 */
package com.bj.fashion.ui.goods.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.BugAgainListBean;
import com.bj.fashion.event.RepurchaseGoodsDeleteEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.RepurchaseActivity;
import com.bj.fashion.view.NoScrollListView;
import com.bj.fashion.view.RepurchaseCancelDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

//商品规格数量选择适配器
public class GoodsSelectedLvAdapter extends BaseAdapter {
    private final RepurchaseActivity iActivity;
    private AlertView mAlertView;

    public GoodsSelectedLvAdapter(RepurchaseActivity repurchaseActivity) {
        this.iActivity = repurchaseActivity;
    }

    /**
     * Shared with the caller by reference, so removals made here also change the caller's list.
     */
    private List<BugAgainListBean.ResponseBean.GoodsBean> mALLGoodsList;

    @Override
    public int getCount() {
        // A list that is unset or empty counts as zero rows, so the adapter can be attached before
        // setData is called.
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
            // The holder is stored under a resource-id key instead of the plain tag, so recycling
            // must read it back with getTag using the same id.
            convertView.setTag(R.id.goods_selected_list_group_item,holder);
        }else {
            holder = (ViewHolder) convertView.getTag(R.id.goods_selected_list_group_item);
        }
        //加载图片封装方法
        GlideImageManager.loadImageView(iActivity, mALLGoodsList.get(position).getImage(), holder.itemGoodsImg);
        holder.goods_name.setText(mALLGoodsList.get(position).getGoodsName());
        //商品规格子条目的设置数据
        ChlidColorNumberLvAdapter mChlidColorNumberLvAdapter = new ChlidColorNumberLvAdapter(iActivity);
        mChlidColorNumberLvAdapter.setData(mALLGoodsList,position,GoodsSelectedLvAdapter.this);
        holder.chlidColorNumberLv.setAdapter(mChlidColorNumberLvAdapter);

        //删除item
        holder.deleteGoodsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one entry left, nothing is removed here; confirming only closes the popup,
                // and cancelling keeps everything as it was.
                if (mALLGoodsList.size() == 1){
                    final RepurchaseCancelDialog dialog = new RepurchaseCancelDialog(iActivity);
                    dialog.show();
                    dialog.setOnCancelAttentionClickListener(new RepurchaseCancelDialog.setOnCancelAttentionClickListener() {
                        @Override
                        public void OnCancelAttentionClick(RepurchaseCancelDialog dialog, View view) {
                            switch (view.getId()){
                                case R.id.cancel_title:
                                    dialog.cancel();
                                    break;
                                case R.id.confirm:
                                    //删除PopWindow,删除最后一个时，需要删除pop
                                    iActivity.mPopupLayout.dismiss();
                                    dialog.cancel();
                                    break;
                            }
                        }
                    });
                }else {
                    // Removing shifts later entries down by one, and notifyDataSetChanged rebinds
                    // every row so each delete listener captures its new position. Example:
                    // removing index 1 of three entries leaves two, and the former index 2 is
                    // rebound as index 1.
                    mALLGoodsList.remove(position);
                    // The event is built with no arguments and posted after removal, before the
                    // redraw.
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
     * Keeps the caller's list by reference and does not refresh; notify the adapter after setting
     * it.
     */
    public void setData(List<BugAgainListBean.ResponseBean.GoodsBean> alert_goods_list) {
        this.mALLGoodsList = alert_goods_list;
    }

}
