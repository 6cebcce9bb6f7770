/*
 * A static collection-to-list copy, callable from Java.
 */
package collections

/** CollectionsKt.toMutableList; the decompiled caller keeps the result as an ArrayList. */
object CollectionsKt {
    /**
     * Always returns a new ArrayList, even for empty input.
     */
    @JvmStatic fun toMutableList(collection: Collection<*>): ArrayList<Any?> = collection.toMutableList() as ArrayList<Any?>
}
