/*
 * Turns a millisecond timestamp into text through the captured SimpleDateFormat and forwards it as
 * a birth-date action. invoke unboxes p0 to a long and casts p1 to String, then formatAndSend
 * builds a Date from the millis, formats it and wraps the text. The variant decides only which
 * OnBirthdateChanged class is built.
 */
package app.navigation2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.functions.Function2;

import app.account.OnBirthdateChanged;

import kotlin.Unit;

/**
 * Two-argument lambda that formats a picked time as a date string and sends it as a birth-date
 * action; variant 0 sends the personal info's OnBirthdateChanged and any other value the registration
 * form's.
 */
public final class DateFormatLambda extends kotlin.jvm.internal.Lambda implements Function2 {
    // Selects which action receives the formatted date.
    public final int variant;
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance must be used by one thread at a
     * time.
     */
    public final SimpleDateFormat $format;
    public final kotlin.jvm.functions.Function1 $onResult;

    /**
     * Unlike the other lambdas here, variant is the last argument.
     */
    public DateFormatLambda(SimpleDateFormat format, kotlin.jvm.functions.Function1 onResult, int variant) {
        super(2);
        this.variant = variant;
        this.$format = format;
        this.$onResult = onResult;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    // Accepts any Number. For example, an Integer 0 becomes 0L, the epoch, and p1
                    // must be a String or null or the cast fails.
                    long timeInMillis = ((Number) p0).longValue();
                    this.formatAndSend((String) p1, timeInMillis);
                    return unit;
                }
            default:
                {
                    long timeInMillis = ((Number) p0).longValue();
                    this.formatAndSend((String) p1, timeInMillis);
                    return unit;
                }
        }
    }

    /**
     * The output depends on the pattern, locale and time zone held by the captured format, so the
     * same millis can give a different calendar date in another zone.
     */
    public final void formatAndSend(String valueString, long timeInMillis) {
        int variant = this.variant;
        kotlin.jvm.functions.Function1 onResult = this.$onResult;
        DateFormat format = this.$format;
        switch (variant) {
            case 0:
                {
                    String dateTimeString = format.format(new Date(timeInMillis));
                    // With a null onResult the date is still formatted, but nothing is sent.
                    if (onResult != null) {
                        onResult.invoke(new OnBirthdateChanged(dateTimeString));
                    }
                    return;
                }
            default:
                {
                    String dateTimeString = format.format(new Date(timeInMillis));
                    if (onResult != null) {
                        onResult.invoke(new app.auth.events.OnBirthdateChanged(dateTimeString));
                    }
                    return;
                }
        }
    }
}
