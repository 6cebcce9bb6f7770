/*
 * Serves as the result of a DisposableEffect with nothing to undo: dispose does nothing when the
 * effect leaves composition or restarts.
 */
package app.ui.layout

import androidx.compose.runtime.DisposableEffectResult

/** A DisposableEffect's result with nothing to release (the inlined `onDispose {}`; no file of the tree holds it). */
class NoopDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
