/*
 * Final-field snapshot of the SolnoLio page. It holds the loading and dialog flags, the SA ID,
 * passport and account strings with their optional Integer error codes, the chosen product and its
 * error, and the auth, token and detail results. A new state comes from the constructor or from
 * copy$default, which rebuilds all eighteen fields from one bit mask. equals and hashCode each
 * cover all eighteen fields in constructor order, and toString lists them all.
 */
package app.solnolio;

import app.channels.f0_2;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.AuthResult;
import com.cyvoro.vod.domain.models.SolnoLioClientDetailModel;
import com.cyvoro.vod.domain.models.SolnoLioClientTokenModel;

import app.result.AppError;
import app.ui.runtime.HashUtils;

public final class SolnoLioPageState {
    /**
     * Mask bit 1 in copy$default; taken from the argument when that bit is clear.
     */
    public final boolean isMainPageProgressLoading;

    /**
     * Mask bit 2; copied from the argument unless the bit is set.
     */
    public final boolean isLoading;

    /**
     * Mask bit 4; copy$default has no argument for it, so it becomes null unless bit 4 keeps it.
     */
    public final String authErrorMessage;

    /**
     * Mask bit 8; taken from the argument when the bit is clear, so passing null there clears it.
     */
    public final AppError apiError;

    /**
     * Mask bit 16; with no matching argument, copy$default resets it to false unless the bit is
     * set.
     */
    public final boolean isSuccessfullyVerified;

    /**
     * Mask bit 32; goes through f0_2.N in both the constructor and copy$default.
     */
    public final String saId;

    /**
     * Mask bit 64; reset to null by copy$default unless kept, so changing saId with this bit clear
     * also clears its error.
     */
    public final Integer saIdError;

    /**
     * Mask bit 128; goes through f0_2.N like saId.
     */
    public final String passportNumber;

    /**
     * Mask bit 256; reset to null when the bit is clear, as for saIdError.
     */
    public final Integer passportNumberError;

    /**
     * Mask bit 512; goes through f0_2.N like the other two strings.
     */
    public final String accountNumber;

    /**
     * Mask bit 1024; reset to null when the bit is clear.
     */
    public final Integer accountNumberError;

    /**
     * Mask bit 2048; unlike the three strings, it skips f0_2.N.
     */
    public final ProductModel selectedProduct;

    /**
     * Mask bit 4096; the only error code with its own copy$default argument, so a copy can set it
     * as well as clear it.
     */
    public final Integer selectedProductError;

    /**
     * Mask bit 8192; the token and detail models follow at bits 16384 and 32768.
     */
    public final AuthResult authResult;

    public final SolnoLioClientTokenModel tokenModel;

    public final SolnoLioClientDetailModel detailModel;

    /**
     * Mask bit 65536; copied from the argument unless kept.
     */
    public final boolean isResultViewVisible;

    /**
     * Mask bit 131072, the highest; copy$default resets it to false unless the bit is set, so this
     * flag has to be kept explicitly.
     */
    public final boolean showProgressDialog;

    /**
     * Stores each argument as given; only saId, passportNumber and accountNumber go through
     * f0_2.N, and the other fields are stored without any check.
     */
    public SolnoLioPageState(boolean isMainPageProgressLoading, boolean isLoading, String authErrorMessage, AppError apiError, boolean isSuccessfullyVerified, String saId, Integer saIdError, String passportNumber, Integer passportNumberError, String accountNumber, Integer accountNumberError, ProductModel selectedProduct, Integer selectedProductError, AuthResult authResult, SolnoLioClientTokenModel tokenModel, SolnoLioClientDetailModel detailModel, boolean isResultViewVisible, boolean showProgressDialog) {
        f0_2.N(saId, "saId");
        f0_2.N(passportNumber, "passportNumber");
        f0_2.N(accountNumber, "accountNumber");
        this.isMainPageProgressLoading = isMainPageProgressLoading;
        this.isLoading = isLoading;
        this.authErrorMessage = authErrorMessage;
        this.apiError = apiError;
        this.isSuccessfullyVerified = isSuccessfullyVerified;
        this.saId = saId;
        this.saIdError = saIdError;
        this.passportNumber = passportNumber;
        this.passportNumberError = passportNumberError;
        this.accountNumber = accountNumber;
        this.accountNumberError = accountNumberError;
        this.selectedProduct = selectedProduct;
        this.selectedProductError = selectedProductError;
        this.authResult = authResult;
        this.tokenModel = tokenModel;
        this.detailModel = detailModel;
        this.isResultViewVisible = isResultViewVisible;
        this.showProgressDialog = showProgressDialog;
    }


