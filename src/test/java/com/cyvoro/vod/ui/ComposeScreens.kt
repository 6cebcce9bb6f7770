/*
 * Lets Robolectric tests compose and inspect screens. ComposeScreens builds an activity, pauses
 * frames, and clears state that a previous test left in Compose's dispatcher and the main
 * Choreographer. ComposedScreen then advances the main looper clock, forces measure and layout,
 * and walks the unmerged semantics tree to find texts, descriptions and click actions. pauseFrames
 * must run before the activity is built, and every read after a state change needs idle first,
 * which click and clickDescribed do themselves. Reflection reaches private fields of Choreographer
 * and AndroidUiDispatcher, so a renamed field fails with a reflective exception.
 */
package com.cyvoro.vod.ui

import android.os.Looper
import android.view.Choreographer
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * Test support for the main program's screens (the Compose ui-test artifacts are not served):
 * composes content with the program's theme (`theme.AppTheme`) in a Robolectric activity and reads
 * the semantics tree back, as compose-ui-test does.
 */
object ComposeScreens {
    /**
     * Composes [content] inside the program's theme and runs its first frames. Frames come only as
     * [ComposedScreen.idle] moves the clock on, so that a screen that animates forever (a loading
     * indicator) still returns control to the test.
     */
    fun show(content: @Composable () -> Unit): ComposedScreen {
        pauseFrames()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // theme.theme is the program's theme composable, so the content is built with the theme
        // the screens use.
        controller.get().setContent { theme.theme(content = content) }
        // The controller is passed on so tests can drive the lifecycle.
        return ComposedScreen(controller.get(), controller).also { it.idle() }
    }

    /** Before a screen is composed: frames come only as the test moves the clock on. */
    fun pauseFrames() {
        restartUiDispatcher()
        ShadowChoreographer.setPaused(true)
        askLostVsync()
    }

    /**
     * A frame asked for from another thread (Compose's dispatcher, resumed by a background
     * coroutine of an earlier test) marks the main Choreographer's frame as scheduled and posts the
     * request of its vsync to the main looper. When that happens while Robolectric resets the looper
     * between tests, the request is dropped, and the Choreographer, which believes a frame is coming,
     * never asks again: the next screen is never traversed, and its view never attached. Asks for
     * the vsync of such a frame.
     */
    private fun askLostVsync() {
        fun field(name: String) = Choreographer::class.java.getDeclaredField(name).apply { isAccessible = true }
        val main = Choreographer.getInstance()
        val receiver = field("mDisplayEventReceiver").get(main)!!
        // A receiver with a vsync already pending will get its frame anyway, so asking again is
        // not needed.
        val vsyncPending = receiver.javaClass.getDeclaredField("mHavePendingVsync").apply { isAccessible = true }.getBoolean(receiver)
        // The three conditions together mark the lost case: a frame is scheduled, no vsync is
        // pending on the receiver, and the shadow has no vsync time queued.
        if (field("mFrameScheduled").getBoolean(main) && !vsyncPending && ShadowChoreographer.getNextVsyncTimeNanos() == 0L) {
            // scheduleVsync goes through the receiver's native scheduling, which ShadowVsync
            // intercepts while frames are paused.
            receiver.javaClass.getMethod("scheduleVsync").invoke(receiver)
        }
    }

    /**
     * Compose's main-thread dispatcher (`AndroidUiDispatcher.Main`) lives as long as the test JVM,
     * while Robolectric empties the main looper and the Choreographer after each test: a test that
     * ends with a frame still asked for (an animation running, e.g. a loading indicator) leaves the
     * dispatcher waiting for a frame that never comes, and no later test would recompose. Drops the
     * old compositions' frame callbacks and restarts its dispatching.
     */
    private fun restartUiDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        // The dispatcher's own lock guards these fields, so a frame callback added from another
        // thread cannot slip in while they are cleared.
        synchronized(field("lock").get(dispatcher)!!) {
            (field("toRunOnFrame").get(dispatcher) as MutableList<*>).clear()
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
        }
        // With both scheduled flags cleared, this dispatch schedules the dispatcher anew on the
        // current main looper.
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /**
     * Composes a decompiled composable lambda: a Function2 of the composer and the changed flags,
     * as the Java screens build them (e.g. `new ErrorDialogContent(...)`).
     */
    fun showLambda(lambda: Function2<Composer, Int, *>): ComposedScreen = show { lambda.invoke(currentComposer, 0) }
}

/** [controller] moves the activity through its lifecycle (a stop, a resume), where the screen was composed by [ComposeScreens.show]. */
class ComposedScreen(val activity: ComponentActivity, val controller: ActivityController<*>? = null) {
    /**
     * This throws while the composition's view is not yet attached. idle retries rootOrNull before
     * it reads this.
     */
    private val root: ViewRootForTest
        get() = rootOrNull()!!

    /** The composition's view, made when the content is attached to the window (on a traversal). */
    private fun rootOrNull(): ViewRootForTest? =
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).let { view ->
            (view as? ViewRootForTest) ?: (view as ViewGroup).getChildAt(0) as ViewRootForTest?
        }

    /**
     * Runs the main looper with the clock moved on by [millis]: the frames and tasks due by then.
     * Then measures and lays out the content, as compose-ui-test does: Robolectric draws nothing,
     * and Compose re-measures a full-window content on its draw, so lazy lists would not compose the
     * items that the new state brings.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle(millis: Long = 500) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(millis))
        // a busy machine may not have run the first traversal yet
        repeat(20) { if (rootOrNull() == null) looper.idleFor(Duration.ofMillis(100)) }
        // The layout pass runs on the composition's root, and the idle that follows runs whatever
        // the pass posted.
        root.measureAndLayoutForTest()
        looper.idle()
    }

    /** Every node of the unmerged semantics tree, depth first. */
    fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        // The unmerged tree keeps each text on its own node, so click can find that node and walk
        // up to its clickable parent.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    /** The texts shown, in tree order. */
    fun texts(): List<String> =
        nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The content descriptions given, in tree order. */
    fun contentDescriptions(): List<String> =
        nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** The node that shows [text]. */
    fun node(text: String): SemanticsNode =
        nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: error("no node shows \"$text\"; texts: ${texts()}")

    /** Clicks the node that [description] describes (or the clickable node that holds it), as a touch on it would, then settles. */
    fun clickDescribed(description: String) {
        // first throws when no node has the description, and the !! below fails when no ancestor
        // is clickable.
        var node: SemanticsNode? = nodes().first { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Text and icon nodes often sit inside the clickable node, so the walk goes up to the
        // nearest ancestor with OnClick.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        activity.runOnUiThread { node!!.config[SemanticsActions.OnClick].action!!() }
        idle()
    }

    /** Clicks the node that shows [text] (or the clickable node that holds it), then settles. */
    fun click(text: String) {
        var node: SemanticsNode? = node(text)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // This fails with the text when neither the node nor any ancestor has an OnClick action.
        val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: error("\"$text\" is not clickable")
        // The action runs on the UI thread, and idle then runs the frames it causes.
        activity.runOnUiThread { action() }
        idle()
    }
}
