/*
 * Gson model of the available thumbnail sizes; any size absent from the JSON stays null, which
 * getDefaultThumbImageUrl checks for the default one.
 */
package tv.galderel.vod.data.models.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YouTubeThumbnails implements Serializable {

    @SerializedName("default")
    public YouTubeThumbnail deflt;

    @SerializedName("medium")
    public YouTubeThumbnail medium;

    @SerializedName("high")
    public YouTubeThumbnail high;

    @SerializedName("standard")
    public YouTubeThumbnail standard;
}
