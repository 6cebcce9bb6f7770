/*
 * Calls the licence API for two results, a client detail and a client token, and turns each raw
 * response body into a domain model. Both methods follow the same path: read the body as a string,
 * convert it with DataUtil.convertJsonArrayToObject into a DTO of the requested class, then map
 * the DTO. A missing body makes either method return null.
 */
package com.cyvoro.vod.data.repository

import com.cyvoro.vod.data.DataUtil
import com.cyvoro.vod.data.local.DatabaseSource
import com.cyvoro.vod.data.mapper.toSolnoLioClientDetailModel
import com.cyvoro.vod.data.mapper.toSolnoLioClientTokenModel
import com.cyvoro.vod.data.remote.api.TVLicenseApi
import com.cyvoro.vod.data.remote.dto.SolnoLioClientDetailDTO
import com.cyvoro.vod.data.remote.dto.SolnoLioClientTokenDTO
import com.cyvoro.vod.data.remote.headers.SolnoLioHeader
import com.cyvoro.vod.data.remote.query.SolnoLioClientDetailQuery
import com.cyvoro.vod.data.remote.query.SolnoLioQuery
import com.cyvoro.vod.domain.models.SolnoLioClientDetailModel
import com.cyvoro.vod.domain.models.SolnoLioClientTokenModel
import com.cyvoro.vod.domain.repository.SolnoLioRepository

class SolnoLioImpl(private val db: DatabaseSource, private val api: TVLicenseApi) :
  SolnoLioRepository {

  override suspend fun fetchSolnoLioClientDetail(
    authToken: String?,
    query: SolnoLioClientDetailQuery?
  ): SolnoLioClientDetailModel? {
    // The detail mapper receives both the DTO and the raw JSON string it came from.
    return api.fetchSolnoLioClientDetail(authToken, query).body()?.string()?.let {
      DataUtil.convertJsonArrayToObject(it, SolnoLioClientDetailDTO::class.java).toSolnoLioClientDetailModel(it)
    }
  }

  override suspend fun fetchSolnoLioToken(
    headers: SolnoLioHeader?,
    query: SolnoLioQuery?
  ): SolnoLioClientTokenModel? {
    // Unlike the detail path, only the DTO reaches the token mapper.
    return api.fetchSolnoLioToken(headers, query).body()?.string()?.let {
      DataUtil.convertJsonArrayToObject(it, SolnoLioClientTokenDTO::class.java).toSolnoLioClientTokenModel()
    }
  }

}
