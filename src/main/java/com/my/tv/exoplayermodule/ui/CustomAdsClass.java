/*
 * Plays one video ad from a URL with MediaPlayer onto a TextureView. It shows a spinner while
 * preparing or buffering, a skip label once a countdown ends, and a play button after a pause.
 * onFinishInflate builds the child views, then playLocalAds stores the ad settings and
 * createPlayer prepares the player asynchronously. The surface and the prepared player can arrive
 * in either order, and whichever comes second joins them. The isPrepared and isPaused flags are
 * shared by the UI handlers and the player callbacks. Completion, error and skip all end in
 * closeAd, which reports onComplete; stopAds reports onStop.
 */
package com.my.tv.exoplayermodule.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.my.tv.exoplayermodule.R;
import com.my.tv.exoplayermodule.utils.UtilMethods;

import java.io.IOException;

public class CustomAdsClass extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener {

    public static final int AD_EVENT_START = 1;
    public static final int AD_EVENT_FIRST_QUARTER = 2;
    public static final int AD_EVENT_MID_POINT = 3;
    public static final int AD_EVENT_THIRD_QUARTER = 4;
    public static final int AD_EVENT_COMPLETE = 5;
    public static final int AD_CLICK = 6;

    private Context mContext;
    private TextureView mAdsTextureView;
    private ProgressBar progressBar;

    private String TAG = "CustomAdsClass123_";

    private MediaPlayer mp;

    private String adsUrl;
    private int adsInterval, adsSkipTime;
    private String clickUrl;
    private Handler progressHandler = new Handler();
    private Surface mSurface;

    private onCompletionInterface completionInterface;
    private ImageView btn_play;
    /**
     * isPrepared gates direct player calls, because MediaPlayer rejects start, pause and
     * setSurface before preparation. isPaused records a pause request that arrived early, so
     * onPrepared can apply it.
     */
    private boolean isPrepared = false, isCompleted = false, isPaused = false;
    private TextView text_skip;

    public interface onCompletionInterface {
        void onComplete();

        void onStop();
    }

    // Ticks once per second while the ad plays and counts down the skip delay.
    private Runnable mSkipCountdownRunnable = new Runnable() {
        int i = 0;

        @Override
        public void run() {
            if (mp != null) {
                mp.getDuration();
                mp.getCurrentPosition();
                UtilMethods.LogMethod("midrol123_customAds123_adsSkipTime", String.valueOf(adsSkipTime));
                // A skip time of 0 means the skip button never appears. Pre-decrement means with
                // 3 the button shows on the third tick, and then the value stays at 0, so the
                // check stays false and setVisibility is not repeated.
                if (adsSkipTime != 0) {
                    if (--adsSkipTime <= 0) {
                        text_skip.setVisibility(View.VISIBLE);
                    }
                }

                // The runnable reschedules itself each second until removeCallbacks in pause,
                // close or stop breaks the chain. If mp is null it stops rescheduling.
                progressHandler.postDelayed(mSkipCountdownRunnable, 1000);
            }
        }
    };

    public CustomAdsClass(Context context) {
        super(context);
        mContext = context;
    }

