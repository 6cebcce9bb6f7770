/*
 * Implements the app's preference repository on top of a single Preferences DataStore. Each getter
 * maps the shared dataStore.data flow to one typed value, and each setter runs its own
 * dataStore.edit transaction that writes one key through an extension on the mutable preferences.
 * Country code, IP and list reads are decoded inline with StoredValueCodec.transform, while the
 * other reads hand the raw preferences flow to a dedicated wrapper flow. Setters turn null strings
 * and sets into empty ones before writing, and user and sub-profile models are serialized to
 * strings with DataUtil.convertObjectToString.
 */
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
 * The DataStore is the only state, so every instance built on the same store sees the same values.
 */
class DataStorePreferencesImpl(private val dataStore: DataStore<Preferences>) :
    DataStorePreferences {

    // Stored strings are passed through the codec; a missing or empty value reads as "".
    override fun getCountryCode(): Flow<String> =
        dataStore.data.map { it[PreferenceKeys.COUNTRY_CODE]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }

    /**
     * The map re-runs on every emission of dataStore.data, so this flow emits again when any key
     * changes, not only COUNTRY_IP. Collectors may therefore receive repeated equal strings unless
     * they add distinctUntilChanged.
     */
    override fun getCountryIP(): Flow<String> =
        dataStore.data.map { it[PreferenceKeys.COUNTRY_IP]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }
    override fun getCountryList(): Flow<String> =
        dataStore.data.map { it[PreferenceKeys.COUNTRY_LIST]?.let { stored -> StoredValueCodec.transform(stored, true) } ?: "" }
    /**
     * The wrapper gets the whole preferences flow and does the key lookup and mapping to String
     * itself.
     */
    override fun getCountryName(): Flow<String> =
        CountryNameMapFlow(dataStore.data)
    override fun getEthicGroupList(): Flow<String> =
        EthicGroupListMapFlow(dataStore.data)
    override fun getFirebaseToken(): Flow<String> =
        FirebaseTokenMapFlow(dataStore.data)
    override fun getHomePageDialog(): Flow<Set<String>> =
        HomePageDialogMapFlow(dataStore.data)
    override fun getMobileLoginMode(): Flow<Boolean> =
        MobileLoginModeMapFlow(dataStore.data)
    override fun getNextEpisodePercent(): Flow<String> =
        NextEpisodePercentFlow(dataStore.data)
    override fun getProvinceList(): Flow<String> =
        ProvinceListFlow(dataStore.data)
    override fun getSkipIntroAfter(): Flow<String> =
        SkipIntroAfterFlow(dataStore.data)
    /**
     * Null is the value to expect after setUserData(null), so collectors must handle it as the
     * cleared state.
     */
    override fun getUserData(): Flow<UserModel?> =
        UserDataFlow(dataStore.data)

    override fun getSubProfileData(): Flow<ProfileModel?> =
        SubProfileDataFlow(dataStore.data)

    override fun getWatermarkLogo(): Flow<String> =
        WatermarkLogoFlow(dataStore.data)

    override fun getWatermarkPosition(): Flow<String> =
        WatermarkPositionFlow(dataStore.data)

    /**
     * High-quality downloads default to off and Wi-Fi-only downloads to on until a setter runs.
     */
    override fun getDownloadHighQuality(): Flow<Boolean> =
        DownloadHighQualityMapFlow(dataStore.data)

    override fun getDownloadWifiOnly(): Flow<Boolean> =
        DownloadWifiOnlyMapFlow(dataStore.data)

    /**
     * orEmpty stores "" for a null argument instead of removing the key, so a cleared value and an
     * empty value cannot be told apart.
     */
    override suspend fun setCountryCode(value: String?) {
        dataStore.edit { it.setCountryCodeEdit(value.orEmpty()) }
    }

    override suspend fun setCountryIP(value: String?) {
        dataStore.edit { it.setCountryIPEdit(value.orEmpty()) }
    }

    override suspend fun setCountryList(value: String?) {
        dataStore.edit { it.setCountryListEdit(value.orEmpty()) }
    }

    override suspend fun setCountryName(value: String?) {
        dataStore.edit { it.setCountryNameEdit(value.orEmpty()) }
    }

    override suspend fun setEthnicGroupList(value: String?) {
        dataStore.edit { it.setEthnicGroupListEdit(value.orEmpty()) }
    }

    override suspend fun setFirebaseToken(value: String?) {
        dataStore.edit { it.setFirebaseTokenEdit(value.orEmpty()) }
    }

    /**
     * A null set is written as an empty set, not as a key removal.
     */
    override suspend fun setHomePageDialog(values: Set<String>?) {
        dataStore.edit { it.setHomePageDialogEdit(values.orEmpty()) }
    }

    /**
     * Booleans are non-null, so they are written as given with no default substitution.
     */
    override suspend fun setMobileLoginMode(value: Boolean) {
        dataStore.edit { it.setMobileLoginModeEdit(value) }
    }

    override suspend fun setNextEpisodePercent(value: String?) {
        dataStore.edit { it.setNextEpisodePercent(value.orEmpty()) }
    }

    override suspend fun setProvinceList(value: String?) {
        dataStore.edit { it.setProvinceList(value.orEmpty()) }
    }

    override suspend fun setSkipIntroAfter(value: String?) {
        dataStore.edit { it.setSkipIntroAfter(value.orEmpty()) }
    }

    override suspend fun setSubProfileData(model: ProfileModel?) {
        if (model != null) {
            // Serialization runs before edit is called, so if the conversion throws, no
            // transaction starts and the stored value is left unchanged.
            val serialized = DataUtil.convertObjectToString(model)
            dataStore.edit { it.setSubProfileData(serialized) }
        } else {
            // Null stores an empty string without the codec, which the reader takes as no
            // sub-profile.
            dataStore.edit { it.setSubProfileDataEmpty() }
        }
    }

    override suspend fun setUserData(model: UserModel?) {
        if (model != null) {
            // The same pattern as setSubProfileData: the model is serialized before the
            // transaction, and the resulting string is what UserDataFlow later reads back.
            val serialized = DataUtil.convertObjectToString(model)
            dataStore.edit { it.setUserData(serialized) }
        } else {
            // Clearing the user also clears the selected sub-profile.
            setSubProfileData(null);
            // Each edit is its own DataStore transaction, so the sub-profile is cleared before the
            // user; a reader may briefly see user data with no sub-profile, never a
            // sub-profile without its user.
            dataStore.edit { it.setUserDataEmpty() }
        }
    }

    /**
     * As with the other string setters, null becomes "" rather than deleting the key.
     */
    override suspend fun setWatermarkLogo(value: String?) {
        dataStore.edit { it.setWatermarkLogo(value.orEmpty()) }
    }

    override suspend fun setWatermarkPosition(value: String?) {
        dataStore.edit { it.setWatermarkPosition(value.orEmpty()) }
    }

    /**
     * Each download flag has its own transaction, so changing both takes two edits, and a
     * collector can observe the state between them.
     */
    override suspend fun setDownloadHighQuality(value: Boolean) {
        dataStore.edit { it.setDownloadHighQualityEdit(value) }
    }

    override suspend fun setDownloadWifiOnly(value: Boolean) {
        dataStore.edit { it.setDownloadWifiOnlyEdit(value) }
    }
}
