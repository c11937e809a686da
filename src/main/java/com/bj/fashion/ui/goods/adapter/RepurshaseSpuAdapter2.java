/*
 * Shows a list of SPU entries, each with a check image and its SPU id, and lets the user toggle an
 * entry by tapping its image. The selected flags live in the Boolean list the caller passes in,
 * kept in step with the SPU list by index. The adapter writes into that list directly, so the
 * activity that supplied it sees every toggle without a callback. Each toggle calls
 * notifyDataSetChanged so the rows are redrawn from the flags.
 */
package com.bj.fashion.ui.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.BugAgainSPUListBean;
import com.bj.fashion.ui.goods.activity.RepurchaseActivity2;

import java.util.List;

/**
 * 回购页面SPU适配器
 */
public class RepurshaseSpuAdapter2 extends BaseAdapter {
    private final RepurchaseActivity2 iActivity;
    private final List<BugAgainSPUListBean.ResponseBean.SpuListBean> mSpuList;
    /**
     * Entry i is the selected flag for SPU i, so this list must be at least as long as mSpuList or
     * getView throws for the positions past its end.
     */
    private final List<Boolean> mSelectedPosition;

    public RepurshaseSpuAdapter2(RepurchaseActivity2 mactivity, List<BugAgainSPUListBean.ResponseBean.SpuListBean> mAgainSpuListBeans, List<Boolean> mSelectedPos) {
        iActivity = mactivity;
        mSpuList = mAgainSpuListBeans;
        mSelectedPosition = mSelectedPos;
    }

    @Override
    public int getCount() {
        return mSpuList.size();
    }

    @Override
    public Object getItem(int i) {
        return mSpuList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(iActivity);
        View showView = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            showView = inflater.inflate(R.layout.repurshase_spu_item, null);
            viewHolder.itemBb = (ImageView) showView.findViewById(R.id.item_cb);
            viewHolder.spuValue = (TextView) showView.findViewById(R.id.spu_value);
            showView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            showView = convertView;
        }
        // Both branches set the image, so a recycled row never keeps the check state of the row it
        // showed before.
        if (mSelectedPosition.get(position)) {
            viewHolder.itemBb.setImageResource(R.mipmap.has_marquee_new);
        } else {
            viewHolder.itemBb.setImageResource(R.mipmap.unchecked_cart);
        }
        viewHolder.spuValue.setText(mSpuList.get(position).getSpuId());
        // A fresh listener is attached on every bind and replaces the one from the view's earlier
        // position, so the captured position always matches the row on screen.
        viewHolder.itemBb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedPosition.get(position)) {
                    mSelectedPosition.set(position, false);
                } else {
                    mSelectedPosition.set(position, true);
                }
                // A full refresh makes the tapped row rebind and pick up its new image from the
                // flipped flag.
                RepurshaseSpuAdapter2.this.notifyDataSetChanged();
            }
        });
        return showView;
    }

    class ViewHolder {
        //选择样式
        public ImageView itemBb;
        //字样spu
        public TextView spuValue;
    }
}
