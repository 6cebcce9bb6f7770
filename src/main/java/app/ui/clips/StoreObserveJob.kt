package app.ui.clips

import app.ui.layout.e1_2

/**
 * Suspends until store.a's observation call returns.
 */
class StoreObserveJob(private val store: e1_2) {
    suspend operator fun invoke(){
        store.a.a()
    }
}
