/*
 * The grid of one spec group on GoodsColorChoicesActivity3 (a colour card of a goods): one cell
 * per spec of the group, its name on a grey ground, or white on red when chosen. GoodsAttrListAdapter3
 * hands it the group index and the goods data through onlyAddAll before each bind. Tapping a spec
 * flips its choice and makes it the spec in focus; the screen is then told through a
 * RefreshGoodsParameterEvent what the chosen spec sells at: the price, stock and picture of the
 * product whose key holds the spec's "groupId:specId", its minimum quantity, the unit of the goods
 * and the spec groups with the new choice. Unchoosing sends ifclicked false, which makes the
 * screen go back to the goods' own unit.
 */
package com.bj.fashion.ui.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.LocalBean.RefreshGoodsParameterBean;
import com.bj.fashion.bean.Responses.GoodsInfoBean2;
import com.bj.fashion.event.RefreshGoodsParameterEvent;
import com.bj.fashion.ui.goods.activity.GoodsColorChoicesActivity3;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 商品规格选择Grid适配器
 */
public class GoodsAttrItemAdapter3 extends BaseAdapter {

    private final GoodsColorChoicesActivity3 mActivity;
    private GoodsInfoBean2 mGoodsData;
    /**
     * The specs of the group shown, read from the goods data on each onlyAddAll.
     */
    private List<GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean> mSpecList;

    public GoodsAttrItemAdapter3(GoodsColorChoicesActivity3 activity) {
        mActivity = activity;
    }

    /**
     * Points the grid at the spec group of the given index in goodsData; the caller (the list
     * adapter of the groups) notifies afterwards when the grid is already showing.
     */
    public void onlyAddAll(GoodsAttrListAdapter3 parentAdapter, int index, GoodsInfoBean2 goodsData) {
        mGoodsData = goodsData;
        mSpecList = goodsData.getResponse().getSpecGroupList().get(index).getSpecList();
    }

    @Override
    public int getCount() {
        return mSpecList == null ? 0 : mSpecList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpecList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.goods_attr_item3, parent, false);
        }
        TextView name = convertView.findViewById(R.id.attr_item_name);
        final GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean spec = mSpecList.get(position);
        name.setText(spec.getSpecName());
        if (spec.isIfSelected()) {
            name.setBackgroundColor(mActivity.getResources().getColor(R.color.screen_red));
            name.setTextColor(mActivity.getResources().getColor(R.color.screen_white));
        } else {
            name.setBackgroundColor(mActivity.getResources().getColor(R.color.screen_bg));
            name.setTextColor(mActivity.getResources().getColor(R.color.screen_text_dark));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spec.setIfSelected(!spec.isIfSelected());
                for (int i = 0; i < mSpecList.size(); i++) {
                    mSpecList.get(i).setIfFocus(i == position);
                }
                EventBus.getDefault().post(new RefreshGoodsParameterEvent(refreshParameter(spec, position)));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * What the screen shows for the tapped spec. The position sent is the index of the spec's
     * product in the SKU list (the screen adds that product to the cart), or the spec's own index
     * when no product key matches.
     */
    private RefreshGoodsParameterBean refreshParameter(GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean spec, int position) {
        RefreshGoodsParameterBean bean = new RefreshGoodsParameterBean();
        bean.setIfclicked(spec.isIfSelected());
        bean.setAttrAndUnit(spec.getSpecName());
        bean.setMoq(spec.getMoq());
        bean.setSpecGroupList(mGoodsData.getResponse().getSpecGroupList());
        double price = spec.getPrice();
        int stock = spec.getStock();
        String imagePath = spec.getThumbnail();
        int productPosition = position;
        GoodsInfoBean2.ResponseBean.SkuDataBean skuData = mGoodsData.getResponse().getSkuData();
        String goodsAttrId = spec.getGoodsAttrId();
        if (skuData != null && skuData.getProductList() != null && goodsAttrId != null) {
            List<GoodsInfoBean2.ResponseBean.SkuDataBean.ProductListBean> productList = skuData.getProductList();
            for (int i = 0; i < productList.size(); i++) {
                String key = productList.get(i).getKey();
                if (key != null && keyHolds(key, goodsAttrId)) {
                    price = productList.get(i).getPrice();
                    stock = productList.get(i).getStock();
                    if (productList.get(i).getImageUrl() != null) {
                        imagePath = productList.get(i).getImageUrl();
                    }
                    productPosition = i;
                    break;
                }
            }
        }
        bean.setPrice(NumericalValueUtil.getReservedValue(price));
        bean.setStock(stock);
        bean.setImagePath(imagePath);
        bean.setPosition(productPosition);
        bean.setUnit(selectedUnit());
        return bean;
    }

    /**
     * Whether the product key holds the given id as a whole part, not inside a longer id.
     */
    private static boolean keyHolds(String key, String id) {
        int from = key.indexOf(id);
        while (from >= 0) {
            int end = from + id.length();
            boolean startOk = from == 0 || !Character.isLetterOrDigit(key.charAt(from - 1));
            boolean endOk = end == key.length() || !Character.isLetterOrDigit(key.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            from = key.indexOf(id, from + 1);
        }
        return false;
    }

    /**
     * The name of the relate item (unit variant) the goods data marks as selected, or "".
     */
    private String selectedUnit() {
        GoodsInfoBean2.ResponseBean.RelateDataBean relateData = mGoodsData.getResponse().getRelateData();
        if (relateData != null && relateData.getRelateItems() != null) {
            for (GoodsInfoBean2.ResponseBean.RelateDataBean.RelateItemsBean item : relateData.getRelateItems()) {
                if (item.isIsSelected()) {
                    return item.getRelateName();
                }
            }
        }
        return "";
    }
}
