/*
 * Builds a new ProfileViewModel on each invoke from the two flags and key captured at
 * construction, plus nine use cases taken from MyApplication.appModule at call time.
 */
package app.factory;

import app.nordelor.ProfileViewModel;

import com.cyvoro.vod.MyApplication;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubProfileDataProvider extends Lambda implements Function0 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String profileKey;

    /**
     * The key comes first here but third in the ProfileViewModel call, after firstFlag and
     * secondFlag, so the parameter order must not be copied between the two.
     */
    public SubProfileDataProvider(final String profileKey, final boolean firstFlag, final boolean secondFlag) {
        super(0);
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.profileKey = profileKey;
    }

    @Override
    public final Object invoke() {
        MyApplication.Companion.getClass();
        return new ProfileViewModel(this.firstFlag, this.secondFlag, this.profileKey, MyApplication.appModule.provideGetUserDataUseCase(), MyApplication.appModule.provideNordeLorUseCase(), MyApplication.appModule.provideUpdateSubProfileUseCase(), MyApplication.appModule.provideDeleteSubProfileUseCase(), MyApplication.appModule.provideGetAvatarListUseCase(), MyApplication.appModule.provideValidateNameUseCase(), MyApplication.appModule.provideGetTokenForProfileUseCase(), MyApplication.appModule.provideGetSubProfileDataUseCase(), MyApplication.appModule.provideLogoutUseCase());
    }
}
