/*
 * Holds one fixed set of layout and typography measurements: twenty-nine long text metrics and
 * forty float sizes, all set by the no-argument constructor, so every instance carries the same
 * values. The long values come from u_2.u, given whole numbers, or from u_2.t, given fractional
 * letter spacings; the float values are plain literals. equals, hashCode and toString each walk
 * the fields in declaration order, handling long fields through n_2 and float fields through
 * s2.e_2. A field that is added or removed has to change in the declarations, the constructor and
 * all three of those methods, or equality, hashing and text output drift apart. Thirteen fields
 * also have getters, and the rest are read directly as public final fields.
 */
package app.theme;

import s0.u_2;

import s2.n_2;
import androidx.compose.ui.unit.TextUnitType;

/**
 * Every field is final and assigned once in the constructor, so an instance never changes after it
 * is built.
 */
public final class ExoDimens {
    /**
     * Text metrics come in pairs: each TextSize field is followed by its LineHeight field. equals,
     * hashCode and toString follow this same order.
     */
    public final long superHeaderTextSize;
    public final long superHeaderLineHeight;
    /**
     * The three letter spacings are the only long values built by u_2.t, from 2.0, 1.0 and 0.5.
     * Large is four times small.
     */
    public final long textLargeLetterSpacing;
    public final long textMediumLetterSpacing;
    public final long textSmallLetterSpacing;

    /**
     * Header pairs are 24/32, 28/36 and 32/38, so the line height exceeds the text size by 8, 8
     * and 6.
     */
    public final long headerSmallTextSize;
    public final long headerSmallLineHeight;
    public final long headerMediumTextSize;
    public final long headerMediumLineHeight;
    public final long headerLargeTextSize;
    public final long headerLargeLineHeight;
    /**
     * Title pairs are 18/20, 20/24 and 22/28, so the line-height gap grows by 2 at each step: 2,
     * 4, 6.
     */
    public final long titleSmallTextSize;
    public final long titleSmallLineHeight;
    public final long titleMediumTextSize;
    public final long titleMediumLineHeight;
    public final long titleLargeTextSize;
    public final long titleLargeLineHeight;
    /**
     * Body pairs are 12/16, 14/20 and 16/22, a gap of 4, 6 and 6. bodyLarge's size matches
     * titleSmall's line-height input of 16 only by value.
     */
    public final long bodySmallTextSize;
    public final long bodySmallLineHeight;
    public final long bodyMediumTextSize;
    public final long bodyMediumLineHeight;
    public final long bodyLargeTextSize;
    public final long bodyLargeLineHeight;
    /**
     * Label pairs are 10/14, 12/16 and 14/18, a constant gap of 4. labelMedium and labelLarge
     * reuse the inputs of bodySmall and bodyMedium.
     */
    public final long labelSmallTextSize;
    public final long labelSmallLineHeight;
    public final long labelMediumTextSize;
    public final long labelMediumLineHeight;
    public final long labelLargeTextSize;
    public final long labelLargeLineHeight;

    /**
     * The float sizes start with an 8-unit scale: `one` is 8, and the fields from doubleSize to
     * twelve are whole multiples of it. For example, twelve is 12 × 8 = 96.
     */
    public final float oneDP;
    /**
     * Fractions of the 8-unit base: quarter is 8 / 4 = 2 and half is 8 / 2 = 4. Each is named for
     * its share of `one`, not for its own value.
     */
    public final float quarter;
    public final float half;
    public final float one;
    /**
     * doubleSize is 2 × 8 = 16, and triple is 3 × 8 = 24.
     */
    public final float doubleSize;
    public final float triple;
    public final float four;
    public final float five;
    public final float six;
    public final float seven;
    public final float eight;
    public final float nine;
    /**
     * ten is 10 × 8 = 80, and eleven is 88.
     */
    public final float ten;
    public final float eleven;
    public final float twelve;
    /**
     * cardElevation is 6, and cardElevationDouble is twice that, 12.
     */
    public final float cardElevation;
    public final float cardElevationDouble;
    /**
     * The spacer scale has a base of 5. Each spacerN equals N × 5, for example spacerTwentySix =
     * 26 × 5 = 130 and spacerFortyFive = 45 × 5 = 225.
     */
    public final float spacer;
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
    public final float spacerFifteen;
    public final float spacerTwentySix;
    public final float spacerThirty;
    /**
     * spacerThirtySeven (185) is declared before spacerThirtySix (180). Declaration order, not
     * numeric order, is what equals, hashCode and toString follow.
     */
    public final float spacerThirtySeven;
    public final float spacerThirtySix;
    public final float spacerFortyFive;
    /**
     * These sizes stand outside both scales: status bar 24, edit-text width 230, credential header
     * width 220 and popup height 250.
     */
    public final float statusBarHeight;
    public final float editTextWidth;
    public final float credentialPageHeaderWidth;
    public final float popupHeight;

    /**
     * Dialog size is 400 wide by 350 tall. These are the last two fields, so every walk over the
     * fields ends with them.
     */
    public final float castDialogWidth;
    public final float castDialogHeight;

