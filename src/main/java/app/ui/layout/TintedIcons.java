/*
 * Draws a painter inside a Box, optionally tinted and with a content description. drawPainterIcon
 * wraps its first argument with rememberVectorPainter and delegates to drawTintedIcon.
 * drawTintedIcon reads the change flags to decide whether to skip, fills in the modifier and tint
 * defaults, remembers a color filter and a semantics block, and picks a size modifier. Each method
 * registers a TintedIconsUpdate restart scope so the composer can call it again with the same
 * arguments.
 */
package app.ui.layout;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import app.dispatch2.TintedPainter;
import app.player.PlayerStateHolder;
import app.ui.color.ColorFilterFactory;
import app.ui.color.ColorFilterHolder;
import app.ui.color.ComposeColor;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.ui.runtime.ComposableKeys;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import app.ui.spacing.SpacingTokens;
import app.ui.values.ColorValue;
import app.util.functions.Function1Type;

public abstract class TintedIcons {
    /**
     * Created once at class load from SpacingTokens.md and shared as the fallback size by every
     * drawTintedIcon call.
     */
    public static final Modifier iconPadding;

    static {
        Modifier companion = Modifier.Companion;
        float iconSize = SpacingTokens.md;
        iconPadding = androidx.compose.foundation.layout.c_2.o(companion, SpacingTokens.md);
    }

    public static final void drawTintedIcon(TintedPainter painter, String str, Modifier modifierElement, long tintColor, Composer composerProvider, int i, int i2) {
        Modifier modifierElement2;
        int i3;
        int i4;
        Composer composer = (Composer) composerProvider;
        composer.startRestartGroup(-2142239481);
        // i gives each parameter a slot (6 painter, 48 str, 384 modifier, 3072 tint), and i2 flags
        // defaulted parameters with 1, 2, 4 and 8. i3 keeps a filled slot from i as it is, fills
        // the whole slot for a defaulted painter, str or modifier, and otherwise asks the
        // composer; for the painter, 4 means changed and 2 means unchanged.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
            modifierElement2 = modifierElement;
        } else if ((i & 6) == 0) {
            if (composer.changedInstance(painter)) {
                i4 = 4;
                i3 = i4 | i;
                modifierElement2 = modifierElement;
            } else {
                i4 = 2;
                i3 = i4 | i;
                modifierElement2 = modifierElement;
            }
        } else {
            modifierElement2 = modifierElement;
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composer.changed(str) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composer.changed(modifierElement2) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            // Unlike the others, a defaulted tint records 1024, the same as an unchanged one; only
            // a non-default tint that changed records 2048.
            i3 |= ((i2 & 8) != 0 || !composer.changed(tintColor)) ? 1024 : 2048;
        }
        int i5 = i3;
        // 1171 is 1024|128|16|2|1, so skipping needs all four slots to read unchanged, bit 1 to be
        // clear and the composer to allow it.
        if ((i5 & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            Modifier companion = Modifier.Companion;
            // Defaults are computed when bit 1 of i is clear or the composer marks them invalid:
            // i2 bit 4 gives Modifier.Companion and bit 8 reads LocalContentColor, after which
            // -7169 (~7168) empties the tint slot.
            if ((i & 1) == 0 || composer.getDefaultsInvalid()) {
                if ((i2 & 4) != 0) {
                    modifierElement2 = companion;
                }
                if ((i2 & 8) != 0) {
                    tintColor = ((ComposeColor) composer.consume(TextFieldStateHolder.LocalContentColor)).value;
                    i5 &= -7169;
                }
            } else {
                composer.skipToGroupEnd();
                if ((i2 & 8) != 0) {
                    i5 &= -7169;
                }
            }
            composer.endDefaults();
            composer.startReplaceableGroup(69356724);
            // The filter is rebuilt when the slot is Empty, when the tint slot reads 2048, or when
            // the tint slot is unsettled (neither 1024 nor 3072) and composer.changed sees a new
            // tint.
            boolean z = (((i5 & 7168) ^ 3072) > 2048 && composer.changed(tintColor)) || (i5 & 3072) == 2048;
            Object rememberedValue = composer.rememberedValue();
            if (z || rememberedValue == ComposableKeys.Empty) {
                // An unspecified tint stores null, so no color filter is applied; any other tint
                // uses mode 5, through ColorFilterFactory from API 29 and through
                // PorterDuffColorFilter below it.
                if (ComposeColor.isSameColor(tintColor, ComposeColor.Unspecified)) {
                    rememberedValue = null;
                } else {
                    rememberedValue = new ColorFilterHolder(tintColor, 5,
                            Build.VERSION.SDK_INT >= 29 ? ColorFilterFactory.instance.create(tintColor, 5)
                            : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.r(tintColor),
                            androidx.compose.ui.graphics.a_2.t(5)));
                }
                composer.updateRememberedValue(rememberedValue);
            }
            ColorFilterHolder colorFilterHolder2 = (ColorFilterHolder) rememberedValue;
            composer.endReplaceableGroup(false);
            composer.startReplaceableGroup(69356847);
            Modifier semanticsModifier;
            // A null str adds no semantics; otherwise ContentDescriptionLambda is remembered and
            // rebuilt when the str slot reads 32.
            if (str != null) {
                composer.startReplaceableGroup(69356912);
                boolean z2 = (i5 & 112) == 32;
                Object rememberedValue2 = composer.rememberedValue();
                if (z2 || rememberedValue2 == ComposableKeys.Empty) {
                    rememberedValue2 = new ContentDescriptionLambda(str, 7);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function1Type semanticsBlock = (Function1Type) rememberedValue2;
                composer.endReplaceableGroup(false);
                semanticsModifier = SemanticsModifierKt.semantics(companion, false, semanticsBlock);
            } else {
                semanticsModifier = companion;
            }
            composer.endReplaceableGroup(false);
            // Falls back to a fixed size when the painter has no usable intrinsic size.
            Modifier sizeModifier = companion;
            // Example: an unspecified value from painter.getTint(), or one with both components
            // infinite, gets iconPadding; if only one component is infinite, no size is added.
            if (!ColorValue.isSameColor(painter.getTint(), ColorValue.Unspecified)) {
                long tint = painter.getTint();
                if (Float.isInfinite(ColorValue.component1(tint)) && Float.isInfinite(ColorValue.component2(tint))) {
                    sizeModifier = iconPadding;
                }
            } else {
                sizeModifier = iconPadding;
            }
            // The chain runs caller modifier, then size, then a_2.g with the painter, Fit scaling
            // and the remembered filter, with the semantics modifier last.
            BoxKt.Box(androidx.compose.ui.draw.a_2.g(modifierElement2.then(sizeModifier), painter, null, ContentScale.Companion.getFit(), 0.0f, colorFilterHolder2, 22).then(semanticsModifier), composer, 0);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The scope captures the resolved modifier and tint but the original i and i2.
            endRestartGroup.updateScope(new TintedIconsUpdate(painter, str, modifierElement2, tintColor, i, i2, 1));
        }
    }

