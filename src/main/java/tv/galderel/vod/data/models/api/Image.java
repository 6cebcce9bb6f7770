/*
 * Image reference: identifier, direct URL, a template string and a list of available sizes, mapped
 * from capitalized JSON keys.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Image implements Serializable {

    @SerializedName("Identifier")
    public String identifier;

    @SerializedName("Url")
    public String url;

    @SerializedName("Template")
    public String template;

    @SerializedName("Sizes")
    public List<Size> sizes;
}
