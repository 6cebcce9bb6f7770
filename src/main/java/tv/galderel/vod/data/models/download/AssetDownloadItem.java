/*
 * Gson-mapped pairing of an asset with its download counters, read from the keys Asset and
 * AssetDownloadInfo.
 */
package tv.galderel.vod.data.models.download;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import tv.galderel.vod.data.models.api.Asset;

public class AssetDownloadItem implements Serializable {
    @SerializedName("Asset")
    public Asset asset;

    @SerializedName("AssetDownloadInfo")
    public AssetDownloadInfo downloadInfo;
}
