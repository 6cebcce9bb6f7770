/*
 * Static helpers built on StringBuilder and HashMap; @JvmStatic lets Java code call them without
 * going through the object instance.
 */
package com.google.android.gms.internal.measurement

import java.util.Collections

/** R8-outlined StringBuilder and map steps (not Play services API). */
object e2_2 {
    @JvmStatic
    fun n(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun m(a: Any?, b: Any?, c: Any?): String = "$a$b$c"

    /**
     * Returns the builder itself rather than text, so the caller can keep appending; ("n=", 3,
     * ",") gives a builder holding "n=3,".
     */
    @JvmStatic
    fun o(prefix: String, value: Int, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)

    @JvmStatic
    fun p(a: String, b: Int, c: String, d: Int, e: String): StringBuilder =
        StringBuilder(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun r(key: Class<*>, value: Any?): HashMap<Any?, Any?> {
        val map = HashMap<Any?, Any?>()
        map[key] = value
        return map
    }

    /**
     * Copies the map into a new HashMap first, so later changes to the source map never show
     * through the read-only result.
     */
    @JvmStatic
    fun s(map: Map<*, *>): Map<*, *> = Collections.unmodifiableMap(HashMap(map))
}
