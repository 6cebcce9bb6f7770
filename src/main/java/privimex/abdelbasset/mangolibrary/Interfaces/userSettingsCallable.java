/*
 * Settings callback that extends globalCallable, so raw text, failure and no-network cases reach
 * it too.
 */
package privimex.abdelbasset.mangolibrary.Interfaces;

import privimex.abdelbasset.mangolibrary.CustomObjects.UserSettings;

/**
 * Receives the parsed settings, with the force-update result.
 */
public interface userSettingsCallable extends globalCallable {
    void returnUserSettings(UserSettings userSettings);
}
