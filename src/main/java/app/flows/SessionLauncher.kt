/*
 * Collects the scope, feeding each result's not-ready state to sink.
 */
package app.flows

import app.input.DataSource
import app.input.SourceScope

suspend fun sessionLauncher(item: DataSource, sink: (Boolean) -> Unit) = (item as SourceScope).collectIn {
    flagCollector(sink)
}
