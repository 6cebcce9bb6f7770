/*
 * Validates a password in two ordered steps, non-empty and then a strength pattern, returning a
 * ValidationResult with the matching error string resource or valid with none.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.ValidationResult;

import java.util.regex.Pattern;


import tv.cyvoro.vod.R;

public final class ValidatePasswordUseCase {

    public ValidatePasswordUseCase() { }

    public final ValidationResult execute(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        if (password.isEmpty())
            return new ValidationResult(false, R.string.error_fill_the_field);
        else {
            // The lookaheads require at least one digit, one lowercase letter and one uppercase
            // letter, and no whitespace anywhere. Then .{8,} demands at least 8 characters. The
            // pattern is compiled anew on every call.
            Pattern passwordCondition = Pattern.compile("(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8,}");
            Intrinsics.checkNotNullExpressionValue(passwordCondition, "compile(...)");
            // matches() tests the whole string. "Abcdefg1" passes, "abcdefg1" fails for lacking
            // uppercase, "Abc def1" fails on the space, and "Abcdef1" fails at 7 characters.
            if (!passwordCondition.matcher(password).matches())
                return new ValidationResult(false, R.string.error_password_condition);
            else
                return new ValidationResult(true, null);
            }

        }

        public static final int $stable = 0;
    }
