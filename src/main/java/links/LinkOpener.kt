/*
 * Opens a URL in whichever app handles ACTION_VIEW for it, and does nothing when no app does.
 */
package links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link of a web page (the game's "openLink" action) in the app that handles it. */
object LinkOpener {
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // viewer.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no app on the device opens this link
        }
    }
}
