/*
 * Copies a collection of ids into a new primitive int array, in the collection's iteration order.
 */
package util

/** CollectionsKt.toIntArray as the decompiled caller names it. */
object QueueIds {
    @JvmStatic fun collect(queue: Collection<Int>): IntArray = queue.toIntArray()
}
