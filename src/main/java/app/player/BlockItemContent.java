/*
 * Composes one lazy-list entry for a given index, with the list, styling objects and callbacks
 * held in untyped fields and reinterpreted by a variant number. g unboxes the index and change
 * flags and forwards to itemContent, which tests Compose's change bits to skip unchanged items,
 * then reads items.get(index) and builds the layout. Variant 0 styles player options by selection
 * and shows integers as icons; variant 1 dispatches home blocks by type string; other variants
 * draw a tappable text row with a remembered click callback. Field types differ by variant, so
 * constructor arguments must match it or itemContent's casts fail.
 */
package app.player;

import app.channels.f0_2;


import app.actions.NavigatorLambda;
import app.blocks.ComposeUtilsKt;
import app.callbacks.MultiLambda;
import app.channels.CategoryClickLambda;
import app.composables.SwitchComposables;
import app.home.BlockListClickLambda;
import app.home.HomePageState;
import androidx.navigation.NavController;
import app.player.model.TrackModel;
import app.player3.PlayerUtils;
import app.theme.ExoColor;
import app.theme.ExoDimens;
import app.theme.PoppinsTypography;
import app.ui.ContextFactory;

import c0.a1_2;

import com.cyvoro.vod.domain.models.BlockBannerDetailModel;
import com.cyvoro.vod.domain.models.BlockListModel;

import g2.c0_2;

import java.util.List;

import app.ui.layout.e5_2;
import app.ui.layout.ha_2;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.CompositionLocalMap;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
/**
 * Lazy list item content. {@code $t} selects the variant: 0 draws a track or
 * playback speed option, 1 draws a home block, anything else a category entry.
 */
public final class BlockItemContent extends mi.k_2 implements li.p_2 {
    /**
     * Chooses the branch in itemContent: 0 and 1 are matched explicitly and every other value
     * takes the default branch, which the second constructor selects by storing 2.
     */
    public final int $t;
    /**
     * Read only by position in itemContent; elements are expected to be TrackModel, String,
     * Integer or other objects for variant 0, BlockListModel for variant 1 and String for the
     * default branch.
     */
    public final List $items;
    /**
     * ExoDimens in variant 0 and Dimens in the other branches; it supplies sizes, spacing and the
     * corner radius.
     */
    public final Object $style;
    /**
     * ExoColor in variant 0, HomePageState in variant 1, and the li.n_2 value captured into the
     * click callback in the default branch.
     */
    public final Object $data;
    /**
     * li.k_2 in variants 0 and 1, passed on to the click callbacks or the banner section; in the
     * default branch it holds ChannelListColors for the text colour.
     */
    public final Object $handler;
    /**
     * li.a_2 in variant 0 and the default branch, NavController in variant 1.
     */
    public final Object $action;

    /**
     * Stores its arguments without casting them, so a value of the wrong type for the chosen
     * variant only fails with a ClassCastException when an item is composed. The 4 given to the
     * superclass equals the number of parameters g takes.
     */
    public BlockItemContent(List list, Object style, Object data, li.k_2 handler, Object action, int variant) {
        super(4);
        this.$t = variant;
        this.$items = list;
        this.$style = style;
        this.$data = data;
        this.$handler = handler;
        this.$action = action;
    }

