/*
 * Wraps two Compose calls behind untyped parameters. y sets a value on the current node through
 * the composer's Updater, and runs the setter on first insertion and whenever the value differs
 * from the one remembered. c shows row content with enter and exit animations, and puts the
 * library's default back for each null argument.
 */
@file:Suppress("UNCHECKED_CAST")
package lf

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** R8-merged Updater and AnimatedVisibilityKt, as the TV app names them. */
object i_2 {
    /** Updater.set(composer, value, setter) */
    @JvmStatic fun y(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /** RowScope.AnimatedVisibility(visible, modifier, enter, exit, label, content): null arguments take the real defaults; content is a ComposableLambda. */
    @Composable @JvmStatic fun c(
        scope: RowScope,
        visible: Boolean,
        modifier: Modifier? = null,
        enter: EnterTransition? = null,
        exit: ExitTransition? = null,
        label: String? = null,
        content: Function3<*, *, *, *>,
    ) = with(scope) {
        // The fallbacks match AnimatedVisibility's RowScope defaults: fade in plus horizontal
        // expand on enter, fade out plus horizontal shrink on exit. Content runs as a
        // ComposableLambda with the visibility scope, the current composer and a changed mask of
        // 0, so it compares its own inputs.
        AnimatedVisibility(
            visible, modifier ?: Modifier, enter ?: (fadeIn() + expandHorizontally()), exit ?: (fadeOut() + shrinkHorizontally()),
            label ?: "AnimatedVisibility",
        ) { (content as ComposableLambda).invoke(this, currentComposer, 0) }
    }
}
