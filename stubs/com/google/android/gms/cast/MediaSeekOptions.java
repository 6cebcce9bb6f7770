/*
 * Stand-in for Google Cast (play-services-cast / play-services-cast-framework), which is not served
 * here: only the members this tree calls. There is no cast device to find, so no session starts.
 */
package com.google.android.gms.cast;

public class MediaSeekOptions {

    private long position;

    public long getPosition() {
        return position;
    }

    public static class Builder {

        private final MediaSeekOptions options = new MediaSeekOptions();

        public Builder setPosition(long position) {
            options.position = position;
            return this;
        }

        public MediaSeekOptions build() {
            return options;
        }
    }
}
