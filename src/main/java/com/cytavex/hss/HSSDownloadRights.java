/*
 * Holds the playback rights of a download: a play count, a start and end time and a content id.
 * isValid decides from them, using the shared HSSClockManager clock, whether playback is allowed
 * now, and toString prints every value with both times formatted in GMT.
 */
package com.cytavex.hss;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class HSSDownloadRights implements Serializable {

    private static final long serialVersionUID = 2480488014252735898L;

    private int mCount;
    private long mStartDate;
    private long mEndDate;
    private boolean mWillChangeAfterPlay;
    private String mContentId;

    public HSSDownloadRights(int count, long startDate, long endDate,
            String contentId, boolean willChangeAfterPlay) {
        mCount = count;
        mStartDate = startDate;
        mEndDate = endDate;
        mContentId = contentId;
        mWillChangeAfterPlay = willChangeAfterPlay;
    }

    public boolean isValid() {
        // Only a count of exactly 0 blocks playback here; a negative count goes on to the date
        // checks.
        if (mCount == 0)
            return false;
        // With both dates negative no time window applies, so the clock is never read.
        if (mStartDate < 0 && mEndDate < 0)
            return true;
        try {
            long now = HSSClockManager.getInstance().getCurrentTime();
            // A negative date leaves that bound unset. Example: with start 100 and end 200, now
            // 150 passes both checks, while now 100 fails the start check and now 200 fails the
            // end check, because both comparisons include equality.
            if (mStartDate >= 0 && mStartDate >= now)
                return false;
            if (mEndDate >= 0 && mEndDate <= now)
                return false;
            return true;
        } catch (Exception e) {
            // If reading the clock throws, the rights count as invalid.
            return false;
        }
    }

    @Override
    public String toString() {
        DateFormat df = DateFormat.getDateTimeInstance();
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        return new StringBuffer().append("count : ").append(mCount).append("\n")
                .append("start date : ").append(df.format(new Date(mStartDate)))
                .append("\n").append("end date : ")
                .append(df.format(new Date(mEndDate))).append("\n")
                .append("will change after play : ").append(mWillChangeAfterPlay).append("\n")
                .append("content id is : ").append(mContentId).append("\n")
                .append("valid : ").append(this.isValid()).append("\n")
                .toString();
    }

    public String getContentId() {
        return mContentId;
    }

    public int getCount() {
        return mCount;
    }

    public long getEndDate() {
        return mEndDate;
    }

    public long getStartDate() {
        return mStartDate;
    }

    public boolean willChangeAfterFirstPlay() {
        return mWillChangeAfterPlay;
    }
}
