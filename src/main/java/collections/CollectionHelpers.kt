/*
 * Static wrappers over two standard list operations, callable from Java.
 */
package collections

/** R8-merged kotlin.collections.CollectionsKt members as the decompiled callers name them. */
object CollectionHelpers {
    /**
     * The cast holds because toMutableList builds a new ArrayList of the elements.
     */
    @JvmStatic fun toMutableList(collection: Collection<*>): ArrayList<Any?> = collection.toMutableList() as ArrayList<Any?>

    /**
     * Throws NoSuchElementException on an empty list.
     */
    @JvmStatic fun last(list: List<*>): Any? = list.last()
}
