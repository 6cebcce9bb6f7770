package app.session

/**
 * The reset event that `app.login.ClearLoadingAction` sends for its ids 9 and above (missing from the
 * tree, written; which screen's event it is, the tree does not say).
 */
object SessionResetEvent
