/*
 * Static table of named settings with their default string values, filled once in the static block
 * and shared through getParameters; one entry also carries a stats key, and the others have null.
 */
package com.cytavex.hss;

import java.util.HashMap;
import java.util.Map;

public class HSSParameters {

    /**
     * getParameters returns this map itself, so a change made by one caller is seen by every later
     * reader.
     */
    private static HashMap<String, HSSParameter> parameters = new HashMap<>();

    static {
        parameters.put("stats_level", new HSSParameter("stats_level", "0", null));
        parameters.put("stats_after_premium_content", new HSSParameter("stats_after_premium_content", "0", "HSS_STATS_AFTER_DRM"));
        parameters.put("is_emulator", new HSSParameter("is_emulator", "0", null));
        parameters.put("is_android_tv_box", new HSSParameter("is_android_tv_box", "0", null));
        parameters.put("android_tv_from_lcd", new HSSParameter("android_tv_from_lcd", "0", null));
        parameters.put("is_android_tv", new HSSParameter("is_android_tv", "0", null));
        parameters.put("stats_drm_only", new HSSParameter("stats_drm_only", "0", null));
        parameters.put("root_allowed", new HSSParameter("root_allowed", "1", null));
        parameters.put("tv_allowed", new HSSParameter("tv_allowed", "1", null));
    }

    public static Map<String, HSSParameter> getParameters() {
        return parameters;
    }

    public static class HSSParameter {

        public final String name;
        public final String defaultValue;
        /**
         * Null for every entry except stats_after_premium_content.
         */
        final String statsKey;

        HSSParameter(String name, String defaultValue, String statsKey) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.statsKey = statsKey;
        }
    }
}
