/*
 * Draws the splash from SplashPageState and moves on when start-up ends. An effect watches
 * apiCallFinished, reports it back through onEvent and then navigates. The body shows one of three
 * blocks by priority: the security error, the update dialog or the loading indicator.
 */
package app.profile

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The splash (RouteContent's splashScreen): the app's name and a loading indicator while the
 * start-up runs; the security error where a check refused the device; the update dialog where the
 * server asks for a newer version (its Update opens the store page, its Skip shows only where the
 * server lets the update be dismissed). Once the start-up is over it leaves for the main screen, or
 * for the sub-profile choice (NavigationStartFromLogin/SelectSubProfile/false) where the signed-in
 * user has no valid sub-profile chosen; the splash leaves the back stack.
 */
@Composable
fun splashScreen(navController: NavController?, state: SplashPageState?, onEvent: ((SplashEvent) -> Unit)? = null) {
    val context = LocalContext.current
    // Keyed on apiCallFinished, so it runs on entry and again only when that flag changes. The
    // report goes out before navigating.
    LaunchedEffect(state?.apiCallFinished) {
        if (state != null && state.apiCallFinished) {
            onEvent?.invoke(ApiCallFinished.INSTANCE)
            val route = if (state.shouldGoProfileSelectionPage) "NavigationStartFromLogin/SelectSubProfile/false" else "NavigationStartFromMain"
            // Popping up to and including SplashScreen removes the splash itself, so going back
            // from the next screen never returns here.
            navController?.navigate(route) { popUpTo("SplashScreen") { inclusive = true } }
        }
    }
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.splash_app_name), style = MaterialTheme.typography.headlineMedium)
        // securityError is used as a string resource id; null leaves the error branch out.
        val error = state?.securityError as Int?
        val update = state?.updateVersion
        // The first true branch wins, so an error hides the update dialog even when both are set.
        // With a null state the safe calls yield null and the indicator shows.
        when {
            error != null -> Text(stringResource(error), Modifier.padding(top = 16.dp), color = MaterialTheme.colorScheme.error)
            update != null -> {
                Text(stringResource(R.string.splash_update_title), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.splash_update_message), Modifier.padding(top = 8.dp))
                Button(
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    text = stringResource(R.string.splash_update),
                    onClick = {
                        val store = Uri.parse("market://details?id=" + context.packageName)
                        context.startActivity(Intent(Intent.ACTION_VIEW, store).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    },
                )
                // Only the exact string "1" shows Skip. Any other value leaves Update as the only
                // way forward.
                if (update.dismiss == "1") {
                    Button(
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        text = stringResource(R.string.splash_skip_update),
                        primary = false,
                        onClick = { onEvent?.invoke(SkipUpdateClicked) },
                    )
                }
            }
            // With the call finished and no error or update, only the title shows while the effect
            // navigates away.
            state == null || state.isLoading -> LoadingIndicator(Modifier.padding(top = 24.dp))
        }
    }
}
