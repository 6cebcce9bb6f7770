package app.model

/** The position the seek bar was let go at, sent to its seek callback (app/player/SeekCommitAction). */
class SeekPosition(@JvmField val positionMs: Long)
