/*
 * Holds one CastModel, its select callback, a Modifier and two changed values, and replays them to
 * a composable each time it is called with a Composer. The marker set in the constructor picks
 * which composable receives the stored values. Both targets get them in the same order.
 */
package app.cast.ui2;

import com.cyvoro.vod.domain.models.CastModel;

import com.android.manifmerger.b_2;

import composables.SwitchComposables;

import androidx.compose.ui.Modifier;

import li.n_2;

import mi.k_2;

import app.ui.runtime.u_2;

import zh.q_2;

public final class ComposableCastModel extends k_2 implements n_2 {
    public final int $primaryConstructorMarker;
    public final CastModel ComposableCastModel$castModel;
    public final li.k_2 ComposableCastModel$onSelect;
    public final int ComposableCastModel$changed;
    public final Modifier ComposableCastModel$modifier;
    public final int ComposableCastModel$changed1;

    /**
     * super(2) declares a two-argument function. i and i2 are stored unchanged, and i3 becomes the
     * marker that invoke switches on.
     */
    public ComposableCastModel(Modifier modifier, CastModel castModel, li.k_2 function1Type, int i, int i2, int i3) {
        super(2);
        this.$primaryConstructorMarker = i3;
        ComposableCastModel$modifier = modifier;
        ComposableCastModel$castModel = castModel;
        ComposableCastModel$onSelect = function1Type;
        ComposableCastModel$changed = i;
        ComposableCastModel$changed1 = i2;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
        int number = ((Number) second).intValue();
        int value = ComposableCastModel$changed;
        switch (this.$primaryConstructorMarker) {
            case 0:
        // Marker 0 goes to b_2.d. The first changed value reaches u_2.H with its low bit forced
        // on, so a stored 4 is passed as 5 and a stored 5 stays 5. The second changed value is
        // passed as stored.
        b_2.d(ComposableCastModel$modifier, ComposableCastModel$castModel, ComposableCastModel$onSelect, composer, u_2.H(value | 1), ComposableCastModel$changed1);
        break;
            default:
        // Any marker other than 0 sends the same six values to SwitchComposables.castCard instead.
        SwitchComposables.castCard(ComposableCastModel$modifier, ComposableCastModel$castModel, ComposableCastModel$onSelect, composer, u_2.H(value | 1), ComposableCastModel$changed1);
            }
        return q_2.a;
    }
}
