/*
 * Fetches clips through the remote API and turns the response body text into a list of domain clip
 * models, parsing the text first and then mapping each parsed item.
 */
package com.cyvoro.vod.data.repository

import com.cyvoro.vod.data.local.DatabaseSource
import com.cyvoro.vod.data.mapper.toOmnyCLipModel
import com.cyvoro.vod.data.remote.api.OmnyApi
import com.cyvoro.vod.data.remote.customParser.parseOmnyClips
import com.cyvoro.vod.data.remote.query.OmnyClipsQuery
import com.cyvoro.vod.domain.models.OmnyClipModel
import com.cyvoro.vod.domain.repository.OmnyRepository

class OmnyRepositoryImpl(private val db: DatabaseSource, private val api: OmnyApi) :
  OmnyRepository {

  /**
   * The path and query go to the API unchanged, nulls included, and the mapped parser output is
   * returned as is.
   */
  override suspend fun fetchOmnyClips(
    clipsPath: String?,
    query: OmnyClipsQuery?
  ): List<OmnyClipModel> {
    // The parser is given the raw body even when it is missing
    return api.fetchOmyClips(clipsPath, query).body()?.string().parseOmnyClips()
      .map { it.toOmnyCLipModel() }
  }

}
