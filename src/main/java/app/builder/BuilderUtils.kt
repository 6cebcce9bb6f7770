@file:JvmName("BuilderUtils")

package app.builder

/** R8 outline of the data-class toString tail: builder.append(value).append(suffix).toString(). */
fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()
