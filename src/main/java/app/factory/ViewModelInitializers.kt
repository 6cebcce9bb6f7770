/*
 * Builds the view models for RouteContent's routes as lambdas that pull their use cases from the
 * application's module when called. Because m is a getter, a lambda needs MyApplication.appModule
 * ready, but loading this object does not. Each argument list follows its constructor's parameter
 * order, which is the only thing that ties the two together.
 */
package app.factory

import androidx.lifecycle.ViewModel
import com.cyvoro.vod.MyApplication

/** The view-model factories of RouteContent's routes (their Function0s, handed to the ViewModelFactory). */
object ViewModelInitializers {
    private val m get() = MyApplication.appModule

    @JvmField val CATEGORIES_DEPENDENCIES: () -> ViewModel = {
        app.tv.ui.CategoriesDependencies(m.provideCategoriesUseCase(), m.provideShowByGenreUseCase(), m.provideGetSubProfileDataUseCase())
    }
    /**
     * Takes only the live channel use case, unlike the live channel model that ProviderFactory
     * builds.
     */
    @JvmField val LIVE_CHANNEL_REPOSITORY: () -> ViewModel = { app.tv.ui.LiveChannelRepository(m.provideLiveChannelUseCase()) }
    @JvmField val PROFILE: () -> ViewModel = {
        app.profile2.ProfileViewModel(m.provideGetUserDataUseCase(), m.provideGetSubProfileDataUseCase(), m.provideGetTokenForProfileUseCase(), m.provideLogoutUseCase())
    }
    /**
     * Eighteen arguments in constructor order. The field validators and email come first, then
     * user and profile data, the province, country and country-code lookups, the update call, the
     * two code senders, and last the ethnic group list.
     */
    @JvmField val EDIT_PROFILE: () -> ViewModel = {
        app.account.EditProfileViewModel(m.provideValidateNameUseCase(), m.provideValidateLastnameUseCase(), m.provideValidateBirthDateUseCase(),
            m.provideValidateGenderUseCase(), m.provideValidateCountryUseCase(), m.provideValidateProvinceUseCase(),
            m.provideEmailUseCase(), m.provideValidateMobileNumberUseCase(), m.provideValidateEthnicGroupUseCase(),
            m.provideGetUserDataUseCase(), m.provideGetMainProfileDetailUseCase(), m.provideGetProvinceListUseCase(),
            m.provideGetCountryListUseCase(), m.provideGetCountryCodeUseCase(), m.provideUpdateMainAccountUseCase(),
            m.provideSendOTPUseCase(), m.provideSendOTPEmailUseCase(), m.provideGetEthnicGroupUseCase())
    }
    @JvmField val CHANGE_PASSWORD: () -> ViewModel = {
        app.account.ChangePasswordViewModel(m.providePasswordUseCase(), m.provideConfirmPasswordUseCase(), m.provideGetUserDataUseCase(), m.provideChangePasswordUseCase())
    }
    /**
     * The download and playback preference setters and getters are not paired side by side; the
     * order is the constructor's.
     */
    @JvmField val PROFILE_SETTINGS: () -> ViewModel = {
        app.settings.ProfileSettingsViewModel(m.provideSetDownloadWifiOnlyUseCase(), m.provideSetDownloadQualityUseCase(),
            m.provideGetDownloadHighQualityUseCase(), m.provideGetDownloadWifiOnlyUseCase(), m.provideSetPlaybackQualityUseCase(),
            m.provideGetPlaybackQualityUseCase(), m.provideGetSubProfileDataUseCase(), m.provideGetNextEpisodePercentageUseCase())
    }
    /**
     * Settings, the country, province and ethnic group fetches, and user and profile data, all for
     * the splash model.
     */
    @JvmField val SPLASH: () -> ViewModel = {
        app.profile.SplashViewModel(m.provideSettingsUseCase(), m.provideCountryListUseCase(), m.provideProvinceListUseCase(),
            m.provideGetUserDataUseCase(), m.provideGetMainProfileDetailUseCase(), m.provideGetSubProfileDataUseCase(),
            m.provideFetchEthnicGroupUseCase())
    }
}
