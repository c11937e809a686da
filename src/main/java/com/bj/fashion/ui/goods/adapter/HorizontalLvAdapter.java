/*
 * Shows exactly one row, which holds the keyword given at construction, and recycles that row's
 * TextView through a holder kept as the view's tag.
 */
package com.bj.fashion.ui.goods.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;

public class HorizontalLvAdapter extends BaseAdapter {
    private final String mKeyword;
    private final Activity mActivity;

    public HorizontalLvAdapter(Activity activity, String keyword) {
        this.mActivity = activity;
        this.mKeyword = keyword;
    }


    @Override
    public int getCount() {
        // The count is fixed at one whatever the keyword is, and getItem ignores the position and
        // returns the keyword, so even an empty keyword yields a row.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return mKeyword;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout params on horizontal_item's root element are
            // not applied.
            convertView = layoutInflater.inflate(R.layout.horizontal_item, null);
            holder.item = convertView.findViewById(R.id.key_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, so a recycled row always shows the current keyword.
        holder.item.setText(mKeyword);
        return convertView;
    }

    class ViewHolder {
        public TextView item;
    }
}
