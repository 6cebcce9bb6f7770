/*
 * Wraps analytics and resume-position posts as cold flows of result states. Each public method
 * builds a flow that, when collected, emits a loading state, makes one repository call, then emits
 * a success result, or a failure result built from whatever safeApiCall hands its second lambda.
 * Completion analytics are first filled in with country data from the preferences datastore, and
 * online-update responses are parsed as JSON to flag an invalid channel.
 */
package com.cyvoro.vod.domain.useCases

import app.util.safeApiCall
import com.cyvoro.vod.data.remote.query.CompletionAnalytics
import com.cyvoro.vod.data.remote.query.OmnyAnalytics
import com.cyvoro.vod.data.remote.query.OmnyAnalyticsQuery
import com.cyvoro.vod.data.remote.query.SendResumePositionQuery
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAnalyticsRepository
import com.cyvoro.vod.domain.repository.MangoRepository
import com.cyvoro.vod.domain.repository.OmnyAnalyticsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import org.json.JSONException
import org.json.JSONObject
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult

class MangoAnalyticsUseCase(
	private val repository: MangoAnalyticsRepository,
	private val mangoRepository: MangoRepository,
	private val omnyAnalyticsRepository: OmnyAnalyticsRepository,
	private val datastore: DataStorePreferences,
) {

	@Throws(JSONException::class)
	private suspend fun parseJson(body: String?) {
		if (body != null) {
			val obj = JSONObject(body)
			val d = obj.optString("isLive")
			val r = obj.optString("error")
		}
	}

	fun postCompletionAnalytics(data: CompletionAnalytics) = flow {
		safeApiCall({
			emit(LoadingResult(null, null))
			// first() suspends until each preference flow yields a value, so the post waits for
			// both stored values; the copy then replaces any country or IP the caller set.
			val countryName = datastore.getCountryName().first()
			val countryIP = datastore.getCountryIP().first()
			val model = data.copy(country = countryName, userIP = countryIP)
			repository.postCompletionAnalytics(model)
			emit(SuccessResult("Success", null))
		}, {
			emit(FailureResult(null, it))
		})
	}

	fun postOmnyAnalytics(data: OmnyAnalytics, query: OmnyAnalyticsQuery) = flow {
		safeApiCall({
			emit(LoadingResult(null, null))
			omnyAnalyticsRepository.postOmnyAnalytics(data, query)
			emit(SuccessResult("Success", null))
		}, {
			emit(FailureResult(null, it))
		})
	}

	fun postUpdateOnlineAnalytics(data: UpdateOnlineAnalytics) = flow {
		safeApiCall({
			emit(LoadingResult(null, null))
			val response = repository.postUpdateOnlineAnalytics(data)
			// A null response emits nothing after the loading state, so collectors see no success
			// or failure.
			response?.let {
				// A body that is not valid JSON makes JSONObject throw before any result is
				// emitted.
				val body = JSONObject(it)
				val isLive = body.optString("isLive")
				val error = body.optString("error")

				// optString gives "" for a missing key, so only a body like
				// {"isLive":"0","error":"invalid_channel_id"} yields "Error"; {"isLive":"0"} alone
				// still yields "Success".
				if (isLive == "0" && error == "invalid_channel_id") {
					emit(SuccessResult("Error", null))
				} else {
					emit(SuccessResult("Success", null))
				}
			}
		}, {
			emit(FailureResult(null, it))
		})
	}

	fun sendResumePosition(data: SendResumePositionQuery) = flow {
		safeApiCall({
			emit(LoadingResult(null, null))
			repository.sendResumePosition(data)
			// The repository call's return value is ignored; success means only that the call
			// returned.
			emit(SuccessResult("Success", null))
		}, {
			emit(FailureResult(null, it))
		})
	}
}
