/*
 * Holds two screens. One is a full-screen WebView opened at the state's address. The other is a
 * help list whose three buttons each start a ScreenNavigationAction with its own variant number.
 * The WebView is built once in the AndroidView factory. Because there is no update step, a later
 * state with another address does not reload it.
 */
package app.content

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.ui.action.ScreenNavigationAction
import components.Button
import tv.cyvoro.vod.R

/**
 * The web page (route `WebViewScreen/{url}`, ScreenRouter case 27, `ComposeUtilsKt.showContentScreen`): a
 * WebView opened at the state's address, its links followed inside it.
 */
@Composable
fun showContentScreen(navController: NavController, state: ContentState? = null) {
    // No state, or an empty address, composes nothing, so no WebView is created.
    if (state == null || state.url.isEmpty()) return
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Pages run with JavaScript enabled.
                settings.javaScriptEnabled = true
                // A plain WebViewClient keeps link clicks inside this view instead of handing them
                // to another app.
                webViewClient = WebViewClient()
                loadUrl(state.url)
            }
        },
    )
}

/**
 * The help screen (route `HelpScreen`, ScreenRouter case 19, composed with no state): the FAQ, the privacy
 * policy and the terms open in the web page route (ScreenNavigationAction), and back.
 */
@Composable
fun HelpScreen(navController: NavController, state: Any? = null, onEvent: ((Any) -> Unit)? = null) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.profile_help))
        // Each label is paired with the variant number its navigation action receives: FAQ 3,
        // privacy policy 2, terms 4. Reordering the list changes only the button order.
        for ((text, variant) in listOf(R.string.setting_faq to 3, R.string.setting_privacy_policy to 2, R.string.setting_terms_condition to 4)) {
            Button(modifier = Modifier.fillMaxWidth(), text = stringResource(text), onClick = ScreenNavigationAction(navController, variant)::invoke)
        }
    }
}
