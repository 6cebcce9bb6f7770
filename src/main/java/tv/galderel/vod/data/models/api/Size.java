/*
 * An image URL for one scale, with the scale itself kept as a string.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Size implements Serializable {

    @SerializedName("Scale") public String scale;
    @SerializedName("Url")   public String url;
}
