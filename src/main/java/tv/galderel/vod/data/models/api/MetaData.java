/*
 * Metadata attached to an API response: a total count, total, used and remaining seconds counters,
 * a delete flag with last and next delete dates, the minimum and maximum event dates, and a
 * sub-profile limit. Each value is stored as sent, and nothing here checks that the counters agree
 * with one another.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetaData implements Serializable {

    @SerializedName("Total")
    public int total;

    @SerializedName("TotalSeconds")
    public int totalSeconds;

    @SerializedName("UsedSeconds")
    public int usedSeconds;

    @SerializedName("RemainingSeconds")
    public int remainingSeconds;

    @SerializedName("Delete")
    public boolean delete;

    @SerializedName("EventMinStartDate")
    public String eventMinStartDate;

    @SerializedName("EventMaxEndDate")
    public String eventMaxEndDate;

    @SerializedName("LastDeleteDate")
    public String lastDeleteDate;

    @SerializedName("NextDeleteDate")
    public String nextDeleteDate;

    @SerializedName("MaxSubProfileCount")
    public int maxSubProfileCount;
}
