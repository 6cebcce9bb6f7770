/*
 * Static bridge to Compose's AndroidView that casts the untyped factory and update to View
 * lambdas. A null update becomes a lambda that does nothing, and a wrongly shaped function fails
 * only when it is invoked.
 */
@file:Suppress("UNCHECKED_CAST")
package n2

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** R8 name of AndroidView_androidKt, as the TV app names it: AndroidView(factory, modifier, update). */
object j_2 {
    @Composable @JvmStatic fun b(factory: Function1<*, *>, modifier: Modifier = Modifier, update: Function1<*, *>? = null) =
        AndroidView(factory as (Context) -> View, modifier, (update ?: { _: View -> }) as (View) -> Unit)
}
