package app.showdetail

import app.ui.layout.e1_2

class StateFlowCollector(private val stateHolder: e1_2) {
    /**
     * Suspends for as long as the call on the holder's member suspends.
     */
    suspend fun collectState() {
        stateHolder.a.c()
    }
}
