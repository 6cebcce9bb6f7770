/*
 * Turns a number fixed at construction into one UI event and hands it to a callback when invoked
 * with no arguments. invoke passes control to emitEffect for every id. emitEffect picks the event
 * with a switch and calls onEffect with it. Most events are shared singletons, so the same object
 * is sent on each call, but ids 13 and 21 build a new ToggleEvent each time. Several ids share one
 * event, and any id outside 0 to 28 sends the invalid-dialog event. The dispatcher keeps no state
 * beyond its two final fields.
 */
package app.home;

import app.account.OnInvalidDialogClicked;
import app.carousel.OnRetryClick;
import app.livechannel.OnAccountCompletionCancelButtonClicked;
import app.livechannel.OnCloseReminderDialog;
import app.livechannel.OnLoginDialogClosed;
import app.livechannel.OnNotAllowedInCountryDialogClosed;
import app.livechannel.ToggleEvent;
import app.login.SubmitClicked;
import app.account.OnSubmitClicked;
import channel.ChannelRefreshAction;
import app.refresh.ChannelRefreshDone;

public final class EffectDispatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the event. Values 0 to 28 have their own case; every other value, negative ones
     * included, falls to default.
     */
    public final int effectId;
    /**
     * Receives the event. It may be null, and then invoking the dispatcher does nothing and still
     * returns Unit.
     */
    public final kotlin.jvm.functions.Function1 onEffect;


    public EffectDispatcher(int effectId, kotlin.jvm.functions.Function1 onEffect) {
        super(0);
        this.effectId = effectId;
        this.onEffect = onEffect;
    }


    // Sends the event selected by effectId to the callback, if there is one.
    public final void emitEffect() {
        // These locals are read on every call, whatever the id, and are shared by the cases that
        // send the same event.
        OnCloseReminderDialog onCloseReminderDialog = OnCloseReminderDialog.INSTANCE;
        OnAccountCompletionCancelButtonClicked onAccountCompletionCancelButtonClicked = OnAccountCompletionCancelButtonClicked.INSTANCE;
        OnNotAllowedInCountryDialogClosed onNotAllowedInCountryDialogClosed = OnNotAllowedInCountryDialogClosed.INSTANCE;
        OnInvalidDialogClicked onInvalidDialogClicked = OnInvalidDialogClicked.INSTANCE;
        OnNotLoggedInDialogClicked onNotLoggedInDialogClicked = OnNotLoggedInDialogClicked.Instance;
        OnLoginDialogClosed onLoginDialogClosed = OnLoginDialogClosed.INSTANCE;
        int id = this.effectId;
        kotlin.jvm.functions.Function1 callback = this.onEffect;
        // Each case returns right after the callback, so one call sends exactly one event, or none
        // when callback is null.
        switch (id) {
            // Ids 0 to 3 all send the not-logged-in dialog event, the same singleton each time.
            case 0:
                if (callback != null) {
                    callback.invoke(onNotLoggedInDialogClicked);
                    return;
                }
                return;
            case 1:
                if (callback != null) {
                    callback.invoke(onNotLoggedInDialogClicked);
                    return;
                }
                return;
            case 2:
                if (callback != null) {
                    callback.invoke(onNotLoggedInDialogClicked);
                    return;
                }
                return;
            case 3:
                if (callback != null) {
                    callback.invoke(onNotLoggedInDialogClicked);
                    return;
                }
                return;
            // Id 4 sends the home dialog close event; no other id sends it.
            case 4:
                if (callback != null) {
                    callback.invoke(OnHomePageDialogCloseClicked.Instance);
                    return;
                }
                return;
            // Id 5 sends the volume event; no other id sends it.
            case 5:
                if (callback != null) {
                    callback.invoke(OnVolumeClicked.Instance);
                    return;
                }
                return;
            // The not-allowed-in-country closed event is sent for ids 6, 7 and 12.
            case 6:
                if (callback != null) {
                    callback.invoke(onNotAllowedInCountryDialogClosed);
                    return;
                }
                return;
            case 7:
                if (callback != null) {
                    callback.invoke(onNotAllowedInCountryDialogClosed);
                    return;
                }
                return;
            // The login dialog closed event is the most shared one, sent for ids 8, 9, 11, 14, 17,
            // 18 and 20.
            case 8:
                if (callback != null) {
                    callback.invoke(onLoginDialogClosed);
                    return;
                }
                return;
            case 9:
                if (callback != null) {
                    callback.invoke(onLoginDialogClosed);
                    return;
                }
                return;
            // Ids 10 and 19 send the account-completion cancel event.
            case 10:
                if (callback != null) {
                    callback.invoke(onAccountCompletionCancelButtonClicked);
                    return;
                }
                return;
            case 11:
                if (callback != null) {
                    callback.invoke(onLoginDialogClosed);
                    return;
                }
                return;
            case 12:
                if (callback != null) {
                    callback.invoke(onNotAllowedInCountryDialogClosed);
                    return;
                }
                return;
            // Id 13 sends a ToggleEvent built with true, a new object on every call rather than a
            // shared one.
            case 13:
                if (callback != null) {
                    callback.invoke(new ToggleEvent(true));
                    return;
                }
                return;
            case 14:
                if (callback != null) {
                    callback.invoke(onLoginDialogClosed);
                    return;
                }
                return;
            // Ids 15 and 16 send the close-reminder event.
            case 15:
                if (callback != null) {
                    callback.invoke(onCloseReminderDialog);
                    return;
                }
                return;
            case 16:
                if (callback != null) {
                    callback.invoke(onCloseReminderDialog);
                    return;
                }
                return;
            case 17:
                if (callback != null) {
                    callback.invoke(onLoginDialogClosed);
                    return;
                }
                return;
            case 18:
                if (callback != null) {
                    callback.invoke(onLoginDialogClosed);
                    return;
                }
                return;
            case 19:
                if (callback != null) {
                    callback.invoke(onAccountCompletionCancelButtonClicked);
                    return;
                }
                return;
            case 20:
                if (callback != null) {
                    callback.invoke(onLoginDialogClosed);
                    return;
                }
                return;
            // The counterpart of id 13: a new ToggleEvent built with false.
            case 21:
                if (callback != null) {
                    callback.invoke(new ToggleEvent(false));
                    return;
                }
                return;
            // Ids 22 to 26 each have an event of their own, in this order: retry, login submit,
            // channel refresh, refresh done and account submit.
            case 22:
                if (callback != null) {
                    callback.invoke(OnRetryClick.INSTANCE);
                    return;
                }
                return;
            case 23:
                if (callback != null) {
                    callback.invoke(SubmitClicked.INSTANCE);
                    return;
                }
                return;
            case 24:
                if (callback != null) {
                    callback.invoke(ChannelRefreshAction.INSTANCE);
                    return;
                }
                return;
            case 25:
                if (callback != null) {
                    callback.invoke(ChannelRefreshDone.INSTANCE);
                    return;
                }
                return;
            case 26:
                if (callback != null) {
                    callback.invoke(OnSubmitClicked.INSTANCE);
                    return;
                }
                return;
            // Ids 27 and 28 send the same invalid dialog event as default.
            case 27:
                if (callback != null) {
                    callback.invoke(onInvalidDialogClicked);
                    return;
                }
                return;
            case 28:
                if (callback != null) {
                    callback.invoke(onInvalidDialogClicked);
                    return;
                }
                return;
            // Catches negative ids and ids above 28, which send the invalid dialog event like 27
            // and 28.
            default:
                if (callback != null) {
                    callback.invoke(onInvalidDialogClicked);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.effectId) {
            case 0:
                emitEffect();
                return unit;
            case 1:
                emitEffect();
                return unit;
            case 2:
                emitEffect();
                return unit;
            case 3:
                emitEffect();
                return unit;
            case 4:
                emitEffect();
                return unit;
            case 5:
                emitEffect();
                return unit;
            case 6:
                emitEffect();
                return unit;
            case 7:
                emitEffect();
                return unit;
            case 8:
                emitEffect();
                return unit;
            case 9:
                emitEffect();
                return unit;
            case 10:
                emitEffect();
                return unit;
            case 11:
                emitEffect();
                return unit;
            case 12:
                emitEffect();
                return unit;
            case 13:
                emitEffect();
                return unit;
            case 14:
                emitEffect();
                return unit;
            case 15:
                emitEffect();
                return unit;
            case 16:
                emitEffect();
                return unit;
            case 17:
                emitEffect();
                return unit;
            case 18:
                emitEffect();
                return unit;
            case 19:
                emitEffect();
                return unit;
            case 20:
                emitEffect();
                return unit;
            case 21:
                emitEffect();
                return unit;
            case 22:
                emitEffect();
                return unit;
            case 23:
                emitEffect();
                return unit;
            case 24:
                emitEffect();
                return unit;
            case 25:
                emitEffect();
                return unit;
            case 26:
                emitEffect();
                return unit;
            case 27:
                emitEffect();
                return unit;
            case 28:
                emitEffect();
                return unit;
            default:
                emitEffect();
                return unit;
        }
    }
}
