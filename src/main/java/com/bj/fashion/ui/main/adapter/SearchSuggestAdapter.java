/*
 * Rows of the search screen's live suggestion list: each row shows one suggested keyword.
 * Tapping a row submits that keyword as the search query of the screen (which records it in the
 * history and opens the results), exactly as pressing search with it typed in would.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.SearchSuggestData;

import java.util.List;

public class SearchSuggestAdapter extends BaseAdapter {
    // 联想词
    private final List<SearchSuggestData.SearchSuggest> mSuggestList;
    private final Context mContext;

    public SearchSuggestAdapter(List<SearchSuggestData.SearchSuggest> suggestList, Context context) {
        this.mSuggestList = suggestList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mSuggestList == null ? 0 : mSuggestList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSuggestList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_suggest_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String keyword = mSuggestList.get(position).getKeyword();
        holder.mKeyword.setText(keyword);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击联想词直接搜索
                if (keyword != null && mContext instanceof SearchView.OnQueryTextListener) {
                    ((SearchView.OnQueryTextListener) mContext).onQueryTextSubmit(keyword);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mKeyword;

        ViewHolder(View v) {
            mKeyword = (TextView) v.findViewById(R.id.search_suggest_keyword);
        }
    }
}
