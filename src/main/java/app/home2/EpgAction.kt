/*
 * Wraps a click callback and its model as a no-argument action that calls the callback with that
 * model.
 */
package app.home2

/** A click on a programme of the guide (kind 2, ScreenContentLambda type 6): [onClick] gets [model]. */
class EpgAction(private val kind: Int, private val onClick: Function1<*, *>, private val model: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onClick as (Any?) -> Any?)(model)
    }
}
