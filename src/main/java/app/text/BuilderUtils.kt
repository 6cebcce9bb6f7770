/*
 * Appends value, then suffix, to builder and returns its full text: "a=" with 5 and ")" gives
 * "a=5)".
 */
@file:JvmName("BuilderUtils")

package app.text

fun appendAndClose(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()
