/*
 * Forwards each call to the stored callback.
 */
package w

/** The click handler of a drawer item (variants 12 and 13): calls the item's selected callback. */
class h1_2(private val selected: Function0<Unit>, private val variant: Int) : Function0<Unit> {
    override fun invoke() = selected.invoke()
}
