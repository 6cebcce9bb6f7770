/*
 * Provides an equality check, plus reading and writing the lifecycle owner that a view tree
 * carries, so code outside Compose can attach an owner or find one.
 */
package app.channels

import kotlin.jvm.internal.Intrinsics
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner

/** R8-merged Intrinsics.areEqual and the ViewTreeLifecycleOwner accessors as the decompiled callers name them. */
object CommonUtils {
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
    /**
     * Null when neither the view nor any of its parents has an owner set.
     */
    @JvmStatic fun findLifecycleOwner(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()
    @JvmStatic fun setLifecycleOwner(view: View, owner: LifecycleOwner?) = view.setViewTreeLifecycleOwner(owner)
}