    /**
     * Called once per visible item with the list index and Compose's packed change flags for the
     * scope and index; it emits UI into the composer and returns nothing. Every branch runs the
     * same skip test before reading the item, and each branch opens and closes its own groups so
     * the group structure stays balanced whichever path runs.
     */
    public final void itemContent(LazyItemScope itemScope, int index, Composer composer, int changed) {
        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        Object handler = this.$handler;
        Object action = this.$action;
        Object data = this.$data;
        Object style = this.$style;
        List items = this.$items;
        switch (this.$t) {
            case 0:
                {
                    int dirty;
                    // Scope bits of 0 mean the caller did not know whether the scope changed, so
                    // the composer is asked: 4 marks it changed, 2 unchanged. The index bits are
                    // filled the same way with 32 or 16 inside the skip test.
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (!((Composer) composer).changed(itemScope) ? 2 : 4);
                    } else {
                        dirty = changed;
                    }
                    // nothing changed and the composer may skip this item
                    if ((((changed & 0x70) == 0 ? dirty | (((Composer) composer).changed(index) ? 32 : 16) : dirty) & 0x2db) == 146) {
                        // The mask 0x2db keeps the low two bits of each three-bit group; the
                        // result equals 146 only with scope bits 2, index bits 16 and 128 in the
                        // third group, and even then the item is skipped only while getSkipping()
                        // is true.
                        Composer skipComposer = (Composer) composer;
                        if (skipComposer.getSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    Object item = items.get(index);
                    TextStyle regularStyle = PoppinsTypography.createPoppinsStyle(composer).l;
                    ExoDimens dimens = (ExoDimens) style;
                    long textSize = dimens.bodySmallTextSize;
                    ExoColor colors = (ExoColor) data;
                    // Default style: black text in the l style at the small body size. It stays in
                    // effect for items that are neither TrackModel nor String, including Integer
                    // icons, which do not use it.
                    TextStyle textStyle = c0_2.a(0, 0, 16777212, colors.black, textSize, 0L, 0L, null, regularStyle, null, null, null);
                    boolean isTrack = item instanceof TrackModel;
                    long background = colors.black;
                    long transparent = colors.transparentColor;
                    // Each branch opens its own replaceable group with a distinct key so the
                    // composer can tell the branches apart when an item's type or selection
                    // changes between recompositions.
                    if (isTrack) {
                        Composer styleComposer = (Composer) composer;
                        styleComposer.startReplaceableGroup(1267595837);
                        TrackModel track = (TrackModel) item;
                        // A selected track gets white text in the j style; an unselected one gets
                        // black text in the l style, both at the small body size.
                        if (track.selected) {
                            styleComposer.startReplaceableGroup(1267595924);
                            TextStyle selectedStyle = PoppinsTypography.createPoppinsStyle(styleComposer).j;
                            long selectedSize = dimens.bodySmallTextSize;
                            textStyle = c0_2.a(0, 0, 16777212, colors.white, selectedSize, 0L, 0L, null, selectedStyle, null, null, null);
                            styleComposer.endReplaceableGroup();
                        } else {
                            styleComposer.startReplaceableGroup(1267596171);
                            TextStyle unselectedStyle = PoppinsTypography.createPoppinsStyle(styleComposer).l;
                            long unselectedSize = dimens.bodySmallTextSize;
                            textStyle = c0_2.a(0, 0, 16777212, colors.black, unselectedSize, 0L, 0L, null, unselectedStyle, null, null, null);
                            styleComposer.endReplaceableGroup();
                        }
                        // The background stays black only for a selected track, giving white on
                        // black for the selection and black on transparent otherwise.
                        if (!track.selected) {
                            background = transparent;
                        }
                        styleComposer.endReplaceableGroup();
                    } else if (!(item instanceof String)) {
                        Composer styleComposer = (Composer) composer;
                        // This branch has no styling work, but the empty group still reserves a
                        // distinct key; the background becomes transparent and the default black
                        // style is kept.
                        styleComposer.startReplaceableGroup(1267597312);
                        styleComposer.endReplaceableGroup();
                        background = transparent;
                    } else {
                        Composer styleComposer = (Composer) composer;
                        styleComposer.startReplaceableGroup(1267596572);
                        // A string item counts as selected when f0_2.G returns true for it and
                        // PlayerUtils.playbackSpeedLabel(); the same test is repeated below to
                        // choose the background, so text colour and background follow the same
                        // answer.
                        if (f0_2.G(item, PlayerUtils.playbackSpeedLabel())) {
                            styleComposer.startReplaceableGroup(1267596683);
                            TextStyle selectedStyle = PoppinsTypography.createPoppinsStyle(styleComposer).j;
                            long selectedSize = dimens.bodySmallTextSize;
                            textStyle = c0_2.a(0, 0, 16777212, colors.white, selectedSize, 0L, 0L, null, selectedStyle, null, null, null);
                            styleComposer.endReplaceableGroup();
                        } else {
                            styleComposer.startReplaceableGroup(1267596930);
                            TextStyle unselectedStyle = PoppinsTypography.createPoppinsStyle(styleComposer).l;
                            long unselectedSize = dimens.bodySmallTextSize;
                            textStyle = c0_2.a(0, 0, 16777212, colors.black, unselectedSize, 0L, 0L, null, unselectedStyle, null, null, null);
                            styleComposer.endReplaceableGroup();
                        }
                        if (!f0_2.G(item, PlayerUtils.playbackSpeedLabel())) {
                            background = transparent;
                        }
                        styleComposer.endReplaceableGroup();
                    }
                    // Integer items are drawn as centred icons; every other item, including
                    // strings and tracks, becomes a text row.
                    boolean isIcon = item instanceof Integer;
                    float corner = dimens.half;
                    Composer layoutComposer;
                    if (isIcon) {
                        layoutComposer = (Composer) composer;
                        layoutComposer.startReplaceableGroup(1267597369);
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        // The click wrapper carries the handler, the item and the action into
                        // ChainedCallback with mode 0; the text row builds the same callback with
                        // mode 1. Background colour and corner radius come from the values chosen
                        // above.
                        Modifier modifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.a_2.p(ContextFactory.withClick(androidx.compose.foundation.layout.c_2.o(modifierCompanion,
                                dimens.spacerSix), new ChainedCallback((li.k_2) handler, item, (li.a_2) action, 0)), corner, 0.0F, 2), background, j0.f_2.a(corner));
                        Alignment boxAlignment = Alignment.Companion.getCenter();
                        layoutComposer.startReplaceableGroup(733328855);
                        MeasurePolicy measurePolicy = c0.r_2.c(boxAlignment, false, layoutComposer);
                        layoutComposer.startReplaceableGroup(-1323940314);
                        int compositeKey = layoutComposer.getCompoundKeyHash();
                        CompositionLocalMap localMap = layoutComposer.getCurrentCompositionLocalMap();
                        Function0 nodeConstructor = z1.k_2.b;
                        androidx.compose.runtime.internal.ComposableLambda skippableContent = androidx.compose.ui.layout.a_2.i(modifier);
                        if (!(layoutComposer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                            mi.j_2.r();
                            throw null;
                        }
                        // The layout node is created only while the composer is inserting and
                        // reused otherwise; the measure policy and composition locals are then
                        // applied, and the compound key hash is written only on insertion or when
                        // the remembered value differs from it.
                        layoutComposer.startReusableNode();
                        if (layoutComposer.getInserting()) {
                            layoutComposer.createNode(nodeConstructor);
                        } else {
                            layoutComposer.useNode();
                        }
                        s0.u_2.C(layoutComposer, measurePolicy, z1.k_2.e);
                        s0.u_2.C(layoutComposer, localMap, z1.k_2.d);
                        Function2 setCompositeKey = z1.k_2.f;
                        if (layoutComposer.getInserting() || !f0_2.G(layoutComposer.rememberedValue(), compositeKey)) {
                            s0.o_2.u(compositeKey, layoutComposer, compositeKey, setCompositeKey);
                        }
                        s0.o_2.w(layoutComposer, skippableContent, layoutComposer, 0, 2058660585);
                        Modifier iconModifier = androidx.compose.foundation.layout.c_2.o(modifierCompanion, dimens.spacerTriple);
                        // The integer item is handed to SwitchComposables.loadPainter, and the
                        // icon is drawn with colors.black at the spacerTriple size.
                        e5_2.a(SwitchComposables.loadPainter(((Number) item).intValue(), layoutComposer), "", iconModifier, colors.black, layoutComposer, 56, 0);
                    } else {
                        layoutComposer = (Composer) composer;
                        layoutComposer.startReplaceableGroup(1267598392);
                        Modifier modifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.a_2.p(ContextFactory.withClick(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.a,
                                dimens.four), new ChainedCallback((li.k_2) handler, item, (li.a_2) action, 1)), corner, 0.0F, 2), background, j0.f_2.a(corner));
                        Arrangement.Horizontal arrangement = c0.l_2.e;
                        layoutComposer.startReplaceableGroup(693286680);
                        // Text rows lay out horizontally with their children centred vertically.
                        MeasurePolicy measurePolicy = a1_2.a(arrangement, verticalAlignment, layoutComposer);
                        layoutComposer.startReplaceableGroup(-1323940314);
                        int compositeKey = layoutComposer.getCompoundKeyHash();
                        CompositionLocalMap localMap = layoutComposer.getCurrentCompositionLocalMap();
                        Function0 nodeConstructor = z1.k_2.b;
                        androidx.compose.runtime.internal.ComposableLambda skippableContent = androidx.compose.ui.layout.a_2.i(modifier);
                        if (!(layoutComposer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                            mi.j_2.r();
                            throw null;
                        }
                        layoutComposer.startReusableNode();
                        if (layoutComposer.getInserting()) {
                            layoutComposer.createNode(nodeConstructor);
                        } else {
                            layoutComposer.useNode();
                        }
                        s0.u_2.C(layoutComposer, measurePolicy, z1.k_2.e);
                        s0.u_2.C(layoutComposer, localMap, z1.k_2.d);
                        Function2 setCompositeKey = z1.k_2.f;
                        if (layoutComposer.getInserting() || !f0_2.G(layoutComposer.rememberedValue(), compositeKey)) {
                            s0.o_2.u(compositeKey, layoutComposer, compositeKey, setCompositeKey);
                        }
                        s0.o_2.w(layoutComposer, skippableContent, layoutComposer, 0, 2058660585);
                        String text;
                        // Text source: a TrackModel's name, or an empty string if that name is
                        // null; a String item itself; empty text for any other type.
                        if (isTrack) {
                            text = ((TrackModel) item).name;
                            if (text == null) {
                                text = "";
                            }
                        } else if (!(item instanceof String)) {
                            text = "";
                        } else {
                            text = (String) item;
                        }
                        ha_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, layoutComposer,
                                0, 0, 65534);
                    }
                    // Reached after either the icon or the text branch, so both must leave the
                    // composer with the same open groups; the endReplaceableGroup that follows
                    // closes the branch group opened for the icon or the text row.
                    s0.o_2.x(layoutComposer, false, true, false, false);
                    layoutComposer.endReplaceableGroup();
                    return;
                }
            case 1:
                {
                    int dirty;
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (!((Composer) composer).changed(itemScope) ? 2 : 4);
                    } else {
                        dirty = changed;
                    }
                    // nothing changed and the composer may skip this item
                    if ((((changed & 0x70) == 0 ? dirty | (((Composer) composer).changed(index) ? 32 : 16) : dirty) & 0x2db) == 146) {
                        Composer skipComposer = (Composer) composer;
                        if (skipComposer.getSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    // Variant 1 expects each element to be a BlockListModel whose type string
                    // decides the composable; getType() must not return null, since hashCode() is
                    // called on it directly.
                    BlockListModel blockListModel = (BlockListModel) items.get(index);
                    String type = blockListModel.getType();
                    // The hash comparisons only narrow the choice; equals() confirms the match,
                    // and a string whose hash matches but whose text differs falls through to the
                    // generic block section.
                    int hashCode = type.hashCode();
                    Composer blockComposer;
                    bannerDetail: {
                        if (hashCode != 35633838) {
                            if (hashCode != 1067788445) {
                                // A Banner block passes its list, the page state from data, the
                                // handler and the nav controller to BannerSection, then returns.
                                if (hashCode == 1982491468 && type.equals("Banner")) {
                                    blockComposer = (Composer) composer;
                                    blockComposer.startReplaceableGroup(290804838);
                                    SwitchComposables.BannerSection(androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.c_2.a,
                                            0.0F, 0.0F, 0.0F, ((Dimens) style).spacerSeven, 7), blockListModel.getList(), (HomePageState) data,
                                            (li.k_2) handler, (NavController) action, blockComposer, 33344, 0);
                                    blockComposer.endReplaceableGroup();
                                    return;
                                }
                            } else if (type.equals("external_link_banner")) {
                                // external_link_banner and show_banner both jump past the generic
                                // fallback to the banner detail block.
                                break bannerDetail;
                            }
                        } else if (type.equals("show_banner")) {
                            break bannerDetail;
                        }
                        // Generic fallback for every type that matches none of the three names;
                        // clicks go through a BlockListClickLambda built from the block and the
                        // nav controller.
                        blockComposer = (Composer) composer;
                        blockComposer.startReplaceableGroup(290806587);
                        Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                        NavController navigatorHolder = (NavController) action;
                        ContextFactory.BlockSection(fillMaxWidth, navigatorHolder, blockListModel, new BlockListClickLambda(blockListModel, navigatorHolder), blockComposer, 582, 0);
                        blockComposer.endReplaceableGroup();
                        return;
                    }
                    blockComposer = (Composer) composer;
                    blockComposer.startReplaceableGroup(290805562);
                    // The banner detail model comes from the block itself, and the nav controller
                    // from action feeds both the MultiLambda and the NavigatorLambda callbacks.
                    BlockBannerDetailModel blockBannerDetailModel = blockListModel.getBlockBannerDetailModel();
                    NavController navigatorHolder;
                    ComposeUtilsKt.BannerDetailBlock(new MultiLambda(28, navigatorHolder = (NavController) action, blockListModel), new NavigatorLambda(navigatorHolder, 1), blockBannerDetailModel, blockListModel,
                            blockComposer, 4096, 0);
                    blockComposer.endReplaceableGroup();
                    return;
                }
            default:
                {
                    int dirty;
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (!((Composer) composer).changed(itemScope) ? 2 : 4);
                    } else {
                        dirty = changed;
                    }
                    // Unlike the other branches, the index bits are merged into dirty before the
                    // skip test, and the merged value is reused below.
                    if ((changed & 0x70) == 0) {
                        dirty |= ((Composer) composer).changed(index) ? 32 : 16;
                    }
                    // nothing changed and the composer may skip this item
                    if ((dirty & 0x2db) == 146) {
                        Composer skipComposer = (Composer) composer;
                        if (skipComposer.getSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    // Items must be Strings in this branch; the cast throws ClassCastException
                    // otherwise.
                    Object item = items.get(index);
                    // Keeps only the scope and index bits (mask 0x7e), so the 0x380 label group
                    // read below is always 0.
                    int itemDirty = dirty & 0x70 | dirty & 0xe;
                    String label = (String) item;
                    Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                    Dimens dimens = (Dimens) style;
                    Modifier modifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.f(fillMaxWidth,
                            dimens.six), dimens.spacerDouble, 0.0F, 2);
                    Composer composer2 = (Composer) composer;
                    composer2.startReplaceableGroup(-1589993053);
                    li.n_2 interactions = (li.n_2) data;
                    boolean interactionsChanged = composer2.changed(interactions);
                    // Example: index bits 16 give 16^48=32, not above 32, and 16&0x30 is not 32,
                    // so the index counts as unchanged without asking the composer; bits 32 count
                    // as changed. With the label group at 0, 0^0x180=384 exceeds 256, so label
                    // changes are always checked through composer2.changed(label).
                    boolean invalid = ((itemDirty & 0x70 ^ 0x30) > 32 && composer2.changed(index) || (itemDirty & 0x30) == 32) | interactionsChanged
                            | ((itemDirty & 0x380 ^ 0x180) > 256 && composer2.changed(label) || (itemDirty & 0x180) == 256);
                    li.a_2 onClick = (li.a_2) action;
                    boolean invalidAll = invalid | composer2.changed(onClick);
                    // remembered click callback, rebuilt when any of its inputs change
                    Object remembered = composer2.rememberedValue();
                    // A new CategoryClickLambda over interactions, index, label and onClick is
                    // stored when any of them changed or nothing is remembered yet; otherwise the
                    // stored one is reused, so the row receives the same instance across
                    // recompositions.
                    if (invalidAll || remembered == Composer.Companion.getEmpty()) {
                        remembered = new CategoryClickLambda(interactions, index, label, onClick);
                        composer2.updateRememberedValue(remembered);
                    }
                    li.a_2 clickAction = (li.a_2) remembered;
                    composer2.endReplaceableGroup();
                    // The modifier built above is combined with the remembered callback by B0
                    // before it is used for the row.
                    Modifier clickableModifier = com.android.manifmerger.b_2.B0(modifier, clickAction);
                    composer2.startReplaceableGroup(693286680);
                    // Label rows lay out with arrangement c0.l_2.a and vertically centred
                    // children, using the same node creation steps as variant 0.
                    MeasurePolicy measurePolicy = a1_2.a(c0.l_2.a, verticalAlignment, composer2);
                    composer2.startReplaceableGroup(-1323940314);
                    int compositeKey = composer2.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    Function0 nodeConstructor = z1.k_2.b;
                    androidx.compose.runtime.internal.ComposableLambda skippableContent = androidx.compose.ui.layout.a_2.i(clickableModifier);
                    if (!(composer2.getApplier() instanceof androidx.compose.runtime.Applier)) {
                        mi.j_2.r();
                        throw null;
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    s0.u_2.C(composer2, measurePolicy, z1.k_2.e);
                    s0.u_2.C(composer2, localMap, z1.k_2.d);
                    Function2 setCompositeKey = z1.k_2.f;
                    if (composer2.getInserting() || !f0_2.G(composer2.rememberedValue(), compositeKey)) {
                        s0.o_2.u(compositeKey, composer2, compositeKey, setCompositeKey);
                    }
                    s0.o_2.w(composer2, skippableContent, composer2, 0, 2058660585);
                    // The text style starts from the theme's bodySmall typography and takes
                    // ChannelListColors.textColor, plus the small body size and line height from
                    // Dimens.
                    TextStyle baseStyle = ((Typography) composer2.consume(TypographyKt.getLocalTypography())).getBodySmall();
                    long textSize = dimens.bodySmallTextSize;
                    long lineHeight = dimens.bodySmallLineHeight;
                    ha_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            c0_2.a(0, 0, 16646140, ((ChannelListColors) handler).textColor, textSize, 0L, lineHeight, null, baseStyle, null, null, null), composer2,
                            itemDirty >> 6 & 0xe, 0, 65534);
                    // Closes the row node and its groups; no outer group is open here, since the
                    // remembered-callback group was already ended.
                    s0.o_2.x(composer2, false, true, false, false);
                    return;
                }
        }
    }

    @Override
    public final Object g(Object itemScope, Object index, Object composer, Object changed) {
        // Every call returns this same unit value; the result carries no data.
        zh.q_2 unitValue = zh.q_2.a;
        // All three cases forward identically, since the variant is checked again inside
        // itemContent. index and changed must be Numbers, or the unboxing casts throw.
        switch (this.$t) {
            case 0:
                itemContent((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer,
                        ((Number) changed).intValue());
                return unitValue;
            case 1:
                itemContent((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer,
                        ((Number) changed).intValue());
                return unitValue;
            default:
                itemContent((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer,
                        ((Number) changed).intValue());
                return unitValue;
        }
    }

    /**
     * Selects the default branch by storing 2, and fills the fields differently from the general
     * constructor: ChannelListColors goes to handler, the li.n_2 value to data and the li.a_2
     * callback to action.
     */
    public BlockItemContent(List list, Dimens dimens, li.n_2 composableTwoArgContent, li.a_2 factory, ChannelListColors channelListColors) {
        super(4);
        this.$t = 2;
        this.$items = list;
        this.$style = dimens;
        this.$data = composableTwoArgContent;
        this.$action = factory;
        this.$handler = channelListColors;
    }
}
