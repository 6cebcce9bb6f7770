/*
 * s and k append to a StringBuilder, and k also returns its text. r and w throw
 * NullPointerException on a null argument. g builds an ActionDispatcher from kind and onEvent,
 * stores it as the composer's current remembered value and returns it.
 */
package a3

object f_2 {
    @JvmStatic
    fun s(builder: StringBuilder, a: Any?, b: Any?, c: Any?, d: Any?) {
        builder.append(a).append(b).append(c).append(d)
    }

    @JvmStatic
    fun k(builder: StringBuilder, value: Any?, suffix: Any?): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun r(value: Any?) {
        java.util.Objects.requireNonNull(value)
    }

    @JvmStatic
    fun w(value: Any?) {
        java.util.Objects.requireNonNull(value)
    }

    /** The show detail page's remembered dialog answer of [kind] (R8's outline of app.ui.livechannels.ActionDispatcher). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(kind: Int, onEvent: Function1<Any?, Any?>?, composer: androidx.compose.runtime.Composer): () -> Unit =
        (app.ui.livechannels.ActionDispatcher(kind, onEvent) as () -> Unit).also { composer.updateRememberedValue(it) }
}
