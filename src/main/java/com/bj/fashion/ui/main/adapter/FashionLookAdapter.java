/*
 * Fills rows of a short article list from the home response with a title, subtitle, image, hit
 * count and release time. setData supplies the context and the list, and it must run before
 * display because getView inflates rows with mContext. getCount is at most 3 and never more than
 * the list holds, so getView reads only positions the list has. Rows keep their child views in a
 * ViewHolder stored as the tag, which avoids repeated lookups.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimeUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;

import java.text.ParseException;
import java.util.List;

public class FashionLookAdapter extends BaseAdapter {

    private List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.BeautifulTalkListBean> mBeautifulTalkList;
    private Context mContext;

    public void setData(Context context,List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.BeautifulTalkListBean> talkList) {
        this.mContext = context;
        this.mBeautifulTalkList = talkList;
    }

    @Override
    public int getCount() {
        // At most three rows, never more than the list holds; none while the list is null.
        return mBeautifulTalkList == null ? 0 : Math.min(3, mBeautifulTalkList.size());
    }

    @Override
    public Object getItem(int i) {
       // Throws if setData has not run, because the list is still null.
       return mBeautifulTalkList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class ViewHolder{
        TextView fashionLookTitle;
        TextView fashionLookContent;
        ImageView fashionLookImg;
        TextView fashionLookAttention;
        TextView fashionLookTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fashion_look_item, null);
            holder.fashionLookTitle = (TextView) convertView.findViewById(R.id.fashion_look_title);
            holder.fashionLookContent = (TextView) convertView.findViewById(R.id.fashion_look_content);
            holder.fashionLookImg = (ImageView) convertView.findViewById(R.id.fashion_look_img);
            holder.fashionLookAttention = (TextView) convertView.findViewById(R.id.fashion_look_attention);
            holder.fashionLookTime = (TextView) convertView.findViewById(R.id.fashion_look_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.fashionLookTitle.setText(mBeautifulTalkList.get(position).getTitle());
        holder.fashionLookContent.setText(mBeautifulTalkList.get(position).getSubTitle());
        GlideImageManager.loadImageViewDiskCache(mContext,mBeautifulTalkList.get(position).getImage(),holder.fashionLookImg);
        holder.fashionLookAttention.setText(String.valueOf(mBeautifulTalkList.get(position).getHits()));
        // Starts empty, so if TimeUtil.StringToDate throws ParseException the time view is blanked
        // rather than keeping a recycled row's earlier text.
        String stringTime ="";
        try {
            // The released time is passed to TimeUtil.StringToDate with the pattern yyyy-MM-dd,
            // and the String it returns is shown.
            stringTime = TimeUtil.StringToDate(mBeautifulTalkList.get(position).getReleasedTime(),"yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.fashionLookTime.setText(stringTime);

        return convertView;
    }
}
