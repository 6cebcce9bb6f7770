/*
 * Gson model of what a playlist entry refers to; videoId identifies the video.
 */
package tv.galderel.vod.data.models.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YouTubeResourceId implements Serializable {

    @SerializedName("kind")
    public String kind;

    @SerializedName("videoId")
    public String videoId;
}
