/*
 * Reads API date text by trying a list of patterns in UTC, and writes dates out in the device's
 * zone and locale. parse is the common entry point: parseToEpoch and formatDate build on it. The
 * epoch helpers convert between seconds and the milliseconds that Date and Calendar use.
 */
package tv.galderel.vod.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the API sends them (ISO 8601 text in UTC) and as the screens show them. Epoch values are
 * in seconds.
 */
public class DateUtils {

    private static final String API_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Tried in order, most detailed first. SimpleDateFormat.parse(String) accepts a leading match
     * and ignores the rest, so a shorter pattern placed earlier would quietly drop the seconds,
     * fraction or zone.
     */
    private static final String[] PARSE_FORMATS = new String[] {
            "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd" };

    /**
     * Parses an API date; null when the text is empty or in no known format.
     */
    public static Date parse(String date) {
        if (Helper.isNullOrEmpty(date)) {
            return null;
        }
        for (String format : PARSE_FORMATS) {
            // A fresh parser for each attempt means no formatter state is shared between calls or
            // threads.
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            // Text without a zone is read as UTC; the X patterns take the zone written in the text
            // instead.
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Strict parsing makes out-of-range fields, such as month 13, fail instead of rolling
            // over into the next year.
            parser.setLenient(false);
            try {
                return parser.parse(date.trim());
            } catch (ParseException | IllegalArgumentException e) {
                // try the next format
            }
        }
        return null;
    }

    /**
     * Seconds since the epoch of an API date, 0 when it can't be parsed.
     */
    public static long parseToEpoch(String date) {
        Date d = parse(date);
        // Milliseconds are divided down to whole seconds, dropping the fraction.
        return d == null ? 0 : d.getTime() / 1000L;
    }

    public static String formatDate(String date) {
        return formatDate(date, "dd.MM.yyyy");
    }

    public static String formatDateTime(String date) {
        return formatDate(date, "dd.MM.yyyy HH:mm");
    }

    /**
     * Shows an API date in the device's time zone; the text as given when it can't be parsed.
     */
    public static String formatDate(String date, String format) {
        Date d = parse(date);
        if (d == null) {
            // Null text gives an empty string, so callers can put the result straight into a view.
            return date == null ? "" : date;
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(d);
    }

    public static String formatEpoch(long seconds, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * The present moment in the API format, in UTC.
     */
    public static String getNowDate() {
        SimpleDateFormat formatter = new SimpleDateFormat(API_FORMAT, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date());
    }

    public static long getNowTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Local midnight of the day that holds the given second.
     */
    public static long getStartOfDay(long seconds) {
        // The calendar uses the device's zone, so the midnight found is local and not UTC.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000L;
    }

    public static long getStartOfHour(long seconds) {
        // Rounds down to a whole hour counted from the epoch, so 7265 gives 7200. This is a UTC
        // hour boundary, which differs from the local one in zones whose offset is not a whole
        // number of hours.
        return seconds - (seconds % 3600L);
    }
}
