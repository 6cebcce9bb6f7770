/*
 * Converts calls to the remote MangoApi into domain models for the MangoRepository interface. Each
 * method makes one API call, reads the response body as a string, turns it into DTOs with a
 * DataUtil helper or a customParser function, and maps them with the mapper extensions. A missing
 * body is handled in one of several ways: a fallback AuthResult or UserModel, an empty list, a
 * null result, or an empty string passed on to the parser. Methods share no mutable state and can
 * be called in any order; the database source is used only by the two list fetches that go through
 * the DataUtil.getDataList overload taking db and api.
 */
package com.cyvoro.vod.data.repository

import com.cyvoro.vod.data.DataUtil
import com.cyvoro.vod.data.local.DatabaseSource
import com.cyvoro.vod.data.mapper.toAccountDeleteReasonModel
import com.cyvoro.vod.data.mapper.toAppVersionModel
import com.cyvoro.vod.data.mapper.toAuthResult
import com.cyvoro.vod.data.mapper.toBaseModelList
import com.cyvoro.vod.data.mapper.toBlockListModel
import com.cyvoro.vod.data.mapper.toCastDetailModel
import com.cyvoro.vod.data.mapper.toCategoryModel
import com.cyvoro.vod.data.mapper.toCharacterModel
import com.cyvoro.vod.data.mapper.toDownloadModel
import com.cyvoro.vod.data.mapper.toFullVideoModel
import com.cyvoro.vod.data.mapper.toHomeAnnouncementModel
import com.cyvoro.vod.data.mapper.toHomeBannerModel
import com.cyvoro.vod.data.mapper.toLastSeasonModel
import com.cyvoro.vod.data.mapper.toLiveChannelList
import com.cyvoro.vod.data.mapper.toLiveChannelModel
import com.cyvoro.vod.data.mapper.toLiveChannelsGroupModel
import com.cyvoro.vod.data.mapper.toLiveEpgModel
import com.cyvoro.vod.data.mapper.toPlaylistModel
import com.cyvoro.vod.data.mapper.toRecommendationModel
import com.cyvoro.vod.data.mapper.toShareModel
import com.cyvoro.vod.data.mapper.toShowDetailModel
import com.cyvoro.vod.data.mapper.toShowModel
import com.cyvoro.vod.data.mapper.toUserModel
import com.cyvoro.vod.data.mapper.toVideoModel
import com.cyvoro.vod.data.mapper.forInvalidTokenResponse
import com.cyvoro.vod.data.mapper.forInvalidTokenResponseAuthResult
import com.cyvoro.vod.data.remote.api.MangoApi
import com.cyvoro.vod.data.remote.customParser.parseActiveDownloads
import com.cyvoro.vod.data.remote.customParser.parseAppVersion
import com.cyvoro.vod.data.remote.customParser.parseBlockList
import com.cyvoro.vod.data.remote.customParser.parseCastDetail
import com.cyvoro.vod.data.remote.customParser.parseDynamicApi
import com.cyvoro.vod.data.remote.customParser.parseHomeAnnouncement
import com.cyvoro.vod.data.remote.customParser.parseHomeBanner
import com.cyvoro.vod.data.remote.customParser.parsePlaylistDetail
import com.cyvoro.vod.data.remote.customParser.parseRecommendationAPI
import com.cyvoro.vod.data.remote.customParser.parseSearch
import com.cyvoro.vod.data.remote.customParser.parseShareJson
import com.cyvoro.vod.data.remote.dto.AccountDeleteReasonDTO
import com.cyvoro.vod.data.remote.dto.BlockListDTO
import com.cyvoro.vod.data.remote.dto.CategoryDTO
import com.cyvoro.vod.data.remote.dto.CharacterDTO
import com.cyvoro.vod.data.remote.dto.DownloadDTO
import com.cyvoro.vod.data.remote.dto.FullVideoDTO
import com.cyvoro.vod.data.remote.dto.LiveChannelDTO
import com.cyvoro.vod.data.remote.dto.LiveChannelsGroupDTO
import com.cyvoro.vod.data.remote.dto.PlaylistDTO
import com.cyvoro.vod.data.remote.dto.ShowDTO
import com.cyvoro.vod.data.remote.dto.ShowDetailDTO
import com.cyvoro.vod.data.remote.dto.UserDTO
import com.cyvoro.vod.data.remote.dto.VideoDTO
import com.cyvoro.vod.data.remote.query.AccountDeleteReasonQuery
import com.cyvoro.vod.data.remote.query.ActiveDownloadQuery
import com.cyvoro.vod.data.remote.query.AddItemToPlaylistQuery
import com.cyvoro.vod.data.remote.query.AddLiveEventReminderQuery
import com.cyvoro.vod.data.remote.query.AddRemoveFirebaseQuery
import com.cyvoro.vod.data.remote.query.AppVersionQuery
import com.cyvoro.vod.data.remote.query.AvatarListQuery
import com.cyvoro.vod.data.remote.query.BlockListQuery
import com.cyvoro.vod.data.remote.query.CastDetailQuery
import com.cyvoro.vod.data.remote.query.CatchupQuery
import com.cyvoro.vod.data.remote.query.CategoryQuery
import com.cyvoro.vod.data.remote.query.CreatePlaylistQuery
import com.cyvoro.vod.data.remote.query.DeletePlaylistQuery
import com.cyvoro.vod.data.remote.query.DownloadCancelQuery
import com.cyvoro.vod.data.remote.query.DownloadQuotaQuery
import com.cyvoro.vod.data.remote.query.DownloadRequestQuery
import com.cyvoro.vod.data.remote.query.EditPlaylistQuery
import com.cyvoro.vod.data.remote.query.FavoriteShowsQuery
import com.cyvoro.vod.data.remote.query.FetchAllPlaylistQuery
import com.cyvoro.vod.data.remote.query.FetchHomePageDialogQuery
import com.cyvoro.vod.data.remote.query.FullVideoQuery
import com.cyvoro.vod.data.remote.query.GameTokenQuery
import com.cyvoro.vod.data.remote.query.HomeBannerQuery
import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery
import com.cyvoro.vod.data.remote.query.LiveChannelGroupQuery
import com.cyvoro.vod.data.remote.query.LiveChannelQuery
import com.cyvoro.vod.data.remote.query.LiveEpgQuery
import com.cyvoro.vod.data.remote.query.PlaylistDetailQuery
import com.cyvoro.vod.data.remote.query.ProvinceListQuery
import com.cyvoro.vod.data.remote.query.RadioShowDetailQuery
import com.cyvoro.vod.data.remote.query.RemoveItemFromPlaylistQuery
import com.cyvoro.vod.data.remote.query.RemoveLiveEventReminderQuery
import com.cyvoro.vod.data.remote.query.RemoveWatchHistoryQuery
import com.cyvoro.vod.data.remote.query.SearchQuery
import com.cyvoro.vod.data.remote.query.SendResumePositionQuery
import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.data.remote.query.ShowByGenreQuery
import com.cyvoro.vod.data.remote.query.ShowDetailQuery
import com.cyvoro.vod.data.remote.query.WatchHistoryQuery
import com.cyvoro.vod.domain.models.AccountDeleteReasonModel
import com.cyvoro.vod.domain.models.AppVersionModel
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.BaseModel
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.models.CastDetailModel
import com.cyvoro.vod.domain.models.CategoryModel
import com.cyvoro.vod.domain.models.CharacterModel
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.FullVideoModel
import com.cyvoro.vod.domain.models.HomeAnnouncementModel
import com.cyvoro.vod.domain.models.HomeBannerModel
import com.cyvoro.vod.domain.models.LastSeasonModel
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel
import com.cyvoro.vod.domain.models.LiveEpgModel
import com.cyvoro.vod.domain.models.PlaylistModel
import com.cyvoro.vod.domain.models.RecommendationModel
import com.cyvoro.vod.domain.models.SearchModel
import com.cyvoro.vod.domain.models.ShareModel
import com.cyvoro.vod.domain.models.ShowDetailModel
import com.cyvoro.vod.domain.models.ShowModel
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.domain.models.VideoModel
import com.cyvoro.vod.domain.repository.MangoRepository
import org.json.JSONObject

