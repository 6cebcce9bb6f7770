/*
 * Describes one fragment of a download playlist by URI, position and byte range, with fields for
 * download progress, size and duration; segments compare equal by URI ignoring case.
 */
package com.cytavex.hss;

import java.io.Serializable;

class HSSDownloadSegment implements Serializable {
    private static final long serialVersionUID = 2841769302761557297L;

    public String uri;
    public int index;
    public long rangeStart;
    public long rangeEnd;
    public boolean downloaded;
    public long size;
    public long duration;
    public String originalUri;
    public int pl_index;

    public HSSDownloadSegment(String uri_, int index_) {
        downloaded = false;
        size = 0;
        duration = 0;
        // Range bounds and pl_index start at -1, not 0 like the other numeric fields.
        rangeStart = rangeEnd = -1;
        pl_index = -1;
        uri = uri_;
        index = index_;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HSSDownloadSegment) {
            HSSDownloadSegment seg = (HSSDownloadSegment) o;
            if (uri != null && uri.equalsIgnoreCase(seg.uri))
                return true;
        }
        return false;
    }
}
