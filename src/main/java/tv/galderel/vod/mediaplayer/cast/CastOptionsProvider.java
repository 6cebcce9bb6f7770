/*
 * Supplies the Cast framework's session options. The receiver application id comes from a string
 * resource, ending a session also stops the receiver application, a saved session is resumed, and
 * no additional session providers are offered.
 */
package tv.galderel.vod.mediaplayer.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.List;

import tv.cyvoro.vod.R;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(null)
                .build();

        return new CastOptions.Builder()
                .setStopReceiverApplicationWhenEndingSession(true)
                .setResumeSavedSession(true)
                .setReceiverApplicationId(context.getString(R.string.chromecastAppId))
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
