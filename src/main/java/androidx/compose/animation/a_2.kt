package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/** R8-merged EnterExitTransitionKt helpers: fadeIn$default / fadeOut$default with the trailing Object dropped. */
object a_2 {
    /** fadeIn(animationSpec, initialAlpha); mask bit 0 animationSpec, bit 1 initialAlpha. */
    @JvmStatic fun b(animationSpec: FiniteAnimationSpec<Float>?, initialAlpha: Float, mask: Int): EnterTransition = fadeIn(
        if (mask and 1 != 0 || animationSpec == null) spring(stiffness = Spring.StiffnessMediumLow) else animationSpec,
        if (mask and 2 != 0) 0f else initialAlpha,
    )

    /** fadeOut(animationSpec, targetAlpha); mask bit 0 animationSpec, bit 1 targetAlpha. */
    @JvmStatic fun c(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): ExitTransition = fadeOut(
        if (mask and 1 != 0 || animationSpec == null) spring(stiffness = Spring.StiffnessMediumLow) else animationSpec,
    )
}
