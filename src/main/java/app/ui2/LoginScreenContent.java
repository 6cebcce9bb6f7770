package app.ui2;

import androidx.compose.foundation.layout.FillElement;

import app.channels.SharedComposables;
import app.navigation.NavigatorHolder;
import app.ui.layout.LocalTextStyles;
import app.ui.layout.Surface;
import app.ui.layout.Text;
import app.ui.layout.TextStyles;
import buttons.ComposeUtilsKt;
import content.ComposableLambda;
import fonts.TextWeight;
import functions.ComposableTwoArgContent;
import functions.Factory;
import lambdas.ComposeErrors;
import lambdas.Lambda;
import layouts.Arrangements;
import layouts.BoxMeasurePolicies;
import layouts.ColumnMeasurePolicies;
import layouts.RowArrangement;
import layouts.RowMeasurePolicies;
import measure.MeasurePolicy;
import modifiers.Alignment;
import modifiers.AlignmentConstants;
import modifiers.BaseModifier;
import modifiers.HorizontalAlignment;
import modifiers.ModifierElement;
import app.media.util.LayoutNodeConstructor;
import app.media.util.LayoutNodeFactories;
import app.media.util.LayoutNodeRefs;
import app.media.util.NodeSetter;
import painters.SwitchComposables;
import ui.dialog.confirm.ConfigurationProvider;
import runtime.ComposeNodeType;
import runtime.ComposerEmpty;
import runtime.ComposerProvider;
import runtime.ComposerState;
import runtime.ComposerUtils;
import runtime.CompositionContext;
import runtime.CompositionLocal;
import runtime.HashUtils;
import shapes.CornerShapes;
import strings.StringResources;
import text.TextAppearance;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;
import units.UnitValue;

import tv.cyvoro.vod.R;

/**
 * Composable content for the login prompt; mode 0 draws the prompt directly and any other mode
 * wraps a mode-0 instance in a surface.
 */
public final class LoginScreenContent extends Lambda implements ComposableTwoArgContent {
    public final int mode;
    public final Dimens state;
    public final ChannelListColors theme;
    public final Factory onCancel;
    public final Factory onLogin;
    public final NavigatorHolder navController;
    public final Factory onSignUp;

    public LoginScreenContent(Dimens dimens, ChannelListColors channelListColors, Factory onCancel, Factory onLogin, NavigatorHolder navigationManager, Factory onSignUp, int mode) {
        super(2);
        this.mode = mode;
        this.state = dimens;
        this.theme = channelListColors;
        this.onCancel = onCancel;
        this.onLogin = onLogin;
        this.navController = navigationManager;
        this.onSignUp = onSignUp;
    }

