/*
 * Builds a per-asset grid of TV guide cells from the asset list of a collection and the EPG
 * timeline bounds, for a two-dimensional view to read through the DataProvider2D accessors. The
 * constructor does all of the work once. Each row is a chain of minute ranges starting at 0.
 * Programme cells carry their EPGEvent, while filler cells have a null event and cover the empty
 * time before the first event, between events and after the last event up to the timeline end.
 */
package tv.galderel.vod.components.rvTVGuide;

import java.util.ArrayList;

import tv.galderel.vod.data.EPGEventMgr;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.EPGEvent;
import tv.galderel.vod.utilities.DateUtils;

public class TVGuideProgramDataProvider implements DataProvider2D<TVGuideItem> {

    /**
     * One row per asset, in collection order. Within a row, each item's start equals the previous
     * item's end, and gi.index is the item's column position.
     */
    private TVGuideItem[][] items;
    /**
     * Sum of all row lengths, fixed after construction.
     */
    private int totalItems;

    public TVGuideProgramDataProvider(Collection collection) {
        ArrayList<Asset> assets = collection.assets;
        items = new TVGuideItem[assets.size()][];
        totalItems = 0;
        long timelineStart = EPGEventMgr.getInstance().getTimelineStart();
        long timelineEnd = EPGEventMgr.getInstance().getTimelineEnd();
        for (int i = 0; i < items.length; i++) {
            ArrayList<TVGuideItem> rowArrayList = new ArrayList<>();
            Asset asset = assets.get(i);
            EPGEvent epgEvent;
            long startDate;
            int index = 0, from, to;
            // If the asset has no events or its first start cannot be parsed, startDate falls back
            // to timelineStart, so the offset is 0 and no leading slot is added. With no events
            // the row stays empty.
            try {
                epgEvent = asset.epgEvents.get(0);
                startDate = DateUtils.parseToEpoch(epgEvent.startDate);
            } catch (Exception e) {
                startDate = timelineStart;
            }
            // Empty slot from the timeline start up to the first event, in minutes
            int offset = (int) ((startDate - timelineStart) / 60L);
            if (offset > 0) {
                from = 0;
                to = offset;
                TVGuideItem gi = new TVGuideItem(from, to);
                gi.assetId = asset.id;
                gi.index = index++;
                rowArrayList.add(gi);
            } else {
                to = 0;
            }

            for (int k = 0; k < asset.epgEvents.size(); k++) {
                epgEvent = asset.epgEvents.get(k);
                // Times are truncated to whole minutes before taking differences
                long startDateEpgEvent = DateUtils.parseToEpoch(epgEvent.startDate) / 60L;
                long endDateEpgEvent = DateUtils.parseToEpoch(epgEvent.endDate) / 60L;
                // Event widths come from their own start and end, not their absolute start. For
                // example, a first event from 1800 to 5400 after timelineStart 0 gives a filler
                // (0,30) and then (30,90).
                from = to;
                to = from + (int) (endDateEpgEvent - startDateEpgEvent);
                TVGuideItem gi = new TVGuideItem(from, to);
                gi.assetId = asset.id;
                gi.epgEvent = epgEvent;
                gi.index = index++;
                rowArrayList.add(gi);
                if (k != asset.epgEvents.size() - 1) {
                    long nextStartDateEpgEvent = DateUtils.parseToEpoch(asset.epgEvents.get(k + 1).startDate) / 60L;
                    // Continuing the example, a next event starting at 6000 gives 100 - 90 = 10
                    // and a filler (90,100). Overlapping or back-to-back events give an interval
                    // of 0 or less and add no filler.
                    int interval = (int) (nextStartDateEpgEvent - endDateEpgEvent);
                    if (interval > 0) {
                        int tmpFrom = to;
                        to += interval;
                        gi = new TVGuideItem(tmpFrom, to);
                        gi.assetId = asset.id;
                        gi.epgEvent = null;
                        gi.index = index++;
                        rowArrayList.add(gi);
                    }
                } else {
                    // The last event is padded to the timeline end, so with timelineEnd 7200 and
                    // an end at 100 minutes the filler is (100,120).
                    int interval = (int) (timelineEnd / 60L - endDateEpgEvent);
                    if (interval > 0) {
                        int tmpFrom = to;
                        to += interval;
                        gi = new TVGuideItem(tmpFrom, to);
                        gi.assetId = asset.id;
                        gi.epgEvent = null;
                        gi.index = index++;
                        rowArrayList.add(gi);
                    }
                }
            }
            totalItems += rowArrayList.size();
            items[i] = rowArrayList.toArray(new TVGuideItem[rowArrayList.size()]);
        }
    }

    @Override
    public int getRowSize(int row) {
        return items[row].length;
    }

    @Override
    public int getRowCount() {
        return items.length;
    }

    @Override
    public int getTotalCount() {
        return totalItems;
    }

    @Override
    public TVGuideItem getCell(int row, int column) {
        return items[row][column];
    }

}
