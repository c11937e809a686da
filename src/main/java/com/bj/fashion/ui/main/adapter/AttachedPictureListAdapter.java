/*
 * Shows a row of thumbnails from image addresses and opens any of them full screen when tapped.
 * Each getView loads the thumbnail through GlideImageManager and attaches a click listener. That
 * listener builds a new fullscreen Dialog holding a fresh ImageView loaded from the same address,
 * and tapping that image closes the dialog. The list is fixed at construction and kept by
 * reference.
 */
package com.bj.fashion.ui.main.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bj.fashion.R;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.main.activity.PurchaseOrderDetailsActivity;
import com.bj.fashion.view.RoundedImageView;

import java.util.List;

public class AttachedPictureListAdapter extends BaseAdapter {
    private final List<String> mMediaList;
    private final PurchaseOrderDetailsActivity mActivity;

    /**
     * Tied to PurchaseOrderDetailsActivity, which serves as the context for inflation, image
     * loading and the dialog.
     */
    public AttachedPictureListAdapter(PurchaseOrderDetailsActivity activity, List<String> MediaList) {
        this.mActivity=activity;
        this.mMediaList=MediaList;
    }

    @Override
    public int getCount() {
        if(mMediaList!=null&&mMediaList.size()>0){
            return mMediaList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mMediaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater= LayoutInflater.from(mActivity);
        //判断convertView是否为空
        if(convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.layout_attached_picture_list,null);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // The lookup runs on every call, even for a recycled row, so the holder always points at
        // this row's image view.
        holder.imageView= (RoundedImageView) convertView.findViewById(R.id.imageview);
        GlideImageManager.loadImageView(mActivity,mMediaList.get(position),holder.imageView);
        // The listener is replaced on each bind, and because position is final the anonymous class
        // captures this row's index.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView imageView2 = new ImageView(mActivity);
                // Theme_NoTitleBar_Fullscreen makes the dialog cover the whole screen with no
                // title bar.
                final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_NoTitleBar_Fullscreen);
                imageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                GlideImageManager.loadImageView(mActivity,mMediaList.get(position),imageView2);
                // MATCH_PARENT on both axes lets the image fill the dialog, so a tap anywhere
                // reaches the dismiss listener.
                dialog.addContentView(imageView2, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                dialog.show();
            }
        });
        return convertView;
    }

    class ViewHolder{
        public RoundedImageView imageView;
    }
}
