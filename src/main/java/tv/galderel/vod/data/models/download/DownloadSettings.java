/*
 * Gson-mapped download preferences: whether scheduled downloading is on, its start and end times
 * stored as plain ints, and whether to download only on Wi-Fi.
 */
package tv.galderel.vod.data.models.download;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DownloadSettings implements Serializable {
    @SerializedName("schDownload")
    public boolean schDownload;

    @SerializedName("schDownloadStartTime")
    public int schDownloadStartTime;

    @SerializedName("schDownloadEndTime")
    public int schDownloadEndTime;

    @SerializedName("onlyOnWifi")
    public boolean onlyOnWifi;
}
