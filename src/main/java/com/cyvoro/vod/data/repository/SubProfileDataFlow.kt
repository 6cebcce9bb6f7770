/*
 * Converts each upstream Preferences snapshot into a nullable ProfileModel by running the stored
 * profile string through StoredValueCodec.transform and then parsing it with
 * DataUtil.convertJsonArrayToObject, with one emission per snapshot.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import com.cyvoro.vod.data.DataUtil
import com.cyvoro.vod.domain.models.ProfileModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys
import codec.StoredValueCodec

class SubProfileDataFlow(
    private val upstream: Flow<Preferences>,
) : Flow<ProfileModel?> {
    override suspend fun collect(collector: FlowCollector<ProfileModel?>) {
        upstream.collect { value ->
            val stored = value[PreferenceKeys.PROFILE_DATA]
            // A missing key and an empty stored string both skip the transform and end in a null
            // emission.
            val profileData = if (stored.isNullOrEmpty()) "" else StoredValueCodec.transform(stored, true)
            // Unparseable data is emitted as null.
            val model: ProfileModel? = if (profileData.isEmpty()) {
                null
            } else {
                // Only the parse is guarded; an exception from the transform above reaches the
                // collector.
                try {
                    DataUtil.convertJsonArrayToObject(
                        profileData,
                        ProfileModel::class.java,
                    )
                } catch (e: Exception) {
                    null
                }
            }
            collector.emit(model)
        }
    }
}
