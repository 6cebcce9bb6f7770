/*
 * Loads a cast member's page in two steps. First it takes the first open profile from its flow and
 * stores it on the view model. Then it requests the member's detail with that profile's token and
 * hands each emitted result to a collector that updates the page.
 */
package app.cast.detail

import app.result.ResultWrapper
import com.cyvoro.vod.data.remote.query.CastDetailQuery
import com.cyvoro.vod.domain.models.CastDetailModel
import com.cyvoro.vod.domain.models.ProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.Continuation

/**
 * The cast member's load, launched when CastDetailViewModel is built and on retry: the open profile
 * (its token goes with the request), then the cast member's detail with their TV and radio shows,
 * each result applied to the page state by CastDetailCollector.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class CastDetailLoader(private val viewModel: CastDetailViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first profile emission is used. A null profile is stored as null and leads to
        // an empty token.
        val profile = viewModel.subProfileUseCase.invoke().first() as ProfileModel?
        viewModel.profile = profile
        // The request starts only after the profile is known, and collect suspends until the
        // detail flow completes.
        viewModel.castDetailUseCase(CastDetailQuery.build(viewModel.castId, token = profile?.profileToken.orEmpty()))
            .onEach(CastDetailCollector(viewModel, null) as suspend (ResultWrapper<CastDetailModel>) -> Unit)
            .collect()
    }
}
