/*
 * Holds the state shared by the parsers and loaders of one player: the application context, the
 * VastCallback and a wrapper depth limit fixed at 5. resolve turns relative document URLs into
 * absolute ones, and parseTime turns clock values into milliseconds.
 */
package com.cytevan.ads;

import android.content.Context;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the parsers and loaders of one ads player share: the application context, the app's VAST
 * choices, the wrapper depth limit, and the URL and time helpers of the documents.
 */
final class AdsLoaderContext {
    /**
     * Hours take any number of digits, minutes and seconds one or two, and the fraction up to
     * three. Ranges are not checked, so "0:75:00" is read as 75 minutes.
     */
    private static final Pattern CLOCK = Pattern.compile("(\\d+):(\\d{1,2}):(\\d{1,2})(?:\\.(\\d{1,3}))?");

    private final Context context;
    private VastCallback vastCallback;
    private int maxWrapperDepth = 5;

    AdsLoaderContext(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    VastCallback getVastCallback() {
        return vastCallback;
    }

    void setVastCallback(VastCallback vastCallback) {
        this.vastCallback = vastCallback;
    }

    int getMaxWrapperDepth() {
        return maxWrapperDepth;
    }

    /**
     * Resolves uri against base; an absolute uri is kept, a null or blank one gives null.
     */
    String resolve(String base, String uri) {
        if (uri == null || uri.trim().isEmpty()) {
            return null;
        }
        uri = uri.trim();
        try {
            if (base == null || URI.create(uri).isAbsolute()) {
                return uri;
            }
            return URI.create(base).resolve(uri).toString();
        } catch (IllegalArgumentException e) {
            // A malformed URI comes back trimmed but unresolved.
            return uri;
        }
    }

    /**
     * Parses an "HH:MM:SS" or "HH:MM:SS.mmm" time into milliseconds, e.g. "00:01:30.5" gives 90500.
     *
     * @throws IllegalArgumentException for null or any other form
     */
    long parseTime(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Null time");
        }
        Matcher matcher = CLOCK.matcher(value.trim());
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid time '" + value + "'");
        }
        long millis = 0;
        if (matcher.group(4) != null) {
            // The fraction is padded on the right to three digits, so ".5" gives 500 ms and ".05"
            // gives 50.
            String fraction = (matcher.group(4) + "00").substring(0, 3);
            millis = Long.parseLong(fraction);
        }
        return ((Long.parseLong(matcher.group(1)) * 60 + Long.parseLong(matcher.group(2))) * 60
                + Long.parseLong(matcher.group(3))) * 1000 + millis;
    }
}
