/*
 * Holds every argument of a live event card call so the card can be composed again: flags, theme,
 * event model, page state, width, height, click callback, and the changed and size flags. invoke
 * casts its first argument to a Composer, passes everything to a_2.o in that order, and returns
 * the unit value.
 */
package app.channels;

import com.cyvoro.vod.domain.models.LiveEventModel;
import y.ThemeConfig;
import app.livechannel.LivePageState;
import li.ComposableTwoArgContent;
import li.Function1Type;
import mi.Lambda;
import androidx.compose.runtime.Composer;
import s0.ComposerUtils;
import zh.UnitValue;

public final class LiveEventCardContent extends Lambda implements ComposableTwoArgContent {
    public final int flags;
    public final LiveEventModel model;
    public final float width;
    public final LivePageState state;
    public final Function1Type onClick;
    public final int changed;
    public final float height;
    public final int sizeFlags;
    public final ThemeConfig theme;

    /**
     * Parameters arrive in the same order a_2.o takes them, except that the Composer is slotted in
     * before changed and sizeFlags at call time.
     */
    public LiveEventCardContent(int flags, ThemeConfig theme, LiveEventModel model, LivePageState state, float width, float height, Function1Type onClick, int changed, int sizeFlags) {
        super(2);
        this.flags = flags;
        this.theme = theme;
        this.model = model;
        this.state = state;
        this.width = width;
        this.height = height;
        this.onClick = onClick;
        this.changed = changed;
        this.sizeFlags = sizeFlags;
    }

    @Override // li.ComposableTwoArgContent
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int bits = ((Number) arg2).intValue();
        // re-invoke the card composable with the forced-recompose bit set
        com.android.manifmerger.a_2.o(this.flags, this.theme, this.model, this.state, this.width,
                this.height, this.onClick, composer, ComposerUtils.updateChangedFlags(this.changed | 1), this.sizeFlags);

        return UnitValue.INSTANCE;
    }
}
