/*
 * Turns a no-argument callback into one fixed event delivered to onEvent. kind is chosen when the
 * object is built and is read on every invoke, and invoke just calls dispatch and returns Unit.
 * dispatch maps kind to a singleton or to a freshly built event and passes it to onEvent, and most
 * kinds skip delivery when onEvent is null. Events from several screens share this class, so many
 * kinds produce the same event, and any kind outside the listed cases still produces a home retry
 * event.
 */
package app.account2;

import app.account.OnVerifyOtpPageClosed;
import app.download.ui.OnBackPressed;
import app.fullvideo.AccountCompletionCancelClicked;
import app.fullvideo.OnClosePlaylistDialog;
import app.fullvideo.OnLoadMoreClicked;
import app.fullvideo.OnNotLoggedInDialogClicked;
import app.fullvideo.OnPlaylistClicked;
import app.fullvideo.OnRetryClick;
import app.home.OnHomePageDialogCloseClicked;
import app.userstate.UserStateCleared;
import app.userstate.UserStateReloaded;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Sends the event selected by kind to onEvent.
public final class AccountDeleteEventLambda extends Lambda implements Function0 {
    /**
     * Any int is accepted. Values 0 through 28 have their own case, and every other value,
     * negative ones included, falls to the default.
     */
    public final int kind;
    /**
     * May be null for every kind except 13 and 14, which call it without a null check.
     */
    public final Function1 onEvent;

    public AccountDeleteEventLambda(int kind, Function1 onEvent) {
        super(0);
        this.kind = kind;
        this.onEvent = onEvent;
    }

