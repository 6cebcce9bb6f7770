@file:JvmName("BuilderUtils")

package app.utils

/** R8 outline of the data-class toString tail: builder.append(value).append(suffix).toString(). */
fun appendToString(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()
