/*
 * Application-level configuration from the API: key/value settings, the current and newest version
 * with a force-update flag, the app name, and option blocks for Zenmetor, racing and registration,
 * each mapped by Gson from capitalized keys.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiApplication implements Serializable {

    @SerializedName("Settings")
    public ArrayList<ApplicationSetting> settings;

    @SerializedName("Version")
    public String version;

    @SerializedName("NewVersion")
    public String newVersion;

    @SerializedName("ForceUpdate")
    public boolean forceUpdate;

    @SerializedName("Name")
    public String name;

    @SerializedName("ZenmetorOptions")
    public ZenmetorOptions zenmetorOptions;

    @SerializedName("RacingOptions")
    public RacingOptions racingOptions;

    @SerializedName("RegistrationOptions")
    public RegistrationOptions registrationOptions;
}
