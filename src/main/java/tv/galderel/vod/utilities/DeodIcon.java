/*
 * Gives the Iconics library an icon font read from the app's assets. The nested Icon enum pairs
 * each icon name with its glyph character. The typeface class builds its name-to-character map and
 * loads the font file lazily, on first use, and keeps both in static fields. Each Icon hands back
 * one shared DeodIcon, so every constant points to the same font.
 */
package tv.galderel.vod.utilities;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * The icon font of the app. Its icons are drawn with IconicsDrawable from the font file
 * "fonts/deod-icons.ttf" in the assets.
 */
public class DeodIcon implements ITypeface {
    private static final String TTF_FILE = "fonts/deod-icons.ttf";
    private static Typeface typeface = null;
    private static HashMap<String, Character> chars;

    @Override
    public IIcon getIcon(String key) {
        // The key must be an exact constant name; any other text makes valueOf throw
        // IllegalArgumentException.
        return Icon.valueOf(key);
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        if (chars == null) {
            // The map is filled in a local variable and only then stored, so the field never holds
            // a half-built map.
            HashMap<String, Character> aChars = new HashMap<>();
            for (Icon v : Icon.values()) {
                aChars.put(v.name(), v.character);
            }
            chars = aChars;
        }
        return chars;
    }

    @Override
    public String getMappingPrefix() {
        // Matches the "gmd_" start of every Icon name.
        return "gmd";
    }

    @Override
    public String getFontName() {
        return "DeodIcon";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public int getIconCount() {
        // Equal to the number of Icon constants, since enum names are unique.
        return getCharacters().size();
    }

    @Override
    public Collection<String> getIcons() {
        Collection<String> icons = new ArrayList<>();
        for (Icon value : Icon.values()) {
            icons.add(value.name());
        }
        return icons;
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "The icon font of the app.";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            // Loaded once and kept in a static field, so only the context of the first call is
            // ever used.
            typeface = Typeface.createFromAsset(context.getAssets(), TTF_FILE);
        }
        return typeface;
    }

    /**
     * Each constant pairs an icon name with the character that draws it in the font.
     */
    public enum Icon implements IIcon {
        gmd_angle_down('\u25BC'),
        gmd_angle_right('\u25B6'),
        gmd_angle_up('\u25B2'),
        gmd_debug('\u2699'),
        gmd_exit('\u2715'),
        gmd_left_arrow('\u2190'),
        gmd_menu('\u2630'),
        gmd_minus('\u2212'),
        gmd_minus_circle('\u2296'),
        gmd_plus('\u002B'),
        gmd_reorder('\u2261'),
        gmd_search('\u2315'),
        gmd_share('\u21AA'),
        gmd_threedot('\u22EE');

        /**
         * Package-visible so that getCharacters can read it directly.
         */
        char character;

        Icon(char character) {
            this.character = character;
        }

        public String getFormattedName() {
            return "{" + name() + "}";
        }

        public char getCharacter() {
            return character;
        }

        public String getName() {
            return name();
        }

        /**
         * Static, so all constants share the single DeodIcon made on first request.
         */
        private static ITypeface typeface;

        public ITypeface getTypeface() {
            if (typeface == null) {
                typeface = new DeodIcon();
            }
            return typeface;
        }
    }
}
