package com.cyvoro.vod.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import codec.StoredValueCodec
import com.cyvoro.vod.data.DataUtil
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.domain.repository.DataStorePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.result.PreferenceKeys

/**
 * String values are encoded on write with transform(..., false) and decoded on read with
 * transform(..., true); the two directions must stay paired per key, or reads return still-encoded
 * text.
 */
class DataStorePreferencesImpl(private val dataStore: DataStore<Preferences>) :
    DataStorePreferences {

    // Stored strings are passed through the codec; a missing or empty value reads as "".
    override val countryCode: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.COUNTRY_CODE]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }

    /**
     * Each getter builds a new Flow over dataStore.data, so every collector observes later edits
     * to any key, not only this one.
     */
    override val countryIP: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.COUNTRY_IP]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }
    override val countryList: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.COUNTRY_LIST]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }
    override val countryName: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.COUNTRY_NAME]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }
    override val ethicGroupList: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.ETHNIC_GROUP_LIST]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }
    override val firebaseToken: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.FIREBASE_TOKEN]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }
    /**
     * Unlike the string fields, this value is read raw because the setter stores it without
     * encoding.
     */
    override val homePageDialog: Flow<Set<String>>
        get() = dataStore.data.map { it[PreferenceKeys.HOME_PAGE_DIALOG] ?: emptySet() }
    override val mobileLoginMode: Flow<Boolean>
        get() = dataStore.data.map { it[PreferenceKeys.MOBILE_LOGIN_MODE] ?: false }
    override val nextEpisodePercent: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.NEXT_EPISODE_PERCENT]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }
    override val provinceList: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.PROVINCE_LIST]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }
    override val skipIntroAfter: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.SKIP_INTRO_AFTER]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }
    override val userData: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.USER_DATA]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }

    override val subProfileData: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.SUB_PROFILE_DATA]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }

    override val watermarkLogo: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.WATERMARK_LOGO]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }

    override val watermarkPosition: Flow<String>
        get() = dataStore.data.map { it[PreferenceKeys.WATERMARK_POSITION]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }

    /**
     * Both download options default to false until a setter runs.
     */
    override val downloadHighQuality: Flow<Boolean>
        get() = dataStore.data.map { it[PreferenceKeys.DOWNLOAD_HIGH_QUALITY] ?: false }

    override val downloadWifiOnly: Flow<Boolean>
        get() = dataStore.data.map { it[PreferenceKeys.DOWNLOAD_WIFI_ONLY] ?: false }

    override suspend fun setCountryCode(value: String?) {
        // A null value is stored as an encoded empty string rather than removing the key, so the
        // key always exists after any setter call.
        dataStore.edit { it[PreferenceKeys.COUNTRY_CODE] = StoredValueCodec.transform(value.orEmpty(), false) }
    }

    override suspend fun setCountryIP(value: String?) {
        dataStore.edit { it[PreferenceKeys.COUNTRY_IP] = StoredValueCodec.transform(value.orEmpty(), false) }
    }

    override suspend fun setCountryList(value: String?) {
        dataStore.edit { it[PreferenceKeys.COUNTRY_LIST] = StoredValueCodec.transform(value.orEmpty(), false) }
    }

    override suspend fun setCountryName(value: String?) {
        dataStore.edit { it[PreferenceKeys.COUNTRY_NAME] = StoredValueCodec.transform(value.orEmpty(), false) }
    }

    override suspend fun setEthnicGroupList(value: String?) {
        dataStore.edit { it[PreferenceKeys.ETHNIC_GROUP_LIST] = StoredValueCodec.transform(value.orEmpty(), false) }
    }

    override suspend fun setFirebaseToken(value: String?) {
        dataStore.edit { it[PreferenceKeys.FIREBASE_TOKEN] = StoredValueCodec.transform(value.orEmpty(), false) }
    }

    override suspend fun setHomePageDialog(values: Set<String>?) {
        // Sets are stored as-is without the codec, and null is written as an empty set, matching
        // the emptySet() default on read.
        dataStore.edit { it[PreferenceKeys.HOME_PAGE_DIALOG] = values.orEmpty() }
    }

    override suspend fun setMobileLoginMode(value: Boolean) {
        // Booleans skip the codec; an absent key reads as false, so writing false and never
        // writing give the same result.
        dataStore.edit { it[PreferenceKeys.MOBILE_LOGIN_MODE] = value }
    }

    override suspend fun setNextEpisodePercent(value: String?) {
        dataStore.edit { it[PreferenceKeys.NEXT_EPISODE_PERCENT] = StoredValueCodec.transform(value.orEmpty(), false) }
    }

    override suspend fun setProvinceList(value: String?) {
        dataStore.edit { it[PreferenceKeys.PROVINCE_LIST] = StoredValueCodec.transform(value.orEmpty(), false) }
    }

    override suspend fun setSkipIntroAfter(value: String?) {
        dataStore.edit { it[PreferenceKeys.SKIP_INTRO_AFTER] = StoredValueCodec.transform(value.orEmpty(), false) }
    }

    override suspend fun setSubProfileData(model: ProfileModel?) {
        if (model != null) {
            // The model is serialized to a string first and then encoded like every other string
            // field; readers get back the serialized string, not a ProfileModel.
            val serialized = DataUtil.convertObjectToString(model)
            dataStore.edit { it[PreferenceKeys.SUB_PROFILE_DATA] = StoredValueCodec.transform(serialized, false) }
        } else {
            // Null removes the key rather than storing an empty string, so subProfileData falls
            // back to "" through its missing-key branch instead of passing an empty value through
            // the codec.
            dataStore.edit { it.remove(PreferenceKeys.SUB_PROFILE_DATA) }
        }
    }

    /**
     * A non-null model overwrites the stored user but leaves any stored sub-profile in place.
     */
    override suspend fun setUserData(model: UserModel?) {
        if (model != null) {
            val serialized = DataUtil.convertObjectToString(model)
            dataStore.edit { it[PreferenceKeys.USER_DATA] = StoredValueCodec.transform(serialized, false) }
        } else {
            // Clearing the user also clears the selected sub-profile.
            setSubProfileData(null);
            // Each edit is its own DataStore transaction, so the sub-profile is removed before the
            // user key; a reader may briefly see user data with no sub-profile, never a
            // sub-profile without its user.
            dataStore.edit { it.remove(PreferenceKeys.USER_DATA) }
        }
    }

    override suspend fun setWatermarkLogo(value: String?) {
        dataStore.edit { it[PreferenceKeys.WATERMARK_LOGO] = StoredValueCodec.transform(value.orEmpty(), false) }
    }

    override suspend fun setWatermarkPosition(value: String?) {
        dataStore.edit { it[PreferenceKeys.WATERMARK_POSITION] = StoredValueCodec.transform(value.orEmpty(), false) }
    }

    override suspend fun setDownloadHighQuality(value: Boolean) {
        dataStore.edit { it[PreferenceKeys.DOWNLOAD_HIGH_QUALITY] = value }
    }

    override suspend fun setDownloadWifiOnly(value: Boolean) {
        dataStore.edit { it[PreferenceKeys.DOWNLOAD_WIFI_ONLY] = value }
    }
}
