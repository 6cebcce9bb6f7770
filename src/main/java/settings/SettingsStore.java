/*
 * Holds a settings provider and a map of entries that starts empty.
 */
package settings;

import android.content.Context;

import java.util.HashMap;

import sd.c_2;

public final class SettingsStore {

    public final HashMap entries = new HashMap<>();
    public final c_2 provider;

    public SettingsStore(Context context, c_2 provider) {
        this.provider = provider;
    }
}
