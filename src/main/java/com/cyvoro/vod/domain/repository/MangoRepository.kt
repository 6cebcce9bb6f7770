/*
 * Declares the catalogue, playlist, live, download, search and settings calls; all of them
 * suspend. Most take one query object, while the dynamic fetches take a url, params and a type,
 * and the country, ethnic group and settings fetches take nothing. Absence is reported in
 * different ways: as lists, as nullable single models, as non-null models, or as nullable Strings
 * of raw text.
 */
package com.cyvoro.vod.domain.repository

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

/** What the data layer offers for MangoRepository; MangoRepositoryImpl implements it. */
interface MangoRepository {
    /**
     * addFirebaseToken and removeFirebaseToken share AddRemoveFirebaseQuery; the method picks the
     * direction.
     */
    suspend fun addFirebaseToken(query: AddRemoveFirebaseQuery): AuthResult

    /**
     * Pairs with removeItemFromPlaylist; both return AuthResult rather than a PlaylistModel.
     */
    suspend fun addItemToPlaylist(query: AddItemToPlaylistQuery): AuthResult

    /**
     * Returns a UserModel, while removeLiveEventReminder returns an AuthResult, so the two callers
     * read different types.
     */
    suspend fun addLiveEventReminder(query: AddLiveEventReminderQuery): UserModel

    suspend fun cancelDownload(query: DownloadCancelQuery): AuthResult

    /**
     * Playlist create, delete and edit return AuthResult rather than a PlaylistModel.
     */
    suspend fun createPlaylist(query: CreatePlaylistQuery): AuthResult

    suspend fun deletePlaylist(query: DeletePlaylistQuery): AuthResult

    suspend fun editPlaylist(query: EditPlaylistQuery): AuthResult

    suspend fun fetchAccountDeleteReason(query: AccountDeleteReasonQuery): List<AccountDeleteReasonModel>

    /**
     * Server answers reuse DownloadModel, the same type DownloadFeatureRepository stores locally.
     */
    suspend fun fetchActiveDownloads(query: ActiveDownloadQuery): List<DownloadModel>

    suspend fun fetchAllPlaylist(query: FetchAllPlaylistQuery): List<PlaylistModel>

    /**
     * Nullable, so callers must handle a missing version answer.
     */
    suspend fun fetchAppVersion(query: AppVersionQuery): AppVersionModel?

    suspend fun fetchAvatarList(query: AvatarListQuery): List<CharacterModel>

    /**
     * Each BlockListModel's list is a List<BaseModel>, the type that fetchDynamicRequest returns
     * for a url and a block type.
     */
    suspend fun fetchBlockList(query: BlockListQuery): List<BlockListModel>

    /**
     * Nullable, unlike fetchShowDetail, so a missing cast answer must be handled.
     */
    suspend fun fetchCastDetail(query: CastDetailQuery): CastDetailModel?

    suspend fun fetchCatchup(query: CatchupQuery): List<VideoModel>

    /**
     * Returns CategoryModel rows, which extend BaseModel as shows in dynamic rows do.
     */
    suspend fun fetchCategories(query: CategoryQuery): List<CategoryModel>

    /**
     * Returns raw text that fits DataStorePreferences.setCountryList, which takes a String?.
     */
    suspend fun fetchCountryList(): String?

    suspend fun fetchDownloadQuote(query: DownloadQuotaQuery): DownloadModel?

    suspend fun fetchDynamicRecommendation(url: String, params: HashMap<String, String>, type: String): List<RecommendationModel>

    /**
     * Takes no query object, so the caller builds the url and the params map; type selects how the
     * answer is read.
     */
    suspend fun fetchDynamicRequest(url: String, params: HashMap<String, String>, type: String): List<BaseModel>

    /**
     * Raw text that fits DataStorePreferences.setEthnicGroupList.
     */
    suspend fun fetchEthnicGroup(): String?

    suspend fun fetchFavoriteShows(query: FavoriteShowsQuery): List<ShowModel>

    /**
     * Non-null, so a failure cannot surface as a null result.
     */
    suspend fun fetchFullVideo(query: FullVideoQuery): FullVideoModel

    /**
     * Returns an AuthResult rather than a dedicated token model.
     */
    suspend fun fetchGameToken(query: GameTokenQuery): AuthResult

    /**
     * Returns HomeBannerModel slides, which extend BaseModel.
     */
    suspend fun fetchHomeBanner(query: HomeBannerQuery): List<HomeBannerModel>

    /**
     * Nullable, so a null answer leaves no announcement to show.
     */
    suspend fun fetchHomePageDialog(query: FetchHomePageDialogQuery): HomeAnnouncementModel?

    suspend fun fetchLiveChannelDetail(query: LiveChannelDetailQuery): LiveChannelModel

    /**
     * The list, group and EPG calls each return their own model list; LiveEpgModel pairs channels
     * with their events.
     */
    suspend fun fetchLiveChannels(query: LiveChannelQuery): List<LiveChannelModel>

    suspend fun fetchLiveChannelsGroup(query: LiveChannelGroupQuery): List<LiveChannelsGroupModel>

    /**
     * Each LiveEpgModel covers one day, so a week takes one call per DateTimeModel date.
     */
    suspend fun fetchLiveEpg(query: LiveEpgQuery): List<LiveEpgModel>

    /**
     * Nullable, unlike fetchAllPlaylist, which returns a list.
     */
    suspend fun fetchPlaylistDetail(query: PlaylistDetailQuery): PlaylistModel?

    suspend fun fetchProvinceList(query: ProvinceListQuery): String?

    suspend fun fetchRadioShowDetail(query: RadioShowDetailQuery): ShowDetailModel

    /**
     * Non-null; the totals in SearchModel are counts separate from its lists.
     */
    suspend fun fetchSearchResult(query: SearchQuery): SearchModel

    /**
     * Returns raw settings text with no query object.
     */
    suspend fun fetchSettings(): String?

    suspend fun fetchSharableLink(query: ShareQuery): ShareModel

    /**
     * Returns ShowModel rows, as fetchFavoriteShows does.
     */
    suspend fun fetchShowByGenre(query: ShowByGenreQuery): List<ShowModel>

    /**
     * Returns the same ShowDetailModel type as fetchRadioShowDetail, but through a different
     * query.
     */
    suspend fun fetchShowDetail(query: ShowDetailQuery): ShowDetailModel

    /**
     * Pairs with removeWatchHistory, which returns an AuthResult.
     */
    suspend fun fetchWatchHistory(query: WatchHistoryQuery): List<VideoModel>

    suspend fun removeFirebaseToken(query: AddRemoveFirebaseQuery): AuthResult

    suspend fun removeItemFromPlaylist(query: RemoveItemFromPlaylistQuery): AuthResult

    /**
     * Returns an AuthResult, unlike addLiveEventReminder.
     */
    suspend fun removeLiveEventReminder(query: RemoveLiveEventReminderQuery): AuthResult

    suspend fun removeWatchHistory(query: RemoveWatchHistoryQuery): AuthResult

    /**
     * Nullable; the result is the same DownloadModel type that
     * DownloadFeatureRepository.insertDownloadItem stores.
     */
    suspend fun requestDownload(query: DownloadRequestQuery): DownloadModel?

    suspend fun sendResumePosition(query: SendResumePositionQuery): String?
}
