/*
 * Returns the first element of a list, or null when the list is empty.
 */
package ai

/** CollectionsKt.firstOrNull(list) as the decompiled caller names it. */
object ListUtils {
    @JvmStatic fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
}
