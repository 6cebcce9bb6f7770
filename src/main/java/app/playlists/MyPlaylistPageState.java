/*
 * Holds one snapshot of a playlist page in twelve final fields: loading flags, the playlist list,
 * the selected playlist, an error, dialog and progress flags, a toast payload, share data and
 * whether more items can be loaded. A new snapshot comes from one of three places. The full
 * constructor sets every field. copy mixes kept fields with new values under a bit mask. The short
 * masked constructor fills in defaults and can derive hasMoreItem from the list size. equals,
 * hashCode and toString each cover all twelve fields in constructor order.
 */
package app.playlists;

import app.channels.f0_2;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.PlaylistModel;
import com.cyvoro.vod.domain.models.ShareModel;

import java.util.ArrayList;
import java.util.List;

import app.result.AppError;

import util.HashUtils;

public final class MyPlaylistPageState {
    /**
     * The short constructor sets this from the list size when mask bit 0x800 is given; otherwise
     * it is stored as passed.
     */
    public final boolean hasMoreItem;
    public final boolean hasShowFetched;
    public final boolean isLoading;
    public final boolean isPlaylistEditLoading;
    public final boolean isSubItemLoading;
    /**
     * Raw List that goes through f0_2.N in both the full constructor and copy before it is stored.
     */
    public final List listOfPlaylist;
    public final boolean showEditPlaylistDialog;
    public final boolean showProgressDialog;
    public final ShareModel shareModel;
    public final AppError error;
    public final PlaylistModel selectedPlaylistModel;
    /**
     * Typed Object, so any payload fits; hashCode uses the payload's own hashCode, and null counts
     * as 0.
     */
    public final Object toastMessage;

    public MyPlaylistPageState(boolean isLoading, List listOfPlaylist, PlaylistModel selectedPlaylistModel, AppError appError, boolean isSubItemLoading, boolean hasShowFetched, boolean showProgressDialog, boolean showEditPlaylistDialog, boolean isPlaylistEditLoading, Object toastMessage, ShareModel shareModel, boolean hasMoreItem) {
        f0_2.N(listOfPlaylist, "listOfPlaylist");
        this.isLoading = isLoading;
        this.listOfPlaylist = listOfPlaylist;
        this.selectedPlaylistModel = selectedPlaylistModel;
        this.error = appError;
        this.isSubItemLoading = isSubItemLoading;
        this.hasShowFetched = hasShowFetched;
        this.showProgressDialog = showProgressDialog;
        this.showEditPlaylistDialog = showEditPlaylistDialog;
        this.isPlaylistEditLoading = isPlaylistEditLoading;
        this.toastMessage = toastMessage;
        this.shareModel = shareModel;
        this.hasMoreItem = hasMoreItem;
    }

