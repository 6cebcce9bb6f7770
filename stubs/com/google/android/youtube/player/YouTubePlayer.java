/*
 * Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar), which is not served
 * here: only the members this tree calls. The YouTube app that plays the videos is not on this
 * device, so a player never initializes.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the playlist and waits for play. */
    void cuePlaylist(String playlistId);

    /** Loads the playlist and plays it from the item at startIndex, timeMillis into it. */
    void loadPlaylist(String playlistId, int startIndex, int timeMillis);

    /** What gives out players: a YouTubePlayerView. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }
}
