/*
 * Avatar described by name, slug, a URL and a path string, all mapped from capitalized JSON keys.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Avatar implements Serializable {

    @SerializedName("Name")
    public String name;

    @SerializedName("Slug")
    public String slug;

    @SerializedName("Url")
    public String url;

    @SerializedName("Path")
    public String path;
}
