/*
 * Gson model of an entry's snippet: title, description, thumbnail set, owning playlist, its
 * position there, and the resource the entry refers to.
 */
package tv.galderel.vod.data.models.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YouTubeSnippet implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("thumbnails")
    public YouTubeThumbnails thumbnails;

    @SerializedName("playlistId")
    public String playlistId;

    @SerializedName("position")
    public int position;

    @SerializedName("resourceId")
    public YouTubeResourceId resourceId;
}
