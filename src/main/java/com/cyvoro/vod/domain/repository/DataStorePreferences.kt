/*
 * Pairs each stored setting with a reader flow and a suspending writer. Most writers take nullable
 * values while readers expose non-null types, so how a null write reads back is decided by the
 * implementation. The ethnic group reader is spelled getEthicGroupList, while its writer is
 * setEthnicGroupList.
 */
package com.cyvoro.vod.domain.repository

import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.UserModel
import kotlinx.coroutines.flow.Flow

/**
 * The settings kept in the preferences store; DataStorePreferencesImpl implements it. Readers are
 * flows that follow every later edit.
 */
interface DataStorePreferences {
    fun getCountryCode(): Flow<String>
    fun getCountryIP(): Flow<String>
    /**
     * The country, province and ethnic group lists are each one String. They take the raw text
     * that MangoRepository's fetchCountryList, fetchProvinceList and fetchEthnicGroup return, and
     * it is parsed after reading.
     */
    fun getCountryList(): Flow<String>
    fun getCountryName(): Flow<String>
    fun getEthicGroupList(): Flow<String>
    fun getFirebaseToken(): Flow<String>
    fun getHomePageDialog(): Flow<Set<String>>
    fun getMobileLoginMode(): Flow<Boolean>
    /**
     * Kept as text, as PlayerInfoModel carries them, so it must be parsed before it is compared
     * with a playback position.
     */
    fun getNextEpisodePercent(): Flow<String>
    fun getProvinceList(): Flow<String>
    fun getSkipIntroAfter(): Flow<String>
    /**
     * Typed as nullable, so collectors must handle a null emission.
     */
    fun getUserData(): Flow<UserModel?>
    fun getSubProfileData(): Flow<ProfileModel?>
    fun getWatermarkLogo(): Flow<String>
    fun getWatermarkPosition(): Flow<String>
    fun getDownloadHighQuality(): Flow<Boolean>
    fun getDownloadWifiOnly(): Flow<Boolean>

    /**
     * Writers suspend until the edit is stored, and any running reader flow then emits the new
     * value.
     */
    suspend fun setCountryCode(value: String?)
    suspend fun setCountryIP(value: String?)
    suspend fun setCountryList(value: String?)
    suspend fun setCountryName(value: String?)
    suspend fun setEthnicGroupList(value: String?)
    suspend fun setFirebaseToken(value: String?)
    suspend fun setHomePageDialog(values: Set<String>?)
    suspend fun setMobileLoginMode(value: Boolean)
    suspend fun setNextEpisodePercent(value: String?)
    suspend fun setProvinceList(value: String?)
    suspend fun setSkipIntroAfter(value: String?)
    suspend fun setSubProfileData(model: ProfileModel?)
    suspend fun setUserData(model: UserModel?)
    suspend fun setWatermarkLogo(value: String?)
    suspend fun setWatermarkPosition(value: String?)
    suspend fun setDownloadHighQuality(value: Boolean)
    suspend fun setDownloadWifiOnly(value: Boolean)
}
