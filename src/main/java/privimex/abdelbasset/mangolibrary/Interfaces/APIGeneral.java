/*
 * Declares the remote HTTP API as a Retrofit service interface. Each method maps to one GET or
 * form-encoded POST on a path relative to the base URL of the Retrofit instance that builds it,
 * and returns a Call that has not run yet. Callers get an implementation from Retrofit.create,
 * call a method to obtain a Call, then run it with execute() or enqueue(). A Call runs only once,
 * so a retry needs clone(). Bodies are typed as Object, so the parsed shape depends on the
 * converter registered with Retrofit, and callers must inspect or cast it themselves.
 */
package privimex.abdelbasset.mangolibrary.Interfaces;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIGeneral {
    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's own path rather
     * than the host root. Only channel_id is sent, and a null leaves the request with no query at
     * all.
     */
    @GET("plus/GetSchedule")
    Call<Object> GetSchedule(@Query("channel_id") String channel_id);

    @FormUrlEncoded
    @POST("endpoint/users_playlists/add_media_item")
    Call<Object> addItemToPlaylist(@Field("playlist_id") String playlist_id, @Field("media_item_id") String media_item_id, @Field("X-API-KEY") String xAPIKEY);

    /**
     * media_item_ids is one String field, so several ids must already be joined into one value by
     * the caller. Retrofit sends the text unchanged apart from form encoding.
     */
    @FormUrlEncoded
    @POST("endpoint/users_playlists/add_playlist")
    Call<Object> addPlaylistWithItem(@Field("media_item_ids") String media_item_ids, @Field("type") String type, @Field("title") String title, @Field("X-API-KEY") String xAPIKEY);

    /**
     * All three filters are Strings, so the server receives whatever text the caller passes, and a
     * null drops that filter from the URL.
     */
    @GET("endpoint/genres/all_genres")
    Call<Object> allGenres(@Query("featured") String featured, @Query("not_empty_genres") String not_empty_genres, @Query("is_radio") String is_radio);

    /**
     * The key is sent here as a query parameter, so it appears in the request URL instead of a
     * form body.
     */
    @GET("endpoint/audios/details")
    Call<Object> audiosDetails(@Query("id") String id, @Query("X-API-KEY") String xAPIKEY, @Query("full") String full, @Query("playlist_uuid") String playlist_uuid, @Query("need_playlists") String need_playlists);

    /**
     * p and limit are ints and so are always present. For example, p=2 and limit=20 add
     * "p=2&limit=20" next to channel_id and date.
     */
    @GET("plus/catchup_by_date")
    Call<Object> catchupByDate(@Query("channel_id") String channel_id, @Query("date") String date, @Query("p") int p, @Query("limit") int limit);

    @GET("endpoint/genres/categories_with_shows")
    Call<Object> categoriesWithShows(@Query("page") String page, @Query("limit") String limit, @Query("custom_order") String custom_order);

    @GET("endpoint/general_settings/country_phone_codes")
    Call<Object> countryPhoneCodes();

    /**
     * The bare "nand" path serves several methods in this interface. Requests to it differ only by
     * the scope, action and other query values, so these must carry the values the server expects
     * for each operation.
     */
    @GET("nand")
    Call<Object> customShowsBannerLoadMore(@Query("scope") String scope, @Query("list_type") String list_type, @Query("need_top_10") String need_top_10, @Query("need_episodes") String need_episodes, @Query("limit") String limit, @Query("carousel_id") String carousel_id, @Query("action") String action, @Query("type") String type, @Query("p") String p);

    @FormUrlEncoded
    @POST("endpoint/users_playlists/delete_playlist")
    Call<Object> deletePlaylist(@Field("playlist_id") String playlist_id, @Field("X-API-KEY") String xAPIKEY);

    @FormUrlEncoded
    @POST("endpoint/users_playlists/edit_playlist")
    Call<Object> editPlaylistTitle(@Field("playlist_id") String playlist_id, @Field("title") String title, @Field("X-API-KEY") String xAPIKEY);

    /**
     * Takes the same parameters as newVideoDetails, except that channel_userid replaces X-API-KEY
     * and the path is nand/fullVideo.
     */
    @GET("nand/fullVideo")
    Call<Object> fullVideo(@Query("id") String id, @Query("need_bitrates") String need_bitrates, @Query("need_show_reaction") String need_show_reaction, @Query("need_next_videos_limit") String need_next_videos_limit, @Query("channel_userid") String channel_userid, @Query("playlist_uuid") String playlist_uuid, @Query("need_playlists") String need_playlists, @Query("need_sound_tracks") String need_sound_tracks);

    @GET("endpoint/rentals/genre_details")
    Call<Object> genreDetails(@Query("id") String id, @Query("X-API-KEY") String xAPIKEY);

    @GET("endpoint/genres/filled_categories_by_genre")
    Call<Object> genresFilledCategoriesByGenre(@Query("channel_id") String channel_id, @Query("is_radio") String is_radio, @Query("group_id") String group_id, @Query("include_shortcut") String include_shortcut);

    /**
     * GET on the same path that postFavoriteShows targets with POST, so the HTTP method alone
     * selects the read or the write.
     */
    @GET("endpoint/channel_users/favorite_shows")
    Call<Object> getFavoriteShows(@Query("X-API-KEY") String xAPIKEY, @Query("is_radio") String is_radio, @Query("need_season_count") String need_season_count, @Query("need_category") String need_category, @Query("need_top_10") String need_top_10);

    @GET("endpoint/shorten_url/get_full_url")
    Call<Object> getFullURLFromShortenCode(@Query("short_code") String short_code);

    /**
     * Both paging values are ints, so page and limit are always sent. A caller cannot omit them to
     * rely on server defaults.
     */
    @GET("endpoint/channel_users/watch_history")
    Call<Object> getMyHistory(@Query("X-API-KEY") String xAPIKEY, @Query("page") int page, @Query("limit") int limit);

    @GET("endpoint/group_channels/list_group")
    Call<Object> groupLiveChannels(@Query("skip_empty_groups") String skip_empty_groups, @Query("is_radio") String is_radio, @Query("need_channels") String need_channels, @Query("featured") String featured);

    @FormUrlEncoded
    @POST("endpoint/channel_users/hide_from_resume_watching")
    Call<Object> hideFromResumeWatching(@Field("show_id") String show_id, @Field("X-API-KEY") String xAPIKEY);

    /**
     * Most parameters are adjacent Strings, so passing arguments in the wrong order still compiles
     * and sends flags under the wrong names. limit is the only int and is always sent.
     */
    @GET("endpoint/dynamic_content/home_banner")
    Call<Object> homeBanner(@Query("X-API-KEY") String xAPIKEY, @Query("need_playback") String need_playback, @Query("need_trailer") String need_trailer, @Query("need_category") String need_category, @Query("is_channel_id_null") String is_channel_id_null, @Query("is_genre_id_null") String is_genre_id_null, @Query("need_full_info") String need_full_info, @Query("need_categories") String need_categories, @Query("genre_id") String genre_id, @Query("type") String type, @Query("need_all_banner_type") String need_all_banner_type, @Query("need_related_with_genre_id") String need_related_with_genre_id, @Query("need_top_10") String need_top_10, @Query("need_trailer_playback") String need_trailer_playback, @Query("need_channel_trailer") String need_channel_trailer, @Query("limit") int limit, @Query("need_labels") String need_labels);

    @GET("endpoint/announcements/list_announcements")
    Call<Object> listAnnouncements();

    /**
     * block_limit and block_page page through the blocks, while limit is a separate value. All
     * three are ints and always sent, whereas each String flag is dropped when null.
     */
    @GET("endpoint/blocks/list_blocks")
    Call<Object> listBlocks(@Query("need_playback") String need_playback, @Query("need_trailer") String need_trailer, @Query("genre_id") String genre_id, @Query("block_limit") int block_limit, @Query("block_page") int block_page, @Query("limit") int limit, @Query("X-API-KEY") String xAPIKEY, @Query("need_top_10") String need_top_10, @Query("need_extra_info") String need_extra_info, @Query("need_full_info") String need_full_info, @Query("need_category") String need_category, @Query("need_labels") String need_labels);

    @GET("endpoint/top_search_module/most_searched_all_shows")
    Call<Object> mostSearchedAllShows(@Query("page") String page, @Query("limit") String limit, @Query("is_all_countries") String is_all_countries, @Query("country_code") String country_code, @Query("need_top_10") String need_top_10);

    @GET("nand/mostShowsInPastDurationByCountry")
    Call<Object> mostShowsInPastDurationByCountry(@Query("duration") String duration, @Query("limit") String limit, @Query("country_code") String country_code);

    /**
     * One of the nand variants. It adds category_id and channel_id and always sends int page and
     * limit.
     */
    @GET("nand")
    Call<Object> nandScopeActionCategoryId(@Query("category_id") String category_id, @Query("scope") String scope, @Query("action") String action, @Query("channel_id") String channel_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * The shortest nand variant, sending only channel_id with scope and action.
     */
    @GET("nand")
    Call<Object> nandScopeActionChannelID(@Query("channel_id") String channel_id, @Query("scope") String scope, @Query("action") String action);

    @GET("nand")
    Call<Object> nandScopeActionID(@Query("id") String id, @Query("scope") String scope, @Query("action") String action, @Query("full") String full, @Query("need_channel") String need_channel);

    /**
     * Paging here uses p rather than page. Both p and limit are ints, so they are always sent even
     * when season is null.
     */
    @GET("nand")
    Call<Object> nandScopeActionShowID(@Query("show_id") String show_id, @Query("scope") String scope, @Query("action") String action, @Query("season") String season, @Query("p") int p, @Query("limit") int limit, @Query("channel_userid") String channel_userid, @Query("need_labels") String need_labels, @Query("need_show_reaction") String need_show_reaction);

    /**
     * limit is an int and always sent, but p is a String, so passing null for p removes it from
     * the URL while limit stays.
     */
    @GET("nand")
    Call<Object> nandSearchResult(@Query("query") String query, @Query("limit") int limit, @Query("p") String p, @Query("scope") String scope, @Query("action") String action, @Query("need_show_details") String need_show_details, @Query("channel_user_id") String channel_user_id);

    /**
     * Searches with a "text" parameter, whereas nandSearchResult on the same path uses "query".
     * Which one applies depends on the scope and action values passed.
     */
    @GET("nand")
    Call<Object> nandSearchShowsVideos(@Query("scope") String scope, @Query("limit") int limit, @Query("action") String action, @Query("text") String text, @Query("need_season_count") String need_season_count, @Query("need_category") String need_category, @Query("country_code") String country_code);

    /**
     * Takes the same parameters as plusChannelDetails, except that X-API-KEY replaces
     * channel_userid and the path is under "endpoint".
     */
    @GET("endpoint/channels/details")
    Call<Object> newChannelDetails(@Query("channel_id") String channel_id, @Query("next_limit") String next_limit, @Query("need_next") String need_next, @Query("need_live") String need_live, @Query("need_playback") String need_playback, @Query("dcm_info") String dcm_info, @Query("X-API-KEY") String xAPIKEY);

    /**
     * Mirrors plusLiveChannels parameter for parameter, with X-API-KEY in the place of
     * channel_userid.
     */
    @GET("endpoint/channels/list")
    Call<Object> newChannelsList(@Query("is_radio") String is_radio, @Query("mixed") String mixed, @Query("need_live") String need_live, @Query("info") String info, @Query("need_playback") String need_playback, @Query("X-API-KEY") String xAPIKEY, @Query("group_id") String group_id, @Query("most_watched") String most_watched);

    /**
     * Takes the same parameters as plusShow, with X-API-KEY in place of channel_userid and an
     * extra trailing need_promo. Every parameter is a String, including p and limit.
     */
    @GET("endpoint/show/show_details")
    Call<Object> newShowDetails(@Query("X-API-KEY") String xAPIKEY, @Query("season") String season, @Query("show_id") String show_id, @Query("limit_also") String limit_also, @Query("p") String p, @Query("limit") String limit, @Query("cast") String cast, @Query("need_genre") String need_genre, @Query("filter_also_on_channel_id") String filter_also_on_channel_id, @Query("need_trailer") String need_trailer, @Query("need_top_10") String need_top_10, @Query("need_avg_videos_duration") String need_avg_videos_duration, @Query("need_production_year") String need_production_year, @Query("need_trailer_playback") String need_trailer_playback, @Query("need_latest_watched_video") String need_latest_watched_video, @Query("need_completion") String need_completion, @Query("order_ended") String order_ended, @Query("need_labels") String need_labels, @Query("need_show_reaction") String need_show_reaction, @Query("need_promo") String need_promo);

    @GET("endpoint/videos/details")
    Call<Object> newVideoDetails(@Query("id") String id, @Query("need_bitrates") String need_bitrates, @Query("need_show_reaction") String need_show_reaction, @Query("need_next_videos_limit") String need_next_videos_limit, @Query("X-API-KEY") String xAPIKEY, @Query("playlist_uuid") String playlist_uuid, @Query("need_playlists") String need_playlists, @Query("need_sound_tracks") String need_sound_tracks);

    /**
     * playlist_id is the only String besides the key. page and limit are ints and always sent.
     */
    @GET("endpoint/users_playlists/playlist_details")
    Call<Object> playlistDetails(@Query("playlist_id") String playlist_id, @Query("page") int page, @Query("limit") int limit, @Query("X-API-KEY") String xAPIKEY);

    @GET("plus/categories")
    Call<Object> plusCategories(@Query("channel_id") String channel_id, @Query("is_radio") String is_radio, @Query("exclude_category_id") String exclude_category_id, @Query("exclude_channel_id") String exclude_channel_id);

    /**
     * Counterpart of newChannelDetails that identifies the user through channel_userid instead of
     * an API key.
     */
    @GET("plus/getchanneldetails")
    Call<Object> plusChannelDetails(@Query("channel_id") String channel_id, @Query("next_limit") String next_limit, @Query("need_next") String need_next, @Query("need_live") String need_live, @Query("need_playback") String need_playback, @Query("dcm_info") String dcm_info, @Query("channel_userid") String channel_userid);

    @GET("plus/live")
    Call<Object> plusLive(@Query("channel_id") String channel_id, @Query("next_limit") String next_limit);

    @GET("plus/live_channels")
    Call<Object> plusLiveChannels(@Query("is_radio") String is_radio, @Query("mixed") String mixed, @Query("need_live") String need_live, @Query("info") String info, @Query("need_playback") String need_playback, @Query("channel_userid") String channel_userid, @Query("group_id") String group_id, @Query("most_watched") String most_watched);

    /**
     * p and limit are Strings here, so both can be left out by passing null. ch_id is spelled
     * differently from the channel_id used elsewhere.
     */
    @GET("plus/search_result")
    Call<Object> plusSearchResult(@Query("p") String p, @Query("query") String query, @Query("limit") String limit, @Query("need_labels") String need_labels, @Query("channel_userid") String channel_userid, @Query("catchup") String catchup, @Query("ch_id") String ch_id, @Query("need_top_10") String need_top_10, @Query("live_channels") String live_channels);

    @GET("plus/settings")
    Call<Object> plusSettings(@Query("need_apps_version") String need_apps_version);

    @GET("plus/show")
    Call<Object> plusShow(@Query("channel_userid") String channel_userid, @Query("season") String season, @Query("show_id") String show_id, @Query("limit_also") String limit_also, @Query("p") String p, @Query("limit") String limit, @Query("cast") String cast, @Query("need_genre") String need_genre, @Query("filter_also_on_channel_id") String filter_also_on_channel_id, @Query("need_trailer") String need_trailer, @Query("need_top_10") String need_top_10, @Query("need_avg_videos_duration") String need_avg_videos_duration, @Query("need_production_year") String need_production_year, @Query("need_trailer_playback") String need_trailer_playback, @Query("need_latest_watched_video") String need_latest_watched_video, @Query("need_completion") String need_completion, @Query("order_ended") String order_ended, @Query("need_labels") String need_labels, @Query("need_show_reaction") String need_show_reaction);

    /**
     * p and limit are ints and always sent, while season and the flag Strings drop out when null.
     */
    @GET("endpoint/show/podcast_details")
    Call<Object> podcastDetails(@Query("show_id") String show_id, @Query("season") String season, @Query("p") int p, @Query("limit") int limit, @Query("X-API-KEY") String xAPIKEY, @Query("need_labels") String need_labels, @Query("need_show_reaction") String need_show_reaction, @Query("need_top_10") String need_top_10, @Query("need_completion") String need_completion);

    /**
     * The three values go in the form body. fav_type is free text passed through as given.
     */
    @FormUrlEncoded
    @POST("endpoint/channel_users/favorite_shows")
    Call<Object> postFavoriteShows(@Field("X-API-KEY") String xAPIKEY, @Field("category_id") String category_id, @Field("fav_type") String fav_type);

    @FormUrlEncoded
    @POST("endpoint/channel_users/remove_video_from_watch_history")
    Call<Object> removeFromMyHistory(@Query("X-API-KEY") String xAPIKEY, @Field("video_id") String video_id);

    /**
     * Sends the same three fields as addItemToPlaylist, but to the delete_media_item path.
     */
    @FormUrlEncoded
    @POST("endpoint/users_playlists/delete_media_item")
    Call<Object> removeItemFromPlaylist(@Field("playlist_id") String playlist_id, @Field("media_item_id") String media_item_id, @Field("X-API-KEY") String xAPIKEY);

    /**
     * Shares the paging and item_type parameters with rentalsList. It filters by status, where
     * rentalsList orders by order_type.
     */
    @GET("endpoint/rentals/history")
    Call<Object> rentalsHistory(@Query("page") int page, @Query("limit") int limit, @Query("item_type") String item_type, @Query("status") String status, @Query("X-API-KEY") String xAPIKEY);

    @GET("endpoint/rentals/list")
    Call<Object> rentalsList(@Query("page") int page, @Query("limit") int limit, @Query("item_type") String item_type, @Query("order_type") String order_type, @Query("need_labels") String need_labels, @Query("X-API-KEY") String xAPIKEY);

    /**
     * All five values are form fields. The device values are passed through exactly as the caller
     * supplies them.
     */
    @FormUrlEncoded
    @POST("endpoint/download_handler/request_download_content")
    Call<Object> requestDownloadContent(@Field("X-API-KEY") String xAPIKEY, @Field("content_id") String content_id, @Field("content_type") String content_type, @Field("device_id") String device_id, @Field("device_type") String device_type);

    /**
     * Paging values are Strings here, unlike getMyHistory where page and limit are ints.
     */
    @GET("endpoint/channel_users/resume_watching_grouped")
    Call<Object> resumeWatchingGrouped(@Query("p") String p, @Query("limit") String limit, @Query("X-API-KEY") String xAPIKEY);

    /**
     * Needs no key. p and limit are ints and always sent.
     */
    @GET("endpoint/screen_savers/list")
    Call<Object> screenSaver(@Query("need_season_count") String need_season_count, @Query("need_last_season") String need_last_season, @Query("p") int p, @Query("limit") int limit);

    @GET("endpoint/search/search_catchup")
    Call<Object> searchCatchup(@Query("query") String query, @Query("p") int p, @Query("limit") int limit);

    /**
     * Posts to the same generate path as shortenURLVideo. It sends show_id beside full_url, so the
     * server can tell the two apart only by which id field is present.
     */
    @FormUrlEncoded
    @POST("endpoint/shorten_url/generate")
    Call<Object> shortenURLShow(@Field("full_url") String full_url, @Field("show_id") String show_id);

    /**
     * Counterpart of shortenURLShow that sends video_id instead of show_id with full_url.
     */
    @FormUrlEncoded
    @POST("endpoint/shorten_url/generate")
    Call<Object> shortenURLVideo(@Field("full_url") String full_url, @Field("video_id") String video_id);

    /**
     * id and type are sent as given. The server reads type to decide which reaction to record.
     */
    @FormUrlEncoded
    @POST("endpoint/show_reactions/react")
    Call<Object> showReact(@Field("X-API-KEY") String xAPIKEY, @Field("id") String id, @Field("type") String type);

    /**
     * types is one String, so any list must be joined by the caller. p and limit are ints and
     * always sent.
     */
    @GET("endpoint/show_recommendation/related_shows")
    Call<Object> showRecommendation(@Query("X-API-KEY") String xAPIKEY, @Query("p") int p, @Query("limit") int limit, @Query("need_channel_info") String need_channel_info, @Query("types") String types);

    @GET("endpoint/genres/cast_details")
    Call<Object> showsByCast(@Query("cast_id") String cast_id, @Query("custom_order") String custom_order, @Query("page") int page, @Query("limit") int limit, @Query("X-API-KEY") String xAPIKEY);

    /**
     * p and limit are Strings here, while showsByCast uses int page and limit. So this method can
     * omit paging by passing null, and showsByCast always sends it.
     */
    @GET("endpoint/genres/shows_by_genre")
    Call<Object> showsByGenre(@Query("channel_userid") String channel_userid, @Query("cat_id") String cat_id, @Query("p") String p, @Query("limit") String limit, @Query("channel_id") String channel_id, @Query("exclude_channel_id") String exclude_channel_id, @Query("exclude_cat_id") String exclude_cat_id, @Query("genre_id") String genre_id, @Query("order_new") String order_new, @Query("is_radio") String is_radio, @Query("custom_order") String custom_order, @Query("group_id") String group_id);

    /**
     * type is a String and can be null, which drops it from the query. page and limit are ints and
     * always sent.
     */
    @GET("endpoint/users_playlists/playlists")
    Call<Object> usersPlaylists(@Query("type") String type, @Query("page") int page, @Query("limit") int limit, @Query("X-API-KEY") String xAPIKEY);
}
