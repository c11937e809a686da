/*
 * One picture page of the goods banner of BjGoodsDetailsActivity and GoodsDetailsActivity3. The
 * picture address comes in the "image" argument, and the whole picture list may come in
 * "images". The page shows the picture filling its ImageView; a tap opens ImageShowActivity on
 * the picture list at this picture (only this picture when no list was given). The details
 * screens read the ImageView through getImageView to line up the banner thumbnails, and may set
 * their own click listener on it, which then replaces this one.
 */
package com.bj.fashion.ui.goods.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.ImageShowActivity;

import java.util.ArrayList;

/**
 * 商品详情轮播图单页
 */
public class GoodsImagePagerFragment extends BaseFragment {

    private ImageView mImageView;
    private String mImage;
    private ArrayList<String> mImages;

    @Override
    protected int getLayoutResId() {
        return R.layout.goods_image_pager_fragment;
    }

    @Override
    protected void initView() {
        mImageView = rootView.findViewById(R.id.goods_pager_image);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mImage = arguments.getString("image");
            mImages = arguments.getStringArrayList("images");
        }
    }

    /**
     * The picture view of this page, or null while the page's view is not built.
     */
    public ImageView getImageView() {
        return mImageView;
    }

    @Override
    protected void getViewCreatedData() {
        GlideImageManager.loadImageViewDiskCacheLoding(mActivity, mImage, mImageView, 0, R.mipmap.error_image);
    }

    @Override
    protected void initListener() {
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImage == null) {
                    return;
                }
                String[] urls;
                int position = 0;
                if (mImages != null && mImages.contains(mImage)) {
                    urls = mImages.toArray(new String[mImages.size()]);
                    position = mImages.indexOf(mImage);
                } else {
                    urls = new String[]{mImage};
                }
                ImageShowActivity.startImageActivity(mActivity, new ImageView[]{mImageView}, urls, position);
            }
        });
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void showEmpty() {

    }
}
