package t0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** R8 name of ComposableLambdaKt, as the TV app names it. */
object c_2 {
    /** composableLambda(composer, key, tracked = true, block) */
    @JvmStatic fun b(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}
