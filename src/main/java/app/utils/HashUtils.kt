/*
 * Fold a string or boolean into a running hash: add its hashCode, then multiply.
 */
@file:JvmName("HashUtils")

package app.utils

fun mixString(value: String, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

fun mixBoolean(value: Boolean, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
