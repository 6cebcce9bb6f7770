/*
 * Rewrites date strings from one SimpleDateFormat pattern to another, always in Locale.US so day
 * and month names ignore the device language.
 */
package app.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * [date] written in [fromPattern] rewritten in [toPattern] (the live event card's start time,
 * "2024-05-01 18:30:00" as "Wed 01 May | 18.30"); a date that doesn't parse comes back as it was.
 */
fun convertDateFormat(date: String, fromPattern: String, toPattern: String): String = try {
    // Parsing starts at the beginning of the string and may ignore text left after the pattern; a
    // mismatch throws ParseException, which is caught below.
    val parsed = SimpleDateFormat(fromPattern, Locale.US).parse(date)
    if (parsed == null) date else SimpleDateFormat(toPattern, Locale.US).format(parsed)
} catch (e: ParseException) {
    date
}