    // A set bit in mask keeps the state's current value; otherwise the argument (or a reset value) is used.
    public static  SolnoLioPageState copy$default(SolnoLioPageState state, boolean isMainPageProgressLoading, boolean isLoading, AppError apiError, String saId, String passportNumber, String accountNumber, ProductModel selectedProduct, Integer selectedProductError, AuthResult authResult, SolnoLioClientTokenModel tokenModel, SolnoLioClientDetailModel detailModel, boolean isResultViewVisible, int mask) {
        // Bit value 1 << n maps to constructor parameter n, counting from 0. To change only saId
        // and clear its error, set all 18 bits except 32 and 64, which gives 262143 - 96 = 262047;
        // every other field is kept. With mask 0, every field comes from its argument or its reset
        // value.
        boolean newIsMainPageProgressLoading = (mask & 1) != 0 ? state.isMainPageProgressLoading : isMainPageProgressLoading;
        boolean newIsLoading = (mask & 2) != 0 ? state.isLoading : isLoading;
        // Fields with no parameter are authErrorMessage, isSuccessfullyVerified, the three string
        // errors and showProgressDialog, and they fall back to null or false.
        String newAuthErrorMessage = (mask & 4) != 0 ? state.authErrorMessage : null;
        AppError newApiError = (mask & 8) != 0 ? state.apiError : apiError;
        boolean newIsSuccessfullyVerified = (mask & 16) != 0 ? state.isSuccessfullyVerified : false;
        String newSaId = (mask & 32) != 0 ? state.saId : saId;
        Integer newSaIdError = (mask & 64) != 0 ? state.saIdError : null;
        String newPassportNumber = (mask & 128) != 0 ? state.passportNumber : passportNumber;
        Integer newPassportNumberError = (mask & 256) != 0 ? state.passportNumberError : null;
        String newAccountNumber = (mask & 512) != 0 ? state.accountNumber : accountNumber;
        Integer newAccountNumberError = (mask & 1024) != 0 ? state.accountNumberError : null;
        ProductModel newSelectedProduct = (mask & 2048) != 0 ? state.selectedProduct : selectedProduct;
        Integer newSelectedProductError = (mask & 4096) != 0 ? state.selectedProductError : selectedProductError;
        AuthResult newAuthResult = (mask & 8192) != 0 ? state.authResult : authResult;
        SolnoLioClientTokenModel newTokenModel = (mask & 16384) != 0 ? state.tokenModel : tokenModel;
        SolnoLioClientDetailModel newDetailModel = (mask & 32768) != 0 ? state.detailModel : detailModel;
        boolean newIsResultViewVisible = (mask & 65536) != 0 ? state.isResultViewVisible : isResultViewVisible;
        boolean newShowProgressDialog = (mask & 131072) != 0 ? state.showProgressDialog : false;
        // The same f0_2.N calls as in the constructor, applied to whichever value was chosen.
        f0_2.N(newSaId, "saId");
        f0_2.N(newPassportNumber, "passportNumber");
        f0_2.N(newAccountNumber, "accountNumber");
        return new SolnoLioPageState(newIsMainPageProgressLoading, newIsLoading, newAuthErrorMessage, newApiError, newIsSuccessfullyVerified, newSaId, newSaIdError, newPassportNumber, newPassportNumberError, newAccountNumber, newAccountNumberError, newSelectedProduct, newSelectedProductError, newAuthResult, newTokenModel, newDetailModel, newIsResultViewVisible, newShowProgressDialog);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolnoLioPageState)) {
            return false;
        }
        SolnoLioPageState other = (SolnoLioPageState) obj;
        // Flags are compared with == and every reference field with f0_2.G; all eighteen must
        // match.
        if (this.isMainPageProgressLoading == other.isMainPageProgressLoading && this.isLoading == other.isLoading && f0_2.G(this.authErrorMessage, other.authErrorMessage) && f0_2.G(this.apiError, other.apiError) && this.isSuccessfullyVerified == other.isSuccessfullyVerified && f0_2.G(this.saId, other.saId) && f0_2.G(this.saIdError, other.saIdError) && f0_2.G(this.passportNumber, other.passportNumber) && f0_2.G(this.passportNumberError, other.passportNumberError) && f0_2.G(this.accountNumber, other.accountNumber) && f0_2.G(this.accountNumberError, other.accountNumberError) && f0_2.G(this.selectedProduct, other.selectedProduct) && f0_2.G(this.selectedProductError, other.selectedProductError) && f0_2.G(this.authResult, other.authResult) && f0_2.G(this.tokenModel, other.tokenModel) && f0_2.G(this.detailModel, other.detailModel) && this.isResultViewVisible == other.isResultViewVisible && this.showProgressDialog == other.showProgressDialog) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a true flag seeds the total
        // at 1231 * 31 = 38161.
        int hashCode = Boolean.hashCode(this.isMainPageProgressLoading) * 31;
        int g = HashUtils.g(this.isLoading, hashCode, 31);

        String errorMessage = this.authErrorMessage;
        // Each nullable field adds 0 when null, and the running total is then multiplied by 31
        // before the next field.
        int hashCode2 = (g + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
        AppError appError = this.apiError;
        int g2 = HashUtils.g(this.isSuccessfullyVerified, (hashCode2 + (appError == null ? 0 : appError.hashCode())) * 31, 31);
        int e = HashUtils.e(this.saId, g2, 31);

        Integer saIdErrorValue = this.saIdError;
        int hashCode3 = (e + (saIdErrorValue == null ? 0 : saIdErrorValue.hashCode())) * 31;
        int e2 = HashUtils.e(this.passportNumber, hashCode3, 31);

        Integer passportErrorValue = this.passportNumberError;
        int hashCode4 = (e2 + (passportErrorValue == null ? 0 : passportErrorValue.hashCode())) * 31;
        int e3 = HashUtils.e(this.accountNumber, hashCode4, 31);

        Integer accountErrorValue = this.accountNumberError;
        int hashCode5 = (e3 + (accountErrorValue == null ? 0 : accountErrorValue.hashCode())) * 31;
        ProductModel productModel = this.selectedProduct;
        int hashCode6 = (hashCode5 + (productModel == null ? 0 : productModel.hashCode())) * 31;
        Integer productErrorValue = this.selectedProductError;
        int hashCode7 = (hashCode6 + (productErrorValue == null ? 0 : productErrorValue.hashCode())) * 31;
        AuthResult authResult = this.authResult;
        int hashCode8 = (hashCode7 + (authResult == null ? 0 : authResult.hashCode())) * 31;
        SolnoLioClientTokenModel solnoLioClientTokenModel = this.tokenModel;
        int hashCode9 = (hashCode8 + (solnoLioClientTokenModel == null ? 0 : solnoLioClientTokenModel.hashCode())) * 31;
        SolnoLioClientDetailModel solnoLioClientDetailModel = this.detailModel;
        // showProgressDialog is added last with no further multiply, closing the fold in field
        // order.
        return Boolean.hashCode(this.showProgressDialog) + HashUtils.g(this.isResultViewVisible, (hashCode9 + (solnoLioClientDetailModel != null ? solnoLioClientDetailModel.hashCode() : 0)) * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SolnoLioPageState(isMainPageProgressLoading=");
        sb.append(this.isMainPageProgressLoading);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", authErrorMessage=");
        sb.append(this.authErrorMessage);
        sb.append(", apiError=");
        sb.append(this.apiError);
        sb.append(", isSuccessfullyVerified=");
        sb.append(this.isSuccessfullyVerified);
        sb.append(", saId=");
        sb.append(this.saId);
        sb.append(", saIdError=");
        sb.append(this.saIdError);
        sb.append(", passportNumber=");
        sb.append(this.passportNumber);
        sb.append(", passportNumberError=");
        sb.append(this.passportNumberError);
        sb.append(", accountNumber=");
        sb.append(this.accountNumber);
        sb.append(", accountNumberError=");
        sb.append(this.accountNumberError);
        sb.append(", selectedProduct=");
        sb.append(this.selectedProduct);
        sb.append(", selectedProductError=");
        sb.append(this.selectedProductError);
        sb.append(", authResult=");
        sb.append(this.authResult);
        sb.append(", tokenModel=");
        sb.append(this.tokenModel);
        sb.append(", detailModel=");
        sb.append(this.detailModel);
        sb.append(", isResultViewVisible=");
        sb.append(this.isResultViewVisible);
        sb.append(", showProgressDialog=");
        // The last flag and the closing parenthesis go to e2_2.n together with the builder, and
        // its result is the returned text.
        return e2_2.n(sb, this.showProgressDialog, ")");
    }
}
