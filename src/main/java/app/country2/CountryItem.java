/*
 * Item content lambda for a lazy list of countries that draws one clickable row for the country at
 * the given index. The row shows a flag image, then an optional phone code in parentheses, then
 * the English name. invoke first works out from the changed flags and the composer whether the
 * scope or the index changed. It skips the whole row when the composer allows it. Otherwise it
 * emits a Row layout node by hand through the composer, so the start and end calls must stay
 * paired. A click hands onSelect, the country and onClick to a DispatchLambda.
 */
package app.country2;

import app.actions.DispatchLambda;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.Country;

import androidx.compose.runtime.internal.ComposableLambda;

import ui.dialog.confirm.ConfigurationProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

import internal.ComposeErrors;
import kotlin.jvm.internal.Lambda;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import app.ui.layout.TextKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.runtime.HashUtils;
import runtime.SkippableUpdater;
import runtime.Updater;

import strings.BuilderUtils;

import androidx.compose.ui.text.TextStyle;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import kotlin.Unit;
import g2.c0_2;

import androidx.compose.foundation.lazy.LazyItemScope;
public final class CountryItem extends Lambda implements Function4 {
    /**
     * Indexed by the lazy list position; an index outside the list makes get throw.
     */
    public final java.util.List countries;
    public final Dimens dimens;
    public final Function1 onSelect;
    public final Function0 onClick;
    /**
     * When true, a spacer and a phone code text are placed between the flag and the name.
     */
    public final boolean showPhoneCode;
    public final ChannelListColors colors;

    public CountryItem(java.util.List countries, Dimens dimens, Function1 onSelect, Function0 onClick, boolean showPhoneCode, ChannelListColors colors) {
        super(4);
        this.countries = countries;
        this.dimens = dimens;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.showPhoneCode = showPhoneCode;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changed) {
        LazyItemScope itemScope = (LazyItemScope) scope;
        int intValue = ((Number) index).intValue();
        Composer composerProvider = (Composer) composerArg;
        int changedFlags = ((Number) changed).intValue();
        int dirty;
        // Bits under mask 14 describe the scope argument. When they are zero, the composer is
        // asked and 4 (changed) or 2 (unchanged) is ORed in; for example, changedFlags 0 with an
        // unchanged scope gives dirty 2.
        if ((changedFlags & 14) == 0) {
            dirty = (composerProvider.changed(itemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // The index is handled the same way under mask 112, adding 32 when it changed and 16 when
        // it did not.
        if ((changedFlags & 112) == 0) {
            dirty |= composerProvider.changed(intValue) ? 32 : 16;
        }
        Composer composer = composerProvider;
        // Skip when neither the scope nor the index changed.
        if ((dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The country is read before any group is opened, so a bad index throws before the
            // composer's group state changes.
            Country country = (Country) this.countries.get(intValue);
            Modifier contentModifier = Modifier.Companion;
            Modifier countryNameModifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.a, this.dimens.spacerNine);
            Modifier clickableModifier = androidx.compose.foundation.layout.a_2.p(countryNameModifier, this.dimens.spacerDouble, 0.0f, 2);
            // The click handler is a DispatchLambda carrying onSelect, the selected country and
            // onClick.
            Modifier clickAction = com.android.manifmerger.b_2.B0(clickableModifier, new DispatchLambda(12, this.onSelect, country, this.onClick));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();

            // Row layout node holding the flag and the texts.
            composer.startReplaceableGroup(693286680);
            // The row lays out its children from the start, each centred vertically.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            ComposableLambda materializer = androidx.compose.ui.layout.a_2.i(clickAction);
            // Without an Applier, ComposeErrors.invalidApplier runs and the branch ends by
            // throwing.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a node is created from the constructor; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when the remembered value differs from
            // the current compound key hash, which saves a redundant write on recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                HashUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            HashUtils.materialize(0, materializer, new SkippableUpdater(composer), composer, 2058660585);

            Modifier m = androidx.compose.foundation.layout.c_2.r(contentModifier, this.dimens.spacerFive);
            Modifier imageModifier = androidx.compose.foundation.layout.c_2.f(m, this.dimens.spacerFour);
            // The flag is sized from dimens.spacerFive and spacerFour, scaled with
            // ContentScale.Fit, and described by the English country name.
            app.components.LoadImageKt.LoadImage(imageModifier, country.getFlag(), country.getCountryNameEn(), androidx.compose.ui.layout.ContentScale.Companion.getFit(), composer, 0);
            // This group wraps the optional phone code so the group layout matches whether
            // showPhoneCode is true or false; it closes right after the if.
            composer.startReplaceableGroup(402235832);
            if (this.showPhoneCode) {
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(contentModifier, this.dimens.spacerDouble), composer);
                // A phone code of 44 gives "( +44 )".
                String phoneNumber = BuilderUtils.concat("( +", country.getPhoneCode(), " )");
                TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                long text = this.dimens.bodySmallTextSize;
                // The style argument combines colors.textColor and dimens.bodySmallTextSize with
                // the theme's bodyMedium style.
                TextKt.Text(phoneNumber, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0_2.a(0, 0, 16777212, this.colors.textColor, text, 0L, 0L, null, style, null, null, null), composer, 0, 0, 65534);
            }
            composer.endReplaceableGroup();
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(contentModifier, this.dimens.spacerDouble), composer);

            // The name text is ConfigurationProvider.join of the English name and a space; its
            // style takes the same colour, size and bodyMedium base and adds
            // dimens.labelSmallLineHeight.
            TextKt.Text(ConfigurationProvider.join(country.getCountryNameEn(), " "), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0_2.a(0, 0, 16646140, this.colors.textColor, this.dimens.bodySmallTextSize, 0L, this.dimens.labelSmallLineHeight, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), null, null, null), composer, 0, 0, 65534);
            HashUtils.endGroups(composer, false, true, false, false);

        }
        return Unit.INSTANCE;
    }
}
