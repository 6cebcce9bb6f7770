package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.player.model.PlayerMetaData
import app.result.AnalyticsViewModel
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.BlockListQuery
import com.cyvoro.vod.data.remote.query.FetchHomePageDialogQuery
import com.cyvoro.vod.data.remote.query.HomeBannerQuery
import com.cyvoro.vod.domain.models.HomeBannerModel
import com.cyvoro.vod.domain.models.RecommendationModel
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.domain.useCases.AddRemoveFavoriteUseCase
import com.cyvoro.vod.domain.useCases.BlockListUseCase
import com.cyvoro.vod.domain.useCases.CastoolaAdsUseCase
import com.cyvoro.vod.domain.useCases.DynamicApiUseCase
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase
import com.cyvoro.vod.domain.useCases.HomeAnnouncementDialogItemAddRemoveUseCase
import com.cyvoro.vod.domain.useCases.HomeAnnouncementDialogStatusUseCase
import com.cyvoro.vod.domain.useCases.HomeBannerUseCase
import com.cyvoro.vod.domain.useCases.HomepageDialogUseCase
import com.cyvoro.vod.domain.useCases.MangoAnalyticsUseCase
import com.cyvoro.vod.domain.useCases.ShareUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Loads the signed-in sub-profile and user once at creation and fetches the home banner with their
 * tokens.
 */
