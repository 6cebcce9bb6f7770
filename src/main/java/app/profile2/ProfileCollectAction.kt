package app.profile2

import app.ui.layout.e1_2

suspend fun hideSheet(state: e1_2) {
    // Suspends until the sheet state call on state.a completes.
    state.a.a()
}
