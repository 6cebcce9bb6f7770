/*
 * Writes values through the module's DataStore preferences wrapper and reads them back two ways:
 * through its getters, and straight from the DataStore that store reaches by calling the dataStore
 * delegate's getValue by hand. The raw read shows that a string is kept under its key in encoded
 * form, and the getters turn it back into the text that was written. The second test checks two
 * things: clearing the user also clears the sub-profile, and a userData value the codec cannot
 * read comes back as null instead of failing.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.domain.models.ProfileModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The preferences store the app's settings live in: one set of keys, values written through one codec. */
@RunWith(RobolectricTestRunner::class)
class StoredPreferencesTest {
    private val app = MyApplication.instance
    /**
     * getValue is the delegate's accessor called directly, giving the DataStore whose raw contents
     * the tests read and write under the wrapper's keys.
     */
    private val store = app.dataStore.getValue(app, MyApplication.properties[0])
    private val prefs = MyApplication.appModule.provideDataStorePreferences()

    @Test
    fun valuesAreStoredEncodedAndReadBackUnderTheSameKeys() = runBlocking {
        prefs.setCountryName("Côte d'Ivoire")
        prefs.setProvinceList("{\"data\":{}}")
        prefs.setSubProfileData(ProfileModel(id = "7", firstname = "Kid", profileToken = "t"))
        val raw = store.data.first()
        // The raw string under country_name is the encoded form, not the text, so the assertion
        // fixes the codec's output for this input.
        assertEquals("Q8O0dGUgZCdJdm9pcmU=", raw[stringPreferencesKey("country_name")])
        assertEquals("Côte d'Ivoire", prefs.getCountryName().first())
        assertEquals("{\"data\":{}}", prefs.getProvinceList().first())
        assertEquals("t", prefs.getSubProfileData().first()!!.profileToken)
        // Never set in this test, so its default value is read back: false.
        assertFalse(prefs.getMobileLoginMode().first())
    }

    @Test
    fun clearingTheUserClearsTheSubProfileAndUnreadableDataReadsAsNone() = runBlocking {
        prefs.setSubProfileData(ProfileModel(id = "7"))
        // Setting the user to null clears the sub-profile stored just before it.
        prefs.setUserData(null)
        assertNull(prefs.getSubProfileData().first())
        // The write goes around the wrapper straight into the store, so getUserData meets a value
        // its codec cannot read and returns null.
        store.edit { it[stringPreferencesKey("userData")] = "bm90IGpzb24=" }
        assertNull(prefs.getUserData().first())
    }
}
