/*
 * Application entry point that sets up process-wide state before any activity runs: it applies an
 * English locale to the base context, sets up the media-player singletons, and starts the HSS
 * agent with its params, security handler and a license read from assets. When the agent fails to
 * start, the outcome is kept in public fields (hssInitFailed, hssErrorCode, hssErrorMessage) that
 * an activity can read later and report. The player type for ads is set to HSS whether or not the
 * agent started.
 */
package tv.galderel.vod;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cytevan.ads.player.AdsPlayerFactory;
import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSParams;
import com.cytavex.hss.handlers.HSSSecurityHandler;

import java.io.IOException;
import java.io.InputStream;

import tv.galderel.vod.mediaplayer.model.MediaProvider;
import tv.galderel.vod.mediaplayer.playback.LocalPlayback;
import tv.galderel.vod.mediaplayer.playback.PlaybackManager;
import tv.galderel.vod.mediaplayer.playback.QueueManager;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.LocaleHelper;

@SuppressWarnings("unused")
public class DeodApplication extends Application {
    private final static String logTag =DeodApplication.class.getSimpleName();

    private byte[] licenseKey;
    private FirebaseAnalytics firebaseAnalytics;
    private boolean initialized = false;
    private static DeodApplication instance;

    /**
     * Created lazily on first call; synchronized so that concurrent first calls cannot create two
     * instances.
     */
    public synchronized FirebaseAnalytics getFirebaseAnalytics() {
        if(firebaseAnalytics == null){
            firebaseAnalytics=FirebaseAnalytics.getInstance(this);
        }

        return this.firebaseAnalytics;
    }

    /**
     * The uri that was used to launch the application, if any.
     */
    public Uri launchUri;

    /**
     * True if the hss initialize failed
     */
    public boolean hssInitFailed;

    /**
     * If the hss initialize failed, the error code from the agent
     */
    public int hssErrorCode;

    /**
     * If the hss initialize failed, the error message
     */
    public String hssErrorMessage;

    @Override
    protected void attachBaseContext(Context base) {
        // The English locale is applied to the base context before super stores it, so resources
        // resolve in English. MultiDex is installed after that step.
        super.attachBaseContext(LocaleHelper.applyLocale(base, "en"));
        MultiDex.install(this);

    }

    /**
     * Creates the hss params.
     * @return the hss params used to initialize the agent.
     */
    protected HSSParams createHssParams(){
        HSSParams params = new HSSParams();
        params.autoDeleteExpired = true;
        params.pauseDownloadsWhenPlaying = true;
        params.downloadLibsRightAway = false;
        params.autoSelectSaveLocation = true;
        params.maxSimultaneousDownloads = 2;
        params.hssLogsEnabled = true;
        params.playerLogsEnabled = true;
        return params;
    }

    /**
     * Creates the security handler object.
     * @return the security handler
     */
    protected HSSSecurityHandler createSecurityHandler(){
        com.cytevan.ads.player.HSSSecurityHandler.init(getApplicationContext());
        return com.cytevan.ads.player.HSSSecurityHandler.getInstance();
    }

    /**
     * Returns the raw bytes of an asset file, or null if it cannot be read. When
     * Helper.isEnabled() is false, the demo key file is used instead of the normal one. The buffer
     * is sized from available(), and the bytes are read in a single call.
     */
    public byte[] readLicenseKey() {
        String licenseKey = "application.key";

        if (!Helper.isEnabled()) {
            licenseKey = "application_demo.key";
        }

        try {
            InputStream is = getAssets().open(licenseKey);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Initializes Cytavex HSS
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(logTag, "creating the application");

        instance = this;
        MediaProvider.initialize(getApplicationContext());
        LocalPlayback.initialize(getApplicationContext());
        QueueManager.initialize(getApplicationContext());
        PlaybackManager.initialize(getApplicationContext());

        // The key, null if reading failed, goes straight into HSSAgent.initialize.
        licenseKey = readLicenseKey();
        boolean result =  HSSAgent.initialize(this, this.createHssParams(), this.createSecurityHandler(), licenseKey);
        if (!result) {
            hssInitFailed = true;
            hssErrorCode = HSSAgent.getErrorCode();
            // Codes 1 and 2 share one message, and codes 3 and 5 each have their own. Any other
            // code gets the generic message.
            switch(hssErrorCode) {
                case 1:
                case 2:
                    this.hssErrorMessage = "No valid license was found. You won't be able to use HSS features";
                    break;
                case 3:
                    this.hssErrorMessage = "The evaluation period is over. Request a new license to your Cytavex representative";
                    break;
                case 5:
                    this.hssErrorMessage = "HSS data is corrupted. Please reinstall";
                    break;
                default:
                    this.hssErrorMessage = "HSS could not initialize. You won't be able to use its features";
                    break;
            }

        }

        // Runs whether or not the agent started.
        AdsPlayerFactory.setPlayerType(AdsPlayerFactory.PlayerType.HSS);
    }

    public String getHssVersion() {
        try {
            // An IllegalStateException thrown by either agent call turns into an empty string, so
            // callers never get an exception from this method.
            HSSAgent.getClockStatus();
            return HSSAgent.getVersion();

        } catch (IllegalStateException ex) {
            return "";
        }
    }

}
