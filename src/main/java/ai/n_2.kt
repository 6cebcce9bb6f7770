/*
 * Wraps an array as a fixed-size List backed by that same array.
 */
package ai

/** R8-merged kotlin.collections.ArraysKt: f1 = asList. */
object n_2 {
    @JvmStatic fun <T> f1(array: Array<T>): List<T> = array.asList()
}
