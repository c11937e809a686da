/*
 * Fills the grid inside one expanded category group with its sub-categories, each cell showing a
 * picture and a name. ClassifyHeaderAdapter creates a new instance each time it binds a group's
 * child view. This adapter recycles its cells through a ViewHolder kept in the view tag.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.CategoricalData;
import com.bj.fashion.manager.GlideImageManager;

import java.util.List;

class ClassifyChildAdapter extends BaseAdapter {
    private final List<CategoricalData.ResponseBean.AppCategoryListBean.ChildrenBeanX.ChildrenBean> list;
    private final Context context;

    public ClassifyChildAdapter(Context context, List<CategoricalData.ResponseBean.AppCategoryListBean.ChildrenBeanX.ChildrenBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null children list yields an empty grid instead of failing.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        View view;
        if (convertView == null) {
            viewholder = new ViewHolder();
            // A new cell is inflated from classify_title without a parent, and its image and title
            // views are cached in the holder for reuse.
            view = View.inflate(context, R.layout.classify_title, null);
            viewholder.classifyItemImg = (ImageView) view.findViewById(R.id.classify_item_img);
            viewholder.classifyItemTitle = (TextView) view.findViewById(R.id.classify_item_title);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // The picture and name are rebound on every call, so a recycled cell never keeps the
        // previous sub-category's content.
        GlideImageManager.loadImage(context, list.get(position).getPicture(), viewholder.classifyItemImg);
        viewholder.classifyItemTitle.setText(list.get(position).getName());
        return view;
    }

    class ViewHolder {
        private ImageView classifyItemImg;
        private TextView classifyItemTitle;
    }
}
