/*
 * Builds a show-detail view model when invoked, selected by the index fixed at construction. Index
 * 0 yields a ShowDetailViewModel wired with twenty-one use cases covering details, favorites,
 * downloads, geo checks, sharing and playlists; any other index yields a RadioShowDetailViewModel
 * with five. Both branches pass the two captured strings first and in the same order, then the use
 * cases fetched from MyApplication.appModule during that invoke. The fields are set once in the
 * constructor, so an instance always produces the same kind of view model, newly constructed on
 * each call.
 */
package app.factory;

import app.ui.clips.RadioShowDetailViewModel;

import com.cyvoro.vod.domain.useCases.AddItemToPlaylistUseCase;
import com.cyvoro.vod.domain.useCases.AddRemoveFavoriteUseCase;
import com.cyvoro.vod.domain.useCases.CheckGeoBlockUseCase;
import com.cyvoro.vod.domain.useCases.CheckNetworkConnectionUseCase;
import com.cyvoro.vod.domain.useCases.CreatePlaylistUseCase;
import com.cyvoro.vod.domain.useCases.DownloadCancelUseCase;
import com.cyvoro.vod.domain.useCases.DownloadRequestUseCase;
import com.cyvoro.vod.domain.useCases.FetchAllPlaylistUseCase;
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase;
import com.cyvoro.vod.domain.useCases.GetDownloadHighQualityUseCase;
import com.cyvoro.vod.domain.useCases.GetDownloadWifiOnlyUseCase;
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase;
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase;
import com.cyvoro.vod.domain.useCases.MangoAnalyticsUseCase;
import com.cyvoro.vod.domain.useCases.RadioShowDetailUseCase;
import com.cyvoro.vod.domain.useCases.ShareUseCase;
import com.cyvoro.vod.domain.useCases.ShowDetailUseCase;
import com.cyvoro.vod.domain.useCases.downloadFeature.GetDownloadModelByMediaIdUseCase;
import com.cyvoro.vod.domain.useCases.downloadFeature.GetDownloadModelByStatusUseCase;
import com.cyvoro.vod.domain.useCases.downloadFeature.GetDownloadVideoListByShowIDUseCase;
import com.cyvoro.vod.domain.useCases.downloadFeature.StartDownloadUseCase;
import com.cyvoro.vod.domain.useCases.downloadFeature.StartWorkManagerUseCase;

import com.cyvoro.vod.MyApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.showdetail.ShowDetailViewModel;

public final class ShowViewModelSupplier extends Lambda<Object> implements Function0<Object> {
    /**
     * Only 0 selects the show detail branch; every other value, negatives included, builds the
     * radio variant.
     */
    public final int caseIndex;
    public final String argument;
    /**
     * Passed as the second constructor argument of either view model, right after the argument
     * string.
     */
    public final String avatarImage;

    /**
     * Parameters run string, avatar image, index, so the index is last even though it is the first
     * field assigned.
     */
    public ShowViewModelSupplier(String str, String str2, int i) {
        // Arity 0 marks invoke as taking no arguments, as Function0 requires.
        super(0);
        this.caseIndex = i;
        this.argument = str;
        this.avatarImage = str2;
    }

