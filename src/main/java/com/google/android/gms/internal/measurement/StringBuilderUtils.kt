/*
 * Three static methods share one body: each appends value and then suffix to the caller's builder
 * and returns its whole text, so any one can stand in for another.
 */
package com.google.android.gms.internal.measurement

/** R8-outlined StringBuilder steps (not Play services API): each member is the sequence of stdlib calls R8 moved here. */
object StringBuilderUtils {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()
}
