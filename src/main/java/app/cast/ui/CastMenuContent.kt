/*
 * Lists the device's media routes as clickable rows inside a lazy list. Tapping a row calls the
 * selection callback with that route.
 */
package app.cast.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.mediarouter.media.MediaRouter
import app.theme.ExoColor
import app.theme.ExoDimens

/**
 * The cast menu's list (ScreenContentLambda type 3, kind 24): the media routes the device's media
 * router knows, each sent to [onCastSelected] when chosen.
 */
class CastMenuContent(
    private val kind: Int,
    private val dimens: ExoDimens,
    private val onCastSelected: Function1<*, *>,
    private val exoColor: ExoColor,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // The default route, the device itself, is left out. Routes are read during
            // composition, so the rows show what the router knows at that moment.
            val routes = MediaRouter.getInstance(LocalContext.current).routes.filter { !it.isDefault }
            for (route in routes) {
                // The callback is cast to accept any value and receives the route object itself.
                Text(route.name, Modifier.clickable { (onCastSelected as (Any?) -> Any?)(route) }.padding(vertical = 8.dp))
            }
        }
    }
}
