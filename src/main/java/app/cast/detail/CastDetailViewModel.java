/*
 * Holds the cast detail screen state for one cast id and starts a CastDetailLoader on the view
 * model scope as soon as it is built. A retry event cancels the load held in job and starts
 * another.
 */
package app.cast.detail;

import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;
import com.cyvoro.vod.domain.models.ProfileModel;
import com.cyvoro.vod.domain.useCases.CastDetailUseCase;
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase;

import kotlinx.coroutines.Job;

import launchers.CoroutineLauncher;

import androidx.compose.runtime.MutableState;

public final class CastDetailViewModel extends ViewModel {
    public final String castId;
    public final CastDetailUseCase castDetailUseCase;
    public final GetSubProfileDataUseCase subProfileUseCase;
    public final MutableState detailState;
    /**
     * Same object as detailState, not a copy, so writes through either are seen by both.
     */
    public final MutableState mirroredState;
    public ProfileModel profile;
    /**
     * Only loads started from onEvent are stored here; the one launched by the constructor is not,
     * so this stays null until the first retry.
     */
    public Job job;

    public CastDetailViewModel(String castId, CastDetailUseCase castDetailUseCase, GetSubProfileDataUseCase getSubProfileDataUseCase) {
        super();
        Intrinsics.checkNotNullParameter(castId, "castID");
        Intrinsics.checkNotNullParameter(castDetailUseCase, "castDetailUseCase");
        Intrinsics.checkNotNullParameter(getSubProfileDataUseCase, "getSubProfileDataUseCase");
        this.castId = castId;
        this.castDetailUseCase = castDetailUseCase;
        this.subProfileUseCase = getSubProfileDataUseCase;
        // Under the structural equality policy, setting a value equal to the current one is not
        // treated as a change.
        this.detailState = SnapshotStateKt.mutableStateOf(new CastDetailPageState(false, null, null, 7), SnapshotStateKt.structuralEqualityPolicy());
        this.mirroredState = detailState;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new CastDetailLoader(this, null), 3);
    }

    /** The screen's events: retry reads the cast member again. */
    public final void onEvent(Object event) {
        if (event instanceof OnRetryClick) {
            if (this.job != null) {
                this.job.cancel(null);
            }
            this.job = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new CastDetailLoader(this, null), 3);
        }
    }
}
