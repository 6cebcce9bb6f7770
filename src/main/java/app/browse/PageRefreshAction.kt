package app.browse

import app.actions.PageSource

// Fetches the page at [index] from [source].
suspend fun refreshPage(source: PageSource, index: Int) {
    // Same call as prefetch; the returned page is not used.
    source.fetchPage(index)
}
