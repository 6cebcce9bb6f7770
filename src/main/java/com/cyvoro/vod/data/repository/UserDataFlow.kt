/*
 * Produces a nullable UserModel for each upstream Preferences snapshot, passing the stored user
 * string through StoredValueCodec.transform and parsing the result with
 * DataUtil.convertJsonArrayToObject.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import com.cyvoro.vod.data.DataUtil
import com.cyvoro.vod.domain.models.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys
import codec.StoredValueCodec

class UserDataFlow(
    private val upstream: Flow<Preferences>,
) : Flow<UserModel?> {
    override suspend fun collect(collector: FlowCollector<UserModel?>) {
        upstream.collect { value ->
            val stored = value[PreferenceKeys.USER_DATA]
            // Both an absent key and an empty stored string bypass the transform, so the model
            // becomes null.
            val userData = if (stored.isNullOrEmpty()) "" else StoredValueCodec.transform(stored, true)
            // Unparseable data is emitted as null.
            val model: UserModel? = if (userData.isEmpty()) {
                null
            } else {
                // The try covers only parsing; a failure in the transform call propagates to the
                // collector.
                try {
                    DataUtil.convertJsonArrayToObject(
                        userData,
                        UserModel::class.java,
                    )
                } catch (e: Exception) {
                    null
                }
            }
            collector.emit(model)
        }
    }
}
