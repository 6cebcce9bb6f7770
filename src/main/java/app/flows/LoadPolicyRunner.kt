/*
 * Takes the next result. A ready result with a flag bit set and no entry of a passing b() goes to
 * applyLoad, and an unready one goes to applyCache. Any other ready result is left unapplied.
 */
package app.flows

import app.cache.applyCache
import app.cache.applyLoad
import app.cache.isReady
import app.cache.nextResult
import app.input.FlowScope
import app.results.ResultSource

suspend fun FlowScope.loadPolicyRunner(
    source: ReadPolicy,
    request: ResultSource,
    cache: LoadTracker,
) {
    val result = nextResult()
    // 0x21: either of the two flag bits is set.
    if (isReady(result) && (result.c and 0x21) != 0) {

        if (result.a.none { it.b() }) {

            applyLoad(source, cache, result)
            return
        }
    }
    if (!isReady(result)) {
        applyCache(request, result)
    }
}
