/*
 * Drives an ExpandableListView in which every group is a second-level category title and its
 * single child is a grid of that category's sub-entries. getChildView builds a new
 * ClassifyChildAdapter from the group's children on each bind. It also wires grid taps to open
 * GoodsListActivity with the tapped entry's id and name. Group and child rows are recycled through
 * holders stored in the view tags.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.CategoricalData;
import com.bj.fashion.ui.goods.activity.GoodsListActivity;
import com.bj.fashion.view.ClassifyGridView;

import java.util.List;

public class ClassifyHeaderAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final List<CategoricalData.ResponseBean.AppCategoryListBean.ChildrenBeanX> dataBeanXES;
    public ClassifyHeaderAdapter(Context context, List<CategoricalData.ResponseBean.AppCategoryListBean.ChildrenBeanX> dataBeanXES){
        this.mContext = context;
        this.dataBeanXES = dataBeanXES;
    }
    @Override
    public int getGroupCount() {
        // A null list yields no groups.
        if (dataBeanXES != null){
            return dataBeanXES.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child: the whole children list is shown by a single grid
        // rather than one row per entry.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataBeanXES.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Because each group reports one child, only childPosition 0 is requested, so this returns
        // the group's first sub-category.
        return dataBeanXES.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        View view = null;
        if (convertView == null){
            groupViewHolder = new GroupViewHolder();
            view  = View.inflate(mContext, R.layout.classify_header, null);
            groupViewHolder.headTitle = (TextView) view.findViewById(R.id.head_title);
            view.setTag(groupViewHolder);
        }else{
            groupViewHolder = (GroupViewHolder) convertView.getTag();
            view = convertView;
        }

        groupViewHolder.headTitle.setText(dataBeanXES.get(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        View view = null;
        if (convertView == null){
            childViewHolder = new ChildViewHolder();
             view = View.inflate(mContext,R.layout.classify_child_gridview,null);
            childViewHolder.sort_grid = (ClassifyGridView) view.findViewById(R.id.classify_child_grid);
            view.setTag(childViewHolder);
        }else{
            childViewHolder = (ChildViewHolder) convertView.getTag();
            view = convertView;
        }

        // The grid's adapter and click listener are replaced on every bind, so a recycled child
        // view shows the group it is now bound to and responds to taps for that group.
        // groupPosition is declared final so the listener can capture it.
        ClassifyChildAdapter adapter = new ClassifyChildAdapter(mContext, dataBeanXES.get(groupPosition).getChildren());
        childViewHolder.sort_grid.setAdapter(adapter);
        childViewHolder.sort_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                // The tapped grid position indexes the same children list that the grid's adapter
                // displays, so the opened category always matches the tapped cell.
                CategoricalData.ResponseBean.AppCategoryListBean.ChildrenBeanX.ChildrenBean childrenBean = dataBeanXES.get(groupPosition).getChildren().get(position);
                int appCategoryId = childrenBean.getId();
                String categoryName = childrenBean.getName();
                // The id is sent as a String under "appCategoryId", so id 42 arrives as "42" and
                // must be read as a String extra.
                intent.putExtra("appCategoryId",String.valueOf(appCategoryId));
                intent.putExtra("name",categoryName);
                mContext.startActivity(intent);

            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable themselves; taps are handled by the grid's own item
        // listener.
        return false;
    }
     class GroupViewHolder {
        private TextView headTitle;
    }
    class ChildViewHolder {
        private ClassifyGridView sort_grid;
    }
}
