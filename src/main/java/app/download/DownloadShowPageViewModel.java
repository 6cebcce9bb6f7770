/*
 * Holds the download page's state and starts the coroutines that fill it. fetchDownloadQuota
 * queries the quota for the current profile and hands each result to QuotaFetchCoroutine, which
 * updates the state and restarts the job kept in activeJob. onEvent starts a resume coroutine when
 * the activity resumes. All work runs in viewModelScope, so it is cancelled when the view model is
 * cleared.
 */
package app.download;

import androidx.lifecycle.ViewModel;

import builders.CoroutineBuilders;


import kotlin.jvm.internal.Intrinsics;

import collections.EmptyMaps;

import androidx.lifecycle.ViewModelKt;
import com.cyvoro.vod.data.remote.query.DownloadQuotaQuery;
import com.cyvoro.vod.domain.models.ProfileModel;
import com.cyvoro.vod.domain.useCases.ActiveDownloadUseCase;
import com.cyvoro.vod.domain.useCases.GetDownloadQuotaUseCase;
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase;
import com.cyvoro.vod.domain.useCases.downloadFeature.GetAllDownloadVideoUseCase;

import kotlinx.coroutines.Job;

import java.util.ArrayList;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class DownloadShowPageViewModel extends ViewModel {
   /**
    * The running ActiveDownloadCoroutine job; QuotaFetchCoroutine cancels it before storing a new
    * one.
    */
   public Job activeJob;
   public final ActiveDownloadUseCase activeDownloadUseCase;
   public final GetAllDownloadVideoUseCase allDownloadVideoUseCase;
   public final GetDownloadQuotaUseCase downloadQuotaUseCase;
   /**
    * While this is null, fetchDownloadQuota does nothing.
    */
   public ProfileModel profile;
   public final GetSubProfileDataUseCase subProfileDataUseCase;
   public final MutableState state;
   /**
    * Refers to the same object as state, so reads through either field see the same value.
    */
   public final MutableState stateFlow;

   public DownloadShowPageViewModel(GetSubProfileDataUseCase getSubProfileDataUseCase, GetAllDownloadVideoUseCase getAllDownloadVideoUseCase, GetDownloadQuotaUseCase getDownloadQuotaUseCase, ActiveDownloadUseCase activeDownloadUseCase) {
      Intrinsics.checkNotNullParameter(getSubProfileDataUseCase, "getSubProfileDataUseCase");
      Intrinsics.checkNotNullParameter(getAllDownloadVideoUseCase, "getAllDownloadVideoUseCase");
      Intrinsics.checkNotNullParameter(getDownloadQuotaUseCase, "getDownloadQuotaUseCase");
      Intrinsics.checkNotNullParameter(activeDownloadUseCase, "activeDownloadUseCase");
      this.subProfileDataUseCase = getSubProfileDataUseCase;
      this.allDownloadVideoUseCase = getAllDownloadVideoUseCase;
      this.downloadQuotaUseCase = getDownloadQuotaUseCase;
      this.activeDownloadUseCase = activeDownloadUseCase;
      // Starts empty and not loading; the structural equality policy treats a write equal to the
      // current value as no change.
      this.state = SnapshotStateKt.mutableStateOf(new DownloadShowPageState(new ArrayList(), EmptyMaps.INSTANCE, "", "", null, false), SnapshotStateKt.structuralEqualityPolicy());
      this.stateFlow = this.state;
   }

   public static final void fetchDownloadQuota(DownloadShowPageViewModel viewModel) {
      ProfileModel currentProfile = viewModel.profile;
      if(currentProfile != null) {
         DownloadQuotaQuery query = new DownloadQuotaQuery(currentProfile.getProfileToken());
         // The quota flow is collected in viewModelScope, and each emitted result is passed to
         // QuotaFetchCoroutine.
         CoroutineBuilders.launchIn(CoroutineBuilders.onEach(viewModel.downloadQuotaUseCase.invoke(query), new QuotaFetchCoroutine(viewModel, null)), ViewModelKt.getViewModelScope(viewModel));
      }

   }

   @Override
   public final void onCleared() {
   }

   public final void onEvent(UiEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Only a resume event launches work; a pause event, or any other event, falls through with
      // nothing done.
      if(!Intrinsics.areEqual(event, ActivityPausedEvent.INSTANCE) && Intrinsics.areEqual(event, ActivityResumeEvent.INSTANCE)) {
         CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, 0, new ResumeDownloadCoroutine(this, null), 3);
      }

   }
}
