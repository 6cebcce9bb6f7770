/*
 * Playback session data read by Gson: session id, continue flag, video and marker lists, timing
 * offsets, an error reason, ad zone and casting flag. It also holds artworkUrl, metaUrl and an
 * AssetVideo from the models package, whose JSON keys start lower-case unlike the rest.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import tv.galderel.vod.data.models.AssetVideo;

public class SessionInfo implements Serializable {

    @SerializedName("SessionId")          public String  sessionId;
    @SerializedName("Continue")           public boolean continuee;
    @SerializedName("EncodedAuthXml")     public String  encodedAuthXml;
    @SerializedName("Videos")             public ArrayList<Video> videos;
    @SerializedName("Markers")            public ArrayList<AssetMarker> markers;
    @SerializedName("ServiceType")        public String serviceType;
    /**
     * Both doubles default to 0.0 when their keys are absent.
     */
    @SerializedName("TimeShiftOffset")    public double timeShiftOffset;
    @SerializedName("SeekTime")           public double seekTime;
    @SerializedName("Reason")             public ApiError reason;
    @SerializedName("CastingEnabled")     public boolean castingEnabled;
    @SerializedName("VideoAdZone")        public AdZone videoAdZone;
    /**
     * Boxed Long, so a missing entitlement id stays null instead of 0.
     */
    @SerializedName("EntitlementId")      public Long entitlementId;
    @SerializedName("artworkUrl")         public String artworkUrl;
    @SerializedName("metaUrl")            public String metaUrl;
    @SerializedName("assetVideo")         public AssetVideo assetVideo;

}
