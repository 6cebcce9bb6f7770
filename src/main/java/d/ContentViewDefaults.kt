@file:JvmName("ContentViewDefaults")

package d

import android.view.ViewGroup

/** androidx.activity.compose.ComponentActivityKt's private DefaultActivityContentLayoutParams (setContent's layout params). */
@JvmField
val layoutParams: ViewGroup.LayoutParams =
    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
