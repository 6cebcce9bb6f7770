package app.ui

import kotlinx.coroutines.flow.first

class ResultLoader(
    private val target: LiveChannelViewModel,
) {
    suspend fun run() {
        // Waits for only the first emitted value, then stops collecting.
        target.searchText = target.getCountryCodeUseCase().first()
    }
}
