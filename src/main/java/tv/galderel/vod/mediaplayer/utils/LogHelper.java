/*
 * Wraps android.util.Log with helpers that build one message string from varargs and an optional
 * throwable. formatTag prefixes every tag with "mdpl_" and shortens long class names so the tag
 * stays within 23 characters.
 */
package tv.galderel.vod.mediaplayer.utils;

import android.util.Log;

public class LogHelper {
    private static final int PREFIX_LENGTH = 5;

    public static String makeLogTag(Class cls) {
        return formatTag(cls.getSimpleName());
    }

    /**
     * A lone message with no throwable is used through toString. Otherwise all parts are
     * concatenated with no separator, and the stack trace is appended after a newline.
     */
    private static String buildMessage(Throwable throwable, Object... msg) {
        String message;
        if (throwable == null && msg != null && msg.length == 1) {
            message = msg[0].toString();
        } else {
            StringBuilder sb = new StringBuilder();
            if (msg != null) {
                for (Object m : msg) {
                    sb.append(m);
                }
            }
            if (throwable != null) {
                sb.append("\n");
                sb.append(Log.getStackTraceString(throwable));
            }
            message = sb.toString();
        }
        return message;
    }

    public static void warn(String tag, Object... msg) {
        Log.w(tag, buildMessage(null, msg));
    }

    public static void debug(String tag, Object... msg) {
        Log.d(tag, buildMessage(null, msg));
    }

    public static void error(String tag, Object... msg) {
        Log.e(tag, buildMessage(null, msg));
    }

    public static void errorWithException(String tag, Throwable throwable, Object... msg) {
        Log.e(tag, buildMessage(throwable, msg));
    }

    public static String formatTag(String str) {
        // Names longer than 18 characters are cut to 17. For example,
        // "MediaPlayerBottomSheetDialog" (28 characters) becomes "mdpl_MediaPlayerBottom", which
        // is 22 characters.
        if (str.length() > 23 - PREFIX_LENGTH) {
            return "mdpl_" + str.substring(0, 23 - PREFIX_LENGTH - 1);
        }
        return "mdpl_" + str;
    }
}
