/*
 * Composes an action area: a primary button labelled with the title and, only when showActions is
 * false, a horizontal row holding a secondary and a tertiary text button. The callbacks and
 * enabled flags are captured in the constructor, and invoke reads them on every composition pass.
 * The row is emitted by hand in a fixed order. A replaceable group is opened, and a layout node is
 * created or reused. The node's measure policy, locals and key hash are set, and the modifier
 * content is materialized. The two buttons follow, and endGroups closes what was opened.
 */
package app.ui.layout;

import core.UnitValue;
import functions.ComposableTwoArgContent;
import functions.Factory;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import support.LambdaBase;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
public final class ActionButtons extends LambdaBase implements ComposableTwoArgContent {
    public final Factory onPrimary;
    public final boolean showActions;
    public final String title;
    public final Factory onSecondary;
    public final boolean secondaryEnabled;
    public final Factory onTertiary;
    public final boolean tertiaryEnabled;

    public ActionButtons(Factory factory, boolean z, String str, Factory factory2, boolean z2, Factory factory3, boolean z3) {
        super(2);
        this.onPrimary = factory;
        this.showActions = z;
        this.title = str;
        this.onSecondary = factory2;
        this.secondaryEnabled = z2;
        this.onTertiary = factory3;
        this.tertiaryEnabled = z3;
    }

    @Override // ComposableTwoArgContent
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerProvider = (androidx.compose.runtime.Composer) obj;
        androidx.compose.runtime.Composer composer;
        // When the low two bits of the changed flags equal 2 and the composer reports it is
        // skipping, the group is skipped and no buttons are emitted this pass.
        if ((((Number) obj2).intValue() & 3) == 2 && (composer = (androidx.compose.runtime.Composer) composerProvider).getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The title is wrapped in a TitleText lambda under a fixed key, so recomposition finds
            // the same slot for the label.
            SheetButtons.primaryButton(this.onPrimary, this.showActions, null, runtime.ComposerUtils.composableLambda(composerProvider, 1377272806, new TitleText(this.title, 1)), composerProvider, 3072, 4);
            // When showActions is true only the primary button appears.
            if (!this.showActions) {
                Factory factory = this.onSecondary;
                boolean z = this.secondaryEnabled;
                Factory factory2 = this.onTertiary;
                boolean z2 = this.tertiaryEnabled;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerProvider;
                composer2.startReplaceableGroup(693286680);
                Modifier.Companion modifier = Modifier.Companion;
                MeasurePolicy rowRule = foundation.RowMeasurePolicies.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer2);
                composer2.startReplaceableGroup(-1323940314);
                int keyHash = composer2.getCompoundKeyHash();
                androidx.compose.runtime.CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 layoutNodeConstructor = ComposeUiNode.Companion.getConstructor();
                lambdas.ContentLambda modifierContent = androidx.compose.ui.layout.a_2.i(modifier);
                // Any other applier type goes to invalidApplier, and the throw ends the method if
                // that call returns.
                if (!(composer2.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    support.ComposeErrors.invalidApplier();
                    throw null;
                }
                composer2.startNode();
                // A new layout node is created only while inserting; on recomposition the existing
                // node is reused so its state is kept.
                if (composer2.getInserting()) {
                    composer2.createNode(layoutNodeConstructor);
                } else {
                    composer2.useNode();
                }
                runtime.ComposerUtils.set(composer2, rowRule, ComposeUiNode.Companion.getSetMeasurePolicy());
                runtime.ComposerUtils.set(composer2, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 nodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written to the node only on first insertion or when the
                // remembered value differs from the current hash.
                if (composer2.getInserting() || !checks.ObjectChecks.areEqual(composer2.rememberedValue(), Integer.valueOf(keyHash))) {
                    runtime.HashUtils.updateCompoundKeyHash(keyHash, composer2, keyHash, nodeSetter);
                }
                // Materializing the modifier content after the node properties and before the
                // buttons makes the two text buttons children of the row node.
                runtime.HashUtils.materializeContentWithUpdater(0, modifierContent, new runtime.NodeUpdater(composer2), composer2, 2058660585);
                buttons.ButtonComposables.textButton(factory, null, z, null, null, ActionButtonLabels.SECONDARY, composer2, 196608, 26);
                buttons.ButtonComposables.textButton(factory2, null, z2, null, null, ActionButtonLabels.TERTIARY, composer2, 196608, 26);
                // One call closes the groups and the node opened for the row.
                runtime.HashUtils.endGroups(composer2, false, true, false, false);
            }
        }
        return UnitValue.INSTANCE;
    }
}
