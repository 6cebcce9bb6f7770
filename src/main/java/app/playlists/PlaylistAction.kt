package app.playlists

/**
 * The playlists screen's events (OnRetryClick, OnLoadMore, OnActivityResumed, OnEditPlaylistClicked,
 * OnEditPlaylistDialogSaveClicked, OnEditPlaylistDialogCancelClicked, OnDeletePlaylistClicked, OnSharePlaylistClicked).
 */
abstract class PlaylistAction
