/*
 * Supplies the navigation graph's enter and exit transitions. Each joins a fade with a slide
 * inside the container, and every spec is tween(0), so the change completes at once with no
 * visible animation. Enter slides toward the start edge and exit toward the end edge.
 */
package app.factory

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/**
 * NavTransitionFunction's enter (case 9) and exit (default case) transitions: the decompiled bodies
 * were inlined copies of the library's internal slideIntoContainer/slideOutOfContainer, called here
 * through the public members, with the same tween(0) specs.
 */
object NavTransitions {
    /**
     * Exposed as a static method for the router's Java-style callers.
     */
    @JvmStatic
    fun enter(scope: AnimatedContentTransitionScope<*>): EnterTransition =
        fadeIn(tween(0)) + scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(0))

    @JvmStatic
    fun exit(scope: AnimatedContentTransitionScope<*>): ExitTransition =
        fadeOut(tween(0)) + scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(0))
}
