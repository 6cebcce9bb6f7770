/*
 * Static list helpers over the standard library, including the internal size hint that the file's
 * suppressions make callable; each member is a one-line pass-through.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package collections

import kotlin.collections.collectionSizeOrDefault

/** R8-merged kotlin.collections.CollectionsKt members as the decompiled callers name them. */
object CollectionUtils {
    /** toMutableList(); the callers keep the result as an ArrayList, which it is. */
    @JvmStatic fun toArrayList(collection: Collection<*>): ArrayList<Any?> = collection.toMutableList() as ArrayList<Any?>

    /**
     * Same copy as toArrayList: a fresh ArrayList holding the input's elements in order, so
     * changing it leaves the input alone.
     */
    @JvmStatic fun toMutableList(collection: Collection<*>): ArrayList<Any?> = collection.toMutableList() as ArrayList<Any?>

    /**
     * Returns null for an empty list, and also when the first element is itself null.
     */
    @JvmStatic fun firstOrNull(list: List<*>): Any? = list.firstOrNull()

    /**
     * Throws NoSuchElementException when empty and IllegalArgumentException when there is more
     * than one element.
     */
    @JvmStatic fun single(list: List<*>): Any? = list.single()

    /** collectionSizeOrDefault(10), the capacity of a map {} result list. */
    @JvmStatic fun collectionSizeOrDefault(iterable: Iterable<*>): Int = iterable.collectionSizeOrDefault(10)

    /** collectionSizeOrDefault(10) as well (R8 gave it a second name). */
    @JvmStatic fun copyOf(iterable: Iterable<*>): Int = iterable.collectionSizeOrDefault(10)
}
