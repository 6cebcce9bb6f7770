/*
 * Packs the arguments of seven different composable calls into one Function2, so the chosen call
 * can be made again when invoked with a composer. The kind field picks the call; the four Object
 * slots, the boolean and the two int flags hold that call's arguments in a per-kind order.
 * Invoking casts the composer and defers to render, which switches on kind, casts the slots back
 * to the target's parameter types and forwards changed | 1 through s0.u_2.H.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.cyvoro.vod.domain.models.LiveChannelModel;
import com.cyvoro.vod.domain.models.LiveEventModel;
import com.cyvoro.vod.domain.models.ShowModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import screens.ComposeUtilsKt;
import widgets.SwitchComposables;

import java.util.List;
import androidx.compose.ui.text.TextStyle;

public final class RenderLambda extends Lambda implements Function2 {

    /**
     * Selects the branch in render: the typed constructors set 0, 2, 3, 4 and 5; 1 and any other
     * value only come from the constructor that takes kind explicitly.
     */
    public final int kind;

    /**
     * Generic argument slots; each constructor stores into them in its own order, and render must
     * cast them back in that same order or it throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;
    /**
     * Change flags captured at construction; render always forwards them with bit 0 forced on.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the last argument of every branch.
     */
    public final int defaultsFlags;

    /**
     * Kind 3: label goes to second, the change callback to third and the text style to fourth,
     * matching the SwitchItem call.
     */
    public RenderLambda(
            Modifier modifier,
            boolean checked,
            String label,
            Function0 onCheckedChange,
            TextStyle descriptionStyle,
            int changed,
            int defaultsFlags) {
        super(2);
        this.kind = 3;
        this.first = modifier;
        this.flag = checked;
        this.second = label;
        this.third = onCheckedChange;
        this.fourth = descriptionStyle;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Kind 5: show in second, list in third, callback in fourth, as ShowContentSection expects.
     */
    public RenderLambda(
            Modifier modifier,
            ShowModel show,
            boolean collapsed,
            List list,
            Function1 callback,
            int flags,
            int defaults) {
        super(2);
        this.kind = 5;
        this.first = modifier;
        this.second = show;
        this.flag = collapsed;
        this.third = list;
        this.fourth = callback;
        this.changed = flags;
        this.defaultsFlags = defaults;
    }

    /**
     * Only constructor with a caller-chosen kind, so the only path to case 1 and the default
     * branch; the caller must fill slots to match, e.g. kind 1 needs Strings in second, third and
     * first and a Function1 in fourth.
     */
    public RenderLambda(
            Object second,
            Object third,
            String first,
            boolean flag,
            Object fourth,
            int changed,
            int defaultsFlags,
            int kind) {
        super(2);
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
        this.flag = flag;
        this.fourth = fourth;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Kind 0: the renderer in second becomes the receiver of drawItem, with state, modifier and
     * callback as its arguments.
     */
    public RenderLambda(
            ItemRenderer renderer,
            ItemState state,
            Modifier modifier,
            ItemCallback callback,
            boolean enabled,
            int changed,
            int defaultsFlags) {
        super(2);
        this.kind = 0;
        this.second = renderer;
        this.third = state;
        this.first = modifier;
        this.fourth = callback;
        this.flag = enabled;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Kind 4: the list and the two callbacks go in second, third and fourth in that order.
     */
    public RenderLambda(
            Modifier modifier,
            List list,
            Function1 function2,
            Function1 function3,
            boolean enabled,
            int flags,
            int defaults) {
        super(2);
        this.kind = 4;
        this.first = modifier;
        this.second = list;
        this.third = function2;
        this.fourth = function3;
        this.flag = enabled;
        this.changed = flags;
        this.defaultsFlags = defaults;
    }

    /**
     * Kind 2: channel in second, selected event in third, and the boolean carries tvMode.
     */
    public RenderLambda(
            Modifier layoutModifier,
            LiveChannelModel channel,
            LiveEventModel selectedEvent,
            boolean tvMode,
            Function1 onEventSelected,
            int changed,
            int defaultsFlags) {
        super(2);
        this.kind = 2;
        this.first = layoutModifier;
        this.second = channel;
        this.third = selectedEvent;
        this.flag = tvMode;
        this.fourth = onEventSelected;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    // changedArg is not used; the captured changed flags are passed on instead.
    public final void render(Composer composer, int changedArg) {
        // Each case calls one target; changed | 1 means, for example, that changed 4 becomes 5 and
        // changed 5 stays 5.
        switch (kind) {
            case 0:
                ((ItemRenderer) this.second)
                        .drawItem(
                                (ItemState) this.third, (Modifier) this.first,
                                (ItemCallback) this.fourth, flag, composer,
                                s0.u_2.H(changed | 1),
                                defaultsFlags);
                break;
            case 1:
                com.android.manifmerger.b_2.m(
                        (String) this.second,
                        (String) this.third, (String) this.first,
                        flag,
                        (Function1) this.fourth,
                        composer,
                        s0.u_2.H(changed | 1),
                        defaultsFlags);
                break;
            case 2:
                com.android.manifmerger.a_2.O(
                        (Modifier) this.first,
                        (LiveChannelModel) this.second,
                        (LiveEventModel) this.third, flag,
                        (Function1) this.fourth,
                        composer,
                        s0.u_2.H(changed | 1),
                        defaultsFlags);
                break;
            case 3:
                SwitchComposables.SwitchItem(
                        (Modifier) this.first, flag, (String) this.second,
                        (Function0) this.third,
                        (TextStyle) this.fourth, composer,
                        s0.u_2.H(changed | 1),
                        defaultsFlags);
                break;
            case 4:
                com.android.manifmerger.b_2.f(
                        (Modifier) this.first,
                        (List) this.second,
                        (Function1) this.third,
                        (Function1) this.fourth, flag,
                        composer,
                        s0.u_2.H(changed | 1),
                        defaultsFlags);
                break;
            case 5:
                ComposeUtilsKt.ShowContentSection(
                        (Modifier) this.first,
                        (ShowModel) this.second, flag,
                        (List) this.third,
                        (Function1) this.fourth,
                        composer,
                        s0.u_2.H(changed | 1),
                        defaultsFlags);
                break;
            // Reached for any kind outside 0 to 5; it expects a Function0 in second, a Function1
            // in third and a List in fourth.
            default:
                ComposeUtilsKt.FactoryListSection(
                        (Function0) this.second,
                        (Function1) this.third, (String) this.first,
                        flag, (List) this.fourth, composer,
                        s0.u_2.H(changed | 1),
                        defaultsFlags);
                break;
        }
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit unitValue = Unit.INSTANCE;
        // The int is unboxed and passed on, but render ignores it; the result is always Unit.
        render((Composer) arg1, ((Number) arg2).intValue());
        return unitValue;
    }
}
