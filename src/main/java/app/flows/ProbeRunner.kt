/*
 * Runs observeResults for the given scope and source inside a runScoped block.
 */
package app.flows

import app.input.DataSource
import app.results.ResultSource
import app.results.observeResults
import app.scope.runScoped

suspend fun probeRunner(source: ResultSource, scope: DataSource) {
    runScoped {
        observeResults(scope, source)
    }
}
