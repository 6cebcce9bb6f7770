/*
 * replace swaps every case-sensitive occurrence; contains is true for an empty other.
 */
@file:JvmName("StringUtils")

package text

fun replace(value: String, oldValue: String, newValue: String): String = value.replace(oldValue, newValue)

fun contains(value: CharSequence, other: CharSequence): Boolean = value.contains(other)
