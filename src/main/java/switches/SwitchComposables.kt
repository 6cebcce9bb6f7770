/*
 * Starts a plain-text share. shareText always goes through the system chooser. share targets one
 * package when one is given and otherwise falls back to the chooser.
 */
package switches

import android.content.Context
import android.content.Intent

/** The share helper R8 put in this class (no file of the tree holds it). */
object SwitchComposables {
    /** Offers [text] to the apps that can send it (the system's chooser, titled [title] when given). */
    @JvmStatic
    fun shareText(context: Context, text: String, title: String?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // NEW_TASK lets a non-Activity context start the chooser.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Sends [text] to the app of [packageName] (app/fullvideo/ShareVideoAction), or offers it to all when none is chosen. */
    @JvmStatic
    fun share(context: Context, text: String, packageName: String?) {
        if (packageName.isNullOrEmpty()) return shareText(context, text, null)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).setPackage(packageName)
        // startActivity throws when no activity in that package accepts the send.
        context.startActivity(send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
