/*
 * Holds the home screen's state in one Compose state cell and turns screen events into copies of
 * it, banner loads, favourite and share requests and trailer analytics. On creation it reads the
 * sub-profile and, when that has a token, the user. A reload then reads the country code and
 * starts the banner flow, whose results go to HomePageLoader together with this view model. Most
 * handlers replace the state with a copy that flips one flag, while the favourite, share and
 * announcement handlers launch coroutines in the view model scope whose results land in the same
 * cell.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.player.model.PlayerMetaData
import app.result.AnalyticsViewModel
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.AddRemoveFavoriteQuery
import com.cyvoro.vod.data.remote.query.HomeBannerQuery
import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.domain.models.ShareModel
import flow.Flows
import kotlinx.coroutines.flow.collect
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

class HomeViewModel(
    mangoAnalyticsUseCase: MangoAnalyticsUseCase,
    private val homeBannerUseCase: HomeBannerUseCase,
    val blockListUseCase: BlockListUseCase,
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

    /**
     * Every handler writes a fresh copy through this cell; state and mutableState expose the same
     * object, one read-only and one writable.
     */
    private val _state = mutableStateOf(HomePageState())
    @JvmField val state: State<HomePageState> = _state

    /**
     * The running banner collection, kept so that loadBanner can cancel it before starting
     * another.
     */
    var bannerJob: Job? = null

    /**
     * Filled from the first sub-profile emission by the init block, or by a reload that finds it
     * still null; favourite clicks read it but do not store a profile they fetch themselves.
     */
    var profile: ProfileModel? = null

    private var user: UserModel? = null

    /**
     * Set by the init block to the user's token, or to an empty string when the user or its token
     * is absent; stays null when the profile has no token.
     */
    private var sessionToken: String? = null

    /**
     * Epoch milliseconds at which the last reload started; starting from zero makes the first
     * resume's difference exceed the refresh window.
     */
    private var lastFetchTime = 0L
    private var lastSyncTime = 0L

    /**
     * Home page rows as untyped entries; reload empties the list before each banner load.
     */
    var items = mutableListOf<Any?>()
    var blockListData: BlockListModel? = null


    init {
        // Only the first emission of each flow is read, so later profile or user changes do not
        // reach these fields; a blank profile token ends the block early, leaving user and
        // sessionToken null.
        viewModelScope.launch {
            profile = getSubProfileDataUseCase().first() as ProfileModel?
            if (profile?.profileToken.isNullOrBlank()) {
                return@launch
            }
            val userModel = getUserDataUseCase().first()
            user = userModel
            sessionToken = if (userModel?.token?.isNotEmpty() == true) userModel.token else ""
        }
    }


    /**
     * Builds the banner query from the current profile token, or an empty token without a profile,
     * and the current countryCode. Cancelling the previous job first keeps two banner flows from
     * feeding HomePageLoader at once.
     */
    private fun loadBanner() {
        bannerJob?.cancel()
        val query = HomeBannerQuery.build(
            token = profile?.profileToken ?: "",
            countryCode = countryCode
        )
        bannerJob = homeBannerUseCase(query)
            .onEach(HomePageLoader(this))
            .launchIn(viewModelScope)
    }

    /**
     * Builds the online-analytics query from the player metadata with its channel user id replaced
     * by the profile id, or empty without a profile, and passes the send to updateOnlineAnalytics
     * with the online flag.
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
    @JvmField val mutableState: MutableState<HomePageState> = _state
    /**
     * Read-only aliases of the two injected announcement use cases.
     */
    val announcementStatus: HomeAnnouncementDialogStatusUseCase get() = homeAnnouncementDialogStatusUseCase
    val announcementItem: HomeAnnouncementDialogItemAddRemoveUseCase get() = homeAnnouncementDialogItemAddRemoveUseCase

    /** The country code the banner and block queries carry, read before each load. */
    var countryCode = ""

    /** The use cases under the names the home loaders (HomePageLoader, BlockListCollector) call them. */
    val homepageDialog: HomepageDialogUseCase get() = homepageDialogUseCase
    val dynamicApi: DynamicApiUseCase get() = dynamicApiUseCase

    /**
     * The screen's events: a resume reloads when nothing was fetched yet or the last fetch is older
     * than [REFRESH_AFTER_MS]; retry reloads; the announcement's close hides it and its
     * do-not-show box stores (checked) or forgets (unchecked) the announcement's id.
     */
    fun onEvent(event: HomePageEvent) {
        when (event) {
            // the banner trailer pauses on a stop and plays on a resume (HomeScreen's LifecycleEventMapping)
            is OnActivityPaused -> _state.value = _state.value.copy(shouldTrailerPlay = false)
            is OnActivityResumed -> {
                _state.value = _state.value.copy(shouldTrailerPlay = true)
                // Worked example: with a fetch at time t, a resume at t plus 5 minutes gives
                // 300000, under 600000, so nothing reloads; at t plus 11 minutes 660000 exceeds it
                // and reload runs. The trailer flag is set first either way.
                if (System.currentTimeMillis() - lastFetchTime > REFRESH_AFTER_MS) reload()
            }
            // the trailer's volume control (EffectDispatcher kind 5)
            is OnVolumeClicked -> _state.value = _state.value.copy(isVolumeOn = !_state.value.isVolumeOn)
            is OnInvalidProfileDialogClicked -> _state.value = _state.value.copy(showInvalidProfileTokenDialog = false)
            is OnRetryClick -> reload()
            is OnHomePageDialogCloseClicked -> _state.value = _state.value.copy(showHomePageDialog = false)
            is OnDoNotShowHomePageDialogClicked -> {
                _state.value = _state.value.copy(isAnnouncementDialogDoNotShowChecked = event.isChecked)
                // The checkbox value is stored before the coroutine starts, so
                // AnnouncementActionLambda runs with the state already showing it.
                viewModelScope.launch(block = AnnouncementActionLambda(this, event))
            }
            // a banner's show favourited or no longer (AuthResultHandler), by a signed-in profile
            is OnFavoriteClicked -> viewModelScope.launch {
                // Uses the cached profile when present, otherwise the first sub-profile emission,
                // which is not stored back into profile.
                val token = (profile ?: getSubProfileDataUseCase().first() as ProfileModel?)?.profileToken
                if (token.isNullOrEmpty()) {
                    _state.value = _state.value.copy(showNotLoggedInDialog = true)
                    return@launch
                }
                val banner = event.homeBannerModel
                // The request sends the banner's category id as the show id; its flow goes through
                // Flows.onEach with AuthResultHandler and is collected inside this coroutine.
                Flows.onEach(addRemoveFavoriteUseCase(AddRemoveFavoriteQuery("show_id", banner.categoryId, token)),
                    AuthResultHandler(this@HomeViewModel, banner, null)).collect()
            }
            is OnNotLoggedInDialogClicked -> _state.value = _state.value.copy(showNotLoggedInDialog = false)
            // a banner's short link, then the share sheet (ShareLinkLambda)
            is OnShareClicked -> event.homeBannerModel.let { banner ->
                shareUseCase(ShareQuery(banner.categoryId.ifEmpty { banner.id }, banner.titleEn.ifEmpty { banner.title }, type = ShareQuery.ShareType.SHOW))
                    .onEach { result -> if (result is SuccessResult<*>) _state.value = _state.value.copy(shareModel = result.data as ShareModel?) }
                    .launchIn(viewModelScope)
            }
            // the banner trailer's player: ready, or stopped (the update-online analytics of what plays)
            is OnPreparedPlayer -> {
                // Marks the trailer player ready and reports it online; OnStopMedia below clears
                // the flag and reports it offline.
                _state.value = _state.value.copy(isPlayerPrepared = true)
                sendAnalytics(event.playerMetaData, true)
            }
            is OnStopMedia -> {
                _state.value = _state.value.copy(isPlayerPrepared = false)
                sendAnalytics(event.playerMetaData, false)
            }
        }
    }

    /**
     * Stamps lastFetchTime before the asynchronous work, so a resume that arrives while this load
     * still runs does not start a second reload.
     */
    private fun reload() {
        lastFetchTime = System.currentTimeMillis()
        // HomePageLoader appends the banner's pages to items: a reload starts them anew
        items.clear()
        viewModelScope.launch {
            // The profile is read only when still null, but the country code is read again on
            // every reload, with a null code becoming empty, before loadBanner uses both.
            if (profile == null) profile = getSubProfileDataUseCase().first() as ProfileModel?
            countryCode = (getCountryCodeUseCase().first() as String?).orEmpty()
            loadBanner()
        }
    }

    /**
     * 10 * 60 * 1000 gives 600000 milliseconds, ten minutes.
     */
    companion object {
        /** A resume within this time of the last fetch keeps the rows shown. */
        const val REFRESH_AFTER_MS = 10 * 60 * 1000L
    }
}
