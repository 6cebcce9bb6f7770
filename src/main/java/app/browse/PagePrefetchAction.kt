package app.browse

import app.actions.PageSource

// Fetches the page at [index] from [source].
suspend fun prefetchPage(source: PageSource, index: Int) {
    // The result is discarded; only the fetch's side effects matter here.
    source.fetchPage(index)
}
