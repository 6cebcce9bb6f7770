/*
 * Forwards three standard list operations under short names.
 */
package ai

/** R8-merged kotlin.collections.CollectionsKt (Y1 firstOrNull, g2 last, z2 toMutableList). */
object r_2 {
    /**
     * Returns null for an empty list, and also when the first element is null.
     */
    @JvmStatic fun Y1(list: List<*>): Any? = list.firstOrNull()

    /**
     * Throws NoSuchElementException when the list is empty.
     */
    @JvmStatic fun g2(list: List<*>): Any? = list.last()

    /** toMutableList(); a caller keeps it as an ArrayList, which it is. */
    @JvmStatic fun z2(collection: Collection<*>): ArrayList<Any?> = collection.toMutableList() as ArrayList<Any?>
}
