/*
 * Builds the object graph by hand, in layers. OkHttp clients feed Retrofit instances, those create
 * the API interfaces, and the APIs together with DatabaseSource feed the repositories, which in
 * turn feed the use cases. Clients, APIs, the database, WorkManager and repositories are lazy
 * properties, so each is made once per AppModule, on first use, and later reads return the same
 * object. The use-case functions instead build a new use case on every call, wrapped around those
 * shared repositories. Nothing is created at construction, so a base URL, the database or
 * WorkManager is first touched by whichever caller first needs it.
 */
package com.cyvoro.vod.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.work.WorkManager
import com.cyvoro.vod.data.local.DatabaseSource
import com.cyvoro.vod.data.remote.api.AnalyticsApi
import com.cyvoro.vod.data.remote.api.CastoolaApi
import com.cyvoro.vod.data.remote.api.MangoApi
import com.cyvoro.vod.data.remote.api.MangoAuthApi
import com.cyvoro.vod.data.remote.api.OmnyAnalyticsApi
import com.cyvoro.vod.data.remote.api.OmnyApi
import com.cyvoro.vod.data.remote.api.TVLicenseApi
import com.cyvoro.vod.data.remote.interceptor.ApiKeyInterceptor
import com.cyvoro.vod.data.repository.CastoolaAdsImpl
import com.cyvoro.vod.data.repository.DataStorePreferencesImpl
import com.cyvoro.vod.data.repository.DownloadFeatureRepositoryImpl
import com.cyvoro.vod.data.repository.MangoAnalyticsRepositoryImpl
import com.cyvoro.vod.data.repository.MangoAuthRepositoryImpl
import com.cyvoro.vod.data.repository.MangoRepositoryImpl
import com.cyvoro.vod.data.repository.OmnyAnalyticsRepositoryImpl
import com.cyvoro.vod.data.repository.OmnyRepositoryImpl
import com.cyvoro.vod.data.repository.PlaybackQualityRepositoryImpl
import com.cyvoro.vod.data.repository.SolnoLioImpl
import com.cyvoro.vod.domain.repository.CastoolaAdsRepository
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.DownloadFeatureRepository
import com.cyvoro.vod.domain.repository.MangoAnalyticsRepository
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import com.cyvoro.vod.domain.repository.MangoRepository
import com.cyvoro.vod.domain.repository.OmnyAnalyticsRepository
import com.cyvoro.vod.domain.repository.OmnyRepository
import com.cyvoro.vod.domain.repository.PlaybackQualityRepository
import com.cyvoro.vod.domain.repository.SolnoLioRepository
import com.cyvoro.vod.domain.useCases.*
import com.cyvoro.vod.domain.useCases.downloadFeature.*
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.cyvoro.vod.R

/**
 * The main program's one module: MyApplication builds it in onCreate and every screen asks it for
 * its use cases. The backends' addresses are settings (values/main_config.xml), each of which a
 * system property of the same name overrides.
 */
class AppModule(private val context: Context, private val preferences: DataStore<Preferences>) {

    /**
     * Only a null property falls back to the string resource. For example, with api_base_url unset
     * the resource value is used, but a property set to an empty string still wins.
     */
    private fun setting(name: String, id: Int): String = System.getProperty(name) ?: context.getString(id)

    /**
     * Each call builds a new Retrofit around the given client with a Gson converter. Retrofit
     * rejects a base URL whose path does not end in "/", so every base URL setting must end that
     * way.
     */
    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /** The signed client of the main API: every call carries the app's key, device and signature. */
    private val apiClient by lazy { OkHttpClient.Builder().addInterceptor(ApiKeyInterceptor()).build() }
    /**
     * Client with no interceptors. Because the ads, clips and licence APIs share this one
     * instance, they also share its connection pool.
     */
    private val plainClient by lazy { OkHttpClient() }
    /**
     * One Retrofit serves both interfaces on the main base URL. The analytics API builds its own
     * Retrofit but reuses the same signed client.
     */
    private val apiRetrofit by lazy { retrofit(setting("api_base_url", R.string.api_base_url), apiClient) }

