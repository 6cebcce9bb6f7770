package x7

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner

/**
 * R8-merged holder of library statics as MainActivity and PlayerUtils call them: the view tree's
 * ViewModelStoreOwner (lifecycle-viewmodel) and a one-element list (java.util.Collections).
 */
object ComposeUtilsKt {
    @JvmStatic fun findViewModelStoreOwner(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()
    @JvmStatic fun setViewModelStoreOwner(view: View, owner: ViewModelStoreOwner?) = view.setViewTreeViewModelStoreOwner(owner)
    @JvmStatic fun <T> singletonList(value: T): List<T> = java.util.Collections.singletonList(value)

    /** kotlin.ResultKt.throwOnFailure (issue 31: the player's and show detail's coroutine bodies) */
    @JvmStatic fun throwOnFailure(result: Any?) = g0_2.z1(result)
}
