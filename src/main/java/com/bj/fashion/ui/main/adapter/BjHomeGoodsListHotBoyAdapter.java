/*
 * Shows a home-page hot-sale grid that holds either a boy list or a girl list, both typed as
 * HomeBean2 entries. Whichever setter ran last fixes the item count through the size field and
 * drops the list that the other setter stored. getView prefers the boy list whenever it is
 * non-empty and otherwise falls back to the girl list, so calling a setter switches which list is
 * displayed. Each cell shows the goods image, the name and the raw price.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.RoundedImageView;

import java.util.List;

/**
 * 功能描述：首页热卖推荐
 */
public class BjHomeGoodsListHotBoyAdapter extends BaseAdapter {

    private final Context mContext;

    private List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> mGoodsListHotGirlBeans;
    private List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> mGoodsListHotBoyBeans;
    /**
     * Count of the list set most recently, returned by getCount; it changes only through the two
     * setters.
     */
    private int size;

    public BjHomeGoodsListHotBoyAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return mGoodsListHotBoyBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.bj_home_goods_list_hot_boy_item, null);
            holder.mTopic_modoule_goods_img = (RoundedImageView) convertView.findViewById(R.id.topic_modoule_goods_img);
            holder.mTopic_modoule_goods_name = (TextView) convertView.findViewById(R.id.topic_modoule_goods_name);
            holder.mPrice = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The boy list wins when it has entries; setGirldata drops it, so the girl branch is
        // reached after a switch.
        if (mGoodsListHotBoyBeans != null && mGoodsListHotBoyBeans.size() > 0 ) {
            String image = mGoodsListHotBoyBeans.get(position).getGoods().getImage();
            String name = mGoodsListHotBoyBeans.get(position).getGoods().getName();
            double price = mGoodsListHotBoyBeans.get(position).getGoods().getPrice();

            // The last loaded URL is kept as a tag on the image view, so recycled cells showing
            // the same image are not reloaded.
            Object img = holder.mTopic_modoule_goods_img.getTag(R.id.goods_img);
            if (!image.equals(img)) {
                GlideImageManager.loadImage(mContext, image, holder.mTopic_modoule_goods_img);
                holder.mTopic_modoule_goods_img.setTag(R.id.goods_img, image);
            }
            holder.mTopic_modoule_goods_name.setText(name);
            // The price is printed with String.valueOf, so 59.9 shows as "59.9" and 60 shows as
            // "60.0".
            holder.mPrice.setText(String.valueOf(price));
        } else {
            if(mGoodsListHotGirlBeans !=null && mGoodsListHotGirlBeans.size()>0){
                String image = mGoodsListHotGirlBeans.get(position).getGoods().getImage();
                String name = mGoodsListHotGirlBeans.get(position).getGoods().getName();
                double price = mGoodsListHotGirlBeans.get(position).getGoods().getPrice();

                Object img = holder.mTopic_modoule_goods_img.getTag(R.id.goods_img);
                if (!image.equals(img)) {
                    GlideImageManager.loadImage(mContext, image, holder.mTopic_modoule_goods_img);
                    holder.mTopic_modoule_goods_img.setTag(R.id.goods_img, image);
                }
                holder.mTopic_modoule_goods_name.setText(name);
                holder.mPrice.setText(String.valueOf(price));
            }
        }
        return convertView;
    }

    class ViewHolder {
        public RoundedImageView mTopic_modoule_goods_img;
        public TextView mTopic_modoule_goods_name;
        public TextView mPrice;

    }

    /**
     * Drops the reference to the list that setBoydata stored, leaving the caller's list intact, before
     * switching to the girl data. It does not notify the view.
     */
    public void setGirldata(List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> goodsListGirlBeans) {
        if(mGoodsListHotBoyBeans !=null){
            mGoodsListHotBoyBeans = null; //清空 改成女性数据
        }
        this.mGoodsListHotGirlBeans = goodsListGirlBeans;
        size = mGoodsListHotGirlBeans.size();
    }

    /**
     * Mirror of setGirldata: it drops the stored girl list, keeps the new boy list and takes its
     * size as the count.
     */
    public void setBoydata(List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> mGoodsListBoyBeans) {

        if (mGoodsListHotGirlBeans != null) {
            mGoodsListHotGirlBeans = null; //清空 改成男性数据
        }

        this.mGoodsListHotBoyBeans = mGoodsListBoyBeans;

        size = mGoodsListHotBoyBeans.size();
    }
}
