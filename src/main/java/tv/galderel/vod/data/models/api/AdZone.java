/*
 * Ad zone description from the API: a link and its type string.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdZone implements Serializable {

    @SerializedName("Link")
    public String link;

    @SerializedName("Type")
    public String type;
}