    /**
     * Takes no arguments and reads no outside state. Each value is computed into a local first,
     * then copied to its field, so two instances built here hold identical numbers.
     */
    public ExoDimens() {
        // u_2.u receives integer inputs. The super header uses 40 for both size and line height,
        // the only pair where the two inputs are equal.
        long superHeaderTextSizeValue = u_2.u(40);
        long superHeaderLineHeightValue = u_2.u(40);
        // These three are the only calls given fractional arguments: 2.0, 1.0 and 0.5, in that
        // order for large, medium and small.
        long textLargeLetterSpacingValue = u_2.t(2.0);
        long textMediumLetterSpacingValue = u_2.t(1.0);
        long textSmallLetterSpacingValue = u_2.t(0.5);
        long headerSmallTextSizeValue = u_2.u(24);
        long headerSmallLineHeightValue = u_2.u(32);
        long headerMediumTextSizeValue = u_2.u(28);
        long headerMediumLineHeightValue = u_2.u(36);
        long headerLargeTextSizeValue = u_2.u(32);
        long headerLargeLineHeightValue = u_2.u(38);
        long titleSmallTextSizeValue = u_2.u(18);
        long titleSmallLineHeightValue = u_2.u(20);
        long titleMediumTextSizeValue = u_2.u(20);
        long titleMediumLineHeightValue = u_2.u(24);
        long titleLargeTextSizeValue = u_2.u(22);
        long titleLargeLineHeightValue = u_2.u(28);
        long bodySmallTextSizeValue = u_2.u(12);
        long bodySmallLineHeightValue = u_2.u(16);
        long bodyMediumTextSizeValue = u_2.u(14);
        long bodyMediumLineHeightValue = u_2.u(20);
        long bodyLargeTextSizeValue = u_2.u(16);
        long bodyLargeLineHeightValue = u_2.u(22);
        long labelSmallTextSizeValue = u_2.u(10);
        long labelSmallLineHeightValue = u_2.u(14);
        long labelMediumTextSizeValue = u_2.u(12);
        long labelMediumLineHeightValue = u_2.u(16);
        long labelLargeTextSizeValue = u_2.u(14);
        long labelLargeLineHeightValue = u_2.u(18);
        // The int literals are widened to float. Every value here is far below 2^24, so each
        // converts exactly with no rounding.
        float oneDPValue = 1;
        float quarterValue = 2;
        float halfValue = 4;
        float oneValue = 8;
        float doubleSizeValue = 16;
        float tripleValue = 24;
        float fourValue = 32;
        float fiveValue = 40;
        float sixValue = 48;
        float sevenValue = 56;
        float eightValue = 64;
        float nineValue = 72;
        float tenValue = 80;
        float elevenValue = 88;
        float twelveValue = 96;
        // Elevation values stand apart from the 8-unit and 5-unit scales.
        float cardElevationValue = 6;
        float cardElevationDoubleValue = 12;
        // The 5-unit spacer scale runs from 5 to 55 in steps of 5, then jumps to 75, 130, 150,
        // 185, 180 and 225.
        float spacerValue = 5;
        float spacerDoubleValue = 10;
        float spacerTripleValue = 15;
        float spacerFourValue = 20;
        float spacerFiveValue = 25;
        float spacerSixValue = 30;
        float spacerSevenValue = 35;
        float spacerEightValue = 40;
        float spacerNineValue = 45;
        float spacerTenValue = 50;
        float spacerElevenValue = 55;
        float spacerFifteenValue = 75;
        float spacerTwentySixValue = 130;
        float spacerThirtyValue = 150;
        float spacerThirtySevenValue = 185;
        float spacerThirtySixValue = 180;
        float spacerFortyFiveValue = 225;
        // These are standalone sizes that are neither multiples of 8 nor tied to the spacer base
        // in their naming.
        float statusBarHeightValue = 24;
        float editTextWidthValue = 230;
        float credentialPageHeaderWidthValue = 220;
        float popupHeightValue = 250;
        float castDialogWidthValue = 400;
        float castDialogHeightValue = 350;
        // Java requires each final field to be assigned exactly once on this path. Dropping or
        // duplicating any assignment below fails to compile.
        this.superHeaderTextSize = superHeaderTextSizeValue;
        this.superHeaderLineHeight = superHeaderLineHeightValue;
        this.textLargeLetterSpacing = textLargeLetterSpacingValue;
        this.textMediumLetterSpacing = textMediumLetterSpacingValue;
        this.textSmallLetterSpacing = textSmallLetterSpacingValue;
        this.headerSmallTextSize = headerSmallTextSizeValue;
        this.headerSmallLineHeight = headerSmallLineHeightValue;
        this.headerMediumTextSize = headerMediumTextSizeValue;
        this.headerMediumLineHeight = headerMediumLineHeightValue;
        this.headerLargeTextSize = headerLargeTextSizeValue;
        this.headerLargeLineHeight = headerLargeLineHeightValue;
        this.titleSmallTextSize = titleSmallTextSizeValue;
        this.titleSmallLineHeight = titleSmallLineHeightValue;
        this.titleMediumTextSize = titleMediumTextSizeValue;
        this.titleMediumLineHeight = titleMediumLineHeightValue;
        this.titleLargeTextSize = titleLargeTextSizeValue;
        this.titleLargeLineHeight = titleLargeLineHeightValue;
        this.bodySmallTextSize = bodySmallTextSizeValue;
        this.bodySmallLineHeight = bodySmallLineHeightValue;
        this.bodyMediumTextSize = bodyMediumTextSizeValue;
        this.bodyMediumLineHeight = bodyMediumLineHeightValue;
        this.bodyLargeTextSize = bodyLargeTextSizeValue;
        this.bodyLargeLineHeight = bodyLargeLineHeightValue;
        this.labelSmallTextSize = labelSmallTextSizeValue;
        this.labelSmallLineHeight = labelSmallLineHeightValue;
        this.labelMediumTextSize = labelMediumTextSizeValue;
        this.labelMediumLineHeight = labelMediumLineHeightValue;
        this.labelLargeTextSize = labelLargeTextSizeValue;
        this.labelLargeLineHeight = labelLargeLineHeightValue;
        this.oneDP = oneDPValue;
        this.quarter = quarterValue;
        this.half = halfValue;
        this.one = oneValue;
        this.doubleSize = doubleSizeValue;
        this.triple = tripleValue;
        this.four = fourValue;
        this.five = fiveValue;
        this.six = sixValue;
        this.seven = sevenValue;
        this.eight = eightValue;
        this.nine = nineValue;
        this.ten = tenValue;
        this.eleven = elevenValue;
        this.twelve = twelveValue;
        this.cardElevation = cardElevationValue;
        this.cardElevationDouble = cardElevationDoubleValue;
        this.spacer = spacerValue;
        this.spacerDouble = spacerDoubleValue;
        this.spacerTriple = spacerTripleValue;
        this.spacerFour = spacerFourValue;
        this.spacerFive = spacerFiveValue;
        this.spacerSix = spacerSixValue;
        this.spacerSeven = spacerSevenValue;
        this.spacerEight = spacerEightValue;
        this.spacerNine = spacerNineValue;
        this.spacerTen = spacerTenValue;
        this.spacerEleven = spacerElevenValue;
        this.spacerFifteen = spacerFifteenValue;
        this.spacerTwentySix = spacerTwentySixValue;
        this.spacerThirty = spacerThirtyValue;
        this.spacerThirtySeven = spacerThirtySevenValue;
        this.spacerThirtySix = spacerThirtySixValue;
        this.spacerFortyFive = spacerFortyFiveValue;
        this.statusBarHeight = statusBarHeightValue;
        this.editTextWidth = editTextWidthValue;
        this.credentialPageHeaderWidth = credentialPageHeaderWidthValue;
        this.popupHeight = popupHeightValue;
        this.castDialogWidth = castDialogWidthValue;
        this.castDialogHeight = castDialogHeightValue;
    }