class HomeViewModel(
    mangoAnalyticsUseCase: MangoAnalyticsUseCase,
    private val homeBannerUseCase: HomeBannerUseCase,
    private val blockListUseCase: BlockListUseCase,
    private val dynamicApiUseCase: DynamicApiUseCase,
    private val getSubProfileDataUseCase: GetSubProfileDataUseCase,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val getCountryCodeUseCase: GetCountryCodeUseCase,
    private val addRemoveFavoriteUseCase: AddRemoveFavoriteUseCase,
    private val shareUseCase: ShareUseCase,
    private val homepageDialogUseCase: HomepageDialogUseCase,
    private val homeAnnouncementDialogStatusUseCase: HomeAnnouncementDialogStatusUseCase,
    private val homeAnnouncementDialogItemAddRemoveUseCase: HomeAnnouncementDialogItemAddRemoveUseCase,
    private val castoolaAdsUseCase: CastoolaAdsUseCase,
) : AnalyticsViewModel(mangoAnalyticsUseCase) {

    private val _state = mutableStateOf(HomePageState())
    @JvmField val state: State<HomePageState> = _state

    /**
     * Holds the running banner collection so a reload can cancel it before starting another.
     */
    private var bannerJob: Job? = null

    var profile: ProfileModel? = null

    private var user: UserModel? = null

    private var sessionToken: String? = null

    /**
     * Both start at zero, so the first comparison against the clock treats any data as stale.
     */
    private var lastFetchTime = 0L
    private var lastSyncTime = 0L

    var items = mutableListOf<Any?>()
    var blockListData: BlockListModel? = null


    init {
        viewModelScope.launch {
            profile = getSubProfileDataUseCase().first() as ProfileModel?
            // Without a profile token the user and session token are never read, so both stay
            // null.
            if (profile?.profileToken.isNullOrBlank()) {
                return@launch
            }
            val userModel = getUserDataUseCase().first()
            user = userModel
            // A null or empty session token becomes the empty string, so a null here means the
            // load has not finished or was skipped.
            sessionToken = if (userModel?.token?.isNotEmpty() == true) userModel.token else ""
        }
    }


    private fun loadBanner() {
        // Cancelling first keeps a slower earlier request from overwriting results of the newer
        // one.
        bannerJob?.cancel()
        val query = HomeBannerQuery.build(
            token = profile?.profileToken ?: "",
            countryCode = countryCode
        )
        bannerJob = homeBannerUseCase(query)
            .onEach(::onBannerResult)
            .launchIn(viewModelScope)
    }

    /**
     * Stamps the current profile id onto a copy of the metadata as the channel user, empty when no
     * profile is loaded yet.
     */
    fun sendAnalytics(metaData: PlayerMetaData, isOnline: Boolean) {
        val analyticsQuery: UpdateOnlineAnalytics = buildUpdateOnlineAnalytics(
            metaData.copy(channelUserID = profile?.id ?: "")
        )
        updateOnlineAnalytics(isOnline) {
            sendAnalyticsEvent(analyticsQuery)
        }
    }


    /** The same cell as [state]; the home coroutine bodies write it. */
    val mutableState: MutableState<HomePageState> get() = _state
    val announcementStatus: HomeAnnouncementDialogStatusUseCase get() = homeAnnouncementDialogStatusUseCase
    val announcementItem: HomeAnnouncementDialogItemAddRemoveUseCase get() = homeAnnouncementDialogItemAddRemoveUseCase

    /** The country code the banner and block queries carry, read before each load. */
    private var countryCode = ""

    /**
     * The screen's events: a resume reloads when nothing was fetched yet or the last fetch is older
     * than [REFRESH_AFTER_MS]; retry reloads; the announcement's close hides it and its
     * do-not-show box stores (checked) or forgets (unchecked) the announcement's id.
     */
    fun onEvent(event: HomePageEvent) {
        when (event) {
            is OnActivityResumed -> if (System.currentTimeMillis() - lastFetchTime > REFRESH_AFTER_MS) reload()
            is OnRetryClick -> reload()
            is OnHomePageDialogCloseClicked -> _state.value = _state.value.copy(showHomePageDialog = false)
            is OnDoNotShowHomePageDialogClicked -> {
                _state.value = _state.value.copy(isAnnouncementDialogDoNotShowChecked = event.isChecked)
                viewModelScope.launch(block = AnnouncementActionLambda(this, event))
            }
        }
    }

    private fun reload() {
        lastFetchTime = System.currentTimeMillis()
        viewModelScope.launch {
            if (profile == null) profile = getSubProfileDataUseCase().first() as ProfileModel?
            countryCode = (getCountryCodeUseCase().first() as String?).orEmpty()
            loadBanner()
        }
    }

    /**
     * The banner's answer: its pages become the first row (a "Banner" block, id 1121, that never
     * pages), then the announcement is asked for and the blocks are loaded after it.
     */
    private fun onBannerResult(result: ResultWrapper<List<HomeBannerModel>>) {
        when (result) {
            is LoadingResult -> _state.value = HomePageState(true, null, null, 166)
            is FailureResult -> _state.value = HomePageState(false, null, result.error, 163)
            is SuccessResult -> {
                val banners = result.data.orEmpty()
                items = banners.toMutableList()
                val rows = ArrayList<Any?>()
                if (banners.isNotEmpty()) {
                    rows.add(BlockListModel(id = "1121", titleAr = "", titleEn = "", type = "Banner", loadMore = "0", list = banners))
                }
                _state.value = HomePageState(false, rows, null, 165)
                homepageDialogUseCase(FetchHomePageDialogQuery())
                    .onEach(ShowAnnouncementLambda(this))
                    .launchIn(viewModelScope)
                bannerJob = blockListUseCase(
                    BlockListQuery.build(token = profile?.profileToken.orEmpty(), countryCode = countryCode)
                ).onEach(::onBlocksResult).launchIn(viewModelScope)
            }
        }
    }

    /** The block list's answer: each block, in order, becomes a row (see [addBlock]). */
    private suspend fun onBlocksResult(result: ResultWrapper<List<BlockListModel>>) {
        when (result) {
            is LoadingResult -> _state.value = _state.value.copy(loading = true)
            is FailureResult -> _state.value = _state.value.copy(loading = false)
            is SuccessResult -> {
                result.data.orEmpty().forEach { addBlock(it) }
                _state.value = _state.value.copy(loading = false)
            }
        }
    }

    /**
     * One block as the home shows it: video and radio carousels draw horizontal images, live rows
     * never page, "resume_watching" is kept as [blockListData]; a banner block shows its one
     * detail (none, no row); a block that came without items fetches them from its api, and a
     * recommendation answer gives one row a section; a block left empty is not shown.
     */
    private suspend fun addBlock(source: BlockListModel) {
        var block = when (source.type) {
            "custom_videos", "custom_carousel_radio" -> source.copy(imageAspectRatio = "h")
            "tv_on_air", "live_channels", "radio_on_air", "custom_live_channels", "most_in_country", "all_channels" -> source.copy(loadMore = "0")
            else -> source
        }
        if (block.type == "resume_watching") blockListData = block
        val rows = ArrayList<Any?>(_state.value.items)
        if (block.type == "show_banner" || block.type == "external_link_banner") {
            block.blockBannerDetail?.let { rows.add(block.copy(list = listOf(it))) }
        } else if (block.list.isNotEmpty()) {
            rows.add(block)
        } else {
            val fetched = dynamicApiUseCase(block)
            if (fetched.firstOrNull() is RecommendationModel) {
                fetched.filterIsInstance<RecommendationModel>().filter { it.showList.isNotEmpty() }.forEach {
                    rows.add(block.copy(titleAr = it.sectionTitle, titleEn = it.sectionTitleEn, list = it.showList, loadMore = "0"))
                }
            } else if (fetched.isNotEmpty()) {
                block = block.copy(list = fetched)
                rows.add(block)
            }
        }
        _state.value = _state.value.copy(items = rows)
    }

    companion object {
        /** A resume within this time of the last fetch keeps the rows shown. */
        const val REFRESH_AFTER_MS = 10 * 60 * 1000L
    }
}
