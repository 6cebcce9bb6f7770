/*
 * Forwards a chosen value to the held callback only when kind is 22. Other kinds and a null
 * callback do nothing.
 */
package app.cast.ui

/** The player's quality choice (kind 22 of an R8-merged lambda class; no file of the tree holds it): the chosen track goes to [captured]. */
class r0_2(private val kind: Int, private val captured: Function1<Any?, Any?>?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 22) captured?.invoke(value)
    }
}
