/*
 * Feeds topic-module goods to an AdapterView, inflating one row per item from a given layout and
 * reusing rows through a holder stored as a view tag. getView caches the row's child views once,
 * at inflation. On every call it then writes the image, name, price, struck-through ¥ market price
 * and sales of the item at that position. setNewData appends more goods to the same list and asks
 * the view to redraw, so the caller's list grows with it.
 */
package com.bj.fashion.ui.main.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.TopicModuleData;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.main.activity.BjTopicModuleActivity;
import com.bj.fashion.view.RoundCornerImageView;

import java.util.List;

public class BjtopicModuleAdapter extends BaseAdapter {

    /**
     * Serves as the context for inflating rows and for loading images.
     */
    private final BjTopicModuleActivity mActivity;
    /**
     * Kept by reference, not copied. setNewData adds to this very list, so it must be mutable, and
     * the caller sees the appended items.
     */
    private final List<TopicModuleData.ResponseBean.ModuleListBean.GoodsListBean> mAllGoodsList;
    private final int mLayoutId;

    public BjtopicModuleAdapter(BjTopicModuleActivity activity, int layoutId, List<TopicModuleData.ResponseBean.ModuleListBean.GoodsListBean> allGoodsList) {
        mActivity = activity;
        mLayoutId = layoutId;
        mAllGoodsList = allGoodsList;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView index the list directly and rely on
        // getCount bounding the position.
        if(mAllGoodsList !=null && mAllGoodsList.size()>0){
            return mAllGoodsList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mAllGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift when items are inserted before a row.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if(convertView==null){
            //item条目复用问题
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so layout params declared on the XML root are not
            // applied.
            view = View.inflate(mActivity,mLayoutId,null);
            viewHolder.topic_modoule_goods_img = (RoundCornerImageView)view.findViewById(R.id.topic_modoule_goods_img);
            viewHolder.topic_modoule_goods_name = (TextView)view.findViewById(R.id.topic_modoule_goods_name);
            viewHolder.price = (TextView)view.findViewById(R.id.price);
            viewHolder.market_price =(TextView) view.findViewById(R.id.market_price);
            viewHolder.sales_number =(TextView) view.findViewById(R.id.sales_number);
            // Stored under the tag_first key, which the reuse branch reads back. Both must use the
            // same key, or the holder comes back null.
            view.setTag(R.id.tag_first,viewHolder);
        }else{
            view = convertView;
            // A reused row skips the findViewById lookups and fills the cached views with the new
            // item's data.
            viewHolder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }
        //2.根据position得到数据
        TopicModuleData.ResponseBean.ModuleListBean.GoodsListBean goodsBean = mAllGoodsList.get(i);
        String image = goodsBean.getImage();
        String name = goodsBean.getName();
        double price = goodsBean.getPrice();
        int sales = goodsBean.getSales();
        double market_price = goodsBean.getMarketPrice();

        //3.显示数据
        GlideImageManager.loadImage(mActivity,image,viewHolder.topic_modoule_goods_img);
        viewHolder.topic_modoule_goods_name.setText(name);
        viewHolder.price.setText(NumericalValueUtil.getReservedValue(price));
        viewHolder.market_price.setText("¥"+NumericalValueUtil.getReservedDoubleValue(market_price));
        viewHolder.sales_number.setText(String.valueOf(sales));
        // The strike-through is set on every bind, for both freshly inflated and reused rows.
        viewHolder.market_price.getPaint().setFlags(viewHolder.market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return view;
    }

    class ViewHolder {
        RoundCornerImageView topic_modoule_goods_img;
        TextView topic_modoule_goods_name;
        TextView price;
        TextView market_price;
        TextView sales_number;
    }
    /**
     * notifyDataSetChanged makes the AdapterView call getCount and getView again for the longer
     * list. goodsList must not be null, since addAll rejects null.
     */
    public void setNewData(List<TopicModuleData.ResponseBean.ModuleListBean.GoodsListBean> goodsList) {//追加数据
        mAllGoodsList.addAll(goodsList);
        notifyDataSetChanged();
    }
}
