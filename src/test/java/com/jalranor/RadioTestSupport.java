/*
 * Shared helpers for the app-level tests. startServer starts a RadioBackendServer and points the
 * static Config.SERVER_URL at it, and stopServer stops it and destroys the AppDatabase instance.
 * waitUntil polls a condition for at most ten seconds of wall time, and channel builds one channel
 * object for the server. startServer must run before channel, because channel reads
 * Config.SERVER_URL for the thumbnail address.
 */
package com.jalranor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalranor.database.AppDatabase;
import com.jalranor.server.RadioBackendServer;
import com.jalranor.utils.Config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The stand-in backend on loopback, with the app pointed at it, and a wait that runs the main
 * looper while the app's background work finishes.
 */
public class RadioTestSupport {

    public static RadioBackendServer startServer() throws Exception {
        RadioBackendServer server = new RadioBackendServer();
        server.start();
        // The field is static, so it keeps pointing at this server until the next startServer call
        // replaces it.
        Config.SERVER_URL = server.url();
        return server;
    }

    /**
     * The app stays pointed at the stopped server, so a request still under way when a test ends
     * goes nowhere but loopback.
     */
    public static void stopServer(RadioBackendServer server) {
        server.stop();
        AppDatabase.destroyInstance();
    }

    /**
     * The main looper's clock moves on 10 ms a round, so delayed work (the player's own loop,
     * MediaPlayer preparation) comes due as well.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of real time, not of looper time.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any idling, so a condition that already holds returns at
        // once without running the main looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // A timeout fails the calling test with a bare "timed out" message.
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The real sleep gives background threads time to deliver results that the next idle
            // round can pick up.
            Thread.sleep(10);
        }
    }

    public static JSONObject channel(String id, String title, boolean radio, String playbackUrl) throws Exception {
        // isRadio is stored as the string "1" or "0". A null playbackUrl removes the key, because
        // JSONObject.put with a null value drops the mapping, so a caller can later put an object
        // there instead. live starts as an empty array.
        return new JSONObject()
                .put("id", id)
                .put("title_ar", title)
                .put("title_en", title)
                .put("isRadio", radio ? "1" : "0")
                .put("thumbnail", Config.SERVER_URL + "/img/" + id + ".png")
                .put("playbackURL", playbackUrl)
                .put("live", new JSONArray());
    }
}
