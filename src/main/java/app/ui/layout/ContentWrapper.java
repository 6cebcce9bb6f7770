/*
 * Restarts the selectable item: each invoke calls selectableItem again with the enabled flag,
 * toggle, modifier and page state captured at construction, using the composer it is given.
 */
package app.ui.layout;

import core.UnitValue;
import functions.ComposableTwoArgContent;
import support.LambdaBase;
import androidx.compose.ui.Modifier;

public final class ContentWrapper extends LambdaBase implements ComposableTwoArgContent {
    public final boolean enabled;
    public final selection.SelectionToggle onClick;
    public final Modifier modifier;
    public final PageState pageState;
    public final int changedFlags;

    public ContentWrapper(boolean z, selection.SelectionToggle toggle, Modifier modifierElement, PageState state, int i) {
        super(2);
        this.enabled = z;
        this.onClick = toggle;
        this.modifier = modifierElement;
        this.pageState = state;
        this.changedFlags = i;
    }

    @Override // ComposableTwoArgContent
    public final Object invoke(Object obj, Object obj2) {
        // The incoming int is ignored; the stored changedFlags with bit 1 set are passed through
        // updateChangedFlags instead.
        SelectableItems.selectableItem(this.enabled, this.onClick, this.modifier, this.pageState, (androidx.compose.runtime.Composer) obj, runtime.ComposerUtils.updateChangedFlags(this.changedFlags | 1));
        return UnitValue.INSTANCE;
    }
}
