/*
 * Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar), which is not served
 * here: only the members this tree calls. The YouTube app that plays the videos is not on this
 * device, so a player never initializes.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public class YouTubeStandalonePlayer {

    /**
     * The intent that opens the YouTube app's own player on a video; no activity of this device
     * answers it.
     */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis,
                                           boolean autoplay, boolean lightboxMode) {
        return new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START")
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }
}
