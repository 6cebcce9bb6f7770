package tv.galderel.vod.components.rvTVGuide;

/**
 * Start, end and span share the units of the timeline that the guide lays out.
 */
public interface Item {
    // start position on the timeline
    int getStart();

    // end position on the timeline
    int getEnd();

    // length between start and end
    int getSpan();
}
