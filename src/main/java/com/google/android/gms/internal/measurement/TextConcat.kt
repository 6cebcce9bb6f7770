/*
 * Joins three values in order; a null value contributes the text "null".
 */
package com.google.android.gms.internal.measurement

/** R8-outlined string concatenation (not Play services API). */
object TextConcat {
    @JvmStatic
    fun concat(a: Any?, b: Any?, c: Any?): String = "$a$b$c"
}
