/*
 * Declares one suspending fetch that turns an optional clips path and an optional query into a
 * list of OmnyClipModel.
 */
package com.cyvoro.vod.domain.repository

import com.cyvoro.vod.data.remote.query.OmnyClipsQuery
import com.cyvoro.vod.domain.models.OmnyClipModel

/** What the data layer offers for OmnyRepository; OmnyRepositoryImpl implements it. */
interface OmnyRepository {
    suspend fun fetchOmnyClips(clipsPath: String?, query: OmnyClipsQuery?): List<OmnyClipModel>
}
