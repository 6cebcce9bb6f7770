package source

/** The event limits of a [media.PlaybackConfig]: how many events it keeps and how often it retries. */
class CacheSource(val ratio: Int, val retryCount: Int)
