/*
 * Wraps two suspend steps of the downloaded shows page as lambdas. One loads active downloads
 * through ActiveDownloadLoader, and the other groups downloads by show through
 * DownloadsByShowGrouper. Both ignore their scope and continuation.
 */
package app.download

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * What [DownloadShowPageViewModel.onEvent] launches when the activity resumes: the profile's
 * active downloads ([ActiveDownloadLoader]); their answer asks for the quota, and the quota for
 * [ActiveDownloadCoroutine].
 */
class ResumeDownloadCoroutine(
    private val viewModel: DownloadShowPageViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until ActiveDownloadLoader.load returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = ActiveDownloadLoader(viewModel).load()
}

/** What [QuotaFetchCoroutine] launches on the IO dispatcher: the profile's downloads grouped by show ([DownloadsByShowGrouper]). */
class ActiveDownloadCoroutine(
    private val viewModel: DownloadShowPageViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until DownloadsByShowGrouper.group returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = DownloadsByShowGrouper(viewModel).group()
}
