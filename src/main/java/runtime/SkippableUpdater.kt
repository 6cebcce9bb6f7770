/*
 * Holds a composer for callers that expect this class, and its companion wraps a given composer in
 * the Compose SkippableUpdater for materializer calls.
 */
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

/** Stand-in for the boxed SkippableUpdater (a value class Java cannot construct) that the decompiled callers name runtime.SkippableUpdater. */
class SkippableUpdater(@JvmField val composer: Composer) {
    companion object {
        /** The real boxed SkippableUpdater over [composer], for a direct materializer invoke. */
        @JvmStatic fun box(composer: Composer): Any = SkippableUpdater<Any?>(composer)
    }
}
