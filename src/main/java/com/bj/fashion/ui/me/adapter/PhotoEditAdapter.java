/*
 * Cells of PhotoEditView: one per chosen picture (its local path, with a delete mark that removes
 * it from the shared list and redraws), followed by an "add" cell while fewer than the maximum
 * are chosen. Tapping the add cell is handled by the grid itself. getTakePhotoIntent gives the
 * camera intent of the image selector, whose result ("result": the photo's path) the activity
 * passes back to PhotoEditView.onActivityResult.
 */
package com.bj.fashion.ui.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.manager.GlideImageManager;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.ui.ImgSelActivity;

import java.util.List;

public class PhotoEditAdapter extends BaseAdapter {

    /**
     * 普通拍照，不走拍照搜索的处理
     */
    private static final int CAMERA_TYPE = 0;

    private final Activity mActivity;
    /**
     * The editor's own list; removing from it here is seen by PhotoEditView.getPhotoList.
     */
    private final List<String> mPhotoList;
    private int mMaxCount = 9;

    public PhotoEditAdapter(Activity activity, List<String> photoList) {
        this.mActivity = activity;
        this.mPhotoList = photoList;
    }

    public void setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
    }

    /**
     * 拍照的Intent, 结果在 onActivityResult 的 "result" 里
     */
    public Intent getTakePhotoIntent() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        return ImgSelActivity.cameraIntent(mActivity, config, CAMERA_TYPE);
    }

    @Override
    public int getCount() {
        // 未满时多出一个添加按钮
        return mPhotoList.size() < mMaxCount ? mPhotoList.size() + 1 : mPhotoList.size();
    }

    @Override
    public Object getItem(int position) {
        return position < mPhotoList.size() ? mPhotoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.photo_edit_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.photo_edit_item_img);
            holder.delete = (TextView) convertView.findViewById(R.id.photo_edit_item_delete);
            holder.add = (TextView) convertView.findViewById(R.id.photo_edit_item_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < mPhotoList.size()) {
            holder.image.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
            holder.add.setVisibility(View.GONE);
            GlideImageManager.loadImage(mActivity, mPhotoList.get(position), holder.image);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < mPhotoList.size()) {
                        mPhotoList.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            // 添加图片的格子
            holder.image.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.delete.setOnClickListener(null);
            holder.add.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView delete;
        TextView add;
    }
}
