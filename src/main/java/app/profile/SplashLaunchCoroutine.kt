/*
 * Two coroutine bodies of the splash start-up. One chains from the settings result to the country
 * list; the other runs the profile fetch as the last step. Both ignore their continuation argument
 * and hold only the view model.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.result.LoadingResult
import app.result.ResultWrapper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The start-up's step after the settings call (SplashSecurityCheck collects the settings flow into
 * it): once the call ends, whatever its outcome, the country list is loaded and
 * SplashLoginResultHandler goes on with the provinces.
 */
class SplashLaunchCoroutine(private val viewModel: SplashViewModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (ResultWrapper<*>) -> Unit {
    override suspend fun invoke(result: ResultWrapper<*>) {
        // Loading emissions are skipped, so any finished result, success or error, starts the
        // country list. Each such emission launches a new collection in viewModelScope.
        if (result is LoadingResult<*>) return
        @Suppress("UNCHECKED_CAST")
        viewModel.countryList.invoke().onEach(SplashLoginResultHandler(viewModel, null) as suspend (Any?) -> Unit).launchIn(viewModel.viewModelScope)
    }
}

/** The start-up's last step (SplashSuccessHandler launches it once the ethnic groups have come): the signed-in user's profile. */
class SplashProfileLoader(private val viewModel: SplashViewModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.fetchProfileDetail()
}
