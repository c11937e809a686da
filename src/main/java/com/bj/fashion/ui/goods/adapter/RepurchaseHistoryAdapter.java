/*
 * Binds the purchase history of RepurchaseHistoryFragment (BugAgainListBean goods) for
 * RepurchaseActivity2: per goods its picture and name, one line per bought spec (spec values,
 * price and the quantity bought last time), and a "再次购买" button that puts the goods into the
 * screen's choice. The fragment gives the rows with setData, which redraws.
 */
package com.bj.fashion.ui.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.BugAgainListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.RepurchaseActivity2;

import java.util.List;

/**
 * 回购历史适配器
 */
public class RepurchaseHistoryAdapter extends BaseAdapter {

    private final RepurchaseActivity2 iActivity;
    /**
     * Held by reference: the fragment passes its accumulated list or a single page.
     */
    private List<BugAgainListBean.ResponseBean.GoodsBean> mGoodsList;

    public RepurchaseHistoryAdapter(RepurchaseActivity2 activity) {
        iActivity = activity;
    }

    /**
     * Shows the given goods and redraws.
     */
    public void setData(List<BugAgainListBean.ResponseBean.GoodsBean> goodsList) {
        mGoodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * True when the adapter has no goods to show yet (no list, or an empty one); the fragment
     * then builds a new adapter for the next page instead of adding to this one.
     */
    public boolean ifExistData() {
        return mGoodsList == null || mGoodsList.isEmpty();
    }

    @Override
    public int getCount() {
        return mGoodsList == null ? 0 : mGoodsList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(iActivity).inflate(R.layout.repurchase_history_item, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.repurchase_goods_img);
            holder.name = convertView.findViewById(R.id.repurchase_goods_name);
            holder.items = convertView.findViewById(R.id.repurchase_goods_items);
            holder.buyAgain = convertView.findViewById(R.id.repurchase_buy_again);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BugAgainListBean.ResponseBean.GoodsBean goods = mGoodsList.get(position);
        GlideImageManager.loadImageViewLoding(iActivity, goods.getImage(), holder.image, 0, R.mipmap.error_image);
        holder.name.setText(goods.getGoodsName());
        holder.items.removeAllViews();
        if (goods.getItems() != null) {
            for (BugAgainListBean.ResponseBean.GoodsBean.ItemsBean item : goods.getItems()) {
                TextView line = (TextView) LayoutInflater.from(iActivity).inflate(R.layout.repurchase_history_spec_line, holder.items, false);
                line.setText(specText(item) + "  ¥" + NumericalValueUtil.getReservedValue(item.getPrice())
                        + "  上次购买" + NumericalValueUtil.getReservedOneValue(item.getQuantity()) + "件");
                holder.items.addView(line);
            }
        }
        holder.buyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iActivity.addRepurchaseGoods(goods);
            }
        });
        return convertView;
    }

    /**
     * The spec values of an item joined with " ", e.g. "红色 XL".
     */
    private static String specText(BugAgainListBean.ResponseBean.GoodsBean.ItemsBean item) {
        StringBuilder text = new StringBuilder();
        if (item.getSpecificationValue() != null) {
            for (BugAgainListBean.ResponseBean.GoodsBean.ItemsBean.SpecificationValueBean value : item.getSpecificationValue()) {
                if (text.length() > 0) {
                    text.append(" ");
                }
                text.append(value.getValue());
            }
        }
        return text.toString();
    }

    private static class ViewHolder {
        ImageView image;
        TextView name;
        LinearLayout items;
        TextView buyAgain;
    }
}