    /**
     * Retrofit.create returns a proxy for the interface. Because this is lazy, the api_base_url
     * setting is first read when a repository first needs one of these APIs.
     */
    val provideMangoApi: MangoApi by lazy { apiRetrofit.create(MangoApi::class.java) }
    val provideMangoAuthApi: MangoAuthApi by lazy { apiRetrofit.create(MangoAuthApi::class.java) }
    val provideAnalyticsApi: AnalyticsApi by lazy {
        // Uses a separate base URL setting, but every call still goes through ApiKeyInterceptor,
        // like the main API.
        retrofit(setting("analytics_base_url", R.string.analytics_base_url), apiClient).create(AnalyticsApi::class.java)
    }
    val provideCastoolaApi: CastoolaApi by lazy {
        // Goes through the plain client, so these requests get nothing that ApiKeyInterceptor
        // adds.
        retrofit(setting("ads_base_url", R.string.ads_base_url), plainClient).create(CastoolaApi::class.java)
    }
    val provideOmnyApi: OmnyApi by lazy {
        // The clips API and the clip-analytics API read the same clips_base_url setting, but each
        // builds its own Retrofit on the shared plain client.
        retrofit(setting("clips_base_url", R.string.clips_base_url), plainClient).create(OmnyApi::class.java)
    }
    val provideOmnyAnalyticsApi: OmnyAnalyticsApi by lazy {
        retrofit(setting("clips_base_url", R.string.clips_base_url), plainClient).create(OmnyAnalyticsApi::class.java)
    }
    val provideTVLicenseApi: TVLicenseApi by lazy {
        // The licence API also uses the plain client, under its own licence_base_url setting.
        retrofit(setting("licence_base_url", R.string.licence_base_url), plainClient).create(TVLicenseApi::class.java)
    }

    // The database is one per process (the Companion keeps it); a Companion made here reaches the same one.
    val provideDatabase: DatabaseSource by lazy { DatabaseSource.Companion(null).invoke(context) }

    /**
     * Wraps the DataStore passed to the constructor. Every use case below that takes preferences
     * gets this one wrapper.
     */
    private val dataStorePreferences: DataStorePreferences by lazy { DataStorePreferencesImpl(preferences) }
    /**
     * Building this repository builds the main API and opens the database as well, so the first
     * use case that needs it pays for both.
     */
    private val mangoRepository: MangoRepository by lazy { MangoRepositoryImpl(provideDatabase, provideMangoApi) }
    /**
     * Needs only the auth API, so building it opens no database.
     */
    private val mangoAuthRepository: MangoAuthRepository by lazy { MangoAuthRepositoryImpl(provideMangoAuthApi) }
    private val analyticsRepository: MangoAnalyticsRepository by lazy { MangoAnalyticsRepositoryImpl(provideAnalyticsApi) }
    /**
     * Building this builds the clip-analytics API and its Retrofit, but not the clips API.
     */
    private val omnyAnalyticsRepository: OmnyAnalyticsRepository by lazy { OmnyAnalyticsRepositoryImpl(provideOmnyAnalyticsApi) }
    private val omnyRepository: OmnyRepository by lazy { OmnyRepositoryImpl(provideDatabase, provideOmnyApi) }
    /**
     * Combines the database with the licence API; the two licence use cases below share it.
     */
    private val solnoLioRepository: SolnoLioRepository by lazy { SolnoLioImpl(provideDatabase, provideTVLicenseApi) }
    /**
     * Combines the database with the ads API, which has no signing.
     */
    private val castoolaAdsRepository: CastoolaAdsRepository by lazy { CastoolaAdsImpl(provideDatabase, provideCastoolaApi) }

    /**
     * These accessors return the same lazy instances the use cases get, so direct callers and use
     * cases work on one repository object.
     */
    fun provideDataStorePreferences() = dataStorePreferences
    fun provideMangoRepository() = mangoRepository
    fun provideMangoAuthRepository() = mangoAuthRepository