    /**
     * Returns the field unchanged. Only thirteen of the sixty-nine fields have getters like this
     * one; the others are read directly.
     */
    public final long getBodyLargeTextSize() {
        return this.bodyLargeTextSize;
    }

    public final long getBodySmallTextSize() {
        return this.bodySmallTextSize;
    }

    /**
     * Returns 40, the 5 × 8 step of the 8-unit scale, not the spacer value spacerEight, which is
     * also 40.
     */
    public final float getFive() {
        return this.five;
    }

    public final long getLabelLargeTextSize() {
        return this.labelLargeTextSize;
    }

    public final float getSeven() {
        return this.seven;
    }

    public final float getSix() {
        return this.six;
    }

    /**
     * Returns 5, the base of the spacer scale. getSpacerDouble returns 10 and getSpacerTriple
     * returns 15.
     */
    public final float getSpacer() {
        return this.spacer;
    }

    public final float getSpacerDouble() {
        return this.spacerDouble;
    }

    /**
     * Returns 25, that is 5 × 5, from the spacer scale.
     */
    public final float getSpacerFive() {
        return this.spacerFive;
    }

    public final float getSpacerFour() {
        return this.spacerFour;
    }

    public final float getSpacerSeven() {
        return this.spacerSeven;
    }

    public final float getSpacerTriple() {
        return this.spacerTriple;
    }

    /**
     * Returns the long produced from input 20, which shares its number with titleSmall's
     * line-height input.
     */
    public final long getTitleMediumTextSize() {
        return this.titleMediumTextSize;
    }

