/*
 * Wraps the JZVD standard player so that it plays with no visible controls and no touch handling
 * of its own, letting a parent such as a sliding banner receive every gesture. When looping is
 * switched on through setLooping, the state and UI overrides drop the pause, completion and
 * preparing screens. Completion restarts the video after a short delay. A Handler-driven checker
 * polls the playback position every 100 ms and restarts near the end or when the position stalls.
 * setFullFillMode installs a surface listener that rescales the texture to a portrait 9:16 frame.
 * setVolume applies the requested level to the system music stream.
 */
package com.bj.fashion.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.JzvdStd;

import com.bj.fashion.R;
import com.jkdsking.banner.listener.OnVideoStateListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyJzvdStd extends JzvdStd {

    /**
     * Receives onVideoPlaying from every entry to the playing state and onVideoPause from a real
     * pause or a non-looping completion. When it is null, nothing is notified.
     */
    private OnVideoStateListener listener;
    /**
     * Only setLooping writes this flag. When it is true, the state and changeUi overrides below
     * suppress the pause UI and listener call, completion and preparing handling, and the loop
     * checker acts on the position it reads.
     */
    private boolean isLooping = false; // 添加循环标志
    /**
     * Created lazily by startSeamlessLoopChecker with the no-argument Handler constructor, so it
     * runs on the looper of the thread that first starts the checker.
     */
    private Handler seamlessLoopHandler;
    /**
     * One Runnable instance is built once and reused, so stopSeamlessLoopChecker can remove
     * exactly the callbacks that were posted.
     */
    private Runnable seamlessLoopChecker;
    /**
     * The last position that differed from the one before it, used for stall detection. It starts
     * at 0, and the checker ignores positions of 0, so the first real reading always counts as
     * movement.
     */
    private long lastPosition = 0;
    /**
     * Counts consecutive 100 ms checks that saw an unchanged position. It resets to 0 whenever the
     * position moves.
     */
    private int positionCheckCount = 0;
    /**
     * setVolume stores the requested left and right levels here. This class itself only logs them.
     */
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // Everything below reads view fields such as posterImageView and textureViewContainer, so
        // the base initialisation runs first.
        super.init(context);
        
        // The whole setup shares one try block. If any step throws, the later steps (disabling
        // gestures, hiding controls) are skipped and the failure is only logged.
        try {
            // Stretch the poster image to fill the view
            posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            
            // Disable mobile network tips completely
            WIFI_TIP_DIALOG_SHOWED = true;
            
            // Keep textureViewContainer from intercepting touch events so the parent can handle them
            if (textureViewContainer != null) {
                // The listener never consumes events and asks the parent not to be blocked from
                // intercepting. This keeps the parent able to take over a drag that starts on the
                // video.
                textureViewContainer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Always allow the parent to intercept touch events
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        
                        // DOWN is only logged. It is still returned unconsumed, so the parent sees
                        // the start of the gesture.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Log.d("JZVD", "TextureViewContainer: Touch DOWN event, passing to parent");
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            // On a significant movement, cancel the container's own touch handling
                            if (Math.abs(event.getX()) > 50 || Math.abs(event.getY()) > 50) {
                                // getX and getY are coordinates relative to the container. The
                                // test therefore passes whenever the touch point lies more than 50
                                // px from its left or top edge, not after a 50 px travel. The
                                // synthetic CANCEL copy goes to the container's own onTouchEvent
                                // and is recycled afterwards.
                                if (v.getParent() != null) {
                                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                                    v.onTouchEvent(cancelEvent);
                                    cancelEvent.recycle();
                                    Log.d("JZVD", "TextureViewContainer: Detected slide gesture, forcing parent handling");
                                }
                            }
                        }
                        
                        return false; // Don't consume the event, let it bubble up
                    }
                });
                
                // Additional configuration to ensure parent handling
                textureViewContainer.setClickable(false);
                // With clicking and focus off, the container does not claim presses for itself,
                // which leaves the events to the parent.
                textureViewContainer.setFocusable(false);
                Log.d("JZVD", "TextureViewContainer configured to not intercept touch events");
            }
            
            // Disable seeking, volume and brightness gestures
            mChangePosition = false;
            mChangeVolume = false;
            mChangeBrightness = false;
            
            // Always hide all controls
            hideAllControls();
            
            // Controls are hidden at construction whatever the looping flag is. Later state
            // changes only re-hide them while looping.
            Log.d("JZVD", "Enhanced initialization completed with touch control disabled");
        } catch (Exception e) {
            Log.e("JZVD", "Error during enhanced initialization", e);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The branches below only log which button was
        // pressed.
        super.onClick(v);
        int i = v.getId();

        if (i == R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (i == R.id.start) {
            Log.i("JZVD", "onClick: start button");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Completely disable JZVD touch handling so the parent handles all touch events
        Log.d("JZVD", "Touch event ignored to allow Banner sliding");
        // super.onTouch is never called. The base class's seek, volume and brightness gestures
        // therefore never run, independently of the mChange flags set in init.
        return false; // Always return false to let the parent handle the event
    }

    /**
     * Replaces the progress drawable of the seek bar. hideAllControls sets this bar to GONE, so
     * the change shows only if the bar is made visible again.
     */
    public void setSeekBarBack(Drawable drawable) {
        progressBar.setProgressDrawable(drawable);
    }

    /**
     * Same as the method above, but for the thin bottom bar. hideAllControls also gives that bar
     * zero layout height.
     */
    public void setBottomProgressBarBack(Drawable drawable) {
        bottomProgressBar.setProgressDrawable(drawable);
    }

    @Override
    public void startVideo() {
        // Any exception from the base start is caught and logged. The loop checker and the delayed
        // restart, which both call this method, cannot tell that a start failed.
        try {
            Log.d("JZVD", "⚡ Starting video playback...");
            
            // Check video URL before starting
            if (jzDataSource != null && jzDataSource.getCurrentUrl() != null) {
                // A missing URL is only logged. super.startVideo still runs in both cases.
                Log.d("JZVD", "Video URL: " + jzDataSource.getCurrentUrl());
            } else {
                Log.e("JZVD", "No video URL set!");
            }
            
            super.startVideo();
            Log.d("JZVD", "✅ Video playback started successfully");
        } catch (Exception e) {
            Log.e("JZVD", "❌ Error starting video", e);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
        Log.i("JZVD", "auto Fullscreen");
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        // This override decides whether the base preparing handling runs at all.
        Log.d("JZVD", "⏳ Video state: PREPARING - 正在准备视频");
        
        // While looping, super.onStatePreparing is skipped and onStatePlaying runs in its place.
        // As a result the listener receives onVideoPlaying on every restart, before the player has
        // actually started.
        if (isLooping) {
            // For looping videos, fast track through preparing state
            Log.d("JZVD", "🔄 Looping mode: fast-tracking through preparing state");
            // Skip to playing immediately
            onStatePlaying();
            return;
        }
        
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        Log.d("JZVD", "▶️ Video state: PLAYING - 视频开始播放");
        // Controls are re-hidden after the base handling, so they stay hidden while looping
        // whatever the base call displayed.
        super.onStatePlaying();
        
        // Ensure no controls are visible
        if (isLooping) {
            hideAllControls();
        }
        
        // This fires on every entry to the playing state, including each loop restart.
        if (listener != null) {
            listener.onVideoPlaying();
        }
    }

    @Override
    public void onStatePause() {
        Log.d("JZVD", "⏸️ Video state: PAUSED - 视频已暂停");
        
        // While looping, a pause reaches super.onStatePause but not the listener, and the pause
        // UI overrides keep the playing UI on screen.
        if (isLooping) {
            // For looping videos, record the pause state without pause UI
            Log.d("JZVD", "🔄 Looping mode: ignoring pause state");
            super.onStatePause();
            return;
        }
        
        super.onStatePause();
        
        // Reached only when not looping, after the base pause handling.
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    @Override
    public void onStateError() {
        Log.e("JZVD", "❌ Video state: ERROR - 视频播放出错");
        
        // If jzDataSource is null, the resulting exception is caught here, so super.onStateError
        // still runs.
        try {
            Log.e("JZVD", "Video URL: " + jzDataSource.getCurrentUrl());
        } catch (Exception e) {
            Log.e("JZVD", "Cannot get error details", e);
        }
        
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        Log.d("JZVD", "🔄 Video playback completed");
        
        // In looping mode the completion is turned into a restart. The base completion handling
        // and the listener's pause callback are both skipped.
        if (isLooping) {
            Log.d("JZVD", "🔄 Looping enabled, restarting video");
            try {
                // For looping videos, add small delay and then restart
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            startVideo();
                            Log.d("JZVD", "✅ Video restarted after delay");
                        } catch (Exception e) {
                            Log.e("JZVD", "❌ Error restarting video", e);
                        }
                    }
                }, 50); // 50ms delay
                return;
            } catch (Exception e) {
                // If scheduling throws, control falls through to the normal completion path below.
                Log.e("JZVD", "❌ Error setting up delayed restart", e);
            }
        }
        
        super.onStateAutoComplete();
        
        if (listener != null) {
            // For a non-looping video, completion is reported to the listener as a pause.
            listener.onVideoPause();
        }
    }

    @Override
    public void changeUiToNormal() {
        // While looping, the normal, pause and complete screens are never shown. The view stays on
        // the last playing frame instead of switching UI.
        if (isLooping) {
            Log.d("JZVD", "🚫 Skipping UI change to normal during loop playback");
            return;
        }
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        if (isLooping) {
            Log.d("JZVD", "🚫 Skipping preparing UI during loop - avoiding loading spinner");
            // The preparing screen is replaced by the playing-clear screen. Its override then
            // hides all controls again, so no loading spinner appears.
            changeUiToPlayingClear();
            return;
        }
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        // The base call may show controls, so they are hidden again afterwards when looping.
        super.changeUiToPlayingShow();
        if (isLooping) {
            hideAllControls();
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        if (isLooping) {
            hideAllControls();
        }
    }

    @Override
    public void changeUiToPauseShow() {
        // This and the next two overrides return early while looping, so no pause or completion
        // overlay is drawn.
        if (isLooping) {
            Log.d("JZVD", "🚫 Skipping pause UI during loop playback");
            return;
        }
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPauseClear() {
        if (isLooping) {
            Log.d("JZVD", "🚫 Skipping pause clear UI during loop playback");
            return;
        }
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        if (isLooping) {
            Log.d("JZVD", "🚫 Skipping complete UI during loop - avoiding black screen");
            return;
        }
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public void showWifiDialog() {
        // The dialog uses the AppCompat light alert theme and the app's string resources for its
        // message and buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), (dialog, which) -> {
            dialog.dismiss();
            // Confirming starts playback and then sets WIFI_TIP_DIALOG_SHOWED.
            startVideo();
            WIFI_TIP_DIALOG_SHOWED = true;
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), (dialog, which) -> {
            dialog.dismiss();
            // Cancelling calls clearFloatScreen and does not start playback.
            clearFloatScreen();
        });
        // Cancelling with the back button or an outside tap only dismisses the dialog, without
        // playing or clearing.
        builder.setOnCancelListener(dialog -> dialog.dismiss());
        builder.create().show();
    }

    @Override
    public int getLayoutId() {
        // Uses the standard JZVD layout, so all the view fields hidden by hideAllControls come
        // from it.
        return R.layout.jz_layout_std;
    }

    /**
     * 添加视频状态监听
     */
    public void setOnVideoStateListener(OnVideoStateListener videoStateListener){
        // Replaces any earlier listener. Passing null stops all notifications.
        listener = videoStateListener;
    }

    /**
     * 设置视频循环播放
     */
    public void setLooping(boolean looping) {
        // The flag is set first, so the state and UI overrides follow the new mode even if the
        // native setup below fails.
        try {
            this.isLooping = looping;
            Log.d("JZVD", "🔄 Video looping set to: " + looping);
            
            if (looping) {
                // Set up seamless looping by configuring the media player
                Log.d("JZVD", "🔄 Setting up seamless video looping");
                
                // Configure the underlying media interface for seamless looping
                if (mediaInterface != null) {
                    try {
                        // Native looping is applied only when the current media interface is a
                        // JZMediaSystem. Its private field named mediaPlayer is read by
                        // reflection, and looping is set only on the MediaPlayer that exists at
                        // this moment.
                        if (mediaInterface instanceof JZMediaSystem) {
                            Log.d("JZVD", "🔄 Setting native media player looping");
                            
                            // Use reflection to access the mediaPlayer field
                            Field mediaPlayerField = JZMediaSystem.class.getDeclaredField("mediaPlayer");
                            mediaPlayerField.setAccessible(true);
                            Object mediaPlayerObj = mediaPlayerField.get(mediaInterface);
                            
                            if (mediaPlayerObj instanceof MediaPlayer) {
                                MediaPlayer mediaPlayer = (MediaPlayer) mediaPlayerObj;
                                mediaPlayer.setLooping(true);
                                Log.d("JZVD", "✅ Native MediaPlayer looping enabled");
                            }
                        }
                    } catch (Exception e) {
                        // A failure here is only logged. The position checker is still started, so
                        // looping then relies on the checker and the completion restart.
                        Log.w("JZVD", "⚠️ Could not set native looping, using custom implementation", e);
                    }
                }
                
                // Start continuous position monitoring for seamless experience
                startSeamlessLoopChecker();
            } else {
                // Stop position monitoring when looping is disabled
                stopSeamlessLoopChecker();
                try {
                    if (mediaInterface instanceof JZMediaSystem) {
                        Field mediaPlayerField = JZMediaSystem.class.getDeclaredField("mediaPlayer");
                        mediaPlayerField.setAccessible(true);
                        Object mediaPlayerObj = mediaPlayerField.get(mediaInterface);
                        if (mediaPlayerObj instanceof MediaPlayer) {
                            ((MediaPlayer) mediaPlayerObj).setLooping(false);
                        }
                    }
                } catch (Exception e) {
                    Log.w("JZVD", "⚠️ Could not clear native looping", e);
                }
            }
        } catch (Exception e) {
            Log.e("JZVD", "❌ Error setting looping", e);
        }
    }

    /**
     * 设置音量
     */
    public void setVolume(float leftVolume, float rightVolume) {
        try {
            // The values are stored before the AudioManager call, so they are kept even if that
            // call fails.
            this.leftVolume = leftVolume;
            this.rightVolume = rightVolume;
            
            // Use system-level volume control instead of MediaPlayer.setVolume()
            Context context = getContext();
            if (context != null) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    // The stream is muted only when both levels are exactly 0.0. Any other pair
                    // uses the louder of the two.
                    if (leftVolume == 0.0f && rightVolume == 0.0f) {
                        // Mute the stream
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                        Log.d("JZVD", "Audio stream muted");
                    } else {
                        // Calculate appropriate volume based on desired levels
                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // Example: with a stream maximum of 15 and levels 0.5 and 0.3, max gives
                        // 0.5, and 15 × 0.5 = 7.5 truncates to 7.
                        int targetVolume = (int)(maxVolume * Math.max(leftVolume, rightVolume));
                        // The lower bound of 1 keeps small non-zero levels audible. For instance,
                        // 0.05 × 15 = 0.75 truncates to 0 and is raised to 1. Flag 0 means no
                        // volume UI is shown. This changes the device's music stream volume, not
                        // just this player's output.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(1, targetVolume), 0);
                        Log.d("JZVD", "Audio stream volume set to: " + Math.max(1, targetVolume) + "/" + maxVolume);
                    }
                }
            }
            
            Log.d("JZVD", "Video volume settings saved: " + leftVolume + ", " + rightVolume);
        } catch (Exception e) {
            Log.e("JZVD", "Error setting volume", e);
        }
    }

    /**
     * 隐藏所有控件
     */
    public void hideAllControls() {
        // Each view is null-checked, and any exception is logged, so this is callable at any point
        // after init.
        try {
            // Hide progress bar
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            
            // Completely remove bottom progress bar
            if (bottomProgressBar != null) {
                bottomProgressBar.setVisibility(View.GONE);
                // Also set layout params to 0 height to ensure it takes no space
                ViewGroup.LayoutParams params = bottomProgressBar.getLayoutParams();
                if (params != null) {
                    // The zero height is written into the bar's layout params. Nothing in this
                    // class restores it, so making the bar visible later still leaves it
                    // zero-height.
                    params.height = 0;
                    bottomProgressBar.setLayoutParams(params);
                }
                Log.d("JZVD", "Bottom progress bar completely removed");
            }
            
            // Hide all touchable controls
            if (startButton != null) {
                // Hiding the start button removes the only on-screen way to start or pause.
                // Playback is then driven only by calls such as startVideo.
                startButton.setVisibility(View.GONE);
            }
            if (fullscreenButton != null) {
                fullscreenButton.setVisibility(View.GONE);
            }
            if (backButton != null) {
                backButton.setVisibility(View.GONE);
            }
            if (titleTextView != null) {
                titleTextView.setVisibility(View.GONE);
            }
            if (currentTimeTextView != null) {
                currentTimeTextView.setVisibility(View.GONE);
            }
            if (totalTimeTextView != null) {
                totalTimeTextView.setVisibility(View.GONE);
            }
            
            // Hide containers
            if (bottomContainer != null) {
                // Hiding the containers as well covers any child views not listed above.
                bottomContainer.setVisibility(View.GONE);
            }
            if (topContainer != null) {
                topContainer.setVisibility(View.GONE);
            }
            
            Log.d("JZVD", "All video controls completely hidden");
        } catch (Exception e) {
            Log.e("JZVD", "Error hiding controls", e);
        }
    }

    /**
     * 设置长视频适应模式
     */
    public void setFullFillMode() {
        try {
            // A TextureView keeps a single SurfaceTextureListener, so this replaces any listener
            // set before. Afterwards, surface events run only the transform update below. If
            // textureView is null at call time, no listener is attached.
            if (textureView != null) {
                // Recompute the transform whenever the surface becomes available or changes size
                textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        Log.d("JZVD", "Surface texture available, setting matrix for full fill");
                        // The transform is recomputed only when the surface appears or is resized,
                        // never on each frame.
                        updateTextureViewSizeCenter();
                    }
                    
                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                        Log.d("JZVD", "Surface texture size changed, updating matrix");
                        updateTextureViewSizeCenter();
                    }
                    
                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        // Returning false means the caller keeps responsibility for releasing the
                        // SurfaceTexture.
                        return false;
                    }
                    
                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                        // Nothing to do here
                    }
                });
                
                Log.d("JZVD", "Video textureView set to fill mode");
            }
            
            // Also ensure the container uses MATCH_PARENT dimensions
            if (textureViewContainer != null) {
                // The container is forced to fill its parent, so the size calculations below use
                // the full available area.
                ViewGroup.LayoutParams layoutParams = textureViewContainer.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    textureViewContainer.setLayoutParams(layoutParams);
                    Log.d("JZVD", "Video container set to MATCH_PARENT");
                }
            }
        } catch (Exception e) {
            Log.e("JZVD", "Error setting full fill mode", e);
        }
    }
    
    /**
     * Update texture view size to center the video content
     */
    private void updateTextureViewSizeCenter() {
        try {
            // A zero texture width means the view has not been laid out yet, so the update is
            // skipped until the next size callback.
            if (textureView != null && textureView.getWidth() > 0) {
                Log.d("JZVD", "Updating texture view size for portrait video (9:16)");
                
                // Fill the container width and center the content vertically
                int containerWidth = textureViewContainer.getWidth();
                // Container sizes come from textureViewContainer, while the scale is computed
                // against the texture view's own size.
                int containerHeight = textureViewContainer.getHeight();
                
                Log.d("JZVD", "Container dimensions: " + containerWidth + "x" + containerHeight);
                Log.d("JZVD", "TextureView dimensions: " + textureView.getWidth() + "x" + textureView.getHeight());
                
                // Both container sizes must be positive, otherwise no transform or translation is
                // applied.
                if (containerWidth > 0 && containerHeight > 0) {
                    // Calculate how a 9:16 video would look if scaled to fill container width
                    int targetWidth = containerWidth;
                    // Integer arithmetic multiplies before dividing. For example, a width of 1080
                    // gives 17280 / 9 = 1920, and a width of 1000 gives 16000 / 9 = 1777.
                    int targetHeight = targetWidth * 16 / 9;
                    
                    Log.d("JZVD", "Target dimensions for 9:16 ratio: " + targetWidth + "x" + targetHeight);
                    
                    // Apply transformation to the TextureView for regular matrix scaling
                    Matrix matrix = new Matrix();
                    
                    // Scale to fill width
                    float scaleX = (float) targetWidth / textureView.getWidth();
                    // Example: with a container of 1080×1920 and a texture view of 1080×1920, both
                    // scales are 1.0. With a texture view of 1080×1600, scaleY is 1.2.
                    float scaleY = (float) targetHeight / textureView.getHeight();
                    
                    // Apply scaling from center
                    matrix.setScale(scaleX, scaleY, textureView.getWidth() / 2, textureView.getHeight() / 2);
                    // The pivot is the texture view's centre, computed with integer division. The
                    // scaled content therefore grows equally in both directions around that point.
                    textureView.setTransform(matrix);
                    
                    Log.d("JZVD", "Applied portrait scale transform: " + scaleX + "x" + scaleY);
                    
                    // If the scaled height is larger than container, center vertically
                    if (containerHeight < targetHeight) {
                        // The centre-pivot scale above already centres the content, so no
                        // further vertical shift is needed.
                        float translateY = 0f;
                        // The translation is set only in this branch. A later call that takes the
                        // other path leaves the earlier translation in place.
                        textureView.setTranslationY(translateY);
                        Log.d("JZVD", "Applied vertical centering with translation Y: " + translateY);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("JZVD", "Error updating texture view size", e);
        }
    }

    /**
     * 启动无缝循环检查器
     */
    private void startSeamlessLoopChecker() {
        // Each call posts the checker again. stopSeamlessLoopChecker removes every pending post of
        // it.
        Log.d("JZVD", "🔄 Starting seamless loop checker");
        
        // The handler and runnable are created once and kept, so a later restart reuses the same
        // objects.
        if (seamlessLoopHandler == null) {
            seamlessLoopHandler = new Handler();
        }
        
        if (seamlessLoopChecker == null) {
            seamlessLoopChecker = new Runnable() {
                @Override
                public void run() {
                    try {
                        // When not looping, with no media interface, or while paused, the run does
                        // nothing but reschedule itself.
                        if (isLooping && mediaInterface != null && state != STATE_PAUSE) {
                            // Get current position and duration
                            long currentPosition = 0;
                            long duration = 0;
                            
                            try {
                                // Use reflection to safely get position and duration
                                Method getCurrentPositionMethod = mediaInterface.getClass().getMethod("getCurrentPosition");
                                getCurrentPositionMethod.setAccessible(true);
                                Object positionObj = getCurrentPositionMethod.invoke(mediaInterface);
                                if (positionObj instanceof Long) {
                                    currentPosition = (Long) positionObj;
                                }
                                
                                Method getDurationMethod = mediaInterface.getClass().getMethod("getDuration");
                                getDurationMethod.setAccessible(true);
                                Object durationObj = getDurationMethod.invoke(mediaInterface);
                                if (durationObj instanceof Long) {
                                    duration = (Long) durationObj;
                                }
                            } catch (Exception e) {
                                // A reflection failure leaves position and duration at 0. The
                                // checks are then skipped and polling continues.
                                Log.e("JZVD", "Error getting position/duration", e);
                            }
                            
                            // Check if we're near the end of the video (within 500ms)
                            if (duration > 0 && currentPosition > 0) {
                                // Example: with a duration of 10000 and a position of 9600,
                                // remaining is 400. That is within 500, so playback restarts.
                                long remaining = duration - currentPosition;
                                
                                // Only restart when we're very close to the end to avoid stuttering
                                if (remaining <= 500 && remaining > 0) {
                                    // After this restart the runnable returns without reposting.
                                    // Polling stops until startSeamlessLoopChecker runs again, for
                                    // example through setLooping(true).
                                    Log.d("JZVD", "🔄 Video near end (" + remaining + "ms remaining), preparing restart");
                                    
                                    // Restart before playback reaches the end
                                    startVideo();
                                    
                                    // Stop checking after the restart
                                    return;
                                }
                                
                                // Check for stuck playback only if not near end
                                if (currentPosition == lastPosition) {
                                    // An unchanged position counts one more stalled check.
                                    // lastPosition keeps its value until the position moves.
                                    positionCheckCount++;
                                    // Five consecutive unchanged checks at 100 ms each trigger a
                                    // restart after about 500 ms of stall. Polling then ends the
                                    // same way as after a near-end restart.
                                    if (positionCheckCount >= 5) { // 500ms without movement
                                        Log.w("JZVD", "⚠️ Video seems stuck, forcing restart");
                                        startVideo();
                                        return;
                                    }
                                } else {
                                    positionCheckCount = 0;
                                    // When the position moves, the stall count is cleared and the
                                    // new position becomes the reference.
                                    lastPosition = currentPosition;
                                }
                            }
                        }
                        
                        // Schedule next check
                        if (seamlessLoopHandler != null) {
                            // A normal run re-posts itself every 100 ms for as long as nothing
                            // removes it.
                            seamlessLoopHandler.postDelayed(this, 100); // Check every 100ms
                        }
                        
                    } catch (Exception e) {
                        Log.e("JZVD", "❌ Error in seamless loop checker", e);
                        // Continue checking even with error
                        if (seamlessLoopHandler != null) {
                            // After an exception, the next check is delayed to 500 ms instead of
                            // 100 ms.
                            seamlessLoopHandler.postDelayed(this, 500);
                        }
                    }
                }
            };
        }
        
        // Start checking after 100ms
        seamlessLoopHandler.removeCallbacks(seamlessLoopChecker);
        seamlessLoopHandler.postDelayed(seamlessLoopChecker, 100);
        Log.d("JZVD", "✅ Seamless loop checker started");
    }
    
    /**
     * 停止无缝循环检查器
     */
    private void stopSeamlessLoopChecker() {
        if (seamlessLoopHandler != null && seamlessLoopChecker != null) {
            // This removes every pending post of the checker. The handler and runnable are kept,
            // so looping can be re-enabled later.
            seamlessLoopHandler.removeCallbacks(seamlessLoopChecker);
            Log.d("JZVD", "🛑 Seamless loop checker stopped");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isLooping) {
            startSeamlessLoopChecker();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSeamlessLoopChecker();
        super.onDetachedFromWindow();
    }
}
