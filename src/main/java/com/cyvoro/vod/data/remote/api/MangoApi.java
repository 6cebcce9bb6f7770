/*
 * Declares the Retrofit endpoints the app calls for settings, downloads, sharing, playback, live
 * channels, search, genres, watch history, playlists, reminders, device tokens and blocks.
 * Retrofit builds the implementation at runtime from these annotations. Every method takes a
 * kotlin Continuation last and returns Object, which is how a Kotlin suspend function looks from
 * Java, so callers await it inside a coroutine. Each result is a Response around a raw
 * ResponseBody: a non-2xx status comes back as a Response rather than an exception, and the caller
 * must parse and close the body. Paths have no leading slash, so they resolve against the base
 * URL's path.
 */
package com.cyvoro.vod.data.remote.api;

import okhttp3.ResponseBody;

import com.cyvoro.vod.data.remote.query.AccountDeleteReasonQuery;
import com.cyvoro.vod.data.remote.query.ActiveDownloadQuery;
import com.cyvoro.vod.data.remote.query.AddItemToPlaylistQuery;
import com.cyvoro.vod.data.remote.query.AddLiveEventReminderQuery;
import com.cyvoro.vod.data.remote.query.AddRemoveFirebaseQuery;
import com.cyvoro.vod.data.remote.query.AppVersionQuery;
import com.cyvoro.vod.data.remote.query.AvatarListQuery;
import com.cyvoro.vod.data.remote.query.BlockListQuery;
import com.cyvoro.vod.data.remote.query.CastDetailQuery;
import com.cyvoro.vod.data.remote.query.CatchupQuery;
import com.cyvoro.vod.data.remote.query.CategoryQuery;
import com.cyvoro.vod.data.remote.query.CreatePlaylistQuery;
import com.cyvoro.vod.data.remote.query.DeletePlaylistQuery;
import com.cyvoro.vod.data.remote.query.DownloadCancelQuery;
import com.cyvoro.vod.data.remote.query.DownloadQuotaQuery;
import com.cyvoro.vod.data.remote.query.DownloadRequestQuery;
import com.cyvoro.vod.data.remote.query.EditPlaylistQuery;
import com.cyvoro.vod.data.remote.query.FavoriteShowsQuery;
import com.cyvoro.vod.data.remote.query.FetchAllPlaylistQuery;
import com.cyvoro.vod.data.remote.query.FetchHomePageDialogQuery;
import com.cyvoro.vod.data.remote.query.FullVideoQuery;
import com.cyvoro.vod.data.remote.query.GameTokenQuery;
import com.cyvoro.vod.data.remote.query.HomeBannerQuery;
import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery;
import com.cyvoro.vod.data.remote.query.LiveChannelGroupQuery;
import com.cyvoro.vod.data.remote.query.LiveChannelQuery;
import com.cyvoro.vod.data.remote.query.LiveEpgQuery;
import com.cyvoro.vod.data.remote.query.PlaylistDetailQuery;
import com.cyvoro.vod.data.remote.query.ProvinceListQuery;
import com.cyvoro.vod.data.remote.query.RadioShowDetailQuery;
import com.cyvoro.vod.data.remote.query.RemoveItemFromPlaylistQuery;
import com.cyvoro.vod.data.remote.query.RemoveLiveEventReminderQuery;
import com.cyvoro.vod.data.remote.query.RemoveWatchHistoryQuery;
import com.cyvoro.vod.data.remote.query.SearchQuery;
import com.cyvoro.vod.data.remote.query.SendResumePositionQuery;
import com.cyvoro.vod.data.remote.query.ShareQuery;
import com.cyvoro.vod.data.remote.query.ShowByGenreQuery;
import com.cyvoro.vod.data.remote.query.ShowDetailQuery;
import com.cyvoro.vod.data.remote.query.WatchHistoryQuery;

import kotlin.coroutines.Continuation;

import java.util.HashMap;

