/*
 * Turns an ExoPlayer Format into a short human-readable track name. buildTrackName picks the parts
 * by the track type of the sample MIME type, then joins them with ", ", dropping any empty part,
 * so a missing value never leaves a dangling comma. All the helpers treat Format.NO_VALUE as
 * absent and return "" for it.
 */
package com.my.tv.exoplayermodule.utils;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Locale;

/**
 * Names a track for the popup from its format: resolution for video, language or label and channels
 * for audio, label or language for text, each followed by the bitrate when known. A format with
 * none of these gives "".
 */
public class TrackUtils {

    public static String buildTrackName(Format format) {
        String name;
        // Any type other than video or audio, including an unrecognised or missing MIME type,
        // falls through to the label-or-language branch.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        if (trackType == com.google.android.exoplayer2.C.TRACK_TYPE_VIDEO) {
            // For example, a 1920x1080 format at 5,000,000 bps gives "1920x1080, 5.00 Mbps".
            name = join(buildResolution(format), buildBitrate(format));
        } else if (trackType == com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO) {
            name = join(join(buildLabelOrLanguage(format), buildChannels(format)), buildBitrate(format));
        } else {
            name = buildLabelOrLanguage(format);
        }
        return name;
    }

    private static String buildResolution(Format format) {
        return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
                ? "" : format.width + "x" + format.height;
    }

    private static String buildBitrate(Format format) {
        return format.bitrate == Format.NO_VALUE
                ? "" : String.format(Locale.US, "%.2f Mbps", format.bitrate / 1000000f);
    }

    private static String buildChannels(Format format) {
        if (format.channelCount == Format.NO_VALUE) {
            return "";
        }
        // One channel reads "mono" and two read "stereo"; six, for example, read "6 ch".
        return format.channelCount == 1 ? "mono" : format.channelCount == 2 ? "stereo" : format.channelCount + " ch";
    }

    private static String buildLabelOrLanguage(Format format) {
        if (!TextUtils.isEmpty(format.label)) {
            return format.label;
        }
        // "und" is the ISO 639 code for an undetermined language, so it is treated as having no
        // language.
        if (TextUtils.isEmpty(format.language) || "und".equals(format.language)) {
            return "";
        }
        // The language is named in the device's default locale; for example, "en" reads "English"
        // on an English device.
        return new Locale(format.language).getDisplayLanguage();
    }

    private static String join(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        return TextUtils.isEmpty(second) ? first : first + ", " + second;
    }
}
