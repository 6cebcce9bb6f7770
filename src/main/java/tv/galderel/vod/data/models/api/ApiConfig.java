/*
 * Holds the base URI for API calls, read from the ApiBaseUri key.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiConfig implements Serializable {

    @SerializedName("ApiBaseUri")
    public String apiBaseUri;

    public ApiConfig() {}
}
