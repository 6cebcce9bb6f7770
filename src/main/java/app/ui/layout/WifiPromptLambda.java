/*
 * Bundles several two-argument callbacks in one class, with switchId choosing the body: a seek bar
 * (0), a row of text tabs (1), a panel with two lines of text and two clickable text actions (2),
 * a dialog button (3), and, for any other id, a reader for the zip extended timestamp extra field.
 * invoke sends ids 0 to 3 to renderContent with a Composer and a changed mask, and sends every
 * other id to the zip reader with a header id and a data length. The four Object fields are cast
 * to different types for each id, so a lambda must be built with the combination its id expects.
 */
package app.ui.layout;


import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import app.account.TabTextContent;
import app.flows.TabSelectLambda;
import app.home2.EpgAction;
import strings.StringResources;
import app.tasks2.ButtonKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.ui.runtime.ComposableKeys;
import app.ui.runtime.ComposerUtils;
import app.ui.runtime.ComposeNodeType;
import app.ui.runtime.CompositionContext;
import app.ui.runtime.HashUtils;
import app.ui.runtime.ListState;
import app.ui.runtime.LocalKey;
import app.ui.runtime.MutableIntState;
import app.ui.text.TextOverflowMode;
import app.ui.text.TextStyle;
import app.ui2.DialogButton;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.collections.CollectionsKt;
import app.util.functions.ComposableTwoArgContent;
import app.util.functions.Factory;
import app.util.functions.Function1Type;
import app.util.internal.ComposeErrors;
import app.util.internal.Lambda;
import app.util.internal.LongRef;
import kotlin.Unit;
import app.util.zip.ZipInput;
import ui.dialog.confirm.ConfigurationProvider;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;
import tv.cyvoro.vod.R;

public final class WifiPromptLambda extends Lambda implements ComposableTwoArgContent {
    // Selects which of the bundled lambda bodies runs.
    public final int switchId;
    /**
     * scope is a SeekState for ids 0 and 3, the list of tab label strings for 1, Dimens for 2, and
     * the ZipInput for the zip reader.
     */
    public final Object scope;
    /**
     * actions is the SeekBarStyle for 0, the selected-index state (a ListState read as
     * MutableIntState) for 1, ChannelListColors for 2, a Function1Type for 3, and the LongRef
     * receiving the first timestamp for the zip reader.
     */
    public final Object actions;
    /**
     * colors is SeekBarColors for 0, Dimens for 1 and 3, the first click callback for 2, and the
     * LongRef for the second timestamp.
     */
    public final Object colors;
    /**
     * inputs is SeekBarInputs for 0, ChannelListColors for 1 and 3, the second click callback for
     * 2, and the LongRef for the third timestamp.
     */
    public final Object inputs;

    public WifiPromptLambda(Object scope, Object actions, Object colors, Object inputs, int switchId) {
        // Arity 2 covers both call shapes: a Composer with an int mask, or a header id with a
        // length.
        super(2);
        this.switchId = switchId;
        this.scope = scope;
        this.actions = actions;
        this.colors = colors;
        this.inputs = inputs;
    }

