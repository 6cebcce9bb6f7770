/*
 * One key/value text pair, both strings kept exactly as received.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResourceString implements Serializable {

    @SerializedName("Key")   public String key;
    @SerializedName("Value") public String value;
}
