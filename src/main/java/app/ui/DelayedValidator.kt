/*
 * After a one-second pause, either starts a search from page 1 when text has at least three
 * characters, or raises the minimum-character toast flag.
 */
package app.ui

import kotlinx.coroutines.delay

class DelayedValidator(
    private val text: String,
    private val viewModel: LiveChannelViewModel,
) {
    suspend fun run() {
        delay(1000L)
        if (text.length >= 3) {
            viewModel.page = 1
            viewModel.loadSearchResults()
            return
        }
        viewModel.uiState.value = viewModel.uiState.value.copy(
            showMinimumCharacterToast = true
        )
    }
}
