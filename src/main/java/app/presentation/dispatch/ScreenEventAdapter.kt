/*
 * Routes an untyped screen event to the right view model's onEvent. An adapter wraps one receiver,
 * and each call uses a type check on that receiver to pick the onEvent overload and the event type
 * to cast to. Only the receiver and kind are stored, and invoke never reads kind.
 */
package app.presentation.dispatch

import app.favorites.onEvent
import app.history.ui.onEvent
import app.playlists.onEvent
import app.playlist.video.onEvent

/**
 * The bound `onEvent` reference of a screen's view model, as ScreenRouter and RouteContent hand it to
 * the screen function: an event goes to the [receiver]'s own onEvent. [kind] names the view model
 * (the router's function-reference class id); the receiver's type picks its onEvent.
 */
open class ScreenEventAdapter(@JvmField val receiver: Any, @JvmField val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?) {
        // Branches are tried top to bottom and the first matching type wins. A receiver that is
        // none of the listed types drops the event without a sign. Each cast is checked, so an
        // event of another type throws here rather than reaching the view model. Several classes
        // share a simple name (ProfileViewModel, RegisterViewModel, ResetPasswordViewModel,
        // LiveChannelViewModel), so only the package tells them apart. Two branches pass the event
        // on without any cast.
        when (val vm = receiver) {
            is app.login.LoginViewModel -> vm.onEvent(event as app.login.LoginPageEvent)
            is app.auth.events.RegisterViewModel -> vm.onEvent(event as app.auth.events.AuthEvent)
            is app.country.ResetPasswordViewModel -> vm.onEvent(event as app.country.ResetPasswordEvent)
            is resetpassword.ResetPasswordViewModel -> vm.onEvent(event as resetpassword.ResetPasswordAction)
            is app.selectprofile.ProfileViewModel -> vm.onEvent(event as app.selectprofile.SelectSubProfileEvent)
            is app.nordelor.ProfileViewModel -> vm.onEvent(event as app.nordelor.AudioPlayerViewModel)
            is app.register.RegisterViewModel -> vm.onEvent(event as app.register.RegisterEvent)
            is app.otp.OtpViewModel -> vm.onEvent(event as app.otp.OtpEvent)
            is app.home.HomeViewModel -> vm.onEvent(event as app.home.HomePageEvent)
            is app.account2.AccountDeleteViewModel -> vm.onEvent(event as app.account2.DeleteAccountAction)
            is app.download.DownloadShowPageViewModel -> vm.onEvent(event as app.download.UiEvent)
            is app.download3.DownloadManager -> vm.onEvent(event as app.download3.DownloadAction)
            is app.favorites.FavoritesViewModel -> vm.onEvent(event as app.favorites.MyFavoriteEvent)
            is app.history.ui.WatchHistoryViewModel -> vm.onEvent(event as app.history.ui.HistoryEvent)
            is app.playlists.PlaylistsViewModel -> vm.onEvent(event as app.playlists.PlaylistAction)
            is app.ui.LiveChannelViewModel -> vm.onEvent(event as app.ui.CatchupEvent)
            is app.playlist.video.MyPlaylistVideoPageViewModel -> vm.onEvent(event as app.playlist.video.MyPlaylistVideoPageEvent)
            is search.state.SearchStateHolder -> vm.onEvent(event as search.state.SearchEvent)
            is app.showdetail.ShowDetailViewModel -> vm.onEvent(event as app.showdetail.ShowDetailAction)
            is app.fullvideo.FullVideoViewModel -> vm.onEvent(event as app.fullvideo.ShowEvent)
            is app.ui.clips.RadioShowDetailViewModel -> vm.onEvent(event as app.ui.clips.ClipAction)
            is app.cast.detail.CastDetailViewModel -> vm.onEvent(event)
            is app.carousel.CarouselViewModel -> vm.onEvent(event as app.carousel.LoadMoreEvent)
            is app.solnolio.SolnoLioDependencies -> vm.onEvent(event as app.solnolio.SolnoLioEvent)
            is game.GameTokenViewModel -> vm.onEvent(event as game.GameEvent)
            is app.livechannel.LiveChannelViewModel -> vm.onEvent(event as app.livechannel.IndexProvider)
            is app.tv.ui.CategoriesDependencies -> vm.onEvent(event as app.tv.ui.TvUiEvent)
            is app.profile2.ProfileViewModel -> vm.onEvent(event as app.profile2.ProfileEvent)
            is app.account.EditProfileViewModel -> vm.onEvent(event as app.account.ChangePasswordEvent)
            is app.account.ChangePasswordViewModel -> vm.onEvent(event as app.account.ChangePasswordInputEvent)
            is app.settings.ProfileSettingsViewModel -> vm.onEvent(event as app.settings.SettingsEvent)
            is app.profile.SplashViewModel -> vm.onEvent(event as app.profile.SplashEvent)
            is app.tv.ui.LiveChannelRepository -> vm.onEvent(event)
        }
    }
}
