/*
 * A no-argument action that sets a shared boolean MutableState to false and then, if a callback
 * was supplied, sends that callback a reset event. The constructor's classId is the only thing
 * that varies between instances, and it selects the event. With classId 0 to 2 the callback gets
 * ResetAuthResult.INSTANCE, with 3 to 8 ResetAuthResultEvent.INSTANCE, and with 9, 10 or any other
 * value SessionResetEvent.INSTANCE. invoke forwards to dismiss whatever the classId.
 */
package app.login;

import app.account.ResetAuthResultEvent;

import app.session.SessionResetEvent;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ClearLoadingAction extends Lambda implements Function0 {
    /**
     * May be null; dismiss then only clears loadingState.
     */
    public final Function1 callback;
    public final MutableState loadingState;
    /**
     * Fixed at construction and read by both dismiss and invoke.
     */
    public final int $r8$classId;

    public ClearLoadingAction(Function1 function1, MutableState mutableState, int classId) {
        super(0);
        this.$r8$classId = classId;
        this.callback = function1;
        this.loadingState = mutableState;
    }

    /**
     * Clears the flag before calling back, so whatever handles the event already sees false in
     * loadingState. Example: with classId 4, loadingState becomes false and then callback receives
     * ResetAuthResultEvent.INSTANCE.
     */
    public final void dismiss() {
        // All three events are fetched on every call though only one is sent; they are shared
        // singletons, so this creates no objects.
        ResetAuthResult resetAuthResult = ResetAuthResult.INSTANCE;
        SessionResetEvent sessionResetEvent = SessionResetEvent.INSTANCE;
        ResetAuthResultEvent resetAuthResultEvent = ResetAuthResultEvent.INSTANCE;
        int classId = this.$r8$classId;
        Function1 function1 = this.callback;
        MutableState mutableState = this.loadingState;
        switch (classId) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                if (function1 != null) {
                    function1.invoke(resetAuthResult);
                }
                return;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                if (function1 != null) {
                    function1.invoke(resetAuthResult);
                }
                return;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                if (function1 != null) {
                    function1.invoke(resetAuthResult);
                }
                return;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                if (function1 != null) {
                    function1.invoke(resetAuthResultEvent);
                }
                return;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                if (function1 != null) {
                    function1.invoke(resetAuthResultEvent);
                }
                return;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                if (function1 != null) {
                    function1.invoke(resetAuthResultEvent);
                }
                return;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                if (function1 != null) {
                    function1.invoke(resetAuthResultEvent);
                }
                return;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                if (function1 != null) {
                    function1.invoke(resetAuthResultEvent);
                }
                return;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                if (function1 != null) {
                    function1.invoke(resetAuthResultEvent);
                }
                return;
            case 9:
                mutableState.setValue(Boolean.FALSE);
                if (function1 != null) {
                    function1.invoke(sessionResetEvent);
                }
                return;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                if (function1 != null) {
                    function1.invoke(sessionResetEvent);
                }
                return;
            // Negative classIds and anything above 10 land here and behave the same as 9 and 10.
            default:
                mutableState.setValue(Boolean.FALSE);
                if (function1 != null) {
                    function1.invoke(sessionResetEvent);
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                dismiss();
                return unit;
            case 1:
                dismiss();
                return unit;
            case 2:
                dismiss();
                return unit;
            case 3:
                dismiss();
                return unit;
            case 4:
                dismiss();
                return unit;
            case 5:
                dismiss();
                return unit;
            case 6:
                dismiss();
                return unit;
            case 7:
                dismiss();
                return unit;
            case 8:
                dismiss();
                return unit;
            case 9:
                dismiss();
                return unit;
            case 10:
                dismiss();
                return unit;
            default:
                dismiss();
                return unit;
        }
    }
}
