/*
 * Gives static access to a context's private internal files directory, which needs no storage
 * permission.
 */
package storage

import android.content.Context
import java.io.File

/** The app's own files folder for a context; `ExternalLinkAction`'s kinds 1 and 2 ask for it (no caller builds those kinds). */
object FileLocator {
    @JvmStatic
    fun locate(context: Context): File = context.filesDir
}
