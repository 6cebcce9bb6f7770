/*
 * Error detail inside an API response: a key, a description text and a numeric code.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiError implements Serializable {

    @SerializedName("Key")
    public String key;

    @SerializedName("Desc")
    public String desc;

    @SerializedName("Code")
    public int code;
}
