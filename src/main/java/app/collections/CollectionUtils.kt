/*
 * Appends every element to the destination and answers true when the destination changed. Elements
 * come first, destination second.
 */
package app.collections

/** CollectionsKt.addAll(destination, elements); R8 put the elements first. */
object CollectionUtils {
    @JvmStatic fun addAll(elements: Iterable<Any?>, destination: MutableCollection<Any?>): Boolean = destination.addAll(elements)
}
