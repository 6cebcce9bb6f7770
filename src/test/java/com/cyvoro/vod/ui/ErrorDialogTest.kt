/*
 * Composes the program's error dialog, log-out confirmation and loading indicator through
 * ComposeScreens, and checks their texts, their callbacks and the indicator's progress semantics.
 */
package com.cyvoro.vod.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui2.ErrorDialogContent
import ui.dialog.confirm.ConfirmDialogLambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.theme.ChannelListColors
import ui.theme.Dimens
import widgets.LoadingIndicator

/** The program's shared dialogs and loading indicator, composed with its theme. */
@RunWith(RobolectricTestRunner::class)
class ErrorDialogTest {
    /**
     * All three tests share one Dimens, and they check texts and callbacks rather than sizes.
     */
    private val dimens = Dimens(0f, 0f, -1)

    @Test
    fun errorDialogShowsItsMessageAndOkCallsTheConfirmAction() {
        var confirmed = 0
        var dismissed = 0
        // variant 1: the titled dialog on its surface
        val screen = ComposeScreens.showLambda(
            ErrorDialogContent(dimens, ChannelListColors(), { dismissed++ }, "The video is not available", { confirmed++ }))

        assertEquals(listOf("Error", "The video is not available", "OK"), screen.texts())
        // Two nodes carry the Cancel description, although no Cancel text is shown.
        assertEquals(listOf("Cancel", "Cancel"), screen.contentDescriptions())
        val message = screen.node("The video is not available")
        // A nonzero size shows that the message was measured and laid out, which idle forces.
        assertTrue("laid out: ${message.size}", message.size.width > 0 && message.size.height > 0)

        screen.click("OK")
        assertEquals(1, confirmed)
        // OK runs only the confirm action and not the dismiss one.
        assertEquals(0, dismissed)
    }

    @Test
    fun logoutConfirmationAsksAndNoCallsTheNoAction() {
        val answers = mutableListOf<String>()
        // variant 7 and above: the log-out question on its surface
        val screen = ComposeScreens.showLambda(ConfirmDialogLambda(
            dimens, ChannelListColors(), { answers += "close" }, { answers += "yes" }, { answers += "no" }, 7))

        assertEquals(listOf("Are you sure you want to log out?", "Yes", "No"), screen.texts())
        screen.click("No")
        // Only the no action ran; the close and yes actions were never called.
        assertEquals(listOf("no"), answers)
    }

    @Test
    fun loadingIndicatorSpins() {
        val screen = ComposeScreens.show { LoadingIndicator(Modifier.fillMaxSize()) }
        val progress = screen.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }
        // Exactly one node reports indeterminate progress. Since frames are paused, the endless
        // animation did not keep show from returning.
        assertEquals(listOf(ProgressBarRangeInfo.Indeterminate), progress)
    }
}
