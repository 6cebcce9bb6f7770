/*
 * Immutable snapshot of the download page: a video list, a grouped map, two episode strings, an
 * optional error and a loading flag. The coroutines build each new state from the current one
 * through copy$default, which uses a bitmask to choose for each field whether to keep the old
 * value or take an argument, and then store it in the view model's MutableState. Value-based
 * equals and hashCode let that state holder treat an equal write as no change.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.StringBuilderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.result.AppError;

import state.HashUtils;

public final class DownloadShowPageState {
   public final AppError error;
   /**
    * QuotaFetchCoroutine writes DownloadModel.getUsedQuota into this field and getMaxQuota into
    * totalEpisodes.
    */
   public final String downloadedEpisode;
   public final boolean isLoading;
   public final Map groupList;
   public final String totalEpisodes;
   public final List videoList;

   /**
    * The list, the map and both strings must be non-null or checkNotNullParameter throws; the
    * error may be null.
    */
   public DownloadShowPageState(List videoList, Map groupList, String totalEpisodes, String downloadedEpisode, AppError error, boolean isLoading) {
      Intrinsics.checkNotNullParameter(videoList, "videoList");
      Intrinsics.checkNotNullParameter(groupList, "groupList");
      Intrinsics.checkNotNullParameter(totalEpisodes, "totalEpisodes");
      Intrinsics.checkNotNullParameter(downloadedEpisode, "downloadedEpisode");
      this.videoList = videoList;
      this.groupList = groupList;
      this.totalEpisodes = totalEpisodes;
      this.downloadedEpisode = downloadedEpisode;
      this.error = error;
      this.isLoading = isLoading;
   }

   // Each set bit in mask keeps the matching value of the given state; the error is otherwise cleared.
   public static DownloadShowPageState copy$default(DownloadShowPageState state, ArrayList videoList, Map groupList, String totalEpisodes, String downloadedEpisode, boolean isLoading, int mask) {
      // Callers in this package use three masks: 51 keeps the list, map, error and loading flag
      // and takes both strings; 31 keeps everything but isLoading; 28 keeps both strings and the
      // error and takes the list, map and loading flag.
      List newVideoList;
      if((mask & 1) != 0) {
         newVideoList = state.videoList;
      } else {
         // With bit 1 clear, a null videoList argument reaches the check below and throws, so a
         // caller passing null must set the bit.
         newVideoList = videoList;
      }

      Map newGroupList;
      if((mask & 2) != 0) {
         newGroupList = state.groupList;
      } else {
         newGroupList = groupList;
      }

      String newTotalEpisodes;
      if((mask & 4) != 0) {
         newTotalEpisodes = state.totalEpisodes;
      } else {
         newTotalEpisodes = totalEpisodes;
      }

      String newDownloadedEpisode;
      if((mask & 8) != 0) {
         newDownloadedEpisode = state.downloadedEpisode;
      } else {
         newDownloadedEpisode = downloadedEpisode;
      }

      AppError newError;
      if((mask & 16) != 0) {
         newError = state.error;
      } else {
         // There is no error parameter, so clearing bit 16 always yields a null error.
         newError = null;
      }

      boolean newIsLoading;
      if((mask & 32) != 0) {
         newIsLoading = state.isLoading;
      } else {
         // Under mask 51 the isLoading argument is ignored and the old flag is kept; under 31 and
         // 28 the argument is used.
         newIsLoading = isLoading;
      }

      // The checks run after selection, so they guard whichever value was chosen, old or new.
      Intrinsics.checkNotNullParameter(newVideoList, "videoList");
      Intrinsics.checkNotNullParameter(newGroupList, "groupList");
      Intrinsics.checkNotNullParameter(newTotalEpisodes, "totalEpisodes");
      Intrinsics.checkNotNullParameter(newDownloadedEpisode, "downloadedEpisode");
      return new DownloadShowPageState(newVideoList, newGroupList, newTotalEpisodes, newDownloadedEpisode, newError, newIsLoading);
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DownloadShowPageState)) {
         return false;
      } else {
         DownloadShowPageState otherState = (DownloadShowPageState)other;
         // Lists and maps compare by content through their own equals, so two states holding equal
         // but distinct lists are equal.
         if(!Intrinsics.areEqual(this.videoList, otherState.videoList)) {
            return false;
         } else if(!Intrinsics.areEqual(this.groupList, otherState.groupList)) {
            return false;
         } else if(!Intrinsics.areEqual(this.totalEpisodes, otherState.totalEpisodes)) {
            return false;
         } else if(!Intrinsics.areEqual(this.downloadedEpisode, otherState.downloadedEpisode)) {
            return false;
         } else if(!Intrinsics.areEqual(this.error, otherState.error)) {
            return false;
         } else {
            return this.isLoading == otherState.isLoading;
         }
      }
   }

   @Override
   public int hashCode() {
      // Each field is folded in as the running hash times 31 plus that field's contribution; a
      // null error counts as 0.
      int videoHash = this.videoList.hashCode() * 31;
      int groupHash = (this.groupList.hashCode() + videoHash) * 31;
      int totalHash = HashUtils.addHash(this.totalEpisodes, groupHash, 31);
      int downloadedHash = HashUtils.addHash(this.downloadedEpisode, totalHash, 31);
      AppError currentError = this.error;
      int errorHash;
      if(currentError == null) {
         errorHash = 0;
      } else {
         errorHash = currentError.hashCode();
      }

      return Boolean.hashCode(this.isLoading) + (downloadedHash + errorHash) * 31;
   }

   @Override
   public String toString() {
      // The printed label starts with MyDownloadShowPageState, not with the class name.
      StringBuilder builder = (new StringBuilder()).append("MyDownloadShowPageState(videoList=").append(this.videoList).append(", groupList=").append(this.groupList).append(", totalEpisodes=").append(this.totalEpisodes).append(", downloadedEpisode=").append(this.downloadedEpisode).append(", error=").append(this.error).append(", isLoading=");
      boolean loading = this.isLoading;
      return StringBuilderUtils.appendAndClose(builder, loading, ")");
   }
}
