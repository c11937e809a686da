/*
 * Binds a list of guarantee entries on the goods detail screen to rows that each show a title and
 * a content text. The list arrives through setData and is read by getCount, getItem and getView.
 * Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.bj.fashion.ui.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsDetailsBean2;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;

import java.util.List;

/**
 * Describe:商品详情页说明数据适配器
 */

public class BasicCervicesAdapter extends BaseAdapter {

    /**
     * Used only as the context for inflating row layouts.
     */
    private final BjGoodsDetailsActivity mActivity;
    private List<GoodsDetailsBean2.ResponseBean.DataBean.GuaranteeListBean> mGuaranteeList;

    public BasicCervicesAdapter(BjGoodsDetailsActivity activity) {
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so the list may stay unset until data
        // arrives. setData does not call notifyDataSetChanged, so the caller has to.
        return (mGuaranteeList != null && mGuaranteeList.size() > 0) ? mGuaranteeList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mGuaranteeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View resultView;
        LayoutInflater inflater = LayoutInflater.from(mActivity);

        if (view == null) {
            viewHolder = new ViewHolder();
            resultView = inflater.inflate(R.layout.item_basic_cervices, null);
            viewHolder.title = (TextView) resultView.findViewById(R.id.title);
            viewHolder.content = (TextView) resultView.findViewById(R.id.content);
            //设置TAG
            resultView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set at first inflation, so the
            // findViewById lookups are skipped.
            viewHolder = (ViewHolder) view.getTag();
            resultView = view;
        }

        // Title and content are read from the same bean at this position, so each row always pairs
        // the two fields of one entry.
        viewHolder.title.setText(mGuaranteeList.get(position).getTitle());
        viewHolder.content.setText(mGuaranteeList.get(position).getContent());


        return resultView;
    }

    public void setData(List<GoodsDetailsBean2.ResponseBean.DataBean.GuaranteeListBean> beanList) {
        mGuaranteeList = beanList;
    }

    class ViewHolder {
        public TextView title;
        public TextView content;
    }
}
