/*
 * Contract for starting emoji data loading, with the outcome reported to a StringResources
 * callback.
 */
package app.emoji;

import app.resources.StringResources;

public interface EmojiLoader {
    void load(StringResources stringResources);
}
