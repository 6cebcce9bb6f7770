/*
 * A timeshift blackout notice carrying a type string and a message text.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeshiftBlackout implements Serializable {
    @SerializedName("Type") public String type;
    @SerializedName("Message") public String message;
}
