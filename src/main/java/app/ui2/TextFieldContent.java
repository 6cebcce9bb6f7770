/*
 * Replays a call to TextFieldFunctions.SearchField with the navigator, the min and max line
 * counts, the search and close factories and the active and expanded flags captured at
 * construction. invoke takes a Composer and an integer that it ignores.
 */
package app.ui2;

import androidx.navigation.NavController;
import com.android.manifmerger.TextFieldFunctions;
import li.ComposableTwoArgContent;
import li.Factory;
import mi.Lambda;
import androidx.compose.runtime.Composer;
import s0.ComposerUtils;
import zh.UnitValue;

public final class TextFieldContent extends Lambda implements ComposableTwoArgContent {
    public final NavController viewState;
    public final int minLines;
    public final int maxLines;
    public final Factory onSearch;
    public final Factory onClose;
    public final boolean active;
    public final boolean expanded;
    public final int changedFlags;
    public final int defaultFlags;

    public TextFieldContent(NavController navigatorHolder, int n, int n2, Factory factory, Factory factory2, boolean bl, boolean bl2, int n3, int n4) {
        super(2);
        this.viewState = navigatorHolder;
        this.minLines = n;
        this.maxLines = n2;
        this.onSearch = factory;
        this.onClose = factory2;
        this.active = bl;
        this.expanded = bl2;
        this.changedFlags = n3;
        this.defaultFlags = n4;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composerProvider = (Composer)object;
        ((Number)object2).intValue();
        // changedFlags gets its lowest bit set before conversion, and defaultFlags is passed as
        // stored. The argument order must match SearchField's parameters, since minLines and
        // maxLines are both ints and would compile if swapped.
        TextFieldFunctions.SearchField(this.viewState, this.minLines, this.maxLines, this.onSearch, this.onClose, this.active, this.expanded, composerProvider, ComposerUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
