/*
 * No-argument click callback that wraps channelGroup in an event and passes it to onClick. Kind 0
 * sends OnShowDetailsClicked, and every other kind sends OnLiveChannelsGroupClicked; when onClick
 * is null the click does nothing.
 */
package app.ui;

import app.livechannel.OnLiveChannelsGroupClicked;

import com.cyvoro.vod.domain.models.LiveChannelsGroupModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ChannelGroupClickAction extends Lambda implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final LiveChannelsGroupModel channelGroup;

    public ChannelGroupClickAction(Function1 onClick, LiveChannelsGroupModel channelGroup, int kind) {
        super(0);
        this.kind = kind;
        this.onClick = onClick;
        this.channelGroup = channelGroup;
    }

    public final void dispatch() {
        int kind = this.kind;
        LiveChannelsGroupModel channelGroup = this.channelGroup;
        Function1 onClick = this.onClick;
        switch (kind) {
            case 0:
                // A null onClick is allowed and drops the event. The group itself is never checked
                // and may reach the event as null.
                if (onClick != null) {
                    onClick.invoke(new OnShowDetailsClicked(channelGroup));
                }
                return;
            case 1:
                if (onClick != null) {
                    onClick.invoke(new OnLiveChannelsGroupClicked(channelGroup));
                }
                return;
            // Any kind other than 0 or 1 behaves like kind 1.
            default:
                if (onClick != null) {
                    onClick.invoke(new OnLiveChannelsGroupClicked(channelGroup));
                }
                return;
        }
    }

    /**
     * All branches call dispatch the same way and return Unit.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                dispatch();
                return unit;
            case 1:
                dispatch();
                return unit;
            default:
                dispatch();
                return unit;
        }
    }
}
