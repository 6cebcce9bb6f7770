package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * All fields are nullable. Flags like publish and is_login, and the dates, arrive as strings and
 * are not parsed here. geo_countries stays untyped, and item_details is parsed as a
 * LiveChannelDTO.
 */
data class HomeAnnouncementDTO(
	@b_2("id")
	val id: String?,
	@b_2("user_id")
	val userId: String?,
	@b_2("app_id")
	val appId: String?,
	@b_2("type")
	val type: String?,
	@b_2("item_id")
	val itemId: String?,
	@b_2("start_date")
	val startDate: String?,
	@b_2("end_date")
	val endDate: String?,
	@b_2("publish")
	val publish: String?,
	@b_2("img")
	val img: String?,
	@b_2("title_ar")
	val titleAr: String?,
	@b_2("title_en")
	val titleEn: String?,
	@b_2("name")
	val name: String?,
	@b_2("is_login")
	val isLogin: String?,
	@b_2("geo_countries")
	val geoCountries: Any?,
	@b_2("app_name")
	val appName: String?,
	@b_2("item_title")
	val itemTitle: String?,
	@b_2("item_details")
	val itemDetails: LiveChannelDTO?
)
