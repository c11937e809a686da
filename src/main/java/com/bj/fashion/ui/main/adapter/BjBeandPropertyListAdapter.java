/*
 * Uses the same two-level filter layout as the attribute version, but for categories: each row
 * names a category and shows its sub-categories in a grid. Tapping a sub-category flips its
 * selected flag and posts BrandRefashGoodsListEvent2 carrying the current category list. It then
 * redraws that row's grid so the change shows at once. The category list starts as a copy of the
 * constructor's list and can later be refilled by setData or swapped by setList.
 */
package com.bj.fashion.ui.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.SearchGoodsListBean.ResponseBean.CategoryListBean;
import com.bj.fashion.event.BrandRefashGoodsListEvent2;
import com.bj.fashion.view.NoScrollCheckGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BjBeandPropertyListAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final List<String> mEv = new ArrayList<>();
    private final List<CategoryListBean> attrList;
    private List<CategoryListBean> mAttrList;
    private final List<CategoryListBean> mHeadProperty;
    private AttrName mAttrName;
    private List<CategoryListBean.SubCatsBean> mSubCatsBean;
    private final LayoutInflater inflater;
    private boolean isRefash;

    public BjBeandPropertyListAdapter(Activity activity, List<CategoryListBean> attrList,boolean isRefash) {
        this.mActivity=activity;
        // Kept apart from mAttrList; getCount checks mAttrList for null or empty.
        this.attrList=attrList;
        this.isRefash=isRefash;
        mAttrList=new ArrayList<>();
        mAttrList.clear();
        mAttrList.addAll(attrList);
        inflater = LayoutInflater.from(mActivity);
        mHeadProperty = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // If the current category list is null or empty, the count is zero; otherwise the count
        // follows mAttrList.
        if (mAttrList == null || mAttrList.size() == 0) {
            return 0;
        }
        return mAttrList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAttrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.property_group_categorical_item, parent, false);
            holder.attrListItem = (TextView) convertView.findViewById(R.id.attr_list_item);
            holder.attrListName = (TextView) convertView.findViewById(R.id.attr_list_name);
            holder.attrListImage=(ImageView)convertView.findViewById(R.id.attr_list_img);
            holder.attrListGrid=(NoScrollCheckGridView)convertView.findViewById(R.id.attr_list_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.attrListItem.setText(mAttrList.get(position).getCatName());
        List<CategoryListBean.SubCatsBean> attrValue = mAttrList.get(position).getSubCats();
        // Built anew on each bind from the row's sub-category beans, so the grid reflects their
        // current selected flags.
        final BrandPropertyGoodsAttrsAdapter propertyAdapter = new BrandPropertyGoodsAttrsAdapter(mActivity);
        propertyAdapter.setData(attrValue);
        holder.attrListGrid.setAdapter(propertyAdapter);
        holder.attrListGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // position picks the category row and postion picks the sub-category cell in its
                // grid; cell 0 of row 3 toggles getSubCats().get(0) of category 3.
                boolean ischecked = !mAttrList.get(position).getSubCats().get(postion).isSubCatsSelected();
                mAttrList.get(position).getSubCats().get(postion).setSubCatsSelected(ischecked);
                BrandRefashGoodsListEvent2 brandRefashGoodsListEvent2=new BrandRefashGoodsListEvent2();
                brandRefashGoodsListEvent2.setmAttrList(mAttrList);
                brandRefashGoodsListEvent2.setRefash(isRefash);
                EventBus.getDefault().post(brandRefashGoodsListEvent2);
                // Refreshes only this row's grid so the tapped cell redraws in its new state; the
                // outer list is not notified.
                propertyAdapter.notifyDataSetChanged();

            }
        });

        return convertView;
    }

    public void setData(List<CategoryListBean> attrList) {
        // Refills whatever list mAttrList points to at the time; after setList that is the
        // caller's own list, which this clear then empties.
        mAttrList.clear();
        mAttrList.addAll(attrList);
    }

    public void setAttrName(AttrName attrName) {

        mAttrName = attrName;

    }

    interface AttrName {
        public void setAttrItemName();
    }

    public void setList(List<CategoryListBean> data) {

        // Takes the caller's list by reference instead of copying it, unlike setData.
        mAttrList=data;

    }

    public List<CategoryListBean> getAttrList() {

        return mAttrList;

    }

    private static class ViewHolder {
        TextView attrListItem;
        TextView attrListName;
        ImageView attrListImage;
        NoScrollCheckGridView attrListGrid;
    }

}
