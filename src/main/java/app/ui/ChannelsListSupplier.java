/*
 * Supplies a channel list from a StateHolder on demand: invoke calls getChannels, which casts the
 * holder's current state to ChannelState and returns its channels field. The field is read fresh
 * on every call, so the result tracks the latest state.
 */
package app.ui;

import actions.ChannelState;
import actions.StateHolder;
import factory.Factory;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ChannelsListSupplier extends Lambda implements Factory {
  public final StateHolder source;
    public final int variant;

    public ChannelsListSupplier(StateHolder source, int variant) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.variant = variant;
        this.source = source;
    }

    public final List getChannels() {
        // Every variant value, including any outside 0 and 1, reads the same field.
        switch (variant) {
            case 0:
                return ((ChannelState) this.source.getState()).channels;
            case 1:
                return ((ChannelState) this.source.getState()).channels;
            default:
                return ((ChannelState) this.source.getState()).channels;
        }

    }

    @Override public Object invoke() {
        switch (variant) {
            case 0:
                return getChannels();
            case 1:
                return getChannels();
            default:
                return getChannels();
        }
    }
}
