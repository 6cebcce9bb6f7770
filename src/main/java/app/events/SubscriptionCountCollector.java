/*
 * Collects interactions from a flow and keeps a list of those still in progress, writing to a
 * state holder whether any remain. The kind chosen at construction selects the event pair: 0
 * tracks focus and unfocus, 1 tracks hover enter and exit, and any other value tracks press with
 * release or cancel. Each start event is added to the list. Each end event removes the start event
 * it carries, and the state is then set to whether the list is non-empty.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class SubscriptionCountCollector implements FlowCollector<Object> {
    public final int kind;
    public final List<Interaction> subscriptions;
    public final MutableState state;

    @Override // flows.FlowCollector
    public final Object emit(Object SubscriptionEvent, Continuation continuation) {
        // All three branches make the same call; the kind only matters inside updateSubscriptions,
        // which does its own switch.
        switch (this.kind) {
            case 0:
                return updateSubscriptions((Interaction) SubscriptionEvent);
            case 1:
                return updateSubscriptions((Interaction) SubscriptionEvent);
            default:
                return updateSubscriptions((Interaction) SubscriptionEvent);

        }
    }

    public final Object updateSubscriptions(Interaction SubscriptionEvent) {

        switch (this.kind) {
            case 0:
                if (SubscriptionEvent instanceof FocusInteraction.Focus) {
                    this.subscriptions.add(SubscriptionEvent);
                } else if (SubscriptionEvent instanceof FocusInteraction.Unfocus) {
                    // The unfocus event is matched to its focus event by the object it carries, so
                    // an unfocus whose focus was never recorded leaves the list unchanged.
                    this.subscriptions.remove(((FocusInteraction.Unfocus) SubscriptionEvent).getFocus());
                }
                // Two focus events followed by one unfocus leave one entry in the list, so the
                // state stays true until the second unfocus arrives.
                this.state.setValue(!this.subscriptions.isEmpty());
                break;
            case 1:
                if (SubscriptionEvent instanceof HoverInteraction.Enter) {
                    this.subscriptions.add(SubscriptionEvent);
                } else if (SubscriptionEvent instanceof HoverInteraction.Exit) {
                    this.subscriptions.remove(((HoverInteraction.Exit) SubscriptionEvent).getEnter());
                }
                this.state.setValue(!this.subscriptions.isEmpty());
                break;
            // Any kind other than 0 and 1, for example 2, falls here and tracks presses.
            default:
                if (SubscriptionEvent instanceof PressInteraction.Press) {
                    this.subscriptions.add(SubscriptionEvent);
                } else if (SubscriptionEvent instanceof PressInteraction.Release) {
                    this.subscriptions.remove(((PressInteraction.Release) SubscriptionEvent).getPress());
                } else if (SubscriptionEvent instanceof PressInteraction.Cancel) {
                    this.subscriptions.remove(((PressInteraction.Cancel) SubscriptionEvent).getPress());
                }
                this.state.setValue(!this.subscriptions.isEmpty());
                break;
        }

        // Returns Unit directly, so emit never suspends the collecting coroutine.
        return Unit.INSTANCE;
    }

    /**
     * The list is kept as given, so the caller's list is the one this collector mutates.
     */
    public SubscriptionCountCollector(ArrayList<Interaction> list, MutableState stateHolder, int i) {
        this.kind = i;
        this.subscriptions = list;
        this.state = stateHolder;
    }
}
