/*
 * The full-screen viewer of the goods pictures: the pictures of the banner page by page on black,
 * opened at the tapped one, with "n/total" below. The screen grows out of the tapped thumbnail,
 * and a tap on a picture closes it. startImageActivity takes the banner's ImageViews (an entry
 * may be null, e.g. for a video page), the picture addresses and the index to open at.
 */
package com.bj.fashion.view;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.R;
import com.bumptech.glide.Glide;

public class ImageShowActivity extends AppCompatActivity {

    private static final String EXTRA_URLS = "image_urls";
    private static final String EXTRA_POSITION = "position";

    private String[] mUrls;
    private TextView mIndexText;

    /**
     * @param imageViews the banner's thumbnails, used to start the screen from the tapped one
     * @param urls       picture addresses
     * @param position   index of the picture to show first
     */
    public static void startImageActivity(Activity activity, ImageView[] imageViews, String[] urls, int position) {
        if (urls == null || urls.length == 0) {
            return;
        }
        int start = Math.max(0, Math.min(urls.length - 1, position));
        Intent intent = new Intent(activity, ImageShowActivity.class);
        intent.putExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, start);
        View from = null;
        if (imageViews != null) {
            // With a video first, the thumbnails hold one more entry (null) than the pictures.
            int index = start + Math.max(0, imageViews.length - urls.length);
            if (index < imageViews.length) {
                from = imageViews[index];
            }
        }
        if (from != null && from.getWidth() > 0 && from.getHeight() > 0) {
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(from, 0, 0, from.getWidth(), from.getHeight());
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image_show);
        mUrls = getIntent().getStringArrayExtra(EXTRA_URLS);
        if (mUrls == null) {
            mUrls = new String[0];
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        ViewPager pager = findViewById(R.id.image_show_pager);
        mIndexText = findViewById(R.id.image_show_index);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(position, false);
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        mIndexText.setText(mUrls.length == 0 ? "" : (position + 1) + "/" + mUrls.length);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageShowActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(ImageShowActivity.this).load(mUrls[position]).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
