/*
 * Shows one row per attribute group in the search results filter, each with a grid of that group's
 * values. Clicking a value flips its checked flag on the shared bean, posts a
 * SearchRefashGoodsListEvent over EventBus carrying the whole group list, and redraws that grid.
 * The group list can be refilled by copying through setData or replaced outright through setList.
 * getAttrList exposes that list to callers.
 */
package com.bj.fashion.ui.goods.adapter;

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
import com.bj.fashion.event.SearchRefashGoodsListEvent;
import com.bj.fashion.view.NoScrollCheckGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BjSearchAttrListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<SearchGoodsListBean.ResponseBean.AttrListBean> mHeadProperty;
    private BjAttrListAdapter.AttrName mAttrName;
    private List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> mAttrValueBean;
    /**
     * Nothing in this class assigns it after initialisation, so every posted event carries false.
     */
    private boolean isRefash = false;
    private final Activity mActivity;
    private String mUnit;
    private final List<String> mEv = new ArrayList<>();
    private List<SearchGoodsListBean.ResponseBean.AttrListBean> mAttrList = new ArrayList<>();

    public BjSearchAttrListAdapter(Activity activity, List<SearchGoodsListBean.ResponseBean.AttrListBean> attrList) {
        mActivity = activity;
        mAttrList.clear();
        // Copies the entries into the adapter's own list. The beans are shared with the caller, so
        // flags flipped here show on the caller's beans too.
        mAttrList.addAll(attrList);
        inflater = LayoutInflater.from(activity);
        mHeadProperty = new ArrayList<>();
    }



    //获取数据源的长度
    @Override
    public int getCount() {
        return (mAttrList != null && mAttrList.size() != 0) ? mAttrList.size() : 0;
    }

    //获取数据源中对象Object
    @Override
    public Object getItem(int position) {
        return mAttrList.get(position);
    }

    //获取数据源有对象对应的id
    @Override
    public long getItemId(int position) {
        return position;
    }

    //设置每个item的显示
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.property_group_categorical_item, parent, false);
            holder.attrListItem = (TextView) convertView.findViewById(R.id.attr_list_item);
            holder.attrListName = (TextView) convertView.findViewById(R.id.attr_list_name);
            holder.attrListImage = (ImageView) convertView.findViewById(R.id.attr_list_img);
            holder.attrListGrid = (NoScrollCheckGridView) convertView.findViewById(R.id.attr_list_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.attrListItem.setText(mAttrList.get(position).getAttrName());
        List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> attrValue = mAttrList.get(position).getAttrValue();
        // A fresh value adapter is built per bind. Selection is held on the value beans, so
        // rebinding keeps it.
        final SearchGoodsAttrsAdapter adapter = new SearchGoodsAttrsAdapter(mActivity);
        adapter.setData(attrValue);
        holder.attrListGrid.setAdapter(adapter);
        // Set on every bind so that a recycled row's listener points at the group now shown, which
        // it captures through the final position.
        holder.attrListGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // Negates the current flag in one step; for example, a checked value becomes
                // unchecked.
                mAttrList.get(position).getAttrValue().get(position1).setChecked(!((mAttrList.get(position).getAttrValue().get(position1)).isChecked()));

                SearchRefashGoodsListEvent event = new SearchRefashGoodsListEvent();
                // Passes the live list, so the subscriber reads the selections of all groups.
                event.setmAttrList(mAttrList);
                event.setRefash(isRefash);

                EventBus.getDefault().post(event);

                adapter.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    interface AttrName {
        void setAttrItemName();
    }

    private static class ViewHolder {
        TextView attrListItem;
        TextView attrListName;
        ImageView attrListImage;
        NoScrollCheckGridView attrListGrid;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public void setData(List<SearchGoodsListBean.ResponseBean.AttrListBean> list) {
        // Copies into whatever list object is current. After setList, that object is the caller's
        // own list, so this also rewrites the caller's list.
        this.mAttrList.clear();
        this.mAttrList.addAll(list);
    }

    public void setAttrName(BjAttrListAdapter.AttrName attrName) {
        mAttrName = attrName;
    }

    public void setList(List<SearchGoodsListBean.ResponseBean.AttrListBean> mAttrList) {
        // Adopts the caller's list as is, with no copy, so later changes from either side are
        // shared. A null list makes getCount return zero.
        this.mAttrList = mAttrList;
    }

    public List<SearchGoodsListBean.ResponseBean.AttrListBean> getAttrList() {
        // Returns the live list, not a copy, so callers see, and can change, the flags toggled by
        // clicks.
        return mAttrList;
    }
}
