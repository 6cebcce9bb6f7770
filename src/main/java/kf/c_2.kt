/*
 * Creates click lambdas and stores each one as the composer's current remembered value, so that a
 * recomposition finds the same instance instead of a new one.
 */
package kf

import androidx.compose.runtime.Composer

/**
 * R8 outlines of the program's own remembered click lambdas (the panel's close click of
 * app/channels/ChannelListPanel): the lambda is made and stored as the composer's remembered value.
 */
object c_2 {
    /** A remembered click that calls [onClick]; [kind] tells the merged lambda's callers apart. */
    @JvmStatic
    fun b(onClick: Function0<*>, @Suppress("UNUSED_PARAMETER") kind: Int, composer: Composer): Function0<Unit> {
        // Whatever onClick returns is dropped, so the lambda always returns Unit.
        val click = { onClick.invoke(); Unit }
        // Writes into the slot the composer is positioned at; a call at any other point would
        // overwrite that slot's value.
        composer.updateRememberedValue(click)
        // The lambda is returned as well, so the caller can use it right away without reading the
        // slot back.
        return click
    }

    /** The remembered click of [kind] (R8's outline of app.account2.AccountDeleteEventLambda): 27 is the full video page's load-more. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun t(kind: Int, onEvent: Function1<Any?, Any?>?, composer: Composer): Function0<Unit> =
        (app.account2.AccountDeleteEventLambda(kind, onEvent) as Function0<Unit>).also { composer.updateRememberedValue(it) }
}
