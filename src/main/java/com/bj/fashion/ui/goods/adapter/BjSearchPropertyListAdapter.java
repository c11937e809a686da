/*
 * Shows one row per category in the search results filter, each with a grid of its sub-categories.
 * Clicking a sub-category flips its selected flag on the shared bean, posts a
 * SearchRefashGoodsListEvent2 over EventBus carrying the full category list, and redraws that
 * grid. The list is copied in through the constructor or setData, or replaced by reference through
 * setList. getAttrList returns that list live.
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
import com.bj.fashion.event.SearchRefashGoodsListEvent2;
import com.bj.fashion.view.NoScrollCheckGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BjSearchPropertyListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<SearchGoodsListBean.ResponseBean.CategoryListBean> mHeadProperty;
    private BjAttrListAdapter.AttrName mAttrName;
    private List<SearchGoodsListBean.ResponseBean.CategoryListBean.SubCatsBean> mAttrValueBean;
    /**
     * Nothing in this class assigns it after initialisation, so every event from this adapter
     * carries false.
     */
    private boolean isRefash = false;
    private final Activity mActivity;

    private final List<String> mEv = new ArrayList<>();
    private List<SearchGoodsListBean.ResponseBean.CategoryListBean> mAttrList = new ArrayList<>();

    public BjSearchPropertyListAdapter(Activity activity, List<SearchGoodsListBean.ResponseBean.CategoryListBean> attrList) {
        mActivity = activity;
        mAttrList.clear();
        // Copies the entries into the adapter's own list while sharing the category beans, so
        // selections flipped here show on the caller's beans.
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
        holder.attrListItem.setText(mAttrList.get(position).getCatName());
        // Recreated on every bind and fed the bound category's sub-categories. The selected flag
        // lives on each SubCatsBean, so no state is lost.
        final SearchGoodsPropertyAttrsAdapter adapter = new SearchGoodsPropertyAttrsAdapter(mActivity);
        adapter.setData(mAttrList.get(position).getSubCats());
        holder.attrListGrid.setAdapter(adapter);
        // Reset on every bind so that the captured position matches the category this recycled row
        // now shows.
        holder.attrListGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {


                // Uses the subCatsSelected flag rather than a checked flag. A sub-category at
                // false becomes true on one click and returns to false on the next.
                mAttrList.get(position).getSubCats().get(position1).setSubCatsSelected(!(mAttrList.get(position).getSubCats().get(position1).isSubCatsSelected()));

                SearchRefashGoodsListEvent2 event = new SearchRefashGoodsListEvent2();
                // Sends the live list, so the subscriber sees the selections of every category at
                // once.
                event.setmAttrList(mAttrList);
                event.setRefash(isRefash);

                EventBus.getDefault().post(event);

                // Only the clicked category's grid is redrawn; the outer rows stay as they are.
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


    public void setData(List<SearchGoodsListBean.ResponseBean.CategoryListBean> list) {
        // Clears and refills the current list object without notifying, so the caller must call
        // notifyDataSetChanged.
        this.mAttrList.clear();
        this.mAttrList.addAll(list);
    }

    public void setAttrName(BjAttrListAdapter.AttrName attrName) {
        mAttrName = attrName;
    }

    public void setList(List<SearchGoodsListBean.ResponseBean.CategoryListBean> mAttrList) {
        // Takes the caller's list by reference, so the caller and the adapter share it from then
        // on, including setData's rewrites.
        this.mAttrList = mAttrList;
    }

    public List<SearchGoodsListBean.ResponseBean.CategoryListBean> getAttrList() {
        return mAttrList;
    }
}
