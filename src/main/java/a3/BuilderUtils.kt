/*
 * Appends values to a StringBuilder in order; finish adds two more and returns the whole text.
 */
package a3

object BuilderUtils {
    @JvmStatic
    fun appendPairs(builder: StringBuilder, a: Any?, b: Any?, c: Any?, d: Any?) {
        builder.append(a).append(b).append(c).append(d)
    }

    @JvmStatic
    fun finish(builder: StringBuilder, value: Any?, suffix: Any?): String = builder.append(value).append(suffix).toString()
}
