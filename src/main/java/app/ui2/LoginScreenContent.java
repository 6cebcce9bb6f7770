/*
 * Draws a sign-in prompt with Jetpack Compose: a cancel icon, a title and a not-logged-in message
 * from string resources, and a horizontally centered row with login and sign-up buttons. invoke
 * casts its two arguments to a Composer and an int flag word and hands them to renderLoginForm,
 * where the mode fixed at construction picks the branch. The nonzero branch renders a second
 * instance with mode 0, built from the same Dimens, colors, callbacks and NavController, so both
 * modes share one layout. The cancel callback is cached through the composer, and each button
 * callback goes to a NavigationTracker together with the NavController.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import androidx.compose.material3.TypographyKt;
import app.ui.layout.SurfaceKt;
import app.ui.layout.TextKt;
import androidx.compose.material3.Typography;
import components.ButtonComponents;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import lambdas.ComposeErrors;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.PainterResources_androidKt;
import ui.dialog.confirm.ConfigurationProvider;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;
import runtime.HashUtils;
import shapes.CornerShapes;
import strings.StringResources;
import text.TextAppearance;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;
import kotlin.Unit;

import tv.cyvoro.vod.R;
import androidx.compose.ui.text.TextStyle;

public final class LoginScreenContent extends Lambda implements Function2 {
    /**
     * mode is only read to choose a branch. The nested instance built in the default branch always
     * gets 0, so nesting stops after one level.
     */
    public final int mode;
    /**
     * Every size, spacing and text size in the layout is read from this Dimens, so a changed value
     * there changes this screen.
     */
    public final Dimens state;
    /**
     * Supplies contentColor for both texts, and the background color for the surface in the
     * nonzero mode.
     */
    public final ChannelListColors theme;
    public final Function0 onCancel;
    public final Function0 onLogin;
    public final NavController navController;
    public final Function0 onSignUp;

    /**
     * The navigationManager parameter is stored as navController and shared by both button
     * handlers.
     */
    public LoginScreenContent(Dimens dimens, ChannelListColors channelListColors, Function0 onCancel, Function0 onLogin, NavController navigationManager, Function0 onSignUp, int mode) {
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
    public final void renderLoginForm(Composer composerProvider, int changedFlags) {
        // This boxed zero is passed to every setComposableContent call below.
        Integer zero = 0;
        int currentMode = mode;
        ChannelListColors colors = theme;
        Dimens dimens = state;
        switch (currentMode) {
            case 0:
                {
                    // 0xb keeps bits 0, 1 and 3 of the flags. The group is skipped only when the
                    // result is exactly 2 and the composer reports skipping. Example: 6 & 0xb = 2,
                    // so it may skip, while 3 & 0xb = 3, so it always draws.
                    if ((changedFlags & 0xb) == 2) {
                        Composer composer = composerProvider;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier.Companion base = Modifier.Companion;
                    Modifier columnModifier = androidx.compose.foundation.a_2.n(androidx.compose.foundation.layout.a_2.n(base, dimens.two),
                            androidx.compose.foundation.a_2.l(composerProvider));
                    Alignment.Horizontal columnAlignment = Alignment.Companion.getStart();
                    Composer composer = composerProvider;

                    // scrollable column
                    composer.startReplaceableGroup(-483455358);
                    // The measure policy stacks children from the top with start alignment.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    // The compound key hash and current locals are read before startNode so they
                    // can be written onto the node that is created or reused.
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
                    // The applier check is made once here, and its result is reused for the box
                    // and row nodes below rather than checked again.
                    boolean hasApplier = composer.getApplier() instanceof Applier;
                    if (!hasApplier) {
                        // If fail returns, throw null raises a NullPointerException, so no node is
                        // started without an Applier.
                        ComposeErrors.fail();
                        throw null;
                    }
                    composer.startNode();
                    // On first composition the node is created from the ComposeUiNode constructor.
                    // On later passes the existing node is reused, and the setters below update it
                    // either way.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposerUtils.set(composer, columnPolicy, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposerUtils.set(composer, columnLocals, setLocals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when the node is new or the remembered value
                    // differs from the current hash, so an unchanged node skips the update.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        HashUtils.updateHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    HashUtils.setComposableContent(composer, columnContent, composer, zero, 2058660585);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, dimens.two), composer);

                    // header box holding the cancel icon
                    Modifier fillWidth = androidx.compose.foundation.layout.c_2.a;
                    Modifier boxModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, dimens.triple, 0.0F, 2);
                    Alignment boxAlignment = Alignment.Companion.getTopStart();
                    composer.startReplaceableGroup(733328855);
                    // Content is aligned top-start, and the false argument means the box does not
                    // propagate minimum constraints to its children.
                    MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(boxAlignment, false, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int boxKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(boxModifier);
                    if (!hasApplier) {
                        ComposeErrors.fail();
                        throw null;
                    }
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(composer, boxPolicy, setMeasurePolicy);
                    ComposerUtils.set(composer, boxLocals, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                        HashUtils.updateHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                    }
                    HashUtils.setComposableContent(composer, boxContent, composer, zero, 2058660585);
                    composer.startReplaceableGroup(-1297900276);
                    Function0 cancelAction = onCancel;
                    boolean cancelChanged = composer.changed(cancelAction);
                    Object remembered = composer.rememberedValue();
                    // The handler is rebuilt only when onCancel changed since the last pass or
                    // nothing is cached yet. Otherwise the value from rememberedValue is reused,
                    // so a stable onCancel keeps the same handler object.
                    Function0 cancelClick = (Function0) (cancelChanged || remembered == Composer.Companion.getEmpty()
                            ? ConfigurationProvider.remember(cancelAction, 28, composer) : remembered);
                    composer.endReplaceableGroup();
                    Modifier cancelModifier = com.android.manifmerger.b_2.B0(base, cancelClick);
                    // The cross drawable and the cancel content-description string are resolved
                    // from resources and passed together with the modifier that holds the click
                    // handler.
                    androidx.compose.foundation.a_2.c(PainterResources_androidKt.painterResource(R.drawable.ic_cross, composer, 0),
                            StringResources.stringResource(R.string.content_description_cancel, composer), cancelModifier, null, null, 0.0F, null, composer, 8, 120);
                    HashUtils.endAll(composer, false, true, false, false);

                    // title and message
                    float sectionSpacing = dimens.four;
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, sectionSpacing), composer);
                    // Title and message are built with the same padding arguments, both taken from
                    // dimens.spacerDouble.
                    float textPadding = dimens.spacerDouble;
                    Modifier titleModifier = androidx.compose.foundation.layout.a_2.p(base, textPadding, 0.0F, 2);
                    String title = StringResources.stringResource(R.string.str_login_L, composer);
                    CompositionLocal typographyKey = TypographyKt.getLocalTypography();
                    // Both texts start from the theme's bodyMedium style, read through
                    // LocalTypography. The title then overrides the size with headerLargeTextSize
                    // and the line height with titleMediumLineHeight.
                    TextStyle titleBase = ((Typography) composer.consume(typographyKey)).getBodyMedium();
                    long titleSize = dimens.headerLargeTextSize;
                    // This SemiBold weight is reused for the message too, so both lines are drawn
                    // at the same weight.
                    FontWeight weight = FontWeight.Companion.getSemiBold();
                    TextKt.Text(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextAppearance.merge(3, 0, 16613368, colors.contentColor, titleSize, 0L, dimens.titleMediumLineHeight, null, titleBase, null, weight, null), composer, 0, 0, 65532);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, dimens.one), composer);
                    Modifier messageModifier = androidx.compose.foundation.layout.a_2.p(base, textPadding, 0.0F, 2);
                    String message = StringResources.stringResource(R.string.error_not_logged_in, composer);
                    // The style is read again from LocalTypography instead of reusing titleBase,
                    // but it is the same bodyMedium style. Only the size and line height differ
                    // from the title.
                    TextStyle messageBase = ((Typography) composer.consume(typographyKey)).getBodyMedium();
                    long messageSize = dimens.bodyMediumTextSize;
                    TextKt.Text(message, messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextAppearance.merge(3, 0, 16613368, colors.contentColor, messageSize, 0L, dimens.bodyMediumLineHeight, null, messageBase, null, weight, null), composer, 0, 0, 65532);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, sectionSpacing), composer);

                    // row with the login and sign-up buttons
                    Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getCenter();
                    composer.startReplaceableGroup(693286680);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, Alignment.Companion.getTop(), composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(fillWidth);
                    if (!hasApplier) {
                        ComposeErrors.fail();
                        throw null;
                    }
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(composer, rowPolicy, setMeasurePolicy);
                    ComposerUtils.set(composer, rowLocals, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        HashUtils.updateHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    HashUtils.setComposableContent(composer, rowContent, composer, zero, 2058660585);
                    NavController navigator;
                    // navigator is assigned inside the first call and reused in the second, so
                    // both trackers hold the same NavController. They differ only in the callback
                    // and in the last argument, 1 or 2.
                    ButtonComponents.Button(null, false, StringResources.stringResource(R.string.str_login, composer), false, 0L,
                            new NavigationTracker(this.onLogin, navigator = this.navController, 1), null, composer, 0, 91);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(base, dimens.spacerTwelve), composer);
                    ButtonComponents.Button(null, false, StringResources.stringResource(R.string.str_sign_up, composer), false, 0L,
                            new NavigationTracker(this.onSignUp, navigator, 2), null, composer, 0, 91);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, dimens.thirteen), composer);
                    // These trailing calls close the groups and node opened earlier for the row
                    // and column. Every start call above needs a matching end here in reverse
                    // order, or the composer's group structure goes out of step.
                    composer.endReplaceableGroup();
                    composer.endNode();
                    HashUtils.endAll(composer, false, false, false, true);
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    return;
                }
            default:
                // The same skip rule as mode 0 applies: with flags such as 2 or 6 and a skipping
                // composer, nothing is drawn.
                if ((changedFlags & 0xb) == 2) {
                    Composer composer = composerProvider;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                // The surface shape comes from CornerShapes.rounded with dimens.two, and its color
                // is colors.background. Its content is a new mode-0 instance wrapped by
                // composableLambda under key 1707607506, so the inner call takes the mode-0
                // branch.
                SurfaceKt.Surface(androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.c),
                        CornerShapes.rounded(dimens.two), colors.background, 0L, 0.0F, 0.0F,
                        ComposerUtils.composableLambda(composerProvider, 1707607506,
                                new LoginScreenContent(this.state, colors, this.onCancel, this.onLogin, this.navController, this.onSignUp, 0)),
                        composerProvider, 12582918, 120);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        // Both branches call renderLoginForm the same way, since mode is checked again inside it,
        // and both return Unit.INSTANCE.
        Unit unitValue = Unit.INSTANCE;
        switch (mode) {
            case 0:
                renderLoginForm((Composer) obj1, ((Number) obj2).intValue());
                return unitValue;
            default:
                renderLoginForm((Composer) obj1, ((Number) obj2).intValue());
                return unitValue;
        }
    }
}
