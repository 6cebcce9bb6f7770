/*
 * Serves three callbacks from one Function1 class, chosen by kind. BOUNDS takes LayoutCoordinates
 * and overwrites the static PlayerUtils.sourceRect with an android.graphics.Rect built from what
 * androidx.compose.ui.layout.a_2.c returns for them. SEMANTICS hands its receiver and 0 to
 * e2.u_2.i. Each case returns Unit.
 */
package app.player;
import androidx.compose.ui.layout.LayoutCoordinates;

import app.channels.f0_2;

import android.graphics.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.player3.PlayerUtils;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class PlayerLayoutCallback extends Lambda implements Function1 {
    public static final PlayerLayoutCallback BOUNDS = new PlayerLayoutCallback(0);
    public static final PlayerLayoutCallback OFFSET = new PlayerLayoutCallback(1);
    public static final PlayerLayoutCallback SEMANTICS = new PlayerLayoutCallback(2);
    /**
     * 0 selects the bounds case and 1 the offset case; any other value falls to the semantics
     * case.
     */
    public final int kind;

    public PlayerLayoutCallback(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                LayoutCoordinates it = (LayoutCoordinates) value;
                f0_2.N(it, "it");
                Rect previousBounds = PlayerUtils.sourceRect;
                // Stores the laid-out bounds of the player for later use.
                androidx.compose.ui.geometry.Rect bounds = androidx.compose.ui.layout.a_2.c(it);
                // Each float edge is cast to int, which truncates toward zero, so a left of 10.7
                // becomes 10. The field is static, so every reader sees whichever layout ran last.
                PlayerUtils.sourceRect = new Rect((int) bounds.getLeft(), (int) bounds.getTop(), (int) bounds.getRight(), (int) bounds.getBottom());
                return unit;
            }
            case 1: {
                long packedValue = s2.k_2.a(value);
                return unit;
            }
            default: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) value;
                f0_2.N(semantics, "$this$semantics");
                e2.u_2.i(semantics, 0);
                return unit;
            }
        }
    }
}
