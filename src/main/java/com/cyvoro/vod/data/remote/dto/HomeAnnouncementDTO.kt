/*
 * Holds one announcement record that Gson fills from JSON by SerializedName keys. Flags and dates
 * stay raw strings for callers to interpret, and the linked item arrives nested as a
 * LiveChannelDTO.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

data class HomeAnnouncementDTO(
	@SerializedName("id")
	val id: String?,
	@SerializedName("user_id")
	val userId: String?,
	@SerializedName("app_id")
	val appId: String?,
	@SerializedName("type")
	val type: String?,
	@SerializedName("item_id")
	val itemId: String?,
	@SerializedName("start_date")
	val startDate: String?,
	@SerializedName("end_date")
	val endDate: String?,
	@SerializedName("publish")
	val publish: String?,
	@SerializedName("img")
	val img: String?,
	@SerializedName("title_ar")
	val titleAr: String?,
	@SerializedName("title_en")
	val titleEn: String?,
	@SerializedName("name")
	val name: String?,
	@SerializedName("is_login")
	val isLogin: String?,
	@SerializedName("geo_countries")
	val geoCountries: Any?,
	@SerializedName("app_name")
	val appName: String?,
	@SerializedName("item_title")
	val itemTitle: String?,
	@SerializedName("item_details")
	val itemDetails: LiveChannelDTO?
)
