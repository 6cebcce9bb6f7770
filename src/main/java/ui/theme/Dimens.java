/*
 * Holds one immutable set of layout sizes for the UI theme: typography values as long fields built
 * from u_2 calls, and spacing and size values as float fields. The constructor fixes most values
 * outright. A 32-bit defaultsMask then decides, field by field, whether 32 size fields take a
 * built-in default or a fallback: zero for 30 of them, and the passed value for the two
 * announcement dialog widths. Callers read the public final fields directly, or use getters for a
 * subset. equals, hashCode and toString walk every constructor-assigned field in declaration
 * order, but skip the fields given values by initializers, which are the same in every instance.
 */
package ui.theme;

import s0.u_2;
import s2.e_2;
import s2.n_2;

/**
 * Final with only final fields, so an instance never changes after construction, and no subclass
 * can make equals asymmetric. Only some fields have getters; the rest are read straight from the
 * public fields.
 */
public final class Dimens {

    // typography dimens
    public final long superHeaderTextSize;
    /**
     * Every long field in this group is set once in the constructor from a fixed u_2 call, so it
     * holds the same value in every instance whatever mask or arguments are passed.
     */
    public final long superHeaderLineHeight;
    /**
     * The three letter-spacing fields are built with u_2.t from fractional arguments (2.0, 1.0,
     * 0.5), while the text sizes and line heights use u_2.u with whole numbers.
     */
    public final long textLargeLetterSpacing;
    public final long textMediumLetterSpacing;
    public final long textSmallLetterSpacing;
    public final long headerSmallTextSize;
    public final long headerSmallLineHeight;
    public final long headerMediumTextSize;
    public final long headerMediumLineHeight;
    public final long headerLargeTextSize;
    public final long headerLargeLineHeight;
    public final long titleSmallTextSize;
    public final long titleSmallLineHeight;
    public final long titleMediumTextSize;
    public final long titleMediumLineHeight;
    public final long titleLargeTextSize;
    public final long titleLargeLineHeight;
    public final long bodySmallTextSize;
    public final long bodySmallLineHeight;
    public final long bodyMediumTextSize;
    public final long bodyMediumLineHeight;
    public final long bodyLargeTextSize;
    public final long bodyLargeLineHeight;
    public final long labelSmallTextSize;
    public final long labelSmallLineHeight;
    public final long labelMediumTextSize;
    public final long labelMediumLineHeight;
    public final long labelLargeTextSize;
    public final long labelLargeLineHeight;

    // dp dimens
    public final float zeroDP;
    /**
     * zeroDP and oneDP are 0 and 1. From quarter on, the values step by 8: a field named n holds 8
     * × n, so seven is 56 and fifteen is 120. quarter (2) and half (4) are a quarter and a half of
     * one (8), so one is 8, not 1; oneDP is the field that holds 1.
     */
    public final float oneDP;
    public final float quarter;
    public final float half;
    public final float one;
    /**
     * Holds 16. It is exposed through getDouble() and printed under the key "double" by toString,
     * and neither follows the field name if it is renamed.
     */
    public final float two;
    public final float triple;
    public final float four;
    public final float five;
    public final float six;
    public final float seven;
    public final float eight;
    public final float nine;
    public final float ten;
    public final float eleven;
    public final float twelve;
    public final float thirteen;
    public final float fourteen;
    public final float fifteen;

    // custom dp dimens
    public final float cardElevation;
    /**
     * Set to 12, which is twice cardElevation (6). The two are independent literals, so changing
     * one does not move the other.
     */
    public final float cardElevationDouble;

    // spacer
    public final float spacer;
    /**
     * Each spacer holds 5 times the number in its name. For example, spacerDouble is 10 and
     * spacerFourteen is 70. The fixed spacers run up to spacerFourteen; from spacerTwentySix on
     * they depend on the mask.
     */
    public final float spacerDouble;
    public final float spacerTriple;
    public final float spacerFour;
    public final float spacerFive;
    public final float spacerSix;
    public final float spacerSeven;
    public final float spacerEight;
    public final float spacerNine;
    public final float spacerTen;
    public final float spacerEleven;
    public final float spacerTwelve;
    public final float spacerThirteen;
    public final float spacerFourteen;
    /**
     * First of the 32 mask-controlled fields. Its bit is 0x1, and when that bit is set it holds 26
     * × 5 = 130; otherwise it holds 0.
     */
    public final float spacerTwentySix;
    public final float spacerThirty;
    public final float spacerThirtyFive;
    public final float spacerThirtySeven;
    /**
     * Declared after spacerThirtySeven, and its mask bit (0x10) follows this order rather than the
     * numeric one, so spacerThirtySeven uses 0x8. When set it holds 36 × 5 = 180.
     */
    public final float spacerThirtySix;
    public final float spacerFortyFive;
    /**
     * Holds 24 only when bit 0x40 is set, else 0. Callers that read it from an instance built
     * without that bit get zero height.
     */
    public final float statusBarHeight;

    // editText
    public final float editTextWidth;
    public final float credentialPageHeaderWidth;
    /**
     * size250 and size350 take the number in their names (250 and 350) under bits 0x200 and 0x400
     * respectively; each is 0 when its bit is clear.
     */
    public final float size250;
    public final float size350;
    /**
     * Also defaults to 250, like size250, but under its own bit 0x800, so either can be set
     * without the other.
     */
    public final float popupHeight;

    // live channels
    public final float landscapeLiveChannelItemWidth;
    /**
     * Defaults to 200 under bit 0x2000. The item width above (142, bit 0x1000) and the list
     * background width below (300, bit 0x4000) each have their own bit.
     */
    public final float landscapeLiveChannelBoxArrowRadius;
    public final float landscapeLiveChannelListBackgroundWidth;

    /**
     * Defaults to 750 under bit 0x8000. The related left-side width further down defaults to 292
     * under bit 0x100000, and each can be enabled alone.
     */
    public final float fullPageShowDetailWidth;
    public final float fullVideoPagePlaylistPopupWidth;

    /**
     * Defaults to 270 under bit 0x20000, else 0. This field and the others in this run up to
     * epgTimelineHeight each fall back to zero when their bit is clear.
     */
    public final float homeDetailTopPadding;
    public final float progressDialogWidth;
    public final float createProfileCharacterImageSize;
    public final float fullPageShowDetailLeftSideWidth;
    public final float radioDetailImageSize;
    public final float radioDetailLandscapeImageSize;
    public final float appSettingLandscapeWidth;
    public final float epgTimelineWidth;
    public final float landscapeTabWidth;
    public final float epgTimelineHeight;
    /**
     * This field and announcementDialogWidth are the only mask-controlled fields whose clear bit
     * keeps a constructor argument instead of zero. Their defaults (250 and 300) apply only when
     * bits 0x8000000 and 0x10000000 are set.
     */
    public final float announcementDialogImageWidth;
    public final float announcementDialogWidth;
    /**
     * Unlike the two widths above, this one falls back to 0, not to an argument, when bit
     * 0x20000000 is clear; when set it holds 300.
     */
    public final float announcementDialogLandscapeWidth;

