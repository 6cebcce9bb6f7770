package app.ui.clips

import app.ui.layout.e1_2

/**
 * Suspends until the refresh on store.a finishes.
 */
class StoreRefreshJob(private val store: e1_2) {
    suspend operator fun invoke() {
        store.a.c()
    }
}
