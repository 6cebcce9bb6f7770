/*
 * Tracks a plugin's state in two public flags while holding its context and engine: init sets
 * initialized, activate copies it into active, and release clears both.
 */
package tv.zenmetor.smartlib.plugins.omsdk;

import android.content.Context;

import tv.zenmetor.smartlib.engine.CoreEngine;

/**
 * Open Measurement plugin of the engine: set up by init, on after activate, off after release.
 */
public class OMSDKPlugin {
    public Context context;
    public CoreEngine engine;
    public boolean initialized;
    public boolean active;

    public OMSDKPlugin(Context context, CoreEngine engine) {
        this.context = context;
        this.engine = engine;
    }

    public void init() {
        initialized = true;
    }

    public void activate() {
        // This copies rather than sets, so activate before init, or after release, leaves active
        // false until init runs again.
        active = initialized;
    }

    public void release() {
        active = false;
        initialized = false;
    }
}