    public static final void drawPainterIcon(PlayerStateHolder imageVector, String str, Modifier modifierElement, long j, Composer composerProvider, int i, int i2) {
        Modifier modifierElement2 = modifierElement;
        int i3;
        int i5;
        Composer composer = (Composer) composerProvider;
        composer.startRestartGroup(-126890956);
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            if (composer.changed(imageVector)) {
                i5 = 4;
                i3 = i5 | i;
            } else {
                i5 = 2;
                i3 = i5 | i;
            }
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composer.changed(str) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composer.changed(modifierElement) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= ((i2 & 8) == 0 && composer.changed(j)) ? 2048 : 1024;
        }
        int i6 = i3;
        if ((i6 & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((i & 1) == 0 || composer.getDefaultsInvalid()) {
                if ((i2 & 4) != 0) {
                    modifierElement2 = Modifier.Companion;
                }
                if ((i2 & 8) != 0) {
                    j = ((ComposeColor) composer.consume(TextFieldStateHolder.LocalContentColor)).value;
                    i6 &= -7169;
                }
            } else {
                // When the defaults need no recomputing, the defaults group is skipped, and the
                // tint slot is cleared only for a defaulted tint.
                composer.skipToGroupEnd();
                if ((i2 & 8) != 0) {
                    i6 &= -7169;
                }
            }
            composer.endDefaults();
            // The painter slot gets 8, which lies outside mask 6, so drawTintedIcon still checks
            // the painter with changedInstance. The other three slots pass through unchanged, and
            // i2 is 0 because the defaults are already resolved.
            drawTintedIcon(androidx.compose.ui.graphics.vector.VectorPainterKt.rememberVectorPainter(imageVector, composer, 0), str, modifierElement2, j, composer, (i6 & 7168) | 8 | (i6 & 896) | (i6 & 112), 0);
        }
        ScopeUpdateScope endRestartGroup2 = composer.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.updateScope(new TintedIconsUpdate(imageVector, str, modifierElement2, j, i, i2, 0));
        }
    }
}
