/*
 * Immutable snapshot of the playlist video page: loading flags, the playlist, a selected video, an
 * error, a toast payload and whether more pages may follow. Value equality and hashing over all
 * nine fields let the view model's structurally compared state holder treat equal states as
 * unchanged. Two mask-driven factories build instances: copy$default derives a state from an
 * existing one, and the five-argument constructor builds one from defaults. Both give each field a
 * bit (1, 2, 4 … 256 in field order), but a set bit means keep in copy$default and default in the
 * constructor.
 */
package app.playlist.video;

import app.channels.f0_2;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.PlaylistModel;
import com.cyvoro.vod.domain.models.VideoModel;

import java.util.List;

import app.result.AppError;

import s0.o_2;

public final class MyPlaylistVideoPageState {
    public final AppError error;
    public final boolean hasMoreItem;
    public final boolean hasShowFetched;
    public final boolean isLoading;
    public final boolean isSubItemLoading;
    public final PlaylistModel playlistModel;
    /**
     * No factory here takes a selected video: the short constructor always passes null, and
     * copy$default either keeps the old one or nulls it.
     */
    public final VideoModel selectedVideoModel;
    public final boolean showProgressDialog;
    /**
     * Likewise toastMessage is only ever kept by copy$default (bit 128 set) or set to null.
     */
    public final Object toastMessage;

    public MyPlaylistVideoPageState(boolean isLoading, PlaylistModel playlistModel, VideoModel selectedVideoModel, AppError error, boolean isSubItemLoading, boolean hasShowFetched, boolean showProgressDialog, Object toastMessage, boolean hasMoreItem) {
        this.isLoading = isLoading;
        this.playlistModel = playlistModel;
        this.selectedVideoModel = selectedVideoModel;
        this.error = error;
        this.isSubItemLoading = isSubItemLoading;
        this.hasShowFetched = hasShowFetched;
        this.showProgressDialog = showProgressDialog;
        this.toastMessage = toastMessage;
        this.hasMoreItem = hasMoreItem;
    }

