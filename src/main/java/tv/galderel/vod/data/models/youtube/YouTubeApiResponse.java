/*
 * Gson model of one page of a YouTube API reply; T types the items array, and the two tokens name
 * the neighbouring pages.
 */
package tv.galderel.vod.data.models.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YouTubeApiResponse<T> implements Serializable {

    @SerializedName("kind")
    public String kind;

    @SerializedName("nextPageToken")
    public String nextPageToken;

    @SerializedName("prevPageToken")
    public String prevPageToken;

    @SerializedName("items")
    public T items;
}
