/*
 * Turns a no-argument action into an event sent through callback, with variant choosing the kind
 * of event. The constructor used fixes variant: (state, callback) gives 0 and (callback, state)
 * gives 1, so swapping the argument order changes behaviour. invoke runs dispatch and returns
 * Unit.
 */
package app.nordelor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class EventDispatchAction extends Lambda implements Function0 {
    // 0: close the avatar page or go back, 1: request deletion of the selected profile
    public final int variant;
    public final Function1 callback;
    public final NordeLorState state;

    public EventDispatchAction(NordeLorState profileState, Function1 function1Type) {
        super(0);
        this.variant = 0;
        this.state = profileState;
        this.callback = function1Type;
    }

    @Override
    public final Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public EventDispatchAction(Function1 callback, NordeLorState state) {
        super(0);
        this.variant = 1;
        this.callback = callback;
        this.state = state;
    }

    public final void dispatch() {
        Function1 function1Type;
        AudioPlayerViewModel audioPlayerViewModel;
        switch (this.variant) {
            // An open avatar page takes priority and sends OnAvatarPageClosed. OnBackPressed is
            // sent only when the page is closed and fromRegistration is true. A null state or null
            // callback sends nothing.
            case 0:
                if (this.state == null || !this.state.isAvatarPageOpen) {
                    if (this.state == null || !this.state.fromRegistration || (function1Type = this.callback) == null) {
                        return;
                    }
                    audioPlayerViewModel = OnBackPressed.INSTANCE;
                } else {
                    function1Type = this.callback;
                    if (function1Type == null) {
                        return;
                    } else {
                        audioPlayerViewModel = OnAvatarPageClosed.INSTANCE;
                    }
                }
                function1Type.invoke(audioPlayerViewModel);
                return;
            default:
                Function1 function1Type2 = this.callback;
                if (function1Type2 != null) {
                    // Unlike case 0, this reads state without a null check, so this variant needs
                    // a non-null state whenever callback is set.
                    function1Type2.invoke(new OnDeleteProfileClicked(this.state.selectedProfile));
                    return;
                }
                return;
        }
    }
}
