package policy

/** The switches of a [media.PlaybackConfig]. */
class CachePolicy(val enabled: Boolean, val playOnce: Boolean, val refreshBeforePlay: Boolean)
