/*
 * Stand-in for the lake hbanner library's VideoSubView, written from this app's calls; not the
 * library's code. A muted video page (android.widget.VideoView): the banner starts it when the
 * page is shown and turns on playOffset milliseconds after it ends (or fails).
 */
package com.lake.hbanner;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class VideoSubView extends SubView {

    final VideoViewType mType;
    /** Milliseconds the page stays after the video ends. */
    final long mPlayOffset;
    /** Kept as given; every banner video plays muted here. */
    final boolean mIsSub;

    private VideoSubView(Builder builder) {
        super(builder.mContext, builder.mUrl);
        mType = builder.mType;
        mPlayOffset = builder.mPlayOffset;
        mIsSub = builder.mIsSub;
    }

    @Override
    View createView() {
        FrameLayout page = new FrameLayout(mContext);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.setBackgroundColor(0xFF000000);
        VideoView videoView = mType == VideoViewType.FULL ? new FillVideoView(mContext) : new VideoView(mContext);
        FrameLayout.LayoutParams lp = mType == VideoViewType.FULL
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        page.addView(videoView, lp);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0f, 0f);
            }
        });
        if (mUrl != null && mUrl.length() > 0) {
            videoView.setVideoURI(Uri.parse(mUrl));
        }
        return page;
    }

    /** The VideoView inside a page made by createView. */
    static VideoView videoOf(View page) {
        if (page instanceof ViewGroup && ((ViewGroup) page).getChildCount() > 0
                && ((ViewGroup) page).getChildAt(0) instanceof VideoView) {
            return (VideoView) ((ViewGroup) page).getChildAt(0);
        }
        return null;
    }

    /** A VideoView that takes the whole space it is given instead of the video's aspect ratio. */
    private static final class FillVideoView extends VideoView {
        FillVideoView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        }
    }

    public static class Builder {
        private final Context mContext;
        private String mUrl;
        private VideoViewType mType = VideoViewType.CENTER;
        private long mPlayOffset;
        private boolean mIsSub;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        public Builder gravity(VideoViewType type) {
            mType = type;
            return this;
        }

        public Builder playOffset(long playOffset) {
            mPlayOffset = playOffset;
            return this;
        }

        public Builder isSub(boolean isSub) {
            mIsSub = isSub;
            return this;
        }

        public VideoSubView build() {
            return new VideoSubView(this);
        }
    }
}
