/*
 * Emits the province list string for every upstream Preferences snapshot, running a present value
 * through StoredValueCodec.transform and emitting an empty string when the key is missing.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys
import codec.StoredValueCodec

class ProvinceListFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            val provinceList = value[PreferenceKeys.PROVINCE_LIST]?.let { StoredValueCodec.transform(it, true) }.orEmpty()
            collector.emit(provinceList.ifEmpty { "" })
        }
    }
}
