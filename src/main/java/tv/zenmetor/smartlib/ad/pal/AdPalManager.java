/*
 * Defines what every PAL manager offers: nonce session generation reported through
 * AdPalManagerCallback, ad event hooks that do nothing unless overridden, and ten option setters.
 * Each setter passes its own name and value to an abstract setValue overload. A subclass either
 * implements setValue or overrides the setters.
 */
package tv.zenmetor.smartlib.ad.pal;

import android.content.Context;
import android.view.MotionEvent;

public abstract class AdPalManager {

    /**
     * Only stored here; AdPalManager17_1_0 reads it to build its nonce loader.
     */
    public Object mConsentSettings;

    /**
     * The context is ignored here; each subclass keeps what it needs.
     */
    public AdPalManager(Context context) {
    }

    public abstract void generateAdPalSession();

    public abstract void registerPalManagerCallback(AdPalManagerCallback callback);

    public abstract void unregisterPalManagerCallback(AdPalManagerCallback callback);

    public abstract void reset();

    public abstract void release();

    public void sendAdClick(Object adData) {
        // No-op by default
    }

    public void sendAdImpression(Object adData) {
        // No-op by default
    }

    public void sendTouch(Object adData, MotionEvent event) {
        // No-op by default
    }

    public void setConsentSettings(Object consentSettings) {
        mConsentSettings = consentSettings;
    }

    /**
     * The key is this method's own name; for example setPpid("x") calls setValue("setPpid", "x").
     */
    public void setDescriptionURL(String url) {
        setValue("setDescriptionURL", url);
    }

    public void setOmidPartner(String name, String version) {
        setValue("setOmidPartner", name, version);
    }

    public void setOmidVersion(String version) {
        setValue("setOmidVersion", version);
    }

    public void setPlayerType(String type) {
        setValue("setPlayerType", type);
    }

    public void setPlayerVersion(String version) {
        setValue("setPlayerVersion", version);
    }

    public void setPpid(String ppid) {
        setValue("setPpid", ppid);
    }

    public void setVideoPlayerHeight(int height) {
        setValue("setVideoPlayerHeight", height);
    }

    public void setVideoPlayerWidth(int width) {
        setValue("setVideoPlayerWidth", width);
    }

    public void setWillAdAutoPlay(boolean willAdAutoPlay) {
        setValue("setWillAdAutoPlay", willAdAutoPlay);
    }

    public void setWillAdPlayMuted(boolean willAdPlayMuted) {
        setValue("setWillAdPlayMuted", willAdPlayMuted);
    }

    public abstract void setValue(String key, String value);

    public abstract void setValue(String key, String value1, String value2);

    public abstract void setValue(String key, int value);

    public abstract void setValue(String key, boolean value);

    /**
     * Receives the outcome of generateAdPalSession, either a session or the error.
     */
    public interface AdPalManagerCallback {

        void onPalSessionGeneration(AdPalSession session);

        void onPalSessionGenerationFailure(Exception error);

    }

}
