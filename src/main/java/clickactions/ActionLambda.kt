/*
 * Gates a submit on a chosen reason: invoking the object either runs the submit callback or shows
 * a short toast, so the callback never runs without a reason.
 */
package clickactions

import android.content.Context
import android.widget.Toast
import app.account2.DeleteAccountPageState
import tv.cyvoro.vod.R

/**
 * The delete-account reason dialog's submit (own lambda class R8 merged with others, [kind] its selector):
 * with a reason chosen in [state], [onSubmit]; without one, a toast asks for it.
 */
class ActionLambda(@Suppress("unused") private val kind: Int, private val state: DeleteAccountPageState?, private val onSubmit: Function0<*>?, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        // A null state counts as no reason and shows the toast; a reason with a null onSubmit does
        // nothing.
        if (state?.deleteReason != null) onSubmit?.invoke()
        else Toast.makeText(context, R.string.str_select_delete_reason, Toast.LENGTH_SHORT).show()
    }
}