    // start-up data
    fun provideSettingsUseCase() = SettingsUseCase(mangoRepository, dataStorePreferences)
    /**
     * Start-up lookups such as countries, provinces and ethnic groups get both the main repository
     * and the preferences wrapper.
     */
    fun provideCountryListUseCase() = CountryListUseCase(mangoRepository, dataStorePreferences)
    fun provideProvinceListUseCase() = ProvinceListUseCase(mangoRepository, dataStorePreferences)
    fun provideFetchEthnicGroupUseCase() = FetchEthnicGroupUseCase(mangoRepository, dataStorePreferences)
    /**
     * Gets only the main repository, with no preferences.
     */
    fun provideAppVersionUseCase() = AppVersionUseCase(mangoRepository)

    // account
    fun provideLoginUseCase() = LoginUseCase(mangoAuthRepository, mangoRepository, dataStorePreferences)
    /**
     * The login and logout variants get both repositories and the preferences wrapper.
     */
    fun provideLoginWithEmailUseCase() = LoginWithEmailUseCase(mangoAuthRepository, mangoRepository, dataStorePreferences)
    fun provideLogoutUseCase() = LogoutUseCase(mangoAuthRepository, mangoRepository, dataStorePreferences)
    /**
     * Registration gets the auth repository and preferences, but not the main repository.
     */
    fun provideRegisterUseCase() = RegisterUseCase(mangoAuthRepository, dataStorePreferences)
    fun provideRegisterWithEmailUseCase() = RegisterWithEmailUseCase(mangoAuthRepository, dataStorePreferences)
    /**
     * The OTP and password-recovery use cases are given only the auth repository.
     */
    fun provideSendOTPUseCase() = SendOTPUseCase(mangoAuthRepository)
    fun provideSendOTPEmailUseCase() = SendOTPEmailUseCase(mangoAuthRepository)
    fun provideCheckOTPUseCase() = CheckOTPUseCase(mangoAuthRepository)
    fun provideCheckOTPEmailUseCase() = CheckOTPEmailUseCase(mangoAuthRepository)
    fun provideForgotPasswordUseCase() = ForgotPasswordUseCase(mangoAuthRepository)
    fun provideForgotPasswordSendCodeUseCase() = ForgotPasswordSendCodeUseCase(mangoAuthRepository)
    fun provideResetPasswordUseCase() = ResetPasswordUseCase(mangoAuthRepository)
    /**
     * Password change and the account and profile edits that follow pair the auth repository with
     * preferences.
     */
    fun provideChangePasswordUseCase() = ChangePasswordUseCase(mangoAuthRepository, dataStorePreferences)
    fun provideUpdateMainAccountUseCase() = UpdateMainAccountUseCase(mangoAuthRepository, dataStorePreferences)
    fun provideDeleteMainAccountUseCase() = DeleteMainAccountUseCase(mangoAuthRepository, dataStorePreferences)
    /**
     * Delete reasons and avatars come from the main repository, not the auth one.
     */
    fun provideAccountDeleteReasonUseCase() = AccountDeleteReasonUseCase(mangoRepository)
    fun provideNordeLorUseCase() = NordeLorUseCase(mangoAuthRepository, dataStorePreferences)
    fun provideUpdateSubProfileUseCase() = UpdateSubProfileUseCase(mangoAuthRepository, dataStorePreferences)
    fun provideDeleteSubProfileUseCase() = DeleteSubProfileUseCase(mangoAuthRepository, dataStorePreferences)
    fun provideGetTokenForProfileUseCase() = GetTokenForProfileUseCase(mangoAuthRepository, dataStorePreferences)
    fun provideGetAvatarListUseCase() = GetAvatarListUseCase(mangoRepository)
    /**
     * Uses playbackQualityRepository, which is declared further down. That is fine, because this
     * function runs only after the constructor has set up every lazy delegate, and the repository
     * itself is built on first access.
     */
    fun provideGetMainProfileDetailUseCase() = GetMainProfileDetailUseCase(mangoAuthRepository, dataStorePreferences, playbackQualityRepository)
    /**
     * Both licence use cases share one licence repository, and with it the database and the
     * licence API.
     */
    fun provideSolnoLioTokenUseCase() = SolnoLioTokenUseCase(solnoLioRepository)
    fun provideSolnoLioClientDetailUseCase() = SolnoLioClientDetailUseCase(solnoLioRepository)

