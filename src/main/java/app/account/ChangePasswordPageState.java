/*
 * Immutable snapshot of the change-password screen: the current, new and confirm password strings,
 * a nullable error code for each, loading and dialog flags, the last API error, an auth result and
 * two messages. New snapshots come only from the constructor or from copy$default.
 * ChangePasswordResultHandler calls copy$default with a bit mask so that it replaces just the
 * fields it changes and carries the rest over. equals and hashCode both cover all fourteen fields,
 * so two snapshots holding the same values compare equal and hash alike.
 */
package app.account;

import app.result.AppError;
import app.utils.BuilderUtils;
import app.utils.HashUtils;
import com.cyvoro.vod.domain.models.AuthResult;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordPageState {

    /**
     * May be null; ChangePasswordResultHandler stores it on a successful response and sets it to
     * null on its failure and loading paths.
     */
    public final AuthResult authResult;
    public final String authErrorMessage;
    public final boolean isLoading;
    public final String currentPassword;
    public final boolean isRegisterSuccessfully;
    public final String password;
    public final String confirmPassword;
    /**
     * May be null, unlike the three password strings the constructor checks; hashCode counts a
     * null code as 0, and the same holds for currentPasswordError and confirmPasswordError.
     */
    public final Integer passwordError;
    public final AppError apiError;
    public final Integer currentPasswordError;
    public final Integer confirmPasswordError;
    /**
     * Only the invalid-token branch of ChangePasswordResultHandler passes this through
     * copy$default, as true; the handler's other calls keep whatever value is current.
     */
    public final boolean showInvalidTokenDialog;
    public final boolean isClickedOnInvalidDialog;
    public final String successMessage;

    /**
     * Parameter order differs from field declaration order: apiError comes second and
     * isRegisterSuccessfully third, so positional callers must follow this list and not the
     * fields.
     */
    public ChangePasswordPageState(
            boolean isLoading,
            AppError apiError,
            boolean isRegisterSuccessfully,
            String currentPassword,
            Integer currentPasswordError,
            String password,
            Integer passwordError,
            String confirmPassword,
            Integer confirmPasswordError,
            boolean isClickedOnInvalidDialog,
            boolean showInvalidTokenDialog,
            AuthResult authResult,
            String authErrorMessage,
            String successMessage
    ){
        super();
        // Only these three strings are checked, and a null among them throws before any field is
        // assigned; every other reference parameter may be null.
        Intrinsics.checkNotNullParameter(currentPassword, "currentPassword");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        this.isLoading = isLoading;
        this.apiError = apiError;
        this.isRegisterSuccessfully = isRegisterSuccessfully;
        this.currentPassword = currentPassword;
        this.currentPasswordError = currentPasswordError;
        this.password = password;
        this.passwordError = passwordError;
        this.confirmPassword = confirmPassword;
        this.confirmPasswordError = confirmPasswordError;
        this.isClickedOnInvalidDialog = isClickedOnInvalidDialog;
        this.showInvalidTokenDialog = showInvalidTokenDialog;
        this.authResult = authResult;
        this.authErrorMessage = authErrorMessage;
        this.successMessage = successMessage;
    }

    // Each set bit in mask keeps the current value of that field instead of the argument;
    // isRegisterSuccessfully falls back to false, authErrorMessage and successMessage to null.
    public static ChangePasswordPageState copy$default(ChangePasswordPageState state, boolean isLoading, AppError apiError, String currentPassword, Integer currentPasswordError, String password, Integer passwordError, String confirmPassword, Integer confirmPasswordError, boolean isClickedOnInvalidDialog, boolean showInvalidTokenDialog, AuthResult authResult, int mask) {
        // Mask bits double per field in constructor order: 1 is isLoading, 2 is apiError, 4 is
        // isRegisterSuccessfully, and so on up to 8192 for successMessage. For example, mask 14332
        // has only bits 1, 2 and 2048 clear, so isLoading, apiError and authResult come from the
        // arguments and the other eleven fields are kept.
        boolean newIsLoading = (mask & 1) != 0 ? state.isLoading : isLoading;
        AppError newApiError = (mask & 2) != 0 ? state.apiError : apiError;
        // There is no parameter for this field, so a caller can only keep the current value or
        // reset it to false.
        boolean newIsRegisterSuccessfully = (mask & 4) != 0 ? state.isRegisterSuccessfully : false;
        String newCurrentPassword = (mask & 8) != 0 ? state.currentPassword : currentPassword;
        Integer newCurrentPasswordError = (mask & 16) != 0 ? state.currentPasswordError : currentPasswordError;
        String newPassword = (mask & 32) != 0 ? state.password : password;
        Integer newPasswordError = (mask & 64) != 0 ? state.passwordError : passwordError;
        String newConfirmPassword = (mask & 128) != 0 ? state.confirmPassword : confirmPassword;
        Integer newConfirmPasswordError = (mask & 256) != 0 ? state.confirmPasswordError : confirmPasswordError;
        boolean newIsClickedOnInvalidDialog = (mask & 512) != 0 ? state.isClickedOnInvalidDialog : isClickedOnInvalidDialog;
        boolean newShowInvalidTokenDialog = (mask & 1024) != 0 ? state.showInvalidTokenDialog : showInvalidTokenDialog;
        AuthResult newAuthResult = (mask & 2048) != 0 ? state.authResult : authResult;
        // Neither message has a parameter either, so no call through this method can set a new
        // text; only the constructor can.
        String newAuthErrorMessage = (mask & 4096) != 0 ? state.authErrorMessage : null;
        String newSuccessMessage = (mask & 8192) != 0 ? state.successMessage : null;
        // Dereferences state so a null state fails here, even when the mask is 0 and no field of
        // it was read above.
        state.getClass();
        // With bits 8, 32 or 128 clear, these strings come straight from the arguments, so a null
        // argument throws here.
        Intrinsics.checkNotNullParameter(newCurrentPassword, "currentPassword");
        Intrinsics.checkNotNullParameter(newPassword, "password");
        Intrinsics.checkNotNullParameter(newConfirmPassword, "confirmPassword");
        return new ChangePasswordPageState(
                newIsLoading,
                newApiError,
                newIsRegisterSuccessfully,
                newCurrentPassword,
                newCurrentPasswordError,
                newPassword,
                newPasswordError,
                newConfirmPassword,
                newConfirmPasswordError,
                newIsClickedOnInvalidDialog,
                newShowInvalidTokenDialog,
                newAuthResult,
                newAuthErrorMessage,
                newSuccessMessage);
    }

    /**
     * Returns false at the first field that differs; the nullable fields go through
     * Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChangePasswordPageState)) {
            return false;
        } else {
            ChangePasswordPageState that = (ChangePasswordPageState)other;
            if (this.isLoading != that.isLoading) {
                return false;
            } else if (!Intrinsics.areEqual(this.apiError, that.apiError)) {
                return false;
            } else if (this.isRegisterSuccessfully != that.isRegisterSuccessfully) {
                return false;
            } else if (!Intrinsics.areEqual(this.currentPassword, that.currentPassword)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currentPasswordError, that.currentPasswordError)) {
                return false;
            } else if (!Intrinsics.areEqual(this.password, that.password)) {
                return false;
            } else if (!Intrinsics.areEqual(this.passwordError, that.passwordError)) {
                return false;
            } else if (!Intrinsics.areEqual(this.confirmPassword, that.confirmPassword)) {
                return false;
            } else if (!Intrinsics.areEqual(this.confirmPasswordError, that.confirmPasswordError)) {
                return false;
            } else if (this.isClickedOnInvalidDialog != that.isClickedOnInvalidDialog) {
                return false;
            } else if (this.showInvalidTokenDialog != that.showInvalidTokenDialog) {
                return false;
            } else if (!Intrinsics.areEqual(this.authResult, that.authResult)) {
                return false;
            } else if (!Intrinsics.areEqual(this.authErrorMessage, that.authErrorMessage)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.successMessage, that.successMessage)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Folds the same fields as equals, in the same order, multiplying the running value by 31
     * between fields; a null reference contributes 0. Strings and booleans go through the
     * HashUtils helpers, which receive the running hash and 31.
     */
    @Override
    public int hashCode() {
        int hash = Boolean.hashCode(this.isLoading) * 31;
        hash = (hash + (this.apiError == null ? 0 : this.apiError.hashCode())) * 31;
        hash = HashUtils.mixBoolean(this.isRegisterSuccessfully, hash, 31);
        hash = HashUtils.mixString(this.currentPassword, hash, 31);
        hash = (hash + (this.currentPasswordError == null ? 0 : this.currentPasswordError.hashCode())) * 31;
        hash = HashUtils.mixString(this.password, hash, 31);
        hash = (hash + (this.passwordError == null ? 0 : this.passwordError.hashCode())) * 31;
        hash = HashUtils.mixString(this.confirmPassword, hash, 31);
        hash = (hash + (this.confirmPasswordError == null ? 0 : this.confirmPasswordError.hashCode())) * 31;
        hash = HashUtils.mixBoolean(this.isClickedOnInvalidDialog, hash, 31);
        hash = HashUtils.mixBoolean(this.showInvalidTokenDialog, hash, 31);
        hash = (hash + (this.authResult == null ? 0 : this.authResult.hashCode())) * 31;
        hash = (hash + (this.authErrorMessage == null ? 0 : this.authErrorMessage.hashCode())) * 31;
        // The last field is added without a further multiplication by 31.
        return hash + (this.successMessage == null ? 0 : this.successMessage.hashCode());
    }

    /**
     * Prints every field in constructor order; the last value and the closing parenthesis are
     * passed to BuilderUtils.appendToString rather than appended directly.
     */
    @Override
    public String toString() {
        return BuilderUtils.appendToString(
                new StringBuilder("ChangePasswordPageState(isLoading=")
                        .append(this.isLoading)
                        .append(", apiError=")
                        .append(this.apiError)
                        .append(", isRegisterSuccessfully=")
                        .append(this.isRegisterSuccessfully)
                        .append(", currentPassword=")
                        .append(this.currentPassword)
                        .append(", currentPasswordError=")
                        .append(this.currentPasswordError)
                        .append(", password=")
                        .append(this.password)
                        .append(", passwordError=")
                        .append(this.passwordError)
                        .append(", confirmPassword=")
                        .append(this.confirmPassword)
                        .append(", confirmPasswordError=")
                        .append(this.confirmPasswordError)
                        .append(", isClickedOnInvalidDialog=")
                        .append(this.isClickedOnInvalidDialog)
                        .append(", showInvalidTokenDialog=")
                        .append(this.showInvalidTokenDialog)
                        .append(", authResult=")
                        .append(this.authResult)
                        .append(", authErrorMessage=")
                        .append(this.authErrorMessage)
                        .append(", successMessage=")
                , this.successMessage
                , ")"
        );
    }
}