    // live channel epg
    public final float liveEPGChannelWidth;
    /**
     * Controlled by bit 0x80000000, the int sign bit, so it defaults to 64 only when the mask is
     * negative. Together with liveEPGChannelWidth (0x40000000) it uses the last two bits, leaving
     * no spare bit in the int for another masked field.
     */
    public final float liveEPGChannelHeight;

    /**
     * Always 500. No mask bit or argument affects it, although it is still compared, hashed and
     * printed with the other constructor-assigned fields.
     */
    public final float landscapeBottomSheetWidth;

    // the delete-account reason dialog's sizes (app/reasons/DeleteReasonContent), read under these names
    public final float screenPadding = 16;
    /**
     * This field and all later fields take their values from initializers, which run before the
     * constructor body. They therefore hold the same numbers in every instance and are left out of
     * equals, hashCode and toString; since they cannot differ between instances, equality is not
     * affected.
     */
    public final float iconTopSpacing = 24;
    public final float successIconSize = 64;
    public final float successIconBottomSpacing = 16;
    /**
     * The long fields among these initializers use u_2.u like the typography group.
     * subtitleFontSize uses 14, the same argument as bodyMediumTextSize, but the two are separate
     * fields.
     */
    public final long subtitleFontSize = u_2.u(14);
    public final long subtitleLineHeight = u_2.u(20);
    public final float contentPadding = 16;
    public final long headerFontSize = u_2.u(18);
    public final long headerLineHeight = u_2.u(24);
    public final float closeButtonBoxSize = 32;
    public final float closeIconSize = 16;
    public final float sectionSpacing = 16;
    public final float loaderHeight = 120;
    public final float loaderSize = 40;

    // the settings page's sizes (app/settings/SettingsScreen), read under these names
    public final float horizontalPadding = 16;
    /**
     * Initializer value 24, the same number as the statusBarHeight default and triple, but held
     * independently of both and of the mask.
     */
    public final float bottomPadding = 24;
    public final float switchStartPadding = 4;
    public final float dividerBottomPadding = 16;
    /**
     * The only long field in the settings group. It is built with u_2.u(12), the same call used
     * for bodySmallTextSize and labelMediumTextSize.
     */
    public final long versionTextSize = u_2.u(12);

    // the playlist rename panel's sizes (app/ui/playlist/PlaylistEditorContent), read under these names
    public final float panelSize = 320;
    public final float rowHeight = 56;
    /**
     * Built with u_2.u(14) again; it is the fourth field built from that exact call, after
     * bodyMediumTextSize, labelLargeTextSize and subtitleFontSize.
     */
    public final long textSize = u_2.u(14);
    public final float buttonPadding = 8;
    public final float iconSize = 32;
    public final float iconPadding = 4;
    /**
     * Holds 2, added on top of iconPadding (4) where a caller needs it; the two are separate
     * fields, not derived from each other.
     */
    public final float iconPaddingExtra = 2;

