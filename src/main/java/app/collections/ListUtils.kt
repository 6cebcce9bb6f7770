/*
 * Copies any iterable into a list, keeping iteration order.
 */
package app.collections

/** CollectionsKt.toList as the decompiled caller names it. */
object ListUtils {
    @JvmStatic fun toList(iterable: Iterable<*>): List<Any?> = iterable.toList()
}
