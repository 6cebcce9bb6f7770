/*
 * Listens for ad errors from the Interactive Media Ads SDK; onAdError throws on a null event, then
 * calls getError on it.
 */
package app.player3;

import kotlin.jvm.internal.Intrinsics;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public final class AdErrorHandler implements AdErrorEvent.AdErrorListener {
    @Override // com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
    public final void onAdError(AdErrorEvent errorListener) {
        Intrinsics.checkNotNullParameter(errorListener, "errorListener");
        errorListener.getError();
    }
}
