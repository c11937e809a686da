/*
 * Lists message types in a ListView, each row showing an icon resource and a title taken from two
 * parallel lists at the same position. The row count comes from the titles list, so the icon list
 * must be at least as long.
 */
package com.bj.fashion.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.ui.main.activity.MessageManagerActivity;
import com.bj.fashion.view.RoundedImageView;

import java.util.ArrayList;

public class MassageManagerAdapter extends BaseAdapter {

    private final ArrayList<String> mMassageTypes;
    private final ArrayList<Integer> mMassageImageTypes;
    private final MessageManagerActivity iActivity;

    public MassageManagerAdapter(MessageManagerActivity activity, ArrayList<String> massageTypes, ArrayList<Integer> massageImageTypes) {
        this.iActivity = activity;
        this.mMassageTypes = massageTypes;
        this.mMassageImageTypes = massageImageTypes;
    }

    @Override
    public int getCount() {
        return mMassageTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the icon resource id at that position, not the title.
        return mMassageImageTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater lf = LayoutInflater.from(iActivity);
        ViewHolder holder = null;

        // A new row is inflated and its views cached in the tag only when there is nothing to
        // recycle.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = lf.inflate(R.layout.massage_list, null);

            holder.image = (RoundedImageView) convertView.findViewById(R.id.type_image);
            holder.title =  (TextView) convertView.findViewById(R.id.type_title);
            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Entries of the icon list are drawable resource ids, set straight on the image view.
        holder.image.setImageResource(mMassageImageTypes.get(position));
        holder.title.setText(mMassageTypes.get(position));

        return convertView;
    }

    /**
     * Caches the icon and title views of one row.
     */
    class ViewHolder{
        public RoundedImageView image;
        public TextView title ;

    }
}
