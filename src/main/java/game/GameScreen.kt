/*
 * Draws the game page from a GameTokenPageState, showing one view per state: a spinner while the
 * state is null or loading, then one of two dialogs, then an error text with retry, and finally a
 * full-screen WebView once a token is present. Two effects run beside it: one fires once per entry
 * into composition, the other relaunches whenever the exit flag flips. That flag is created here
 * and handed to both OrientationCoroutine and the page's JavaScript bridge. User actions go back
 * only through onEvent, and navigation runs through navController inside CallbackRunner and the
 * bridge.
 */
package game

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.ui2.ErrorDialogContent
import components.Button
import kotlinx.coroutines.CoroutineScope
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens
import widgets.LoadingIndicator

/**
 * The game screen (route `GameScreen/{url}`): once [state] holds the game token, a WebView opens
 * the game's address; the page gets the token and country when it has loaded (GameWebViewClient)
 * and talks back through GameJsBridge ("AndroidAppBridge"). The screen holds the phone in portrait
 * (PortraitLockCoroutine); the page's exit action leaves it (OrientationCoroutine). Without a
 * profile it asks to sign in, with a refused profile token to choose a profile again.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showGameScreen(navController: NavController, state: GameTokenPageState?, onEvent: ((GameEvent) -> Unit)? = null) {
    val context = LocalContext.current
    // Remembered, so it survives recompositions; GameJsBridge and OrientationCoroutine share this
    // same state object.
    val exit = remember { mutableStateOf(false) }
    // The Unit key means this effect starts once when the screen enters composition and is not
    // restarted by state changes.
    LaunchedEffect(Unit, block = PortraitLockCoroutine(context, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on the flag's value, so the coroutine is cancelled and relaunched every time the flag
    // changes.
    LaunchedEffect(exit.value, block = OrientationCoroutine(navController, context, exit, null) as suspend CoroutineScope.() -> Unit)
    Box(Modifier.fillMaxSize()) {
        val error = state?.error
        // Branch order decides what wins: a state that is both loading and in error shows only the
        // spinner. When no branch matches, for example with no token yet, the box stays empty.
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.align(Alignment.Center))
            // the dialogs' OK through the tree's CallbackRunner: the event, then back (kind 0) or the profile choice (kind 4)
            state.showNotLoggedInDialog -> Dialog(stringResource(R.string.game_not_logged_in), CallbackRunner(onEvent, navController, 0)::invoke)
            state.showInvalidProfileTokenDialog -> Dialog(stringResource(R.string.game_invalid_profile_token), CallbackRunner(onEvent, navController, 4)::invoke)
            error != null -> Column(Modifier.align(Alignment.Center).padding(16.dp)) {
                Text(stringResource(error.code))
                // The retry event makes the view model show the spinner again and start a new
                // load.
                Button(text = stringResource(R.string.game_retry), onClick = { onEvent?.invoke(OnRetryClick.INSTANCE) })
            }
            // A null or empty token keeps the WebView out of the tree.
            !state.gameToken.isNullOrEmpty() -> AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { viewContext ->
                    WebView(viewContext).apply {
                        // The factory runs only once, and no update block is given. Later state
                        // changes therefore do not reload the page or swap its client.
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        // The page's scripts need JavaScript and DOM storage; the bridge below is
                        // reachable only from script.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        // This client comes from the state, which the view model built bound to
                        // itself.
                        webViewClient = state.webViewClient
                        webChromeClient = WebChromeClient()
                        // Page scripts call the bridge by the name "AndroidAppBridge", so renaming
                        // it breaks the page's calls back into the app.
                        addJavascriptInterface(GameJsBridge(context, navController, exit), "AndroidAppBridge")
                        // A missing address loads an empty URL.
                        loadUrl(state.gameUrl.orEmpty())
                    }
                },
            )
        }
    }
}

/** The program's titled error dialog (app/ui2/ErrorDialogContent) with [message]; OK and close both call [onOk]. */
@Composable
private fun Dialog(message: String, onOk: () -> Any?) {
    // Drops onOk's result, so a single () -> Unit serves both the OK and the close button.
    val ok = { onOk(); Unit }
    // ErrorDialogContent yields a composable object, which is invoked right away with the current
    // composer and changed flags of 0.
    ErrorDialogContent(Dimens(0f, 0f, -1), ChannelListColors(), ok, message, ok).invoke(currentComposer, 0)
}
