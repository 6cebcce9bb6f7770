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
        val click = { onClick.invoke(); Unit }
        composer.updateRememberedValue(click)
        return click
    }

    /** A remembered click that sends the event of [kind] to [onEvent]: 27 is the full video page's load-more (OnLoadMoreClicked). */
    @JvmStatic
    fun t(kind: Int, onEvent: Function1<Any?, Any?>?, composer: Composer): Function0<Unit> {
        val event: Any = when (kind) {
            27 -> app.fullvideo.OnLoadMoreClicked.INSTANCE
            else -> error("no click of kind $kind")
        }
        val click = { onEvent?.invoke(event); Unit }
        composer.updateRememberedValue(click)
        return click
    }
}
