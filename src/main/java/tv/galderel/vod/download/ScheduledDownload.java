/*
 * Gson-mapped record of one scheduled download: the asset, user and asset video, plus the full
 * downloadable video data. Its keys Asset, AssetVideo and VideoData are capitalized, unlike those
 * in DownloadableVideoData.
 */
package tv.galderel.vod.download;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.User;
import tv.galderel.vod.data.models.download.DownloadableVideoData;

public class ScheduledDownload implements Serializable {
    @SerializedName("Asset")
    public Asset asset;

    @SerializedName("user")
    public User user;

    @SerializedName("AssetVideo")
    public AssetVideo assetVideo;

    @SerializedName("VideoData")
    public DownloadableVideoData videoData;
}
