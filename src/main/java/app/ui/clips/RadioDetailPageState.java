/*
 * Immutable state of the radio show detail page: loading flags, the show, its clips, an error,
 * dialog flags and the picked clips. A change means building a new object. The masked constructor
 * builds one from scratch. copy$default builds one from an existing state, with an int mask
 * picking which fields to keep. equals, hashCode and toString each cover all 13 fields in the same
 * order.
 */
package app.ui.clips;

import app.channels.f0_2;
import app.result.AppError;

import com.cyvoro.vod.domain.models.OmnyClipModel;
import com.cyvoro.vod.domain.models.ShowDetailModel;

import java.util.List;

public final class RadioDetailPageState {
    /**
     * Null when there is no error. copy$default sets it to null unless bit 16 keeps the old one.
     */
    public final AppError error;
    public final boolean isLoading;
    public final boolean isClipDataLoading;
    public final boolean showNotLoggedInDialog;
    public final boolean showInvalidProfileTokenDialog;
    public final boolean showProgressDialog;
    public final boolean updateSubProperty;
    public final boolean showProfileNotCompleteDialog;
    public final OmnyClipModel selectedAudioClip;
    public final boolean needToCheckAccountCompletion;
    public final ShowDetailModel showModel;
    /**
     * May be null, because the masked constructor leaves it null unless bit 8 is set.
     */
    public final List clipList;
    /**
     * Always null in a state built by the masked constructor.
     */
    public final OmnyClipModel selectedAudioClipModelForAccountCompletion;


    // Bits of mask select which of the given values are used instead of the defaults
    public RadioDetailPageState(boolean isLoading, ShowDetailModel showModel, AppError error, int mask) {
        // A set bit makes the field ignore its argument. Bit 1 gives false for isLoading, bit 4
        // null for showModel and bit 16 null for error. Bit 8 gives an empty list instead of null
        // for clipList, and bit 0x800 sets needToCheckAccountCompletion. All other fields start
        // false or null. Example: mask 29 (1+4+8+16) gives isLoading false, no show, an empty clip
        // list and no error. Mask 0 keeps all three arguments and leaves clipList null.
        this((mask & 1) != 0 ? false : isLoading, false, (mask & 4) != 0 ? null : showModel, (mask & 8) != 0 ? kotlin.collections.EmptyList.INSTANCE : null,
                (mask & 0x10) != 0 ? null : error, false, false, false, null, false, false, (mask & 0x800) != 0, null);
    }

