/*
 * Feeds a list of attribute groups to an Android list view and reports value choices over the
 * default EventBus. Each group is shown as a row with a header, a selected-value label, an arrow
 * toggle and a grid of values. The constructor copies the given groups into mAttrList, optionally
 * appending a four-value unit group built by addUnitList. getView binds each group to a recycled
 * row and to a fresh SearchGoodsAttrsAdapter for its grid. Grid taps change the AttrValueBean
 * check flags in mAttrList directly, so getView, getAttrList and the posted
 * SearchRefashGoodsListEvent all see the same selection state.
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
import com.bj.fashion.event.UnitEvent;
import com.bj.fashion.view.NoScrollCheckGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchPropertyListAdapter extends BaseAdapter {

    private List<SearchGoodsListBean.ResponseBean.AttrListBean> attrList;
    private final Activity mActivity;
    private final LayoutInflater inflater;
    private final List<String> mEv = new ArrayList<>();
    private List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> mAttrValueBean;
    /**
     * Current unit id, matched against the unit values' attr ids "0" to "3" and passed to every
     * grid adapter; may be null.
     */
    private String mUnit;
    private BjAttrListAdapter.AttrName mAttrName;
    /**
     * The groups actually shown; getView, both click listeners and getAttrList read this list, not
     * attrList.
     */
    private List<SearchGoodsListBean.ResponseBean.AttrListBean> mAttrList= new ArrayList<>();
    private List<SearchGoodsListBean.ResponseBean.AttrListBean> mHeadProperty;
    /**
     * Set on each grid tap: true only when the tapped group is the last one, and sent along in
     * SearchRefashGoodsListEvent.
     */
    private boolean isRefash;

    public SearchPropertyListAdapter(Activity mActivity, List<SearchGoodsListBean.ResponseBean.AttrListBean> mList, boolean before, String units) {
        this.mUnit = units;
        this.mActivity = mActivity;
        this.attrList = mList;
        // With before set, addUnitList appends to mList itself, so the caller's list and attrList
        // also gain the unit group, and mAttrList holds the same groups including it.
        if (before) {
            mAttrList.clear();
            final List<SearchGoodsListBean.ResponseBean.AttrListBean> addNewList = addUnitList(mList);
            mAttrList.addAll(addNewList);
        } else {
            mAttrList.clear();
            mAttrList.addAll(mList);
        }
        inflater = LayoutInflater.from(mActivity);
        mHeadProperty = new ArrayList<>();
    }

    // Appends a "unit" attribute group to the given list, pre-checking the current unit if set.
    private List<SearchGoodsListBean.ResponseBean.AttrListBean> addUnitList(List<SearchGoodsListBean.ResponseBean.AttrListBean> mList) {
        final List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> mDateList = new ArrayList<>();
        SearchGoodsListBean.ResponseBean.AttrListBean mAttrListBean = new SearchGoodsListBean.ResponseBean.AttrListBean();

        SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean kilogram = new SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean();
        kilogram.setAttrValueName("\u516c\u65a4");
        kilogram.setAttrId("0");
        SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean meter = new SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean();
        meter.setAttrValueName("\u7c73");
        meter.setAttrId("1");
        SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean code = new SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean();
        code.setAttrValueName("\u7801");
        code.setAttrId("2");
        SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean file = new SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean();
        file.setAttrValueName("\u4ef6");
        file.setAttrId("3");
        mDateList.add(kilogram);
        mDateList.add(meter);
        mDateList.add(code);
        mDateList.add(file);
        // Example: mUnit "2" checks only code, and the group gets attr id "2" and nameIsChecked
        // true; with mUnit null nothing is checked and nameIsChecked is left unset.
        if (mUnit != null) {
            for (int i = 0; i < mDateList.size(); i++) {
                if (mUnit.equals(mDateList.get(i).getAttrId())) {
                    mDateList.get(i).setChecked(true);
                }
            }
            mAttrListBean.setAttrValue(mDateList);
            mAttrListBean.setAttrName("\u5355\u4f4d");
            mAttrListBean.setAttrId(mUnit);
            mAttrListBean.setNameIsChecked(true);
            mList.add(mAttrListBean);
        } else {
            mAttrListBean.setAttrValue(mDateList);
            mAttrListBean.setAttrName("\u5355\u4f4d");
            mList.add(mAttrListBean);
        }
        return mList;
    }

    @Override
    public int getCount() {
        // Emptiness and the count both come from mAttrList, so a list swapped in with setList is
        // shown once notifyDataSetChanged is called.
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
    public View getView( final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // The holder's views are looked up once per inflated row and reused through the view tag
        // when the row is recycled.
        if (convertView==null) {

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

        final List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> attrValue = mAttrList.get(position).getAttrValue();
        // Cleared first because a recycled row still shows the previous group's label.
        holder.attrListName.setText("");
        // If several values are checked the last one wins; with none checked the label stays
        // empty.
        for (int i = 0; i < attrValue.size(); i++) {
            if (attrValue.get(i).isChecked()) {
                holder.attrListName.setText(attrValue.get(i).getAttrValueName());
            }
        }
        final ViewHolder finalHolder = holder;
        // A new grid adapter is made on every bind, so grid state is not kept across scrolling;
        // the listeners below capture this instance and this position.
        final SearchGoodsAttrsAdapter adapter = new SearchGoodsAttrsAdapter(mActivity);

        holder.attrListGrid.setAdapter(adapter);
        List<SearchGoodsListBean.ResponseBean.AttrListBean.AttrValueBean> attrValue2 = mAttrList.get(position).getAttrValue();
        // Passes true if any value in the group is checked, false otherwise; a group with no
        // values gets neither call, and its grid adapter receives no data.
        for (int i = 0; i < attrValue2.size(); i++) {
            if (attrValue2.get(i).isChecked()) {
                adapter.notifyDataSetChanged(true, mAttrList.get(position).getAttrValue(), mUnit);
                break;
            } else {
                if (i==attrValue2.size()-1) {
                    adapter.notifyDataSetChanged(false, mAttrList.get(position).getAttrValue(), mUnit);
                }
            }
        }
        holder.attrListImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The arrow and the grid flag use the value before it is flipped: with
                        // nameIsChecked true the grid receives true and the flag becomes false,
                        // and the next tap reverses both.
                        if (mAttrList.get(position).isNameIsChecked()){
                            ((ImageView) view).setImageResource(R.mipmap.top_arrow);
                        }else {
                            ((ImageView) view).setImageResource(R.mipmap.bottom_arrow);
                        }
                        adapter.notifyDataSetChanged(mAttrList.get(position).isNameIsChecked(), mAttrList.get(position).getAttrValue(), mUnit);
                        mAttrList.get(position).setNameIsChecked(!mAttrList.get(position).isNameIsChecked());
                    }
                }
        );

         holder.attrListGrid.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Flips the tapped value and then clears every other one, so a group holds
                        // at most one checked value, and tapping the checked one leaves none.
                        mAttrList.get(position).getAttrValue().get(i).setChecked(!mAttrList.get(position).getAttrValue().get(i).isChecked());
                        for (int j = 0; j < mAttrList.get(position).getAttrValue().size(); j++) {
                            if (j!=i){
                                mAttrList.get(position).getAttrValue().get(j).setChecked(false);
                            }
                        }
                        if (mAttrList.get(position).getAttrValue().get(i).isChecked()){
                            finalHolder.attrListName.setText(mAttrList.get(position).getAttrValue().get(i).getAttrValueName());
                        }else {
                            finalHolder.attrListName.setText("");
                        }
                        adapter.notifyDataSetChanged();

                        // Only the last group is treated as the unit group, which is where
                        // addUnitList puts it. UnitEvent carries the chosen attr id, such as "3"
                        // for file, or an empty string when that value is deselected.
                        if (mAttrList.size()-1 == position){
                            if (mAttrList.get(position).getAttrValue().get(i).isChecked()) {
                                String mAttrId = mAttrList.get(position).getAttrValue().get(i).getAttrId();
                                EventBus.getDefault().post(new UnitEvent(mAttrId));
                            }else {
                                EventBus.getDefault().post(new UnitEvent(""));
                            }
                            isRefash = true;
                        }else {
                            isRefash = false;
                        }

                        // Every tap in any group posts the whole shared mAttrList with the refresh
                        // flag, so subscribers read the selection from the live objects.
                        final SearchRefashGoodsListEvent mAddNums = new SearchRefashGoodsListEvent();
                        mAddNums.setmAttrList(mAttrList);
                        mAddNums.setRefash(isRefash);
                        EventBus.getDefault().post(mAddNums);
                    }
                }
        );
        return convertView;
    }

    /**
     * Affects only later getView calls, which pass mUnit to the grid adapters; check flags already
     * set on unit values are not changed.
     */
    public void setUnit(String mUnit) {
        this.mUnit = mUnit;
    }

    public void setAttrName(BjAttrListAdapter.AttrName mAttrName) {
        this.mAttrName = mAttrName;
    }

    /**
     * Replaces the shown list without touching attrList and without notifying; the list redraws
     * only after notifyDataSetChanged is called.
     */
    public void setList(List<SearchGoodsListBean.ResponseBean.AttrListBean> mList) {
        this.mAttrList = mList;
    }

    public List<SearchGoodsListBean.ResponseBean.AttrListBean> getAttrList() {
        return mAttrList;
    }

    interface AttrName{
        void setAttrItemName();
    }

    /**
     * Caches a row's four views so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView attrListItem;
        TextView attrListName;
        ImageView attrListImage;
        NoScrollCheckGridView attrListGrid;
    }
}
