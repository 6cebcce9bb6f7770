package app.profile2

/**
 * The events of the my-profile screen (route `MyProfileScreen`): [LogoutClicked], [SelectedProfileClicked],
 * [ProfileChanged] and the clicks of its two dialogs; [ProfileViewModel.onEvent] handles them.
 */
abstract class ProfileEvent
