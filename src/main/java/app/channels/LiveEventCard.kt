/*
 * Builds a fixed-width card for a live event that may be null. The card is a padded column holding
 * a 16:9 cropped image, a title of up to two lines, a reformatted start time and a centred
 * reminder button, with a round icon box laid over the top end corner. A null event falls back to
 * empty strings for image, title and start time. The button's set state comes from reminderState
 * while its label comes from the event's reminderId, and the two are read independently. Toggling
 * passes the event itself, possibly null, to onReminderClick.
 */
package app.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.components.ReminderButton
import app.livechannel.LivePageState
import app.livechannel.isReminderSet
import androidx.compose.ui.graphics.Color
import ui.theme.ChannelListColors
import ui.theme.Dimens
import app.utils.convertDateFormat
import com.cyvoro.vod.domain.models.LiveEventModel
import tv.cyvoro.vod.R
import androidx.compose.ui.text.font.FontWeight

/**
 * Live event card with image, title, start time and a reminder button,
 * plus a close icon in the top end corner.
 */
@Composable
fun LiveEventCard(
    dimens: Dimens,
    colors: ChannelListColors,
    liveEvent: LiveEventModel?,
    reminderState: LivePageState?,
    onReminderClick: (LiveEventModel?) -> Unit,
    onCancelClick: () -> Unit
) {
    Surface(
        modifier = Modifier.width(dimens.eventCardWidth).wrapContentHeight(),
        color = Color(colors.surface)
    ) {
        // The outer Box lets the close icon below overlay the column. The icon is declared after
        // the column, so it draws on top.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Padding comes before background, so the card colour fills only the inner area and
            // the Surface colour shows as a margin around it.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = dimens.paddingMedium, vertical = dimens.paddingMedium)
                    .background(Color(colors.cardBackground), RoundedCornerShape(dimens.cornerRadius))
            ) {
                // The Elvis fallback covers both a null event and a null URL result.
                val imageUrl = liveEvent?.getImageUrl() ?: ""
                val title = liveEvent?.title ?: ""
                // With fillMaxWidth the height is width / 1.7777778, so a 320dp-wide card gets a
                // 180dp-high image. Crop fills that box and trims any overflow.
                NetworkImage(
                    modifier = Modifier.fillMaxWidth()
                        .aspectRatio(1.7777778f)
                        .clip(RoundedCornerShape(dimens.cornerRadius)),
                    imageUrl = imageUrl,
                    title = title,
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.height(dimens.spacingMedium))
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = dimens.paddingMedium),
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color(colors.textPrimary),
                        fontSize = dimens.titleFontSize,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = dimens.titleLineHeight
                    )
                )
                Spacer(modifier = Modifier.height(dimens.paddingSmall))
                // A null event passes an empty string to convertDateFormat.
                val startTimeWithDate = liveEvent?.startTimeWithDate ?: ""
                // The input must match "yyyy-MM-dd HH:mm:ss". A value at 18:30:00 comes out as the
                // short weekday, the two-digit day and the short month, followed by "| 18.30".
                val startTime = convertDateFormat(startTimeWithDate, "yyyy-MM-dd HH:mm:ss", "EEE dd MMM | HH.mm")
                Text(
                    text = startTime,
                    modifier = Modifier.padding(horizontal = dimens.paddingMedium),
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = Color(colors.textPrimary),
                        fontSize = dimens.bodyFontSize,
                        lineHeight = dimens.bodyLineHeight
                    )
                )
                Spacer(modifier = Modifier.height(dimens.spacingLarge))
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = dimens.paddingMedium),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Comparing with true maps a null state, or a null flag, to false.
                    val isReminderSet = reminderState?.isReminderSet == true
                    val reminderId = liveEvent?.reminderId
                    // An empty reminderId counts as no reminder, just as null does. Only a
                    // non-empty id selects the remove label.
                    val hasReminderId = reminderId != null && reminderId.length > 0
                    val reminderButtonText = if (hasReminderId) {
                        stringResource(R.string.str_remove_reminder)
                    } else {
                        stringResource(R.string.str_add_reminder)
                    }
                    ReminderButton(
                        isReminderSet = isReminderSet,
                        reminderText = reminderButtonText,
                        onToggleReminder = { onReminderClick(liveEvent) }
                    )
                }
            }
            // The box is sized to iconButtonSize, given a circular background and pinned to TopEnd
            // of the outer Box. Its horizontal padding shrinks the space left for the icon.
            Box(
                modifier = Modifier.size(dimens.iconButtonSize)
                    .background(Color(colors.iconBackground), CircleShape)
                    .padding(horizontal = dimens.paddingSmall)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                // The icon's modifier goes to b_2.B0 with a lambda that calls onCancelClick.
                val closeModifier = com.android.manifmerger.b_2.B0(Modifier) { onCancelClick() }
                Icon(
                    painter = painterResource(R.drawable.ic_cross),
                    contentDescription = stringResource(R.string.content_description_cancel),
                    modifier = closeModifier,
                    tint = Color(colors.iconTint)
                )
            }
        }
    }
}