    // stored settings
    fun provideGetUserDataUseCase() = GetUserDataUseCase(dataStorePreferences)
    /**
     * Stored-setting getters and setters take only the preferences wrapper, so calling them builds
     * no API and opens no database.
     */
    fun provideGetSubProfileDataUseCase() = GetSubProfileDataUseCase(dataStorePreferences)
    fun provideGetCountryCodeUseCase() = GetCountryCodeUseCase(dataStorePreferences)
    fun provideGetCountryIPUseCase() = GetCountryIPUseCase(dataStorePreferences)
    fun provideGetCountryNameUseCase() = GetCountryNameUseCase(dataStorePreferences)
    fun provideGetCountryListUseCase() = GetCountryListUseCase(dataStorePreferences)
    fun provideGetProvinceListUseCase() = GetProvinceListUseCase(dataStorePreferences)
    fun provideGetEthnicGroupUseCase() = GetEthnicGroupUseCase(dataStorePreferences)
    fun provideGetFirebaseTokenUseCase() = GetFirebaseTokenUseCase(dataStorePreferences)
    fun provideSetFirebaseTokenUseCase() = SetFirebaseTokenUseCase(dataStorePreferences)
    fun provideGetWatermarkImageUseCase() = GetWatermarkImageUseCase(dataStorePreferences)
    fun provideGetWatermarkPositionUseCase() = GetWatermarkPositionUseCase(dataStorePreferences)
    fun provideGetNextEpisodePercentageUseCase() = GetNextEpisodePercentageUseCase(dataStorePreferences)
    fun provideGetSkipIntroAfterUseCase() = GetSkipIntroAfterUseCase(dataStorePreferences)
    fun provideGetDownloadWifiOnlyUseCase() = GetDownloadWifiOnlyUseCase(dataStorePreferences)
    fun provideSetDownloadWifiOnlyUseCase() = SetDownloadWifiOnlyUseCase(dataStorePreferences)
    fun provideGetDownloadHighQualityUseCase() = GetDownloadHighQualityUseCase(dataStorePreferences)
    fun provideSetDownloadQualityUseCase() = SetDownloadQualityUseCase(dataStorePreferences)

