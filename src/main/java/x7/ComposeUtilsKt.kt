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

    /** kotlin.ResultKt.throwOnFailure (the player's and show detail's coroutine bodies) */
    @JvmStatic fun throwOnFailure(result: Any?) = g0_2.z1(result)

    /** The program's button (components.Button) as the profile prompt (app/ui2/CompleteProfileContent) calls it. */
    @JvmStatic @JvmName("Button") @androidx.compose.runtime.Composable
    fun Button(modifier: androidx.compose.ui.Modifier? = androidx.compose.ui.Modifier, enabled: Boolean = true, text: String, primary: Boolean = true,
               color: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified, onClick: () -> Unit,
               textStyle: androidx.compose.ui.text.TextStyle? = null) = components.Button(modifier, enabled, text, primary, color, onClick, textStyle)

    /** [Button] under the name that the registration's success dialog (app/ui2/RegistrationResultContent) calls. */
    @JvmStatic @JvmName("i") @androidx.compose.runtime.Composable
    fun i(modifier: androidx.compose.ui.Modifier? = androidx.compose.ui.Modifier, enabled: Boolean = true, text: String, primary: Boolean = true,
          color: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified, onClick: () -> Unit,
          textStyle: androidx.compose.ui.text.TextStyle? = null) = components.Button(modifier, enabled, text, primary, color, onClick, textStyle)

    /** mutableLongStateOf as app/ui2/DefaultValueProvider calls it. */
    @JvmStatic fun mutableLongStateOf(value: Long): androidx.compose.runtime.MutableLongState = androidx.compose.runtime.mutableLongStateOf(value)
}
