package com.cyvoro.vod.data.remote.dto

import com.google.gson.m_2

import json.JsonName

/**
 * success is a string, not a boolean, and data is kept as m_2, so callers read its fields
 * themselves.
 */
data class UserDTO(
    @JsonName("success")
    val success: String?,
    @JsonName("data")
    val data: m_2?,
    @JsonName("error")
    val error: String?,
    @JsonName("details")
    val details: List<String>?,
    @JsonName("message")
    val message: String?,
    @JsonName("token")
    val token: String?
)
