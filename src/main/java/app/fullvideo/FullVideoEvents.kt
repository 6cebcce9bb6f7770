package app.fullvideo

/** The viewer chose a playback quality: the highest video height the player may pick, or null for automatic. */
class OnQualityChanged(@JvmField val quality: Int?) : ShowEvent()

/** The viewer skipped the intro: the player moves to where the intro ends. */
object OnSkipIntroClicked : ShowEvent()
