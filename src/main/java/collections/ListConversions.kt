/*
 * Static list helpers: a copy into an ArrayList and a first-element lookup.
 */
package collections

/** R8-merged kotlin.collections.CollectionsKt members as the decompiled callers name them. */
object ListConversions {
    /**
     * Builds a new ArrayList with the same elements in order.
     */
    @JvmStatic fun toArrayList(collection: Collection<*>): ArrayList<Any?> = collection.toMutableList() as ArrayList<Any?>

    /**
     * Returns null on an empty list or a null first element.
     */
    @JvmStatic fun firstItem(list: List<*>): Any? = list.firstOrNull()
}
