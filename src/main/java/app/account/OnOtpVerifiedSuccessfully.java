/*
 * Event bundling a phone code, a mobile number, an email, an otp string and a boolean flag, with
 * all four strings required to be non-null. equals compares all five fields, and hashCode folds
 * the same five in the same order, so equal events hash alike.
 */
package app.account;

import app.utils.BuilderUtils;
import app.utils.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OnOtpVerifiedSuccessfully extends ChangePasswordEvent {

    public final String phoneCode;
    public final String mobileNumber;
    public final String email;
    public final boolean isLoginWithMobileSelected;
    public final String otp;

    /**
     * The constructor takes otp before isLoginWithMobileSelected, while equals, hashCode and
     * toString list the flag before otp; pass arguments in constructor order.
     */
    public OnOtpVerifiedSuccessfully(String phoneCode, String mobileNumber, String email, String otp, boolean isLoginWithMobileSelected) {
        super();
        // Each null string throws before any field is assigned; only the boolean needs no check.
        Intrinsics.checkNotNullParameter(phoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(otp, "otp");
        this.phoneCode = phoneCode;
        this.mobileNumber = mobileNumber;
        this.email = email;
        this.isLoginWithMobileSelected = isLoginWithMobileSelected;
        this.otp = otp;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof OnOtpVerifiedSuccessfully)) {
                return false;
            } else {
                OnOtpVerifiedSuccessfully that = (OnOtpVerifiedSuccessfully)other;
                if (!Intrinsics.areEqual(this.phoneCode, that.phoneCode)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.mobileNumber, that.mobileNumber)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.email, that.email)) {
                    return false;
                } else if (this.isLoginWithMobileSelected != that.isLoginWithMobileSelected) {
                    return false;
                } else {
                    if (!Intrinsics.areEqual(this.otp, that.otp)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from phoneCode's hash times 31, then threads mobileNumber, email and the flag
        // through the HashUtils helpers with multiplier 31; otp's hash is added last without
        // another multiplication.
        int phoneCodeHash = this.phoneCode.hashCode();
        int hash = HashUtils.mixString(this.mobileNumber, phoneCodeHash * 31, 31);
        hash = HashUtils.mixString(this.email, hash, 31);
        return HashUtils.mixBoolean(this.isLoginWithMobileSelected, hash, 31) + this.otp.hashCode();
    }

    /**
     * Lists the fields in equals order, so otp comes after the flag; otp and the closing
     * parenthesis are passed to BuilderUtils.appendToString.
     */
    @Override
    public String toString() {
        return BuilderUtils.appendToString(
                new StringBuilder("OnOTPVerifiedSuccessfully(phoneCode=")
                        .append(this.phoneCode)
                        .append(", mobileNumber=")
                        .append(this.mobileNumber)
                        .append(", email=")
                        .append(this.email)
                        .append(", isLoginWithMobileSelected=")
                        .append(this.isLoginWithMobileSelected)
                        .append(", otp=")
                , this.otp
                , ")"
        );
    }
}
