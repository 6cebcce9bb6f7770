/*
 * Reads the stored country-list JSON once from preferences and turns its "data" field into a list
 * of Country. An empty string or any parse exception yields an empty list.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.DataUtil
import com.cyvoro.vod.domain.models.Country
import com.cyvoro.vod.domain.repository.DataStorePreferences
import kotlinx.coroutines.flow.first
import org.json.JSONObject

class GetCountryListUseCase(
    private val dataPreferences: DataStorePreferences
) {
    suspend operator fun invoke(): List<Country> {
        // first() takes only the value stored now, so callers get a snapshot and later changes are
        // not observed.
        val json = dataPreferences.getCountryList().first()
        return parseJson(json)
    }
    private fun parseJson(json: String): List<Country> {
        try {
            val jsonObject = JSONObject(json.takeIf { it.isNotEmpty() } ?: return emptyList())

            val countryList = jsonObject.optString("data")
                ?.let { DataUtil.convertJsonArrayToList(it, Country::class.java) }
                .orEmpty()

            return countryList

        }
        catch (_: Exception){}

        // Reached only when parsing threw, because the exception is swallowed.
        return emptyList()
    }
}
