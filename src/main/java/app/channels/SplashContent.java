package app.channels;

import app.ui.layout.Surfaces;
import app.ui.layout.Texts;
import app.ui.layout.TypeScale;
import app.ui.layout.TypographyLocals;

import g2.TextStyle;
import j0.CornerShapes;
import l2.TextWeight;
import f8.ImageResources;
import c0.Arrangements;
import c0.BoxMeasurePolicies;
import c0.ColumnMeasurePolicies;
import e1.AlignmentConstants;
import e1.Alignment;
import e1.EmptyModifier;
import e1.HorizontalAlignment;
import e1.ModifierElement;
import a1.ComposableLambda;
import s0.ComposerProvider;
import s0.Composer;
import s0.ComposerUtils;
import s0.CompositionLocalMap;
import s0.HashUtils;
import s0.NodeApplier;
import app.media.util.LayoutNodeConstructor;
import app.media.util.LayoutNodeFactories;
import app.media.util.NodeSetter;
import x1.MeasurePolicy;
import mi.ComposeErrors;
import mi.Lambda;
import li.ComposableTwoArgContent;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;
import zh.UnitValue;
import tv.cyvoro.vod.R;

/**
 * Composable body with four layouts chosen by kind. Kind 0 is a padded tag, kind 1 a full-size
 * badge, kind 2 a splash column, and any other kind a rounded surface around kind 2.
 */
public final class SplashContent extends Lambda implements ComposableTwoArgContent {
    public final ChannelListColors colors;
    public final Dimens dimens;
    public final int kind;
    public final String title;

    /**
     * This constructor fixes the kind to 1, the full-size badge.
     */
    public SplashContent(ChannelListColors colors, Dimens dimens, String title) {
        super(2);
        this.kind = 1;
        this.colors = colors;
        this.dimens = dimens;
        this.title = title;
    }

    /**
     * This constructor fixes the kind to 2, the splash column; the surface branch builds its
     * content with it.
     */
    public SplashContent(Dimens dimens, String title, ChannelListColors colors) {
        super(2);
        this.kind = 2;
        this.dimens = dimens;
        this.title = title;
        this.colors = colors;
    }

    /**
     * This constructor takes an explicit kind. Values other than 0, 1 and 2 choose the surface
     * branch.
     */
    public SplashContent(Dimens dimens, ChannelListColors colors, String title, int kind) {
        super(2);
        this.colors = colors;
        this.dimens = dimens;
        this.title = title;
        this.kind = kind;
    }

