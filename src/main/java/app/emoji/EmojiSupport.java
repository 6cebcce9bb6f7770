/*
 * Passes through the sets of int arrays that EmojiFonts reports as supported emoji sets.
 */
package app.emoji;

import app.fonts.EmojiFonts;

import java.util.Set;

public abstract class EmojiSupport {
    public static Set<int[]> getSupportedEmojiSets() {
        return EmojiFonts.getEmojiSets();
    }
}