    // content
    fun provideHomeBannerUseCase() = HomeBannerUseCase(mangoRepository)
    /**
     * Content use cases mostly take only the main repository; the exceptions below take other or
     * extra dependencies.
     */
    fun provideBlockListUseCase() = BlockListUseCase(mangoRepository)
    fun provideDynamicApiUseCase() = DynamicApiUseCase(mangoRepository)
    fun provideDynamicApiForLoadMoreUseCase() = DynamicApiForLoadMoreUseCase(mangoRepository)
    fun provideHomepageDialogUseCase() = HomepageDialogUseCase(mangoRepository)
    /**
     * The state of the announcement dialog lives only in preferences.
     */
    fun provideHomeAnnouncementDialogStatusUseCase() = HomeAnnouncementDialogStatusUseCase(dataStorePreferences)
    fun provideHomeAnnouncementDialogItemAddRemoveUseCase() = HomeAnnouncementDialogItemAddRemoveUseCase(dataStorePreferences)
    fun provideCategoriesUseCase() = CategoriesUseCase(mangoRepository)
    fun provideShowByGenreUseCase() = ShowByGenreUseCase(mangoRepository)
    fun provideShowDetailUseCase() = ShowDetailUseCase(mangoRepository)
    fun provideShareUseCase() = ShareUseCase(mangoRepository)
    /**
     * Favourites go through the auth repository together with preferences, unlike the rest of the
     * content.
     */
    fun provideAddRemoveFavoriteUseCase() = AddRemoveFavoriteUseCase(mangoAuthRepository, dataStorePreferences)
    fun provideFullVideoUseCase() = FullVideoUseCase(mangoRepository)
    /**
     * These two checks take no dependencies from this module.
     */
    fun provideCheckGeoBlockUseCase() = CheckGeoBlockUseCase()
    fun provideCheckDigitalRightsUseCase() = CheckDigitalRightsUseCase()
    /**
     * Receives the Context given to AppModule itself.
     */
    fun provideCheckNetworkConnectionUseCase() = CheckNetworkConnectionUseCase(context)
    fun provideLiveChannelUseCase() = LiveChannelUseCase(mangoRepository)
    fun provideLiveChannelDetailUseCase() = LiveChannelDetailUseCase(mangoRepository)
    fun provideLiveChannelsGroupUseCase() = LiveChannelsGroupUseCase(mangoRepository)
    fun provideLiveChannelEpgUseCase() = LiveChannelEpgUseCase(mangoRepository)
    fun provideAddLiveEventReminderUseCase() = AddLiveEventReminderUseCase(mangoRepository)
    fun provideRemoveLiveEventReminderUseCase() = RemoveLiveEventReminderUseCase(mangoRepository)
    fun provideCatchupUseCase() = CatchupUseCase(mangoRepository)
    fun provideRadioShowDetailUseCase() = RadioShowDetailUseCase(mangoRepository)
    /**
     * The only content use case on the clips repository, which builds the clips API on first use.
     */
    fun provideOmnyClipUseCase() = OmnyClipUseCase(omnyRepository)
    fun provideFavoriteShowsUseCase() = FavoriteShowsUseCase(mangoRepository)
    fun provideWatchHistoryUseCase() = WatchHistoryUseCase(mangoRepository)
    /**
     * Removing watch history also needs preferences, besides the main repository.
     */
    fun provideRemoveWatchHistoryUseCase() = RemoveWatchHistoryUseCase(mangoRepository, dataStorePreferences)
    fun provideFetchAllPlaylistUseCase() = FetchAllPlaylistUseCase(mangoRepository)
    fun providePlaylistDetailUseCase() = PlaylistDetailUseCase(mangoRepository)
    fun provideCreatePlaylistUseCase() = CreatePlaylistUseCase(mangoRepository)
    fun provideEditPlaylistUseCase() = EditPlaylistUseCase(mangoRepository)
    fun provideDeletePlaylistUseCase() = DeletePlaylistUseCase(mangoRepository)
    fun provideAddItemToPlaylistUseCase() = AddItemToPlaylistUseCase(mangoRepository)
    fun provideRemoveItemFromPlaylistUseCase() = RemoveItemFromPlaylistUseCase(mangoRepository)
    fun provideSearchUseCase() = SearchUseCase(mangoRepository)
    fun provideCastDetailUseCase() = CastDetailUseCase(mangoRepository)
    /**
     * Takes preferences besides the main repository.
     */
    fun provideGameTokenUseCase() = GameTokenUseCase(mangoRepository, dataStorePreferences)
    /**
     * The ads use case is the only one on the ads repository.
     */
    fun provideCastoolaAdsUseCase() = CastoolaAdsUseCase(castoolaAdsRepository)
    /**
     * The first call builds both analytics repositories, and with them the analytics Retrofit on
     * the signed client and the clip-analytics Retrofit on the plain client.
     */
    fun provideMangoAnalyticsUseCase() = MangoAnalyticsUseCase(analyticsRepository, mangoRepository, omnyAnalyticsRepository, dataStorePreferences)

    // form validation
    fun provideValidateNameUseCase() = ValidateNameUseCase()
    /**
     * Validators take no dependencies; each call returns a new one.
     */
    fun provideValidateLastnameUseCase() = ValidateLastnameUseCase()
    fun provideValidateBirthDateUseCase() = ValidateBirthDateUseCase()
    fun provideValidateGenderUseCase() = ValidateGenderUseCase()
    fun provideValidateCountryUseCase() = ValidateCountryUseCase()
    fun provideValidateProvinceUseCase() = ValidateProvinceUseCase()
    fun provideValidateEthnicGroupUseCase() = ValidateEthnicGroupUseCase()
    fun provideEmailUseCase() = ValidateEmailUseCase()
    fun provideValidateMobileNumberUseCase() = ValidateMobileNumberUseCase()
    fun providePasswordUseCase() = ValidatePasswordUseCase()
    fun provideConfirmPasswordUseCase() = ValidateConfirmPasswordUseCase()
    fun provideValidateOTPUseCase() = ValidateOTPUseCase()

