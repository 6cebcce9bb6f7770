/*
 * Shared Cast state. castDevices holds the media routes that match the Cast receiver named in
 * CastContext's options, and two snapshot states carry the player's seek. discover adds one
 * MediaRouter callback that rebuilds the list on every route event and fills it once at the start.
 * castDevices is a plain list, not snapshot state, and MediaRouter must be used on the main
 * thread.
 */
package playback

import android.content.Context
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastContext

/**
 * The Cast devices found (the player's controls show their Cast button only while there is one; no
 * file of the tree holds this class): the media router's routes for the Cast receiver application
 * that CastContext's options name, kept up to date by [discover].
 */
object PlaybackManager {
    @JvmField val castDevices: MutableList<MediaRouter.RouteInfo> = mutableListOf()

    private var callback: MediaRouter.Callback? = null

    /** Starts looking for Cast devices (once): each route added or removed updates [castDevices]. */
    @JvmStatic
    fun discover(context: Context) {
        // A callback already set means discovery is running; later calls do nothing, whatever
        // context they bring.
        if (callback != null) return
        // If anything here throws, callback is still null, so a later discover tries again.
        val appId = CastContext.getSharedInstance(context).castOptions.receiverApplicationId
        val selector = MediaRouteSelector.Builder().addControlCategory("com.google.android.gms.cast.CATEGORY_CAST/$appId").build()
        val router = MediaRouter.getInstance(context)
        val found = object : MediaRouter.Callback() {
            fun refresh(router: MediaRouter) {
                castDevices.clear()
                // The list is rebuilt whole each time rather than patched per route, and the
                // default route is always left out.
                castDevices.addAll(router.routes.filter { !it.isDefault && it.matchesSelector(selector) })
            }
            override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = refresh(router)
            override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) = refresh(router)
            override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = refresh(router)
        }
        // The discovery flag asks the router to scan actively while this callback stays added.
        router.addCallback(selector, found, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        // Routes known before the callback was added fire no event, so the list is filled once by
        // hand.
        found.refresh(router)
        callback = found
    }

    /** The player's state that the seek bar reads as it is dragged (app/player/SeekBarChangeHandler). */
    @JvmField val state: MutableState<Any?> = mutableStateOf(null)

    /** The position the seek bar was dragged to, for the player to go to. */
    @JvmField val seekPosition: MutableDoubleState = mutableDoubleStateOf(0.0)
}
