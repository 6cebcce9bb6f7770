/*
 * Reads and sets a view's saved-state registry owner. The find call checks the view and then its
 * parents, and gives null when none has an owner. Passing null to the setter clears the owner on
 * that view.
 */
package app.tasks2

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/** ViewTreeSavedStateRegistryOwner get/set as the decompiled caller names them. */
object SavedStateViewUtils {
    @JvmStatic fun findSavedStateRegistryOwner(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()

    @JvmStatic fun setSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner?) = view.setViewTreeSavedStateRegistryOwner(owner)
}
