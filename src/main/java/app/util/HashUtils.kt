/*
 * Fold one field into a running hash: add its hashCode, then multiply, e.g. (1 + 5) * 31 = 186;
 * Int overflow wraps silently.
 */
@file:JvmName("HashUtils")

package app.util

fun hashString(value: String, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

fun hashBoolean(value: Boolean, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

fun hashList(value: List<*>, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
