/*
 * Immutable UI state for the game page. It holds the loading flag, the token and country injected
 * into the page, the game URL, the chosen profile, two dialog flags, the WebViewClient to install
 * and an optional error. New states come from copy$default, which keeps the fields selected by a
 * bit mask. equals and hashCode cover all nine fields, so a state holder can detect changes by
 * value.
 */
package game;

import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.StringBuilderHelper;
import com.cyvoro.vod.domain.models.ProfileModel;

import app.result.AppError;

import runtime.HashUtils;

public final class GameTokenPageState {
   public final boolean isLoading;
   /**
    * Injected into the page as window.token by GameWebViewClient.onPageFinished.
    */
   public final String gameToken;
   /**
    * Injected into the page as window.country by GameWebViewClient.onPageFinished.
    */
   public final String countryCode;
   public final String gameUrl;
   /**
    * May be null; hashCode counts a null profile as 0 and equals treats two nulls as equal.
    */
   public final ProfileModel selectedProfileModel;
   public final boolean showInvalidProfileTokenDialog;
   /**
    * Must not be null: hashCode calls its hashCode without a null check.
    */
   public final WebViewClient webViewClient;
   /**
    * Null when there is no error; hashCode counts null as 0.
    */
   public final AppError error;
   public final boolean showNotLoggedInDialog;

   public GameTokenPageState(boolean isLoading, String gameToken, String countryCode, String gameUrl, ProfileModel selectedProfileModel, boolean showInvalidProfileTokenDialog, WebViewClient webViewClient, AppError error, boolean showNotLoggedInDialog) {
      this.isLoading = isLoading;
      this.gameToken = gameToken;
      this.countryCode = countryCode;
      this.gameUrl = gameUrl;
      this.selectedProfileModel = selectedProfileModel;
      this.showInvalidProfileTokenDialog = showInvalidProfileTokenDialog;
      this.webViewClient = webViewClient;
      this.error = error;
      this.showNotLoggedInDialog = showNotLoggedInDialog;
   }

   /** Copies the state; each set bit of the mask keeps the current value of the matching field. */
   public static GameTokenPageState copy$default(GameTokenPageState state, boolean isLoading, String gameToken, String countryCode, String gameUrl, ProfileModel selectedProfileModel, boolean showInvalidProfileTokenDialog, GameWebViewClient webViewClient, AppError error, boolean showNotLoggedInDialog, int mask) {
      // Bit n selects constructor parameter n+1, from 1 for isLoading up to 256 for
      // showNotLoggedInDialog. Example: mask 6 (2|4) keeps the current gameToken and countryCode
      // and takes the other seven values from the arguments.
      if ((mask & 1) != 0) {
         isLoading = state.isLoading;
      }

      if ((mask & 2) != 0) {
         gameToken = state.gameToken;
      }

      if ((mask & 4) != 0) {
         countryCode = state.countryCode;
      }

      if ((mask & 8) != 0) {
         gameUrl = state.gameUrl;
      }

      if ((mask & 16) != 0) {
         selectedProfileModel = state.selectedProfileModel;
      }

      if ((mask & 32) != 0) {
         showInvalidProfileTokenDialog = state.showInvalidProfileTokenDialog;
      }

      // A separate local is needed because the parameter is typed GameWebViewClient while the kept
      // field is a plain WebViewClient.
      WebViewClient client;
      if ((mask & 64) != 0) {
         client = state.webViewClient;
      } else {
         client = webViewClient;
      }

      if ((mask & 128) != 0) {
         error = state.error;
      }

      if ((mask & 256) != 0) {
         showNotLoggedInDialog = state.showNotLoggedInDialog;
      }

      // Always builds a new instance; the source state is never changed.
      return new GameTokenPageState(isLoading, gameToken, countryCode, gameUrl, selectedProfileModel, showInvalidProfileTokenDialog, client, error, showNotLoggedInDialog);
   }

   @Override
   public final String toString() {
      // Produces text of the form "GameTokenPageState(isLoading=false, gameToken=..., ...)",
      // listing fields in constructor order.
      StringBuilder builder = new StringBuilder("GameTokenPageState(isLoading=").append(this.isLoading).append(", gameToken=").append(this.gameToken).append(", countryCode=").append(this.countryCode).append(", gameUrl=").append(this.gameUrl).append(", selectedProfileModel=").append(this.selectedProfileModel).append(", showInvalidProfileTokenDialog=").append(this.showInvalidProfileTokenDialog).append(", webViewClient=").append(this.webViewClient).append(", error=").append(this.error).append(", showNotLoggedInDialog=");
      return StringBuilderHelper.appendEnd(builder, this.showNotLoggedInDialog, ")");
   }

   @Override
   public final int hashCode() {
      // Inline steps fold each field as hash = (hash + fieldHash) * 31, and the last boolean is
      // added without a further multiply. The HashUtils calls receive the running hash and 31 to
      // fold in their fields.
      int hash = Boolean.hashCode(this.isLoading) * 31;
      hash = HashUtils.combineString(this.gameToken, hash, 31);
      hash = HashUtils.combineString(this.countryCode, hash, 31);
      hash = HashUtils.combineString(this.gameUrl, hash, 31);
      ProfileModel profile = this.selectedProfileModel;
      // A null profile adds 0, which keeps hashCode consistent with equals, where two null
      // profiles match.
      hash = (hash + (profile == null ? 0 : profile.hashCode())) * 31;
      hash = HashUtils.combineBoolean(this.showInvalidProfileTokenDialog, hash, 31);
      hash = (this.webViewClient.hashCode() + hash) * 31;
      AppError appError = this.error;
      hash = (hash + (appError != null ? appError.hashCode() : 0)) * 31;
      return Boolean.hashCode(this.showNotLoggedInDialog) + hash;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof GameTokenPageState)) {
         return false;
      } else {
         GameTokenPageState other = (GameTokenPageState)obj;
         // Fields are compared in constructor order and the first mismatch returns false.
         // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals.
         if (this.isLoading != other.isLoading) {
            return false;
         } else if (!Intrinsics.areEqual(this.gameToken, other.gameToken)) {
            return false;
         } else if (!Intrinsics.areEqual(this.countryCode, other.countryCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.gameUrl, other.gameUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.selectedProfileModel, other.selectedProfileModel)) {
            return false;
         } else if (this.showInvalidProfileTokenDialog != other.showInvalidProfileTokenDialog) {
            return false;
         } else if (!Intrinsics.areEqual(this.webViewClient, other.webViewClient)) {
            return false;
         } else if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
         } else {
            return this.showNotLoggedInDialog == other.showNotLoggedInDialog;
         }
      }
   }
}
