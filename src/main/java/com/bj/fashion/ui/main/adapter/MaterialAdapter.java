/*
 * Drives a single-choice list of material names in a ListView. mSelect holds the highlighted
 * position and changeSelected moves it. getView paints the selected row with red text on white and
 * a visible marker, and every other row with black text on the list background and the marker
 * gone.
 */
package com.bj.fashion.ui.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;

import java.util.List;

public class MaterialAdapter extends BaseAdapter {
    private final Activity mActivity;
    private List<String> list;

    /**
     * Starts at 0, so the first row is highlighted before any call to changeSelected.
     */
    int mSelect = 0;   //默认选中项

    public MaterialAdapter(Activity activity, List<String> list) {
        this.mActivity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Redraws only when the position changes; passing the current selection does nothing. Example:
     * with mSelect at 0, changeSelected(2) stores 2 and triggers getView for the visible rows.
     */
    public void changeSelected(int position) { //刷新方法
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.classification_material_list_item, null);
            //初始化控件

            holder.title = (TextView) convertView.findViewById(R.id.classify_list_item);

            holder.listColor = (RelativeLayout) convertView.findViewById(R.id.classify_list_color);
            holder.selectedImg = (ImageView) convertView.findViewById(R.id.selected_img);
            //绑定数据
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set every styled property because a recycled row may come from the
        // selected position; leaving one out would carry its red text or marker onto another row.
        if (mSelect == position) {
            holder.title.setTextColor(mActivity.getResources().getColor(R.color.colorTab_red));
            holder.listColor.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            holder.selectedImg.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextColor(mActivity.getResources().getColor(R.color.black));
            holder.listColor.setBackgroundColor(mActivity.getResources().getColor(R.color.classify_list_background));
            holder.selectedImg.setVisibility(View.GONE);
        }
        // The name is set after styling, from the list at the same position.
        holder.title.setText(list.get(position));

        return convertView;
    }

    class ViewHolder {
        public TextView title;
        public RelativeLayout listColor;
        public ImageView selectedImg;
    }
}
