package ai

/** R8-merged kotlin.collections.ArraysKt: f1 = asList. */
object n_2 {
    @JvmStatic fun f1(array: Array<Any?>): List<Any?> = array.asList()
}
