/*
 * Query settings for fetching guide events: a date range, whether events are wanted and how many
 * to take; boxed types let each stay null when unset.
 */
package tv.galderel.vod.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EPGEventQueryParams implements Serializable {

    @SerializedName("eventEndDate")
    public String eventEndDate;

    @SerializedName("eventStartDate")
    public String eventStartDate;

    @SerializedName("events")
    public Boolean events;

    @SerializedName("eventTake")
    public Integer eventTake;

    public EPGEventQueryParams() {
    }
}
