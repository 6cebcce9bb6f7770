package app.providers

import androidx.lifecycle.ViewModel
import com.cyvoro.vod.MyApplication

/**
 * ScreenRouter's view-model factory of the routes with one boolean argument: kind 1 the sub-profile
 * choice (isEditModeOn), kind 2 the search (isCatchup).
 */
class BooleanProvider(private val kind: Int, private val flag: Boolean) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val appModule = MyApplication.appModule
        return when (kind) {
            1 -> app.selectprofile.ProfileViewModel(flag, appModule.provideGetUserDataUseCase(), appModule.provideGetMainProfileDetailUseCase(), appModule.provideGetTokenForProfileUseCase(),
                appModule.provideSetPlaybackQualityUseCase(), appModule.provideLogoutUseCase())
            else -> search.state.SearchStateHolder(flag, appModule.provideSearchUseCase(), appModule.provideGetCountryCodeUseCase())
        }
    }
}