    // each set bit of defaultsMask gives its dimension the default value; an unset bit leaves it at zero,
    // except for the two dialog widths, which then keep the passed values
    public Dimens(float announcementDialogImageWidth, float announcementDialogWidth, int defaultsMask) {
        // The typography block ignores both arguments and the mask: every instance gets the same
        // u_2 results. Text sizes and line heights pair up per style, for example headerSmall 24
        // with 32.
        this.superHeaderTextSize = u_2.u(40);
        this.superHeaderLineHeight = u_2.u(40);
        // The letter spacings step down by halves, 2.0, 1.0 and 0.5, passed as doubles to u_2.t.
        this.textLargeLetterSpacing = u_2.t(2.0);
        this.textMediumLetterSpacing = u_2.t(1.0);
        this.textSmallLetterSpacing = u_2.t(0.5);
        this.headerSmallTextSize = u_2.u(24);
        this.headerSmallLineHeight = u_2.u(32);
        this.headerMediumTextSize = u_2.u(28);
        this.headerMediumLineHeight = u_2.u(36);
        this.headerLargeTextSize = u_2.u(32);
        this.headerLargeLineHeight = u_2.u(38);
        this.titleSmallTextSize = u_2.u(18);
        this.titleSmallLineHeight = u_2.u(20);
        this.titleMediumTextSize = u_2.u(20);
        this.titleMediumLineHeight = u_2.u(24);
        this.titleLargeTextSize = u_2.u(22);
        this.titleLargeLineHeight = u_2.u(28);
        this.bodySmallTextSize = u_2.u(12);
        this.bodySmallLineHeight = u_2.u(16);
        this.bodyMediumTextSize = u_2.u(14);
        this.bodyMediumLineHeight = u_2.u(20);
        this.bodyLargeTextSize = u_2.u(16);
        this.bodyLargeLineHeight = u_2.u(22);
        this.labelSmallTextSize = u_2.u(10);
        this.labelSmallLineHeight = u_2.u(12);
        this.labelMediumTextSize = u_2.u(12);
        this.labelMediumLineHeight = u_2.u(16);
        this.labelLargeTextSize = u_2.u(14);
        this.labelLargeLineHeight = u_2.u(18);
        // Fixed float assignments. They need no mask check, so any two instances agree on all of
        // these fields.
        this.zeroDP = 0;
        this.oneDP = 1;
        this.quarter = 2;
        this.half = 4;
        this.one = 8;
        this.two = 16;
        this.triple = 24;
        this.four = 32;
        this.five = 40;
        this.six = 48;
        this.seven = 56;
        this.eight = 64;
        this.nine = 72;
        this.ten = 80;
        this.eleven = 88;
        this.twelve = 96;
        this.thirteen = 104;
        this.fourteen = 112;
        this.fifteen = 120;
        // Elevation values are plain literals here, not computed from any other field.
        this.cardElevation = 6;
        this.cardElevationDouble = 12;
        // Fixed spacers: each value is 5 times the position in the series, from spacer (5) up to
        // spacerFourteen (70).
        this.spacer = 5;
        this.spacerDouble = 10;
        this.spacerTriple = 15;
        this.spacerFour = 20;
        this.spacerFive = 25;
        this.spacerSix = 30;
        this.spacerSeven = 35;
        this.spacerEight = 40;
        this.spacerNine = 45;
        this.spacerTen = 50;
        this.spacerEleven = 55;
        this.spacerTwelve = 60;
        this.spacerThirteen = 65;
        this.spacerFourteen = 70;
        // From here each field tests one bit of defaultsMask. With mask 0x1 this field gets 130;
        // with mask 0 it gets 0.0F. Bits are independent, so mask 0x3 sets both spacerTwentySix
        // (130) and spacerThirty (150) and leaves the rest at zero.
        this.spacerTwentySix = (defaultsMask & 0x1) != 0 ? 130 : 0.0F;
        this.spacerThirty = (defaultsMask & 0x2) != 0 ? 150 : 0.0F;
        this.spacerThirtyFive = (defaultsMask & 0x4) != 0 ? 175 : 0.0F;
        this.spacerThirtySeven = (defaultsMask & 0x8) != 0 ? 185 : 0.0F;
        this.spacerThirtySix = (defaultsMask & 0x10) != 0 ? 180 : 0.0F;
        this.spacerFortyFive = (defaultsMask & 0x20) != 0 ? 225 : 0.0F;
        // Bit 0x40. For example, mask 0x41 gives statusBarHeight 24 and spacerTwentySix 130, and
        // every other masked field 0.
        this.statusBarHeight = (defaultsMask & 0x40) != 0 ? 24 : 0.0F;
        this.editTextWidth = (defaultsMask & 0x80) != 0 ? 230 : 0.0F;
        this.credentialPageHeaderWidth = (defaultsMask & 0x100) != 0 ? 220 : 0.0F;
        this.size250 = (defaultsMask & 0x200) != 0 ? 250 : 0.0F;
        this.size350 = (defaultsMask & 0x400) != 0 ? 350 : 0.0F;
        // Bit 0x800 is tested separately from size250 (0x200), even though both defaults are 250.
        this.popupHeight = (defaultsMask & 0x800) != 0 ? 250 : 0.0F;
        this.landscapeLiveChannelItemWidth = (defaultsMask & 0x1000) != 0 ? 142 : 0.0F;
        this.landscapeLiveChannelBoxArrowRadius = (defaultsMask & 0x2000) != 0 ? 200 : 0.0F;
        this.landscapeLiveChannelListBackgroundWidth = (defaultsMask & 0x4000) != 0 ? 300 : 0.0F;
        // Bit 0x8000. The literal 750 is the largest default in the mask-controlled set.
        this.fullPageShowDetailWidth = (defaultsMask & 0x8000) != 0 ? 750 : 0.0F;
        this.fullVideoPagePlaylistPopupWidth = (defaultsMask & 0x10000) != 0 ? 500 : 0.0F;
        this.homeDetailTopPadding = (defaultsMask & 0x20000) != 0 ? 270 : 0.0F;
        this.progressDialogWidth = (defaultsMask & 0x40000) != 0 ? 300 : 0.0F;
        // Bit 0x80000 gives 157. That default is odd rather than a multiple of 5 or 8 like most
        // values here, so it is not derived from any spacer series.
        this.createProfileCharacterImageSize = (defaultsMask & 0x80000) != 0 ? 157 : 0.0F;
        this.fullPageShowDetailLeftSideWidth = (defaultsMask & 0x100000) != 0 ? 292 : 0.0F;
        this.radioDetailImageSize = (defaultsMask & 0x200000) != 0 ? 280 : 0.0F;
        this.radioDetailLandscapeImageSize = (defaultsMask & 0x400000) != 0 ? 400 : 0.0F;
        this.appSettingLandscapeWidth = (defaultsMask & 0x800000) != 0 ? 500 : 0.0F;
        // Bit 0x1000000 gives 456; epgTimelineHeight two lines below uses 0x4000000 and defaults
        // to 64.
        this.epgTimelineWidth = (defaultsMask & 0x1000000) != 0 ? 456 : 0.0F;
        this.landscapeTabWidth = (defaultsMask & 0x2000000) != 0 ? 700 : 0.0F;
        this.epgTimelineHeight = (defaultsMask & 0x4000000) != 0 ? 64 : 0.0F;
        // The field is assigned from the parameter of the same name only when bit 0x8000000 is
        // clear. For example, new Dimens(260f, 320f, 0) yields 260 here and 320 for
        // announcementDialogWidth, while setting 0x8000000 forces 250 whatever was passed.
        this.announcementDialogImageWidth = (defaultsMask & 0x8000000) != 0 ? 250 : announcementDialogImageWidth;
        // Same rule with bit 0x10000000: when it is set the field holds 300 regardless of the
        // argument, otherwise it holds the argument.
        this.announcementDialogWidth = (defaultsMask & 0x10000000) != 0 ? 300 : announcementDialogWidth;
        // Bit 0x20000000. No argument exists for this width, so it falls back to zero like the
        // other masked fields.
        this.announcementDialogLandscapeWidth = (defaultsMask & 0x20000000) != 0 ? 300 : 0.0F;
        this.liveEPGChannelWidth = (defaultsMask & 0x40000000) != 0 ? 105 : 0.0F;
        // 0x80000000 is a negative int literal, so this test is true only for negative masks. A
        // mask of -1 sets all 32 bits and gives every masked field its default, including both
        // announcement widths.
        this.liveEPGChannelHeight = (defaultsMask & 0x80000000) != 0 ? 64 : 0.0F;
        // Assigned after all mask checks and without one, so it is 500 for every mask and argument
        // pair.
        this.landscapeBottomSheetWidth = 500;
    }

    /**
     * Returns the long built from u_2.u(14); it does not convert the value.
     */
    public final long getBodyMediumTextSize() {
        return bodyMediumTextSize;
    }

    /**
     * Returns 220 only when the instance was built with bit 0x100 set; otherwise 0.
     */
    public final float getCredentialPageHeaderWidth() {
        return credentialPageHeaderWidth;
    }

    /**
     * Returns the field two (16). The getter name matches the "double" key used in toString, not
     * the field name.
     */
    public final float getDouble() {
        return two;
    }

    /**
     * Returns 230 when bit 0x80 was set at construction, else 0.
     */
    public final float getEditTextWidth() {
        return editTextWidth;
    }

    public final float getEight() {
        return eight;
    }

    public final float getFifteen() {
        return fifteen;
    }

    public final float getFive() {
        return five;
    }

    public final float getFour() {
        return four;
    }

    /**
     * Returns 4, half of one (8).
     */
    public final float getHalf() {
        return half;
    }

    public final long getHeaderSmallTextSize() {
        return headerSmallTextSize;
    }

    public final long getLabelSmallTextSize() {
        return labelSmallTextSize;
    }

    /**
     * Returns 8, the base step of the numbered series, not 1; use getOneDP for 1.
     */
    public final float getOne() {
        return one;
    }

    /**
     * Returns 1, the only value in the numbered group that is not a multiple of 2.
     */
    public final float getOneDP() {
        return oneDP;
    }

    public final float getSeven() {
        return seven;
    }

    public final float getSix() {
        return six;
    }

    public final float getSpacerDouble() {
        return spacerDouble;
    }

    public final float getSpacerFour() {
        return spacerFour;
    }

    public final float getSpacerSix() {
        return spacerSix;
    }

