/*
 * Waits for the country-code use case's first emission and stores it as the target's search text.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ResultLoader(
    private val target: LiveChannelViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.searchText = target.getCountryCodeUseCase().first()
    }
}