/**
 * Holds only its two constructor dependencies, so every call is a fresh network round trip except
 * where DataUtil.getDataList is given db.
 */
class MangoRepositoryImpl(
    private val db: DatabaseSource,
    private val api: MangoApi
) : MangoRepository {

    /**
     * Shared mutation pattern: body()?.string() gives null when there is no body. In that case the
     * let block is skipped and the elvis returns forInvalidTokenResponseAuthResult(). Otherwise
     * the text is parsed as a UserDTO and turned into an AuthResult.
     */
    override suspend fun addFirebaseToken(query: AddRemoveFirebaseQuery): AuthResult {
        val string = api.addFirebaseToken(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }?.toAuthResult() ?: (forInvalidTokenResponseAuthResult())
    }

    override suspend fun addItemToPlaylist(query: AddItemToPlaylistQuery): AuthResult {
        val string = api.addItemToPlaylist(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }?.toAuthResult() ?: (forInvalidTokenResponseAuthResult())
    }

    /**
     * Unlike its remove counterpart, this returns a UserModel, so the no-body fallback is
     * forInvalidTokenResponse() rather than the AuthResult variant.
     */
    override suspend fun addLiveEventReminder(query: AddLiveEventReminderQuery): UserModel {
        val string = api.addLiveEventReminder(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }?.toUserModel() ?: (forInvalidTokenResponse())
    }

    /**
     * There is no fallback here: a null body becomes an empty string and still goes to DataUtil,
     * and the result is parsed as a DownloadDTO, not a UserDTO, before becoming an AuthResult.
     */
    override suspend fun cancelDownload(query: DownloadCancelQuery): AuthResult {
        val string = api.cancelDownload(query).body()?.string()
        return DataUtil.convertJsonArrayToObject(string ?: "", DownloadDTO::class.java).toAuthResult()
    }

    override suspend fun createPlaylist(query: CreatePlaylistQuery): AuthResult {
        val string = api.createPlaylist(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }?.toAuthResult() ?: (forInvalidTokenResponseAuthResult())
    }

    override suspend fun deletePlaylist(query: DeletePlaylistQuery): AuthResult {
        val string = api.deletePlaylist(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }?.toAuthResult() ?: (forInvalidTokenResponseAuthResult())
    }

    override suspend fun editPlaylist(query: EditPlaylistQuery): AuthResult {
        val string = api.editPlaylist(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }?.toAuthResult() ?: (forInvalidTokenResponseAuthResult())
    }

    /**
     * A null body is replaced by an empty string instead of short-circuiting, so the list result
     * depends on how DataUtil.getDataList treats that input.
     */
    override suspend fun fetchAccountDeleteReason(query: AccountDeleteReasonQuery): List<AccountDeleteReasonModel> {
        val string = api.fetchAccountDeleteReasons(query).body()?.string()
        return DataUtil.getDataList(string ?: "", AccountDeleteReasonDTO::class.java)
            .map { it.toAccountDeleteReasonModel() }
    }

    /**
     * parseActiveDownloads receives the nullable string directly, so null handling lives in that
     * parser.
     */
    override suspend fun fetchActiveDownloads(query: ActiveDownloadQuery): List<DownloadModel> {
        val string = api.fetchActiveDownloads(query).body()?.string()
        return parseActiveDownloads(string).map { it.toDownloadModel() }
    }

    override suspend fun fetchAllPlaylist(query: FetchAllPlaylistQuery): List<PlaylistModel> {
        val string = api.fetchAllPlaylist(query).body()?.string()
        return DataUtil.getDataList(string ?: "", PlaylistDTO::class.java).map { it.toPlaylistModel() }
    }

    /**
     * The result is nullable: both a null body and a null from parseAppVersion end up as null
     * through the safe call.
     */
    override suspend fun fetchAppVersion(query: AppVersionQuery): AppVersionModel? {
        val string = api.fetchAppVersion(query).body()?.string()
        return parseAppVersion(string)?.toAppVersionModel()
    }

    /**
     * The API call is wrapped in a lambda so that the db-aware getDataList overload decides when,
     * and whether, to run it; the string label is passed along with it.
     */
    override suspend fun fetchAvatarList(query: AvatarListQuery): List<CharacterModel> {
        return DataUtil.getDataList(db, api, {
            api.fetchAvatarList(query)
        }, "fetchAvatarList", CharacterDTO::class.java).map { it.toCharacterModel() }
    }

    /**
     * A null body, or a null from parseBlockList, yields an empty list rather than null.
     */
    override suspend fun fetchBlockList(query: BlockListQuery): List<BlockListModel> {
        val string = api.fetchBlockList(query).body()?.string()
        return string?.let { parseBlockList(it) }?.map { it.toBlockListModel() } ?: emptyList()
    }

    override suspend fun fetchCastDetail(query: CastDetailQuery): CastDetailModel? {
        val string = api.fetchCastDetail(query).body()?.string()
        return parseCastDetail(string)?.toCastDetailModel()
    }

    /**
     * Uses convertJsonArrayToList on the raw body, unlike the getDataList helper used elsewhere; a
     * null body gives an empty list.
     */
    override suspend fun fetchCatchup(query: CatchupQuery): List<VideoModel> {
        val string = api.fetchCatchup(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToList(it, VideoDTO::class.java).map { it.toVideoModel() } } ?: emptyList()
    }

    override suspend fun fetchCategories(query: CategoryQuery): List<CategoryModel> {
        val string = api.fetchCategories(query).body()?.string()
        return DataUtil.getDataList(string ?: "", CategoryDTO::class.java).map { it.toCategoryModel() }
    }

    /**
     * Returns the raw body text unparsed; callers must parse it themselves, and null means no
     * body.
     */
    override suspend fun fetchCountryList(): String? {
        val string = api.fetchCountryList().body()?.string()
        return string
    }

    /**
     * Returns null when there is no body; otherwise the body is parsed as a DownloadDTO and
     * mapped.
     */
    override suspend fun fetchDownloadQuote(query: DownloadQuotaQuery): DownloadModel? {
        val string = api.fetchDownloadQuote(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, DownloadDTO::class.java).toDownloadModel() }
    }

    /**
     * Sends a request to a caller-supplied URL and query map. The same type string picks the
     * parsing branch in parseRecommendationAPI, which gets the body even when it is null.
     */
    override suspend fun fetchDynamicRecommendation(
        url: String,
        params: HashMap<String, String>,
        type: String
    ): List<RecommendationModel> {
        val string = api.fetchDynamicRequest(url, params).body()?.string()
        return parseRecommendationAPI(type, string)
            .map { it.toRecommendationModel() }
            .toList()
    }

    /**
     * Generic endpoint whose parsing depends on type. For show-latest types the body is read
     * twice: once for last-season data, once for the item list.
     */
    override suspend fun fetchDynamicRequest(
        url: String,
        params: HashMap<String, String>,
        type: String
    ): List<BaseModel> {
        val string = api.fetchDynamicRequest(url, params).body()?.string()
        // Stays null unless the type matches and the response carries a lastSeason, and is passed
        // into toBaseModelList either way.
        var lastSeasonModel: LastSeasonModel? = null
        if (string != null) {
            // Only these two exact type values trigger the extra parse. For example,
            // "latest_videos_in_show" does, while any other type, such as "latest_videos", leaves
            // lastSeasonModel null.
            if (type == "latest_audios_in_show" || type == "latest_videos_in_show") {
                // The body is read as a BlockListDTO here only to pull out its lastSeason field;
                // the main parse happens below.
                val lastSeason = string.let {
                    DataUtil.convertJsonArrayToObject(it, BlockListDTO::class.java).lastSeason
                }
                if (lastSeason != null) {
                    lastSeasonModel = lastSeason.toLastSeasonModel()
                }
            }
        }

        // A null body gives an empty list; otherwise parseDynamicApi picks the structure by type,
        // and the last-season model, if any, is attached during mapping.
        return string
            ?.let { parseDynamicApi(type, it).toBaseModelList(lastSeasonModel) } ?: emptyList()

    }

    /**
     * Raw body passthrough; null when there is no body.
     */
    override suspend fun fetchEthnicGroup(): String? {
        val string = api.fetchEthnicGroup().body()?.string()
        return string
    }

    override suspend fun fetchFavoriteShows(query: FavoriteShowsQuery): List<ShowModel> {
        val string = api.fetchFavoriteShows(query).body()?.string()
        return DataUtil.getDataList(string ?: "", ShowDTO::class.java).map { it.toShowModel() }
    }

    /**
     * The return type is non-null, so a missing body still goes to DataUtil as an empty string and
     * whatever it returns is mapped.
     */
    override suspend fun fetchFullVideo(query: FullVideoQuery): FullVideoModel {
        val string = api.fetchFullVideo(query).body()?.string()
        return DataUtil.convertJsonArrayToObject(string ?: "", FullVideoDTO::class.java).toFullVideoModel()
    }

    /**
     * Same UserDTO-to-AuthResult pattern as the other token-bearing calls, with the invalid-token
     * AuthResult when there is no body.
     */
    override suspend fun fetchGameToken(query: GameTokenQuery): AuthResult {
        val string = api.fetchGameToken(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }?.toAuthResult() ?: forInvalidTokenResponseAuthResult()
    }

    /**
     * A null body, or a null from parseHomeBanner, collapses to an empty list.
     */
    override suspend fun fetchHomeBanner(query: HomeBannerQuery): List<HomeBannerModel> {
        val string = api.fetchHomeBanner(query).body()?.string()
        return string?.let { parseHomeBanner(it) }?.map { it.toHomeBannerModel() } ?: emptyList()
    }

    /**
     * Null when there is no body or parseHomeAnnouncement finds nothing to return.
     */
    override suspend fun fetchHomePageDialog(query: FetchHomePageDialogQuery): HomeAnnouncementModel? {
        val string = api.fetchHomePageDialog(query).body()?.string()
        return parseHomeAnnouncement(string)?.toHomeAnnouncementModel()
    }

    /**
     * No fallback: an empty string replaces a null body and is still parsed as a LiveChannelDTO.
     */
    override suspend fun fetchLiveChannelDetail(query: LiveChannelDetailQuery): LiveChannelModel {
        val string = api.fetchLiveChannelDetail(query).body()?.string()
        return DataUtil.convertJsonArrayToObject(string ?: "", LiveChannelDTO::class.java).toLiveChannelModel()
    }

    /**
     * Same db-aware getDataList path as fetchAvatarList. The DTO list is mapped as a whole by
     * toLiveChannelList rather than item by item.
     */
    override suspend fun fetchLiveChannels(query: LiveChannelQuery): List<LiveChannelModel> {
        return DataUtil.getDataList(db, api, {
            api.fetchLiveChannels(query)
        }, "fetchLiveChannels", LiveChannelDTO::class.java).toLiveChannelList()
    }

    /**
     * Parsed with convertJsonArrayToList directly; an empty list is returned when there is no
     * body.
     */
    override suspend fun fetchLiveChannelsGroup(query: LiveChannelGroupQuery): List<LiveChannelsGroupModel> {
        val string = api.fetchLiveChannelsGroup(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToList(it, LiveChannelsGroupDTO::class.java).map { it.toLiveChannelsGroupModel() } } ?: emptyList()
    }

    /**
     * The EPG entries sit under a "data" key, so the body is first opened as a JSONObject;
     * org.json throws if the body is not a JSON object.
     */
    override suspend fun fetchLiveEpg(query: LiveEpgQuery): List<LiveEpgModel> {
        val string = api.fetchLiveEpg(query).body()?.string()
        // optString never returns null, so data is null only when the body itself is null.
        val data = string?.let { JSONObject(it).optString("data") }
        // Entries reuse LiveChannelDTO as the wire type and are mapped to EPG models one by one.
        return data?.let { DataUtil.convertJsonArrayToList(it, LiveChannelDTO::class.java).map { dto ->
            dto.titleAr
            dto.toLiveEpgModel()
        } } ?: emptyList()
    }

    /**
     * Nullable result: no body, or a null from parsePlaylistDetail, gives null.
     */
    override suspend fun fetchPlaylistDetail(query: PlaylistDetailQuery): PlaylistModel? {
        val string = api.fetchPlaylistDetail(query).body()?.string()
        return parsePlaylistDetail(string)?.toPlaylistModel()
    }

    /**
     * Returns the province response as raw text for the caller to parse.
     */
    override suspend fun fetchProvinceList(query: ProvinceListQuery): String? {
        val string = api.fetchProvinceList(query).body()?.string()
        return string
    }

    /**
     * Radio show details share ShowDetailDTO and the mapper with regular shows. A null body is
     * passed on as an empty string.
     */
    override suspend fun fetchRadioShowDetail(query: RadioShowDetailQuery): ShowDetailModel {
        val string = api.fetchRadioShowDetail(query).body()?.string()
        return DataUtil.convertJsonArrayToObject(string ?: "", ShowDetailDTO::class.java).toShowDetailModel()
    }

    /**
     * parseSearch builds the SearchModel itself, so no mapper step follows, and it is given the
     * nullable string directly.
     */
    override suspend fun fetchSearchResult(query: SearchQuery): SearchModel {
        val string = api.fetchSearchResult(query).body()?.string()
        return parseSearch(string)
    }

    /**
     * Settings are returned unparsed; null means the response had no body.
     */
    override suspend fun fetchSettings(): String? {
        val string = api.fetchSettings().body()?.string()
        return string
    }

    /**
     * parseShareJson is called on a nullable String, so it must deal with a null body itself.
     */
    override suspend fun fetchSharableLink(query: ShareQuery): ShareModel {
        val string = api.fetchSharableLink(query).body()?.string()
        return string.parseShareJson().toShareModel()
    }

    /**
     * Same shape as fetchFavoriteShows: an empty string replaces a null body before getDataList.
     */
    override suspend fun fetchShowByGenre(query: ShowByGenreQuery): List<ShowModel> {
        val string = api.fetchShowByGenre(query).body()?.string()
        return DataUtil.getDataList(string ?: "", ShowDTO::class.java).map { it.toShowModel() }
    }

    /**
     * Non-null result even without a body, because the empty-string input is still parsed and
     * mapped.
     */
    override suspend fun fetchShowDetail(query: ShowDetailQuery): ShowDetailModel {
        val string = api.fetchShowDetail(query).body()?.string()
        return DataUtil.convertJsonArrayToObject(string ?: "", ShowDetailDTO::class.java).toShowDetailModel()
    }

    /**
     * Watch history items arrive as VideoDTOs via getDataList and are mapped one by one.
     */
    override suspend fun fetchWatchHistory(query: WatchHistoryQuery): List<VideoModel> {
        val string = api.fetchWatchHistory(query).body()?.string()
        return DataUtil.getDataList(string ?: "", VideoDTO::class.java).map { it.toVideoModel() }
    }

    override suspend fun removeFirebaseToken(query: AddRemoveFirebaseQuery): AuthResult {
        val string = api.removeFirebaseToken(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }?.toAuthResult() ?: (forInvalidTokenResponseAuthResult())
    }

    /**
     * The API method is named deleteItemFromPlaylist, while the repository method says remove.
     */
    override suspend fun removeItemFromPlaylist(query: RemoveItemFromPlaylistQuery): AuthResult {
        val string = api.deleteItemFromPlaylist(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }?.toAuthResult() ?: (forInvalidTokenResponseAuthResult())
    }

    /**
     * Returns an AuthResult, unlike addLiveEventReminder, which returns a UserModel, so the two
     * reminder calls use different fallbacks.
     */
    override suspend fun removeLiveEventReminder(query: RemoveLiveEventReminderQuery): AuthResult {
        val string = api.removeLiveEventReminder(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }?.toAuthResult() ?: (forInvalidTokenResponseAuthResult())
    }

    override suspend fun removeWatchHistory(query: RemoveWatchHistoryQuery): AuthResult {
        val string = api.removeWatchHistory(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, UserDTO::class.java) }?.toAuthResult() ?: (forInvalidTokenResponseAuthResult())
    }

    /**
     * Same handling as fetchDownloadQuote: null when there is no body, otherwise a parsed
     * DownloadDTO mapped to a DownloadModel.
     */
    override suspend fun requestDownload(query: DownloadRequestQuery): DownloadModel? {
        val string = api.requestDownload(query).body()?.string()
        return string?.let { DataUtil.convertJsonArrayToObject(it, DownloadDTO::class.java).toDownloadModel() }
    }

    /**
     * Resume position is reported as raw response text; callers get null when there is no body.
     */
    override suspend fun sendResumePosition(query: SendResumePositionQuery): String? {
        val string = api.sendResumePosition(query).body()?.string()
        return string
    }

}
