/*
 * Passes a context and a URL straight to LinkOpener.openUrl, adding nothing of its own.
 */
package widgets

import android.content.Context
import links.LinkOpener

/** Own helpers R8 merged into one holder: the settings' social links open through links.LinkOpener. */
object SwitchComposables {
    @JvmStatic
    fun openUrl(context: Context, url: String) = LinkOpener.openUrl(context, url)
}
