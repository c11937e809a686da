/*
 * Renders a list of articles, each with a cover image, title, subtitle, release date and hit
 * count. The list comes in through the constructor and is never replaced. Each row is inflated
 * once, and its views are cached in a ViewHolder stored under the R.id.tag_first key, so a
 * recycled row skips the findViewById calls. Every bind then reloads the image and refills all
 * four texts.
 */
package com.bj.fashion.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimeUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeData;
import com.bj.fashion.manager.GlideImageManager;

import java.text.ParseException;
import java.util.List;

public class BeautifulSaidAdapter extends BaseAdapter{

    private final List<HomeData.ResultListBean.BeautifulTalkListBean> mBeautifulTalkListBeans;
    private final Activity mActivity;

    public BeautifulSaidAdapter(Activity activity, List<HomeData.ResultListBean.BeautifulTalkListBean> beautifulTalkListBeanList) {
        this.mActivity=activity;
        this.mBeautifulTalkListBeans=beautifulTalkListBeanList;
    }

    @Override
    public int getCount() {
        if (mBeautifulTalkListBeans != null && mBeautifulTalkListBeans.size() > 0) {
            return mBeautifulTalkListBeans.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mBeautifulTalkListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        ViewHolder holder=null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView=View.inflate(mActivity, R.layout.beautiful_said_list_item1,null);
            holder.image= (ImageView) convertView.findViewById(R.id.beautiful_talk_image);
            holder.title= (TextView) convertView.findViewById(R.id.beautiful_talk_title);
            holder.content= (TextView) convertView.findViewById(R.id.beautiful_talk_content);
            holder.time= (TextView) convertView.findViewById(R.id.beautiful_talk_time);
            holder.attention=(TextView)convertView.findViewById(R.id.beautiful_talk_attention);
            // A keyed tag leaves the view's plain tag free; the recycled branch must read the
            // holder back with the same key.
            convertView.setTag(R.id.tag_first,holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }
        // The image is reloaded on every bind, replacing whatever a recycled row showed before.
        GlideImageManager.loadImageViewDiskCache(mActivity, mBeautifulTalkListBeans.get(position).getImage(),holder.image);
        holder.title.setText(mBeautifulTalkListBeans.get(position).getTitle());
        holder.content.setText(mBeautifulTalkListBeans.get(position).getSubTitle());

        try {
            // releasedTime is turned into a year, month and day string by TimeUtil; if the text
            // cannot be parsed, control goes to the catch.
            String time= TimeUtil.StringToDate(mBeautifulTalkListBeans.get(position).getReleasedTime(),"yyyy年MM月dd日");
            holder.time.setText(time);

        } catch (ParseException e) {
            // On a parse failure the date field is set to an empty string, so a recycled row never
            // keeps the previous item's date.
            e.printStackTrace();
            String time="";
            holder.time.setText(time);

        }
        int hits=mBeautifulTalkListBeans.get(position).getHits();
        // String.valueOf matters here, because setText(int) would treat the hit count as a string
        // resource id.
        holder.attention.setText(String.valueOf(hits));

        return convertView;
    }

    private class ViewHolder{
        ImageView image;
        TextView title;
        TextView content;
        TextView time;
        TextView attention;

    }
}
