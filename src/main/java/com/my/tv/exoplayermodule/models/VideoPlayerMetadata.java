/*
 * Carries a media item's titles, image, stream address, live flag and Intent. Everything is fixed
 * at construction except playback_url, which has a setter so it can be filled in after the object
 * already exists. isLive reads is_live under a name that differs from its field.
 */
package com.my.tv.exoplayermodule.models;

import android.content.Intent;

/**
 * What the cast receiver and the notification show for the media in the player; the playback URL
 * is filled in from the player's source when casting starts.
 */
public class VideoPlayerMetadata {

    private String video_name;
    private String video_sub_name;
    private String image_url;
    private String playback_url;
    private boolean is_live;
    /**
     * Stored and returned as the same Intent object, so any change a caller makes to it is seen by
     * every later reader.
     */
    private Intent intent;

    public VideoPlayerMetadata(String video_name, String video_sub_name, String image_url, String playback_url, boolean is_live, Intent intent) {
        this.video_name = video_name;
        this.video_sub_name = video_sub_name;
        this.image_url = image_url;
        this.playback_url = playback_url;
        this.is_live = is_live;
        this.intent = intent;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_sub_name() {
        return video_sub_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getPlayback_url() {
        return playback_url;
    }

    /**
     * This is the only setter, so playback_url is the one field that can change after
     * construction.
     */
    public void setPlayback_url(String playback_url) {
        this.playback_url = playback_url;
    }

    public boolean isLive() {
        return is_live;
    }

    public Intent getIntent() {
        return intent;
    }
}
