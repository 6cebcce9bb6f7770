/*
 * Describes one encoding of a track: codec, bandwidth, video width and height, audio channels and
 * sample rate. The fields are package-private, so classes in this package fill them directly;
 * unset numbers stay 0 and unset strings stay null.
 */
package com.cytavex.player;

public class TrackVariant {

    LgyTrack.TrackType trackType;

    String variant_id;
    String codec;
    long bandwidth;

    int width;
    int height;
    int channels;
    int sampleRate;

    /**
     * Uses the same id mapping as LgyTrack, so unknown ids become TYPE_VIDEO.
     */
    TrackVariant(int trackType) {
        this.trackType = LgyTrack.TrackType.fromId(trackType);
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public int getChannels() {
        return channels;
    }

    public String getCodec() {
        return codec;
    }

    public int getHeight() {
        return height;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public LgyTrack.TrackType getTrackType() {
        return trackType;
    }

    public String getVariantId() {
        return variant_id;
    }

    public int getWidth() {
        return width;
    }
}
