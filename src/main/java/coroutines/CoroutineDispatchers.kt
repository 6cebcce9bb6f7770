/*
 * Exposes Dispatchers.IO as a static field set when the companion initialises; the class cannot be
 * instantiated.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers.IO as the decompiled caller reads it (a static field). */
class CoroutineDispatchers private constructor() {
    companion object {
        @JvmField val IO: CoroutineDispatcher = Dispatchers.IO
    }
}
