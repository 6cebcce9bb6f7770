/*
 * Audio metadata event with artist, title and a dt string.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import tv.galderel.vod.utilities.Helper;

public class AudioMeta implements Serializable {

    @SerializedName("event")
    public String event;

    @SerializedName("artist")
    public String artist;

    @SerializedName("title")
    public String title;

    @SerializedName("dt")
    public String dt;

    /**
     * Appends " - " and the artist unless Helper.isNullOrEmpty(artist) holds, e.g. title Song with
     * artist Band gives Song - Band.
     */
    public String getAudioTitle() {
        return title + (Helper.isNullOrEmpty(artist) ? "" : " - " + artist);
    }
}
