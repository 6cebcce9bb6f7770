/*
 * Routes several screens through one holder. Each member takes the nav controller, an optional
 * state and an optional event handler, and passes all three unchanged to the screen function in
 * that screen's own package. State and handler default to null, so a caller may compose a screen
 * with the controller alone. How a screen treats a null state is up to that screen. Changing a
 * screen function's parameter list means changing its member here as well.
 */
package app.composables

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * R8-merged holder of screen composables, as ScreenRouter calls it (the Java call passes the
 * composer, the changed flags and the default mask): each member is the screen function of its
 * route.
 */
object SwitchComposables {
    /**
     * Login and OTP take a nullable controller, as their screen functions do. The other members
     * below require a non-null one.
     */
    @JvmStatic @Composable
    fun showLoginContent(navController: NavController?, state: app.login.LoginPageState? = null, onEvent: ((app.login.LoginPageEvent) -> Unit)? = null) =
        app.login.showLoginContent(navController, state, onEvent)

    @JvmStatic @Composable
    fun showOtpContent(navController: NavController?, state: app.otp.CaptureOtpState? = null, onEvent: ((app.otp.OtpEvent) -> Unit)? = null) =
        app.otp.showOtpContent(navController, state, onEvent)

    @JvmStatic @Composable
    fun showDeleteAccountContent(navController: NavController, state: app.account2.DeleteAccountPageState? = null, onEvent: ((app.account2.DeleteAccountAction) -> Unit)? = null) =
        app.account2.showDeleteAccountContent(navController, state, onEvent)

    @JvmStatic @Composable
    fun showMyDownloadVideosContent(navController: NavController, state: app.download3.MyDownloadVideosPageState? = null, onEvent: ((app.download3.DownloadAction) -> Unit)? = null) =
        app.download3.showMyDownloadVideosContent(navController, state, onEvent)

    /**
     * The download detail handler is typed to Any, so events of any class pass through to it.
     */
    @JvmStatic @Composable
    fun showDownloadDetailContent(navController: NavController, state: app.download.ui.FullDownloadedVideoPageState? = null, onEvent: ((Any) -> Unit)? = null) =
        app.download.ui.showDownloadDetailContent(navController, state, onEvent)

    @JvmStatic @Composable
    fun showHistoryContent(navController: NavController, state: app.history.ui.MyHistoryPageState? = null, onEvent: ((app.history.ui.HistoryEvent) -> Unit)? = null) =
        app.history.ui.showHistoryContent(navController, state, onEvent)

    /**
     * The show detail screen's state and actions come from the showdetail package.
     */
    @JvmStatic @Composable
    fun showShowDetailContent(navController: NavController, state: app.showdetail.ShowDetailPageState? = null, onEvent: ((app.showdetail.ShowDetailAction) -> Unit)? = null) =
        app.showdetail.showShowDetailContent(navController, state, onEvent)
}
