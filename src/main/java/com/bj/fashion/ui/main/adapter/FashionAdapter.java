/*
 * Builds cards for a grid of fashion articles. Each card shows a cover scaled to the item's
 * height-to-width ratio, a title, subtitle, release date and hit count. The list comes from the
 * constructor and can be replaced with setFashionList or extended with addItemData; neither calls
 * notifyDataSetChanged, so the caller must. getView inflates a new row on every call and ignores
 * convertView, so each row starts from the layout's defaults.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.LoadFashionBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.buttonWidget.ItemOnclickListener;
import com.etsy.android.grid.util.DynamicHeightImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FashionAdapter extends BaseAdapter {
    /**
     * A single static instance shared by every adapter, which renders release times as yyyy.MM.dd
     * with zero-padded month and day.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    private final Context mContext;
    /**
     * The constructor overwrites this empty list with its argument, so passing null makes getCount
     * throw.
     */
    private List<LoadFashionBean.ResponseBean.ResultListBean> fashionList = new ArrayList<>();
    private ItemOnclickListener mListener;

    public FashionAdapter(List<LoadFashionBean.ResponseBean.ResultListBean> fashionList, Context context) {
        this.fashionList = fashionList;
        this.mContext = context;
    }

    public void addItemData(List<LoadFashionBean.ResponseBean.ResultListBean> list) {
        // Appends into the current list, which is the caller's list passed in earlier because no
        // copy is made.
        fashionList.addAll(list);
    }

    public void setFashionList(List<LoadFashionBean.ResponseBean.ResultListBean> fashionList) {
        this.fashionList = fashionList;
    }

    @Override
    public int getCount() {
        return fashionList.size();
    }

    @Override
    public Object getItem(int position) {
        return fashionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LoadFashionBean.ResponseBean.ResultListBean item = fashionList.get(position);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fashion_item, parent, false);
        // The row view carries the item's link as its tag, so any code holding the row can read it
        // back with getTag.
        inflate.setTag(item.getLink());
        DynamicHeightImageView fashionCover = (DynamicHeightImageView) inflate.findViewById(R.id.fashion_cover);
        /*设置图片的高宽比*/
        fashionCover.setHeightRatio(item.getHeight() / item.getWidth());
        GlideImageManager.loadImageViewDiskCacheLoding(mContext, item.getCover(), fashionCover, 0, R.mipmap.error_image);

        TextView fashionTitle = (TextView) inflate.findViewById(R.id.fashion_title);
        ImageView fashionIsNew = (ImageView) inflate.findViewById(R.id.fashion_is_new);
        if (item.isIsNew()) {
            fashionIsNew.setVisibility(View.VISIBLE);
            SpannableString title = new SpannableString(item.getTitle());
            // Indents only the first line of the title by 33dp, with later lines at 0, while the
            // new badge is visible. dip2px converts the 33dp into pixels for the title's display.
            title.setSpan(new LeadingMarginSpan.Standard(dip2px(fashionTitle.getContext(), 33), 0), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            fashionTitle.setText(title);
        } else {
            fashionTitle.setText(item.getTitle());
        }
        ((TextView) inflate.findViewById(R.id.fashion_sub_title)).setText(item.getSubTitle());
        ((TextView) inflate.findViewById(R.id.fashion_release_date)).setText(simpleDateFormat.format(new Date(item.getReleasedTime())));
        ((TextView) inflate.findViewById(R.id.fashion_hits)).setText(String.valueOf(item.getHits()));
        return inflate;
    }

    /**
     * dip 转 px
     */
    public static int dip2px(Context context, double dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Multiplies by screen density and adds 0.5 before truncating, which rounds to the nearest
        // pixel. For example, 33dp at density 2.0 gives 66.5, which becomes 66, and at density 1.5
        // gives 50.0, which becomes 50.
        return (int) (dip * scale + 0.5f);
    }
}
