/*
 * Stand-in for the jkdsking banner library's Banner (an androidx fork of the youth5201314
 * banner), written from this app's calls; not the library's code. A FrameLayout around a
 * ViewPager with one page per item of setImages: items whose path names an .mp4 file are built by
 * the video loader (when one is set), all others by the image loader. With auto-play on, a
 * Handler turns to the next page every delay time and wraps from the last page to the first; a
 * touch pauses it until the finger lifts. Tapping a page calls OnBannerListener with its index.
 */
package com.jkdsking.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.R;
import com.jkdsking.banner.listener.OnBannerListener;
import com.jkdsking.banner.listener.OnVideoStateListener;
import com.jkdsking.banner.loader.VideoLoader;
import com.jkdsking.banner.loader.ViewLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final int DEFAULT_DELAY_TIME = 2000;

    private final ViewPager mViewPager;
    private final List<Object> mImages = new ArrayList<>();
    private final List<View> mPageViews = new ArrayList<>();
    private ViewLoaderInterface mImageLoader;
    private VideoLoader mVideoLoader;
    private OnBannerListener mBannerListener;
    private int mDelayTime;
    private boolean mAutoPlay;
    /** True once start() has built the pages; auto-play resumes on re-attach only then. */
    private boolean mStarted;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mPageViews.size();
            if (count > 1 && mAutoPlay) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // The jump back to the first page is not animated across all pages.
                mViewPager.setCurrentItem(next, next != 0);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    /**
     * Given to the loaders with every item. A video that pauses or ends hands the banner back to
     * auto-play; a playing video does not stop the rotation.
     */
    private final OnVideoStateListener mVideoStateListener = new OnVideoStateListener() {
        @Override
        public void onVideoPlaying() {
        }

        @Override
        public void onVideoPause() {
            startAutoPlay();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Banner);
        mDelayTime = a.getInt(R.styleable.Banner_delay_time, DEFAULT_DELAY_TIME);
        mAutoPlay = a.getBoolean(R.styleable.Banner_is_auto_play, true);
        a.recycle();
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Items to show, one page each; the list is copied when start() runs. */
    public Banner setImages(List<?> imageUrls) {
        mImages.clear();
        if (imageUrls != null) {
            mImages.addAll(imageUrls);
        }
        return this;
    }

    /** Builds and fills the pages of all items that are not .mp4 videos. */
    public Banner setImageLoader(ViewLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /** Builds and fills the pages of .mp4 items; without it those items go to the image loader. */
    public Banner setVideoLoader(VideoLoader videoLoader) {
        mVideoLoader = videoLoader;
        return this;
    }

    /** Milliseconds each page stays before auto-play turns to the next. */
    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        if (!isAutoPlay) {
            stopAutoPlay();
        }
        return this;
    }

    /** Passed to the ViewPager, which keeps at least one page on each side. */
    public Banner setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mBannerListener = listener;
        return this;
    }

    /**
     * Builds one page per item with the loaders set so far, shows the first page and starts
     * auto-play when it is on. Calling it again rebuilds the pages from the current items.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        mPageViews.clear();
        Context context = getContext();
        for (int i = 0; i < mImages.size(); i++) {
            Object path = mImages.get(i);
            ViewLoaderInterface loader = isVideo(path) && mVideoLoader != null ? mVideoLoader : mImageLoader;
            View view = loader != null ? loader.createView(context) : null;
            if (view == null) {
                view = new ImageView(context);
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerListener != null) {
                        mBannerListener.OnBannerClick(position);
                    }
                }
            });
            mPageViews.add(view);
            if (loader != null) {
                loader.displayView(context, path, view, mVideoStateListener);
            }
        }
        mViewPager.setAdapter(new PageAdapter(new ArrayList<>(mPageViews)));
        mViewPager.setCurrentItem(0, false);
        mStarted = true;
        startAutoPlay();
        return this;
    }

    private static boolean isVideo(Object path) {
        return path instanceof String && ((String) path).toLowerCase().contains(".mp4");
    }

    /** (Re)starts the timer when auto-play is on and there is more than one page. */
    public void startAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && mPageViews.size() > 1) {
            mHandler.postDelayed(mAutoPlayTask, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoPlay && mStarted) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private static final class PageAdapter extends PagerAdapter {

        private final List<View> mViews;

        PageAdapter(List<View> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
