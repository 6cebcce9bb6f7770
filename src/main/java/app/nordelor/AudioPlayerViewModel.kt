package app.nordelor

/**
 * The sub-profile editor's events (route `NordeLor/{isEditModeOn}/{fromRegistration}/{selectedSubProfileStr}`),
 * under the name its event files give their base; [ProfileViewModel.onEvent] handles them.
 */
abstract class AudioPlayerViewModel