    /**
     * For each bit set in i, the field keeps its value from the given state. For each clear bit,
     * it takes the matching argument. isLoading and error have no argument, so they become false
     * and null when bits 1 and 16 are clear. Example: i = 8189 sets every bit but 2, so only
     * isClipDataLoading changes, to z. i = 0 takes every argument and clears isLoading and error.
     */
    public static RadioDetailPageState copy$default(RadioDetailPageState radioDetailPageState,  boolean z, ShowDetailModel showDetailModel, List items, boolean z2,boolean z3, boolean z4, OmnyClipModel omnyClipModel,boolean z5, boolean z6, boolean z7, OmnyClipModel omnyClipModel2,  int i) {
        boolean isLoading = (i & 1) != 0 ? radioDetailPageState.isLoading : false;
        boolean isClipDataLoading = (i & 2) != 0 ? radioDetailPageState.isClipDataLoading : z;
        ShowDetailModel showDetailModel2 = (i & 4) != 0 ? radioDetailPageState.showModel : showDetailModel;
        List list = (i & 8) != 0 ? radioDetailPageState.clipList : items;
        AppError appError = (i & 16) != 0 ? radioDetailPageState.error : null;
        // Bits 32 to 4096 pair with z2 through omnyClipModel2 in parameter order, one bit per
        // parameter.
        boolean z9 = (i & 32) != 0 ? radioDetailPageState.showNotLoggedInDialog : z2;
        boolean z10 = (i & 64) != 0 ? radioDetailPageState.showProgressDialog : z3;
        boolean z11 = (i & 128) != 0 ? radioDetailPageState.updateSubProperty : z4;
        OmnyClipModel omnyClipModel3 = (i & 256) != 0 ? radioDetailPageState.selectedAudioClip : omnyClipModel;
        boolean z12 = (i & 512) != 0 ? radioDetailPageState.showInvalidProfileTokenDialog : z5;
        boolean z13 = (i & 1024) != 0 ? radioDetailPageState.showProfileNotCompleteDialog : z6;
        boolean z14 = (i & 2048) != 0 ? radioDetailPageState.needToCheckAccountCompletion : z7;
        OmnyClipModel omnyClipModel4 = (i & 4096) != 0 ? radioDetailPageState.selectedAudioClipModelForAccountCompletion : omnyClipModel2;
        // With all thirteen bits set (8191), every field of the new object comes from the given
        // state.
        return new RadioDetailPageState(isLoading, isClipDataLoading, showDetailModel2, list, appError, z9, z10, z11, omnyClipModel3, z12, z13, z14, omnyClipModel4);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadioDetailPageState)) {
            return false;
        }
        RadioDetailPageState radioDetailPageState = (RadioDetailPageState) other;
        // Fields are compared in constructor parameter order, booleans with != and objects through
        // f0_2.G; the first mismatch returns false.
        if (this.isLoading != radioDetailPageState.isLoading) {
            return false;
        }
        if (this.isClipDataLoading != radioDetailPageState.isClipDataLoading) {
            return false;
        }
        if (!f0_2.G(this.showModel, radioDetailPageState.showModel)) {
            return false;
        }
        if (!f0_2.G(this.clipList, radioDetailPageState.clipList)) {
            return false;
        }
        if (!f0_2.G(this.error, radioDetailPageState.error)) {
            return false;
        }
        if (this.showNotLoggedInDialog != radioDetailPageState.showNotLoggedInDialog) {
            return false;
        }
        if (this.showProgressDialog != radioDetailPageState.showProgressDialog) {
            return false;
        }
        if (this.updateSubProperty != radioDetailPageState.updateSubProperty) {
            return false;
        }
        if (!f0_2.G(this.selectedAudioClip, radioDetailPageState.selectedAudioClip)) {
            return false;
        }
        if (this.showInvalidProfileTokenDialog != radioDetailPageState.showInvalidProfileTokenDialog) {
            return false;
        }
        if (this.showProfileNotCompleteDialog != radioDetailPageState.showProfileNotCompleteDialog) {
            return false;
        }
        if (this.needToCheckAccountCompletion != radioDetailPageState.needToCheckAccountCompletion) {
            return false;
        }
        if (!f0_2.G(this.selectedAudioClipModelForAccountCompletion, radioDetailPageState.selectedAudioClipModelForAccountCompletion)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from isLoading and takes the later fields in the same order as equals. The
        // nullable show, error and clip fields add 0 when null, and each partial sum is multiplied
        // by 31 before the next step. The boolean and clipList steps go through s0.o_2 helpers
        // with the same multiplier.
        int hashCode = Boolean.hashCode(this.isLoading) * 31;
        int i2 = s0.o_2.g(this.isClipDataLoading, hashCode, 31);
        ShowDetailModel showDetailModel = this.showModel;
        int m = s0.o_2.f(
                this.clipList,
                (i2 + (showDetailModel == null ? 0 : showDetailModel.hashCode())) * 31,
                31);
        AppError appError = this.error;
        int hashCode2 = s0.o_2.g(
                this.showProgressDialog,
                s0.o_2.g(
                        this.showNotLoggedInDialog,
                        (m + (appError == null ? 0 : appError.hashCode())) * 31,
                        31),
                31);
        int i3 = s0.o_2.g(this.updateSubProperty, hashCode2, 31);
        OmnyClipModel omnyClipModel = this.selectedAudioClip;
        int m2 = s0.o_2.g(
                this.needToCheckAccountCompletion,
                s0.o_2.g(
                        this.showProfileNotCompleteDialog,
                        s0.o_2.g(
                                this.showInvalidProfileTokenDialog,
                                (i3 + (omnyClipModel == null ? 0 : omnyClipModel.hashCode())) * 31,
                                31),
                        31),
                31);
        OmnyClipModel omnyClipModel2 = this.selectedAudioClipModelForAccountCompletion;
        // The last field is added without a final multiplication by 31.
        return m2 + (omnyClipModel2 != null ? omnyClipModel2.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Names every field, in the same order as equals.
        return "RadioDetailPageState(isLoading=" + this.isLoading + ", isClipDataLoading=" + this.isClipDataLoading + ", showModel=" + this.showModel + ", clipList=" + this.clipList + ", error=" + this.error + ", showNotLoggedInDialog=" + this.showNotLoggedInDialog + ", showProgressDialog=" + this.showProgressDialog + ", updateSubProperty=" + this.updateSubProperty + ", selectedAudioClip=" + this.selectedAudioClip + ", showInvalidProfileTokenDialog=" + this.showInvalidProfileTokenDialog + ", showProfileNotCompleteDialog=" + this.showProfileNotCompleteDialog + ", needToCheckAccountCompletion=" + this.needToCheckAccountCompletion + ", selectedAudioClipModelForAccountCompletion=" + this.selectedAudioClipModelForAccountCompletion + ")";
    }

    /**
     * Stores every argument unchanged with no null checks; clipList keeps the caller's list
     * reference.
     */
    public RadioDetailPageState(boolean isLoading, boolean isClipDataLoading, ShowDetailModel showModel, List clipList,
                                AppError error, boolean showNotLoggedInDialog, boolean showProgressDialog,
                                boolean updateSubProperty, OmnyClipModel selectedAudioClip,
                                boolean showInvalidProfileTokenDialog, boolean showProfileNotCompleteDialog,
                                boolean needToCheckAccountCompletion, OmnyClipModel selectedAudioClipModelForAccountCompletion) {
        this.isLoading = isLoading;
        this.isClipDataLoading = isClipDataLoading;
        this.showModel = showModel;
        this.clipList = clipList;
        this.error = error;
        this.showNotLoggedInDialog = showNotLoggedInDialog;
        this.showProgressDialog = showProgressDialog;
        this.updateSubProperty = updateSubProperty;
        this.selectedAudioClip = selectedAudioClip;
        this.showInvalidProfileTokenDialog = showInvalidProfileTokenDialog;
        this.showProfileNotCompleteDialog = showProfileNotCompleteDialog;
        this.needToCheckAccountCompletion = needToCheckAccountCompletion;
        this.selectedAudioClipModelForAccountCompletion = selectedAudioClipModelForAccountCompletion;
    }
}
