@file:JvmName("BuilderUtils")

package textbuild

/** R8 outline of the data-class toString tail: builder.append(value).append(suffix).toString(). */
fun appendLongAndClose(builder: StringBuilder, value: Long, suffix: String): String = builder.append(value).append(suffix).toString()
