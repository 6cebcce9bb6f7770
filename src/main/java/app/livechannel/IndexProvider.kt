package app.livechannel

/**
 * The live screen's events (route `LiveScreen/{isRadio}/{channelID}`): the base of the event
 * classes of this package (OnLiveChannelClick, OnDayChanged, OnReminderClicked ...), which
 * [LiveChannelViewModel.onEvent] takes.
 */
abstract class IndexProvider
