/*
 * Gson-mapped counts of one asset's downloads split by state (scheduled, active and completed);
 * keys missing from the JSON leave the count at 0.
 */
package tv.galderel.vod.data.models.download;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssetDownloadInfo implements Serializable {
    @SerializedName("ScheduledDownloadCount")
    public int scheduledCnt;

    @SerializedName("ActiveDownloadCount")
    public int activeCnt;

    @SerializedName("CompletedDownloadCount")
    public int completedCnt;
}
