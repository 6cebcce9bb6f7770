/*
 * Immutable snapshot of the full-video screen, covering loading flags, the video, show and season
 * models, dialog switches, playlist, share and watermark data, playback settings and the player.
 * Nothing mutates it; code such as AuthResultCollector builds a new one with copy$default, whose
 * bit mask picks which fields keep their current value, and writes it into the view model's
 * MutableState. The short constructor builds a starting state from a few arguments and its own
 * mask, where a set bit mostly means the default. equals compares every field, while hashCode and
 * toString leave out player and playerMetaData.
 */
package app.fullvideo;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.exoplayer.ExoPlayer;
import app.player.model.PlayerMetaData;
import app.result.AppError;
import com.cyvoro.vod.domain.models.FullVideoModel;
import com.cyvoro.vod.domain.models.SeasonModel;
import com.cyvoro.vod.domain.models.ShareModel;
import com.cyvoro.vod.domain.models.ShowDetailModel;
import java.util.List;
import runtime.HashUtils;

public final class FullVideoPageState {
    public final boolean isLoading;
    public final boolean isLoadMoreLoading;
    public final boolean isSeasonChangeLoading;
    public final FullVideoModel videoModel;
    public final ShowDetailModel showModel;
    public final SeasonModel selectedSeasonModel;
    /**
     * Nullable; copy$default replaces it with its appError argument unless bit 64 is set.
     */
    public final AppError error;
    public final boolean isPlayerPrepared;
    /**
     * The short constructor has no argument for this; only a set bit 256 there makes it true.
     */
    public final boolean isVolumeOn;
    public final boolean showNotLoggedInDialog;
    public final boolean showProfileNotCompleteDialog;
    /**
     * AuthResultCollector turns this on while a result is loading and off on failure or success.
     */
    public final boolean showProgressDialog;
    public final boolean updateSubProperty;
    public final boolean hasGeoError;
    public final boolean shouldExitScreen;
    /**
     * Nullable list with no element type; copy$default takes its list argument unless bit 32768 is
     * set.
     */
    public final List playlistItems;
    public final boolean isSavePlaylistLoading;
    public final boolean showPlaylistDialog;
    /**
     * Read by ShareVideoAction, which shares its extra text and short link; when this is null, no
     * share happens.
     */
    public final ShareModel shareModel;
    /**
     * Typed Object so it can hold either an Integer string resource id or the error message
     * AuthResultCollector puts here; null means no message.
     */
    public final Object toastMessage;
    /**
     * Must be non-null, because the main constructor checks it; ShareVideoAction passes it as the
     * target package for the share.
     */
    public final String selectedSharePackage;
    public final boolean hasPlaylistClicked;
    public final String watermarkImageUrl;
    public final String watermarkImagePosition;
    public final String settingPlayerNextPercentage;
    public final String skipIntroAfter;
    public final Integer selectedPlaybackQuality;
    /**
     * As with isVolumeOn, in the short constructor only a set bit 134217728 makes this true.
     */
    public final boolean needToCheckAccountCompletion;
    /**
     * Nullable; the short constructor takes it from fullVideoModel2 unless bit 268435456 is set.
     */
    public final FullVideoModel selectedVideoModel;
    /** The prepared player and what it plays (FullVideoViewModel.preparePlayer), for the screen's video surface and its controls. */
    public final ExoPlayer player;
    /**
     * Passed through copy$default unchanged, like player, since neither field has a mask bit.
     */
    public final PlayerMetaData playerMetaData;

