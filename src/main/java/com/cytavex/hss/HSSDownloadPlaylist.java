/*
 * Holds one downloadable track of a stream in Serializable form: its URL and redirect data, type,
 * quality and bitrate, size, dimensions and the ordered segment list. Segments are appended
 * through addSegment, and two playlists are equal when their URLs match ignoring case.
 */
package com.cytavex.hss;

import java.io.Serializable;
import java.util.ArrayList;

class HSSDownloadPlaylist implements Serializable {
    private static final long serialVersionUID = -4829008939828843316L;

    public String url;
    public int qualityIndex;
    public String type;
    public String representationId;
    public boolean redirectionChecked;
    public String redirectedUri;
    public String originalUrl;
    public ArrayList<HSSDownloadSegment> segments;
    public int timescale;
    public long bitrate;
    public boolean download;
    public int index;
    public long totalSize;
    public int globalIndex;
    public int width;
    public int height;

    public HSSDownloadPlaylist() {
        download = false;
        index = 0;
        totalSize = 0;
        globalIndex = 0;
        timescale = 0;
        width = height = 0;
    }

    /**
     * Creates the list on first use, so segments stays null until one segment is added.
     */
    public void addSegment(HSSDownloadSegment segment) {
        if (segments == null) {
            segments = new ArrayList<HSSDownloadSegment>();
        }
        segments.add(segment);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HSSDownloadPlaylist) {
            HSSDownloadPlaylist dl = (HSSDownloadPlaylist) o;
            // A playlist whose url is null is equal to no object, itself included.
            if (url != null && url.equalsIgnoreCase(dl.url))
                return true;
        }
        return false;
    }
}