    @Override
    public final Object invoke() {
        // Read into locals before the switch so both branches pass the same pair without repeating
        // the field access.
        String str = this.argument;
        String str2 = this.avatarImage;
        switch (this.caseIndex) {
            case 0:
                // Locals are fetched in the order the ShowDetailViewModel constructor takes them
                // after the two strings, which makes the positional call on the return line easy
                // to check.
                MangoAnalyticsUseCase analyticsUseCase = MyApplication.appModule.provideMangoAnalyticsUseCase();
                ShowDetailUseCase showDetailUseCase = MyApplication.appModule.provideShowDetailUseCase();
                GetSubProfileDataUseCase subProfileDataUseCase = MyApplication.appModule.provideGetSubProfileDataUseCase();
                AddRemoveFavoriteUseCase addRemoveFavoriteUseCase = MyApplication.appModule.provideAddRemoveFavoriteUseCase();
                GetDownloadWifiOnlyUseCase downloadWifiOnlyUseCase = MyApplication.appModule.provideGetDownloadWifiOnlyUseCase();
                CheckNetworkConnectionUseCase networkConnectionUseCase = MyApplication.appModule.provideCheckNetworkConnectionUseCase();
                GetUserDataUseCase userDataUseCase = MyApplication.appModule.provideGetUserDataUseCase();
                DownloadRequestUseCase downloadRequestUseCase = MyApplication.appModule.provideDownloadRequestUseCase();
                GetCountryCodeUseCase countryUseCase = MyApplication.appModule.provideGetCountryCodeUseCase();
                CheckGeoBlockUseCase checkGeoBlockUseCase = MyApplication.appModule.provideCheckGeoBlockUseCase();
                StartDownloadUseCase startDownloadUseCase = MyApplication.appModule.provideStartDownloadUseCase();
                GetDownloadHighQualityUseCase downloadHighQualityUseCase = MyApplication.appModule.provideGetDownloadHighQualityUseCase();
                GetDownloadModelByMediaIdUseCase modelByMediaIdUseCase = MyApplication.appModule.provideGetDownloadModelByMediaIdUseCase();
                GetDownloadVideoListByShowIDUseCase videoListByShowIDUseCase = MyApplication.appModule.provideGetDownloadVideoListByShowIDUseCase();
                StartWorkManagerUseCase startWorkManagerUseCase = MyApplication.appModule.provideStartWorkManagerUseCase();
                GetDownloadModelByStatusUseCase modelByStatusUseCase = MyApplication.appModule.provideGetDownloadModelByStatusUseCase();
                DownloadCancelUseCase downloadCancelUseCase = MyApplication.appModule.provideDownloadCancelUseCase();
                ShareUseCase shareUseCase = MyApplication.appModule.provideShareUseCase();
                CreatePlaylistUseCase createPlaylistUseCase = MyApplication.appModule.provideCreatePlaylistUseCase();
                FetchAllPlaylistUseCase fetchAllPlaylistUseCase = MyApplication.appModule.provideFetchAllPlaylistUseCase();
                AddItemToPlaylistUseCase addItemToPlaylistUseCase = MyApplication.appModule.provideAddItemToPlaylistUseCase();
                // Twenty-three positional arguments: both strings, then the twenty-one use cases
                // in the order fetched above, so any constructor change must be mirrored here
                // exactly.
                return new ShowDetailViewModel(str, str2, analyticsUseCase, showDetailUseCase, subProfileDataUseCase, addRemoveFavoriteUseCase, downloadWifiOnlyUseCase, networkConnectionUseCase, userDataUseCase, downloadRequestUseCase, countryUseCase, checkGeoBlockUseCase, startDownloadUseCase, downloadHighQualityUseCase, modelByMediaIdUseCase, videoListByShowIDUseCase, startWorkManagerUseCase, modelByStatusUseCase, downloadCancelUseCase, shareUseCase, createPlaylistUseCase, fetchAllPlaylistUseCase, addItemToPlaylistUseCase);
            default:
                // Fetches a separate, smaller set of providers: the radio branch uses
                // RadioShowDetailUseCase in place of ShowDetailUseCase and takes no download,
                // playlist or geo use cases.
                MangoAnalyticsUseCase analyticsUseCase2 = MyApplication.appModule.provideMangoAnalyticsUseCase();
                RadioShowDetailUseCase radioShowDetailUseCase = MyApplication.appModule.provideRadioShowDetailUseCase();
                GetSubProfileDataUseCase subProfileDataUseCase2 = MyApplication.appModule.provideGetSubProfileDataUseCase();
                AddRemoveFavoriteUseCase addRemoveFavoriteUseCase2 = MyApplication.appModule.provideAddRemoveFavoriteUseCase();
                // The last use case is fetched inline as the seventh argument.
                return new RadioShowDetailViewModel(str, str2, analyticsUseCase2, radioShowDetailUseCase, subProfileDataUseCase2, addRemoveFavoriteUseCase2, MyApplication.appModule.provideOmnyClipUseCase());
        }
    }
}
