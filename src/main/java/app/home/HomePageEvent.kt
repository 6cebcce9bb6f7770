package app.home

/**
 * The home screen's events (OnActivityResumed, OnRetryClick, OnHomePageDialogCloseClicked,
 * OnDoNotShowHomePageDialogClicked, OnSelectedBannerChanged ...), sent to [HomeViewModel.onEvent].
 */
abstract class HomePageEvent
