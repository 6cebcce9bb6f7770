/*
 * Draws one of four channel-list pieces picked by kind, taking colors from a ChannelListColors and
 * sizes from a Dimens. invoke forwards the Composer and the changed bits to render. For the box
 * and column kinds, render builds the layout node by hand: it opens replaceable groups, creates or
 * reuses a node, sets its measure policy, composition locals and key hash, then emits text or
 * image children. The default kind composes a new kind 2 instance as its content, so it shares
 * that inner layout.
 */
package app.channels;

import app.ui.layout.Surfaces;
import app.ui.layout.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.ui.text.TextStyle;
import j0.CornerShapes;
import androidx.compose.ui.text.font.FontWeight;
import f8.ImageResources;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import s0.ComposerUtils;
import androidx.compose.runtime.CompositionLocalMap;
import s0.HashUtils;
import androidx.compose.runtime.Applier;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;
import mi.ComposeErrors;
import mi.Lambda;
import li.ComposableTwoArgContent;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;
import zh.UnitValue;
import tv.cyvoro.vod.R;
import g2.c0_2;
import kotlin.jvm.internal.Intrinsics;

public final class SplashContent extends Lambda implements ComposableTwoArgContent {
    /**
     * Supplies tagBackground, tagText, textColor and surfaceColor; which ones apply depends on
     * kind.
     */
    public final ChannelListColors colors;
    /**
     * Supplies the paddings, corner radii, text sizes, line heights and spacings the branches
     * read.
     */
    public final Dimens dimens;
    /**
     * 0, 1 and 2 pick their own branch in render; any other value picks the surface branch.
     */
    public final int kind;
    public final String title;

    /**
     * Fixes kind to 1; only the order of the parameters tells this constructor apart from the next
     * one.
     */
    public SplashContent(ChannelListColors colors, Dimens dimens, String title) {
        super(2);
        this.kind = 1;
        this.colors = colors;
        this.dimens = dimens;
        this.title = title;
    }

    /**
     * Fixes kind to 2; the surface branch of render builds its inner content with this
     * constructor.
     */
    public SplashContent(Dimens dimens, String title, ChannelListColors colors) {
        super(2);
        this.kind = 2;
        this.dimens = dimens;
        this.title = title;
        this.colors = colors;
    }

    /**
     * The only constructor that can produce kind 0 or the surface branch, since the other two fix
     * kind to 1 or 2.
     */
    public SplashContent(Dimens dimens, ChannelListColors colors, String title, int kind) {
        super(2);
        this.colors = colors;
        this.dimens = dimens;
        this.title = title;
        this.kind = kind;
    }

