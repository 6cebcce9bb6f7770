/*
 * Turns a fixed integer variant into one UI event and hands it to a callback. The constructor
 * stores the variant and the callback; invoke, the no-argument entry point, always delegates to
 * perform and returns UnitValue.INSTANCE whatever the variant. perform picks a singleton event
 * object by variant, with 0 to 28 each mapped explicitly and any other value mapped to
 * DeviceDialogDismissed, and passes it to onDone. Several variants map to the same event, so one
 * event can be raised from up to three variants. A null callback makes the whole call do nothing.
 */
package app.navigation2;

import app.account.EditEmailClicked;
import app.account.EditMobileClicked;
import app.account.EditMobileDialogCancelClicked;
import app.account.InvalidDialogClicked;
import app.profile2.LogoutClicked;
import app.account.OnMobileSaveClicked;
import app.account.OnSubmitButtonClicked;
import app.account.ResetAuthResultEvent;

import app.devices.DeviceDialogDismissed;
import app.devices.DeviceRemoveClicked;

import app.errors.OnRetryClick;

import app.ui.clips.NotLoggedInDialogClicked;
import app.guest.SignInClicked;

import app.playlists.OnEditPlaylistDialogCancelClicked;

import app.profiles.ManageProfilesClicked;
import app.profiles.ProfileSelected;

import app.subscription.SubscribeClicked;
import app.subscription.SubscriptionDialogDismissed;

import functions.Factory;
import functions.Function1Type;

import lambdas.Lambda;

import units.UnitValue;

public final class ActionDispatcher extends Lambda implements Factory {
    /**
     * Chosen once at construction and never changed; only 0 to 28 have their own branch, and every
     * other int, negative or larger, takes the default one.
     */
    public final int variant;
    /**
     * Receives exactly one event per perform call; may be null, in which case perform returns
     * without doing anything.
     */
    public final Function1Type onDone;

    /**
     * Stores both arguments without checks; a null callback is allowed and only silences the
     * dispatcher.
     */
    public ActionDispatcher(int variant, Function1Type function1Type) {
        super(0);
        this.variant = variant;
        this.onDone = function1Type;
    }

