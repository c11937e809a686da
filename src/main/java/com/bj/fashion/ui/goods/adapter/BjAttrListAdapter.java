/*
 * Shows one row per attribute group in the goods list filter, each row holding a grid of that
 * group's values. Clicking a value toggles its checked flag on the shared bean. It then posts a
 * RefashGoodsListEvent over EventBus that carries the whole group list, so a subscriber can read
 * every group's current selection, and redraws that grid. The adapter keeps its own copy of the
 * group list, filled in the constructor and again by setData.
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
import com.bj.fashion.event.RefashGoodsListEvent;
import com.bj.fashion.ui.goods.activity.GoodsListActivity;
import com.bj.fashion.view.NoScrollCheckGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BjAttrListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final boolean isRefash = false;
    private final GoodsListActivity mActivity;
    private final List<String> mEv = new ArrayList<>();
    private AttrName mAttrName;
    private final List<GoodsList.ResponseBean.AttrListBean> mAttrList = new ArrayList<>();

    public BjAttrListAdapter(GoodsListActivity goodsListActivity, List<GoodsList.ResponseBean.AttrListBean> attrList) {
        mActivity = goodsListActivity;
        inflater = LayoutInflater.from(goodsListActivity);
        // Copies the caller's entries into the adapter's own list. The beans themselves are
        // shared, so checked flags set here show on the caller's beans as well.
        mAttrList.clear();
        mAttrList.addAll(attrList);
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
            holder.attrListImage = (ImageView) convertView.findViewById(R.id.attr_list_img);
            holder.attrListGrid = (NoScrollCheckGridView) convertView.findViewById(R.id.attr_list_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.attrListItem.setText(mAttrList.get(position).getAttrName());
        List<GoodsList.ResponseBean.AttrListBean.AttrValueBean> attrValue = mAttrList.get(position).getAttrValue();
        // A new value adapter is built on every bind. Selection lives on the value beans rather
        // than in the grid adapter, so rebuilding keeps the checked flags.
        final GoodsAttrsAdapter adapter = new GoodsAttrsAdapter(mActivity);
        adapter.setData(attrValue);
        holder.attrListGrid.setAdapter(adapter);
        // The listener is replaced on each bind because it captures this bind's position. A row
        // recycled from group 0 to show group 2 therefore toggles values of group 2.
        holder.attrListGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // Flips the flag: a value at false becomes true, and one at true becomes false.
                if (mAttrList.get(position).getAttrValue().get(position1).isChecked() == false) {
                    mAttrList.get(position).getAttrValue().get(position1).setChecked(true);
                } else {
                    mAttrList.get(position).getAttrValue().get(position1).setChecked(false);
                }


                RefashGoodsListEvent event = new RefashGoodsListEvent();
                // The event carries the adapter's live list, not a snapshot, and always sends
                // refresh as false.
                event.setmAttrList(mAttrList);
                event.setRefash(false);
                EventBus.getDefault().post(event);
                // Only the inner grid is redrawn, since a value click changes nothing in the outer
                // group rows.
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

    public void setData(List<GoodsList.ResponseBean.AttrListBean> list) {
        // Clears before adding so that earlier groups do not linger. The caller still has to call
        // notifyDataSetChanged.
        mAttrList.clear();
        mAttrList.addAll(list);
    }

    private List<GoodsList.ResponseBean.AttrListBean.AttrValueBean> mAttrValueBean;
    private final List<GoodsList.ResponseBean.AttrListBean> mHeadProperty;

    public void setAttrName(AttrName attrName) {
        mAttrName = attrName;
    }
}
