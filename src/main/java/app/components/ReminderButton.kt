/*
 * Draws one program button labelled with the given text. The button is primary while no reminder
 * is set, and a click calls the toggle.
 */
package app.components

import androidx.compose.runtime.Composable
import components.Button

/**
 * The live event card's reminder button (app/channels/LiveEventCard): [reminderText] ("Add
 * reminder" or "Remove reminder") on the program's button, filled with the accent colour while
 * no reminder is set; a click toggles the reminder.
 */
@Composable
fun ReminderButton(isReminderSet: Boolean, reminderText: String, onToggleReminder: () -> Unit) {
    Button(text = reminderText, primary = !isReminderSet, onClick = onToggleReminder)
}
