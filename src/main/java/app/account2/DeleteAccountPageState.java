/*
 * Holds one immutable snapshot of the delete-account screen: loading flags, the typed password and
 * its error, the auth outcome and messages, the chosen delete reason, dialog flags and the list of
 * reasons to pick from. A new snapshot comes from copy, which copies the reason list and hands off
 * to copy$default. There, each bit of a fifteen-bit mask decides whether a field keeps the old
 * value or takes an argument. equals and hashCode cover all fifteen fields, so two snapshots with
 * the same content compare equal and hash alike.
 */
package app.account2;

import com.cyvoro.vod.domain.models.AccountDeleteReasonModel;
import com.cyvoro.vod.domain.models.AuthResult;

import hashing.HashUtils;

import java.util.ArrayList;
import java.util.List;

import app.result.AppError;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountPageState {

    /**
     * Fields follow the constructor order, which is also the order of the mask bits in
     * copy$default: isLoading is bit 1, apiError bit 2, and so on up to reasonList at bit 16384.
     */
    public final boolean isLoading;
    public final AppError apiError;
    public final String password;
    public final Integer passwordError;
    public final boolean isClickedOnInvalidDialog;
    public final boolean showInvalidTokenDialog;
    public final AuthResult authResult;
    public final String authErrorMessage;
    public final String successMessage;
    public final AccountDeleteReasonModel deleteReason;
    public final String deleteReasonOtherText;
    public final boolean openDeleteReasonDialog;
    public final boolean showConfirmationDialog;
    public final boolean isAccountDeleteReasonLoading;
    public final List reasonList;

    /**
     * Arguments are stored as given; the list reference is not copied here, and copy is what makes
     * the fresh ArrayList.
     */
    public DeleteAccountPageState(boolean isLoading, AppError apiError, String password, Integer passwordError, boolean isClickedOnInvalidDialog, boolean showInvalidTokenDialog, AuthResult authResult, String authErrorMessage, String successMessage, AccountDeleteReasonModel deleteReason, String deleteReasonOtherText, boolean openDeleteReasonDialog, boolean showConfirmationDialog, boolean isAccountDeleteReasonLoading, List reasonList) {
        // Only password and reasonList are rejected when null; every other reference field may
        // hold null.
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(reasonList, "reasonList");
        this.isLoading = isLoading;
        this.apiError = apiError;
        this.password = password;
        this.passwordError = passwordError;
        this.isClickedOnInvalidDialog = isClickedOnInvalidDialog;
        this.showInvalidTokenDialog = showInvalidTokenDialog;
        this.authResult = authResult;
        this.authErrorMessage = authErrorMessage;
        this.successMessage = successMessage;
        this.deleteReason = deleteReason;
        this.deleteReasonOtherText = deleteReasonOtherText;
        this.openDeleteReasonDialog = openDeleteReasonDialog;
        this.showConfirmationDialog = showConfirmationDialog;
        this.isAccountDeleteReasonLoading = isAccountDeleteReasonLoading;
        this.reasonList = reasonList;
    }

    // A set bit in mask keeps the state's value; a clear bit takes the given
    // argument, or null for the message and other-text fields.
    /** The mask copy under the name its result collectors use; the reason list as they have it. */
    public static DeleteAccountPageState copy(DeleteAccountPageState state, boolean isLoading, AppError apiError, String password, Integer passwordError, boolean isClickedOnInvalidDialog, boolean showInvalidTokenDialog, AuthResult authResult, AccountDeleteReasonModel deleteReason, boolean openDeleteReasonDialog, boolean showConfirmationDialog, boolean isAccountDeleteReasonLoading, List reasonList, int mask) {
        // A non-null list is copied into a new ArrayList, so the new state does not share the
        // caller's list object. A null list passes through and is rejected later only if bit 16384
        // is clear.
        return copy$default(state, isLoading, apiError, password, passwordError, isClickedOnInvalidDialog, showInvalidTokenDialog, authResult, deleteReason, openDeleteReasonDialog, showConfirmationDialog, isAccountDeleteReasonLoading, reasonList == null ? null : new ArrayList(reasonList), mask);
    }

    /**
     * Takes no authErrorMessage, successMessage or deleteReasonOtherText arguments, so those three
     * can only be kept or cleared. For example, mask 32767 keeps every field, 32766 takes only
     * isLoading from the arguments, and 32383 keeps everything but clears both messages to null.
     */
    public static DeleteAccountPageState copy$default(DeleteAccountPageState state, boolean isLoading, AppError apiError, String password, Integer passwordError, boolean isClickedOnInvalidDialog, boolean showInvalidTokenDialog, AuthResult authResult, AccountDeleteReasonModel deleteReason, boolean openDeleteReasonDialog, boolean showConfirmationDialog, boolean isAccountDeleteReasonLoading, ArrayList reasonList, int mask) {
        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }

        if ((mask & 2) != 0) {
            apiError = state.apiError;
        }

        if ((mask & 4) != 0) {
            password = state.password;
        }

        if ((mask & 8) != 0) {
            passwordError = state.passwordError;
        }

        if ((mask & 16) != 0) {
            isClickedOnInvalidDialog = state.isClickedOnInvalidDialog;
        }

        if ((mask & 32) != 0) {
            showInvalidTokenDialog = state.showInvalidTokenDialog;
        }

        if ((mask & 64) != 0) {
            authResult = state.authResult;
        }

        String authErrorMessage = (mask & 128) != 0 ? state.authErrorMessage : null;

        String successMessage = (mask & 256) != 0 ? state.successMessage : null;

        if ((mask & 512) != 0) {
            deleteReason = state.deleteReason;
        }

        String deleteReasonOtherText = (mask & 1024) != 0 ? state.deleteReasonOtherText : null;

        if ((mask & 2048) != 0) {
            openDeleteReasonDialog = state.openDeleteReasonDialog;
        }

        if ((mask & 4096) != 0) {
            showConfirmationDialog = state.showConfirmationDialog;
        }

        if ((mask & 8192) != 0) {
            isAccountDeleteReasonLoading = state.isAccountDeleteReasonLoading;
        }

        // The list comes from the state when bit 16384 is set, and otherwise from the argument,
        // which copy has already turned into a fresh ArrayList.
        List reasons;
        if ((mask & 16384) != 0) {
            reasons = state.reasonList;
        } else {
            reasons = reasonList;
        }

        // These checks fail when bit 4 or bit 16384 is clear and the matching argument is null;
        // the constructor then checks the same two values again.
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(reasons, "reasonList");
        return new DeleteAccountPageState(isLoading, apiError, password, passwordError, isClickedOnInvalidDialog, showInvalidTokenDialog, authResult, authErrorMessage, successMessage, deleteReason, deleteReasonOtherText, openDeleteReasonDialog, showConfirmationDialog, isAccountDeleteReasonLoading, reasons);
    }

    @Override
    public String toString() {
        // Prints all fifteen fields in declaration order, the password text among them, with nulls
        // shown as null.
        return "DeleteAccountPageState(isLoading=" + this.isLoading + ", apiError=" + this.apiError + ", password=" + this.password + ", passwordError=" + this.passwordError + ", isClickedOnInvalidDialog=" + this.isClickedOnInvalidDialog + ", showInvalidTokenDialog=" + this.showInvalidTokenDialog + ", authResult=" + this.authResult + ", authErrorMessage=" + this.authErrorMessage + ", successMessage=" + this.successMessage + ", deleteReason=" + this.deleteReason + ", deleteReasonOtherText=" + this.deleteReasonOtherText + ", openDeleteReasonDialog=" + this.openDeleteReasonDialog + ", showConfirmationDialog=" + this.showConfirmationDialog + ", isAccountDeleteReasonLoading=" + this.isAccountDeleteReasonLoading + ", reasonList=" + this.reasonList + ")";
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiply by 31, and null references add 0. reasonList is
        // added last without a multiply, and its hash depends on the list's elements.
        int result = Boolean.hashCode(this.isLoading) * 31;
        result = (result + (this.apiError == null ? 0 : this.apiError.hashCode())) * 31;
        result = HashUtils.addString(this.password, result, 31);
        result = (result + (this.passwordError == null ? 0 : this.passwordError.hashCode())) * 31;
        result = HashUtils.addBoolean(this.isClickedOnInvalidDialog, result, 31);
        result = HashUtils.addBoolean(this.showInvalidTokenDialog, result, 31);
        result = (result + (this.authResult == null ? 0 : this.authResult.hashCode())) * 31;
        result = (result + (this.authErrorMessage == null ? 0 : this.authErrorMessage.hashCode())) * 31;
        result = (result + (this.successMessage == null ? 0 : this.successMessage.hashCode())) * 31;
        result = (result + (this.deleteReason == null ? 0 : this.deleteReason.hashCode())) * 31;
        result = (result + (this.deleteReasonOtherText != null ? this.deleteReasonOtherText.hashCode() : 0)) * 31;
        result = HashUtils.addBoolean(this.openDeleteReasonDialog, result, 31);
        result = HashUtils.addBoolean(this.showConfirmationDialog, result, 31);
        result = HashUtils.addBoolean(this.isAccountDeleteReasonLoading, result, 31);
        return this.reasonList.hashCode() + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeleteAccountPageState) {
                DeleteAccountPageState state = (DeleteAccountPageState)other;
                // Compares the same fifteen fields that hashCode uses. areEqual treats two nulls
                // as equal, and reasonList is compared element by element, in order, through List
                // equality.
                if (this.isLoading == state.isLoading && Intrinsics.areEqual(this.apiError, state.apiError) && Intrinsics.areEqual(this.password, state.password) && Intrinsics.areEqual(this.passwordError, state.passwordError) && this.isClickedOnInvalidDialog == state.isClickedOnInvalidDialog && this.showInvalidTokenDialog == state.showInvalidTokenDialog && Intrinsics.areEqual(this.authResult, state.authResult) && Intrinsics.areEqual(this.authErrorMessage, state.authErrorMessage) && Intrinsics.areEqual(this.successMessage, state.successMessage) && Intrinsics.areEqual(this.deleteReason, state.deleteReason) && Intrinsics.areEqual(this.deleteReasonOtherText, state.deleteReasonOtherText) && this.openDeleteReasonDialog == state.openDeleteReasonDialog && this.showConfirmationDialog == state.showConfirmationDialog && this.isAccountDeleteReasonLoading == state.isAccountDeleteReasonLoading && Intrinsics.areEqual(this.reasonList, state.reasonList)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}
