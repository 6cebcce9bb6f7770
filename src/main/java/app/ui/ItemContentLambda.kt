/*
 * Renders one lazy list or grid cell for several screens, choosing the layout by kind and casting
 * items, state and callback to the types that kind expects. For most kinds the branch reads the
 * element at index, works out a selected or current flag by comparing it with the screen state,
 * and wraps callback in a click lambda for that element. A kind paired with the wrong state,
 * callback or item types fails with a ClassCastException during composition.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import app.account2.DeleteAccountPageState
import app.channels.AddProfileItem
import app.channels.ImageCard
import app.channels.ProfileItem
import app.download.DownloadShowPageState
import app.fullvideo.FullVideoPageState
import app.live.ChannelGroupTab
import app.navigation.AppNavigator
import app.profile2.ProfilePageState
import app.selectprofile.SelectSubProfileState
import app.theme.AppDimens
import com.android.manifmerger.a_2
import com.android.manifmerger.b_2
import com.cyvoro.vod.domain.models.AccountDeleteReasonModel
import com.cyvoro.vod.domain.models.CharacterModel
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.VideoModel

/**
 * kind picks both the renderer and how state, callback and items are cast, so all three must match
 * the kind.
 */
class ItemContentLambda(
    private val kind: Int,
    private val state: Any?,
    private val callback: Any?,
    private val items: List<Any?>,
) {
    // List kinds render through renderItem, grid kinds through renderCard.
    @Composable
    fun render(scope: Any, index: Int) {
        // Kind 6 reaches the profile branch of renderItem; kinds 2 and 5 and every other value
        // reach renderCard, where unknown kinds are treated as sub-profile selection.
        when (kind) {
            0, 1, 3, 4, 6 -> (scope as LazyItemScope).renderItem(index)
            else -> (scope as LazyGridItemScope).renderCard(index)
        }
    }

    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        when (kind) {
            0 -> {
                val group = items[index] as LiveChannelsGroupModel
                val title = group.title
                // With no selectedGroup the right side is null, so the tab is marked selected only
                // if group.id is null too.
                val isSelected = group.id == (state as LiveChannelUiState).selectedGroup?.id
                val onGroupClick = callback as (LiveChannelsGroupModel) -> Unit

                ChannelGroupTab(
                    title,
                    isSelected,
                    { onGroupClick(group) }
                )
            }

            1 -> {
                val video = items[index] as VideoModel
                val navigator = callback as AppNavigator
                // The second argument is false only for the last index of the list passed as
                // state; with 5 entries, index 4 gives false.
                b_2.e(
                    video,
                    (state as List<*>).size - 1 != index,
                    { navigator.openVideo(video) }
                )
            }

            3 -> {
                val reason = items[index] as AccountDeleteReasonModel
                val text = reason.reason
                val isSelected = (state as DeleteAccountPageState).selectedReason == reason
                val onSelect = callback as (AccountDeleteReasonModel) -> Unit
                // The click lambda is remembered with onSelect and reason as keys, so it is
                // rebuilt only when one of them changes.
                a_2.n(
                    text = text,
                    isSelected = isSelected,
                    onClick = remember(onSelect, reason) { { onSelect(reason) } }
                )
            }

            4 -> {
                val video = items[index] as VideoModel
                val isCurrent = video.id == (state as FullVideoPageState).fullVideo?.id
                val onVideoClick = callback as (VideoModel) -> Unit
                b_2.p(
                    video,
                    isCurrent,
                    { onVideoClick(video) }
                )
            }

            else -> {
                val profile = items[index] as ProfileModel
                val isActive = (state as ProfilePageState).profile?.id == profile.id
                val onProfileClick = callback as (ProfileModel) -> Unit
                ProfileItem(
                    isActive,
                    profile,
                    remember(onProfileClick, profile) { { onProfileClick(profile) } }
                )
            }
        }
    }

    @Composable
    fun LazyGridItemScope.renderCard(index: Int) {
        when (kind) {
            2 -> {
                val item = items[index] as CharacterModel
                // Here state must be AppDimens, and its cornerRadius sets the RoundedCornerShape.
                val modifier = androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.c_2.c, 1.0f),
                    RoundedCornerShape((state as AppDimens).cornerRadius)
                )
                val onCharacterClick = callback as (CharacterModel) -> Unit
                ImageCard(
                    modifier = b_2.B0(modifier, remember(onCharacterClick, item) { { onCharacterClick(item) } }),
                    imageUrl = item.getImageUrl(),
                    name = item.fullName,
                    contentScale = ContentScale.Crop
                )
            }

            5 -> {
                val group = items[index] as String
                // The first video of the group is shown, and the group's size is the count; three
                // videos give 3, and a key missing from groupList gives null and 0.
                val video = (state as DownloadShowPageState).groupList[group]?.firstOrNull()
                // No cast is needed here because the cast on the line above smart-casts state.
                val itemCount = state.groupList[group]?.size ?: 0
                val navigator = callback as AppNavigator
                a_2.C(
                    video,
                    itemCount,
                    { navigator.openDownloadGroup(group) },
                    {}
                )
            }

            else -> {
                val profile = items[index] as ProfileModel
                // A profile whose id is "ADD" is drawn with AddProfileItem instead of the regular
                // profile tile.
                if (profile.id == "ADD") {
                    val isEditMode = (state as SelectSubProfileState).isEditMode
                    val onProfileClick = callback as (ProfileModel) -> Unit
                    AddProfileItem(
                        isEditMode,
                        profile,
                        remember(onProfileClick, profile) { { onProfileClick(profile) } }
                    )
                } else {
                    val pageState = state as SelectSubProfileState
                    val isEditMode = pageState.isEditMode
                    val onProfileClick = callback as (ProfileModel) -> Unit
                    // The same click is passed twice: once as a new lambda on each composition,
                    // and once remembered on onProfileClick and profile.
                    b_2.A(
                        isEditMode,
                        profile,
                        { onProfileClick(profile) },
                        remember(onProfileClick, profile) { { onProfileClick(profile) } }
                    )
                }
            }
        }
    }
}
