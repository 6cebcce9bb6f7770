/*
 * Folds one field into a running hash as (hash + the field's hashCode) × multiplier, wrapping on
 * overflow as Int arithmetic does.
 */
@file:JvmName("HashUtils")

package hashing

fun addString(value: String, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

fun addBoolean(value: Boolean, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

fun addLong(value: Long, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
