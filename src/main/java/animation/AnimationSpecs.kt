@file:JvmName("AnimationSpecs")

package animation

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring as realSpring

/** AnimationSpecKt.spring$default as R8 reduced it (stiffness always default): mask bit 0 dampingRatio, bit 2 visibilityThreshold. */
fun spring(dampingRatio: Float, visibilityThreshold: Any?, mask: Int): SpringSpec<Any?> = realSpring(
    if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
    Spring.StiffnessMedium,
    if (mask and 4 != 0) null else visibilityThreshold,
)
