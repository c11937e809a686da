/*
 * The video page of the goods banner of BjGoodsDetailsActivity and GoodsDetailsActivity3, page 0
 * when the goods has a video. The video address comes in the "url" argument and its cover picture
 * in "image". The page holds a JZVD standard player showing the cover until the user starts it.
 * The details screens post a PlayerControlEvent on every page change: true (back on the video
 * page) resumes a paused video, false (another page) pauses it. Leaving the screen pauses the
 * video, and the player is released with the page's view.
 */
package com.bj.fashion.ui.goods.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.event.PlayerControlEvent;
import com.bj.fashion.manager.GlideImageManager;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 商品详情轮播视频页
 */
public class GoodsVideoFragment extends BaseFragment {

    private JzvdStd mPlayer;
    private String mUrl;
    private String mImage;

    @Override
    protected int getLayoutResId() {
        return R.layout.goods_video_fragment;
    }

    @Override
    protected void initView() {
        mPlayer = rootView.findViewById(R.id.goods_video_player);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrl = arguments.getString("url");
            mImage = arguments.getString("image");
        }
    }

    @Override
    protected void getViewCreatedData() {
        if (mUrl != null) {
            mPlayer.setUp(mUrl, "");
        }
        mPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageManager.loadImageViewDiskCache(mActivity, mImage, mPlayer.posterImageView);
    }

    /**
     * Pauses a playing video when another banner page is shown, and goes on with a video paused
     * that way when the video page is shown again. A video never started stays on its cover.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void playerControl(PlayerControlEvent event) {
        if (event.isPlayer()) {
            if (mPlayer.state == Jzvd.STATE_PAUSE) {
                mPlayer.mediaInterface.start();
                mPlayer.onStatePlaying();
            }
        } else {
            if (mPlayer.state == Jzvd.STATE_PLAYING) {
                mPlayer.mediaInterface.pause();
                mPlayer.onStatePause();
            }
        }
    }

    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The details screen goes to the background (or another screen opens over it).
        if (mPlayer != null && mPlayer.state == Jzvd.STATE_PLAYING) {
            mPlayer.mediaInterface.pause();
            mPlayer.onStatePause();
        }
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {
        // Only this page's player is released, not one of a details screen opened over it.
        if (Jzvd.CURRENT_JZVD == mPlayer) {
            Jzvd.releaseAllVideos();
        }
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
