/*
 * Parental-control settings as read by Gson: two flags, a PIN string and a rating id.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentalControl implements Serializable {
    @SerializedName("FilterEnabled")     public boolean filterEnabled;
    @SerializedName("ParentalControl")   public boolean parentalControl;
    @SerializedName("ParentalPin")   public String parentalPin;
    /**
     * Boxed Integer, so a missing or null rating id stays null rather than becoming 0.
     */
    @SerializedName("ParentalRatingId")   public Integer parentalRatingId;



}
