/*
 * Cells of hot search keywords: each cell shows one keyword on the search_hot_item background and
 * reports a tap to the listener with the keyword and its position.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;

import java.util.List;

/**
 * Keyword adapter whose list can be replaced by setData. The owner must call notifyDataSetChanged
 * for the grid to show the new words.
 */
public class SearchHotAdapter extends BaseAdapter {
    // 热门搜索词
    private List<String> mHotList;
    private final Context mContext;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener mItemClickListener;

    public SearchHotAdapter(List<String> hotList, Context context) {
        this.mHotList = hotList;
        this.mContext = context;
    }

    /**
     * Swaps the reference only, without copying, and does not refresh the view by itself.
     */
    public void setData(List<String> hotList) {
        this.mHotList = hotList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return mHotList == null ? 0 : mHotList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHotList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            // A view is inflated only when none is recycled. No holder is cached, so the lookup
            // below runs on every bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_hot_list_item, parent, false);
        }
        // Looked up again on each call, because recycled views carry no cached reference.
        textView = (TextView) convertView.findViewById(R.id.search_hot_keyword);
        final String keyword = mHotList.get(position);
        textView.setText(keyword);
        // The listener sits on the keyword TextView, not on the whole cell, so only taps on that
        // view are reported.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Keyword and position are captured when the cell is bound and passed
                    // together, so the host need not read the list again.
                    mItemClickListener.onItemClick(keyword, position);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String keyword, int position);
    }
}