    public final float getSpacerTriple() {
        return spacerTriple;
    }

    /**
     * Mask-dependent: returns 130 when bit 0x1 was set, else 0, so callers must not assume a
     * non-zero spacer.
     */
    public final float getSpacerTwentySix() {
        return spacerTwentySix;
    }

    /**
     * Returns the long built by u_2.t(0.5), the smallest of the three letter spacings.
     */
    public final long getTextSmallLetterSpacing() {
        return textSmallLetterSpacing;
    }

    public final float getTriple() {
        return triple;
    }

    /**
     * Returns 0 in every instance; it is assigned directly and not through the mask.
     */
    public final float getZeroDP() {
        return zeroDP;
    }

    public final long getTitleLargeLineHeight() {
        return titleLargeLineHeight;
    }

    @Override
    public final boolean equals(final Object o) {
        // Same reference means every field matches, so the long field-by-field walk is skipped.
        if (this == o) return true;

        // instanceof is false for null and for any other type, so those return false without a
        // cast. Because the class is final, o here is exactly a Dimens.
        if (!(o instanceof Dimens)) return false;
        // properties comparison
        final Dimens other = (Dimens) o;
        // Long fields are compared with n_2.a in declaration order, and the first mismatch returns
        // false. Since these fields are identical in every instance, the typography checks only
        // rule out inequality.
        if (!n_2.a(this.superHeaderTextSize, other.superHeaderTextSize)) return false;
        if (!n_2.a(this.superHeaderLineHeight, other.superHeaderLineHeight)) return false;
        if (!n_2.a(this.textLargeLetterSpacing, other.textLargeLetterSpacing)) return false;
        if (!n_2.a(this.textMediumLetterSpacing, other.textMediumLetterSpacing)) return false;
        if (!n_2.a(this.textSmallLetterSpacing, other.textSmallLetterSpacing)) return false;
        if (!n_2.a(this.headerSmallTextSize, other.headerSmallTextSize)) return false;
        if (!n_2.a(this.headerSmallLineHeight, other.headerSmallLineHeight)) return false;
        if (!n_2.a(this.headerMediumTextSize, other.headerMediumTextSize)) return false;
        if (!n_2.a(this.headerMediumLineHeight, other.headerMediumLineHeight)) return false;
        if (!n_2.a(this.headerLargeTextSize, other.headerLargeTextSize)) return false;
        if (!n_2.a(this.headerLargeLineHeight, other.headerLargeLineHeight)) return false;
        if (!n_2.a(this.titleSmallTextSize, other.titleSmallTextSize)) return false;
        if (!n_2.a(this.titleSmallLineHeight, other.titleSmallLineHeight)) return false;
        if (!n_2.a(this.titleMediumTextSize, other.titleMediumTextSize)) return false;
        if (!n_2.a(this.titleMediumLineHeight, other.titleMediumLineHeight)) return false;
        if (!n_2.a(this.titleLargeTextSize, other.titleLargeTextSize)) return false;
        if (!n_2.a(this.titleLargeLineHeight, other.titleLargeLineHeight)) return false;
        if (!n_2.a(this.bodySmallTextSize, other.bodySmallTextSize)) return false;
        if (!n_2.a(this.bodySmallLineHeight, other.bodySmallLineHeight)) return false;
        if (!n_2.a(this.bodyMediumTextSize, other.bodyMediumTextSize)) return false;
        if (!n_2.a(this.bodyMediumLineHeight, other.bodyMediumLineHeight)) return false;
        if (!n_2.a(this.bodyLargeTextSize, other.bodyLargeTextSize)) return false;
        if (!n_2.a(this.bodyLargeLineHeight, other.bodyLargeLineHeight)) return false;
        if (!n_2.a(this.labelSmallTextSize, other.labelSmallTextSize)) return false;
        if (!n_2.a(this.labelSmallLineHeight, other.labelSmallLineHeight)) return false;
        if (!n_2.a(this.labelMediumTextSize, other.labelMediumTextSize)) return false;
        if (!n_2.a(this.labelMediumLineHeight, other.labelMediumLineHeight)) return false;
        if (!n_2.a(this.labelLargeTextSize, other.labelLargeTextSize)) return false;
        if (!n_2.a(this.labelLargeLineHeight, other.labelLargeLineHeight)) return false;
        // Float fields are compared with e_2.b rather than with ==. The fixed fields from here to
        // spacerFourteen hold the same literals in every instance.
        if (!e_2.b(this.zeroDP, other.zeroDP)) return false;
        if (!e_2.b(this.oneDP, other.oneDP)) return false;
        if (!e_2.b(this.quarter, other.quarter)) return false;
        if (!e_2.b(this.half, other.half)) return false;
        if (!e_2.b(this.one, other.one)) return false;
        if (!e_2.b(this.two, other.two)) return false;
        if (!e_2.b(this.triple, other.triple)) return false;
        if (!e_2.b(this.four, other.four)) return false;
        if (!e_2.b(this.five, other.five)) return false;
        if (!e_2.b(this.six, other.six)) return false;
        if (!e_2.b(this.seven, other.seven)) return false;
        if (!e_2.b(this.eight, other.eight)) return false;
        if (!e_2.b(this.nine, other.nine)) return false;
        if (!e_2.b(this.ten, other.ten)) return false;
        if (!e_2.b(this.eleven, other.eleven)) return false;
        if (!e_2.b(this.twelve, other.twelve)) return false;
        if (!e_2.b(this.thirteen, other.thirteen)) return false;
        if (!e_2.b(this.fourteen, other.fourteen)) return false;
        if (!e_2.b(this.fifteen, other.fifteen)) return false;
        if (!e_2.b(this.cardElevation, other.cardElevation)) return false;
        if (!e_2.b(this.cardElevationDouble, other.cardElevationDouble)) return false;
        if (!e_2.b(this.spacer, other.spacer)) return false;
        if (!e_2.b(this.spacerDouble, other.spacerDouble)) return false;
        if (!e_2.b(this.spacerTriple, other.spacerTriple)) return false;
        if (!e_2.b(this.spacerFour, other.spacerFour)) return false;
        if (!e_2.b(this.spacerFive, other.spacerFive)) return false;
        if (!e_2.b(this.spacerSix, other.spacerSix)) return false;
        if (!e_2.b(this.spacerSeven, other.spacerSeven)) return false;
        if (!e_2.b(this.spacerEight, other.spacerEight)) return false;
        if (!e_2.b(this.spacerNine, other.spacerNine)) return false;
        if (!e_2.b(this.spacerTen, other.spacerTen)) return false;
        if (!e_2.b(this.spacerEleven, other.spacerEleven)) return false;
        if (!e_2.b(this.spacerTwelve, other.spacerTwelve)) return false;
        if (!e_2.b(this.spacerThirteen, other.spacerThirteen)) return false;
        if (!e_2.b(this.spacerFourteen, other.spacerFourteen)) return false;
        // The mask-dependent fields start here. Instances built with masks 0x1 and 0 first differ
        // at this field and return false on this line.
        if (!e_2.b(this.spacerTwentySix, other.spacerTwentySix)) return false;
        if (!e_2.b(this.spacerThirty, other.spacerThirty)) return false;
        if (!e_2.b(this.spacerThirtyFive, other.spacerThirtyFive)) return false;
        if (!e_2.b(this.spacerThirtySeven, other.spacerThirtySeven)) return false;
        if (!e_2.b(this.spacerThirtySix, other.spacerThirtySix)) return false;
        if (!e_2.b(this.spacerFortyFive, other.spacerFortyFive)) return false;
        if (!e_2.b(this.statusBarHeight, other.statusBarHeight)) return false;
        if (!e_2.b(this.editTextWidth, other.editTextWidth)) return false;
        if (!e_2.b(this.credentialPageHeaderWidth, other.credentialPageHeaderWidth)) return false;
        if (!e_2.b(this.size250, other.size250)) return false;
        if (!e_2.b(this.size350, other.size350)) return false;
        if (!e_2.b(this.popupHeight, other.popupHeight)) return false;
        if (!e_2.b(this.landscapeLiveChannelItemWidth, other.landscapeLiveChannelItemWidth)) return false;
        if (!e_2.b(this.landscapeLiveChannelBoxArrowRadius, other.landscapeLiveChannelBoxArrowRadius)) return false;
        if (!e_2.b(this.landscapeLiveChannelListBackgroundWidth, other.landscapeLiveChannelListBackgroundWidth))
            return false;
        if (!e_2.b(this.fullPageShowDetailWidth, other.fullPageShowDetailWidth)) return false;
        if (!e_2.b(this.fullVideoPagePlaylistPopupWidth, other.fullVideoPagePlaylistPopupWidth)) return false;
        if (!e_2.b(this.homeDetailTopPadding, other.homeDetailTopPadding)) return false;
        if (!e_2.b(this.progressDialogWidth, other.progressDialogWidth)) return false;
        if (!e_2.b(this.createProfileCharacterImageSize, other.createProfileCharacterImageSize)) return false;
        if (!e_2.b(this.fullPageShowDetailLeftSideWidth, other.fullPageShowDetailLeftSideWidth)) return false;
        if (!e_2.b(this.radioDetailImageSize, other.radioDetailImageSize)) return false;
        if (!e_2.b(this.radioDetailLandscapeImageSize, other.radioDetailLandscapeImageSize)) return false;
        if (!e_2.b(this.appSettingLandscapeWidth, other.appSettingLandscapeWidth)) return false;
        if (!e_2.b(this.epgTimelineWidth, other.epgTimelineWidth)) return false;
        if (!e_2.b(this.landscapeTabWidth, other.landscapeTabWidth)) return false;
        if (!e_2.b(this.epgTimelineHeight, other.epgTimelineHeight)) return false;
        // Two instances built with the same mask can still differ here when bit 0x8000000 is clear
        // and different image widths were passed.
        if (!e_2.b(this.announcementDialogImageWidth, other.announcementDialogImageWidth)) return false;
        if (!e_2.b(this.announcementDialogWidth, other.announcementDialogWidth)) return false;
        if (!e_2.b(this.announcementDialogLandscapeWidth, other.announcementDialogLandscapeWidth)) return false;
        if (!e_2.b(this.liveEPGChannelWidth, other.liveEPGChannelWidth)) return false;
        if (!e_2.b(this.liveEPGChannelHeight, other.liveEPGChannelHeight)) return false;
        // The final comparison is returned directly; landscapeBottomSheetWidth holds 500 on both
        // sides in every instance. The initializer-set fields such as screenPadding are never
        // compared.
        return e_2.b(this.landscapeBottomSheetWidth, other.landscapeBottomSheetWidth);
    }

