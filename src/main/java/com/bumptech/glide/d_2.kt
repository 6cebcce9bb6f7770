/*
 * Exposes invalidApplier, an internal member of the Compose runtime, as a static call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bumptech.glide

import androidx.compose.runtime.invalidApplier

/** R8 name of ComposablesKt.invalidApplier, as the TV app names it: always throws. */
object d_2 {
    @JvmStatic fun y(): Unit = invalidApplier()
}