    /**
     * keyHint carries the Compose changed bits. Each branch first tests whether it may skip and
     * returns early if so; otherwise it emits its layout and returns from within its case, so no
     * branch falls through to the next.
     */
    public final void render(Composer composerArg, int keyHint) {
        // Boxed 0 passed to HashUtils.startContent in the box and column branches.
        Integer zero = 0;
        int type = this.kind;
        String text = this.title;
        ChannelListColors palette = this.colors;
        Dimens dims = this.dimens;
        switch (type) {
            case 0:
                {
                    // padded label box with a rounded background
                    if ((keyHint & 0xb) == 2) {
                        // Reached when (keyHint & 0xb) is 2: keyHint 2 or 6 gets here, while
                        // keyHint 3 masks to 3 and never skips. Even then, the group is skipped
                        // only if the composer reports it is skipping.
                        Composer composer = (Composer) composerArg;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    // In the call nesting, dims.startPadding is applied first, then
                    // palette.tagBackground with a dims.cornerRadius rounded shape, then
                    // dims.horizontalPadding on the outside.
                    Modifier modifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.c_2.c,
                            dims.startPadding, 0.0F, 0.0F, 0.0F, 14), palette.tagBackground, CornerShapes.rounded(dims.cornerRadius)), dims.horizontalPadding, 0.0F, 2);
                    Alignment alignment = Alignment.Companion.getCenter();
                    String label = this.title;
                    Composer composer = (Composer) composerArg;
                    composer.startReplaceableGroup(733328855);
                    // Children are centred in the box; the false argument is the
                    // propagateMinConstraints flag of rememberBoxMeasurePolicy.
                    MeasurePolicy policy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    // The compound key hash and current composition locals are captured before the
                    // node opens and are written into it below.
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    ComposableLambda content = androidx.compose.ui.layout.a_2.i(modifier);
                    // If the applier check fails, ComposeErrors.invalidApplier runs and, should it
                    // return, throw null raises a NullPointerException, so no node is created.
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    // On first composition of this slot a new node is built with the ComposeUiNode
                    // constructor; on recomposition the existing node is reused instead.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposerUtils.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash, so an unchanged node is not updated again.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                        HashUtils.updateCompositeKeyHash(hash, composer, hash, setHash);
                    }
                    HashUtils.startContent(composer, content, composer, zero, 2058660585);
                    // The base style is labelMedium from the typography provided through
                    // LocalTypography, so it follows whichever theme encloses this content.
                    TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium();
                    long fontSize = dims.labelTextSize;
                    long lineHeight = dims.labelLineHeight;
                    // Font size, line height, palette.tagText and a semi-bold weight go into
                    // c0_2.a together with that base style, and the result is passed as the style
                    // argument.
                    TextKt.Text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                            c0_2.a(0, 0, 16646136, palette.tagText, fontSize, 0L, lineHeight, null, style, null, FontWeight.Companion.getSemiBold(), null), composer, 0, 3072,
                            57342);
                    HashUtils.endContent(composer, false, true, false, false);
                    return;
                }
            case 1:
                {
                    // full-size box with a rounded background and a single-line label
                    if ((keyHint & 0xb) == 2) {
                        // Same skip rule as kind 0: keyHint & 0xb must equal 2 and the composer
                        // must be skipping.
                        Composer composer = (Composer) composerArg;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    // Unlike kind 0, there is no start or horizontal padding; the rounded
                    // tagBackground sits directly on the base modifier.
                    Modifier modifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.c, palette.tagBackground,
                            CornerShapes.rounded(dims.cornerRadius));
                    Alignment alignment = Alignment.Companion.getCenter();
                    String label = this.title;
                    Composer composer = (Composer) composerArg;
                    composer.startReplaceableGroup(733328855);
                    MeasurePolicy policy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    ComposableLambda content = androidx.compose.ui.layout.a_2.i(modifier);
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposerUtils.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                        HashUtils.updateCompositeKeyHash(hash, composer, hash, setHash);
                    }
                    HashUtils.startContent(composer, content, composer, zero, 2058660585);
                    TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium();
                    // Kind 1 uses dims.tagTextSize and palette.textColor where kind 0 uses
                    // dims.labelTextSize and palette.tagText; both share dims.labelLineHeight.
                    long fontSize = dims.tagTextSize;
                    long lineHeight = dims.labelLineHeight;
                    TextKt.Text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                            c0_2.a(0, 0, 16646136, palette.textColor, fontSize, 0L, lineHeight, null, style, null, FontWeight.Companion.getSemiBold(), null), composer, 0, 3072,
                            57342);
                    HashUtils.endContent(composer, false, true, false, false);
                    return;
                }
            case 2:
                {
                    // column with the splash image followed by the title text
                    if ((keyHint & 0xb) == 2) {
                        // Same skip rule as the two label branches.
                        Composer composer = (Composer) composerArg;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier.Companion base = Modifier.Companion;
                    Modifier modifier = androidx.compose.foundation.layout.a_2.n(base, dims.splashPadding);
                    Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
                    Composer composer = (Composer) composerArg;
                    composer.startReplaceableGroup(-483455358);
                    // Children stack from the top and are centred horizontally, so the image and
                    // the text line up on the same axis.
                    MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    ComposableLambda content = androidx.compose.ui.layout.a_2.i(modifier);
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposerUtils.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                        HashUtils.updateCompositeKeyHash(hash, composer, hash, setHash);
                    }
                    HashUtils.startContent(composer, content, composer, zero, 2058660585);
                    // The calls around the image use dims.splashTopSpacing before it and
                    // dims.splashImageSpacing after it, each on the plain base modifier.
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, dims.splashTopSpacing), composer);
                    androidx.compose.foundation.a_2.c(ImageResources.painter(R.drawable.splash_image, composer), "", null, null, null,
                            0.0F, null, composer, 56, 124);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, dims.splashImageSpacing), composer);
                    Modifier textModifier = androidx.compose.foundation.layout.a_2.p(base, dims.splashTextPadding, 0.0F, 2);
                    // A null title becomes an empty string, so Text never receives null.
                    String label = text == null ? "" : text;
                    // This branch uses bodyMedium rather than labelMedium as the base style, with
                    // dims.splashTextSize, dims.splashLineHeight and palette.textColor.
                    TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    long fontSize = dims.splashTextSize;
                    FontWeight weight = FontWeight.Companion.getSemiBold();
                    TextKt.Text(label, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            c0_2.a(3, 0, 16613368, palette.textColor, fontSize, 0L, dims.splashLineHeight, null, style, null, weight, null), composer, 0, 0, 65532);
                    HashUtils.endContent(composer, false, true, false, false);
                    return;
                }
            default:
                // rounded surface hosting the kind 2 content
                if ((keyHint & 0xb) == 2) {
                    Composer composer = (Composer) composerArg;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                // The surface uses palette.surfaceColor and a dims.surfaceCornerRadius rounded
                // shape. Its content is a fresh kind 2 instance holding the same dims, title and
                // palette, wrapped by ComposerUtils.composableLambda under a fixed key.
                Surfaces.surface(androidx.compose.foundation.layout.c_2.c, CornerShapes.rounded(dims.surfaceCornerRadius), palette.surfaceColor, 0L, 0.0F, 0.0F,
                        ComposerUtils.composableLambda(composerArg, 1754995218, new SplashContent(dims, text, palette)), composerArg, 12582918, 120);
                return;
        }
    }

    /**
     * Each kind reaches render with arg1 cast to a Composer and the int value of arg2, then
     * returns the unit value; arguments of other types fail with ClassCastException.
     */
    @Override // li.ComposableTwoArgContent
    public final Object invoke(Object arg1, Object arg2) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                render((Composer) arg1, ((Number) arg2).intValue());
                return unit;
            case 1:
                render((Composer) arg1, ((Number) arg2).intValue());
                return unit;
            case 2:
                render((Composer) arg1, ((Number) arg2).intValue());
                return unit;
            default:
                render((Composer) arg1, ((Number) arg2).intValue());
                return unit;
        }
    }
}
