/*
 * Appends value and then suffix to the caller's builder, which keeps the added text, and returns
 * its whole content.
 */
package com.google.android.gms.internal.measurement

/** R8-outlined StringBuilder steps (not Play services API): each member is the sequence of stdlib calls R8 moved here. */
object BuilderStrings {
    @JvmStatic
    fun appendBooleanAndClose(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()
}
