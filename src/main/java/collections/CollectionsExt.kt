/*
 * A static collection-to-list copy, callable from Java.
 */
package collections

/** CollectionsKt.toMutableList as the decompiled caller names it; the caller keeps an ArrayList. */
object CollectionsExt {
    /**
     * Empty input gives an empty list that can still be added to.
     */
    @JvmStatic fun toArrayList(collection: Collection<*>): ArrayList<Any?> = collection.toMutableList() as ArrayList<Any?>
}
