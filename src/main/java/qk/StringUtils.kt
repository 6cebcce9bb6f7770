/*
 * Compares two nullable strings, optionally ignoring case; two nulls are equal, and one null never
 * equals a string.
 */
package qk

/** kotlin.text's equals(other, ignoreCase) as MainActivity calls it (R8-merged holder). */
object StringUtils {
    @JvmStatic fun equals(first: String?, second: String?, ignoreCase: Boolean): Boolean = first.equals(second, ignoreCase)
}
