/*
 * Stand-in for the lake hbanner library's HBanner, written from this app's calls; not the
 * library's code. It fills a ViewPager with the pages of its sources plus one padding page at each
 * end (a copy of the last source before the first and a copy of the first after the last), so
 * the adapter holds sources.size() + 2 pages and real page i sits at pager position i + 1. When a
 * padding page settles, the pager jumps without animation to the real page it copies, so paging
 * runs in a circle. While running, an image page turns on after its duration and a video page
 * after its video ends plus its play offset. A user drag holds the timer until the pager settles.
 */
package com.lake.hbanner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class HBanner {

    /** Time after which a padding page is replaced even if the pager never reports IDLE. */
    private static final long FIX_POSITION_DELAY = 500L;

    /** The HBanner driving each pager, so a new one made for the same pager stops the old one. */
    private static final Map<ViewPager, HBanner> sBanners = new WeakHashMap<>();

    private final ViewPager mPager;
    private final List<SubView> mSources = new ArrayList<>();
    private final List<View> mPages = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayStatus mStatus = PlayStatus.READY;
    /** When false, the banner stops on the last source instead of going round to the first. */
    private boolean mLoop = true;
    private boolean mDragging;
    private boolean mReleased;

    private final Runnable mNextTask = new Runnable() {
        @Override
        public void run() {
            if (mStatus != PlayStatus.RUNNING || mPages.isEmpty()) {
                return;
            }
            int current = mPager.getCurrentItem();
            if (!mLoop && current >= mSources.size()) {
                return;
            }
            mPager.setCurrentItem(current + 1, true);
        }
    };

    private final Runnable mFixPositionTask = new Runnable() {
        @Override
        public void run() {
            fixPosition();
        }
    };

    private final Runnable mPauseTask = new Runnable() {
        @Override
        public void run() {
            mStatus = PlayStatus.PAUSE;
            mHandler.removeCallbacks(mNextTask);
            VideoView video = VideoSubView.videoOf(pageAt(mPager.getCurrentItem()));
            if (video != null) {
                video.pause();
            }
        }
    };

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (mReleased) {
                return;
            }
            mHandler.removeCallbacks(mNextTask);
            mHandler.removeCallbacks(mFixPositionTask);
            pauseVideosExcept(position);
            if (isPaddingPage(position)) {
                mHandler.postDelayed(mFixPositionTask, FIX_POSITION_DELAY);
            } else if (!mDragging) {
                scheduleCurrent();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mReleased) {
                return;
            }
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mDragging = true;
                mHandler.removeCallbacks(mNextTask);
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                boolean wasDragging = mDragging;
                mDragging = false;
                if (isPaddingPage(mPager.getCurrentItem())) {
                    fixPosition();
                } else if (wasDragging) {
                    scheduleCurrent();
                }
            }
        }
    };

    private HBanner(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
    }

    /** An HBanner for the pager; one made earlier for the same pager stops working. */
    public static HBanner create(ViewPager viewPager) {
        HBanner old = sBanners.get(viewPager);
        if (old != null) {
            old.release();
        }
        HBanner banner = new HBanner(viewPager);
        sBanners.put(viewPager, banner);
        return banner;
    }

    private void release() {
        mReleased = true;
        mStatus = PlayStatus.PAUSE;
        mHandler.removeCallbacksAndMessages(null);
        mPager.removeOnPageChangeListener(mPageListener);
    }

    /**
     * Sets the pages, a list of ImageSubView and VideoSubView, and shows the first one. The
     * adapter gets sources.size() + 2 pages.
     */
    public HBanner sources(List subViews) {
        mHandler.removeCallbacks(mNextTask);
        mHandler.removeCallbacks(mFixPositionTask);
        mSources.clear();
        mPages.clear();
        if (subViews != null) {
            for (Object o : subViews) {
                if (o instanceof SubView) {
                    mSources.add((SubView) o);
                }
            }
        }
        int n = mSources.size();
        if (n > 0) {
            mPages.add(mSources.get(n - 1).createView());
            for (SubView source : mSources) {
                mPages.add(source.createView());
            }
            mPages.add(mSources.get(0).createView());
        }
        mPager.setAdapter(new PageAdapter(new ArrayList<>(mPages)));
        if (n > 0) {
            mPager.setCurrentItem(1, false);
        }
        return this;
    }

    /** Starts or resumes turning the pages; loop false stops on the last source. */
    public void play(boolean loop) {
        mHandler.removeCallbacks(mPauseTask);
        mLoop = loop;
        mStatus = PlayStatus.RUNNING;
        if (!mPages.isEmpty() && !isPaddingPage(mPager.getCurrentItem())) {
            scheduleCurrent();
        }
    }

    /** Stops the turning and the shown video after delay milliseconds (0 = now). */
    public void pause(long delay) {
        mHandler.removeCallbacks(mPauseTask);
        if (delay <= 0) {
            mPauseTask.run();
        } else {
            mHandler.postDelayed(mPauseTask, delay);
        }
    }

    public PlayStatus getBannerStatus() {
        return mStatus;
    }

    private boolean isPaddingPage(int position) {
        return !mPages.isEmpty() && (position == 0 || position == mPages.size() - 1);
    }

    private View pageAt(int position) {
        return position >= 0 && position < mPages.size() ? mPages.get(position) : null;
    }

    /** Replaces a padding page by the real page it copies. */
    private void fixPosition() {
        mHandler.removeCallbacks(mFixPositionTask);
        int position = mPager.getCurrentItem();
        int n = mSources.size();
        if (n == 0) {
            return;
        }
        if (position == 0) {
            mPager.setCurrentItem(n, false);
        } else if (position == n + 1) {
            mPager.setCurrentItem(1, false);
        }
    }

    private void pauseVideosExcept(int position) {
        for (int i = 0; i < mPages.size(); i++) {
            if (i != position) {
                VideoView video = VideoSubView.videoOf(mPages.get(i));
                if (video != null && video.isPlaying()) {
                    video.pause();
                }
            }
        }
    }

    /** Schedules the turn after the current page: after its duration, or after its video ends. */
    private void scheduleCurrent() {
        mHandler.removeCallbacks(mNextTask);
        if (mStatus != PlayStatus.RUNNING) {
            return;
        }
        int position = mPager.getCurrentItem();
        if (position < 1 || position > mSources.size()) {
            return;
        }
        SubView source = mSources.get(position - 1);
        if (source instanceof VideoSubView) {
            final long offset = ((VideoSubView) source).mPlayOffset;
            VideoView video = VideoSubView.videoOf(pageAt(position));
            if (video == null) {
                mHandler.postDelayed(mNextTask, offset);
                return;
            }
            video.setOnCompletionListener(mp -> mHandler.postDelayed(mNextTask, offset));
            video.setOnErrorListener((mp, what, extra) -> {
                mHandler.postDelayed(mNextTask, offset);
                return true;
            });
            video.seekTo(0);
            video.start();
        } else {
            mHandler.postDelayed(mNextTask, ((ImageSubView) source).mDuration);
        }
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
