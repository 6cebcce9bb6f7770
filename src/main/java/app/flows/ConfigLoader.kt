/*
 * Resolves the target's config into a fresh LoadTracker, then runs loadPolicyRunner once for every
 * load the scope delivers through eachLoad.
 */
package app.flows

import app.input.DataSource
import app.input.SourceScope
import app.loops.eachLoad
import app.results.ResultSource
import app.target.AppTarget

suspend fun configLoader(source: ReadPolicy, cache: ResultSource, scope: DataSource) {
    val config = AppTarget.resolve(scope as SourceScope).config
    val tracker = LoadTracker(0, 0)
    tracker.config = config
    scope.eachLoad {
        loadPolicyRunner(source, tracker, cache)
    }
}