    public CustomAdsClass(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CustomAdsClass(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // Tapping the video opens clickUrl in whatever app handles ACTION_VIEW, and does nothing
        // when there is no click url. The skip label reuses closeAd, so a skip is reported as
        // onComplete, the same as a finished ad.
        if (v.getId() == R.id.ads_texture) {
            if (clickUrl != null) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                mContext.startActivity(browserIntent);
            }
        } else if (v.getId() == R.id.text_skip) {
            closeAd();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        UtilMethods.LogMethod(TAG + "_surface123_", "onFinishInflate");
        // The layout is inflated without attaching and then added by hand. These fields must exist
        // before playLocalAds runs, because createPlayer touches the texture view and the spinner
        // right away.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.player_custom_ad_surface, this, false);
        mAdsTextureView = view.findViewById(R.id.ads_texture);
        progressBar = view.findViewById(R.id.progressBar123);
        text_skip = view.findViewById(R.id.text_skip);
        mAdsTextureView.setOnClickListener(this);
        text_skip.setOnClickListener(this);
        btn_play = view.findViewById(R.id.btn_play);
        btn_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_play.setVisibility(View.GONE);
                // A prepared player that was paused resumes in place and restarts the countdown
                // from wherever adsSkipTime was left. Otherwise a new player is built from the
                // stored adsUrl.
                if (mp != null && isPrepared) {
                    isPaused = false;
                    mp.start();
                    progressHandler.post(mSkipCountdownRunnable);
                } else {
                    createPlayer();
                }
            }
        });
        addView(view);
        setKeepScreenOn(true);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The surface may arrive before or after preparation; whichever comes second attaches it
        // to the player.
        mSurface = new Surface(surface);
        if (mp != null && isPrepared)
            mp.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Stores the ad settings and starts loading at once. The countdown consumes adsSkipTime, so
     * after playback the field no longer holds the value passed in.
     */
    public void playLocalAds(String url, int adsInterval, int adsSkipTime, String clickUrl, onCompletionInterface
            completionInterface) {
        this.adsUrl = url;
        this.adsInterval = adsInterval;
        this.adsSkipTime = adsSkipTime;
        this.clickUrl = clickUrl;
        this.completionInterface = completionInterface;
        createPlayer();
    }

    private void createPlayer() {
        mp = new MediaPlayer();
        // Reset so the surface and pause paths wait for this player's onPrepared rather than a
        // previous player's.
        isPrepared = false;
        mAdsTextureView.setSurfaceTextureListener(this);
        progressBar.setVisibility(View.VISIBLE);
        try {
            mp.reset();
            // URLs without a scheme are treated as plain http
            if (adsUrl != null && !adsUrl.contains("http")) {
                adsUrl = "http://" + adsUrl;
            }
            UtilMethods.LogMethod("midrol123_customAds123_adsUrl", String.valueOf(adsUrl));
            mp.setDataSource(mContext, Uri.parse(adsUrl));
            mp.prepareAsync();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (CustomAdsClass.this.mp != null) {
                        UtilMethods.LogMethod("midrol123_customAds123", "onPrepared");
                        UtilMethods.LogMethod("midrol123_customAds123_mSurface", String.valueOf(mSurface));
                        progressBar.setVisibility(View.GONE);
                        isPrepared = true;
                        if (mSurface != null)
                            CustomAdsClass.this.mp.setSurface(mSurface);
                        CustomAdsClass.this.mp.start();
                        progressHandler.post(mSkipCountdownRunnable);
                        // This is where a pause that pauseLocalAds deferred before preparation
                        // takes effect.
                        if (isPaused) {
                            progressHandler.removeCallbacks(mSkipCountdownRunnable);
                            CustomAdsClass.this.mp.pause();
                            btn_play.setVisibility(View.VISIBLE);
                        }
                    } else {
                        closeAd();
                    }
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    UtilMethods.LogMethod("midrol123_customAds123", "onCompletion");
                    isCompleted = true;
                    closeAd();
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    UtilMethods.LogMethod("midrol123_customAds123", "onError  " + what);
                    isCompleted = true;
                    closeAd();
                    // Returning true marks the error as handled, so MediaPlayer does not also fire
                    // OnCompletionListener, and closeAd runs once for the error.
                    return true;
                }
            });
            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    UtilMethods.LogMethod("midrol123_customAds123", "onInfo");
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        progressBar.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
        } catch (IOException e) {
            // An IOException from setDataSource is printed, and no completion or stop callback is
            // sent.
            e.printStackTrace();
        }
    }

    public void pauseLocalAds() {
        UtilMethods.LogMethod("midrol123_customAds123", "pauseLocalAds");
        // The flag is recorded first so a pause that arrives during preparation is applied once
        // onPrepared fires. A prepared player pauses now, and the countdown stops so the skip
        // delay does not advance while paused.
        isPaused = true;
        if (mp != null && isPrepared) {
            mp.pause();
            btn_play.setVisibility(View.VISIBLE);
            progressHandler.removeCallbacks(mSkipCountdownRunnable);
        }
    }

    public void closeAd() {
        if (mp != null) {
            // Callbacks are removed before release because the runnable only checks mp for null,
            // and a released player rejects getDuration.
            progressHandler.removeCallbacks(mSkipCountdownRunnable);
            if (completionInterface != null)
                completionInterface.onComplete();
            mp.release();
        }
    }

    /**
     * Same teardown as closeAd, but the listener hears onStop instead of onComplete, and only
     * after the player is released rather than before.
     */
    public void stopAds() {
        if (mp != null) {
            progressHandler.removeCallbacks(mSkipCountdownRunnable);
            mp.release();
            if (completionInterface != null) completionInterface.onStop();
        }
    }
}
