/*
 * Retrofit endpoint for one page of playlist entries, at most 50 with snippet data; passing a
 * response's nextPageToken as pageToken fetches the following page.
 */
package tv.galderel.vod.data;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

import tv.galderel.vod.data.models.youtube.YouTubeApiResponse;
import tv.galderel.vod.data.models.youtube.YouTubePlaylistItem;

public interface YouTubeApiInterface {

    @GET("playlistItems?part=snippet&maxResults=50")
    Single<YouTubeApiResponse<List<YouTubePlaylistItem>>> getPlaylistItems(@Query("key") String key, @Query("playlistId") String playlistId,
                                                                     @Query("pageToken") String pageToken);
}
