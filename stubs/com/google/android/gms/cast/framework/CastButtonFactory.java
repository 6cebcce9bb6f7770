/*
 * Stand-in for Google Cast (play-services-cast / play-services-cast-framework), which is not served
 * here: only the members this tree calls. There is no cast device to find, so no session starts.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    /**
     * The button looks for routes of the cast receiver application in the CastContext's options.
     */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        if (button == null) {
            return;
        }
        String appId = CastContext.getSharedInstance(context).getCastOptions().getReceiverApplicationId();
        button.setRouteSelector(new MediaRouteSelector.Builder()
                .addControlCategory("com.google.android.gms.cast.CATEGORY_CAST/" + appId)
                .build());
    }
}