    @Override
    public final int hashCode() {
        // The hash is a fold: it starts with the first field's hash, then for each later field
        // computes 31 × result + hash, and int overflow wraps silently. Long.hashCode(v) is
        // (int)(v ^ (v >>> 32)).
        int result = Long.hashCode(this.superHeaderTextSize);
        result = 31 * result + Long.hashCode(this.superHeaderLineHeight);
        result = 31 * result + Long.hashCode(this.textLargeLetterSpacing);
        result = 31 * result + Long.hashCode(this.textMediumLetterSpacing);
        result = 31 * result + Long.hashCode(this.textSmallLetterSpacing);
        result = 31 * result + Long.hashCode(this.headerSmallTextSize);
        result = 31 * result + Long.hashCode(this.headerSmallLineHeight);
        result = 31 * result + Long.hashCode(this.headerMediumTextSize);
        result = 31 * result + Long.hashCode(this.headerMediumLineHeight);
        result = 31 * result + Long.hashCode(this.headerLargeTextSize);
        result = 31 * result + Long.hashCode(this.headerLargeLineHeight);
        result = 31 * result + Long.hashCode(this.titleSmallTextSize);
        result = 31 * result + Long.hashCode(this.titleSmallLineHeight);
        result = 31 * result + Long.hashCode(this.titleMediumTextSize);
        result = 31 * result + Long.hashCode(this.titleMediumLineHeight);
        result = 31 * result + Long.hashCode(this.titleLargeTextSize);
        result = 31 * result + Long.hashCode(this.titleLargeLineHeight);
        result = 31 * result + Long.hashCode(this.bodySmallTextSize);
        result = 31 * result + Long.hashCode(this.bodySmallLineHeight);
        result = 31 * result + Long.hashCode(this.bodyMediumTextSize);
        result = 31 * result + Long.hashCode(this.bodyMediumLineHeight);
        result = 31 * result + Long.hashCode(this.bodyLargeTextSize);
        result = 31 * result + Long.hashCode(this.bodyLargeLineHeight);
        result = 31 * result + Long.hashCode(this.labelSmallTextSize);
        result = 31 * result + Long.hashCode(this.labelSmallLineHeight);
        result = 31 * result + Long.hashCode(this.labelMediumTextSize);
        result = 31 * result + Long.hashCode(this.labelMediumLineHeight);
        result = 31 * result + Long.hashCode(this.labelLargeTextSize);
        result = 31 * result + Long.hashCode(this.labelLargeLineHeight);
        // Float.hashCode uses Float.floatToIntBits, and for 0.0F that is 0. So under mask 0 each
        // of the 30 zero-fallback fields adds 0, and only the preceding result, multiplied by 31,
        // carries forward.
        result = 31 * result + Float.hashCode(this.zeroDP);
        result = 31 * result + Float.hashCode(this.oneDP);
        result = 31 * result + Float.hashCode(this.quarter);
        result = 31 * result + Float.hashCode(this.half);
        result = 31 * result + Float.hashCode(this.one);
        result = 31 * result + Float.hashCode(this.two);
        result = 31 * result + Float.hashCode(this.triple);
        result = 31 * result + Float.hashCode(this.four);
        result = 31 * result + Float.hashCode(this.five);
        result = 31 * result + Float.hashCode(this.six);
        result = 31 * result + Float.hashCode(this.seven);
        result = 31 * result + Float.hashCode(this.eight);
        result = 31 * result + Float.hashCode(this.nine);
        result = 31 * result + Float.hashCode(this.ten);
        result = 31 * result + Float.hashCode(this.eleven);
        result = 31 * result + Float.hashCode(this.twelve);
        result = 31 * result + Float.hashCode(this.thirteen);
        result = 31 * result + Float.hashCode(this.fourteen);
        result = 31 * result + Float.hashCode(this.fifteen);
        result = 31 * result + Float.hashCode(this.cardElevation);
        result = 31 * result + Float.hashCode(this.cardElevationDouble);
        result = 31 * result + Float.hashCode(this.spacer);
        result = 31 * result + Float.hashCode(this.spacerDouble);
        result = 31 * result + Float.hashCode(this.spacerTriple);
        result = 31 * result + Float.hashCode(this.spacerFour);
        result = 31 * result + Float.hashCode(this.spacerFive);
        result = 31 * result + Float.hashCode(this.spacerSix);
        result = 31 * result + Float.hashCode(this.spacerSeven);
        result = 31 * result + Float.hashCode(this.spacerEight);
        result = 31 * result + Float.hashCode(this.spacerNine);
        result = 31 * result + Float.hashCode(this.spacerTen);
        result = 31 * result + Float.hashCode(this.spacerEleven);
        result = 31 * result + Float.hashCode(this.spacerTwelve);
        result = 31 * result + Float.hashCode(this.spacerThirteen);
        result = 31 * result + Float.hashCode(this.spacerFourteen);
        // The field order matches equals. Any field added to equals must also be folded in here,
        // so that instances equal by equals still produce equal hash codes.
        result = 31 * result + Float.hashCode(this.spacerTwentySix);
        result = 31 * result + Float.hashCode(this.spacerThirty);
        result = 31 * result + Float.hashCode(this.spacerThirtyFive);
        result = 31 * result + Float.hashCode(this.spacerThirtySeven);
        result = 31 * result + Float.hashCode(this.spacerThirtySix);
        result = 31 * result + Float.hashCode(this.spacerFortyFive);
        result = 31 * result + Float.hashCode(this.statusBarHeight);
        result = 31 * result + Float.hashCode(this.editTextWidth);
        result = 31 * result + Float.hashCode(this.credentialPageHeaderWidth);
        result = 31 * result + Float.hashCode(this.size250);
        result = 31 * result + Float.hashCode(this.size350);
        result = 31 * result + Float.hashCode(this.popupHeight);
        result = 31 * result + Float.hashCode(this.landscapeLiveChannelItemWidth);
        result = 31 * result + Float.hashCode(this.landscapeLiveChannelBoxArrowRadius);
        result = 31 * result + Float.hashCode(this.landscapeLiveChannelListBackgroundWidth);
        result = 31 * result + Float.hashCode(this.fullPageShowDetailWidth);
        result = 31 * result + Float.hashCode(this.fullVideoPagePlaylistPopupWidth);
        result = 31 * result + Float.hashCode(this.homeDetailTopPadding);
        result = 31 * result + Float.hashCode(this.progressDialogWidth);
        result = 31 * result + Float.hashCode(this.createProfileCharacterImageSize);
        result = 31 * result + Float.hashCode(this.fullPageShowDetailLeftSideWidth);
        result = 31 * result + Float.hashCode(this.radioDetailImageSize);
        result = 31 * result + Float.hashCode(this.radioDetailLandscapeImageSize);
        result = 31 * result + Float.hashCode(this.appSettingLandscapeWidth);
        result = 31 * result + Float.hashCode(this.epgTimelineWidth);
        result = 31 * result + Float.hashCode(this.landscapeTabWidth);
        result = 31 * result + Float.hashCode(this.epgTimelineHeight);
        // With the bit clear, the two announcement widths hash whatever float was passed to the
        // constructor, so instances with the same mask can hash differently.
        result = 31 * result + Float.hashCode(this.announcementDialogImageWidth);
        result = 31 * result + Float.hashCode(this.announcementDialogWidth);
        result = 31 * result + Float.hashCode(this.announcementDialogLandscapeWidth);
        result = 31 * result + Float.hashCode(this.liveEPGChannelWidth);
        result = 31 * result + Float.hashCode(this.liveEPGChannelHeight);
        // The last term is the constant 500 width. Like equals, the fold omits the initializer-set
        // fields, which are the same in every instance.
        result = 31 * result + Float.hashCode(this.landscapeBottomSheetWidth);
        return result;
    }

