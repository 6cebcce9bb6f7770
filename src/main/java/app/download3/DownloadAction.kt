package app.download3

/** The downloaded videos screen's events (DeleteDownloadClicked, PauseDownloadClicked, ResumeDownloadClicked). */
abstract class DownloadAction
