/*
 * View model for the profile settings screen. It keeps eight use cases for reading and writing
 * download, playback and sub-profile settings, publishes a SettingsPageState through a Compose
 * MutableState, and starts loading as soon as it is built. The constructor creates the state,
 * replaces it with a second SettingsPageState whose first flag is true, and then launches
 * LoadProfileSettings in viewModelScope with this view model. Screen events pass through onEvent
 * to onSettingsEvent, which receives this view model and therefore its public fields.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

import com.cyvoro.vod.domain.models.ProfileModel;
import com.cyvoro.vod.domain.useCases.GetDownloadHighQualityUseCase;
import com.cyvoro.vod.domain.useCases.GetDownloadWifiOnlyUseCase;
import com.cyvoro.vod.domain.useCases.GetNextEpisodePercentageUseCase;
import com.cyvoro.vod.domain.useCases.GetPlaybackQualityUseCase;
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase;
import com.cyvoro.vod.domain.useCases.SetDownloadQualityUseCase;
import com.cyvoro.vod.domain.useCases.SetDownloadWifiOnlyUseCase;
import com.cyvoro.vod.domain.useCases.SetPlaybackQualityUseCase;

import launching.CoroutineBuilders;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.SnapshotStateKt;

public final class ProfileSettingsViewModel extends ViewModel {

    public final SetDownloadWifiOnlyUseCase setDownloadWifiOnly;

    public final SetDownloadQualityUseCase setDownloadQuality;

    public final GetDownloadHighQualityUseCase getDownloadHighQuality;

    public final GetDownloadWifiOnlyUseCase getDownloadWifiOnly;

    public final SetPlaybackQualityUseCase setPlaybackQuality;

    public final GetPlaybackQualityUseCase getPlaybackQuality;

    public final GetSubProfileDataUseCase getSubProfileData;

    /** The next-episode percentage the server's settings gave (SettingsUseCase stores it), shown read-only. */
    public final GetNextEpisodePercentageUseCase getNextEpisodePercentage;


    /**
     * state and uiState refer to the same MutableState object, so a write through either one is
     * visible through both.
     */
    public final MutableState state;

    public final MutableState uiState;


    /**
     * Mutable and starts null; the constructor does not set it.
     */
    public ProfileModel profile;


    public ProfileSettingsViewModel(
            SetDownloadWifiOnlyUseCase setDownloadWifiOnlyUseCase,
            SetDownloadQualityUseCase setDownloadQualityUseCase,
            GetDownloadHighQualityUseCase getDownloadHighQualityUseCase,
            GetDownloadWifiOnlyUseCase getDownloadWifiOnlyUseCase,
            SetPlaybackQualityUseCase setPlaybackQualityUseCase,
            GetPlaybackQualityUseCase getPlaybackQualityUseCase,
            GetSubProfileDataUseCase getSubProfileDataUseCase,
            GetNextEpisodePercentageUseCase getNextEpisodePercentageUseCase
    ) {
        // Seven of the eight use cases are null-checked and throw at once if missing;
        // getNextEpisodePercentage is stored without a check.
        Intrinsics.checkNotNullParameter(setDownloadWifiOnlyUseCase, "setDownloadWifiOnlyUseCase");
        Intrinsics.checkNotNullParameter(setDownloadQualityUseCase, "setDownloadQualityUseCase");
        Intrinsics.checkNotNullParameter(getDownloadHighQualityUseCase, "getDownloadHighQualityUseCase");
        Intrinsics.checkNotNullParameter(getDownloadWifiOnlyUseCase, "getDownloadWifiOnlyUseCase");
        Intrinsics.checkNotNullParameter(setPlaybackQualityUseCase, "setPlaybackQualityUseCase");
        Intrinsics.checkNotNullParameter(getPlaybackQualityUseCase, "getPlaybackQualityUseCase");
        Intrinsics.checkNotNullParameter(getSubProfileDataUseCase, "getSubProfileDataUseCase");
        this.setDownloadWifiOnly = setDownloadWifiOnlyUseCase;
        this.setDownloadQuality = setDownloadQualityUseCase;
        this.getDownloadHighQuality = getDownloadHighQualityUseCase;
        this.getDownloadWifiOnly = getDownloadWifiOnlyUseCase;
        this.setPlaybackQuality = setPlaybackQualityUseCase;
        this.getPlaybackQuality = getPlaybackQualityUseCase;
        this.getSubProfileData = getSubProfileDataUseCase;
        this.getNextEpisodePercentage = getNextEpisodePercentageUseCase;

        // Because of structuralEqualityPolicy, writing a value that equals the current one is not
        // treated as a change, so no recomposition follows.
        MutableState stateHolder = SnapshotStateKt.mutableStateOf(new SettingsPageState(false, false, null, null, null, 127), SnapshotStateKt.structuralEqualityPolicy());
        this.state = stateHolder;
        this.uiState = stateHolder;

        // The state is replaced before the load is launched, so the first value any reader of
        // uiState sees has its first flag set to true, not the false it was created with.
        uiState.setValue(new SettingsPageState(true, false, null, null, null, 126));
        // The load starts once per view model instance, inside viewModelScope, so it is cancelled
        // with that scope when the view model is cleared.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadProfileSettings(this, null), 3);
    }

    /** The screen's events (ScreenEventAdapter); LoadProfileSettings.kt handles them. */
    public final void onEvent(SettingsEvent event) {
        LoadProfileSettingsKt.onSettingsEvent(this, event);
    }

    /**
     * Adds nothing on clear; the framework still cancels viewModelScope, and with it the load
     * started in the constructor.
     */
    @Override
    public final void onCleared() {}
}