    /**
     * Reached only from invoke for ids 0 to 3, so the default branch here is the body for id 3.
     * Each branch first returns early when the changed mask reports no change and the composer
     * allows skipping; the seek bar tests mask 3 and the other branches test mask 11.
     */
    public final void renderContent(Composer composerProvider, int changed) {
        // ComposableKeys.Empty marks an unfilled remember slot; each remember block below compares
        // with it so that its value is created on first composition.
        Object obj2 = ComposableKeys.Empty;
        int i = this.switchId;
        Object obj3 = this.inputs;
        Object obj4 = this.colors;
        Object obj5 = this.actions;
        Object obj6 = this.scope;
        switch (i) {
            case 0:
                if ((changed & 3) == 2) {
                    Composer composer = (Composer) composerProvider;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                // scope is read through two views, SeekInfo and SeekStateHolder, so the object
                // passed for id 0 must implement both.
                SeekState seekState = (SeekState) obj6;
                Long position = ((SeekInfo) seekState).getPosition();
                SeekStateHolder seekInfo = (SeekStateHolder) seekState;
                // positionMs comes from the holder's current PlaybackState, while position and the
                // count come from SeekInfo; all three are read each time this branch runs.
                long positionMs = ((PlaybackState) seekInfo.state.getValue()).position;
                int bufferedPositionMs = ((SeekInfo) seekState).getCount();
                Composer composer2 = (Composer) composerProvider;
                composer2.startReplaceableGroup(-1036919665);
                // The two SeekStateCallback variants, 1 and 2, are remembered in separate groups
                // and rebuilt only when seekState changes, so SeekBar gets the same instances
                // across recompositions.
                boolean changed2 = composer2.changed(seekState);
                Object rememberedValue2 = composer2.rememberedValue();
                if (changed2 || rememberedValue2 == obj2) {
                    rememberedValue2 = new SeekStateCallback(seekState, 1);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                Function1Type function1Type = (Function1Type) rememberedValue2;
                composer2.endReplaceableGroup(false);
                composer2.startReplaceableGroup(-1036919567);
                boolean changed3 = composer2.changed(seekState);
                Object rememberedValue3 = composer2.rememberedValue();
                if (changed3 || rememberedValue3 == obj2) {
                    rememberedValue3 = new SeekStateCallback(seekState, 2);
                    composer2.updateRememberedValue(rememberedValue3);
                }
                Function1Type function1Type2 = (Function1Type) rememberedValue3;
                composer2.endReplaceableGroup(false);
                // The arguments are positional: style, colors and inputs come from actions, colors
                // and inputs, while the min and max values come from the holder.
                SeekBarKt.SeekBar(position, positionMs, bufferedPositionMs, function1Type, function1Type2, (SeekBarStyle) obj5, seekInfo.minValue, (SeekBarColors) obj4, seekInfo.maxValue, (SeekBarInputs) obj3, composer2, 0);
                return;
            case 1:
                if ((changed & 11) == 2) {
                    Composer composer3 = (Composer) composerProvider;
                    if (composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                        return;
                    }
                }
                // Tab labels come from scope as a List of strings; any element that is not a
                // String fails at its cast.
                List iconRes = (List) obj6;
                Iterable lazyItemsProvider = (Iterable) iconRes;
                ListState eventBus = (ListState) obj5;
                Dimens dimens = (Dimens) obj4;
                ChannelListColors spacing = (ChannelListColors) obj3;
                // Example: labels "A", "B" and "C" with the int state at 1 draw three tabs with
                // only "B" selected, and each tab's click lambda captures its own index.
                Iterator it = lazyItemsProvider.iterator();
                int i4 = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int i5 = i4 + 1;
                    // The index goes negative only after more than Integer.MAX_VALUE elements;
                    // throwIndexOverflow is called then, and the throw null after it means the
                    // loop never continues past that point.
                    if (i4 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String showOnBoarding = (String) next;
                    boolean z = ((MutableIntState) eventBus).getIntValue() == i4;
                    int i6 = i4;
                    Composer composer4 = (Composer) composerProvider;
                    composer4.startReplaceableGroup(1957593270);
                    // The click lambda is remembered for each tab and keyed only on that tab's
                    // index.
                    boolean changed4 = composer4.changed(i6);
                    Object rememberedValue4 = composer4.rememberedValue();
                    if (changed4 || rememberedValue4 == obj2) {
                        rememberedValue4 = new TabSelectLambda(i4, eventBus);
                        composer4.updateRememberedValue(rememberedValue4);
                    }
                    Factory factory = (Factory) rememberedValue4;
                    composer4.endReplaceableGroup(false);
                    // The label is drawn by TabTextContent, which receives the index, both style
                    // objects, the whole list and the selection state.
                    TabKt.Tab(z, factory, null, false, 0L, 0L, null, ComposerUtils.composableLambda(composer4, 1586945422, new TabTextContent(i4, dimens, iconRes, spacing, eventBus, 0)), composer4, 12582912, 124);
                    i4 = i5;
                }
                return;
            case 2:
                if ((changed & 11) == 2) {
                    Composer composer5 = (Composer) composerProvider;
                    if (composer5.getSkipping()) {
                        composer5.skipToGroupEnd();
                        return;
                    }
                }
                Modifier companion = Modifier.Companion;
                // progressDialogWidth, then surfaceColor on a rectangle shape, feed the modifier
                // of the outer box.
                Modifier widthModifier = androidx.compose.foundation.layout.c_2.r(companion, ((Dimens) obj6).progressDialogWidth);
                ChannelListColors channelListColors = (ChannelListColors) obj5;
                Modifier backgroundModifier = androidx.compose.foundation.a_2.e(widthModifier, channelListColors.surfaceColor, RectangleShapeKt.getRectangleShape());
                Factory factory2 = (Factory) obj4;
                Factory factory3 = (Factory) obj3;
                Composer composer6 = (Composer) composerProvider;
                composer6.startReplaceableGroup(733328855);
                // Three nested layout nodes are built in the same sequence: open a group, read the
                // compound key hash and local map, check the applier, start a reusable node,
                // create it when inserting or reuse it otherwise, set the measure policy and
                // locals, refresh the key hash if needed, then run the modifier materializer.
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getCenter(), false, composer6, 0);
                composer6.startReplaceableGroup(-1323940314);
                int joined = composer6.getCompoundKeyHash();
                CompositionContext composerLocalScope = composer6.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 Constructor = ComposeUiNode.Companion.getConstructor();
                ComposableLambda materializer = androidx.compose.ui.layout.a_2.i(backgroundModifier);
                // The applier check is done once and reused for all three nodes; a non-matching
                // applier ends in throwComposeError, and the throw null after it means composition
                // never continues past a failed check.
                boolean z2 = composer6.getApplier() instanceof ComposeNodeType;
                if (!z2) {
                    ComposeErrors.throwComposeError();
                    throw null;
                }
                composer6.startReusableNode();
                if (composer6.getInserting()) {
                    composer6.createNode(Constructor);
                } else {
                    composer6.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposerUtils.setNodeValue(composer6, measurePolicy, setMeasurePolicy);
                Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposerUtils.setNodeValue(composer6, composerLocalScope, setCompositionLocals);
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written on insertion or when the stored value differs from
                // joined, so an unchanged node is not rewritten.
                if (composer6.getInserting() || !Intrinsics.areEqual(composer6.rememberedValue(), joined)) {
                    HashUtils.updateCompositeKeyHash(joined, composer6, joined, setCompositeKeyHash);
                }
                HashUtils.updateNodeBlock(composer6, materializer, composer6, 0, 2058660585);
                Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                // spacerFour is both the column's modifier argument and every spacer size inside
                // the column and the row.
                float f = ((Dimens) obj6).spacerFour;
                Modifier then = androidx.compose.foundation.layout.a_2.n(fillMaxWidth, f);
                composer6.startReplaceableGroup(-483455358);
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composer6, 0);
                composer6.startReplaceableGroup(-1323940314);
                int joined2 = composer6.getCompoundKeyHash();
                CompositionContext composerLocalScope2 = composer6.getCurrentCompositionLocalMap();
                ComposableLambda materializer2 = androidx.compose.ui.layout.a_2.i(then);
                if (!z2) {
                    ComposeErrors.throwComposeError();
                    throw null;
                }
                composer6.startReusableNode();
                if (composer6.getInserting()) {
                    composer6.createNode(Constructor);
                } else {
                    composer6.useNode();
                }
                ComposerUtils.setNodeValue(composer6, columnMeasurePolicy, setMeasurePolicy);
                ComposerUtils.setNodeValue(composer6, composerLocalScope2, setCompositionLocals);
                if (composer6.getInserting() || !Intrinsics.areEqual(composer6.rememberedValue(), joined2)) {
                    HashUtils.updateCompositeKeyHash(joined2, composer6, joined2, setCompositeKeyHash);
                }
                HashUtils.updateNodeBlock(composer6, materializer2, composer6, 0, 2058660585);
                LocalKey typographyKey = LocalTypography.Key;
                // The title and the subtitle share one layout and differ only in text color, size
                // and line height; both end in an ellipsis on overflow.
                TextKt.Text(StringResources.stringResource(R.string.str_waiting_for_wifi, composer6), fillMaxWidth, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.copyWithDefaults(0, 0, 16646136, channelListColors.primaryTextColor, ((Dimens) obj6).titleMediumTextSize, 0L, ((Dimens) obj6).titleMediumLineHeight, null, ((AppTypography) composer6.consume(typographyKey)).bodyStyle, null, TextOverflowMode.Ellipsis, null), composer6, 48, 0, 65532);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(companion, f), composer6);
                TextKt.Text(StringResources.stringResource(R.string.str_waiting_for_wifi_sub_text, composer6), fillMaxWidth, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.copyWithDefaults(0, 0, 16646136, channelListColors.secondaryTextColor, ((Dimens) obj6).bodySmallTextSize, 0L, ((Dimens) obj6).bodyMediumLineHeight, null, ((AppTypography) composer6.consume(typographyKey)).bodyStyle, null, TextOverflowMode.Ellipsis, null), composer6, 48, 0, 65532);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(companion, f), composer6);
                // The action row starts from fillMaxWidth with spacerFive, lays its children out
                // from the start and centers them vertically.
                Modifier rowModifier = androidx.compose.foundation.layout.c_2.f(fillMaxWidth, ((Dimens) obj6).spacerFive);
                Arrangement.Horizontal horizontal2 = Arrangement.INSTANCE.getStart();
                composer6.startReplaceableGroup(693286680);
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontal2, Alignment.Companion.getCenterVertically(), composer6, 0);
                composer6.startReplaceableGroup(-1323940314);
                int joined3 = composer6.getCompoundKeyHash();
                CompositionContext composerLocalScope3 = composer6.getCurrentCompositionLocalMap();
                ComposableLambda materializer3 = androidx.compose.ui.layout.a_2.i(rowModifier);
                if (!z2) {
                    ComposeErrors.throwComposeError();
                    throw null;
                }
                composer6.startReusableNode();
                if (composer6.getInserting()) {
                    composer6.createNode(Constructor);
                } else {
                    composer6.useNode();
                }
                ComposerUtils.setNodeValue(composer6, rowMeasurePolicy, setMeasurePolicy);
                ComposerUtils.setNodeValue(composer6, composerLocalScope3, setCompositionLocals);
                if (composer6.getInserting() || !Intrinsics.areEqual(composer6.rememberedValue(), joined3)) {
                    HashUtils.updateCompositeKeyHash(joined3, composer6, joined3, setCompositeKeyHash);
                }
                HashUtils.updateNodeBlock(composer6, materializer3, composer6, 0, 2058660585);
                composer6.startReplaceableGroup(1350331076);
                // Each action's click wrapper comes from ConfigurationProvider.rememberCallback
                // keyed on its factory; colors supplies the first action's callback and inputs
                // supplies the cancel one.
                boolean changed5 = composer6.changed(factory2);
                Object rememberedValue5 = composer6.rememberedValue();
                if (changed5 || rememberedValue5 == obj2) {
                    rememberedValue5 = ConfigurationProvider.rememberCallback(factory2, 20, composer6);
                }
                Factory factory4 = (Factory) rememberedValue5;
                composer6.endReplaceableGroup(false);
                Modifier withClickAction = com.android.manifmerger.b_2.B0(companion, factory4);
                String stringResource = StringResources.stringResource(R.string.str_download_anyway, composer6);
                TextStyle style = ((AppTypography) composer6.consume(typographyKey)).bodyStyle;
                long buttonTextSize = ((Dimens) obj6).bodyMediumTextSize;
                TextOverflowMode Clip = TextOverflowMode.Clip;
                // Both action texts clip on overflow rather than ending in an ellipsis.
                TextKt.Text(stringResource, withClickAction, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.copyWithDefaults(3, 0, 16613368, channelListColors.primaryTextColor, buttonTextSize, 0L, ((Dimens) obj6).bodyMediumLineHeight, null, style, null, Clip, null), composer6, 0, 0, 65532);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(companion, f), composer6);
                composer6.startReplaceableGroup(1350331826);
                boolean changed6 = composer6.changed(factory3);
                Object rememberedValue6 = composer6.rememberedValue();
                if (changed6 || rememberedValue6 == obj2) {
                    rememberedValue6 = ConfigurationProvider.rememberCallback(factory3, 21, composer6);
                }
                Factory cancelCallback = (Factory) rememberedValue6;
                composer6.endReplaceableGroup(false);
                Modifier cancelClick = com.android.manifmerger.b_2.B0(companion, cancelCallback);
                TextKt.Text(StringResources.stringResource(R.string.str_cancel, composer6), cancelClick, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.copyWithDefaults(3, 0, 16613368, channelListColors.primaryTextColor, ((Dimens) obj6).bodyMediumTextSize, 0L, ((Dimens) obj6).bodyMediumLineHeight, null, ((AppTypography) composer6.consume(typographyKey)).bodyStyle, null, Clip, null), composer6, 0, 0, 65532);
                // The three closing calls match the three nodes opened above and close row, column
                // and box in that order; the composer's groups stay balanced only if each open has
                // its close.
                HashUtils.endGroups(composer6, false, true, false, false);
                HashUtils.endGroups(composer6, false, true, false, false);
                HashUtils.endGroups(composer6, false, true, false, false);
                return;
            default:
                if ((changed & 11) == 2) {
                    Composer composer7 = (Composer) composerProvider;
                    if (composer7.getSkipping()) {
                        composer7.skipToGroupEnd();
                        return;
                    }
                }
                Composer composer8 = (Composer) composerProvider;
                composer8.startReplaceableGroup(1720135518);
                // The non-short-circuit | makes both composer.changed calls run every time, and
                // the EpgAction click handler is rebuilt when either the state or the callback
                // changes.
                boolean changed7 = composer8.changed((SeekState) obj6) | composer8.changed((Function1Type) obj5);
                Object rememberedValue7 = composer8.rememberedValue();
                if (changed7 || rememberedValue7 == obj2) {
                    rememberedValue7 = new EpgAction(13, (SeekState) obj6, (Function1Type) obj5);
                    composer8.updateRememberedValue(rememberedValue7);
                }
                Factory onClick = (Factory) rememberedValue7;
                composer8.endReplaceableGroup(false);
                // The button's content is a DialogButton built from colors as Dimens and inputs as
                // ChannelListColors.
                ButtonKt.Button(onClick, null, false, null, null, null, null, null, null, ComposerUtils.composableLambda(composer8, 516978744, new DialogButton((Dimens) obj4, (ChannelListColors) obj3, 0)), composer8, 805306368, 510);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            // The four composable ids make the same call, unboxing the second argument as the
            // changed mask.
            switch (this.switchId) {
                case 0:
                    renderContent((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                case 1:
                    renderContent((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                case 2:
                    renderContent((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                case 3:
                    renderContent((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                default:
                    // For the zip reader, the first argument is the extra field's header id and
                    // the second is its data length in bytes.
                    int intValue = ((Number) obj).intValue();
                    long longValue = ((Number) obj2).longValue();
                    // 0x5455: zip extended timestamp extra field
                    if (intValue == 21589) {
                        // At least one byte must be present before the flag byte is read.
                        if (longValue < 1) {
                            throw new IOException("bad zip: extended timestamp extra too short");
                        }
                        ZipInput zipInput = (ZipInput) this.scope;
                        byte readByte = zipInput.readByte();
                        // Flag bits 1, 2 and 4 each announce a four-byte seconds value, stored in
                        // actions, colors and inputs in that order.
                        boolean z = (readByte & 1) == 1;
                        boolean z2 = (readByte & 2) == 2;
                        boolean z3 = (readByte & 4) == 4;
                        // The length must cover the flag byte plus four bytes for each set bit.
                        // Example: flags 3 need 1 + 4 + 4 = 9 bytes, so a length of 5 fails, while
                        // flags 1 with a length of 5 passes.
                        if (longValue < (z ? 5L : 1L) + (z2 ? 4L : 0L) + (z3 ? 4L : 0L)) {
                            throw new IOException("bad zip: extended timestamp extra too short");
                        }
                        // Seconds are scaled by 1000 to milliseconds; a bit that is not set leaves
                        // its LongRef untouched.
                        if (z) {
                            ((LongRef) this.actions).value = zipInput.readEpochSeconds() * 1000L;
                        }
                        if (z2) {
                            ((LongRef) this.colors).value = zipInput.readEpochSeconds() * 1000L;
                        }
                        if (z3) {
                            ((LongRef) this.inputs).value = zipInput.readEpochSeconds() * 1000L;
                        }
                    }
                    // Any other header id reads nothing and returns Unit.
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so the throw here only gives the compiler an exit; the
            // caught Throwable, checked or not, reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown with its own type
        // and stack trace.
        throw (T) thrown;
    }
}
