/*
 * Country entry from the tenant JSON with its id, name and partners; @Expose lets TenantJSON's
 * Expose-only Gson parser read these fields.
 */
package tv.galderel.vod.data.models.tenant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Country implements Serializable {
    @Expose
    @SerializedName("CountryId")
    public int id;

    @Expose
    @SerializedName("Name")
    public String name;

    @Expose
    @SerializedName("Partners")
    public ArrayList<Partner> partners;
}