    /**
     * The shared singletons are read once before the switch, so the cases that send the same event
     * reuse one reference.
     */
    public final void dispatch() {
        OnVerifyOtpPageClosed onVerifyOtpPageClosed = OnVerifyOtpPageClosed.INSTANCE;
        OnBackPressed onBackPressed = OnBackPressed.INSTANCE;
        OnInvalidDialogClicked onInvalidDialogClicked = OnInvalidDialogClicked.INSTANCE;
        ResetAuthResult resetAuthResult = ResetAuthResult.INSTANCE;
        OnNotLoggedInDialogClicked onNotLoggedInDialogClicked = OnNotLoggedInDialogClicked.INSTANCE;
        switch (this.kind) {
            // Kinds 0, 1 and 2 all send OnInvalidDialogClicked.
            case 0:
                Function1 function1Type = this.onEvent;
                if (function1Type != null) {
                    function1Type.invoke(onInvalidDialogClicked);
                }
                break;
            case 1:
                Function1 function1Type2 = this.onEvent;
                if (function1Type2 != null) {
                    function1Type2.invoke(onInvalidDialogClicked);
                }
                break;
            case 2:
                Function1 function1Type3 = this.onEvent;
                if (function1Type3 != null) {
                    function1Type3.invoke(onInvalidDialogClicked);
                }
                break;
            // Kinds 3, 5 and 6 send OnConfirmationOnDeleteProfile(false), and only kind 4 passes
            // true. Each of these cases builds a new event object per call.
            case 3:
                Function1 function1Type4 = this.onEvent;
                if (function1Type4 != null) {
                    function1Type4.invoke(new OnConfirmationOnDeleteProfile(false));
                }
                break;
            case 4:
                Function1 function1Type5 = this.onEvent;
                if (function1Type5 != null) {
                    function1Type5.invoke(new OnConfirmationOnDeleteProfile(true));
                }
                break;
            case 5:
                Function1 function1Type6 = this.onEvent;
                if (function1Type6 != null) {
                    function1Type6.invoke(new OnConfirmationOnDeleteProfile(false));
                }
                break;
            case 6:
                Function1 function1Type7 = this.onEvent;
                if (function1Type7 != null) {
                    function1Type7.invoke(new OnConfirmationOnDeleteProfile(false));
                }
                break;
            // Kinds 7, 8 and 9 all send the ResetAuthResult singleton.
            case 7:
                Function1 function1Type8 = this.onEvent;
                if (function1Type8 != null) {
                    function1Type8.invoke(resetAuthResult);
                }
                break;
            case 8:
                Function1 function1Type9 = this.onEvent;
                if (function1Type9 != null) {
                    function1Type9.invoke(resetAuthResult);
                }
                break;
            case 9:
                Function1 function1Type10 = this.onEvent;
                if (function1Type10 != null) {
                    function1Type10.invoke(resetAuthResult);
                }
                break;
            // Kind 10 sends ChangeDeleteReasonDialogVisibility with false, and no kind here passes
            // true.
            case 10:
                Function1 function1Type11 = this.onEvent;
                if (function1Type11 != null) {
                    function1Type11.invoke(new ChangeDeleteReasonDialogVisibility(false));
                }
                break;
            // Kinds 11 and 12 both send OnVerifyOtpPageClosed.
            case 11:
                Function1 function1Type12 = this.onEvent;
                if (function1Type12 != null) {
                    function1Type12.invoke(onVerifyOtpPageClosed);
                }
                break;
            case 12:
                Function1 function1Type13 = this.onEvent;
                if (function1Type13 != null) {
                    function1Type13.invoke(onVerifyOtpPageClosed);
                }
                break;
            // Kinds 13 and 14 require a non-null onEvent because they call it directly.
            case 13:
                this.onEvent.invoke(UserStateCleared.INSTANCE);
                break;
            case 14:
                this.onEvent.invoke(UserStateReloaded.INSTANCE);
                break;
            // Kinds 15 and 16 send the OnBackPressed from app.download.ui, not the app.fullvideo
            // one that kind 25 uses.
            case 15:
                Function1 function1Type14 = this.onEvent;
                if (function1Type14 != null) {
                    function1Type14.invoke(onBackPressed);
                }
                break;
            case 16:
                Function1 function1Type15 = this.onEvent;
                if (function1Type15 != null) {
                    function1Type15.invoke(onBackPressed);
                }
                break;
            case 17:
                Function1 function1Type16 = this.onEvent;
                if (function1Type16 != null) {
                    function1Type16.invoke(OnClosePlaylistDialog.INSTANCE);
                }
                break;
            // This OnRetryClick comes from app.fullvideo, while the default case sends the
            // app.home one.
            case 18:
                Function1 function1Type17 = this.onEvent;
                if (function1Type17 != null) {
                    function1Type17.invoke(OnRetryClick.INSTANCE);
                }
                break;
            // Kinds 19 through 22 and kind 24 share OnNotLoggedInDialogClicked. Kind 23, between
            // them, sends AccountCompletionCancelClicked instead.
            case 19:
                Function1 function1Type18 = this.onEvent;
                if (function1Type18 != null) {
                    function1Type18.invoke(onNotLoggedInDialogClicked);
                }
                break;
            case 20:
                Function1 function1Type19 = this.onEvent;
                if (function1Type19 != null) {
                    function1Type19.invoke(onNotLoggedInDialogClicked);
                }
                break;
            case 21:
                Function1 function1Type20 = this.onEvent;
                if (function1Type20 != null) {
                    function1Type20.invoke(onNotLoggedInDialogClicked);
                }
                break;
            case 22:
                Function1 function1Type21 = this.onEvent;
                if (function1Type21 != null) {
                    function1Type21.invoke(onNotLoggedInDialogClicked);
                }
                break;
            case 23:
                Function1 function1Type22 = this.onEvent;
                if (function1Type22 != null) {
                    function1Type22.invoke(AccountCompletionCancelClicked.INSTANCE);
                }
                break;
            case 24:
                Function1 function1Type23 = this.onEvent;
                if (function1Type23 != null) {
                    function1Type23.invoke(onNotLoggedInDialogClicked);
                }
                break;
            // The fully qualified name is needed because the download OnBackPressed is already
            // imported under the same simple name.
            case 25:
                Function1 function1Type24 = this.onEvent;
                if (function1Type24 != null) {
                    function1Type24.invoke(app.fullvideo.OnBackPressed.INSTANCE);
                }
                break;
            case 26:
                Function1 function1Type25 = this.onEvent;
                if (function1Type25 != null) {
                    function1Type25.invoke(OnPlaylistClicked.INSTANCE);
                }
                break;
            case 27:
                Function1 function1Type26 = this.onEvent;
                if (function1Type26 != null) {
                    function1Type26.invoke(OnLoadMoreClicked.INSTANCE);
                }
                break;
            case 28:
                Function1 function1Type27 = this.onEvent;
                if (function1Type27 != null) {
                    function1Type27.invoke(OnHomePageDialogCloseClicked.Instance);
                }
                break;
            // Reached for kind 29 and above and for negative kinds, so a mistyped kind sends a
            // home retry event instead of failing.
            default:
                Function1 function1Type28 = this.onEvent;
                if (function1Type28 != null) {
                    function1Type28.invoke(app.home.OnRetryClick.Instance);
                }
                break;
        }
    }

    /**
     * Lets the object be passed wherever a Function0 click handler is expected, and the returned
     * Unit carries no information.
     */
    @Override
    public final Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }
}
