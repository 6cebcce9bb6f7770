/*
 * Captures every argument of one ActionButton call and replays that call when invoked with a
 * Composer, so the same button can be emitted again with identical inputs. The constructor only
 * stores values and nothing changes afterwards. invoke casts its first argument to Composer, reads
 * and discards the second integer, then forwards the stored fields in their original order.
 */
package app.ui2;

import androidx.navigation.NavController;
import com.android.manifmerger.ComposeFunctions;
import androidx.compose.ui.focus.FocusRequester;
import li.ComposableTwoArgContent;
import li.Factory;
import mi.Lambda;
import androidx.compose.runtime.Composer;
import s0.ComposerUtils;
import zh.UnitValue;

public final class ActionButtonContent extends Lambda implements ComposableTwoArgContent {
    public final NavController viewState;
    public final boolean enabled;
    public final boolean loading;
    public final Factory onClick;
    public final Factory onSecondaryClick;
    public final boolean readOnly;
    public final String label;
    public final long color;
    public final float alpha;
    public final FocusRequester leadingIcon;
    public final FocusRequester trailingIcon;
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    public ActionButtonContent(NavController navigatorHolder, boolean bl, boolean bl2, Factory factory, Factory factory2, boolean bl3, String string, long l, float f, FocusRequester disposableHandle, FocusRequester disposableHandle2, int n, int n2, int n3) {
        super(2);
        this.viewState = navigatorHolder;
        this.enabled = bl;
        this.loading = bl2;
        this.onClick = factory;
        this.onSecondaryClick = factory2;
        this.readOnly = bl3;
        this.label = string;
        this.color = l;
        this.alpha = f;
        this.leadingIcon = disposableHandle;
        this.trailingIcon = disposableHandle2;
        this.changedFlags = n;
        this.defaultFlags = n2;
        this.extraFlags = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composerProvider = (Composer)object;
        ((Number)object2).intValue();
        // changedFlags gets its lowest bit set before conversion, defaultFlags is converted as
        // stored, and extraFlags is passed unchanged, so these three masks must stay in this order
        // and position.
        ComposeFunctions.ActionButton(this.viewState, this.enabled, this.loading, this.onClick, this.onSecondaryClick, this.readOnly, this.label, this.color, this.alpha, this.leadingIcon, this.trailingIcon, composerProvider, ComposerUtils.updateChangedFlags(this.changedFlags | 1), ComposerUtils.updateChangedFlags(this.defaultFlags), this.extraFlags);
        return UnitValue.INSTANCE;
    }
}
