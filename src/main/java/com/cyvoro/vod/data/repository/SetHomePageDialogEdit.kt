/*
 * Replaces the whole HOME_PAGE_DIALOG_ID set with the given set, so stored IDs are not merged with
 * it.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys

internal fun MutablePreferences.setHomePageDialogEdit(homePageDialog: Set<String>) {
    this[PreferenceKeys.HOME_PAGE_DIALOG_ID] = homePageDialog
}