    /**
     * Builds a starting state where a set bit in i mostly picks the default, the reverse of
     * copy$default. For example, i = 8 makes videoModel null whatever fullVideoModel holds, and i
     * = 0 passes every argument through. Two bits work the other way round: bit 256 alone sets
     * isVolumeOn to true, and bit 134217728 alone sets needToCheckAccountCompletion to true, with
     * no argument behind either.
     */
    public FullVideoPageState(boolean z, FullVideoModel fullVideoModel, AppError appError, boolean z2, boolean z3, boolean z4, String str, String str2, String str3, String str4, Integer num, FullVideoModel fullVideoModel2, int i) {
        // Fields with no parameter here are fixed: isLoadMoreLoading, isSeasonChangeLoading,
        // isPlayerPrepared, showProgressDialog, updateSubProperty, shouldExitScreen,
        // isSavePlaylistLoading, showPlaylistDialog and hasPlaylistClicked start false, while
        // playlistItems, shareModel, toastMessage, player and playerMetaData start null. showModel
        // and selectedSeasonModel are null whatever bits 16 and 32 hold. A set bit 1048576 picks a
        // fixed package name for selectedSharePackage, and set bits 4194304 and 8388608 give empty
        // watermark strings in place of str and str2.
        this(
                (i & 1) != 0 ? false : z,
                false,
                false,
                (i & 8) != 0 ? null : fullVideoModel,
                (i & 16) != 0 ? null : null,
                (i & 32) != 0 ? null : null,
                (i & 64) != 0 ? null : appError,
                false,
                (i & 256) != 0,
                (i & 512) != 0 ? false : z2,
                (i & 1024) != 0 ? false : z3,
                false,
                false,
                (i & 8192) != 0 ? false : z4,
                false,
                null,
                false,
                false,
                null,
                null,
                (1048576 & i) != 0 ? "com.whatsapp" : null,
                false,
                (4194304 & i) != 0 ? "" : str,
                (8388608 & i) != 0 ? "" : str2,
                (16777216 & i) != 0 ? null : str3,
                (33554432 & i) != 0 ? null : str4,
                (67108864 & i) != 0 ? null : num,
                (134217728 & i) != 0,
                (i & 268435456) != 0 ? null : fullVideoModel2,
                null, null
        );
    }

    /**
     * The 31 parameters follow the field order, and copy$default and the short constructor depend
     * on that order; swapping two parameters of the same type would still compile but would mix up
     * the fields.
     */
    public FullVideoPageState(boolean z, boolean z2, boolean z3, FullVideoModel fullVideoModel, ShowDetailModel showDetailModel, SeasonModel seasonModel, AppError appError, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8, boolean z9, boolean z10, boolean z11, List list, boolean z12, boolean z13, ShareModel shareModel, Object obj, String str, boolean z14, String str2, String str3, String str4, String str5, Integer num, boolean z15, FullVideoModel fullVideoModel2, ExoPlayer player, PlayerMetaData playerMetaData) {
        // These three strings are the only checked parameters, and a null one throws before any
        // field is assigned.
        Intrinsics.checkNotNullParameter(str, "selectedSharePackage");
        Intrinsics.checkNotNullParameter(str2, "watermarkImageUrl");
        Intrinsics.checkNotNullParameter(str3, "watermarkImagePosition");
        this.isLoading = z;
        this.isLoadMoreLoading = z2;
        this.isSeasonChangeLoading = z3;
        this.videoModel = fullVideoModel;
        this.showModel = showDetailModel;
        this.selectedSeasonModel = seasonModel;
        this.error = appError;
        this.isPlayerPrepared = z4;
        this.isVolumeOn = z5;
        this.showNotLoggedInDialog = z6;
        this.showProfileNotCompleteDialog = z7;
        this.showProgressDialog = z8;
        this.updateSubProperty = z9;
        this.hasGeoError = z10;
        this.shouldExitScreen = z11;
        this.playlistItems = list;
        this.isSavePlaylistLoading = z12;
        this.showPlaylistDialog = z13;
        this.shareModel = shareModel;
        this.toastMessage = obj;
        this.selectedSharePackage = str;
        this.hasPlaylistClicked = z14;
        this.watermarkImageUrl = str2;
        this.watermarkImagePosition = str3;
        this.settingPlayerNextPercentage = str4;
        this.skipIntroAfter = str5;
        this.selectedPlaybackQuality = num;
        this.needToCheckAccountCompletion = z15;
        this.selectedVideoModel = fullVideoModel2;
        this.player = player;
        this.playerMetaData = playerMetaData;
    }

