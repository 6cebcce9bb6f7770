/*
 * A single localized entry in a tenant language set, mapping a Key to its Value.
 */
package tv.galderel.vod.data.models.tenant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TenantResourceString implements Serializable {
    @Expose
    @SerializedName("Key")
    public String key;

    @Expose
    @SerializedName("Value")
    public String value;
}
