@file:JvmName("BuilderUtils")

package app.builders

/** R8 outline of the data-class toString tail: builder.append(value).append(suffix).toString(). */
fun append(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()