    // downloads: the download worker and its rows in Room, the playback-quality setting
    val provideWorkManager: WorkManager by lazy { WorkManager.getInstance(context) }
    /**
     * Pairs the shared database with WorkManager. WorkManager.getInstance runs on first access to
     * either property, not at construction.
     */
    val provideDownloadFeatureRepository: DownloadFeatureRepository by lazy {
        DownloadFeatureRepositoryImpl(provideDatabase, provideWorkManager)
    }
    /**
     * Uses only the database. Its single instance serves GetMainProfileDetailUseCase and both
     * playback-quality use cases.
     */
    private val playbackQualityRepository: PlaybackQualityRepository by lazy { PlaybackQualityRepositoryImpl(provideDatabase) }

    /**
     * Requests and quota go through the main repository; the remaining download use cases use the
     * download repository.
     */
    fun provideDownloadRequestUseCase() = DownloadRequestUseCase(mangoRepository)
    /**
     * Cancelling needs three dependencies: the main repository, the download repository and
     * preferences.
     */
    fun provideDownloadCancelUseCase() = DownloadCancelUseCase(mangoRepository, provideDownloadFeatureRepository, dataStorePreferences)
    fun provideGetDownloadQuotaUseCase() = GetDownloadQuotaUseCase(mangoRepository)
    /**
     * Also receives the AppModule Context, together with the main and download repositories.
     */
    fun provideActiveDownloadUseCase() = ActiveDownloadUseCase(context, mangoRepository, provideDownloadFeatureRepository)
    /**
     * Starting a download or the worker goes through the repository that holds WorkManager.
     */
    fun provideStartDownloadUseCase() = StartDownloadUseCase(provideDownloadFeatureRepository)
    fun provideStartWorkManagerUseCase() = StartWorkManagerUseCase(provideDownloadFeatureRepository)
    fun provideDeleteDownloadUseCase() = DeleteDownloadUseCase(provideDownloadFeatureRepository)
    /**
     * These lookups by ID, media ID, status and show ID all read through the one download
     * repository.
     */
    fun provideGetAllDownloadVideoUseCase() = GetAllDownloadVideoUseCase(provideDownloadFeatureRepository)
    fun provideGetDownloadModelByIDUseCase() = GetDownloadModelByIDUseCase(provideDownloadFeatureRepository)
    fun provideGetDownloadModelByMediaIdUseCase() = GetDownloadModelByMediaIdUseCase(provideDownloadFeatureRepository)
    fun provideGetDownloadModelByStatusUseCase() = GetDownloadModelByStatusUseCase(provideDownloadFeatureRepository)
    fun provideGetDownloadVideoListByShowIDUseCase() = GetDownloadVideoListByShowIDUseCase(provideDownloadFeatureRepository)
    /**
     * The update use cases share the same repository instance as the lookups above.
     */
    fun provideUpdateDownloadUseCase() = UpdateDownloadUseCase(provideDownloadFeatureRepository)
    fun provideUpdateDownloadWithStatusUseCase() = UpdateDownloadWithStatusUseCase(provideDownloadFeatureRepository)
    fun provideUpdateDownloadedBytesUseCase() = UpdateDownloadedBytesUseCase(provideDownloadFeatureRepository)
    fun provideUpdateDownloadEncryptionParamUseCase() = UpdateDownloadEncryptionParamUseCase(provideDownloadFeatureRepository)
    /**
     * Get and set work on the same playback-quality repository, so a value set here is read back
     * through the same object.
     */
    fun provideGetPlaybackQualityUseCase() = GetPlaybackQualityUseCase(playbackQualityRepository)
    fun provideSetPlaybackQualityUseCase() = SetPlaybackQualityUseCase(playbackQualityRepository)
}