    /**
     * Shared renderer. In every branch, changed bits equal to 2 let a skipping composer skip the
     * whole group and return early.
     */
    public final void render(ComposerProvider composerArg, int keyHint) {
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
                        Composer composer = (Composer) composerArg;
                        if (composer.isSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    // The start padding is applied before the background, so the background does
                    // not cover the start inset; the horizontal padding sits inside it.
                    ModifierElement modifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.c_2.c,
                            dims.startPadding, 0.0F, 0.0F, 0.0F, 14), palette.tagBackground, CornerShapes.rounded(dims.cornerRadius)), dims.horizontalPadding, 0.0F, 2);
                    Alignment alignment = AlignmentConstants.textBoxAlignment;
                    String label = this.title;
                    Composer composer = (Composer) composerArg;
                    // Opens the Box group. The group keys and the order of start and end calls
                    // must match the layout runtime, or the slot table falls out of step.
                    composer.startReplaceableGroup(733328855);
                    MeasurePolicy policy = BoxMeasurePolicies.rememberPolicy(alignment, false, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int hash = composer.compoundKeyHash;
                    CompositionLocalMap locals = composer.currentCompositionLocalMap();
                    LayoutNodeConstructor constructor = LayoutNodeFactories.constructor;
                    ComposableLambda content = androidx.compose.ui.layout.a_2.i(modifier);
                    // A layout node can only be emitted under a NodeApplier; any other applier
                    // throws.
                    if (!(composer.applier instanceof NodeApplier)) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(composer, policy, LayoutNodeFactories.setMeasurePolicy);
                    ComposerUtils.set(composer, locals, LayoutNodeFactories.setCompositionLocals);
                    NodeSetter setHash = LayoutNodeFactories.setCompositeKeyHash;
                    // The key hash is written on insertion, or when the stored value differs, so
                    // unchanged nodes are not rewritten.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                        HashUtils.updateCompositeKeyHash(hash, composer, hash, setHash);
                    }
                    HashUtils.startContent(composer, content, composer, zero, 2058660585);
                    TextStyle style = ((TypeScale) composer.consume(TypographyLocals.localTypography)).labelStyle;
                    long fontSize = dims.labelTextSize;
                    long lineHeight = dims.labelLineHeight;
                    // The label is limited to one line.
                    Texts.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                            TextStyle.copy(0, 0, 16646136, palette.tagText, fontSize, 0L, lineHeight, null, style, null, TextWeight.label, null), composer, 0, 3072,
                            57342);
                    // Closes the groups opened above; it must stay paired with startContent.
                    HashUtils.endContent(composer, false, true, false, false);
                    return;
                }
            case 1:
                {
                    // full-size box with a rounded background and a single-line label
                    if ((keyHint & 0xb) == 2) {
                        Composer composer = (Composer) composerArg;
                        if (composer.isSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    // Has no padding, unlike kind 0. It fills the parent with the rounded tag
                    // background.
                    ModifierElement modifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.c, palette.tagBackground,
                            CornerShapes.rounded(dims.cornerRadius));
                    Alignment alignment = AlignmentConstants.badgeBoxAlignment;
                    String label = this.title;
                    Composer composer = (Composer) composerArg;
                    composer.startReplaceableGroup(733328855);
                    MeasurePolicy policy = BoxMeasurePolicies.rememberPolicy(alignment, false, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int hash = composer.compoundKeyHash;
                    CompositionLocalMap locals = composer.currentCompositionLocalMap();
                    LayoutNodeConstructor constructor = LayoutNodeFactories.constructor;
                    ComposableLambda content = androidx.compose.ui.layout.a_2.i(modifier);
                    if (!(composer.applier instanceof NodeApplier)) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(composer, policy, LayoutNodeFactories.setMeasurePolicy);
                    ComposerUtils.set(composer, locals, LayoutNodeFactories.setCompositionLocals);
                    NodeSetter setHash = LayoutNodeFactories.setCompositeKeyHash;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                        HashUtils.updateCompositeKeyHash(hash, composer, hash, setHash);
                    }
                    HashUtils.startContent(composer, content, composer, zero, 2058660585);
                    TextStyle style = ((TypeScale) composer.consume(TypographyLocals.localTypography)).labelStyle;
                    // Uses the tag text size and the text colour, where kind 0 uses the label size
                    // and the tag text colour.
                    long fontSize = dims.tagTextSize;
                    long lineHeight = dims.labelLineHeight;
                    Texts.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                            TextStyle.copy(0, 0, 16646136, palette.textColor, fontSize, 0L, lineHeight, null, style, null, TextWeight.label, null), composer, 0, 3072,
                            57342);
                    HashUtils.endContent(composer, false, true, false, false);
                    return;
                }
            case 2:
                {
                    // column with the splash image followed by the title text
                    if ((keyHint & 0xb) == 2) {
                        Composer composer = (Composer) composerArg;
                        if (composer.isSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    EmptyModifier base = EmptyModifier.INSTANCE;
                    // A column padded on every side with the splash padding.
                    ModifierElement modifier = androidx.compose.foundation.layout.a_2.n(base, dims.splashPadding);
                    HorizontalAlignment alignment = AlignmentConstants.columnAlignment;
                    Composer composer = (Composer) composerArg;
                    composer.startReplaceableGroup(-483455358);
                    MeasurePolicy policy = ColumnMeasurePolicies.columnPolicy(Arrangements.defaultVertical, alignment, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int hash = composer.compoundKeyHash;
                    CompositionLocalMap locals = composer.currentCompositionLocalMap();
                    LayoutNodeConstructor constructor = LayoutNodeFactories.constructor;
                    ComposableLambda content = androidx.compose.ui.layout.a_2.i(modifier);
                    if (!(composer.applier instanceof NodeApplier)) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(composer, policy, LayoutNodeFactories.setMeasurePolicy);
                    ComposerUtils.set(composer, locals, LayoutNodeFactories.setCompositionLocals);
                    NodeSetter setHash = LayoutNodeFactories.setCompositeKeyHash;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                        HashUtils.updateCompositeKeyHash(hash, composer, hash, setHash);
                    }
                    HashUtils.startContent(composer, content, composer, zero, 2058660585);
                    // Spacers above and below the image, sized by the dimens values.
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, dims.splashTopSpacing), composer);
                    // The image gets an empty content description.
                    androidx.compose.foundation.a_2.c(ImageResources.painter(R.drawable.splash_image, composer), "", null, null, null,
                            0.0F, null, composer, 56, 124);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(base, dims.splashImageSpacing), composer);
                    ModifierElement textModifier = androidx.compose.foundation.layout.a_2.p(base, dims.splashTextPadding, 0.0F, 2);
                    // A null title becomes an empty string, so the text call always gets a
                    // non-null value.
                    String label = text == null ? "" : text;
                    TextStyle style = ((TypeScale) composer.consume(TypographyLocals.localTypography)).bodyStyle;
                    long fontSize = dims.splashTextSize;
                    TextWeight weight = TextWeight.body;
                    Texts.text(label, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyle.copy(3, 0, 16613368, palette.textColor, fontSize, 0L, dims.splashLineHeight, null, style, null, weight, null), composer, 0, 0, 65532);
                    HashUtils.endContent(composer, false, true, false, false);
                    return;
                }
            default:
                // rounded surface hosting the kind 2 content
                if ((keyHint & 0xb) == 2) {
                    Composer composer = (Composer) composerArg;
                    if (composer.isSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }
                // Wraps the kind 2 content in a surface. The nested lambda has its own fixed key,
                // and a new SplashContent is created on each call.
                Surfaces.surface(androidx.compose.foundation.layout.c_2.c, CornerShapes.rounded(dims.surfaceCornerRadius), palette.surfaceColor, 0L, 0.0F, 0.0F,
                        ComposerUtils.composableLambda(composerArg, 1754995218, new SplashContent(dims, text, palette)), composerArg, 12582918, 120);
                return;
        }
    }

    @Override // li.ComposableTwoArgContent
    public final Object invoke(Object arg1, Object arg2) {
        // Every kind goes to render with the composer and the changed bits; the switch has no
        // other effect.
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                render((ComposerProvider) arg1, ((Number) arg2).intValue());
                return unit;
            case 1:
                render((ComposerProvider) arg1, ((Number) arg2).intValue());
                return unit;
            case 2:
                render((ComposerProvider) arg1, ((Number) arg2).intValue());
                return unit;
            default:
                render((ComposerProvider) arg1, ((Number) arg2).intValue());
                return unit;
        }
    }
}
