package app.util

/** A stored playback quality ("720p", "480" ...) as the highest video height it allows, or null when it names none. */
fun parseQuality(quality: String): Int? = quality.filter { it.isDigit() }.toIntOrNull()
