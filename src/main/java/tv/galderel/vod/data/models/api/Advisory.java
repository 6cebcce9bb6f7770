/*
 * Content advisory from the API, as a code plus a display name.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Advisory implements Serializable {

    @SerializedName("Code")
    public String code;

    @SerializedName("Name")
    public String name;
}
