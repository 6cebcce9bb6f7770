/*
 * Thin text helpers over kotlin.text for trimming, substring search and repetition. Each is a
 * single library call that keeps no state.
 */
package qk

object n_2 {
    /**
     * trim removes leading and trailing characters Kotlin counts as whitespace and leaves inner
     * spaces. E1 throws for a negative count.
     */
    @JvmStatic
    fun T1(text: CharSequence): CharSequence = text.trim()

    /** StringsKt.contains$default(text, other, ignoreCase = false) as R8 reduced it. */
    @JvmStatic
    fun o1(text: CharSequence, other: CharSequence): Boolean = text.contains(other)

    /** StringsKt.repeat(text, count); R8's outline takes the count first. */
    @JvmStatic
    fun E1(count: Int, text: CharSequence): String = text.repeat(count)
}