    // Forwards the event that belongs to this variant to the callback
    public final void perform() {
        // Events used by more than one variant are read into locals once before the switch; events
        // used by a single variant are read inline in their own case.
        EditEmailClicked editEmailClicked = EditEmailClicked.INSTANCE;
        EditMobileClicked editMobileClicked = EditMobileClicked.INSTANCE;
        SignInClicked signInClicked = SignInClicked.INSTANCE;
        SubscribeClicked subscribeClicked = SubscribeClicked.INSTANCE;
        ResetAuthResultEvent resetAuthResultEvent = ResetAuthResultEvent.INSTANCE;
        InvalidDialogClicked invalidDialogClicked = InvalidDialogClicked.INSTANCE;
        LogoutClicked logoutClicked = LogoutClicked.INSTANCE;
        SubscriptionDialogDismissed subscriptionDialogDismissed = SubscriptionDialogDismissed.INSTANCE;
        int id = this.variant;
        Function1Type callback = this.onDone;
        // Mapping: 0 to 2 reset the auth result, 3 and 4 edit email, 5 and 9 edit mobile, 6
        // cancels the mobile dialog, 7 saves mobile, 8 submits, 10 to 12 the invalid dialog, 13 to
        // 15 logout, 16 cancels playlist edit, 17 retry, 18 the not-logged-in dialog, 19 and 20
        // sign in, 21 profile selected, 22 manage profiles, 23 and 24 subscribe, 25 to 27
        // subscription dialog dismissed, 28 device remove.
        switch (id) {
            case 0:
                // Each branch checks the callback before calling it, so a null onDone yields no
                // call and no exception.
                if (callback != null) {
                    callback.invoke(resetAuthResultEvent);
                }
                return;
            case 1:
                if (callback != null) {
                    callback.invoke(resetAuthResultEvent);
                }
                return;
            case 2:
                if (callback != null) {
                    callback.invoke(resetAuthResultEvent);
                }
                return;
            case 3:
                if (callback != null) {
                    callback.invoke(editEmailClicked);
                }
                return;
            case 4:
                if (callback != null) {
                    callback.invoke(editEmailClicked);
                }
                return;
            case 5:
                if (callback != null) {
                    callback.invoke(editMobileClicked);
                }
                return;
            case 6:
                if (callback != null) {
                    callback.invoke(EditMobileDialogCancelClicked.INSTANCE);
                }
                return;
            case 7:
                if (callback != null) {
                    callback.invoke(OnMobileSaveClicked.INSTANCE);
                }
                return;
            case 8:
                if (callback != null) {
                    callback.invoke(OnSubmitButtonClicked.INSTANCE);
                }
                return;
            // Variant 9 sends the same EditMobileClicked singleton as variant 5, not a separate
            // event.
            case 9:
                if (callback != null) {
                    callback.invoke(editMobileClicked);
                }
                return;
            case 10:
                if (callback != null) {
                    callback.invoke(invalidDialogClicked);
                }
                return;
            case 11:
                if (callback != null) {
                    callback.invoke(invalidDialogClicked);
                }
                return;
            case 12:
                if (callback != null) {
                    callback.invoke(invalidDialogClicked);
                }
                return;
            case 13:
                if (callback != null) {
                    callback.invoke(logoutClicked);
                }
                return;
            case 14:
                if (callback != null) {
                    callback.invoke(logoutClicked);
                }
                return;
            case 15:
                if (callback != null) {
                    callback.invoke(logoutClicked);
                }
                return;
            case 16:
                if (callback != null) {
                    callback.invoke(OnEditPlaylistDialogCancelClicked.INSTANCE);
                }
                return;
            case 17:
                if (callback != null) {
                    callback.invoke(OnRetryClick.INSTANCE);
                }
                return;
            case 18:
                if (callback != null) {
                    callback.invoke(NotLoggedInDialogClicked.INSTANCE);
                }
                return;
            case 19:
                if (callback != null) {
                    callback.invoke(signInClicked);
                }
                return;
            case 20:
                if (callback != null) {
                    callback.invoke(signInClicked);
                }
                return;
            case 21:
                if (callback != null) {
                    callback.invoke(ProfileSelected.INSTANCE);
                }
                return;
            case 22:
                if (callback != null) {
                    callback.invoke(ManageProfilesClicked.INSTANCE);
                }
                return;
            case 23:
                if (callback != null) {
                    callback.invoke(subscribeClicked);
                }
                return;
            case 24:
                if (callback != null) {
                    callback.invoke(subscribeClicked);
                }
                return;
            case 25:
                if (callback != null) {
                    callback.invoke(subscriptionDialogDismissed);
                }
                return;
            case 26:
                if (callback != null) {
                    callback.invoke(subscriptionDialogDismissed);
                }
                return;
            case 27:
                if (callback != null) {
                    callback.invoke(subscriptionDialogDismissed);
                }
                return;
            // 28 is the last explicit variant, and the only one that sends DeviceRemoveClicked.
            case 28:
                if (callback != null) {
                    callback.invoke(DeviceRemoveClicked.INSTANCE);
                }
                return;
            // Catches every value not listed above, so variant 29, 100 or -1 all send
            // DeviceDialogDismissed.
            default:
                if (callback != null) {
                    callback.invoke(DeviceDialogDismissed.INSTANCE);
                }
                return;
        }
    }

    /**
     * Each case, default included, makes the same perform call and returns the same
     * UnitValue.INSTANCE, so the return value says nothing about which event was sent.
     */
    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch (variant) {
            case 0:
                perform();
                return unit;
            case 1:
                perform();
                return unit;
            case 2:
                perform();
                return unit;
            case 3:
                perform();
                return unit;
            case 4:
                perform();
                return unit;
            case 5:
                perform();
                return unit;
            case 6:
                perform();
                return unit;
            case 7:
                perform();
                return unit;
            case 8:
                perform();
                return unit;
            case 9:
                perform();
                return unit;
            case 10:
                perform();
                return unit;
            case 11:
                perform();
                return unit;
            case 12:
                perform();
                return unit;
            case 13:
                perform();
                return unit;
            case 14:
                perform();
                return unit;
            case 15:
                perform();
                return unit;
            case 16:
                perform();
                return unit;
            case 17:
                perform();
                return unit;
            case 18:
                perform();
                return unit;
            case 19:
                perform();
                return unit;
            case 20:
                perform();
                return unit;
            case 21:
                perform();
                return unit;
            case 22:
                perform();
                return unit;
            case 23:
                perform();
                return unit;
            case 24:
                perform();
                return unit;
            case 25:
                perform();
                return unit;
            case 26:
                perform();
                return unit;
            case 27:
                perform();
                return unit;
            case 28:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
