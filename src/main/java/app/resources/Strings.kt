/*
 * Looks up a string resource by id through the composer's current context.
 */
@file:JvmName("Strings")
@file:OptIn(InternalComposeApi::class)

package app.resources

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

fun text(id: Int, composer: Composer): String {
    // Reading LocalConfiguration makes configuration changes, such as a new locale, recompose the
    // caller.
    composer.consume(LocalConfiguration)
    return composer.consume(LocalContext).resources.getString(id)
}