    // A set bit in i keeps the current value of that field; otherwise the argument (or a fixed default) is used.
    public static FullVideoPageState copy$default(FullVideoPageState fullVideoPageState, boolean z2, boolean z3, FullVideoModel fullVideoModel, ShowDetailModel showDetailModel, SeasonModel seasonModel, AppError appError, boolean z4, boolean z6, boolean z8, boolean z11, List list, boolean z12, boolean z13, ShareModel shareModel, Object obj, String str, boolean z14, int i) {
        // isLoading is only kept when bit 1 is set; otherwise it becomes false. The same holds for
        // isVolumeOn, showProfileNotCompleteDialog, updateSubProperty, hasGeoError and the
        // trailing fields, which have no matching argument. Clearing their bit resets them to
        // false or null, or to "" for the two watermark strings.
        return new FullVideoPageState(
                (i & 1) != 0 ? fullVideoPageState.isLoading : false,
                (i & 2) != 0 ? fullVideoPageState.isLoadMoreLoading : z2,
                (i & 4) != 0 ? fullVideoPageState.isSeasonChangeLoading : z3,
                (i & 8) != 0 ? fullVideoPageState.videoModel : fullVideoModel,
                (i & 16) != 0 ? fullVideoPageState.showModel : showDetailModel,
                (i & 32) != 0 ? fullVideoPageState.selectedSeasonModel : seasonModel,
                (i & 64) != 0 ? fullVideoPageState.error : appError,
                (i & 128) != 0 ? fullVideoPageState.isPlayerPrepared : z4,
                (i & 256) != 0 ? fullVideoPageState.isVolumeOn : false,
                (i & 512) != 0 ? fullVideoPageState.showNotLoggedInDialog : z6,
                (i & 1024) != 0 ? fullVideoPageState.showProfileNotCompleteDialog : false,
                (i & 2048) != 0 ? fullVideoPageState.showProgressDialog : z8,
                (i & 4096) != 0 ? fullVideoPageState.updateSubProperty : false,
                (i & 8192) != 0 ? fullVideoPageState.hasGeoError : false,
                (i & 16384) != 0 ? fullVideoPageState.shouldExitScreen : z11,
                (32768 & i) != 0 ? fullVideoPageState.playlistItems : list,
                (65536 & i) != 0 ? fullVideoPageState.isSavePlaylistLoading : z12,
                (131072 & i) != 0 ? fullVideoPageState.showPlaylistDialog : z13,
                (262144 & i) != 0 ? fullVideoPageState.shareModel : shareModel,
                (524288 & i) != 0 ? fullVideoPageState.toastMessage : obj,
                (1048576 & i) != 0 ? fullVideoPageState.selectedSharePackage : str,
                (2097152 & i) != 0 ? fullVideoPageState.hasPlaylistClicked : z14,
                (4194304 & i) != 0 ? fullVideoPageState.watermarkImageUrl : "",
                (8388608 & i) != 0 ? fullVideoPageState.watermarkImagePosition : "",
                (16777216 & i) != 0 ? fullVideoPageState.settingPlayerNextPercentage : null,
                (33554432 & i) != 0 ? fullVideoPageState.skipIntroAfter : null,
                (67108864 & i) != 0 ? fullVideoPageState.selectedPlaybackQuality : null,
                (134217728 & i) != 0 ? fullVideoPageState.needToCheckAccountCompletion : false,
                (i & 268435456) != 0 ? fullVideoPageState.selectedVideoModel : null,
                fullVideoPageState.player, fullVideoPageState.playerMetaData
        );
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch;
     * nullable objects go through Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullVideoPageState)) {
            return false;
        }
        FullVideoPageState that = (FullVideoPageState) other;
        if (this.isLoading != that.isLoading) {
            return false;
        }
        if (this.isLoadMoreLoading != that.isLoadMoreLoading) {
            return false;
        }
        if (this.isSeasonChangeLoading != that.isSeasonChangeLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoModel, that.videoModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showModel, that.showModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedSeasonModel, that.selectedSeasonModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, that.error)) {
            return false;
        }
        if (this.isPlayerPrepared != that.isPlayerPrepared) {
            return false;
        }
        if (this.isVolumeOn != that.isVolumeOn) {
            return false;
        }
        if (this.showNotLoggedInDialog != that.showNotLoggedInDialog) {
            return false;
        }
        if (this.showProfileNotCompleteDialog != that.showProfileNotCompleteDialog) {
            return false;
        }
        if (this.showProgressDialog != that.showProgressDialog) {
            return false;
        }
        if (this.updateSubProperty != that.updateSubProperty) {
            return false;
        }
        if (this.hasGeoError != that.hasGeoError) {
            return false;
        }
        if (this.shouldExitScreen != that.shouldExitScreen) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playlistItems, that.playlistItems)) {
            return false;
        }
        if (this.isSavePlaylistLoading != that.isSavePlaylistLoading) {
            return false;
        }
        if (this.showPlaylistDialog != that.showPlaylistDialog) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shareModel, that.shareModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toastMessage, that.toastMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedSharePackage, that.selectedSharePackage)) {
            return false;
        }
        if (this.hasPlaylistClicked != that.hasPlaylistClicked) {
            return false;
        }
        if (!Intrinsics.areEqual(this.watermarkImageUrl, that.watermarkImageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.watermarkImagePosition, that.watermarkImagePosition)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.settingPlayerNextPercentage, that.settingPlayerNextPercentage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skipIntroAfter, that.skipIntroAfter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedPlaybackQuality, that.selectedPlaybackQuality)) {
            return false;
        }
        if (this.needToCheckAccountCompletion != that.needToCheckAccountCompletion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedVideoModel, that.selectedVideoModel)) {
            return false;
        }
        // The player is compared by identity, so two states that match in every other field are
        // still unequal if they hold different ExoPlayer instances; playerMetaData uses its own
        // equals.
        return this.player == that.player && Intrinsics.areEqual(this.playerMetaData, that.playerMetaData);
    }

    /**
     * Applies the usual multiply-by-31 fold over 29 fields in declaration order, adding 0 for a
     * null object. player and playerMetaData are left out, which still agrees with equals, because
     * states that are equal there also match on every hashed field.
     */
    @Override
    public final int hashCode() {
        int code = Boolean.hashCode(this.isLoading) * 31;
        int code2 = HashUtils.combineBoolean(this.isLoadMoreLoading, code, 31);
        int code3 = HashUtils.combineBoolean(this.isSeasonChangeLoading, code2, 31);
        FullVideoModel fullVideoModel = this.videoModel;
        // Each nullable object field adds 0 when null, so a state whose object fields are all null
        // still hashes without a NullPointerException.
        int result = (code3 + (fullVideoModel == null ? 0 : fullVideoModel.hashCode())) * 31;
        ShowDetailModel showDetailModel = this.showModel;
        int result2 = (result + (showDetailModel == null ? 0 : showDetailModel.hashCode())) * 31;
        SeasonModel seasonModel = this.selectedSeasonModel;
        int result3 = (result2 + (seasonModel == null ? 0 : seasonModel.hashCode())) * 31;
        AppError appError = this.error;
        int result4 = (result3 + (appError == null ? 0 : appError.hashCode())) * 31;
        int code5 = HashUtils.combineBoolean(this.isPlayerPrepared, result4, 31);
        int code6 = HashUtils.combineBoolean(this.isVolumeOn, code5, 31);
        int code7 = HashUtils.combineBoolean(this.showNotLoggedInDialog, code6, 31);
        int code8 = HashUtils.combineBoolean(this.showProfileNotCompleteDialog, code7, 31);
        int code9 = HashUtils.combineBoolean(this.showProgressDialog, code8, 31);
        int code10 = HashUtils.combineBoolean(this.updateSubProperty, code9, 31);
        int code11 = HashUtils.combineBoolean(this.hasGeoError, code10, 31);
        int code12 = HashUtils.combineBoolean(this.shouldExitScreen, code11, 31);
        List list = this.playlistItems;
        int result5 = (code12 + (list == null ? 0 : list.hashCode())) * 31;
        int code13 = HashUtils.combineBoolean(this.isSavePlaylistLoading, result5, 31);
        int code14 = HashUtils.combineBoolean(this.showPlaylistDialog, code13, 31);
        ShareModel shareModel = this.shareModel;
        int result6 = (code14 + (shareModel == null ? 0 : shareModel.hashCode())) * 31;
        Object obj = this.toastMessage;
        int result7 = (result6 + (obj == null ? 0 : obj.hashCode())) * 31;
        // The three strings the constructor checks as non-null go through HashUtils.combineString
        // with no null guard; the nullable strings further down get the null-to-0 guard instead.
        int code15 = HashUtils.combineString(this.selectedSharePackage, result7, 31);
        int code16 = HashUtils.combineBoolean(this.hasPlaylistClicked, code15, 31);
        int code17 = HashUtils.combineString(this.watermarkImageUrl, code16, 31);
        int code18 = HashUtils.combineString(this.watermarkImagePosition, code17, 31);
        String str = this.settingPlayerNextPercentage;
        int result8 = (code18 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.skipIntroAfter;
        int result9 = (result8 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.selectedPlaybackQuality;
        int result10 = (result9 + (num == null ? 0 : num.hashCode())) * 31;
        int code19 = HashUtils.combineBoolean(this.needToCheckAccountCompletion, result10, 31);
        FullVideoModel fullVideoModel2 = this.selectedVideoModel;
        // The last field is added without a further multiply by 31.
        return code19 + (fullVideoModel2 == null ? 0 : fullVideoModel2.hashCode());
    }

    /**
     * Lists the same 29 fields as hashCode, so the player and its metadata do not appear.
     */
    @Override
    public final String toString() {
        return "FullVideoPageState(isLoading=" + this.isLoading + ", isLoadMoreLoading=" + this.isLoadMoreLoading + ", isSeasonChangeLoading=" + this.isSeasonChangeLoading + ", videoModel=" + this.videoModel + ", showModel=" + this.showModel + ", selectedSeasonModel=" + this.selectedSeasonModel + ", error=" + this.error + ", isPlayerPrepared=" + this.isPlayerPrepared + ", isVolumeOn=" + this.isVolumeOn + ", showNotLoggedInDialog=" + this.showNotLoggedInDialog + ", showProfileNotCompleteDialog=" + this.showProfileNotCompleteDialog + ", showProgressDialog=" + this.showProgressDialog + ", " + "updateSubProperty" + "=" + this.updateSubProperty + ", " + "hasGeoError" + "=" + this.hasGeoError + ", " + "shouldExitScreen" + "=" + this.shouldExitScreen + ", " + "playlistItems" + "=" + this.playlistItems + ", " + "isSavePlaylistLoading" + "=" + this.isSavePlaylistLoading + ", " + "showPlaylistDialog" + "=" + this.showPlaylistDialog + ", " + "shareModel" + "=" + this.shareModel + ", " + "toastMessage" + "=" + this.toastMessage + ", " + "selectedSharePackage" + "=" + this.selectedSharePackage + ", " + "hasPlaylistClicked" + "=" + this.hasPlaylistClicked + ", " + "watermarkImageUrl" + "=" + this.watermarkImageUrl + ", " + "watermarkImagePosition" + "=" + this.watermarkImagePosition + ", " + "settingPlayerNextPercentage" + "=" + this.settingPlayerNextPercentage + ", " + "skipIntroAfter" + "=" + this.skipIntroAfter + ", " + "selectedPlaybackQuality" + "=" + this.selectedPlaybackQuality + ", " + "needToCheckAccountCompletion" + "=" + this.needToCheckAccountCompletion + ", " + "selectedVideoModel" + "=" + this.selectedVideoModel + ')';
    }

    /**
     * Plain accessor; the fields are also public.
     */
    public final SeasonModel getSelectedSeasonModel() {
        return this.selectedSeasonModel;
    }

    public final ShowDetailModel getShowModel() {
        return this.showModel;
    }

    public final boolean isSeasonChangeLoading() {
        return this.isSeasonChangeLoading;
    }
}
