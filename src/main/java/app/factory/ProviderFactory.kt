/*
 * Maps each route that takes no argument to a lambda that builds its view model on demand. Each
 * lambda reads the application's module through m when it runs and passes use cases in the view
 * model constructor's order. So a lambda must not run before MyApplication.appModule is set. The
 * lambdas keep no state, and the ViewModelFactory may call them again whenever it needs a new
 * instance.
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
     * A getter, not a stored value: the module is read on every factory call, so loading this
     * object does not need the module to exist yet.
     */
    private val m get() = MyApplication.appModule

    /**
     * Login, password reset and registration take the same four validation and country use cases
     * first, then two of their own.
     */
    @JvmField val loginFactory: () -> ViewModel = {
        app.login.LoginViewModel(m.provideValidateMobileNumberUseCase(), m.provideEmailUseCase(), m.provideGetCountryListUseCase(),
            m.provideGetCountryCodeUseCase(), m.provideLoginUseCase(), m.provideLoginWithEmailUseCase())
    }
    @JvmField val forgotPasswordFactory: () -> ViewModel = {
        app.country.ResetPasswordViewModel(m.provideValidateMobileNumberUseCase(), m.provideEmailUseCase(), m.provideGetCountryListUseCase(),
            m.provideGetCountryCodeUseCase(), m.provideForgotPasswordUseCase(), m.provideForgotPasswordSendCodeUseCase())
    }
    @JvmField val otpFactory: () -> ViewModel = {
        app.register.RegisterViewModel(m.provideValidateMobileNumberUseCase(), m.provideEmailUseCase(), m.provideGetCountryListUseCase(),
            m.provideGetCountryCodeUseCase(), m.provideSendOTPUseCase(), m.provideSendOTPEmailUseCase())
    }
    @JvmField val accountDeleteFactory: () -> ViewModel = {
        app.account2.AccountDeleteViewModel(m.provideGetUserDataUseCase(), m.provideDeleteMainAccountUseCase(), m.provideAccountDeleteReasonUseCase())
    }
    /**
     * The profile, all downloads, the quota and the active download, in constructor order.
     */
    @JvmField val downloadStatusFactory: () -> ViewModel = {
        app.download.DownloadShowPageViewModel(m.provideGetSubProfileDataUseCase(), m.provideGetAllDownloadVideoUseCase(),
            m.provideGetDownloadQuotaUseCase(), m.provideActiveDownloadUseCase())
    }
    /**
     * The quota route reuses the same lambda, so both routes build a DownloadShowPageViewModel.
     */
    @JvmField val downloadQuotaFactory: () -> ViewModel = downloadStatusFactory
    @JvmField val favoritesFactory: () -> ViewModel = {
        app.favorites.FavoritesViewModel(m.provideGetSubProfileDataUseCase(), m.provideFavoriteShowsUseCase(), m.provideAddRemoveFavoriteUseCase())
    }
    @JvmField val historyFactory: () -> ViewModel = {
        app.history.ui.WatchHistoryViewModel(m.provideGetSubProfileDataUseCase(), m.provideWatchHistoryUseCase(), m.provideRemoveWatchHistoryUseCase())
    }
    @JvmField val playlistFactory: () -> ViewModel = {
        app.playlists.PlaylistsViewModel(m.provideGetSubProfileDataUseCase(), m.provideFetchAllPlaylistUseCase(), m.provideDeletePlaylistUseCase(),
            m.provideEditPlaylistUseCase(), m.provideShareUseCase())
    }
    /**
     * The home model takes thirteen use cases in constructor order, so adding one means changing
     * this call and the constructor together.
     */
    @JvmField val homeFactory: () -> ViewModel = {
        app.home.HomeViewModel(m.provideMangoAnalyticsUseCase(), m.provideHomeBannerUseCase(), m.provideBlockListUseCase(), m.provideDynamicApiUseCase(),
            m.provideGetSubProfileDataUseCase(), m.provideGetUserDataUseCase(), m.provideGetCountryCodeUseCase(), m.provideAddRemoveFavoriteUseCase(),
            m.provideShareUseCase(), m.provideHomepageDialogUseCase(), m.provideHomeAnnouncementDialogStatusUseCase(),
            m.provideHomeAnnouncementDialogItemAddRemoveUseCase(), m.provideCastoolaAdsUseCase())
    }
    @JvmField val liveChannelFactory: () -> ViewModel = {
        app.ui.LiveChannelViewModel(m.provideLiveChannelUseCase(), m.provideCatchupUseCase(), m.provideSearchUseCase(),
            m.provideGetCountryCodeUseCase(), m.provideLiveChannelsGroupUseCase())
    }
    /**
     * Returned as a ViewModel like the others, built from the token and client detail use cases.
     */
    @JvmField val solnoLioFactory: () -> ViewModel = {
        app.solnolio.SolnoLioDependencies(m.provideSolnoLioTokenUseCase(), m.provideSolnoLioClientDetailUseCase())
    }
}
