/*
 * Reaches the standard library's internal size hint, which the file-wide suppressions allow.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package collections

import kotlin.collections.collectionSizeOrDefault

/** CollectionsKt.collectionSizeOrDefault(iterable, 10) with the default R8 folded in. */
object CollectionSizes {
    /**
     * A Collection gives its size; any other Iterable gives 10 as a capacity guess.
     */
    @JvmStatic fun sizeOrDefault(iterable: Iterable<*>): Int = iterable.collectionSizeOrDefault(10)
}
