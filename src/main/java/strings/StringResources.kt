/*
 * Reads a string resource for callers that pass the composer themselves; both functions do the
 * same.
 */
@file:JvmName("StringResources")
@file:OptIn(InternalComposeApi::class)

package strings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

fun stringResource(id: Int, composer: Composer): String {
    // Reading the configuration ties the caller to it, so a locale change recomposes and loads the
    // string again.
    composer.consume(LocalConfiguration)
    return composer.consume(LocalContext).resources.getString(id)
}

fun loadString(id: Int, composer: Composer): String {
    composer.consume(LocalConfiguration)
    return composer.consume(LocalContext).resources.getString(id)
}
