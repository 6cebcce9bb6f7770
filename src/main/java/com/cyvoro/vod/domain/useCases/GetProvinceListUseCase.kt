/*
 * Reads the stored province JSON and returns the key names of its "data" object as a list of
 * strings.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.repository.DataStorePreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import org.json.JSONObject

class GetProvinceListUseCase @Inject constructor(private val dataPreferences: DataStorePreferences) {
    suspend operator fun invoke(): List<String> {
        // Any exception, whether from reading preferences or from malformed JSON, gives an empty
        // list instead of being thrown.
        return try {
            val response = dataPreferences.getProvinceList()
            // Only the first value emitted by the stored flow is parsed.
            parseJson(response.first())
        }catch (e: Exception){
            emptyList<String>()
        }
    }
    private fun parseJson(jsonString: String):List<String> {
        val rootObject = JSONObject(jsonString)
        val dataObject = rootObject.optJSONObject("data")
        val elseArray = mutableListOf<String>()
        // If "data" is missing or is not an object, the result is an empty list. The values under
        // each key are never read.
        if (dataObject != null) {
            val keys = dataObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                elseArray.add(key)
            }
        }
        return elseArray
    }
}
