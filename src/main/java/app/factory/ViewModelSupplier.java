/*
 * Builds one of seven objects when invoked, chosen by the index fixed at construction: 0 a
 * DownloadManager, 1 a DownloadViewModel, 2 a MyPlaylistVideoPageViewModel, 3 a
 * FullVideoViewModel, 4 a CastDetailViewModel, 5 a ContentViewModel, and any other value a
 * GameTokenViewModel. The single captured string is the first constructor argument in every
 * branch, followed by whatever use cases that branch pulls from MyApplication.appModule. Each
 * branch fetches only its own dependencies, so an invoke touches no provider that the chosen type
 * does not take.
 */
package app.factory;

import app.cast.detail.CastDetailViewModel;

import app.content.ContentViewModel;

import com.cyvoro.vod.domain.useCases.AddItemToPlaylistUseCase;
import com.cyvoro.vod.domain.useCases.CastDetailUseCase;
import com.cyvoro.vod.domain.useCases.CheckGeoBlockUseCase;
import com.cyvoro.vod.domain.useCases.CreatePlaylistUseCase;
import com.cyvoro.vod.domain.useCases.FetchAllPlaylistUseCase;
import com.cyvoro.vod.domain.useCases.FullVideoUseCase;
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase;
import com.cyvoro.vod.domain.useCases.GetNextEpisodePercentageUseCase;
import com.cyvoro.vod.domain.useCases.GetSkipIntroAfterUseCase;
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase;
import com.cyvoro.vod.domain.useCases.GetWatermarkImageUseCase;
import com.cyvoro.vod.domain.useCases.GetWatermarkPositionUseCase;
import com.cyvoro.vod.domain.useCases.MangoAnalyticsUseCase;
import com.cyvoro.vod.domain.useCases.PlaylistDetailUseCase;
import com.cyvoro.vod.domain.useCases.ShareUseCase;
import com.cyvoro.vod.domain.useCases.ShowDetailUseCase;
import com.cyvoro.vod.domain.useCases.downloadFeature.GetDownloadModelByStatusUseCase;
import com.cyvoro.vod.domain.useCases.downloadFeature.GetDownloadVideoListByShowIDUseCase;
import com.cyvoro.vod.domain.useCases.downloadFeature.StartWorkManagerUseCase;

import com.cyvoro.vod.MyApplication;

import app.download.ui.DownloadViewModel;

import app.download3.DownloadManager;

import app.fullvideo.FullVideoViewModel;

import game.GameTokenViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.playlist.video.MyPlaylistVideoPageViewModel;

public final class ViewModelSupplier extends Lambda<Object> implements Function0<Object> {
    /**
     * Values above 5 and negative values all reach the default branch and build a
     * GameTokenViewModel.
     */
    public final int caseIndex;
    /**
     * The only per-instance data; every branch hands it over unchanged as the first constructor
     * argument.
     */
    public final String argument;

