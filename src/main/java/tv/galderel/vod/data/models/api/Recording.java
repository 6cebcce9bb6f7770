/*
 * Status of a recording: active and streamable flags plus a status id that is a String, not a
 * number.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Recording implements Serializable {

    @SerializedName("Active")     public boolean active;
    @SerializedName("Streamable") public boolean streamable;
    @SerializedName("StatusId")   public String statusId;
}