    // A set bit in mask keeps that field's value from state; a cleared bit takes the argument, or false/null where there is none.
    public static MyPlaylistVideoPageState copy$default(MyPlaylistVideoPageState state, boolean isSubItemLoading, boolean hasShowFetched, boolean showProgressDialog, boolean hasMoreItem, int mask) {
        // Example: mask 207 is 1+2+4+8+64+128, so it keeps isLoading, playlistModel,
        // selectedVideoModel, error, showProgressDialog and toastMessage, and takes
        // isSubItemLoading, hasShowFetched and hasMoreItem from the arguments. state is read for
        // each set bit, so it must be non-null unless the mask is 0.
        return new MyPlaylistVideoPageState((mask & 1) != 0 ? state.isLoading : false, (mask & 2) != 0 ? state.playlistModel : null, (mask & 4) != 0 ? state.selectedVideoModel : null, (mask & 8) != 0 ? state.error : null, (mask & 16) != 0 ? state.isSubItemLoading : isSubItemLoading, (mask & 32) != 0 ? state.hasShowFetched : hasShowFetched, (mask & 64) != 0 ? state.showProgressDialog : showProgressDialog, (mask & 128) != 0 ? state.toastMessage : null, (mask & 256) != 0 ? state.hasMoreItem : hasMoreItem);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyPlaylistVideoPageState)) {
            return false;
        }
        MyPlaylistVideoPageState myPlaylistVideoPageState = (MyPlaylistVideoPageState) other;
        // All nine fields take part, so two states differing only in one flag are unequal.
        return this.isLoading == myPlaylistVideoPageState.isLoading && f0_2.G(this.playlistModel, myPlaylistVideoPageState.playlistModel) && f0_2.G(this.selectedVideoModel, myPlaylistVideoPageState.selectedVideoModel) && f0_2.G(this.error, myPlaylistVideoPageState.error) && this.isSubItemLoading == myPlaylistVideoPageState.isSubItemLoading && this.hasShowFetched == myPlaylistVideoPageState.hasShowFetched && this.showProgressDialog == myPlaylistVideoPageState.showProgressDialog && f0_2.G(this.toastMessage, myPlaylistVideoPageState.toastMessage) && this.hasMoreItem == myPlaylistVideoPageState.hasMoreItem;
    }

    public int hashCode() {
        // The hash starts from isLoading and multiplies by 31 before each later field is added; a
        // null object field adds 0, in line with equals.
        int hashCode = Boolean.hashCode(this.isLoading) * 31;
        PlaylistModel playlistModel = this.playlistModel;
        int playlistHash = (hashCode + (playlistModel == null ? 0 : playlistModel.hashCode())) * 31;
        VideoModel videoModel = this.selectedVideoModel;
        int videoHash = (playlistHash + (videoModel == null ? 0 : videoModel.hashCode())) * 31;
        AppError appError = this.error;
        int flagsHash = o_2.g(this.showProgressDialog, o_2.g(this.hasShowFetched, o_2.g(this.isSubItemLoading, (videoHash + (appError == null ? 0 : appError.hashCode())) * 31, 31), 31), 31);
        Object obj = this.toastMessage;
        return Boolean.hashCode(this.hasMoreItem) + ((flagsHash + (obj != null ? obj.hashCode() : 0)) * 31);
    }

    public String toString() {
        boolean isLoading = this.isLoading;
        PlaylistModel playlistModel = this.playlistModel;
        VideoModel videoModel = this.selectedVideoModel;
        AppError appError = this.error;
        boolean isSubItemLoading = this.isSubItemLoading;
        boolean hasShowFetched = this.hasShowFetched;
        boolean showProgressDialog = this.showProgressDialog;
        Object toastMessage = this.toastMessage;
        boolean hasMoreItem = this.hasMoreItem;
        StringBuilder builder = new StringBuilder("MyPlaylistVideoPageState(isLoading=");
        builder.append(isLoading);
        builder.append(", playlistModel=");
        builder.append(playlistModel);
        builder.append(", selectedVideoModel=");
        builder.append(videoModel);
        builder.append(", error=");
        builder.append(appError);
        builder.append(", isSubItemLoading=");
        builder.append(isSubItemLoading);
        builder.append(", hasShowFetched=");
        builder.append(hasShowFetched);
        builder.append(", showProgressDialog=");
        builder.append(showProgressDialog);
        builder.append(", toastMessage=");
        builder.append(toastMessage);
        builder.append(", hasMoreItem=");
        return e2_2.n(builder, hasMoreItem, ")");
    }

    // A set bit in mask takes the default: false/null, or for hasMoreItem whether the playlist holds a full page.
    public MyPlaylistVideoPageState(boolean isLoading, PlaylistModel playlistModel, AppError error, boolean hasMoreItem, int mask) {
        // Example: the view model's starting mask 511 sets every bit, giving isLoading false, no
        // playlist, no error and hasMoreItem from hasFullPage(null), which is false. Bit 4 and
        // bits 16 to 128 have no argument here, so those fields are always null or false. When bit
        // 256 is set the default is worked out from the already-masked playlist, so with bit 2
        // also set it is false.
        this((mask & 1) != 0 ? false : isLoading, (mask & 2) != 0 ? null : playlistModel, null, (mask & 8) != 0 ? null : error, false, false, false, null, (mask & 256) != 0 ? hasFullPage((mask & 2) != 0 ? null : playlistModel) : hasMoreItem);
    }

    // A page of 30 videos means more may follow.
    private static boolean hasFullPage(PlaylistModel playlistModel) {
        // A null playlist or null item list counts as not full; the threshold is at least 30, so
        // 30 and 31 both count.
        if (playlistModel == null) {
            return false;
        }
        List<VideoModel> itemList = playlistModel.getItems();
        return itemList != null && itemList.size() >= 30;
    }
}
