/*
 * Implements s0.o0 with an a method that does nothing, for callers that need an instance but no
 * reaction.
 */
package app.presentation.dispatch;

public final class EmptyRememberObserver implements s0.o0 {
    @Override
    public final void a() {
    }
}
