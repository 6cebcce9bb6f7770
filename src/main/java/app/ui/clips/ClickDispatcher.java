/*
 * Turns a click identified by a fixed integer index into one shared event object and hands it to a
 * callback. The index and callback are fixed when an instance is built. invoke() runs dispatch(),
 * which picks the event object by index and passes it to the callback if one was given. Several
 * indices map to the same event object, and any index outside 0 to 28 falls to one default event,
 * so every index sends something. The fields are final and the event objects are shared
 * singletons, so repeated calls send the same object each time.
 */
package app.ui.clips;

/**
 * Extends mi.k_2 and implements li.a_2. The no-argument invoke() below is the entry point, and
 * calling dispatch() directly has the same effect.
 */
public final class ClickDispatcher extends mi.k_2 implements li.a_2 {
    /**
     * Click index: 0 to 28 select the named cases, and any other value, such as 29 or -1, selects
     * the default event.
     */
    public final int $event;
    /**
     * Receiver of the chosen event object. It may be null, and then every dispatch does nothing.
     */
    public final li.k_2 $onEvent;

    /**
     * Stores both values without checks, so range and null handling happen only when dispatch()
     * runs.
     */
    public ClickDispatcher(int i, li.k_2 onEvent) {
        super(0);
        this.$event = i;
        this.$onEvent = onEvent;
    }

    // Sends the event object that belongs to this click index.
    public final void dispatch() {
        // These singletons are read up front because several cases share them; for example indices
        // 8, 9 and 10 all send the register ResetAuthResult held here.
        app.register.ResetAuthResult resetAuthResult = app.register.ResetAuthResult.INSTANCE;
        app.country.ResetAuthResult resetAuthResult2 = app.country.ResetAuthResult.instance;
        app.selectprofile.OnInvalidDialogClicked onInvalidDialogClicked = app.selectprofile.OnInvalidDialogClicked.INSTANCE;
        app.selectprofile.OnInvalidProfileDialogClicked onInvalidProfileDialogClicked = app.selectprofile.OnInvalidProfileDialogClicked.INSTANCE;
        app.selectprofile.OnLogoutDialogDismissClicked onLogoutDialogDismissClicked = app.selectprofile.OnLogoutDialogDismissClicked.INSTANCE;
        ClickEvent clickEvent = ClickEvent.INSTANCE;
        int event = this.$event;
        li.k_2 onEvent = this.$onEvent;
        // Indices 0, 1, 2, 3 and 5 send ClickEvent, 4 sends AccountCompletionCancelClicked, and 6
        // and 7 send the auth and register submit events. Each branch returns at once, so one call
        // sends at most one event.
        switch (event) {
            case 0:
                // Each case repeats this null check, so a missing callback drops the click
                // silently instead of throwing.
                if (onEvent != null) {
                    onEvent.invoke(clickEvent);
                }
                return;
            case 1:
                if (onEvent != null) {
                    onEvent.invoke(clickEvent);
                }
                return;
            case 2:
                if (onEvent != null) {
                    onEvent.invoke(clickEvent);
                }
                return;
            case 3:
                if (onEvent != null) {
                    onEvent.invoke(clickEvent);
                }
                return;
            case 4:
                if (onEvent != null) {
                    onEvent.invoke(AccountCompletionCancelClicked.INSTANCE);
                }
                return;
            case 5:
                if (onEvent != null) {
                    onEvent.invoke(clickEvent);
                }
                return;
            case 6:
                if (onEvent != null) {
                    onEvent.invoke(app.auth.events.OnSubmitClicked.instance);
                }
                return;
            case 7:
                if (onEvent != null) {
                    onEvent.invoke(app.register.SubmitClicked.INSTANCE);
                }
                return;
            // Cases 8 to 10 use the app.register ResetAuthResult, while 12 to 14 use a different
            // class with the same simple name from app.country. When changing a case, match the
            // package and not just the name.
            case 8:
                if (onEvent != null) {
                    onEvent.invoke(resetAuthResult);
                }
                return;
            case 9:
                if (onEvent != null) {
                    onEvent.invoke(resetAuthResult);
                }
                return;
            case 10:
                if (onEvent != null) {
                    onEvent.invoke(resetAuthResult);
                }
                return;
            case 11:
                if (onEvent != null) {
                    onEvent.invoke(app.country.OnSubmitClicked.instance);
                }
                return;
            case 12:
                if (onEvent != null) {
                    onEvent.invoke(resetAuthResult2);
                }
                return;
            case 13:
                if (onEvent != null) {
                    onEvent.invoke(resetAuthResult2);
                }
                return;
            case 14:
                if (onEvent != null) {
                    onEvent.invoke(resetAuthResult2);
                }
                return;
            // Indices 15 and 16 send the resetpassword resend and submit events, and 17 sends the
            // search retry event.
            case 15:
                if (onEvent != null) {
                    onEvent.invoke(resetpassword.OnResendOTPClicked.INSTANCE);
                }
                return;
            case 16:
                if (onEvent != null) {
                    onEvent.invoke(resetpassword.OnSubmitClicked.INSTANCE);
                }
                return;
            case 17:
                if (onEvent != null) {
                    onEvent.invoke(search.state.OnRetryClick.INSTANCE);
                }
                return;
            case 18:
                if (onEvent != null) {
                    onEvent.invoke(app.selectprofile.OnEditButtonClicked.INSTANCE);
                }
                return;
            case 19:
                if (onEvent != null) {
                    onEvent.invoke(app.selectprofile.OnLogoutDialogYesClicked.INSTANCE);
                }
                return;
            // Indices 20, 21 and 28 all send the same logout-dismiss object, so the receiver
            // cannot tell them apart.
            case 20:
                if (onEvent != null) {
                    onEvent.invoke(onLogoutDialogDismissClicked);
                }
                return;
            case 21:
                if (onEvent != null) {
                    onEvent.invoke(onLogoutDialogDismissClicked);
                }
                return;
            // Indices 22 to 24 send one invalid-dialog object, and 25 to 27 send one
            // invalid-profile-dialog object.
            case 22:
                if (onEvent != null) {
                    onEvent.invoke(onInvalidDialogClicked);
                }
                return;
            case 23:
                if (onEvent != null) {
                    onEvent.invoke(onInvalidDialogClicked);
                }
                return;
            case 24:
                if (onEvent != null) {
                    onEvent.invoke(onInvalidDialogClicked);
                }
                return;
            case 25:
                if (onEvent != null) {
                    onEvent.invoke(onInvalidProfileDialogClicked);
                }
                return;
            case 26:
                if (onEvent != null) {
                    onEvent.invoke(onInvalidProfileDialogClicked);
                }
                return;
            case 27:
                if (onEvent != null) {
                    onEvent.invoke(onInvalidProfileDialogClicked);
                }
                return;
            case 28:
                if (onEvent != null) {
                    onEvent.invoke(onLogoutDialogDismissClicked);
                }
                return;
            // Reached for any index not listed above, for example 29 or a negative value, which
            // then sends OnPlayerRetryClick rather than ignoring the click.
            default:
                if (onEvent != null) {
                    onEvent.invoke(app.tv.ui.OnPlayerRetryClick.INSTANCE);
                }
                return;
        }
    }

