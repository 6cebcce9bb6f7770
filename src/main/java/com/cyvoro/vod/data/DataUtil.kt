/*
 * Converts JSON text to typed objects with Gson and fetches API responses through a cache table
 * keyed by URL. The three suspend fetchers follow one pattern. Each looks up the cached row for
 * the key and returns it when it qualifies. Otherwise it runs apiCall, stores the body text (or an
 * empty string) under the key, and parses it. The internal getDataList takes the list out of a
 * bare array or a "data" envelope, then passes it to convertJsonArrayToList.
 */
package com.cyvoro.vod.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyvoro.vod.data.local.DatabaseSource
import com.cyvoro.vod.data.local.entity.CatchEntity
import com.cyvoro.vod.data.remote.api.MangoApi

import okhttp3.ResponseBody

import retrofit2.Response

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object DataUtil {

    /**
     * TypeToken.getParameterized builds the List<clazz> type at runtime, because the generic T is
     * erased and Gson would otherwise fill the list with maps.
     */
    fun <T> convertJsonArrayToList(jsonArray: String, clazz: Class<T>): List<T> {
        val gson = Gson()
        return gson.fromJson(jsonArray, TypeToken.getParameterized(List::class.java, clazz).type)
    }

    fun <T> convertJsonArrayToObject(jsonObject: String, clazz: Class<T>): T {
        val gson = Gson()
        return gson.fromJson(jsonObject, clazz)
    }

    fun <T> convertObjectToString(obj: T): String {
        val gson = Gson()
        return gson.toJson(obj)
    }

    suspend fun <T> getDataList(
        dataSource: DatabaseSource,
        api: MangoApi,
        apiCall: suspend () -> Response<ResponseBody>,
        key: String,
        clazz: Class<T>,
    ): List<T> {
        val catchDao = dataSource.catchDao()
        val cache = catchDao.getCatchModel(url = key)
        // The stored response is reused only when it is non-empty and its lastUpdatedTime is later
        // than the current clock; every other case falls through to the network call.
        if (
            cache != null && cache.response.isNotEmpty() && (System.currentTimeMillis() - cache.lastUpdatedTime) < 0L
        ) {
            return DataUtil.convertJsonArrayToList(cache.response, clazz)
        }
        val jsonArray = apiCall().body()?.string()
        // A missing body is stored as an empty string, which the emptiness check above never
        // serves from the cache, so the next call for this key fetches again.
        dataSource.catchDao().upsert(entity = CatchEntity(url = key, response = jsonArray ?: ""))
        return if (jsonArray.isNullOrEmpty()) emptyList() else convertJsonArrayToList(jsonArray, clazz)
    }

    suspend fun <T> getDataObject(
        dataSource: DatabaseSource,
        api: MangoApi,
        apiCall: suspend () -> Response<ResponseBody>,
        key: String,
        clazz: Class<T>,
    ): T {
        val catchDao = dataSource.catchDao()
        val cache = catchDao.getCatchModel(url = key)
        if (
            cache != null && cache.response.isNotEmpty() && (System.currentTimeMillis() - cache.lastUpdatedTime) < 0L
        ) {
            return DataUtil.convertJsonArrayToObject(cache.response, clazz)
        }
        val jsonArray = apiCall().body()?.string()
        dataSource.catchDao().upsert(entity = CatchEntity(url = key, response = jsonArray ?: ""))
        return convertJsonArrayToObject(jsonArray ?: "", clazz)
    }

    suspend fun getDataString(
        dataSource: DatabaseSource,
        api: MangoApi,
        apiCall: suspend () -> Response<ResponseBody>,
        key: String,
    ): String? {
        val catchDao = dataSource.catchDao()
        val cache = catchDao.getCatchModel(url = key)
        if (
            cache != null && cache.response.isNotEmpty() && (System.currentTimeMillis() - cache.lastUpdatedTime) < 0L
        ) {
            // The raw cached text is returned without parsing, unlike the two typed fetchers.
            return cache.response
        }
        val response = apiCall().body()?.string()
        dataSource.catchDao().upsert(entity = CatchEntity(url = key, response = response ?: ""))
        return response
    }

    // Takes the list from a bare JSON array, or from "data", "data.shows" or "data.categories".
    internal fun <T> getDataList(json: String?, clazz: Class<T>): List<T> {
        if (json.isNullOrEmpty()) return emptyList()
        // nextValue yields a JSONObject, a JSONArray or a scalar; a scalar leads to an empty list.
        val value = JSONTokener(json).nextValue()
        val jsonArray: String? = when (value) {
            is JSONObject -> {
                // When "data" is an object, "shows" is checked before "categories", so
                // {"data":{"shows":[1],"categories":[2]}} yields [1]; an object with neither key
                // gives an empty list.
                if (value.has("data") && value.get("data") is JSONObject) {
                    val data = value.optJSONObject("data")
                    if (data != null && data.has("shows") && data.get("shows") is JSONArray) {
                        data.optJSONArray("shows")?.toString()
                    } else if (data != null && data.has("categories") && data.get("categories") is JSONArray) {
                        data.optJSONArray("categories")?.toString()
                    } else {
                        null
                    }
                } else {
                    // Here "data" is absent or not an object; optJSONArray returns null unless it
                    // is an array.
                    value.optJSONArray("data")?.toString()
                }
            }
            is JSONArray -> value.toString()
            else -> null
        }
        return if (jsonArray != null) DataUtil.convertJsonArrayToList(jsonArray, clazz) else emptyList()
    }

}
