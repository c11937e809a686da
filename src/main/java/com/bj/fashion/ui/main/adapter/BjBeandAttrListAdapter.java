/*
 * Lists attribute groups for a brand's goods filter, where each row shows a group name above a
 * grid of its values. Tapping a value toggles that value's checked flag and posts the whole
 * attribute list on EventBus so a subscriber can refresh the goods. Groups are copied into a list
 * owned by the adapter at construction and again by setData or setList. The group beans themselves
 * stay shared with the caller, so toggles change the caller's objects too. Each getView builds a
 * new BrandGoodsAttrsAdapter for the row's values.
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
import com.bj.fashion.bean.Responses.SearchGoodsListBean;
import com.bj.fashion.bean.Responses.SearchGoodsListBean.ResponseBean.AttrListBean;
import com.bj.fashion.bean.Responses.SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean;
import com.bj.fashion.event.BrandRefashGoodsListEvent;
import com.bj.fashion.ui.main.activity.BjBrandGoodsListActivity;
import com.bj.fashion.view.NoScrollCheckGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BjBeandAttrListAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final List<String> mEv = new ArrayList<>();
    /**
     * Final and owned here; setData and setList clear and refill it rather than replacing it, so a
     * reference returned by getAttrList stays current.
     */
    private final List<AttrListBean> mAttrList = new ArrayList<>();
    private final List<AttrListBean> mHeadProperty;
    private AttrName mAttrName;
    private List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> mAttrValueBean;
    private LayoutInflater inflater;
    private boolean isRefash;


    /**
     * attrList must not be null, since addAll would throw on it; only the list is copied, not the
     * beans inside it.
     */
    public BjBeandAttrListAdapter(BjBrandGoodsListActivity activity, List<AttrListBean> attrList) {
        this.mActivity = activity;
        inflater = LayoutInflater.from(mActivity);
        mAttrList.clear();
        mAttrList.addAll(attrList);
        inflater = LayoutInflater.from(mActivity);
        mHeadProperty = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (mAttrList != null && mAttrList.size() > 0) {
            return mAttrList.size();
        }
        return 0;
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
        final ViewHolder holder;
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
        holder.attrListItem.setText(mAttrList.get(position).getAttrName());
        List<AttrValueBean> attrValue = mAttrList.get(position).getAttrValue();
        // A new child adapter on each bind means the grid always reflects the current checked
        // state of the value beans.
        final BrandGoodsAttrsAdapter propertyAdapter = new BrandGoodsAttrsAdapter(mActivity);
        propertyAdapter.setData(attrValue);
        holder.attrListGrid.setAdapter(propertyAdapter);
        holder.attrListGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // position is the outer group row and postion is the tapped cell in that group's
                // grid; tapping the third value in the second group flips getAttrValue().get(2) of
                // group 1.
                boolean ischecked = !mAttrList.get(position).getAttrValue().get(postion).isChecked();
                mAttrList.get(position).getAttrValue().get(postion).setChecked(ischecked);
                BrandRefashGoodsListEvent brandRefashGoodsListEvent=new BrandRefashGoodsListEvent();
                // The event carries the live list, not a copy, so the subscriber sees every
                // group's checked flags at once.
                brandRefashGoodsListEvent.setmAttrList(mAttrList);
                brandRefashGoodsListEvent.setRefash(isRefash);
                EventBus.getDefault().post(brandRefashGoodsListEvent);


            }
        });
        return convertView;
    }

    public void setData(List<AttrListBean> attrList) {

        mAttrList.clear();
        mAttrList.addAll(attrList);

    }

    public void setAttrName(AttrName attrName) {

        mAttrName = attrName;

    }

    interface AttrName {
        public void setAttrItemName();
    }

    public void setList(List<SearchGoodsListBean.ResponseBean.AttrListBean> data) {

        mAttrList.clear();
        mAttrList.addAll(data);

    }

    /**
     * Returns the internal list itself; a caller that modifies it changes what the adapter shows
     * on the next refresh.
     */
    public List<SearchGoodsListBean.ResponseBean.AttrListBean> getAttrList() {

        return mAttrList;

    }

    private static class ViewHolder {
        TextView attrListItem;
        TextView attrListName;
        ImageView attrListImage;
        NoScrollCheckGridView attrListGrid;
    }

}
