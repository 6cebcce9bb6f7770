package app.country2;

import app.actions.DispatchLambda;

import arrangement.Arrangements;
import arrangement.RowMeasurePolicies;

import app.channels.Intrinsics;

import com.cyvoro.vod.domain.models.Country;

import composable.ComposableLambda;

import ui.dialog.confirm.ConfigurationProvider;

import functions.Factory;
import functions.FourArgItemContent;
import functions.Function1Type;

import internal.ComposeErrors;
import internal.Lambda;

import app.ui.layout.AppTypography;
import app.ui.layout.LocalTypography;
import app.ui.layout.TextKt;

import measure.MeasurePolicy;

import modifier.AlignmentConstants;
import modifier.Modifier;
import modifier.ModifierElement;
import modifier.VerticalAlignment;

import app.media.util.LayoutNodeConstructor;
import app.media.util.LayoutNodeFactories;
import app.media.util.NodeSetter;

import runtime.Applier;
import app.ui.runtime.Composer;
import app.ui.runtime.ComposerProvider;
import runtime.CompositionLocalMap;
import app.ui.runtime.HashUtils;
import runtime.SkippableUpdater;
import runtime.Updater;

import strings.BuilderUtils;

import text.TextStyle;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import unit.UnitValue;

/**
 * Lazy-list item content for one country row: flag image, an optional phone code, then the English
 * name. The click handler is built from onSelect, the row's country and onClick.
 */
public final class CountryItem extends Lambda implements FourArgItemContent {
    public final java.util.List countries;
    public final Dimens style;
    public final Function1Type onSelect;
    public final Factory onClick;
    public final boolean showPhoneCode;
    public final ChannelListColors textStyles;

    public CountryItem(java.util.List countries, Dimens style, Function1Type onSelect, Factory onClick, boolean showPhoneCode, ChannelListColors textStyles) {
        super(4);
        this.countries = countries;
        this.style = style;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.showPhoneCode = showPhoneCode;
        this.textStyles = textStyles;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changed) {
        androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) scope;
        int intValue = ((Number) index).intValue();
        ComposerProvider composerProvider = (ComposerProvider) composerArg;
        int changedFlags = ((Number) changed).intValue();
        int dirty;
        // Bits 14 (0b1110) carry the scope's change state. If the caller left them unset, the
        // scope is compared here: 4 means changed, 2 unchanged.
        if ((changedFlags & 14) == 0) {
            dirty = (((Composer) composerProvider).changed(itemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // Bits 112 (0b1110000) do the same for the index: 32 means changed, 16 unchanged.
        if ((changedFlags & 112) == 0) {
            dirty |= ((Composer) composerProvider).changedInt(intValue) ? 32 : 16;
        }
        Composer composer = (Composer) composerProvider;
        // Skip when neither the scope nor the index changed.
        if ((dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The index must lie within countries, or List.get throws.
            Country country = (Country) this.countries.get(intValue);
            Modifier contentModifier = Modifier.INSTANCE;
            ModifierElement countryNameModifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.a, this.style.spacerNine);
            ModifierElement clickableModifier = androidx.compose.foundation.layout.a_2.p(countryNameModifier, this.style.spacerDouble, 0.0f, 2);
            ModifierElement clickAction = com.android.manifmerger.b_2.B0(clickableModifier, new DispatchLambda(12, this.onSelect, country, this.onClick));
            VerticalAlignment verticalAlignment = AlignmentConstants.centerVertically;

            // Row layout node holding the flag and the texts.
            composer.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer);
            composer.startReplaceableGroup(-1323940314);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.currentLocalMap();
            LayoutNodeConstructor constructor = LayoutNodeFactories.constructor;
            ComposableLambda materializer = androidx.compose.ui.layout.a_2.i(clickAction);
            // The row node can only be built with the expected applier. Otherwise composition
            // stops before any node is created.
            if (!(composer.applier instanceof Applier)) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A new node is created only while inserting. On recomposition the existing node is
            // reused and only its setters run.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, measurePolicy, LayoutNodeFactories.setMeasurePolicy);
            Updater.set(composer, localMap, LayoutNodeFactories.setLocals);
            NodeSetter setKeyHash = LayoutNodeFactories.setKeyHash;
            // The key hash is written on insert, or when it differs from the remembered value.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                HashUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            HashUtils.materialize(0, materializer, new SkippableUpdater(composer), composer, 2058660585);

            ModifierElement m = androidx.compose.foundation.layout.c_2.r(contentModifier, this.style.spacerFive);
            ModifierElement imageModifier = androidx.compose.foundation.layout.c_2.f(m, this.style.spacerFour);
            Intrinsics.LoadImage(null, imageModifier, country.getFlag(), 0, country.getCountryNameEn(), 0.0f, null, false, null, composer, 0, 489);
            // The phone code sits in its own replaceable group, so toggling showPhoneCode does not
            // shift the groups that follow.
            composer.startReplaceableGroup(402235832);
            if (this.showPhoneCode) {
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(contentModifier, this.style.spacerDouble), composer);
                // For example, phone code "27" renders as "( +27 )".
                String phoneNumber = BuilderUtils.concat("( +", country.getPhoneCode(), " )");
                TextStyle style = ((AppTypography) composer.consume(LocalTypography.local)).bodyStyle;
                long text = this.style.bodySmallTextSize;
                TextKt.Text(phoneNumber, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.copy(0, 0, 16777212, this.textStyles.textColor, text, 0L, 0L, null, style, null, null, null), composer, 0, 0, 65534);
            }
            // Closes the phone-code group on both branches, keeping starts and ends balanced.
            composer.end(false);
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(contentModifier, this.style.spacerDouble), composer);

            TextKt.Text(ConfigurationProvider.join(country.getCountryNameEn(), " "), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.copy(0, 0, 16646140, this.textStyles.textColor, this.style.bodySmallTextSize, 0L, this.style.labelSmallLineHeight, null, ((AppTypography) composer.consume(LocalTypography.local)).bodyStyle, null, null, null), composer, 0, 0, 65534);
            // Paired with the group and node starts above. Adding or removing a start needs a
            // matching change here.
            HashUtils.endGroups(composer, false, true, false, false);

        }
        return UnitValue.INSTANCE;
    }
}
