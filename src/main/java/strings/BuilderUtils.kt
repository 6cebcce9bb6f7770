/*
 * appendValue returns the builder's whole text, not only the new part; concat writes null as
 * "null".
 */
@file:JvmName("BuilderUtils")

package strings

fun appendValue(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()

fun concat(prefix: String, value: Any?, suffix: String): String = prefix + value + suffix
