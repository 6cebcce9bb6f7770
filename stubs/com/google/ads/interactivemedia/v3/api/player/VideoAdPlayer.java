/*
 * Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), which is not served here:
 * only the members this tree calls. It serves no ads: every ads request ends in an ad error.
 */
package com.google.ads.interactivemedia.v3.api.player;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;

public interface VideoAdPlayer {

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo);

    void playAd(AdMediaInfo adMediaInfo);

    void pauseAd(AdMediaInfo adMediaInfo);

    void stopAd(AdMediaInfo adMediaInfo);

    void release();

    VideoProgressUpdate getAdProgress();

    int getVolume();

    interface VideoAdPlayerCallback {
    }
}