    @Override
    public final String toString() {
        // Builds the string as "Dimens(" followed by name=value pairs and ")".
        final StringBuilder builder = new StringBuilder();
        builder.append("Dimens").append("(");
        // Every long value is turned into a String with n_2.d up front, and only after all
        // conversions does the append chain run.
        final String superHeaderTextSize = n_2.d(this.superHeaderTextSize);
        final String superHeaderLineHeight = n_2.d(this.superHeaderLineHeight);
        final String textLargeLetterSpacing = n_2.d(this.textLargeLetterSpacing);
        final String textMediumLetterSpacing = n_2.d(this.textMediumLetterSpacing);
        final String textSmallLetterSpacing = n_2.d(this.textSmallLetterSpacing);
        final String headerSmallTextSize = n_2.d(this.headerSmallTextSize);
        final String headerSmallLineHeight = n_2.d(this.headerSmallLineHeight);
        final String headerMediumTextSize = n_2.d(this.headerMediumTextSize);
        final String headerMediumLineHeight = n_2.d(this.headerMediumLineHeight);
        final String headerLargeTextSize = n_2.d(this.headerLargeTextSize);
        final String headerLargeLineHeight = n_2.d(this.headerLargeLineHeight);
        final String titleSmallTextSize = n_2.d(this.titleSmallTextSize);
        final String titleSmallLineHeight = n_2.d(this.titleSmallLineHeight);
        final String titleMediumTextSize = n_2.d(this.titleMediumTextSize);
        final String titleMediumLineHeight = n_2.d(this.titleMediumLineHeight);
        final String titleLargeTextSize = n_2.d(this.titleLargeTextSize);
        final String titleLargeLineHeight = n_2.d(this.titleLargeLineHeight);
        final String bodySmallTextSize = n_2.d(this.bodySmallTextSize);
        final String bodySmallLineHeight = n_2.d(this.bodySmallLineHeight);
        final String bodyMediumTextSize = n_2.d(this.bodyMediumTextSize);
        final String bodyMediumLineHeight = n_2.d(this.bodyMediumLineHeight);
        final String bodyLargeTextSize = n_2.d(this.bodyLargeTextSize);
        final String bodyLargeLineHeight = n_2.d(this.bodyLargeLineHeight);
        final String labelSmallTextSize = n_2.d(this.labelSmallTextSize);
        final String labelSmallLineHeight = n_2.d(this.labelSmallLineHeight);
        final String labelMediumTextSize = n_2.d(this.labelMediumTextSize);
        final String labelMediumLineHeight = n_2.d(this.labelMediumLineHeight);
        final String labelLargeTextSize = n_2.d(this.labelLargeTextSize);
        final String labelLargeLineHeight = n_2.d(this.labelLargeLineHeight);
        // Float values are converted with e_2.c, not String.valueOf, so their text form is
        // whatever e_2.c produces.
        final String zeroDP = e_2.c(this.zeroDP);
        final String oneDP = e_2.c(this.oneDP);
        final String quarter = e_2.c(this.quarter);
        final String half = e_2.c(this.half);
        final String one = e_2.c(this.one);
        // The local is named doubleDP because double is a Java keyword and cannot be a variable
        // name. It holds the text of the field two.
        final String doubleDP = e_2.c(this.two);
        final String triple = e_2.c(this.triple);
        final String four = e_2.c(this.four);
        final String five = e_2.c(this.five);
        final String six = e_2.c(this.six);
        final String seven = e_2.c(this.seven);
        final String eight = e_2.c(this.eight);
        final String nine = e_2.c(this.nine);
        final String ten = e_2.c(this.ten);
        final String eleven = e_2.c(this.eleven);
        final String twelve = e_2.c(this.twelve);
        final String thirteen = e_2.c(this.thirteen);
        final String fourteen = e_2.c(this.fourteen);
        final String fifteen = e_2.c(this.fifteen);
        final String cardElevation = e_2.c(this.cardElevation);
        final String cardElevationDouble = e_2.c(this.cardElevationDouble);
        final String spacer = e_2.c(this.spacer);
        final String spacerDouble = e_2.c(this.spacerDouble);
        final String spacerTriple = e_2.c(this.spacerTriple);
        final String spacerFour = e_2.c(this.spacerFour);
        final String spacerFive = e_2.c(this.spacerFive);
        final String spacerSix = e_2.c(this.spacerSix);
        final String spacerSeven = e_2.c(this.spacerSeven);
        final String spacerEight = e_2.c(this.spacerEight);
        final String spacerNine = e_2.c(this.spacerNine);
        final String spacerTen = e_2.c(this.spacerTen);
        final String spacerEleven = e_2.c(this.spacerEleven);
        final String spacerTwelve = e_2.c(this.spacerTwelve);
        final String spacerThirteen = e_2.c(this.spacerThirteen);
        final String spacerFourteen = e_2.c(this.spacerFourteen);
        final String spacerTwentySix = e_2.c(this.spacerTwentySix);
        final String spacerThirty = e_2.c(this.spacerThirty);
        final String spacerThirtyFive = e_2.c(this.spacerThirtyFive);
        final String spacerThirtySeven = e_2.c(this.spacerThirtySeven);
        final String spacerThirtySix = e_2.c(this.spacerThirtySix);
        final String spacerFortyFive = e_2.c(this.spacerFortyFive);
        final String statusBarHeight = e_2.c(this.statusBarHeight);
        final String editTextWidth = e_2.c(this.editTextWidth);
        final String credentialPageHeaderWidth = e_2.c(this.credentialPageHeaderWidth);
        final String size250 = e_2.c(this.size250);
        final String size350 = e_2.c(this.size350);
        final String popupHeight = e_2.c(this.popupHeight);
        final String landscapeLiveChannelItemWidth = e_2.c(this.landscapeLiveChannelItemWidth);
        final String landscapeLiveChannelBoxArrowRadium = e_2.c(this.landscapeLiveChannelBoxArrowRadius);
        final String landscapeLiveChannelListBackgroundWidth = e_2.c(this.landscapeLiveChannelListBackgroundWidth);
        final String fullPageShowDetailWidth = e_2.c(this.fullPageShowDetailWidth);
        final String fullVideoPagePlaylistPopupWidth = e_2.c(this.fullVideoPagePlaylistPopupWidth);
        final String homeDetailTopPadding = e_2.c(this.homeDetailTopPadding);
        final String progressDialogWidth = e_2.c(this.progressDialogWidth);
        final String createProfileCharacterImageSize = e_2.c(this.createProfileCharacterImageSize);
        final String fullPageShowDetailLeftSideWidth = e_2.c(this.fullPageShowDetailLeftSideWidth);
        final String radioDetailImageSize = e_2.c(this.radioDetailImageSize);
        final String radioDetailLandscapeImageSize = e_2.c(this.radioDetailLandscapeImageSize);
        final String appSettingLandscapeWidth = e_2.c(this.appSettingLandscapeWidth);
        final String epgTimelineWidth = e_2.c(this.epgTimelineWidth);
        final String landscapeTabWidth = e_2.c(this.landscapeTabWidth);
        final String epgTimelineHeight = e_2.c(this.epgTimelineHeight);
        final String announcementDialogImageWidth = e_2.c(this.announcementDialogImageWidth);
        final String announcementDialogWidth = e_2.c(this.announcementDialogWidth);
        final String announcementDialogLandscapeWidth = e_2.c(this.announcementDialogLandscapeWidth);
        final String liveEPGChannelWidth = e_2.c(this.liveEPGChannelWidth);
        final String liveEPGChannelHeight = e_2.c(this.liveEPGChannelHeight);
        final String landscapeBottomSheetWidth = e_2.c(this.landscapeBottomSheetWidth);
        // Keys are literal strings, not read from the field names, so the printed key stays fixed
        // when a field or local is renamed. Every pair ends with ", " except the last, so the
        // output has no trailing comma before ")".
        builder.append("superHeaderTextSize=").append(superHeaderTextSize).append(", ")
                .append("superHeaderLineHeight=").append(superHeaderLineHeight).append(", ")
                .append("textLargeLetterSpacing=").append(textLargeLetterSpacing).append(", ")
                .append("textMediumLetterSpacing=").append(textMediumLetterSpacing).append(", ")
                .append("textSmallLetterSpacing=").append(textSmallLetterSpacing).append(", ")
                .append("headerSmallTextSize=").append(headerSmallTextSize).append(", ")
                .append("headerSmallLineHeight=").append(headerSmallLineHeight).append(", ")
                .append("headerMediumTextSize=").append(headerMediumTextSize).append(", ")
                .append("headerMediumLineHeight=").append(headerMediumLineHeight).append(", ")
                .append("headerLargeTextSize=").append(headerLargeTextSize).append(", ")
                .append("headerLargeLineHeight=").append(headerLargeLineHeight).append(", ")
                .append("titleSmallTextSize=").append(titleSmallTextSize).append(", ")
                .append("titleSmallLineHeight=").append(titleSmallLineHeight).append(", ")
                .append("titleMediumTextSize=").append(titleMediumTextSize).append(", ")
                .append("titleMediumLineHeight=").append(titleMediumLineHeight).append(", ")
                .append("titleLargeTextSize=").append(titleLargeTextSize).append(", ")
                .append("titleLargeLineHeight=").append(titleLargeLineHeight).append(", ")
                .append("bodySmallTextSize=").append(bodySmallTextSize).append(", ")
                .append("bodySmallLineHeight=").append(bodySmallLineHeight).append(", ")
                .append("bodyMediumTextSize=").append(bodyMediumTextSize).append(", ")
                .append("bodyMediumLineHeight=").append(bodyMediumLineHeight).append(", ")
                .append("bodyLargeTextSize=").append(bodyLargeTextSize).append(", ")
                .append("bodyLargeLineHeight=").append(bodyLargeLineHeight).append(", ")
                .append("labelSmallTextSize=").append(labelSmallTextSize).append(", ")
                .append("labelSmallLineHeight=").append(labelSmallLineHeight).append(", ")
                .append("labelMediumTextSize=").append(labelMediumTextSize).append(", ")
                .append("labelMediumLineHeight=").append(labelMediumLineHeight).append(", ")
                .append("labelLargeTextSize=").append(labelLargeTextSize).append(", ")
                .append("labelLargeLineHeight=").append(labelLargeLineHeight).append(", ")
                .append("zeroDP=").append(zeroDP).append(", ")
                .append("oneDP=").append(oneDP).append(", ")
                .append("quarter=").append(quarter).append(", ")
                .append("half=").append(half).append(", ")
                .append("one=").append(one).append(", ")
                .append("double=").append(doubleDP).append(", ")
                .append("triple=").append(triple).append(", ")
                .append("four=").append(four).append(", ")
                .append("five=").append(five).append(", ")
                .append("six=").append(six).append(", ")
                .append("seven=").append(seven).append(", ")
                .append("eight=").append(eight).append(", ")
                .append("nine=").append(nine).append(", ")
                .append("ten=").append(ten).append(", ")
                .append("eleven=").append(eleven).append(", ")
                .append("twelve=").append(twelve).append(", ")
                .append("thirteen=").append(thirteen).append(", ")
                .append("fourteen=").append(fourteen).append(", ")
                .append("fifteen=").append(fifteen).append(", ")
                .append("cardElevation=").append(cardElevation).append(", ")
                .append("cardElevationDouble=").append(cardElevationDouble).append(", ")
                .append("spacer=").append(spacer).append(", ")
                .append("spacerDouble=").append(spacerDouble).append(", ")
                .append("spacerTriple=").append(spacerTriple).append(", ")
                .append("spacerFour=").append(spacerFour).append(", ")
                .append("spacerFive=").append(spacerFive).append(", ")
                .append("spacerSix=").append(spacerSix).append(", ")
                .append("spacerSeven=").append(spacerSeven).append(", ")
                .append("spacerEight=").append(spacerEight).append(", ")
                .append("spacerNine=").append(spacerNine).append(", ")
                .append("spacerTen=").append(spacerTen).append(", ")
                .append("spacerEleven=").append(spacerEleven).append(", ")
                .append("spacerTwelve=").append(spacerTwelve).append(", ")
                .append("spacerThirteen=").append(spacerThirteen).append(", ")
                .append("spacerFourteen=").append(spacerFourteen).append(", ")
                .append("spacerTwentySix=").append(spacerTwentySix).append(", ")
                .append("spacerThirty=").append(spacerThirty).append(", ")
                .append("spacerThirtyFive=").append(spacerThirtyFive).append(", ")
                .append("spacerThirtySeven=").append(spacerThirtySeven).append(", ")
                .append("spacerThirtySix=").append(spacerThirtySix).append(", ")
                .append("spacerFortyFive=").append(spacerFortyFive).append(", ")
                .append("statusBarHeight=").append(statusBarHeight).append(", ")
                .append("editTextWidth=").append(editTextWidth).append(", ")
                .append("credentialPageHeaderWidth=").append(credentialPageHeaderWidth).append(", ")
                .append("size250=").append(size250).append(", ")
                .append("size350=").append(size350).append(", ")
                .append("popupHeight=").append(popupHeight).append(", ")
                .append("landscapeLiveChannelItemWidth=").append(landscapeLiveChannelItemWidth).append(", ")
                .append("landscapeLiveChannelBoxArrowRadius=").append(landscapeLiveChannelBoxArrowRadium).append(", ")
                .append("landscapeLiveChannelListBackgroundWidth=").append(landscapeLiveChannelListBackgroundWidth).append(", ")
                .append("fullPageShowDetailWidth=").append(fullPageShowDetailWidth).append(", ")
                .append("fullVideoPagePlaylistPopupWith=").append(fullVideoPagePlaylistPopupWidth).append(", ")
                .append("homeDetailTopPadding=").append(homeDetailTopPadding).append(", ")
                .append("progressDialogWidth=").append(progressDialogWidth).append(", ")
                .append("createProfileCharacterImageSize=").append(createProfileCharacterImageSize).append(", ")
                .append("fullPageShowDetailLeftSideWidth=").append(fullPageShowDetailLeftSideWidth).append(", ")
                .append("radioDetailImageSize=").append(radioDetailImageSize).append(", ")
                .append("radioDetailLandscapeImageSize=").append(radioDetailLandscapeImageSize).append(", ")
                .append("appSettingLandscapeWidth=").append(appSettingLandscapeWidth).append(", ")
                .append("epgTimelineWidth=").append(epgTimelineWidth).append(", ")
                .append("landscapeTabWidth=").append(landscapeTabWidth).append(", ")
                .append("epgTimelineHeight=").append(epgTimelineHeight).append(", ")
                .append("announcementDialogImageWidth=").append(announcementDialogImageWidth).append(", ")
                .append("announcementDialogWidth=").append(announcementDialogWidth).append(", ")
                .append("announcementDialogLandscapeWidth=").append(announcementDialogLandscapeWidth).append(", ")
                .append("liveEPGChannelWidth=").append(liveEPGChannelWidth).append(", ")
                .append("liveEPGChannelHeight=").append(liveEPGChannelHeight).append(", ")
                .append("landscapeBottomSheetWidth=").append(landscapeBottomSheetWidth);
        // Yields for example "Dimens(superHeaderTextSize=…, …, landscapeBottomSheetWidth=…)". The
        // initializer-set fields never appear in it.
        return builder.append(")").toString();
    }
}
