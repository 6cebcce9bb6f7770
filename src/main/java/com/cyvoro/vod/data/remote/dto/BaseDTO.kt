package com.cyvoro.vod.data.remote.dto

/** The common type of the items a home row or search section can hold (shows, videos, channels ...). */
abstract class BaseDTO
