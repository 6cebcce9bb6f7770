/*
 * One shared instance holds the UIColors that screens read. getInstance creates it lazily, and the
 * public constructor replaces it. applySettings changes the current UIColors in place, so anyone
 * holding the object from getColors sees the change. reset swaps in a new object, which old
 * references don't see.
 */
package tv.galderel.vod.uiconfig;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;

import tv.galderel.vod.data.models.api.ApplicationSetting;

/**
 * Holds the colours every screen draws with. They start from the built-in UIColors and the
 * partner's application settings replace them: a setting "ui-color-NAME" with a value such as
 * "#FF8000" or "#CCFF8000" sets the colour field NAME of UIColors.
 */
public class UIConfigMgr {

    private static final String logTag = UIConfigMgr.class.getSimpleName();
    private static final String COLOR_KEY_PREFIX = "ui-color-";

    private static UIConfigMgr instance;
    private UIColors colors = new UIColors();

    /**
     * Built by the main activity; the new instance replaces the one getInstance returns.
     */
    public UIConfigMgr(Context context) {
        // Earlier instances and their colours are no longer returned by getInstance.
        instance = this;
    }

    private UIConfigMgr() {
    }

    public static synchronized UIConfigMgr getInstance() {
        if (instance == null) {
            instance = new UIConfigMgr();
        }
        return instance;
    }

    public UIColors getColors() {
        return colors;
    }

    /**
     * Back to the built-in colours, as when another partner is chosen.
     */
    public void reset() {
        colors = new UIColors();
    }

    /**
     * Settings of other keys, unknown colour names and values that are no colour are skipped.
     */
    public void applySettings(ArrayList<ApplicationSetting> settings) {
        if (settings == null) {
            return;
        }
        for (ApplicationSetting setting : settings) {
            if (setting.key == null || !setting.key.startsWith(COLOR_KEY_PREFIX) || setting.value == null) {
                continue;
            }
            // For example, "ui-color-accentColor" gives "accentColor"; the match is
            // case-sensitive.
            String name = setting.key.substring(COLOR_KEY_PREFIX.length());
            try {
                Field field = UIColors.class.getField(name);
                // #RRGGBB gets alpha FF. Color.parseColor throws IllegalArgumentException on text
                // it can't read, which the catch below handles.
                field.setInt(colors, Color.parseColor(setting.value.trim()));
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                // Settings are applied in list order, so a later setting of the same key wins.
                Log.w(logTag, "skipping colour setting " + setting.key + ": " + e.getMessage());
            }
        }
    }
}
