/*
 * Tells whether two integer source identifiers are equal.
 */
package scrollsource

object ContextFactory {
    @JvmStatic
    fun sameSource(source: Int, other: Int): Boolean = source == other
}
