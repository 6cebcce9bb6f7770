/*
 * Gives the Iconics library a second icon font, with the same layout as the app's own icon font.
 * Glyphs come from the Icon enum, the name-to-character map is built lazily, and the font file is
 * loaded once from the assets into a static field. All Icon constants hand back one shared FaIcon.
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
 * The Font Awesome icons the app shows. Its icons are drawn with IconicsDrawable from the font file
 * "fonts/fa-icons.ttf" in the assets.
 */
public class FaIcon implements ITypeface {
    private static final String TTF_FILE = "fonts/fa-icons.ttf";
    private static Typeface typeface = null;
    private static HashMap<String, Character> chars;

    @Override
    public IIcon getIcon(String key) {
        // Unknown keys make valueOf throw IllegalArgumentException, not return null.
        return Icon.valueOf(key);
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        if (chars == null) {
            // The map is built completely before it is stored in the static field.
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
        // Every Icon name starts with this prefix followed by an underscore.
        return "fa";
    }

    @Override
    public String getFontName() {
        return "FaIcon";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public int getIconCount() {
        // Counts the map entries, one per Icon constant.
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
        return "The Font Awesome icons the app shows.";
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
            // The first caller's context loads the font; later calls reuse it whatever context
            // they pass.
            typeface = Typeface.createFromAsset(context.getAssets(), TTF_FILE);
        }
        return typeface;
    }

    /**
     * Four glyphs, each tied to its character in the font.
     */
    public enum Icon implements IIcon {
        fa_heart('\u2665'),
        fa_info('\u24D8'),
        fa_play('\u25B6'),
        fa_plus('\u002B');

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
         * One FaIcon instance, made on first request, serves every constant.
         */
        private static ITypeface typeface;

        public ITypeface getTypeface() {
            if (typeface == null) {
                typeface = new FaIcon();
            }
            return typeface;
        }
    }
}
