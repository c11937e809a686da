/*
 * Renders a popup list of category names and marks the row whose name equals the category name
 * given at construction, tinting its text red and giving its tick the tick background. The list
 * and the marked name are fixed once the adapter is built, so marking a different category needs a
 * new adapter. Inflated rows are reused through a ViewHolder kept in the view's tag.
 */
package com.bj.fashion.ui.goods.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.SearchGoodsListBean;

import java.util.List;

public class SearchCategoricalpopAdapter extends BaseAdapter {
    private final List<SearchGoodsListBean.ResponseBean.CategoryListBean> mCategoryList;
    private final Activity mActivity;
    /**
     * Compared against each row's category name to choose the marked row.
     */
    private final String mCategoryListName;

    public SearchCategoricalpopAdapter(Activity activity, List<SearchGoodsListBean.ResponseBean.CategoryListBean> list, String categoryListName) {
        mActivity = activity;
        mCategoryList = list;
        mCategoryListName = categoryListName;
    }

    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCategoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View showView = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            showView = inflater.inflate(R.layout.search_categorical_item_layout, null);
            viewHolder.ategoricalItem = (TextView) showView.findViewById(R.id.categorical_item_title);
            viewHolder.tick = (ImageView) showView.findViewById(R.id.tick);
            viewHolder.defaultColors = viewHolder.ategoricalItem.getTextColors();
            viewHolder.defaultTickBackground = viewHolder.tick.getBackground();
            showView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            showView = convertView;
        }
        // The match is an exact, case-sensitive String.equals call on the row's name. A null
        // mCategoryListName never matches, and a null name in the list throws here.
        if (mCategoryList.get(i).getCatName().equals(mCategoryListName)) {
            viewHolder.ategoricalItem.setTextColor(mActivity.getResources().getColor(R.color.colorTab_red));
            viewHolder.tick.setBackgroundResource(R.mipmap.tink);
        } else {
            viewHolder.ategoricalItem.setTextColor(viewHolder.defaultColors);
            viewHolder.tick.setBackgroundDrawable(viewHolder.defaultTickBackground);
        }
        // The name is set on every bind, whether or not the row is marked.
        String catName = mCategoryList.get(i).getCatName();
        viewHolder.ategoricalItem.setText(catName);
        return showView;
    }

    private class ViewHolder {
        TextView ategoricalItem;
        ImageView tick;
        ColorStateList defaultColors;
        Drawable defaultTickBackground;
    }
}
