/*
 * Returns the application context of whatever context it is given, so a holder keeps a context not
 * tied to one screen.
 */
package factory

import android.content.Context

/** The application context for a context; `ExternalLinkAction`'s kind 0 asks for it (no caller builds that kind). */
object ContextFactory {
    @JvmStatic
    fun create(context: Context): Context = context.applicationContext
}
