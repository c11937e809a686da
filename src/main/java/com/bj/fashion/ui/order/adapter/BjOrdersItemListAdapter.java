/*
 * Shows the goods of one order in a ListView, one row for each goods entry. getView reuses row
 * views through a ViewHolder kept in the view's tag. It fills in the name, the joined
 * specification values, the price and the quantity. It reloads the picture only when the row's
 * thumbnail differs from the one the image view last showed.
 */
package com.bj.fashion.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.AllOrderBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.RoundedImageView;

import java.util.List;

public class BjOrdersItemListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<AllOrderBean.ResponseBean.ResultListBean.GoodsListBean> mGoodsList;
    /**
     * The count is fixed in the constructor; adding to or removing from the list later does not
     * change getCount.
     */
    private final int mSize;
    private final Context mContext;

    public BjOrdersItemListAdapter(Context context, List<AllOrderBean.ResponseBean.ResultListBean.GoodsListBean> goodsList) {
        this.mContext = context;
        this.mGoodsList = goodsList;
        mSize = mGoodsList.size();
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public Object getItem(int i) {
        return mGoodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row position, not the goods entry.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available; otherwise the holder saved in the tag
        // saves repeating the findViewById calls.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.bj_order_list_item_layout, viewGroup, false);
            viewHolder.mGoods_img = (RoundedImageView) view.findViewById(R.id.goods_img);
            viewHolder.mGoods_name = (TextView) view.findViewById(R.id.goods_name);
            viewHolder.mAttr_info = (TextView) view.findViewById(R.id.attr_info);
            viewHolder.mMomney_logo = (TextView) view.findViewById(R.id.momney_logo);
            viewHolder.mPrice = (TextView) view.findViewById(R.id.price);
            viewHolder.mAttr_quantity = (TextView) view.findViewById(R.id.attr_quantity);
            viewHolder.mReduction_tv = (TextView) view.findViewById(R.id.reduction_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String thumbnail = mGoodsList.get(i).getThumbnail();
        String image = mGoodsList.get(i).getImage();
        String name = mGoodsList.get(i).getName();
        double quantity = mGoodsList.get(i).getQuantity();
        double price = mGoodsList.get(i).getPrice();
        int reduce = mGoodsList.get(i).getReduce();
        StringBuilder sb = new StringBuilder();
        List<AllOrderBean.ResponseBean.ResultListBean.GoodsListBean.SpecificationsBean> list = mGoodsList.get(i).getSpecifications();
        // Values are joined with " : " between them and nothing after the last one. For example,
        // Red and XL give "Red : XL", a single value gives just that value, and a null or empty
        // list leaves the text empty.
        if (list != null && list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                if (j < list.size() - 1) {
                    String value = list.get(j).getValue() + " : ";
                    sb.append(value);
                } else {
                    String value = list.get(j).getValue();
                    sb.append(value);
                }
            }
        }
        // The thumbnail is stored as a tag under goods_img and compared on each bind, so a
        // recycled view that already shows this item skips the reload. The full image is preferred
        // when present, but the thumbnail is still the comparison key, or the image when it has none.
        String imgKey = thumbnail != null ? thumbnail : image;
        if (imgKey != null && !imgKey.equals(viewHolder.mGoods_img.getTag(R.id.goods_img))) {
            if (image != null) {
                GlideImageManager.loadImage(mContext, image, viewHolder.mGoods_img);
            } else {
                GlideImageManager.loadImage(mContext, thumbnail, viewHolder.mGoods_img);
            }
            viewHolder.mGoods_img.setTag(R.id.goods_img, imgKey);
        }
        // The reduction label appears only for positive amounts, saying the item is N yuan cheaper
        // when ordered. It is hidden otherwise so a recycled row cannot keep an earlier label.
        if (reduce > 0) {
            viewHolder.mReduction_tv.setVisibility(View.VISIBLE);
            viewHolder.mReduction_tv.setText("拍下立减" + reduce + "元");
        } else
            viewHolder.mReduction_tv.setVisibility(View.GONE);
        viewHolder.mGoods_name.setText(name);
        viewHolder.mAttr_info.setText(sb);
        // Price and quantity are doubles, so a quantity of 2 shows as X2.0 and a price of 59.9
        // shows as 59.9 with no fixed decimals.
        viewHolder.mPrice.setText(String.valueOf(price));
        viewHolder.mAttr_quantity.setText("X" + quantity);
        return view;
    }


    class ViewHolder {
        private RoundedImageView mGoods_img;
        private TextView mGoods_name;
        private TextView mAttr_info;
        private TextView mMomney_logo;
        private TextView mPrice;
        private TextView mAttr_quantity;
        private TextView mReduction_tv;

    }
}
