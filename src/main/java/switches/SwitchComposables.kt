package switches

import android.content.Context
import android.content.Intent

/** The share helper R8 put in this class (no file of the tree holds it). */
object SwitchComposables {
    /** Offers [text] to the apps that can send it (the system's chooser, titled [title] when given). */
    @JvmStatic
    fun shareText(context: Context, text: String, title: String?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
