/*
 * Reads the sub-profile, the user, and the first value of countryCode, and stores them on the view
 * model. It then launches the ads query, built from the profile id, gender and birthday, and
 * AdsLoadHandler handles its results.
 */
package app.home

import com.cyvoro.vod.data.remote.query.CastoolaAdsQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope

class LoadProfileAndAdsLambda(
    private val viewModel: HomeViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Each first() suspends until its flow emits, so the ads query is built only after profile
        // and user are both set.
        viewModel.profile = viewModel.subProfileData.invoke().first()
        viewModel.user = viewModel.userData.invoke().first()
        viewModel.sessionToken = viewModel.countryCode.invoke().first()

        viewModel.profile.toString()
        // A null profile or user gives empty strings for those fields through orEmpty.
        CastoolaAdsQuery.build(
            profileId = viewModel.profile?.id.orEmpty(),
            gender = viewModel.user?.gender.orEmpty(),
            userBirthday = viewModel.user?.birthdayFull.orEmpty(),
        ).also { query ->
            viewModel.castoolaAds.invoke(query).onEach (AdsLoadHandler(viewModel)).launchIn(viewModel.viewModelScope)
        }
    }
}
