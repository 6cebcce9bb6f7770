/*
 * Shows Google IMA SDK ads inside an inflated layout and tells a host listener when content should
 * pause or resume. onFinishInflate calls init, which inflates the ad UI container and spinner.
 * requestAds must come after that, since it binds a new display container to that view. requestAds
 * builds a loader and sends the ad tag request. On success AdsLoadedListener takes the AdsManager,
 * attaches error and event listeners, then initializes it, and the LOADED event starts playback.
 * The listener's onPlay marks an ad taking over; onStop marks the ad break as over or failed.
 */
package com.my.tv.exoplayermodule.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.my.tv.exoplayermodule.R;
import com.my.tv.exoplayermodule.utils.UtilMethods;

public class GoogleAdsClass extends RelativeLayout {

    // The container for the ad's UI.
    private ViewGroup mAdUiContainer;
    // Factory class for creating SDK objects.
    private ImaSdkFactory mSdkFactory;
    // The AdsLoader instance exposes the requestAds method.
    private AdsLoader mAdsLoader;
    // AdsManager exposes methods to control ad playback and listen to ad events.
    private AdsManager mAdsManager;
    // Ad-enabled video player.
    private VideoAdPlayer mVideoAdPlayer;

    private ProgressBar mProgressBar;
    private AdDisplayContainer mAdDisplayContainer;
    private Context mContext;

    /**
     * Set by requestAds and read by the manager's listeners, so a later requestAds call redirects
     * those listeners too.
     */
    private OnAdsDisplayListener mOnAdsDisplayListener;

    public GoogleAdsClass(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public GoogleAdsClass(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public GoogleAdsClass(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public interface OnAdsDisplayListener {

        void onPlay();

        void onStop();
    }


    public void init() {
        // The layout is inflated without attaching and added at the end of init. The container
        // found here is what requestAds hands to the SDK to draw ads into.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.player_custom_ad_surface_ima, this, false);
        mAdUiContainer = view.findViewById(R.id.adUiContainer);
        mProgressBar = view.findViewById(R.id.progressBar1);

        mVideoAdPlayer = new VideoAdPlayer() {
            @Override
            public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {

            }

            @Override
            public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
                UtilMethods.LogMethod("video1234_", "loadAd");
            }

            @Override
            public void playAd(AdMediaInfo adMediaInfo) {
                UtilMethods.LogMethod("video1234_", "playAd");
            }

            @Override
            public void pauseAd(AdMediaInfo adMediaInfo) {
                UtilMethods.LogMethod("video1234_", "pauseAd");
            }

            @Override
            public void stopAd(AdMediaInfo adMediaInfo) {
                UtilMethods.LogMethod("video1234_", "stopAd");
            }

            @Override
            public void release() {

            }

            @Override
            public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {

            }

            @Override
            public VideoProgressUpdate getAdProgress() {
                return null;
            }

            @Override
            public int getVolume() {
                return 0;
            }
        };
        addView(view);
        setKeepScreenOn(true);
    }

    public void requestAds(String tag_url, OnAdsDisplayListener listener) {
        mOnAdsDisplayListener = listener;
        UtilMethods.LogMethod("video1234_adTagUrl", String.valueOf(tag_url));
        // A new settings object, display container and loader are made for each request, so every
        // requestAds call starts from a fresh loader rather than reusing one.
        ImaSdkSettings imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
        mSdkFactory = ImaSdkFactory.getInstance();
        mAdDisplayContainer = mSdkFactory.createAdDisplayContainer();
        mAdDisplayContainer.setAdContainer(mAdUiContainer);

        mAdsLoader = mSdkFactory.createAdsLoader(mContext, imaSdkSettings, mAdDisplayContainer);


        // Loader errors go to the listener passed to this call as onStop, so the host hears the
        // same signal it gets when an ad break ends.
        mAdsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent adErrorEvent) {
                UtilMethods.LogMethod("video1234_onAdError", "onAdError");
                UtilMethods.LogMethod("video1234_onAdError", String.valueOf(adErrorEvent.getError().getMessage()));
                if (listener != null)
                    listener.onStop();
            }
        });
        mAdsLoader.addAdsLoadedListener(new AdsLoadedListener());
        AdsRequest adsRequest = mSdkFactory.createAdsRequest();
        adsRequest.setAdTagUrl(tag_url);
        // Loading is asynchronous; results come back through the two listeners added above.
        mAdsLoader.requestAds(adsRequest);
    }

    private class AdsLoadedListener implements AdsLoader.AdsLoadedListener {
        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
            UtilMethods.LogMethod("video1234_onAdsManagerLoaded", "onAdsManagerLoaded");
            // The manager is kept in a field so the event listener can start, pause and destroy
            // it.
            mAdsManager = adsManagerLoadedEvent.getAdsManager();
            mProgressBar.setVisibility(View.GONE);
            mAdsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
                @Override
                public void onAdError(AdErrorEvent adErrorEvent) {
                    // Errors during playback end the break the same way CONTENT_RESUME_REQUESTED
                    // does.
                    if (mOnAdsDisplayListener != null) mOnAdsDisplayListener.onStop();
                }
            });
            mAdsManager.addAdEventListener(new AdEvent.AdEventListener() {
                @Override
                public void onAdEvent(AdEvent adEvent) {
                    switch (adEvent.getType()) {
                        case LOADED:
                            UtilMethods.LogMethod("video1234_LOADED", "LOADED");
                            // Playback starts as soon as the manager reports its ads loaded,
                            // without waiting for the host.
                            mAdsManager.start();
                            break;
                        case STARTED:
                            UtilMethods.LogMethod("video1234_STARTED", "STARTED");
                            mProgressBar.setVisibility(View.GONE);
                            break;
                        // The SDK asks the app's content to pause while an ad plays. This request
                        // maps to onPlay, and the matching resume request maps to onStop.
                        case CONTENT_PAUSE_REQUESTED:
                            UtilMethods.LogMethod("video1234_CONTENT_PAUSE_REQUESTED", "CONTENT_PAUSE_REQUESTED");
                            if (mOnAdsDisplayListener != null) {
                                mOnAdsDisplayListener.onPlay();
                            }
                            break;
                        case CONTENT_RESUME_REQUESTED:
                            UtilMethods.LogMethod("video1234_CONTENT_RESUME_REQUESTED", "CONTENT_RESUME_REQUESTED");
                            if (mOnAdsDisplayListener != null) {
                                mOnAdsDisplayListener.onStop();
                            }
                            break;
                        case PAUSED:
                            UtilMethods.LogMethod("video1234_PAUSED", "PAUSED");
                            mAdsManager.pause();
                            break;
                        case RESUMED:
                            UtilMethods.LogMethod("video1234_RESUMED", "RESUMED");
                            break;
                        case ALL_ADS_COMPLETED:
                            // The manager is destroyed and nulled once all ads finish, so it is
                            // not reused; a later break needs a new requestAds.
                            if (mAdsManager != null) {
                                mAdsManager.destroy();
                                mAdsManager = null;
                            }
                            break;
                    }
                }
            });

            AdsRenderingSettings adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings();

            // Preloading lets the SDK fetch upcoming ad media before it is needed.
            adsRenderingSettings.setEnablePreloading(true);

            // Listeners are attached before init so the LOADED event that follows init reaches the
            // handler that calls start.
            mAdsManager.init(adsRenderingSettings);
        }
    }

}
