/*
 * Lifecycle observer that publishes each lifecycle event into a Compose state. On ON_STOP it also
 * pauses the player and sets a second state to true so the controls are shown. The player and both
 * state holders are captured at construction.
 */
package app.player3;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.Player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.MutableState;


public final class PlayerLifecycleObserver implements LifecycleEventObserver {
    public final Player $player;
    public final MutableState $lifecycle$delegate;
    public final MutableState $shouldShowControls$delegate;

    public PlayerLifecycleObserver(Player player, MutableState mutableStateHolder, MutableState mutableStateHolder2) {
        this.$player = player;
        this.$lifecycle$delegate = mutableStateHolder;
        this.$shouldShowControls$delegate = mutableStateHolder2;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Player player = this.$player;
        Intrinsics.checkNotNullParameter(player, "$player");
        MutableState $lifecycle$delegate = this.$lifecycle$delegate;
        Intrinsics.checkNotNullParameter($lifecycle$delegate, "$lifecycle$delegate");
        MutableState $shouldShowControls$delegate = this.$shouldShowControls$delegate;
        Intrinsics.checkNotNullParameter($shouldShowControls$delegate, "$shouldShowControls$delegate");
        // Every event is stored before the switch, so readers of the state also see ON_START,
        // ON_RESUME and the rest.
        $lifecycle$delegate.setValue(event);
        // LifecycleEventMapping turns ON_STOP into 1 and ON_START into 2. Only 1 has a branch, so
        // ON_START reaches default and has no effect.
        switch (LifecycleEventMapping.$EnumSwitchMapping$0[event.ordinal()]) {
            case 1:
                player.pause();
                $shouldShowControls$delegate.setValue(Boolean.TRUE);
                break;
            default:
                break;
        }
    }
}
