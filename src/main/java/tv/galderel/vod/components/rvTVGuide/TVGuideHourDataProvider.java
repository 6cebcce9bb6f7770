/*
 * Builds one row of timeline items for the guide's hour header, laid end to end: a leading padding
 * item, one 60-unit item for each time label from EPGEventMgr, and a 30-unit trailing padding
 * item. The row is fixed at construction and served through the DataProvider2D calls.
 */
package tv.galderel.vod.components.rvTVGuide;

import android.app.Activity;

import java.util.ArrayList;

import tv.galderel.vod.data.EPGEventMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.cyvoro.vod.R;

public class TVGuideHourDataProvider implements DataProvider2D<TVGuideItem> {

    private TVGuideItem[][] rows;
    private int totalCount = 0;

    public TVGuideHourDataProvider(Activity activity) {
        int itemWidth = (int)(DisplayMgr.getInstance().getPosterWidth() + activity.getResources().getDimension(R.dimen.stdPadding6X));
        // The padding width is a poster width plus padding, converted to dp and divided by four; a
        // 160 dp result gives a lead item 40 units wide.
        int itemWidthHDPI = (int)(DisplayMgr.getInstance().pxToDp(itemWidth, activity)/4.0f);

        //start position of the next item
        int currentTime = 0;

        rows = new TVGuideItem[0][];
        totalCount = 0;
        ArrayList<String> times = EPGEventMgr.getInstance().getTimeLabels();

        ArrayList<TVGuideItem> row1Items = new ArrayList<>();
        //starter padding
        TVGuideItem tvGuideItem = new TVGuideItem(currentTime, currentTime + itemWidthHDPI);
        tvGuideItem.type = 0x0;
        tvGuideItem.label = "";
        tvGuideItem.position = row1Items.size();
        row1Items.add(tvGuideItem);

        currentTime += itemWidthHDPI;

        for (int i = 0; i < times.size(); i++) {
            // Continuing that example, the labels span 40-100, 100-160 and so on, and position
            // records each item's column.
            TVGuideItem gItem = new TVGuideItem(currentTime, currentTime + 60);
            gItem.type = 0x0;
            gItem.label = times.get(i);
            gItem.position = row1Items.size();
            row1Items.add(gItem);
            // Counts the items so far plus the ender padding item, so totalCount is the row length.
            // DataSource sizes its index from this value.
            totalCount = row1Items.size() + 1;
            currentTime += 60;
        }

        //ender padding
        TVGuideItem gItem = new TVGuideItem(currentTime, currentTime + 30);
        gItem.type = 0x0;
        gItem.label = "";
        gItem.position = row1Items.size();
        row1Items.add(gItem);

        // With no time labels, totalCount stays 0, so rows stays empty and the provider reports no
        // rows even though the padding items were built.
        if (totalCount > 0) {
            rows = new TVGuideItem[1][];
            rows[0] = row1Items.toArray(new TVGuideItem[row1Items.size()]);
        }

    }

    @Override
    public int getRowSize(int row) {
        // Throws for any row other than 0 when a row exists.
        return rows[row].length;
    }

    @Override
    public int getRowCount() {
        return rows.length;
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public TVGuideItem getCell(int row, int col) {
        return rows[row][col];
    }
}
