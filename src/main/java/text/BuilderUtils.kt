/*
 * String-building helpers for static callers. Each append function adds value and then suffix to
 * the builder, changing it, and returns the builder's full text, not only the added part. concat
 * builds a new string, writing null as "null".
 */
@file:JvmName("BuilderUtils")

package text

fun appendValue(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()

fun appendToString(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()

fun appendWithSuffix(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()

fun concat(prefix: String, value: Any?, suffix: String): String = prefix + value + suffix

fun joinPath(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()

/**
 * Takes a primitive long, so the number is appended without boxing.
 */
fun appendLongToString(builder: StringBuilder, value: Long, suffix: String): String = builder.append(value).append(suffix).toString()

/**
 * Appends four pieces in order and returns nothing, so the caller can keep building.
 */
fun appendPart(builder: StringBuilder, first: Any?, separator: String, second: Any?, suffix: String) {
    builder.append(first).append(separator).append(second).append(suffix)
}

fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()

fun finish(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()
