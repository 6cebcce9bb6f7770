package app.navigation2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import li.n_2;

import profile.BirthDateChanged;

import zh.q_2;

/**
 * Two-argument lambda that formats a picked time as a date string and sends it as a birth-date
 * action; variant 0 sends BirthDateChanged and any other value sends the register
 * DateOfBirthChanged.
 */
public final class DateFormatLambda extends mi.k_2 implements n_2 {
    // Selects which action receives the formatted date.
    public final int variant;
    public final SimpleDateFormat $format;
    public final li.k_2 $onResult;

    public DateFormatLambda(SimpleDateFormat format, li.k_2 onResult, int variant) {
        super(2);
        this.variant = variant;
        this.$format = format;
        this.$onResult = onResult;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        q_2 unit = q_2.a;
        switch (variant) {
            case 0:
                {
                    // The first argument is the time in milliseconds since the epoch; the second
                    // string is passed along but never used.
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

    public final void formatAndSend(String valueString, long timeInMillis) {
        int variant = this.variant;
        li.k_2 onResult = this.$onResult;
        DateFormat format = this.$format;
        switch (variant) {
            case 0:
                {
                    // The captured format decides both the pattern and the time zone of the
                    // output, so the same instant can give a different day when the zone differs.
                    String dateTimeString = format.format(new Date(timeInMillis));
                    if (onResult != null) {
                        onResult.invoke(new BirthDateChanged(dateTimeString));
                    }
                    return;
                }
            default:
                {
                    String dateTimeString = format.format(new Date(timeInMillis));
                    if (onResult != null) {
                        onResult.invoke(new register.DateOfBirthChanged(dateTimeString));
                    }
                    return;
                }
        }
    }
}