    /**
     * Compares all sixty-nine fields in declaration order and returns false at the first mismatch.
     * Long fields go through n_2.a and float fields through s2.e_2.b, so equality is whatever
     * those two helpers decide per field.
     */
    @Override
    public final boolean equals(Object other) {
        // The identity check returns early when the same instance is passed, skipping the whole
        // field walk.
        if(this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here before any cast can
        // fail.
        if(!(other instanceof ExoDimens)) {
            return false;
        }
        // From here on other is known to be an ExoDimens, so each later line casts it again to
        // read one field.
        long otherSuperHeaderTextSize = ((ExoDimens)other).superHeaderTextSize;
        if(!n_2.a(this.superHeaderTextSize, otherSuperHeaderTextSize)) {
            return false;
        }
        if(!n_2.a(this.superHeaderLineHeight, ((ExoDimens)other).superHeaderLineHeight)) {
            return false;
        }
        if(!n_2.a(this.textLargeLetterSpacing, ((ExoDimens)other).textLargeLetterSpacing)) {
            return false;
        }
        if(!n_2.a(this.textMediumLetterSpacing, ((ExoDimens)other).textMediumLetterSpacing)) {
            return false;
        }
        if(!n_2.a(this.textSmallLetterSpacing, ((ExoDimens)other).textSmallLetterSpacing)) {
            return false;
        }
        if(!n_2.a(this.headerSmallTextSize, ((ExoDimens)other).headerSmallTextSize)) {
            return false;
        }
        if(!n_2.a(this.headerSmallLineHeight, ((ExoDimens)other).headerSmallLineHeight)) {
            return false;
        }
        if(!n_2.a(this.headerMediumTextSize, ((ExoDimens)other).headerMediumTextSize)) {
            return false;
        }
        if(!n_2.a(this.headerMediumLineHeight, ((ExoDimens)other).headerMediumLineHeight)) {
            return false;
        }
        if(!n_2.a(this.headerLargeTextSize, ((ExoDimens)other).headerLargeTextSize)) {
            return false;
        }
        if(!n_2.a(this.headerLargeLineHeight, ((ExoDimens)other).headerLargeLineHeight)) {
            return false;
        }
        if(!n_2.a(this.titleSmallTextSize, ((ExoDimens)other).titleSmallTextSize)) {
            return false;
        }
        if(!n_2.a(this.titleSmallLineHeight, ((ExoDimens)other).titleSmallLineHeight)) {
            return false;
        }
        if(!n_2.a(this.titleMediumTextSize, ((ExoDimens)other).titleMediumTextSize)) {
            return false;
        }
        if(!n_2.a(this.titleMediumLineHeight, ((ExoDimens)other).titleMediumLineHeight)) {
            return false;
        }
        if(!n_2.a(this.titleLargeTextSize, ((ExoDimens)other).titleLargeTextSize)) {
            return false;
        }
        if(!n_2.a(this.titleLargeLineHeight, ((ExoDimens)other).titleLargeLineHeight)) {
            return false;
        }
        if(!n_2.a(this.bodySmallTextSize, ((ExoDimens)other).bodySmallTextSize)) {
            return false;
        }
        if(!n_2.a(this.bodySmallLineHeight, ((ExoDimens)other).bodySmallLineHeight)) {
            return false;
        }
        if(!n_2.a(this.bodyMediumTextSize, ((ExoDimens)other).bodyMediumTextSize)) {
            return false;
        }
        if(!n_2.a(this.bodyMediumLineHeight, ((ExoDimens)other).bodyMediumLineHeight)) {
            return false;
        }
        if(!n_2.a(this.bodyLargeTextSize, ((ExoDimens)other).bodyLargeTextSize)) {
            return false;
        }
        if(!n_2.a(this.bodyLargeLineHeight, ((ExoDimens)other).bodyLargeLineHeight)) {
            return false;
        }
        if(!n_2.a(this.labelSmallTextSize, ((ExoDimens)other).labelSmallTextSize)) {
            return false;
        }
        if(!n_2.a(this.labelSmallLineHeight, ((ExoDimens)other).labelSmallLineHeight)) {
            return false;
        }
        if(!n_2.a(this.labelMediumTextSize, ((ExoDimens)other).labelMediumTextSize)) {
            return false;
        }
        if(!n_2.a(this.labelMediumLineHeight, ((ExoDimens)other).labelMediumLineHeight)) {
            return false;
        }
        if(!n_2.a(this.labelLargeTextSize, ((ExoDimens)other).labelLargeTextSize)) {
            return false;
        }
        if(!n_2.a(this.labelLargeLineHeight, ((ExoDimens)other).labelLargeLineHeight)) {
            return false;
        }
        // Float fields start here and switch to s2.e_2.b. Each field must use the helper that
        // matches its declared type, as hashCode and toString also do.
        if(!s2.e_2.b(this.oneDP, ((ExoDimens)other).oneDP)) {
            return false;
        }
        if(!s2.e_2.b(this.quarter, ((ExoDimens)other).quarter)) {
            return false;
        }
        if(!s2.e_2.b(this.half, ((ExoDimens)other).half)) {
            return false;
        }
        if(!s2.e_2.b(this.one, ((ExoDimens)other).one)) {
            return false;
        }
        if(!s2.e_2.b(this.doubleSize, ((ExoDimens)other).doubleSize)) {
            return false;
        }
        if(!s2.e_2.b(this.triple, ((ExoDimens)other).triple)) {
            return false;
        }
        if(!s2.e_2.b(this.four, ((ExoDimens)other).four)) {
            return false;
        }
        if(!s2.e_2.b(this.five, ((ExoDimens)other).five)) {
            return false;
        }
        if(!s2.e_2.b(this.six, ((ExoDimens)other).six)) {
            return false;
        }
        if(!s2.e_2.b(this.seven, ((ExoDimens)other).seven)) {
            return false;
        }
        if(!s2.e_2.b(this.eight, ((ExoDimens)other).eight)) {
            return false;
        }
        if(!s2.e_2.b(this.nine, ((ExoDimens)other).nine)) {
            return false;
        }
        if(!s2.e_2.b(this.ten, ((ExoDimens)other).ten)) {
            return false;
        }
        if(!s2.e_2.b(this.eleven, ((ExoDimens)other).eleven)) {
            return false;
        }
        if(!s2.e_2.b(this.twelve, ((ExoDimens)other).twelve)) {
            return false;
        }
        if(!s2.e_2.b(this.cardElevation, ((ExoDimens)other).cardElevation)) {
            return false;
        }
        if(!s2.e_2.b(this.cardElevationDouble, ((ExoDimens)other).cardElevationDouble)) {
            return false;
        }
        if(!s2.e_2.b(this.spacer, ((ExoDimens)other).spacer)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerDouble, ((ExoDimens)other).spacerDouble)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerTriple, ((ExoDimens)other).spacerTriple)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerFour, ((ExoDimens)other).spacerFour)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerFive, ((ExoDimens)other).spacerFive)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerSix, ((ExoDimens)other).spacerSix)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerSeven, ((ExoDimens)other).spacerSeven)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerEight, ((ExoDimens)other).spacerEight)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerNine, ((ExoDimens)other).spacerNine)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerTen, ((ExoDimens)other).spacerTen)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerEleven, ((ExoDimens)other).spacerEleven)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerFifteen, ((ExoDimens)other).spacerFifteen)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerTwentySix, ((ExoDimens)other).spacerTwentySix)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerThirty, ((ExoDimens)other).spacerThirty)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerThirtySeven, ((ExoDimens)other).spacerThirtySeven)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerThirtySix, ((ExoDimens)other).spacerThirtySix)) {
            return false;
        }
        if(!s2.e_2.b(this.spacerFortyFive, ((ExoDimens)other).spacerFortyFive)) {
            return false;
        }
        if(!s2.e_2.b(this.statusBarHeight, ((ExoDimens)other).statusBarHeight)) {
            return false;
        }
        if(!s2.e_2.b(this.editTextWidth, ((ExoDimens)other).editTextWidth)) {
            return false;
        }
        if(!s2.e_2.b(this.credentialPageHeaderWidth, ((ExoDimens)other).credentialPageHeaderWidth)) {
            return false;
        }
        if(!s2.e_2.b(this.popupHeight, ((ExoDimens)other).popupHeight)) {
            return false;
        }
        if(!s2.e_2.b(this.castDialogWidth, ((ExoDimens)other).castDialogWidth)) {
            return false;
        }
        // The last comparison returns its result directly. Reaching this line means all
        // sixty-eight earlier fields matched.
        return s2.e_2.b(this.castDialogHeight, ((ExoDimens)other).castDialogHeight);
    }

    /**
     * Folds every field equals compares into one int, in the same order, with multiplier 31
     * (0x1F). Equal instances therefore hash alike, and a field added to equals must also be
     * folded here. Integer overflow wraps silently, as Java defines for int arithmetic.
     */
    @Override
    public final int hashCode() {
        TextUnitType[] unitTypes = n_2.b;
        // This seeds the accumulator with the first field's hash times 31. Long.hashCode(v) is
        // (int)(v ^ (v >>> 32)), so a field holding 5 would seed 5 × 31 = 155.
        int result = Long.hashCode(this.superHeaderTextSize) * 0x1F;
        // Each following line folds one more long field through s0.o_2.d, passing the running
        // result and the multiplier 31.
        result = s0.o_2.d(this.superHeaderLineHeight, result, 0x1F);
        result = s0.o_2.d(this.textLargeLetterSpacing, result, 0x1F);
        result = s0.o_2.d(this.textMediumLetterSpacing, result, 0x1F);
        result = s0.o_2.d(this.textSmallLetterSpacing, result, 0x1F);
        result = s0.o_2.d(this.headerSmallTextSize, result, 0x1F);
        result = s0.o_2.d(this.headerSmallLineHeight, result, 0x1F);
        result = s0.o_2.d(this.headerMediumTextSize, result, 0x1F);
        result = s0.o_2.d(this.headerMediumLineHeight, result, 0x1F);
        result = s0.o_2.d(this.headerLargeTextSize, result, 0x1F);
        result = s0.o_2.d(this.headerLargeLineHeight, result, 0x1F);
        result = s0.o_2.d(this.titleSmallTextSize, result, 0x1F);
        result = s0.o_2.d(this.titleSmallLineHeight, result, 0x1F);
        result = s0.o_2.d(this.titleMediumTextSize, result, 0x1F);
        result = s0.o_2.d(this.titleMediumLineHeight, result, 0x1F);
        result = s0.o_2.d(this.titleLargeTextSize, result, 0x1F);
        result = s0.o_2.d(this.titleLargeLineHeight, result, 0x1F);
        result = s0.o_2.d(this.bodySmallTextSize, result, 0x1F);
        result = s0.o_2.d(this.bodySmallLineHeight, result, 0x1F);
        result = s0.o_2.d(this.bodyMediumTextSize, result, 0x1F);
        result = s0.o_2.d(this.bodyMediumLineHeight, result, 0x1F);
        result = s0.o_2.d(this.bodyLargeTextSize, result, 0x1F);
        result = s0.o_2.d(this.bodyLargeLineHeight, result, 0x1F);
        result = s0.o_2.d(this.labelSmallTextSize, result, 0x1F);
        // This step is written out in full: it adds the field's Long.hashCode to the accumulator,
        // then multiplies by 31. With accumulator 2 and hash 3, the result is (3 + 2) × 31 = 155.
        result = (Long.hashCode(this.labelSmallLineHeight) + result) * 0x1F;
        result = s0.o_2.d(this.labelMediumTextSize, result, 0x1F);
        result = s0.o_2.d(this.labelMediumLineHeight, result, 0x1F);
        result = s0.o_2.d(this.labelLargeTextSize, result, 0x1F);
        result = s0.o_2.d(this.labelLargeLineHeight, result, 0x1F);
        // Float fields start here and fold through s0.o_2.b, still in declaration order, so their
        // order matches equals.
        result = s0.o_2.b(this.oneDP, result, 0x1F);
        result = s0.o_2.b(this.quarter, result, 0x1F);
        result = s0.o_2.b(this.half, result, 0x1F);
        result = s0.o_2.b(this.one, result, 0x1F);
        result = s0.o_2.b(this.doubleSize, result, 0x1F);
        result = s0.o_2.b(this.triple, result, 0x1F);
        result = s0.o_2.b(this.four, result, 0x1F);
        result = s0.o_2.b(this.five, result, 0x1F);
        result = s0.o_2.b(this.six, result, 0x1F);
        result = s0.o_2.b(this.seven, result, 0x1F);
        result = s0.o_2.b(this.eight, result, 0x1F);
        result = s0.o_2.b(this.nine, result, 0x1F);
        result = s0.o_2.b(this.ten, result, 0x1F);
        result = s0.o_2.b(this.eleven, result, 0x1F);
        result = s0.o_2.b(this.twelve, result, 0x1F);
        result = s0.o_2.b(this.cardElevation, result, 0x1F);
        result = s0.o_2.b(this.cardElevationDouble, result, 0x1F);
        result = s0.o_2.b(this.spacer, result, 0x1F);
        result = s0.o_2.b(this.spacerDouble, result, 0x1F);
        result = s0.o_2.b(this.spacerTriple, result, 0x1F);
        result = s0.o_2.b(this.spacerFour, result, 0x1F);
        // This is the written-out float form of the same step: Float.hashCode of the field is
        // added to the accumulator, and the sum is multiplied by 31.
        result = (Float.hashCode(this.spacerFive) + result) * 0x1F;
        result = s0.o_2.b(this.spacerSix, result, 0x1F);
        result = s0.o_2.b(this.spacerSeven, result, 0x1F);
        result = s0.o_2.b(this.spacerEight, result, 0x1F);
        result = s0.o_2.b(this.spacerNine, result, 0x1F);
        result = s0.o_2.b(this.spacerTen, result, 0x1F);
        result = s0.o_2.b(this.spacerEleven, result, 0x1F);
        result = s0.o_2.b(this.spacerFifteen, result, 0x1F);
        result = s0.o_2.b(this.spacerTwentySix, result, 0x1F);
        result = s0.o_2.b(this.spacerThirty, result, 0x1F);
        result = s0.o_2.b(this.spacerThirtySeven, result, 0x1F);
        result = s0.o_2.b(this.spacerThirtySix, result, 0x1F);
        result = s0.o_2.b(this.spacerFortyFive, result, 0x1F);
        result = s0.o_2.b(this.statusBarHeight, result, 0x1F);
        result = s0.o_2.b(this.editTextWidth, result, 0x1F);
        result = s0.o_2.b(this.credentialPageHeaderWidth, result, 0x1F);
        result = s0.o_2.b(this.popupHeight, result, 0x1F);
        result = s0.o_2.b(this.castDialogWidth, result, 0x1F);
        // The last field is added with no trailing multiply, so the result ends on
        // castDialogHeight's own hash.
        return Float.hashCode(this.castDialogHeight) + result;
    }

    /**
     * Renders every field as name=value inside "ExoDimens(...)". All value strings are computed
     * first, longs through n_2.d and floats through s2.e_2.c, and then joined in one StringBuilder
     * in declaration order.
     */
    @Override
    public final String toString() {
        // Each long field becomes text through n_2.d, one local per field, in the same order as
        // the labels later appended.
        String superHeaderTextSizeText = n_2.d(this.superHeaderTextSize);
        String superHeaderLineHeightText = n_2.d(this.superHeaderLineHeight);
        String textLargeLetterSpacingText = n_2.d(this.textLargeLetterSpacing);
        String textMediumLetterSpacingText = n_2.d(this.textMediumLetterSpacing);
        String textSmallLetterSpacingText = n_2.d(this.textSmallLetterSpacing);
        String headerSmallTextSizeText = n_2.d(this.headerSmallTextSize);
        String headerSmallLineHeightText = n_2.d(this.headerSmallLineHeight);
        String headerMediumTextSizeText = n_2.d(this.headerMediumTextSize);
        String headerMediumLineHeightText = n_2.d(this.headerMediumLineHeight);
        String headerLargeTextSizeText = n_2.d(this.headerLargeTextSize);
        String headerLargeLineHeightText = n_2.d(this.headerLargeLineHeight);
        String titleSmallTextSizeText = n_2.d(this.titleSmallTextSize);
        String titleSmallLineHeightText = n_2.d(this.titleSmallLineHeight);
        String titleMediumTextSizeText = n_2.d(this.titleMediumTextSize);
        String titleMediumLineHeightText = n_2.d(this.titleMediumLineHeight);
        String titleLargeTextSizeText = n_2.d(this.titleLargeTextSize);
        String titleLargeLineHeightText = n_2.d(this.titleLargeLineHeight);
        String bodySmallTextSizeText = n_2.d(this.bodySmallTextSize);
        String bodySmallLineHeightText = n_2.d(this.bodySmallLineHeight);
        String bodyMediumTextSizeText = n_2.d(this.bodyMediumTextSize);
        String bodyMediumLineHeightText = n_2.d(this.bodyMediumLineHeight);
        String bodyLargeTextSizeText = n_2.d(this.bodyLargeTextSize);
        String bodyLargeLineHeightText = n_2.d(this.bodyLargeLineHeight);
        String labelSmallTextSizeText = n_2.d(this.labelSmallTextSize);
        String labelSmallLineHeightText = n_2.d(this.labelSmallLineHeight);
        String labelMediumTextSizeText = n_2.d(this.labelMediumTextSize);
        String labelMediumLineHeightText = n_2.d(this.labelMediumLineHeight);
        String labelLargeTextSizeText = n_2.d(this.labelLargeTextSize);
        String labelLargeLineHeightText = n_2.d(this.labelLargeLineHeight);
        // Float fields turn into text through s2.e_2.c, starting with oneDP.
        String oneDPText = s2.e_2.c(this.oneDP);
        String quarterText = s2.e_2.c(this.quarter);
        String halfText = s2.e_2.c(this.half);
        String oneText = s2.e_2.c(this.one);
        String doubleSizeText = s2.e_2.c(this.doubleSize);
        String tripleText = s2.e_2.c(this.triple);
        String fourText = s2.e_2.c(this.four);
        String fiveText = s2.e_2.c(this.five);
        String sixText = s2.e_2.c(this.six);
        String sevenText = s2.e_2.c(this.seven);
        String eightText = s2.e_2.c(this.eight);
        String nineText = s2.e_2.c(this.nine);
        String tenText = s2.e_2.c(this.ten);
        String elevenText = s2.e_2.c(this.eleven);
        String twelveText = s2.e_2.c(this.twelve);
        String cardElevationText = s2.e_2.c(this.cardElevation);
        String cardElevationDoubleText = s2.e_2.c(this.cardElevationDouble);
        String spacerText = s2.e_2.c(this.spacer);
        String spacerDoubleText = s2.e_2.c(this.spacerDouble);
        String spacerTripleText = s2.e_2.c(this.spacerTriple);
        String spacerFourText = s2.e_2.c(this.spacerFour);
        String spacerFiveText = s2.e_2.c(this.spacerFive);
        String spacerSixText = s2.e_2.c(this.spacerSix);
        String spacerSevenText = s2.e_2.c(this.spacerSeven);
        String spacerEightText = s2.e_2.c(this.spacerEight);
        String spacerNineText = s2.e_2.c(this.spacerNine);
        String spacerTenText = s2.e_2.c(this.spacerTen);
        String spacerElevenText = s2.e_2.c(this.spacerEleven);
        String spacerFifteenText = s2.e_2.c(this.spacerFifteen);
        String spacerTwentySixText = s2.e_2.c(this.spacerTwentySix);
        String spacerThirtyText = s2.e_2.c(this.spacerThirty);
        String spacerThirtySevenText = s2.e_2.c(this.spacerThirtySeven);
        String spacerThirtySixText = s2.e_2.c(this.spacerThirtySix);
        String spacerFortyFiveText = s2.e_2.c(this.spacerFortyFive);
        String statusBarHeightText = s2.e_2.c(this.statusBarHeight);
        String editTextWidthText = s2.e_2.c(this.editTextWidth);
        String credentialPageHeaderWidthText = s2.e_2.c(this.credentialPageHeaderWidth);
        String popupHeightText = s2.e_2.c(this.popupHeight);
        String castDialogWidthText = s2.e_2.c(this.castDialogWidth);
        String castDialogHeightText = s2.e_2.c(this.castDialogHeight);
        // The builder starts with the first two name=value pairs and leaves the third label open.
        StringBuilder builder = new StringBuilder("ExoDimens(superHeaderTextSize=").append(superHeaderTextSizeText).append(", superHeaderLineHeight=").append(superHeaderLineHeightText).append(", textLargeLetterSpacing=");
        // Each call passes the value for the label left open by the previous step, the next label
        // and its value, then the label after that. A field inserted anywhere must be spliced into
        // this chain at both ends.
        a3.f_2.s(builder, textLargeLetterSpacingText, ", textMediumLetterSpacing=", textMediumLetterSpacingText, ", textSmallLetterSpacing=");
        a3.f_2.s(builder, textSmallLetterSpacingText, ", headerSmallTextSize=", headerSmallTextSizeText, ", headerSmallLineHeight=");
        a3.f_2.s(builder, headerSmallLineHeightText, ", headerMediumTextSize=", headerMediumTextSizeText, ", headerMediumLineHeight=");
        a3.f_2.s(builder, headerMediumLineHeightText, ", headerLargeTextSize=", headerLargeTextSizeText, ", headerLargeLineHeight=");
        a3.f_2.s(builder, headerLargeLineHeightText, ", titleSmallTextSize=", titleSmallTextSizeText, ", titleSmallLineHeight=");
        a3.f_2.s(builder, titleSmallLineHeightText, ", titleMediumTextSize=", titleMediumTextSizeText, ", titleMediumLineHeight=");
        a3.f_2.s(builder, titleMediumLineHeightText, ", titleLargeTextSize=", titleLargeTextSizeText, ", titleLargeLineHeight=");
        a3.f_2.s(builder, titleLargeLineHeightText, ", bodySmallTextSize=", bodySmallTextSizeText, ", bodySmallLineHeight=");
        a3.f_2.s(builder, bodySmallLineHeightText, ", bodyMediumTextSize=", bodyMediumTextSizeText, ", bodyMediumLineHeight=");
        a3.f_2.s(builder, bodyMediumLineHeightText, ", bodyLargeTextSize=", bodyLargeTextSizeText, ", bodyLargeLineHeight=");
        a3.f_2.s(builder, bodyLargeLineHeightText, ", labelSmallTextSize=", labelSmallTextSizeText, ", labelSmallLineHeight=");
        a3.f_2.s(builder, labelSmallLineHeightText, ", labelMediumTextSize=", labelMediumTextSizeText, ", labelMediumLineHeight=");
        a3.f_2.s(builder, labelMediumLineHeightText, ", labelLargeTextSize=", labelLargeTextSizeText, ", labelLargeLineHeight=");
        // Here the chain crosses from the last long field to the first float field. Only the text
        // source changes; the label pattern does not.
        a3.f_2.s(builder, labelLargeLineHeightText, ", oneDP=", oneDPText, ", quarter=");
        a3.f_2.s(builder, quarterText, ", half=", halfText, ", one=");
        // doubleSize is labelled "double" in the output, so the printed name differs from the
        // field name for this one value.
        a3.f_2.s(builder, oneText, ", double=", doubleSizeText, ", triple=");
        a3.f_2.s(builder, tripleText, ", four=", fourText, ", five=");
        a3.f_2.s(builder, fiveText, ", six=", sixText, ", seven=");
        a3.f_2.s(builder, sevenText, ", eight=", eightText, ", nine=");
        a3.f_2.s(builder, nineText, ", ten=", tenText, ", eleven=");
        a3.f_2.s(builder, elevenText, ", twelve=", twelveText, ", cardElevation=");
        a3.f_2.s(builder, cardElevationText, ", cardElevationDouble=", cardElevationDoubleText, ", spacer=");
        a3.f_2.s(builder, spacerText, ", spacerDouble=", spacerDoubleText, ", spacerTriple=");
        a3.f_2.s(builder, spacerTripleText, ", spacerFour=", spacerFourText, ", spacerFive=");
        a3.f_2.s(builder, spacerFiveText, ", spacerSix=", spacerSixText, ", spacerSeven=");
        a3.f_2.s(builder, spacerSevenText, ", spacerEight=", spacerEightText, ", spacerNine=");
        a3.f_2.s(builder, spacerNineText, ", spacerTen=", spacerTenText, ", spacerEleven=");
        a3.f_2.s(builder, spacerElevenText, ", spacerFifteen=", spacerFifteenText, ", spacerTwentySix=");
        a3.f_2.s(builder, spacerTwentySixText, ", spacerThirty=", spacerThirtyText, ", spacerThirtySeven=");
        a3.f_2.s(builder, spacerThirtySevenText, ", spacerThirtySix=", spacerThirtySixText, ", spacerFortyFive=");
        a3.f_2.s(builder, spacerFortyFiveText, ", statusBarHeight=", statusBarHeightText, ", editTextWidth=");
        a3.f_2.s(builder, editTextWidthText, ", credentialPageHeaderWidth=", credentialPageHeaderWidthText, ", popupHeight=");
        a3.f_2.s(builder, popupHeightText, ", castDialogWidth=", castDialogWidthText, ", castDialogHeight=");
        // Appends the last value and the closing parenthesis through a3.f_2.k, whose result is the
        // returned string.
        return a3.f_2.k(builder, castDialogHeightText, ")");
    }
}
