/*
 * A typed position marker on an asset; the boxed Long position may be null.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssetMarker implements Serializable {

    @SerializedName("Type")
    public String type;

    @SerializedName("Position")
    public Long position;
}
