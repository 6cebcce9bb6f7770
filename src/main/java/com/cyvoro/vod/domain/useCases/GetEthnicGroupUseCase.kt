/*
 * Reads the stored ethnic-group JSON once and builds one EthnicGroupModel per value in the "data"
 * object. Empty input, a missing "data" object or a parse exception gives an empty list.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.models.EthnicGroupModel
import com.cyvoro.vod.domain.repository.DataStorePreferences
import kotlinx.coroutines.flow.first
import org.json.JSONObject

class GetEthnicGroupUseCase(
    private val dataPreferences: DataStorePreferences
) {
    suspend operator fun invoke(): List<EthnicGroupModel> {
        val json = dataPreferences.getEthicGroupList().first()
        return parseJson(json)
    }
    private fun parseJson(json: String): List<EthnicGroupModel> {
        return try {
            val list = mutableListOf<EthnicGroupModel>()
            val jsonObject = JSONObject(json.takeIf { it.isNotEmpty() } ?: return emptyList())

            // optJSONObject gives null when "data" is absent or is not an object, which leaves the
            // list empty.
            val data = jsonObject.optJSONObject("data")

            data?.let {
                for (key in it.keys()) {
                    // Only the values are kept and the keys are dropped, so
                    // {"data":{"a":"X","b":"Y"}} yields models X and Y.
                    val ethnic = it.optString(key)
                    list.add(EthnicGroupModel(ethnic))
                }
            }
            list
        } catch (_: Exception) {
            emptyList()
        }
    }
}