    /**
     * The index comes last, after the string.
     */
    public ViewModelSupplier(String str, int i) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.caseIndex = i;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        String str = this.argument;
        switch (this.caseIndex) {
            case 0:
                // Each dependency comes from a fresh MyApplication.appModule call at
                // invoke time, so nothing is cached in this supplier; every invoke builds a new
                // instance.
                GetSubProfileDataUseCase subProfileDataUseCase = MyApplication.appModule.provideGetSubProfileDataUseCase();
                GetDownloadVideoListByShowIDUseCase videoListByShowIDUseCase = MyApplication.appModule.provideGetDownloadVideoListByShowIDUseCase();
                StartWorkManagerUseCase startWorkManagerUseCase = MyApplication.appModule.provideStartWorkManagerUseCase();
                GetDownloadModelByStatusUseCase modelByStatusUseCase = MyApplication.appModule.provideGetDownloadModelByStatusUseCase();
                // The cancel use case is fetched inline as the sixth and last argument.
                return new DownloadManager(str, subProfileDataUseCase, videoListByShowIDUseCase, startWorkManagerUseCase, modelByStatusUseCase, MyApplication.appModule.provideDownloadCancelUseCase());
            case 1:
                // Needs just the string and one lookup use case, so no locals are staged.
                return new DownloadViewModel(str, MyApplication.appModule.provideGetDownloadModelByIDUseCase());
            case 2:
                GetSubProfileDataUseCase subProfileDataUseCase2 = MyApplication.appModule.provideGetSubProfileDataUseCase();
                PlaylistDetailUseCase playlistDetailUseCase = MyApplication.appModule.providePlaylistDetailUseCase();
                // Sub-profile data, playlist detail and remove-from-playlist follow the string in
                // that order.
                return new MyPlaylistVideoPageViewModel(str, subProfileDataUseCase2, playlistDetailUseCase, MyApplication.appModule.provideRemoveItemFromPlaylistUseCase());
            case 3:
                // Fourteen use cases are staged in the FullVideoViewModel constructor's order, and
                // playback quality is fetched inline as the sixteenth and last argument, after the
                // string and those fourteen.
                MangoAnalyticsUseCase analyticsUseCase = MyApplication.appModule.provideMangoAnalyticsUseCase();
                FullVideoUseCase fullVideoUseCase = MyApplication.appModule.provideFullVideoUseCase();
                ShowDetailUseCase showDetailUseCase = MyApplication.appModule.provideShowDetailUseCase();
                GetSubProfileDataUseCase subProfileDataUseCase3 = MyApplication.appModule.provideGetSubProfileDataUseCase();
                GetCountryCodeUseCase countryUseCase = MyApplication.appModule.provideGetCountryCodeUseCase();
                CheckGeoBlockUseCase checkGeoBlockUseCase = MyApplication.appModule.provideCheckGeoBlockUseCase();
                ShareUseCase shareUseCase = MyApplication.appModule.provideShareUseCase();
                CreatePlaylistUseCase createPlaylistUseCase = MyApplication.appModule.provideCreatePlaylistUseCase();
                FetchAllPlaylistUseCase fetchAllPlaylistUseCase = MyApplication.appModule.provideFetchAllPlaylistUseCase();
                AddItemToPlaylistUseCase addItemToPlaylistUseCase = MyApplication.appModule.provideAddItemToPlaylistUseCase();
                GetWatermarkImageUseCase watermarkImageUseCase = MyApplication.appModule.provideGetWatermarkImageUseCase();
                GetWatermarkPositionUseCase watermarkPositionUseCase = MyApplication.appModule.provideGetWatermarkPositionUseCase();
                GetNextEpisodePercentageUseCase nextEpisodePercentageUseCase = MyApplication.appModule.provideGetNextEpisodePercentageUseCase();
                GetSkipIntroAfterUseCase skipIntroAfterUseCase = MyApplication.appModule.provideGetSkipIntroAfterUseCase();
                return new FullVideoViewModel(str, analyticsUseCase, fullVideoUseCase, showDetailUseCase, subProfileDataUseCase3, countryUseCase, checkGeoBlockUseCase, shareUseCase, createPlaylistUseCase, fetchAllPlaylistUseCase, addItemToPlaylistUseCase, watermarkImageUseCase, watermarkPositionUseCase, nextEpisodePercentageUseCase, skipIntroAfterUseCase, MyApplication.appModule.provideGetPlaybackQualityUseCase());
            case 4:
                CastDetailUseCase castDetailUseCase = MyApplication.appModule.provideCastDetailUseCase();
                // The cast detail use case precedes sub-profile data, whereas in the playlist
                // branch sub-profile data comes first.
                return new CastDetailViewModel(str, castDetailUseCase, MyApplication.appModule.provideGetSubProfileDataUseCase());
            case 5:
                // The only branch that calls no appModule provider; the view model is built from
                // the string alone.
                return new ContentViewModel(str);
            default:
                GetSubProfileDataUseCase subProfileDataUseCase4 = MyApplication.appModule.provideGetSubProfileDataUseCase();
                GetCountryCodeUseCase countryUseCase2 = MyApplication.appModule.provideGetCountryCodeUseCase();
                // Sub-profile data, country code and the game token use case follow the string in
                // that order.
                return new GameTokenViewModel(str, subProfileDataUseCase4, countryUseCase2, MyApplication.appModule.provideGameTokenUseCase());
        }
    }
}
