package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Options for the Zenmetor library: whether it is enabled, its domain names and the analytics
 * server.
 */
public class ZenmetorOptions implements Serializable {

    @SerializedName("SmartLibEnabled")
    public boolean smartLibEnabled;

    @SerializedName("DomainNames")
    public String domainNames;

    @SerializedName("AnalyticsServer")
    public String analyticsServer;
}