    // A set bit in mask keeps the state's value; an unset bit takes the argument or the default.
    public static MyPlaylistPageState copy(MyPlaylistPageState state, boolean isSubItemLoading, boolean hasShowFetched, boolean showProgressDialog, boolean showEditPlaylistDialog, boolean isPlaylistEditLoading, Object toastMessage, ShareModel shareModel, boolean hasMoreItem, int mask) {
        // Bits 1, 2, 4 and 8 have no matching parameters, so when they are clear isLoading becomes
        // false and the list, selected playlist and error become null. Example: mask 0xFEF, which
        // is all twelve bits except 0x10, keeps every field except isSubItemLoading, which takes
        // the argument.
        boolean isLoading = (mask & 1) != 0 ? state.isLoading : false;
        List listOfPlaylist = (mask & 2) != 0 ? state.listOfPlaylist : null;
        PlaylistModel selectedPlaylistModel = (mask & 4) != 0 ? state.selectedPlaylistModel : null;
        AppError appError = (mask & 8) != 0 ? state.error : null;
        if ((mask & 0x10) != 0) {
            isSubItemLoading = state.isSubItemLoading;
        }
        if ((mask & 0x20) != 0) {
            hasShowFetched = state.hasShowFetched;
        }
        if ((mask & 0x40) != 0) {
            showProgressDialog = state.showProgressDialog;
        }
        if ((mask & 0x80) != 0) {
            showEditPlaylistDialog = state.showEditPlaylistDialog;
        }
        if ((mask & 0x100) != 0) {
            isPlaylistEditLoading = state.isPlaylistEditLoading;
        }
        if ((mask & 0x200) != 0) {
            toastMessage = state.toastMessage;
        }
        if ((mask & 0x400) != 0) {
            shareModel = state.shareModel;
        }
        if ((mask & 0x800) != 0) {
            hasMoreItem = state.hasMoreItem;
        }
        f0_2.N(listOfPlaylist, "listOfPlaylist");
        return new MyPlaylistPageState(isLoading, listOfPlaylist, selectedPlaylistModel, appError, isSubItemLoading, hasShowFetched, showProgressDialog, showEditPlaylistDialog, isPlaylistEditLoading, toastMessage, shareModel, hasMoreItem);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyPlaylistPageState)) {
            return false;
        }
        MyPlaylistPageState myPlaylistPageState = (MyPlaylistPageState) obj;
        // Boolean flags compare with ==, while the list, selected playlist, error, toast and share
        // model go through f0_2.G. The first mismatch ends the chain.
        return this.isLoading == myPlaylistPageState.isLoading && f0_2.G(this.listOfPlaylist, myPlaylistPageState.listOfPlaylist) && f0_2.G(this.selectedPlaylistModel, myPlaylistPageState.selectedPlaylistModel) && f0_2.G(this.error, myPlaylistPageState.error) && this.isSubItemLoading == myPlaylistPageState.isSubItemLoading && this.hasShowFetched == myPlaylistPageState.hasShowFetched && this.showProgressDialog == myPlaylistPageState.showProgressDialog && this.showEditPlaylistDialog == myPlaylistPageState.showEditPlaylistDialog && this.isPlaylistEditLoading == myPlaylistPageState.isPlaylistEditLoading && f0_2.G(this.toastMessage, myPlaylistPageState.toastMessage) && f0_2.G(this.shareModel, myPlaylistPageState.shareModel) && this.hasMoreItem == myPlaylistPageState.hasMoreItem;
    }

    public int hashCode() {
        // Starts from the hash of isLoading times 31 and folds in the list. Each later field is
        // added and the sum multiplied by 31, with a null object adding 0.
        int listHash = HashUtils.addHash(this.listOfPlaylist, Boolean.hashCode(this.isLoading) * 31, 31);
        PlaylistModel playlistModel = this.selectedPlaylistModel;
        int modelHash = (listHash + (playlistModel == null ? 0 : playlistModel.hashCode())) * 31;
        AppError appError = this.error;
        // Folds the five flags, from isSubItemLoading to isPlaylistEditLoading in that order, onto
        // a sum that already includes the error's hash.
        int flagsHash = HashUtils.addBooleanHash(this.isPlaylistEditLoading, HashUtils.addBooleanHash(this.showEditPlaylistDialog, HashUtils.addBooleanHash(this.showProgressDialog, HashUtils.addBooleanHash(this.hasShowFetched, HashUtils.addBooleanHash(this.isSubItemLoading, (modelHash + (appError == null ? 0 : appError.hashCode())) * 31, 31), 31), 31), 31), 31);
        Object obj = this.toastMessage;
        int toastHash = (flagsHash + (obj == null ? 0 : obj.hashCode())) * 31;
        ShareModel shareModel = this.shareModel;
        // hasMoreItem is added last with no further multiply, so the order of the steps fixes the
        // result; reordering them changes the value.
        return Boolean.hashCode(this.hasMoreItem) + ((toastHash + (shareModel != null ? shareModel.hashCode() : 0)) * 31);
    }

    public String toString() {
        boolean isLoading = this.isLoading;
        List list = this.listOfPlaylist;
        PlaylistModel playlistModel = this.selectedPlaylistModel;
        AppError appError = this.error;
        boolean isSubItemLoading = this.isSubItemLoading;
        boolean hasShowFetched = this.hasShowFetched;
        boolean showProgressDialog = this.showProgressDialog;
        boolean showEditPlaylistDialog = this.showEditPlaylistDialog;
        boolean isPlaylistEditLoading = this.isPlaylistEditLoading;
        Object obj = this.toastMessage;
        ShareModel shareModel = this.shareModel;
        boolean hasMoreItem = this.hasMoreItem;
        // Labels follow constructor order; the builder, the last flag and the closing parenthesis
        // go to e2_2.n, whose result is returned.
        StringBuilder sb = new StringBuilder("MyPlaylistPageState(isLoading=");
        sb.append(isLoading);
        sb.append(", listOfPlaylist=");
        sb.append(list);
        sb.append(", selectedPlaylistModel=");
        sb.append(playlistModel);
        sb.append(", error=");
        sb.append(appError);
        sb.append(", isSubItemLoading=");
        sb.append(isSubItemLoading);
        sb.append(", hasShowFetched=");
        sb.append(hasShowFetched);
        sb.append(", showProgressDialog=");
        sb.append(showProgressDialog);
        sb.append(", showEditPlaylistDialog=");
        sb.append(showEditPlaylistDialog);
        sb.append(", isPlaylistEditLoading=");
        sb.append(isPlaylistEditLoading);
        sb.append(", toastMessage=");
        sb.append(obj);
        sb.append(", shareModel=");
        sb.append(shareModel);
        sb.append(", hasMoreItem=");
        return e2_2.n(sb, hasMoreItem, ")");
    }

    // Unset bits in mask take the default values; bit 0x800 derives hasMoreItem from the list size.
    public MyPlaylistPageState(boolean isLoading, ArrayList list, AppError appError, boolean hasMoreItem, int mask) {
        // Bit 1 forces isLoading to false, bit 2 swaps in a new empty ArrayList and bit 8 clears
        // the error. The selected playlist, toast and share model start null, and the five other
        // flags start false. With bit 0x800, hasMoreItem is true only if the passed list was kept
        // and has at least 30 entries. For example, mask 0x800 with 30 items gives true and with
        // 29 gives false, while mask 0x802 gives false without calling list.size().
        this((mask & 1) != 0 ? false : isLoading, (mask & 2) != 0 ? new ArrayList() : list, null, (mask & 8) != 0 ? null : appError, false, false, false, false, false, null, null, (mask & 0x800) != 0 ? (mask & 2) == 0 && list.size() >= 30 : hasMoreItem);
    }
}
