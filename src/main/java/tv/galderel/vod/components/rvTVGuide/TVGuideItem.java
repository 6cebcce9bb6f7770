/*
 * A timeline cell with fixed start and end values, from which getSpan() derives the width. The
 * remaining public fields are mutable data that the guide code fills in and reads.
 */
package tv.galderel.vod.components.rvTVGuide;

import tv.galderel.vod.data.models.api.EPGEvent;

/**
 * One cell of the TV guide timeline: a programme, or an empty slot, from one minute of the
 * timeline to another.
 */
public class TVGuideItem implements Item {
    private final int start;
    private final int end;

    /**
     * These fields have no defaults beyond Java's zero and null; the code that builds the cell
     * must set them.
     */
    public int assetId;
    public EPGEvent epgEvent;
    public int index;
    public String label;
    public int type;
    public int position;

    public TVGuideItem(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int getStart() {
        return start;
    }

    @Override
    public int getEnd() {
        return end;
    }

    @Override
    public int getSpan() {
        // There is no check that end is at least start: a cell from 60 to 90 spans 30, while one
        // from 90 to 60 gives -30.
        return end - start;
    }
}