    /**
     * Every branch calls dispatch() and returns zh.q_2.a, so the result never depends on the
     * index. Adding a new index only needs a case in dispatch(), since the default branch here
     * already covers it.
     */
    @Override
    public final Object invoke() {
        zh.q_2 unit = zh.q_2.a;
        switch (this.$event) {
            case 0:
                dispatch();
                return unit;
            case 1:
                dispatch();
                return unit;
            case 2:
                dispatch();
                return unit;
            case 3:
                dispatch();
                return unit;
            case 4:
                dispatch();
                return unit;
            case 5:
                dispatch();
                return unit;
            case 6:
                dispatch();
                return unit;
            case 7:
                dispatch();
                return unit;
            case 8:
                dispatch();
                return unit;
            case 9:
                dispatch();
                return unit;
            case 10:
                dispatch();
                return unit;
            case 11:
                dispatch();
                return unit;
            case 12:
                dispatch();
                return unit;
            case 13:
                dispatch();
                return unit;
            case 14:
                dispatch();
                return unit;
            case 15:
                dispatch();
                return unit;
            case 16:
                dispatch();
                return unit;
            case 17:
                dispatch();
                return unit;
            case 18:
                dispatch();
                return unit;
            case 19:
                dispatch();
                return unit;
            case 20:
                dispatch();
                return unit;
            case 21:
                dispatch();
                return unit;
            case 22:
                dispatch();
                return unit;
            case 23:
                dispatch();
                return unit;
            case 24:
                dispatch();
                return unit;
            case 25:
                dispatch();
                return unit;
            case 26:
                dispatch();
                return unit;
            case 27:
                dispatch();
                return unit;
            case 28:
                dispatch();
                return unit;
            default:
                dispatch();
                return unit;
        }
    }
}
