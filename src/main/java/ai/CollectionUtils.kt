/*
 * Copies any Iterable into a new read-only List in the same order.
 */
package ai

/** CollectionsKt.toList as the decompiled caller names it. */
object CollectionUtils {
    @JvmStatic fun toList(iterable: Iterable<*>): List<Any?> = iterable.toList()
}
