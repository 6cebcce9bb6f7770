/*
 * Finds the activity behind a context by walking its chain of wrappers.
 */
package l6

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity a context belongs to (PlayerUtils.buildPipParams): the context itself or the first activity it wraps, else null. */
object ContextFactory {
    /**
     * tailrec makes the walk down baseContext a loop. A null context, or one that neither is nor
     * wraps an activity, yields null.
     */
    @JvmStatic
    tailrec fun getActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> getActivity(context.baseContext)
        else -> null
    }
}
