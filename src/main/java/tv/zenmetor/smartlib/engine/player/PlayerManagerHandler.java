/*
 * Exposes to script a player-manager object whose one function, loadPlayerAdapters, probes for
 * known adapter classes by name. It records the classes it finds in playerClasses and returns a JS
 * object listing their keys. attachPlayer later creates an instance of each recorded class and
 * asks checkPlayer whether it accepts the given player and listener. The first instance that does
 * is wired up: a JS "smartlib.PlayerAdapter" object is attached on the CoreExecutor, while the
 * adapter's same-thread attach runs on the caller's thread. loadPlayerAdapters therefore has to
 * run before attachPlayer, or no class is tried and null is returned.
 */
package tv.zenmetor.smartlib.engine.player;

import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import java.util.HashMap;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.manager.LoggerManager;

public class PlayerManagerHandler {

    public JSContext jsContext;
    public JSObject jsAdapters;
    /**
     * Maps each adapter key to its class; it is filled only by loadPlayerAdapters, and a repeated
     * load overwrites entries under the same key.
     */
    public HashMap<String, Class> playerClasses;

    public PlayerManagerHandler(JSContext jsContext) {
        this.jsContext = jsContext;
        playerClasses = new HashMap<>();
    }

    /**
     * A failed method lookup is printed, and the object is still returned without the function.
     */
    public JSObject createJSObject() {
        JSObject playerManager = jsContext.createJSObject();
        try {
            playerManager.setProperty("loadPlayerAdapters", jsContext.createJSFunction(this, Method.create(JSValue.class, PlayerManagerHandler.class.getMethod("loadPlayerAdapters"))));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return playerManager;
    }

    /**
     * Each call replaces jsAdapters with a new object whose keys and values are the same name. For
     * example, if only the generic class is present, script gets {generic: "generic"}.
     */
    public JSValue loadPlayerAdapters() {

        jsAdapters = jsContext.createJSObject();

        // ExoPlayer adapter
        try {
            // Any exception, including the class being absent, is swallowed, so only adapters
            // present at run time are registered.
            Class playerAdapterClass = Class.forName("tv.zenmetor.smartlib.player.ExoPlayerAdapter");
            playerClasses.put("exoplayer", playerAdapterClass);
            jsAdapters.setProperty("exoplayer", jsContext.createJSString("exoplayer"));
        } catch(Exception e) {  }

        // ExoPlayer Support adapter
        try {
            Class playerAdapterClass = Class.forName("tv.zenmetor.smartlib.player.ExoPlayerAdapterSupport");
            playerClasses.put("exoplayersupport", playerAdapterClass);
            jsAdapters.setProperty("exoplayersupport", jsContext.createJSString("exoplayersupport"));
        } catch(Exception e) {  }

        // Generic adapter
        try {
            Class playerAdapterClass = Class.forName("tv.zenmetor.smartlib.player.GenericPlayerAdapter");
            playerClasses.put("generic", playerAdapterClass);
            jsAdapters.setProperty("generic", jsContext.createJSString("generic"));
        } catch(Exception e) {  }

        // Cytavex adapter
        try {
            Class playerAdapterClass = Class.forName("tv.zenmetor.smartlib.player.CytavexPlayerAdapter");
            playerClasses.put("cytavex", playerAdapterClass);
            jsAdapters.setProperty("cytavex", jsContext.createJSString("cytavex"));
        } catch(Exception e) { }

        // VisualOn adapter
        try {
            Class playerAdapterClass = Class.forName("tv.zenmetor.smartlib.player.VisualOnPlayerAdapter");
            playerClasses.put("visualon", playerAdapterClass);
            jsAdapters.setProperty("visualon", jsContext.createJSString("visualon"));
        } catch(Exception e) {  }

        // VO adapter
        try {
            Class playerAdapterClass = Class.forName("tv.zenmetor.smartlib.player.VOPlayerAdapter");
            playerClasses.put("voplayer", playerAdapterClass);
            jsAdapters.setProperty("voplayer", jsContext.createJSString("voplayer"));
        } catch(Exception e) {  }

        // Kaltura adapter
        try {
            Class playerAdapterClass = Class.forName("tv.zenmetor.smartlib.player.KalturaPlayerAdapter");
            playerClasses.put("kaltura", playerAdapterClass);
            jsAdapters.setProperty("kaltura", jsContext.createJSString("kaltura"));
        } catch(Exception e) {  }

        // Connect adapter
        try {
            Class playerAdapterClass = Class.forName("tv.zenmetor.smartlib.player.ConnectPlayerAdapter");
            playerClasses.put("connectplayer", playerAdapterClass);
            jsAdapters.setProperty("connectplayer", jsContext.createJSString("connectplayer"));
        } catch(Exception e) {  }

        // THEO adapter
        try {
            Class playerAdapterClass = Class.forName("tv.zenmetor.smartlib.player.THEOPlayerAdapter");
            playerClasses.put("theoplayer", playerAdapterClass);
            jsAdapters.setProperty("theoplayer", jsContext.createJSString("theoplayer"));
        } catch(Exception e) {  }

        return jsAdapters;
    }

    public PlayerAdapterHandler attachPlayer(Object player, Object listener) {

        // HashMap gives no fixed iteration order, so when several classes accept the player,
        // registration order does not decide which one wins.
        for (Class playerClass : playerClasses.values()) {
            try {
                // A new instance is made for every class on every call, which requires a public
                // no-arg constructor. A failure here or in checkPlayer is printed, and the next
                // class is tried.
                PlayerAdapterHandler playerAdapterHandler = (PlayerAdapterHandler) playerClass.getConstructor().newInstance();
                if (playerAdapterHandler.checkPlayer(player, listener)) {
                    // Attach SmartLib
                    CoreEngine.getInstance().getCoreExecutor().execute(
                            () -> attachHandlerToPlayer(playerAdapterHandler, player, listener));

                    // Attach Player
                    playerAdapterHandler.attachPlayerOnSameThread(player, listener);
                    // Returned right after posting the JS attach, so that attach may still be
                    // pending on the executor.
                    return playerAdapterHandler;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        // Reached only when no class accepted; the player and listener types are logged to show
        // what went unmatched.
        if (null != player) {
            LoggerManager.getInstance().error("BpkPlayerManagerHandler", "Player type: " + player.getClass().getName());
        } else {
            LoggerManager.getInstance().error("BpkPlayerManagerHandler", "Player type: null");
        }

        if (null != listener) {
            LoggerManager.getInstance().error("BpkPlayerManagerHandler","Listener type: " + listener.getClass().getName());
        } else {
            LoggerManager.getInstance().error("BpkPlayerManagerHandler", "Listener type: null");
        }

        return null;
    }

    private void attachHandlerToPlayer(PlayerAdapterHandler playerAdapterHandler, Object player, Object listener) {
        // Pairs the handler with the JS object QuickJSUtils builds for "smartlib.PlayerAdapter";
        // this runs on the CoreExecutor.
        playerAdapterHandler.attachPlayer(QuickJSUtils.create(jsContext, "smartlib.PlayerAdapter"), player, listener);
    }

}
