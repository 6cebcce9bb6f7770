/*
 * Gson model of one playlist entry, whose display data sit in the nested snippet.
 */
package tv.galderel.vod.data.models.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YouTubePlaylistItem implements Serializable {

    @SerializedName("kind")
    public String kind;

    @SerializedName("id")
    public String id;

    @SerializedName("snippet")
    public YouTubeSnippet snippet;

    /**
     * Walks snippet, thumbnails and the default-size thumbnail in turn, returning its URL, or null
     * as soon as any link is missing, so callers need only one null check.
     */
    public String getDefaultThumbImageUrl() {

        String url = null;

        if (snippet != null) {
            if (snippet.thumbnails != null) {
                if (snippet.thumbnails.deflt != null) {
                    if (snippet.thumbnails.deflt.url != null) {
                        url = snippet.thumbnails.deflt.url;
                    }
                }
            }
        }
        return url;
    }
}
