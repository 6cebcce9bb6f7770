/*
 * Bundles what is kept for one downloadable video under Gson keys: the token, session info, user,
 * asset and asset video, plus flags for a user pause and for scheduling. As a Serializable, it can
 * only be written by Java serialization when each non-null referenced object is serializable too.
 */
package tv.galderel.vod.data.models.download;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.data.models.api.Token;
import tv.galderel.vod.data.models.api.User;

public class DownloadableVideoData implements Serializable {
    @SerializedName("token")
    public Token token;

    @SerializedName("sessionInfo")
    public SessionInfo sessionInfo;

    @SerializedName("assetVideo")
    public AssetVideo assetVideo;

    @SerializedName("asset")
    public Asset asset;

    @SerializedName("user")
    public User user;

    @SerializedName("isPausedByUser")
    public boolean isPausedByUser;

    @SerializedName("isScheduled")
    public boolean isScheduled;
}
