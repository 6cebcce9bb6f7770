/*
 * Checks each register-form validator on its own. A ValidationResult either succeeds with no
 * message id or fails with one specific string resource id. The ok and fails helpers assert both
 * fields together. A validator that fails with the wrong message, or passes but still sets a
 * message, is therefore caught.
 */
package com.cyvoro.vod.domain.useCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvoro.vod.domain.models.ValidationResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tv.cyvoro.vod.R;

/** The register form's validators, run as the form runs them on submit. */
@RunWith(RobolectricTestRunner.class)
public class ValidationRulesTest {

    private static void ok(ValidationResult result) {
        assertTrue(result.getSuccessful());
        assertEquals(null, result.getErrorMessageId());
    }

    /**
     * The expected id is boxed so that assertEquals compares it as an object with the nullable
     * Integer the result returns.
     */
    private static void fails(int message, ValidationResult result) {
        assertFalse(result.getSuccessful());
        assertEquals(Integer.valueOf(message), result.getErrorMessageId());
    }

    @Test
    public void goodRegisterFormPasses() {
        ok(new ValidateNameUseCase().execute("Ana"));
        ok(new ValidateLastnameUseCase().execute("Silva"));
        ok(new ValidateBirthDateUseCase().execute("2000-01-31"));
        ok(new ValidateGenderUseCase().execute("female"));
        ok(new ValidateCountryUseCase().execute("ZA"));
        // The second argument says whether a province is required. With true, "Gauteng" must be
        // present and is.
        ok(new ValidateProvinceUseCase().execute("Gauteng", true));
        ok(new ValidateEthnicGroupUseCase().execute("other"));
        ok(new ValidateEmailUseCase().execute("ana@example.com"));
        // Nine digits with no leading zero pass.
        ok(new ValidateMobileNumberUseCase().execute("821234567"));
        // This password mixes upper case, lower case and a digit. The failures further down show
        // which variants are refused.
        ok(new ValidatePasswordUseCase().execute("Passw0rd"));
        ok(new ValidateConfirmPasswordUseCase().execute("Passw0rd", "Passw0rd"));
        ok(new ValidateOTPUseCase().execute("1234"));
    }

    @Test
    public void emptyFieldsAskToBeFilledOrChosen() {
        fails(R.string.error_fill_the_field, new ValidateNameUseCase().execute(""));
        fails(R.string.error_fill_the_field, new ValidateEmailUseCase().execute(""));
        fails(R.string.error_fill_the_field, new ValidatePasswordUseCase().execute(""));
        // Pickers fail with "select" messages, while text fields fail with "fill the field", so
        // the ids differ by input kind.
        fails(R.string.error_select_birth_date, new ValidateBirthDateUseCase().execute(""));
        fails(R.string.error_select_gender, new ValidateGenderUseCase().execute(""));
        fails(R.string.error_select_country, new ValidateCountryUseCase().execute(""));
        fails(R.string.error_select_ethnic_group, new ValidateEthnicGroupUseCase().execute(""));
        fails(R.string.error_enter_mobile_number, new ValidateMobileNumberUseCase().execute(""));
        // the province is asked for only in South Africa
        fails(R.string.error_select_province, new ValidateProvinceUseCase().execute("", true));
        ok(new ValidateProvinceUseCase().execute("", false));
    }

    @Test
    public void badEmailWeakPasswordMismatchAndLeadingZero() {
        fails(R.string.error_invalid_email, new ValidateEmailUseCase().execute("ana@"));
        // Unlike the passing "Passw0rd", this one has no upper-case letter, and the next contains
        // a space. Both fail with the same condition message.
        fails(R.string.error_password_condition, new ValidatePasswordUseCase().execute("password1"));
        fails(R.string.error_password_condition, new ValidatePasswordUseCase().execute("Pass w0rd"));
        // The comparison is case-sensitive: only the first letter differs, and the pair still
        // fails.
        fails(R.string.error_password_password_not_matched,
                new ValidateConfirmPasswordUseCase().execute("Passw0rd", "passw0rd"));
        // The same number that passed above, with a leading 0 added, fails with its own message.
        fails(R.string.error_enter_mobile_should_not_start_with_0,
                new ValidateMobileNumberUseCase().execute("0821234567"));
    }

    @Test
    public void shortOtpIsOnlyRefusedWhenEmpty() {
        // the OTP rule checks presence only; the server checks the code itself
        ok(new ValidateOTPUseCase().execute("1"));
        fails(R.string.error_fill_the_field, new ValidateOTPUseCase().execute(""));
    }
}
