/*
 * Holds one constructor lambda per view model, typed () -> ViewModel; each run builds a new view
 * model from use cases asked of the application's module at that moment, so nothing is built when
 * the object loads. The factory that receives a lambda decides when, and how often, it runs.
 * @JvmField exposes each lambda to Java as a static field rather than through a getter.
 */
package app.factory

import androidx.lifecycle.ViewModel
import com.cyvoro.vod.MyApplication

/** The view-model factories of RouteContent's routes (their Function0s, handed to the ViewModelFactory). */
object ViewModelInitializers {
    /**
     * A getter, not a stored value: every use inside a lambda reads MyApplication.appModule when
     * the lambda runs, so the lambdas see whatever module is set at that time.
     */
    private val appModule get() = MyApplication.appModule

    /**
     * Each constructed class must be a ViewModel subtype for the lambda's declared type to
     * compile.
     */
    @JvmField val CATEGORIES_DEPENDENCIES: () -> ViewModel = {
        app.tv.ui.CategoriesDependencies(appModule.provideCategoriesUseCase(), appModule.provideShowByGenreUseCase(), appModule.provideGetSubProfileDataUseCase())
    }
    @JvmField val LIVE_CHANNEL_REPOSITORY: () -> ViewModel = { app.tv.ui.LiveChannelRepository(appModule.provideLiveChannelUseCase()) }
    @JvmField val PROFILE: () -> ViewModel = {
        app.profile2.ProfileViewModel(appModule.provideGetUserDataUseCase(), appModule.provideGetSubProfileDataUseCase(), appModule.provideGetTokenForProfileUseCase(), appModule.provideLogoutUseCase())
    }
    /**
     * The eighteen arguments are positional, so their order must follow EditProfileViewModel's
     * constructor; moving one module call changes which use case lands in which parameter.
     */
    @JvmField val EDIT_PROFILE: () -> ViewModel = {
        app.account.EditProfileViewModel(appModule.provideValidateNameUseCase(), appModule.provideValidateLastnameUseCase(), appModule.provideValidateBirthDateUseCase(),
            appModule.provideValidateGenderUseCase(), appModule.provideValidateCountryUseCase(), appModule.provideValidateProvinceUseCase(),
            appModule.provideEmailUseCase(), appModule.provideValidateMobileNumberUseCase(), appModule.provideValidateEthnicGroupUseCase(),
            appModule.provideGetUserDataUseCase(), appModule.provideGetMainProfileDetailUseCase(), appModule.provideGetProvinceListUseCase(),
            appModule.provideGetCountryListUseCase(), appModule.provideGetCountryCodeUseCase(), appModule.provideUpdateMainAccountUseCase(),
            appModule.provideSendOTPUseCase(), appModule.provideSendOTPEmailUseCase(), appModule.provideGetEthnicGroupUseCase())
    }
    @JvmField val CHANGE_PASSWORD: () -> ViewModel = {
        app.account.ChangePasswordViewModel(appModule.providePasswordUseCase(), appModule.provideConfirmPasswordUseCase(), appModule.provideGetUserDataUseCase(), appModule.provideChangePasswordUseCase())
    }
    @JvmField val PROFILE_SETTINGS: () -> ViewModel = {
        app.settings.ProfileSettingsViewModel(appModule.provideSetDownloadWifiOnlyUseCase(), appModule.provideSetDownloadQualityUseCase(),
            appModule.provideGetDownloadHighQualityUseCase(), appModule.provideGetDownloadWifiOnlyUseCase(), appModule.provideSetPlaybackQualityUseCase(),
            appModule.provideGetPlaybackQualityUseCase(), appModule.provideGetSubProfileDataUseCase(), appModule.provideGetNextEpisodePercentageUseCase())
    }
    /**
     * SplashViewModel takes provideCountryListUseCase and provideProvinceListUseCase, while
     * EDIT_PROFILE takes provideGetCountryListUseCase and provideGetProvinceListUseCase; these are
     * separate module calls.
     */
    @JvmField val SPLASH: () -> ViewModel = {
        app.profile.SplashViewModel(appModule.provideSettingsUseCase(), appModule.provideCountryListUseCase(), appModule.provideProvinceListUseCase(),
            appModule.provideGetUserDataUseCase(), appModule.provideGetMainProfileDetailUseCase(), appModule.provideGetSubProfileDataUseCase(),
            appModule.provideFetchEthnicGroupUseCase())
    }
}
