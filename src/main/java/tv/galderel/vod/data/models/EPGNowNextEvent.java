/*
 * Per-channel now-and-next guide entry: the current and following events, their preformatted
 * duration texts, and the share of the current event already played, mapped from capitalized JSON
 * keys.
 */
package tv.galderel.vod.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import tv.galderel.vod.data.models.api.EPGEvent;

public class EPGNowNextEvent implements Serializable {

    @SerializedName("ChannelId")
    public int channelId;

    @SerializedName("NowDurationTxt")
    public String nowDurationTxt;

    @SerializedName("NextDurationTxt")
    public String nextDurationTxt;

    @SerializedName("PlayedPercentage")
    public float playedPercentage;

    @SerializedName("Now")
    public EPGEvent now;

    @SerializedName("Next")
    public EPGEvent next;

    public EPGNowNextEvent() {}
}
