/*
 * One key/value pair of strings from the application's Settings list.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationSetting implements Serializable {

    @SerializedName("Key")
    public String key;

    @SerializedName("Value")
    public String value;
}
