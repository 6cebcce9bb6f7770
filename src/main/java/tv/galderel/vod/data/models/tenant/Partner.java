/*
 * Partner entry from the tenant JSON: id, name, status, URL and two logo references. Each field
 * carries @Expose, so TenantJSON's Expose-only Gson parser fills it from the named key.
 */
package tv.galderel.vod.data.models.tenant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Partner implements Serializable {
    @Expose
    @SerializedName("Id")
    public int id;

    @Expose
    @SerializedName("Name")
    public String name;

    @Expose
    @SerializedName("Status")
    public String status;

    @Expose
    @SerializedName("Url")
    public String url;

    @Expose
    @SerializedName("LogoLrg")
    public String logoLrg;

    @Expose
    @SerializedName("AppLogo")
    public String appLogo;
}
