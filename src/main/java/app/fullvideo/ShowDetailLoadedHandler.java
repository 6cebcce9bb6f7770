/*
 * Applies each result of a paged show-detail load to the FullVideoViewModel's page state,
 * branching on viewModel.pageNumber. On page 1, a success replaces the show model and picks a
 * selected season. On later pages it changes the shown model in place, updating its next-page flag
 * and appending videos. Failures store the error only on page 1. Loading chooses between a first
 * load, a refresh when a show is already present, and loading more. create copies the captures
 * into a new instance holding the emission, and invoke runs it at once.
 */
package app.fullvideo;

import com.cyvoro.vod.domain.models.FullVideoModel;
import com.cyvoro.vod.domain.models.SeasonModel;
import com.cyvoro.vod.domain.models.ShowDetailModel;
import com.cyvoro.vod.domain.models.VideoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.result.AppError;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ShowDetailLoadedHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Emission passed to create; cast to ResultWrapper when the body runs.
    */
   public Object value;
   public final FullVideoViewModel this$0;
   public final FullVideoModel $fullVideoModel;

   public ShowDetailLoadedHandler(FullVideoViewModel viewModel, FullVideoModel fullVideoModel, Continuation continuation) {
      super(2, continuation);
      this.this$0 = viewModel;
      this.$fullVideoModel = fullVideoModel;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ResultWrapper resultWrapper = (ResultWrapper)this.value;
      // Default for the next-page flag; it is never reassigned, so the flag turns false only when
      // a loaded page says there is no next page.
      boolean hasNextPage = true;
      FullVideoViewModel viewModel = this.this$0;
      MutableState mutableState;
      FullVideoPageState currentState;
      boolean loadingMore;
      boolean refreshing;
      int mask;
      if (resultWrapper instanceof SuccessResult) {
         ShowDetailModel detail = (ShowDetailModel)resultWrapper.data;
         // Page 1 replaces the show model; any other page number appends to the model already in
         // state.
         int pageNumber = viewModel.pageNumber;
         mutableState = viewModel.getMutableState();
         if (pageNumber == 1) {
            // The view model's category (the video's season, or the one chosen since) decides the
            // selection mode and is the season matched.
            int catIdLength = viewModel.categoryId.length();
            SeasonModel selectedSeason = null;
            List<SeasonModel> seasons;
            // A null detail or null season list leaves selectedSeason null, and that null is still
            // written.
            if (detail != null && (seasons = detail.getSeasons()) != null) {
               // With a category id the matching season is selected, otherwise the show's default season
               if (catIdLength > 0) {
                  // The first season whose id equals categoryId wins; with no match the selection
                  // stays null rather than falling back to the default season.
                  for (SeasonModel season : seasons) {
                     if (Intrinsics.areEqual(season.getId(), viewModel.categoryId)) {
                        selectedSeason = season;
                        break;
                     }
                  }
               } else {
                  // Same search against getDefaultSeason(); no match again leaves null.
                  for (SeasonModel season : seasons) {
                     if (Intrinsics.areEqual(season.getId(), detail.getDefaultSeason())) {
                        selectedSeason = season;
                        break;
                     }
                  }
               }
            }

            // Writes the new detail and selected season in one step, then returns so the shared
            // write at the end is skipped.
            mutableState.setValue(FullVideoPageState.copy$default((FullVideoPageState)mutableState.getValue(), false, false, null, detail, selectedSeason, null, false, false, false, false, null, false, false, null, null, null, false, 536870858));
            return Unit.INSTANCE;
         }

         // Later pages are appended to the videos already shown
         ShowDetailModel shownDetail = ((FullVideoPageState)mutableState.getValue()).showModel;
         if (shownDetail != null) {
            // Stays true unless the new page is non-null and reports no next page: a null detail
            // keeps true, a detail whose getVideoNextPage() is false gives false. The shown model
            // is changed in place, not replaced.
            shownDetail.setVideoNextPage(detail != null && !detail.getVideoNextPage() ? false : hasNextPage);
         }

         // With no shown model or a null video list there is nothing to append to, and the new
         // videos are dropped.
         ShowDetailModel shownDetailForVideos = ((FullVideoPageState)mutableState.getValue()).showModel;
         if (shownDetailForVideos != null) {
            List<VideoModel> videos = shownDetailForVideos.getVideos();
            if (videos != null) {
               List<VideoModel> newVideos;
               Collection<VideoModel> videosToAdd;
               if (detail != null && (newVideos = detail.getVideos()) != null) {
                  videosToAdd = newVideos;
               } else {
                  // An empty list makes addAll a no-op when the page brought no videos.
                  videosToAdd = new ArrayList<>();
               }

               // Nothing removes duplicates: if the same page is delivered twice its videos are
               // appended twice.
               videos.addAll(videosToAdd);
            }
         }

         // A later-page success goes on to the shared write with both loading flags false.
         currentState = (FullVideoPageState)mutableState.getValue();
         loadingMore = false;
         refreshing = false;
         mask = 536870909;
      } else {
         // The FailureResult branch carries the error: on page 1 the error field is written from
         // the wrapper, and on later pages the error is cleared along with the loading-more flag.
         if (resultWrapper instanceof FailureResult) {
            int pageNumber = viewModel.pageNumber;
            MutableState errorState = viewModel.getMutableState();
            FullVideoPageState errorBaseState;
            AppError error;
            int errorMask;
            if (pageNumber == 1) {
               errorBaseState = (FullVideoPageState)errorState.getValue();
               // Page 1 takes the wrapper's error, which may itself be null; later pages pass null
               // in its place.
               error = resultWrapper.error;
               errorMask = 536870847;
            } else {
               errorBaseState = (FullVideoPageState)errorState.getValue();
               error = null;
               errorMask = 536870905;
            }

            // Returns early so the shared write below does not run for failures.
            errorState.setValue(FullVideoPageState.copy$default(errorBaseState, false, false, null, null, null, error, false, false, false, false, null, false, false, null, null, null, false, errorMask));
            return Unit.INSTANCE;
         }

         // Other subtypes leave the state untouched.
         if (!(resultWrapper instanceof LoadingResult)) {
            return Unit.INSTANCE;
         }

         int pageNumber = viewModel.pageNumber;
         mutableState = viewModel.getMutableState();
         if (pageNumber == 1) {
            // Reads viewModel.state to choose between a first load and a refresh: with no show
            // model yet refreshing stays false, with one already shown refreshing becomes true.
            if (((FullVideoPageState)viewModel.state.getValue()).showModel == null) {
               currentState = (FullVideoPageState)mutableState.getValue();
               loadingMore = false;
               refreshing = false;
               mask = 536870910;
            } else {
               currentState = (FullVideoPageState)mutableState.getValue();
               loadingMore = false;
               refreshing = true;
               mask = 536870907;
            }
         } else {
            // Any page after the first marks loadingMore instead.
            currentState = (FullVideoPageState)mutableState.getValue();
            loadingMore = true;
            refreshing = false;
            mask = 536870909;
         }
      }

      // Shared write for later-page success and every LoadingResult; the first two arguments are
      // the loadingMore and refreshing values chosen above, together with the mask.
      FullVideoPageState newState = FullVideoPageState.copy$default(currentState, loadingMore, refreshing, null, null, null, null, false, false, false, false, null, false, false, null, null, null, false, mask);
      mutableState.setValue(newState);
      return Unit.INSTANCE;
   }

   public final Continuation create(Object value, Continuation continuation) {
      ShowDetailLoadedHandler handler = new ShowDetailLoadedHandler(this.this$0, this.$fullVideoModel, continuation);
      handler.value = value;
      return handler;
   }

   public final Object invoke(Object value, Object continuation) {
      ShowDetailLoadedHandler handler = (ShowDetailLoadedHandler)this.create((ResultWrapper)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      handler.invokeSuspend(unit);
      return unit;
   }
}
