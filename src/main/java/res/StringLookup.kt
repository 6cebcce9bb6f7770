/*
 * Looks up a string resource from inside composition, through the context the composer currently
 * provides.
 */
@file:JvmName("StringLookup")
@file:OptIn(InternalComposeApi::class)

package res

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

fun get(id: Int, composer: Composer): String {
    // Reading the configuration local ties the calling scope to it, so a configuration change such
    // as a new locale recomposes the caller and fetches the string again.
    composer.consume(LocalConfiguration)
    return composer.consume(LocalContext).resources.getString(id)
}
