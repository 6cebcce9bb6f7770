/*
 * Limits a Material 3 date picker to moments no later than three years before now, through one
 * shared instance. Both checks rebuild the cutoff from the current clock on each call, so the
 * boundary moves with time.
 */
package app.ui2;

import android.os.Build;

import java.time.LocalDate;
import java.util.Calendar;

import androidx.compose.material3.SelectableDates;

// Only dates and years at least three years in the past are accepted.
public final class DateCutoffChecker implements SelectableDates {
    public static final DateCutoffChecker INSTANCE = new DateCutoffChecker();

    @Override
    public final boolean isSelectableDate(long timeMillis) {
        System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // Field 1 is Calendar.YEAR, so this moves the current instant back three years in the
        // default time zone. The comparison keeps the time of day: a millis value one hour after
        // that cutoff is rejected.
        calendar.add(1, -3);
        return timeMillis <= calendar.getTimeInMillis();
    }

    @Override
    public final boolean isSelectableYear(int year) {
        // API 26 and later use java.time and older devices use Calendar, and both compare whole
        // years. In year Y, every year up to Y - 3 is selectable, even though only the part of Y -
        // 3 before today's time passes isSelectableDate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return year <= LocalDate.now().getYear() - 3;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(1, -3);
        return year <= calendar.get(1);
    }
}