import retrofit2.Response;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface MangoApi {

    /**
     * This is a bare GET with no map of its own, so the request is just the base URL plus
     * plus/settings.
     */
    @GET("plus/settings")
    Object fetchSettings(Continuation<? super Response<ResponseBody>> continuation);

    /**
     * This is the read side of the download_handler group: a GET whose ActiveDownloadQuery entries
     * become URL query parameters, while requestDownload and cancelDownload send form bodies.
     */
    @GET("endpoint/download_handler/get_active_downloads")
    Object fetchActiveDownloads(
            @QueryMap ActiveDownloadQuery activityDownloadQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/download_handler/cancel_downloaded_content")
    Object cancelDownload(
            @FieldMap DownloadCancelQuery downloadCancelQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * With encoded = true the path is inserted as given. Slashes stay as separators, so one
     * argument can span several segments; for example, "a/b" resolves to the base URL plus "a/b".
     * Reserved characters must already be percent-encoded, and a null path throws. An empty
     * queries map sends no query string.
     */
    @GET("{path}")
    Object fetchDynamicRequest(
            @Path(value = "path", encoded = true) String path,
            @QueryMap HashMap<String, String> queries,
            Continuation<? super Response<ResponseBody>> continuation
    ) ;

    @FormUrlEncoded
    @POST("endpoint/shorten_url/generate")
    Object fetchSharableLink(
            @FieldMap ShareQuery shareQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/download_handler/request_download_content")
    Object requestDownload(
            @FieldMap DownloadRequestQuery downloadRequestQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * The quota lookup is a GET and is independent of requestDownload here, so any ordering
     * between checking quota and requesting a download is left to the caller.
     */
    @GET("endpoint/download_handler/downloads_quota")
    Object fetchDownloadQuote(
            @QueryMap DownloadQuotaQuery downloadQuotaQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/dynamic_content/home_banner")
    Object fetchHomeBanner(
            @QueryMap HomeBannerQuery homeBannerQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/announcements/list_announcements")
    Object fetchHomePageDialog(
            @QueryMap FetchHomePageDialogQuery homePageDialogQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * This is one of three nand/ endpoints. It is a form POST, while nand/fullVideo and the bare
     * nand path are GETs.
     */
    @FormUrlEncoded
    @POST("nand/setResumePosition")
    Object sendResumePosition(
            @FieldMap SendResumePositionQuery sendResumePositionQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("nand/fullVideo")
    Object fetchFullVideo(
            @QueryMap FullVideoQuery fullVideoQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("plus/getChannelDetails")
    Object fetchLiveChannelDetail(
            @QueryMap LiveChannelDetailQuery liveChannelDetailQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * The path is only nand with no further segment, so RadioShowDetailQuery's entries are all
     * that set this request apart from other calls to nand.
     */
    @GET("nand")
    Object fetchRadioShowDetail(
            @QueryMap RadioShowDetailQuery radioShowDetailQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("plus/live_channels")
    Object fetchLiveChannels(
            @QueryMap LiveChannelQuery liveChannelQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("plus/search_result")
    Object fetchSearchResult(
            @QueryMap SearchQuery searchQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * URL paths are case-sensitive, so the capital S in Schedules, like the G in Gamification
     * below, must be kept exactly as written.
     */
    @GET("endpoint/Schedules/schedule_by_channels")
    Object fetchLiveEpg(
            @QueryMap LiveEpgQuery liveEpgQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );


    @GET("plus/show")
    Object fetchShowDetail(
            @QueryMap ShowDetailQuery showDetailQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/genres/shows_by_genre")
    Object fetchShowByGenre(
            @QueryMap ShowByGenreQuery showByGenreQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * Both genre lookups and fetchCastDetail sit under endpoint/genres and pass their inputs as
     * URL query parameters.
     */
    @GET("endpoint/genres/filled_categories_by_genre")
    Object fetchCategories(
            @QueryMap CategoryQuery categoryQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/general_settings/apps_version")
    Object fetchAppVersion(
            @QueryMap AppVersionQuery appVersionQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * This takes no query map, so the URL is the path alone; fetchEthnicGroup is built the same
     * way.
     */
    @GET("endpoint/general_settings/country_phone_codes")
    Object fetchCountryList(
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/auth/provinces")
    Object fetchProvinceList(
            @QueryMap ProvinceListQuery provinceListQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/auth/english_ethnic_groups")
    Object fetchEthnicGroup(
            Continuation<? super Response<ResponseBody>> continuation
    );


    @GET("endpoint/channel_users/watch_history")
    Object fetchWatchHistory(
            @QueryMap WatchHistoryQuery watchHistoryQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * Removing from watch history is a form POST under the same channel_users prefix that
     * fetchWatchHistory reads with a GET.
     */
    @FormUrlEncoded
    @POST("endpoint/channel_users/remove_video_from_watch_history")
    Object removeWatchHistory(
            @FieldMap RemoveWatchHistoryQuery removeWatchHistoryQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/auth/get_delete_user_reasons")
    Object fetchAccountDeleteReasons(
            @QueryMap AccountDeleteReasonQuery accountDeleteReasonQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/users_playlists/add_playlist")
    Object createPlaylist(
            @FieldMap CreatePlaylistQuery createPlaylistQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * Playlist changes (add, delete, edit, add item, delete item) are form POSTs under
     * endpoint/users_playlists, while listing and detail are GETs. Nothing here links them, so a
     * change is seen only through a later fetch.
     */
    @FormUrlEncoded
    @POST("endpoint/users_playlists/delete_playlist")
    Object deletePlaylist(
            @FieldMap DeletePlaylistQuery deletePlaylistQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/users_playlists/playlists")
    Object fetchAllPlaylist(
            @QueryMap FetchAllPlaylistQuery fetchAllPlaylistQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/users_playlists/playlist_details")
    Object fetchPlaylistDetail(
            @QueryMap PlaylistDetailQuery playlistDetailQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/group_channels/list_group")
    Object fetchLiveChannelsGroup(
            @QueryMap LiveChannelGroupQuery liveChannelGroupQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/users_playlists/edit_playlist")
    Object editPlaylist(
            @FieldMap EditPlaylistQuery editPlaylistQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/users_playlists/add_media_item")
    Object addItemToPlaylist(
            @FieldMap AddItemToPlaylistQuery addItemToPlaylistQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("plus/catchup_by_date")
    Object fetchCatchup(
            @QueryMap CatchupQuery catchupQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("nand/listCastByType")
    Object fetchAvatarList(
            @QueryMap AvatarListQuery avatarListQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/users_playlists/delete_media_item")
    Object deleteItemFromPlaylist(
            @FieldMap RemoveItemFromPlaylistQuery removeItemFromPlaylistQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * This fetch is a form POST, so GameTokenQuery's entries travel in the body rather than the
     * URL.
     */
    @FormUrlEncoded
    @POST("endpoint/Gamification/get_token")
    Object fetchGameToken(
            @FieldMap GameTokenQuery gameTokenQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * Adding and removing a reminder are separate POST endpoints with separate query types.
     */
    @FormUrlEncoded
    @POST("endpoint/channel_user_reminders/remind_me")
    Object addLiveEventReminder(
            @FieldMap AddLiveEventReminderQuery query,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/channel_user_reminders/delete_reminder")
    Object removeLiveEventReminder(
            @FieldMap RemoveLiveEventReminderQuery query,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * MangoAuthApi.addRemoveFavorite POSTs to this same relative path, so the HTTP method decides
     * between listing and changing favourites.
     */
    @GET("endpoint/channel_users/favorite_shows")
    Object fetchFavoriteShows(
            @QueryMap FavoriteShowsQuery favoriteShowsQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * Insert and delete take the same AddRemoveFirebaseQuery type and differ only in path, so one
     * built map fits either call.
     */
    @FormUrlEncoded
    @POST("endpoint/devices_tokens/insert_token")
    Object addFirebaseToken(
            @FieldMap AddRemoveFirebaseQuery addRemoveFirebaseQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @FormUrlEncoded
    @POST("endpoint/devices_tokens/delete_token")
    Object removeFirebaseToken(
            @FieldMap AddRemoveFirebaseQuery addRemoveFirebaseQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/genres/cast_details")
    Object fetchCastDetail(
            @QueryMap CastDetailQuery castDetailQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    @GET("endpoint/blocks/list_blocks")
    Object fetchBlockList(
            @QueryMap BlockListQuery blockListQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

}
