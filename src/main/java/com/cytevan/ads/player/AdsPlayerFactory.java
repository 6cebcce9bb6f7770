/*
 * Process-wide factory: a static player type picks which stream player createPlayer builds, and
 * each getRequestManager call builds a new HTTP request manager rather than a shared one.
 */
package com.cytevan.ads.player;

import android.content.Context;

import com.cytevan.ads.AdsHttpRequestManager;
import com.cytevan.ads.AdsRequestManager;
import com.cytevan.ads.IAdsPlayer;

/**
 * Makes the stream players and the request manager of an ads player. The player type is set for
 * the whole process before the ads player is built.
 */
public final class AdsPlayerFactory {

    public enum PlayerType {
        HSS
    }

    /**
     * Static, so setPlayerType affects every later createPlayer call in the process; HSS is the
     * default.
     */
    private static PlayerType playerType = PlayerType.HSS;

    private AdsPlayerFactory() {
    }

    public static void setPlayerType(PlayerType type) {
        playerType = type;
    }

    public static PlayerType getPlayerType() {
        return playerType;
    }

    /**
     * A new stream player of the current type.
     */
    public static IAdsPlayer createPlayer(Context context) {
        // The default label shares the HSS case, so no type value leaves the method without a
        // player.
        switch (playerType) {
            case HSS:
            default:
                return new HSSAdsPlayer(context);
        }
    }

    /**
     * A new request manager; each ads player releases its own.
     */
    public static AdsRequestManager getRequestManager() {
        return new AdsHttpRequestManager();
    }
}
