/*
 * Builds a view model when invoked, choosing the kind by the index fixed at construction. Index 0
 * yields a LiveChannelViewModel wired with seventeen use cases from MyApplication.appModule plus
 * the captured flag and string; any other index yields an AnalyticsViewModel. The three fields are
 * set once in the constructor and only read in invoke, so a given instance always produces the
 * same kind of view model. Each invoke calls the appModule provide methods again and returns a
 * newly constructed object.
 */
package app.factory;

import com.cyvoro.vod.domain.useCases.AddLiveEventReminderUseCase;
import com.cyvoro.vod.domain.useCases.CheckDigitalRightsUseCase;
import com.cyvoro.vod.domain.useCases.CheckGeoBlockUseCase;
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase;
import com.cyvoro.vod.domain.useCases.GetPlaybackQualityUseCase;
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase;
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase;
import com.cyvoro.vod.domain.useCases.GetWatermarkImageUseCase;
import com.cyvoro.vod.domain.useCases.GetWatermarkPositionUseCase;
import com.cyvoro.vod.domain.useCases.LiveChannelDetailUseCase;
import com.cyvoro.vod.domain.useCases.LiveChannelEpgUseCase;
import com.cyvoro.vod.domain.useCases.LiveChannelUseCase;
import com.cyvoro.vod.domain.useCases.MangoAnalyticsUseCase;
import com.cyvoro.vod.domain.useCases.RemoveLiveEventReminderUseCase;
import com.cyvoro.vod.domain.useCases.ShareUseCase;
import com.cyvoro.vod.domain.useCases.ShowDetailUseCase;

import com.cyvoro.vod.MyApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.livechannel.LiveChannelViewModel;

import app.main.AnalyticsViewModel;

public final class LiveChannelSupplier extends Lambda<Object> implements Function0<Object> {
    /**
     * Only 0 is matched; 1, negative values and anything else fall to the default branch.
     */
    public final int caseIndex;
    /**
     * Goes to whichever view model is built: it is the second constructor argument in case 0 and
     * the first in the default case.
     */
    public final boolean hideProfileSelection;
    public final String argument;

    /**
     * Parameter order is string, flag, index, unlike the field order, so callers must pass the
     * index last.
     */
    public LiveChannelSupplier(String str, boolean z, int i) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments, matching Function0.
        super(0);
        this.caseIndex = i;
        this.hideProfileSelection = z;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The locals are fetched in the order LiveChannelViewModel takes them, with the
                // flag and string slotted in after the analytics use case.
                MangoAnalyticsUseCase analyticsUseCase = MyApplication.appModule.provideMangoAnalyticsUseCase();
                boolean z = this.hideProfileSelection;
                String str = this.argument;
                LiveChannelUseCase liveChannelUseCase = MyApplication.appModule.provideLiveChannelUseCase();
                LiveChannelDetailUseCase liveChannelDetailUseCase = MyApplication.appModule.provideLiveChannelDetailUseCase();
                LiveChannelEpgUseCase liveChannelEpgUseCase = MyApplication.appModule.provideLiveChannelEpgUseCase();
                GetCountryCodeUseCase countryUseCase = MyApplication.appModule.provideGetCountryCodeUseCase();
                CheckGeoBlockUseCase checkGeoBlockUseCase = MyApplication.appModule.provideCheckGeoBlockUseCase();
                CheckDigitalRightsUseCase digitalRightsUseCase = MyApplication.appModule.provideCheckDigitalRightsUseCase();
                ShareUseCase shareUseCase = MyApplication.appModule.provideShareUseCase();
                GetUserDataUseCase userDataUseCase = MyApplication.appModule.provideGetUserDataUseCase();
                GetSubProfileDataUseCase subProfileDataUseCase = MyApplication.appModule.provideGetSubProfileDataUseCase();
                AddLiveEventReminderUseCase addLiveEventReminderUseCase = MyApplication.appModule.provideAddLiveEventReminderUseCase();
                RemoveLiveEventReminderUseCase removeLiveEventReminderUseCase = MyApplication.appModule.provideRemoveLiveEventReminderUseCase();
                ShowDetailUseCase showDetailUseCase = MyApplication.appModule.provideShowDetailUseCase();
                GetWatermarkImageUseCase watermarkImageUseCase = MyApplication.appModule.provideGetWatermarkImageUseCase();
                GetWatermarkPositionUseCase watermarkPositionUseCase = MyApplication.appModule.provideGetWatermarkPositionUseCase();
                GetPlaybackQualityUseCase playbackQualityUseCase = MyApplication.appModule.provideGetPlaybackQualityUseCase();
                // The groups use case is fetched inline as the final argument, so all nineteen
                // arguments are positional and any reorder must match the constructor.
                return new LiveChannelViewModel(analyticsUseCase, z, str, liveChannelUseCase, liveChannelDetailUseCase, liveChannelEpgUseCase, countryUseCase, checkGeoBlockUseCase, digitalRightsUseCase, shareUseCase, userDataUseCase, subProfileDataUseCase, addLiveEventReminderUseCase, removeLiveEventReminderUseCase, showDetailUseCase, watermarkImageUseCase, watermarkPositionUseCase, playbackQualityUseCase, MyApplication.appModule.provideLiveChannelsGroupUseCase());
            default:
                boolean z2 = this.hideProfileSelection;
                // Argument order differs from case 0: the flag comes first, then analytics,
                // sub-profile data, the string fourth, and the app version use case last.
                return new AnalyticsViewModel(z2, MyApplication.appModule.provideMangoAnalyticsUseCase(), MyApplication.appModule.provideGetSubProfileDataUseCase(), this.argument, MyApplication.appModule.provideAppVersionUseCase());
        }
    }
}
