/*
 * Gson target for one thumbnail entry; width and height stay 0 when the JSON leaves them out.
 */
package tv.galderel.vod.data.models.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of a video's thumbnail.
 */
public class YouTubeThumbnail implements Serializable {
    @SerializedName("url")    public String url;
    @SerializedName("width")  public int width;
    @SerializedName("height") public int height;
}
