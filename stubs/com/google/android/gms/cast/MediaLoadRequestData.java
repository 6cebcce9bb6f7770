/*
 * Stand-in for Google Cast (play-services-cast / play-services-cast-framework), which is not served
 * here: only the members this tree calls. There is no cast device to find, so no session starts.
 */
package com.google.android.gms.cast;

public class MediaLoadRequestData {

    private MediaInfo mediaInfo;
    private long currentTime;

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public static class Builder {

        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            data.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            data.currentTime = currentTime;
            return this;
        }

        public MediaLoadRequestData build() {
            return data;
        }
    }
}
