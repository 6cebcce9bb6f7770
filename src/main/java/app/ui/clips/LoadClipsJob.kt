/*
 * Runs the view model's clip check for the shown show; the action must be AudioClicked.
 */
package app.ui.clips

class LoadClipsJob(
    private val viewModel: RadioShowDetailViewModel,
    private val action: ClipAction
) {
    suspend operator fun invoke() = viewModel.loadClips(viewModel.state.value.showModel, (action as AudioClicked).clip)


}
