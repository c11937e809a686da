/*
 * Supplies the Banner with a video page in two steps: createView builds a black MyJzvdStd player
 * that fills its parent and lets touches pass to its ancestors, and displayView later gets that
 * view with a media path and sets it up. displayView starts playback only for paths containing
 * ".mp4", then mutes, loops, hides controls, sets a 9:16 ratio, loads a poster with Glide and
 * attaches the state listener. Each step has its own try/catch, so a failure is logged and the
 * remaining steps still run. The outer catch instead ends setup early when the view or path has
 * the wrong type. No state is kept between calls.
 */
package com.bj.fashion.manager;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bj.fashion.view.MyJzvdStd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jkdsking.banner.Banner;
import com.jkdsking.banner.listener.OnVideoStateListener;
import com.jkdsking.banner.loader.VideoLoader;

public class IjkVideoLoader extends VideoLoader {

    /**
     * Expects the view from createView and a String path. If it gets the placeholder FrameLayout
     * or a non-String path, a cast throws, the outer catch logs it, and nothing is configured. A
     * null path passes both casts but fails the .mp4 test, so the player is configured without
     * being started.
     */
    @Override
    public void displayView(Context context, Object path, View view, OnVideoStateListener listener) {
        Log.d("IjkVideoLoader", "===== VIDEO LOADING START =====");
        Log.d("IjkVideoLoader", "displayView called with path: " + path);
        Log.d("IjkVideoLoader", "View type: " + view.getClass().getSimpleName());
        
        // 设置视频播放器
        try {
            MyJzvdStd player = (MyJzvdStd) view;
            
            Log.d("IjkVideoLoader", "Setting up MyJzvdStd with URL: " + path);
            Log.d("IjkVideoLoader", "Configuring video for auto-play with loop");
            
            // 设置视频路径 - 检查URL是否包含.mp4后缀
            String videoUrl = (String) path;
            // The test ignores case and matches anywhere in the path, so "clip.MP4?token=x" counts
            // as video. A path with no ".mp4" in it, such as a ".m3u8" link, is never set up or
            // started.
            boolean isMp4 = videoUrl != null && (videoUrl.toLowerCase().contains(".mp4") || 
                                                videoUrl.toLowerCase().endsWith(".mp4"));
            
            if (isMp4) {
                Log.d("IjkVideoLoader", "Setting up video URL: " + videoUrl);
                try {
                    // 1. 使用setUp方法设置视频URL
                    // 2. 使用startVideo方法开始播放视频
                    player.setUp(videoUrl, "", 0);
                    

                    // Playback starts only after setUp has given the player its URL. If either
                    // call throws, control jumps to the catch below and the Banner step is
                    // skipped.
                    player.startVideo();
                    
                    // Ensure Banner keeps auto-play enabled
                    try {
                        // Searches upward from the player's direct parent. If the player is not
                        // attached yet, getParent is null, the instanceof test fails, and the
                        // Banner is left unchanged.
                        ViewParent parent = view.getParent();
                        if (parent instanceof ViewGroup) {
                            ViewGroup parentGroup = (ViewGroup) parent;
                            View bannerView = findParentBanner(parentGroup);
                            
                            if (bannerView != null && bannerView instanceof Banner) {
                                // Force Banner to keep auto-play enabled
                                ((Banner) bannerView).isAutoPlay(true);
                                Log.d("IjkVideoLoader", "Ensured Banner auto-play remains enabled");
                            }
                        }
                    } catch (Exception e) {
                        Log.e("IjkVideoLoader", "Error ensuring Banner auto-play", e);
                    }
                    
                    Log.d("IjkVideoLoader", "Video playback started automatically");
                } catch (Exception e) {
                    Log.e("IjkVideoLoader", "Failed to set up video", e);
                }
            } else {
                Log.w("IjkVideoLoader", "URL does not appear to be a video: " + videoUrl);
            }
            
            // 设置自动适应屏幕
            player.setFullFillMode();
            
            // 设置静音播放
            Log.d("IjkVideoLoader", "Setting video to mute");
            // These settings run whether or not a video was started. Each failure only logs a
            // warning and does not stop the steps after it.
            try {
                player.setVolume(0f, 0f);
                Log.d("IjkVideoLoader", "Video muted successfully");
            } catch (Exception e) {
                Log.w("IjkVideoLoader", "Failed to mute video", e);
            }
            
            // 设置循环播放
            try {
                player.setLooping(true);
                Log.d("IjkVideoLoader", "Video looping enabled");
            } catch (Exception e) {
                Log.w("IjkVideoLoader", "Failed to set video looping", e);
            }
            
            // 隐藏控制栏
            try {
                player.hideAllControls();
                Log.d("IjkVideoLoader", "Video controls hidden");
            } catch (Exception e) {
                Log.w("IjkVideoLoader", "Failed to hide video controls", e);
            }
            
            // 默认设置竖屏模式(9:16)
            Log.d("IjkVideoLoader", "Setting video scale type to portrait mode (9:16)");
            // The ratio is written straight into the player's widthRatio and heightRatio fields
            // before the texture view's height is changed.
            try {
                // 直接设置视频宽高比为9:16竖屏模式
                player.widthRatio = 9;
                player.heightRatio = 16;
                
                Log.d("IjkVideoLoader", "Video aspect ratio set to portrait mode: 9:16");
                
                // 确保视频播放器使用竖屏模式
                if (player.textureView != null) {
                    Log.d("IjkVideoLoader", "Applying portrait layout to texture view");
                    
                    try {
                        // 动态调整布局参数以确保竖屏效果
                        ViewGroup.LayoutParams layoutParams = player.textureView.getLayoutParams();
                        if (layoutParams != null) {
                            // For example, a measured width of 1080 gives 1080*16/9 = 1920. The
                            // multiply comes before the integer division, so 1000 gives 16000/9 =
                            // 1777. If the view is not measured yet, getWidth is 0 and
                            // createView's params give MATCH_PARENT (-1), so the width is not
                            // positive and the height stays as it was.
                            int width = view.getWidth() > 0 ? view.getWidth() : view.getLayoutParams().width;
                            if (width > 0) {
                                // 根据宽度自动计算高度以维持9:16比例
                                int height = width * 16 / 9;
                                
                                // 设置布局参数
                                layoutParams.height = height;
                                
                                Log.d("IjkVideoLoader", "Setting texture view dimensions to maintain 9:16 ratio: " + 
                                     width + "x" + height);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("IjkVideoLoader", "Error setting texture view layout params", e);
                    }
                }
            } catch (Exception e) {
                Log.w("IjkVideoLoader", "Failed to configure video scaling", e);
            }
            try {
                if (player.posterImageView != null) {
                // 使用Glide加载缩略图
                    Log.d("IjkVideoLoader", "Loading video thumbnail with Glide");
                    // Glide loads the same path used for playback into the poster.
                    // DiskCacheStrategy.ALL caches both the source data and the transformed
                    // result.
                    Glide.with(context)
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(player.posterImageView);
                }
            } catch (Exception e) {
                Log.w("IjkVideoLoader", "Failed to load video thumbnail", e);
            }
            // 设置状态监听器
            if (listener != null) {
                Log.d("IjkVideoLoader", "Setting video state listener");
                // The listener is attached only after startVideo has run, so state changes raised
                // before this line do not reach it.
                player.setOnVideoStateListener(listener);
            }
            
            Log.d("IjkVideoLoader", "Video setup completed with auto-play, audio, and scaling configured");
        } catch (Exception e) {
            Log.e("IjkVideoLoader", "Exception during video setup for: " + path, e);
        }
        // The end marker is logged even after a failure, because the outer catch falls through to
        // here.
        Log.d("IjkVideoLoader", "===== VIDEO LOADING END =====");
    }
    
    /**
     * Helper method to find the parent Banner instance
     */
    private View findParentBanner(ViewGroup parent) {
        // Check if this viewGroup is a Banner
        if (parent instanceof Banner) {
            // The argument itself is checked first, so the nearest Banner wins, including the
            // group the search starts from.
            return parent;
        }
        
        // Traverse up the hierarchy
        ViewParent grandParent = parent.getParent();
        // The recursion stops at the first ancestor that is not a ViewGroup, usually the view
        // root, and then returns null. Its depth matches the depth of the hierarchy.
        if (grandParent instanceof ViewGroup) {
            return findParentBanner((ViewGroup)grandParent);
        }
        
        // Banner not found
        return null;
    }

    /**
     * Returns a MyJzvdStd that fills its parent. If construction throws, it returns an empty
     * FrameLayout, which displayView's cast rejects, so that page stays blank.
     */
    @Override
    public View createView(Context context) {
        Log.d("IjkVideoLoader", "===== VIDEO VIEW CREATION START =====");
        Log.d("IjkVideoLoader", "Creating MyJzvdStd video player view");
        
        try {
            // 创建视频播放器
            MyJzvdStd player = new MyJzvdStd(context);
            
            // 设置合适的布局参数
            player.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.MATCH_PARENT));
            
            // 确保视频容器有背景色
            player.setBackgroundColor(android.graphics.Color.BLACK);
            
            player.setOnClickListener(null); // 清除原有监听器
            
            // 设置一个touch监听器，不直接消费触摸事件
            player.setOnTouchListener(new View.OnTouchListener() {
                // Runs on every touch event and allows parent interception again each time.
                // Returning false means the event is never consumed here, so the player's own
                // touch handling still runs and ancestors such as the Banner can take over swipes.
                // Actions other than DOWN, UP and MOVE pass through without a log.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 允许父布局拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    
                    // 记录触摸事件
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Log.d("IjkVideoLoader", "Touch DOWN event on video player, passing to parent");
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        Log.d("IjkVideoLoader", "Touch UP event on video player, passing to parent");
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        Log.d("IjkVideoLoader", "Touch MOVE event on video player, passing to parent");
                    }
                    
                    // 返回false允许事件继续传递
                    return false;
                }
            });
            Log.d("IjkVideoLoader", "MyJzvdStd created successfully with MATCH_PARENT dimensions");
            Log.d("IjkVideoLoader", "View hash: " + player.hashCode());
            Log.d("IjkVideoLoader", "===== VIDEO VIEW CREATION END =====");
            return player;
        } catch (Exception e) {
            Log.e("IjkVideoLoader", "Failed to create MyJzvdStd view", e);
            Log.d("IjkVideoLoader", "===== VIDEO VIEW CREATION END (ERROR) =====");
            
            // 如果创建MyJzvdStd失败，返回一个空容器
            FrameLayout placeholder = new FrameLayout(context);
            return placeholder;
        }
    }
}
