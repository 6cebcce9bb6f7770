/*
 * Holds one shared layout-params object whose width and height both wrap their content.
 */
package c

import android.view.ViewGroup

/** R8 name of ComponentActivityKt's DefaultActivityContentLayoutParams (wrap content), as the TV app names it. */
object f_2 {
    @JvmField val a = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
