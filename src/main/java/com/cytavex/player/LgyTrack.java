/*
 * Describes one media track: its type, its index, a map of string metadata and a list of
 * TrackVariant encodings. Type codes 0 to 3 are mapped through TrackType.fromId, which falls back
 * to video for any other code. The metadata and variant getters return the track's own
 * collections, so changes made by a caller show up in the track.
 */
package com.cytavex.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LgyTrack {

    /**
     * Keys used with getMetadata.
     */
    public static final String METADATA_LANGUAGE = "language";
    public static final String METADATA_NAME = "name";
    public static final String METADATA_ROLE = "role";
    public static final String METADATA_ACCESSIBILITY = "accessibility";

    public static final String METADATA_ID = "id";

    public enum TrackType {
        TYPE_VIDEO,
        TYPE_AUDIO,
        TYPE_DATA,
        TYPE_SUBTITLE;

        /**
         * Ids 0 to 3 map to video, audio, data and subtitle; any other id also gives TYPE_VIDEO,
         * so an unknown id cannot be told apart from video.
         */
        static TrackType fromId(int id) {
            switch (id) {
                case 0: return TYPE_VIDEO;
                case 1: return TYPE_AUDIO;
                case 2: return TYPE_DATA;
                case 3: return TYPE_SUBTITLE;
                default: return  TYPE_VIDEO;
            }
        }
    }

    private final TrackType type;
    private final int index;
    /**
     * Map of metadata identifiers to values.
     */
    private final Map<String, String> metadata = new HashMap<>();
    /**
     * Kept in the order the variants were added.
     */
    private final List<TrackVariant> variants = new ArrayList<>();

    /**
     * Should only be used for previous declared types (the VIDEO, AUDIO, DATA, SUBTITLE)
     */
    public LgyTrack(int trackType, int trackIndex) {
        // An out-of-range trackType silently becomes TYPE_VIDEO through fromId.
        this.type = TrackType.fromId(trackType);
        this.index = trackIndex;
    }

    /**
     * Creates a track of the given type.
     */
    public LgyTrack(TrackType type, int trackIndex) {
        this.type = type;
        this.index = trackIndex;

    }

    /**
     * Includes index, type and metadata but not the variants.
     */
    @Override
    public String toString() {
        String str = "Track #"+index+" of type "+type;
        str += "\n"+"\tMetadata : "+metadata;
        return str;
    }

    private void addMetadata(String key, String value) {
        metadata.put(key, value);
    }

    private void addTrackVariant(TrackVariant trackVariant) {
        variants.add(trackVariant);
    }

    public int getIndex() {
        return index;
    }

    public String getMetadata(String key) {
        return metadata.get(key);
    }

    /**
     * Returns the backing map itself, not a copy.
     */
    public Map<String, String> getMetadatas() {
        return metadata;
    }

    public List<TrackVariant> getTrackVariants() {
        return variants;
    }

    public TrackType getType() {
        return type;
    }
}
