/*
 * Draws the label of one tab as a composable lambda. The label text comes from tabs at index.
 * Comparing index with the selected index in tabState chooses the selected or unselected font
 * weight and colour. variant selects one of three bodies: 0 uses tabStyle.bodySmallTextSize and
 * sets two extra Text options, while 1 and any other value use tabStyle.bodyMediumTextSize with
 * those options left at 0. Each body makes the same skip check, opens one replaceable group per
 * style branch, closes it, and then draws the text.
 */
package app.account;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import app.font.FontWeights;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function3;
import androidx.compose.material3.TypographyKt;
import app.ui.layout.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.ui.Modifier;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.foundation.layout.PaddingKt;
import g2.c0_2;

public final class TabTextContent extends Lambda implements Function3 {

    /**
     * Read only by the switch in drawTab; any value other than 0 or 1 falls into the default body.
     */
    public final int variant;
    /**
     * Position of this tab in tabs, compared against the selected index on every draw.
     */
    public final int index;
    public final Dimens tabStyle;
    public final List tabs;
    public final ChannelListColors colors;
    /**
     * Must be a MutableIntState holding the selected tab index; the cast in drawTab fails on any
     * other State.
     */
    public final State tabState;

    public TabTextContent(int i, Dimens dimens, List list, ChannelListColors channelListColors, State tabState, int i2) {
        super(3);
        this.variant = i2;
        this.index = i;
        this.tabStyle = dimens;
        this.tabs = list;
        this.colors = channelListColors;
        this.tabState = tabState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument is the change-flag int, unboxed so drawTab can decide whether to
        // skip.
        drawTab((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void drawTab(ColumnScope tabScope, Composer composerProvider, int i) {
        Modifier.Companion modifier = Modifier.Companion;
        switch (this.variant) {
            case 0: {
                // The receiver scope must be non-null; it is checked here but not used afterwards.
                Intrinsics.checkNotNullParameter(tabScope, "$this$Tab");
                // When the flags show no new input and the composer is skipping, the previous
                // output is kept and nothing below runs.
                if ((i & 81) == 16) {
                    Composer composer = composerProvider;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                MutableIntState selectedTabState = (MutableIntState) this.tabState;
                Composer composer;
                TextStyle textStyle;
                // Reading the index inside composition subscribes this tab to tabState, so
                // changing the selection recomposes it.
                if (selectedTabState.getIntValue() == this.index) {
                    composer = composerProvider;
                    // Each branch opens a group with its own key, which keeps the selected and
                    // unselected paths apart in the composer.
                    composer.startReplaceableGroup(-1923768896);
                    TextStyle labelLarge = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge();
                    // Built from the theme's labelLarge, tabStyle.bodySmallTextSize and the
                    // selected weight; the other branch differs only in using the unselected
                    // weight.
                    textStyle = c0_2.a(0, 0, 16777209, 0L, this.tabStyle.bodySmallTextSize, 0L, 0L, null, labelLarge, null, FontWeights.selectedWeight, null);
                } else {
                    composer = composerProvider;
                    composer.startReplaceableGroup(-1923768614);
                    TextStyle labelLarge = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge();
                    textStyle = c0_2.a(0, 0, 16777209, 0L, this.tabStyle.bodySmallTextSize, 0L, 0L, null, labelLarge, null, FontWeights.unselectedWeight, null);
                }
                // Closes whichever group was opened above; without it the composer's group stack
                // would be left unbalanced.
                composer.endReplaceableGroup();
                // The modifier is derived from the empty Modifier using only
                // tabStyle.spacerTriple; the other three values are 0.
                Modifier padded = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, this.tabStyle.spacerTriple, 7);
                // index must lie within tabs. For example, with two labels an index of 2 makes get
                // throw.
                String text = (String) this.tabs.get(this.index);
                // Same test as the weight. For example, with selection 1, index 1 gets
                // colors.selectedTab and index 0 gets colors.unselectedTab.
                long color = this.index == selectedTabState.getIntValue() ? this.colors.selectedTab : this.colors.unselectedTab;
                // A null entry in tabs fails here, before Text is called.
                Intrinsics.checkNotNull(text);
                // Only this variant passes 2 and 1 in two of the Text options, with changed and
                // default masks that match those values.
                TextKt.Text(text, padded, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composerProvider, 0, 3120, 55288);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(tabScope, "$this$Tab");
                if ((i & 81) == 16) {
                    Composer composer = composerProvider;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                MutableIntState selectedTabState = (MutableIntState) this.tabState;
                Composer composer;
                TextStyle textStyle;
                if (selectedTabState.getIntValue() == this.index) {
                    composer = composerProvider;
                    // Variant 1 keeps its own pair of group keys, separate from those of variant
                    // 0.
                    composer.startReplaceableGroup(1867997935);
                    TextStyle labelLarge = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge();
                    // Same as variant 0 except that tabStyle.bodyMediumTextSize replaces the small
                    // size.
                    textStyle = c0_2.a(0, 0, 16777209, 0L, this.tabStyle.bodyMediumTextSize, 0L, 0L, null, labelLarge, null, FontWeights.selectedWeight, null);
                } else {
                    composer = composerProvider;
                    composer.startReplaceableGroup(1867998178);
                    TextStyle labelLarge = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge();
                    textStyle = c0_2.a(0, 0, 16777209, 0L, this.tabStyle.bodyMediumTextSize, 0L, 0L, null, labelLarge, null, FontWeights.unselectedWeight, null);
                }
                composer.endReplaceableGroup();
                Modifier padded = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, this.tabStyle.spacerTriple, 7);
                String text = (String) this.tabs.get(this.index);
                long color = this.index == selectedTabState.getIntValue() ? this.colors.selectedTab : this.colors.unselectedTab;
                Intrinsics.checkNotNull(text);
                // The two options that variant 0 sets are passed as 0 here.
                TextKt.Text(text, padded, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerProvider, 0, 0, 65528);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(tabScope, "$this$Tab");
                if ((i & 81) == 16) {
                    Composer composer = composerProvider;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                MutableIntState selectedTabState = (MutableIntState) this.tabState;
                Composer composer;
                TextStyle textStyle;
                // Same selection test as the other variants; the default body matches variant 1
                // except for its group keys.
                if (selectedTabState.getIntValue() == this.index) {
                    composer = composerProvider;
                    composer.startReplaceableGroup(1298871339);
                    TextStyle labelLarge = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge();
                    textStyle = c0_2.a(0, 0, 16777209, 0L, this.tabStyle.bodyMediumTextSize, 0L, 0L, null, labelLarge, null, FontWeights.selectedWeight, null);
                } else {
                    composer = composerProvider;
                    composer.startReplaceableGroup(1298871582);
                    TextStyle labelLarge = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge();
                    textStyle = c0_2.a(0, 0, 16777209, 0L, this.tabStyle.bodyMediumTextSize, 0L, 0L, null, labelLarge, null, FontWeights.unselectedWeight, null);
                }
                composer.endReplaceableGroup();
                Modifier padded = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, this.tabStyle.spacerTriple, 7);
                // Here the label goes straight into Text, with no separate null check as in the
                // other variants.
                TextKt.Text((String) this.tabs.get(this.index), padded, this.index == selectedTabState.getIntValue() ? this.colors.selectedTab : this.colors.unselectedTab, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerProvider, 0, 0, 65528);
                return;
            }
        }
    }
}
