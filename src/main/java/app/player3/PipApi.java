/*
 * Thin static wrappers over the platform picture-in-picture API: they create a params builder,
 * enter PiP mode with given params, and build a RemoteAction from an icon, title, description and
 * pending intent.
 */
package app.player3;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

public abstract class PipApi {
    /**
     * PlayerUtils checks for API level 26 before it reaches these calls.
     */
    public static final PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static final void enterPip(Activity activity, PictureInPictureParams pictureInPictureParams) {
        activity.enterPictureInPictureMode(pictureInPictureParams);
    }

    public static final RemoteAction createRemoteAction(Icon icon, String str, String str2, PendingIntent pendingIntent) {
        return new RemoteAction(icon, str, str2, pendingIntent);
    }

    public static final void clearPipActions() {
    }
}
