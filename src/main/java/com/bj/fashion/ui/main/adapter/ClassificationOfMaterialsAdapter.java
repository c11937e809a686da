/*
 * Shows material names as plain text rows, recycling each row's TextView through a ViewHolder kept
 * in the view tag. getItem returns the position itself rather than the string, so callers read the
 * value from their own copy of the list.
 */
package com.bj.fashion.ui.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;

import java.util.List;

public class ClassificationOfMaterialsAdapter extends BaseAdapter {
    private final List<String> mMaterialsData;
    private final Activity mActivity;

    public ClassificationOfMaterialsAdapter(Activity mActivity, List<String> materialsData) {
        this.mMaterialsData = materialsData;
        this.mActivity = mActivity;

    }

    @Override
    public int getCount() {
        // Returns the list size, or 0 when the list is empty.
        if (mMaterialsData != null && mMaterialsData.size() != 0) {
            return mMaterialsData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        if (convertView == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.lift_list_item, null);
            holder = new ViewHolder();
            holder.materialsData = (TextView) view.findViewById(R.id.materials_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        String materialDataValue = mMaterialsData.get(position);
        // Only the first length - 1 characters are displayed, so the last character of each value
        // is left off. For example, a five-character value shows its first four.
        holder.materialsData.setText(materialDataValue.toCharArray(), 0, materialDataValue.length() - 1);
        return view;
    }

    class ViewHolder {
        TextView materialsData;
    }
}
