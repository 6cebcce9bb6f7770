/*
 * Holds one ViewModel-building lambda for each route that takes no argument. Each lambda calls its
 * view model's constructor with use cases taken from MyApplication.appModule at the moment the
 * lambda runs. Every call builds a new instance; keeping it across recompositions is up to the
 * factory or store that invokes the lambda. Two fields share one lambda, so their routes get the
 * same kind of view model.
 */
package app.factory

import androidx.lifecycle.ViewModel
import com.cyvoro.vod.MyApplication

/**
 * The view-model factories of ScreenRouter's routes that take no argument (their Function0s, handed to
 * the ViewModelFactory); each builds its view model with the use cases of the app module.
 */
object ProviderFactory {
    /**
     * A getter, not a stored value: the module is read on each factory call, so it only has to be
     * set before the first lambda runs, not when this object loads.
     */
    private val appModule get() = MyApplication.appModule

    @JvmField val loginFactory: () -> ViewModel = {
        app.login.LoginViewModel(appModule.provideValidateMobileNumberUseCase(), appModule.provideEmailUseCase(), appModule.provideGetCountryListUseCase(),
            appModule.provideGetCountryCodeUseCase(), appModule.provideLoginUseCase(), appModule.provideLoginWithEmailUseCase())
    }
    @JvmField val forgotPasswordFactory: () -> ViewModel = {
        app.country.ResetPasswordViewModel(appModule.provideValidateMobileNumberUseCase(), appModule.provideEmailUseCase(), appModule.provideGetCountryListUseCase(),
            appModule.provideGetCountryCodeUseCase(), appModule.provideForgotPasswordUseCase(), appModule.provideForgotPasswordSendCodeUseCase())
    }
    /**
     * Builds RegisterViewModel with the send-code use cases for mobile and e-mail, not a login or
     * password use case.
     */
    @JvmField val otpFactory: () -> ViewModel = {
        app.register.RegisterViewModel(appModule.provideValidateMobileNumberUseCase(), appModule.provideEmailUseCase(), appModule.provideGetCountryListUseCase(),
            appModule.provideGetCountryCodeUseCase(), appModule.provideSendOTPUseCase(), appModule.provideSendOTPEmailUseCase())
    }
    @JvmField val accountDeleteFactory: () -> ViewModel = {
        app.account2.AccountDeleteViewModel(appModule.provideGetUserDataUseCase(), appModule.provideDeleteMainAccountUseCase(), appModule.provideAccountDeleteReasonUseCase())
    }
    @JvmField val downloadStatusFactory: () -> ViewModel = {
        app.download.DownloadShowPageViewModel(appModule.provideGetSubProfileDataUseCase(), appModule.provideGetAllDownloadVideoUseCase(),
            appModule.provideGetDownloadQuotaUseCase(), appModule.provideActiveDownloadUseCase())
    }
    /**
     * The same lambda object as downloadStatusFactory, so the quota route also gets a
     * DownloadShowPageViewModel, the only view model here that takes the download-quota use case.
     */
    @JvmField val downloadQuotaFactory: () -> ViewModel = downloadStatusFactory
    @JvmField val favoritesFactory: () -> ViewModel = {
        app.favorites.FavoritesViewModel(appModule.provideGetSubProfileDataUseCase(), appModule.provideFavoriteShowsUseCase(), appModule.provideAddRemoveFavoriteUseCase())
    }
    @JvmField val historyFactory: () -> ViewModel = {
        app.history.ui.WatchHistoryViewModel(appModule.provideGetSubProfileDataUseCase(), appModule.provideWatchHistoryUseCase(), appModule.provideRemoveWatchHistoryUseCase())
    }
    @JvmField val playlistFactory: () -> ViewModel = {
        app.playlists.PlaylistsViewModel(appModule.provideGetSubProfileDataUseCase(), appModule.provideFetchAllPlaylistUseCase(), appModule.provideDeletePlaylistUseCase(),
            appModule.provideEditPlaylistUseCase(), appModule.provideShareUseCase())
    }
    /**
     * Thirteen use cases are passed by position, so their order must match HomeViewModel's
     * constructor.
     */
    @JvmField val homeFactory: () -> ViewModel = {
        app.home.HomeViewModel(appModule.provideMangoAnalyticsUseCase(), appModule.provideHomeBannerUseCase(), appModule.provideBlockListUseCase(), appModule.provideDynamicApiUseCase(),
            appModule.provideGetSubProfileDataUseCase(), appModule.provideGetUserDataUseCase(), appModule.provideGetCountryCodeUseCase(), appModule.provideAddRemoveFavoriteUseCase(),
            appModule.provideShareUseCase(), appModule.provideHomepageDialogUseCase(), appModule.provideHomeAnnouncementDialogStatusUseCase(),
            appModule.provideHomeAnnouncementDialogItemAddRemoveUseCase(), appModule.provideCastoolaAdsUseCase())
    }
    @JvmField val liveChannelFactory: () -> ViewModel = {
        app.ui.LiveChannelViewModel(appModule.provideLiveChannelUseCase(), appModule.provideCatchupUseCase(), appModule.provideSearchUseCase(),
            appModule.provideGetCountryCodeUseCase(), appModule.provideLiveChannelsGroupUseCase())
    }
    /**
     * SolnoLioDependencies is returned as a ViewModel, so it must extend ViewModel for this to
     * compile.
     */
    @JvmField val solnoLioFactory: () -> ViewModel = {
        app.solnolio.SolnoLioDependencies(appModule.provideSolnoLioTokenUseCase(), appModule.provideSolnoLioClientDetailUseCase())
    }
}
