/*
 * Genre with a display name and a slug, from capitalized JSON keys.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Genre implements Serializable {

    @SerializedName("Name")
    public String name;

    @SerializedName("Slug")
    public String slug;
}
