/*
 * Scheduled guide event on one channel: event and channel ids, start and end date strings, and the
 * program it airs.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EPGEvent implements Serializable {

    @SerializedName("Id")
    public int id;

    @SerializedName("ChannelId")
    public int channelId;

    @SerializedName("StartDate")
    public String startDate;

    @SerializedName("EndDate")
    public String endDate;

    @SerializedName("Program")
    public EPGProgram program;
}
