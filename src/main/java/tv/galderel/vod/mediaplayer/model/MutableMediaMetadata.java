/*
 * Equality and hash code depend only on trackId. The metadata can therefore be replaced without
 * changing how the object behaves as a set member or map key.
 */
package tv.galderel.vod.mediaplayer.model;

import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

/**
 * Holds a track's metadata, which can be replaced as more is known (album art, duration), under
 * the track's fixed id.
 */
public class MutableMediaMetadata {

    public MediaMetadataCompat metadata;
    public final String trackId;

    public MutableMediaMetadata(String trackId, MediaMetadataCompat metadata) {
        this.metadata = metadata;
        this.trackId = trackId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Checks the exact class, so an instance of a subclass is never equal to one of this
        // class.
        if (o == null || o.getClass() != MutableMediaMetadata.class) {
            return false;
        }
        return TextUtils.equals(trackId, ((MutableMediaMetadata) o).trackId);
    }

    @Override
    public int hashCode() {
        // trackId must not be null here, although equals accepts a null id through
        // TextUtils.equals.
        return trackId.hashCode();
    }
}