    // Mode 0 draws the "not logged in" prompt; any other mode wraps that prompt in a rounded surface.
    public final void renderLoginForm(ComposerProvider composerProvider, int changedFlags) {
        // Boxed zero passed as the changed value when invoking each layout node's content lambda.
        Integer zero = 0;
        int currentMode = mode;
        ChannelListColors colors = theme;
        Dimens dimens = state;
        switch (currentMode) {
            case 0:
                {
                    // When the only change bits say nothing changed and the composer allows
                    // skipping, the whole body is skipped.
                    if ((changedFlags & 0xb) == 2) {
                        ComposerState composer = (ComposerState) composerProvider;
                        if (composer.isSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    BaseModifier base = BaseModifier.companion;
                    ModifierElement columnModifier = androidx.compose.foundation.a_2.n(androidx.compose.foundation.layout.a_2.n(base, dimens.two),
                            androidx.compose.foundation.a_2.l(composerProvider));
                    HorizontalAlignment columnAlignment = AlignmentConstants.start;
                    ComposerState composer = (ComposerState) composerProvider;

                    // scrollable column
                    composer.startReplaceableGroup(-483455358);
                    MeasurePolicy columnPolicy = ColumnMeasurePolicies.create(Arrangements.top, columnAlignment, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int columnKeyHash = composer.compoundKeyHash;
                    CompositionContext columnLocals = composer.compositionContext();
                    LayoutNodeRefs.root.getClass();
                    LayoutNodeConstructor constructor = LayoutNodeFactories.constructorFactory;
                    ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
                    // A node can only be emitted through a layout-node applier; any other applier
                    // fails before startNode is reached.
                    boolean hasApplier = composer.applier instanceof ComposeNodeType;
                    if (!hasApplier) {
                        ComposeErrors.fail();
                        throw null;
                    }
                    composer.startNode();
                    // A new node is created on first composition; on later passes the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = LayoutNodeFactories.setMeasurePolicy;
                    ComposerUtils.set(composer, columnPolicy, setMeasurePolicy);
                    NodeSetter setLocals = LayoutNodeFactories.setCompositionLocalMap;
                    ComposerUtils.set(composer, columnLocals, setLocals);
                    NodeSetter setKeyHash = LayoutNodeFactories.setCompositeKeyHash;
                    // The key hash is rewritten only when inserting or when it differs from the
                    // remembered one, which avoids needless writes.
                    if (composer.inserting || !SharedComposables.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        HashUtils.updateHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    HashUtils.setComposableContent(composer, columnContent, composer, zero, 2058660585);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, dimens.two), composer);

                    // header box holding the cancel icon
                    FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
                    ModifierElement boxModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, dimens.headerPadding, 0.0F, 2);
                    Alignment boxAlignment = AlignmentConstants.topStart;
                    composer.startReplaceableGroup(733328855);
                    MeasurePolicy boxPolicy = BoxMeasurePolicies.create(boxAlignment, false, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int boxKeyHash = composer.compoundKeyHash;
                    CompositionContext boxLocals = composer.compositionContext();
                    ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(boxModifier);
                    // Reuses the applier check made for the column, since the applier cannot
                    // change within one composition.
                    if (!hasApplier) {
                        ComposeErrors.fail();
                        throw null;
                    }
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(composer, boxPolicy, setMeasurePolicy);
                    ComposerUtils.set(composer, boxLocals, setLocals);
                    if (composer.inserting || !SharedComposables.areEqual(composer.rememberedValue(), boxKeyHash)) {
                        HashUtils.updateHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                    }
                    HashUtils.setComposableContent(composer, boxContent, composer, zero, 2058660585);
                    composer.startReplaceableGroup(-1297900276);
                    Factory cancelAction = onCancel;
                    // The cancel click wrapper is rebuilt only when onCancel changes or nothing is
                    // remembered yet; otherwise the cached one is reused.
                    boolean cancelChanged = composer.changed(cancelAction);
                    Object remembered = composer.rememberedValue();
                    Factory cancelClick = (Factory) (cancelChanged || remembered == ComposerEmpty.empty
                            ? ConfigurationProvider.remember(cancelAction, 28, composer) : remembered);
                    composer.endGroup(false);
                    ModifierElement cancelModifier = com.android.manifmerger.b_2.B0(base, cancelClick);
                    androidx.compose.foundation.a_2.c(SwitchComposables.painterResource(R.drawable.ic_cross, composer),
                            StringResources.stringResource(R.string.content_description_cancel, composer), cancelModifier, null, null, 0.0F, null, composer, 8, 120);
                    // Closes the header box's node and groups before the text is emitted, so the
                    // text lands in the column and not in the box.
                    HashUtils.endAll(composer, false, true, false, false);

                    // title and message
                    float sectionSpacing = dimens.four;
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, sectionSpacing), composer);
                    float textPadding = dimens.spacerDouble;
                    ModifierElement titleModifier = androidx.compose.foundation.layout.a_2.p(base, textPadding, 0.0F, 2);
                    String title = StringResources.stringResource(R.string.str_login_L, composer);
                    CompositionLocal typographyKey = LocalTextStyles.textStyleKey;
                    TextAppearance titleBase = ((TextStyles) composer.consume(typographyKey)).baseStyle;
                    long titleSize = dimens.headerLargeTextSize;
                    // Title and message share the emphasized weight and differ only in size and
                    // line height.
                    TextWeight weight = TextWeight.emphasized;
                    Text.show(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextAppearance.merge(3, 0, 16613368, colors.contentColor, titleSize, 0L, dimens.titleMediumLineHeight, null, titleBase, null, weight, null), composer, 0, 0, 65532);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, dimens.titleSpacing), composer);
                    ModifierElement messageModifier = androidx.compose.foundation.layout.a_2.p(base, textPadding, 0.0F, 2);
                    String message = StringResources.stringResource(R.string.error_not_logged_in, composer);
                    TextAppearance messageBase = ((TextStyles) composer.consume(typographyKey)).baseStyle;
                    long messageSize = dimens.bodyTextSize;
                    Text.show(message, messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextAppearance.merge(3, 0, 16613368, colors.contentColor, messageSize, 0L, dimens.bodyLineHeight, null, messageBase, null, weight, null), composer, 0, 0, 65532);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, sectionSpacing), composer);

                    // row with the login and sign-up buttons
                    RowArrangement rowArrangement = Arrangements.center;
                    composer.startReplaceableGroup(693286680);
                    MeasurePolicy rowPolicy = RowMeasurePolicies.create(rowArrangement, AlignmentConstants.top, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int rowKeyHash = composer.compoundKeyHash;
                    CompositionContext rowLocals = composer.compositionContext();
                    ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fillWidth);
                    if (!hasApplier) {
                        ComposeErrors.fail();
                        throw null;
                    }
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(composer, rowPolicy, setMeasurePolicy);
                    ComposerUtils.set(composer, rowLocals, setLocals);
                    if (composer.inserting || !SharedComposables.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        HashUtils.updateHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    HashUtils.setComposableContent(composer, rowContent, composer, zero, 2058660585);
                    NavigatorHolder navigator;
                    ComposeUtilsKt.textButton(null, false, StringResources.stringResource(R.string.str_login, composer), false, 0L,
                            new NavigationTracker(this.onLogin, navigator = this.navController, 1), null, composer, 0, 91);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(base, dimens.spacerTwelve), composer);
                    ComposeUtilsKt.textButton(null, false, StringResources.stringResource(R.string.str_sign_up, composer), false, 0L,
                            new NavigationTracker(this.onSignUp, navigator, 2), null, composer, 0, 91);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, dimens.thirteen), composer);
                    // Closes the row and column groups in the reverse of the order they were
                    // opened; the sequence must stay paired with the starts.
                    composer.endGroup(false);
                    composer.endGroup(true);
                    HashUtils.endAll(composer, false, false, false, true);
                    composer.endGroup(false);
                    composer.endGroup(false);
                    return;
                }
            default:
                // Same skip check as mode 0, so the surface is not rebuilt when nothing changed.
                if ((changedFlags & 0xb) == 2) {
                    ComposerState composer = (ComposerState) composerProvider;
                    if (composer.isSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                // The inner content is a new mode-0 instance with the same captured arguments, so
                // the surface holds exactly the prompt drawn above.
                Surface.show(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c),
                        CornerShapes.rounded(dimens.two), colors.background, 0L, 0.0F, 0.0F,
                        ComposerUtils.composableLambda(composerProvider, 1707607506,
                                new LoginScreenContent(this.state, colors, this.onCancel, this.onLogin, this.navController, this.onSignUp, 0)),
                        composerProvider, 12582918, 120);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        UnitValue unitValue = UnitValue.value;
        // Both branches call renderLoginForm alike; the mode split happens inside it.
        switch (mode) {
            case 0:
                renderLoginForm((ComposerProvider) obj1, ((Number) obj2).intValue());
                return unitValue;
            default:
                renderLoginForm((ComposerProvider) obj1, ((Number) obj2).intValue());
                return unitValue;
        }
    }
}
