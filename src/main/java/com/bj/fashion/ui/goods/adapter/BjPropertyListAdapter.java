/*
 * Shows one row per category in the goods list filter, each with a grid of its sub-categories.
 * Clicking a sub-category toggles its checked flag on the shared bean, posts a
 * RefashGoodsListEvent2 over EventBus carrying the whole category list, and redraws that grid.
 * Rows are drawn from an internal copy made in the constructor and in setData. The row count is gated by a
 * separately held list reference.
 */
package com.bj.fashion.ui.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsList;
import com.bj.fashion.event.RefashGoodsListEvent2;
import com.bj.fashion.ui.goods.activity.GoodsListActivity;
import com.bj.fashion.view.NoScrollCheckGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BjPropertyListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final boolean isRefash = false;
    private final GoodsListActivity mActivity;
    private final List<String> mEv = new ArrayList<>();
    private AttrName mAttrName;
    private final List<GoodsList.ResponseBean.CategoryListBean> mAttrList = new ArrayList<>();
    private List<GoodsList.ResponseBean.CategoryListBean> categoryListBeans;

    public BjPropertyListAdapter(GoodsListActivity goodsListActivity, List<GoodsList.ResponseBean.CategoryListBean> attrList, boolean
            flag) {
        mActivity = goodsListActivity;
        inflater = LayoutInflater.from(goodsListActivity);
        // Keeps the caller's list reference, which only decides whether getCount returns anything.
        categoryListBeans = attrList;
        // Both branches clear and copy the same list, so flag does not change what is stored.
        if (flag) {
            mAttrList.clear();
            mAttrList.addAll(attrList);
        } else {
            mAttrList.clear();
            mAttrList.addAll(attrList);
        }


        mHeadProperty = new ArrayList<>();
    }

    //获取数据源的长度
    @Override
    public int getCount() {
        // Returns zero when categoryListBeans is null or empty, and otherwise the size of the copy
        // in mAttrList. For example, a constructor list of 3 categories followed by setData with
        // an empty list gives 0 rows. A later setData with a non-empty list gives that list's size.
        return (categoryListBeans != null && categoryListBeans.size() != 0) ? mAttrList.size() : 0;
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
            holder.attrListImage = (ImageView) convertView.findViewById(R.id.attr_list_img);
            holder.attrListGrid = (NoScrollCheckGridView) convertView.findViewById(R.id.attr_list_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.attrListItem.setText(mAttrList.get(position).getCatName());
        List<GoodsList.ResponseBean.CategoryListBean.SubCatsBean> subCats = mAttrList.get(position).getSubCats();

        // Built anew on each bind. Checked state lives on the SubCatsBean objects, so it survives
        // the rebuild.
        final GoodsPropertyAttrAdapter adapter = new GoodsPropertyAttrAdapter(mActivity);
        adapter.setData(subCats);
        holder.attrListGrid.setAdapter(adapter);
        // Replaced on every bind so that a recycled row's clicks reach the category it now shows,
        // through the captured position.
        holder.attrListGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // Toggles the clicked sub-category of the category captured at bind time: false
                // becomes true, and true becomes false.
                if (mAttrList.get(position).getSubCats().get(position1).isChecked() == false) {
                    mAttrList.get(position).getSubCats().get(position1).setChecked(true);
                } else {
                    mAttrList.get(position).getSubCats().get(position1).setChecked(false);
                }
                RefashGoodsListEvent2 event = new RefashGoodsListEvent2();
                // Sends the live internal list, so the subscriber sees the checked flags of every
                // category, not just the clicked one.
                event.setmAttrList(mAttrList);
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
        ImageView attrListImage;
        NoScrollCheckGridView attrListGrid;
    }


    public void setData(List<GoodsList.ResponseBean.CategoryListBean> list) {
        // Replaces the list that gates getCount and refreshes the internal copy the rows come from.
        this.categoryListBeans = list;
        mAttrList.clear();
        if (list != null) {
            mAttrList.addAll(list);
        }
        notifyDataSetChanged();
    }

    private List<GoodsList.ResponseBean.AttrListBean.AttrValueBean> mAttrValueBean;
    private final List<GoodsList.ResponseBean.AttrListBean> mHeadProperty;

    public void setAttrName(AttrName attrName) {
        mAttrName = attrName;
    }

}
