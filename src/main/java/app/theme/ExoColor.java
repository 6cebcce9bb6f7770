/*
 * Holds a fixed palette of 25 colors as packed Compose color longs, each set once by the
 * no-argument constructor from literal values through ColorKt.Color, with subTextColor derived by
 * ProfileViewModel.withAlpha. No field changes after construction, so one instance can be shared,
 * and ExoColors keeps such a shared default. equals, hashCode and toString all walk the 25 fields
 * in the same order, from primaryColor to videoQualitySubTextColor. A new color therefore has to
 * be added to the field list, the constructor and all three of these methods, or they stop
 * agreeing with each other.
 */
package app.theme;

import a3.BuilderUtils;
import androidx.compose.ui.graphics.ColorKt;
import k1.ProfileViewModel;
import ui.dialog.confirm.ConfigurationProvider;
import s0.HashUtils;

public final class ExoColor {
    /**
     * Every field is public and final, so callers read colors directly. Only labelColor, mainColor
     * and white also have getters. The declaration order here differs from the order that equals,
     * hashCode and toString use, and only that second order affects results.
     */
    public final long appBg;
    public final long transparentColor;
    public final long popupBackgroundColor;
    public final long labelColor;
    public final long mainColor;
    public final long black;
    public final long white;
    public final long primaryColor;
    public final long accentColor;
    public final long selectedColor;
    public final long unSelectedColor;
    public final long mainTextColor;
    public final long subTextColor;
    public final long buttonBackgroundColor;
    public final long commonDividerColor;
    public final long radioTVUnselectedTextColor;
    public final long textColorDarkGrey;
    public final long additionalTextColor;
    public final long textOTPRemainingSecondsColor;
    public final long textOTPRemainingSecondsColorLabel;
    public final long bottomBarColor;
    public final long unSelectedToggleColor;
    public final long grayScaleTextColor;
    public final long bottomSheetBackgroundColor;
    public final long videoQualitySubTextColor;

    /**
     * Assigns each field exactly once from a constant. Several fields get the same literal:
     * primaryColor and accentColor; appBg and black; textColorDarkGrey and popupBackgroundColor;
     * and white, selectedColor and mainTextColor. They are still separate fields, so changing one
     * literal here affects only that one field.
     */
    public ExoColor() {
        this.primaryColor = ColorKt.Color(4292094249L);
        this.accentColor = ColorKt.Color(4292094249L);
        this.mainColor = ColorKt.Color(4279506720L);
        this.selectedColor = ColorKt.Color(4294967295L);
        this.unSelectedColor = ColorKt.Color(4283190869L);
        // The literal 0 is an int, unlike the long literals elsewhere, so this calls Compose's int
        // overload, which reads it as ARGB with zero alpha; the result is a fully transparent
        // color.
        this.transparentColor = ColorKt.Color(0);
        this.appBg = ColorKt.Color(4278190080L); // 0xFF000000;
        this.black = ColorKt.Color(4278190080L);
        this.white = ColorKt.Color(4294967295L);
        this.mainTextColor = ColorKt.Color(4294967295L);
        // white at half alpha
        this.subTextColor = ProfileViewModel.withAlpha(ColorKt.Color(4294967295L), 0.5f);
        this.buttonBackgroundColor = ColorKt.Color(4280163870L);
        this.commonDividerColor = ColorKt.Color(4280821815L);
        this.radioTVUnselectedTextColor = ColorKt.Color(4285888377L);
        this.textColorDarkGrey = ColorKt.Color(4279045389L);
        this.additionalTextColor = ColorKt.Color(4294901502L);
        this.textOTPRemainingSecondsColor = ColorKt.Color(4286690303L);
        this.textOTPRemainingSecondsColorLabel = ColorKt.Color(4283716692L);
        this.labelColor = ColorKt.Color(4289769651L);
        this.popupBackgroundColor = ColorKt.Color(4279045389L);
        this.bottomBarColor = ColorKt.Color(4278322447L);
        this.unSelectedToggleColor = ColorKt.Color(4281084972L);
        this.grayScaleTextColor = ColorKt.Color(4292993506L);
        this.bottomSheetBackgroundColor = ColorKt.Color(4280492835L);
        this.videoQualitySubTextColor = ColorKt.Color(4285822068L);
    }

    /**
     * Returns the stored packed value unchanged, the same as reading the public field.
     */
    public final long getLabelColor() {
        return this.labelColor;
    }

    public final long getMainColor() {
        return this.mainColor;
    }

    public final long getWhite() {
        return this.white;
    }

    /**
     * Two palettes count as equal when all 25 colors match under ProfileViewModel.colorEquals. The
     * order of fields does not change the answer, only how soon a mismatch is found.
     */
    @Override
    public final boolean equals(Object i) {
        // Identity shortcut, so an instance compared with itself skips all 25 field checks.
        if (this == i) {
            return true;
        }
        // instanceof is false for null and for every other type, so both return false here instead
        // of failing on the cast below.
        if (!(i instanceof ExoColor)) {
            return false;
        }
        // The cast cannot fail after the instanceof check above.
        ExoColor other = (ExoColor) i;
        // The && chain stops at the first field that differs, so later fields are not compared
        // once a mismatch is found.
        return ProfileViewModel.colorEquals(this.primaryColor, other.primaryColor)
                &&
                ProfileViewModel.colorEquals(this.accentColor, other.accentColor)
                &&
                ProfileViewModel.colorEquals(this.mainColor, other.mainColor)
                &&
                ProfileViewModel.colorEquals(this.selectedColor, other.selectedColor)
                &&
                ProfileViewModel.colorEquals(this.unSelectedColor, other.unSelectedColor)
                &&
                ProfileViewModel.colorEquals(this.transparentColor, other.transparentColor)
                &&
                ProfileViewModel.colorEquals(this.appBg, other.appBg)
                &&
                ProfileViewModel.colorEquals(this.black, other.black)
                &&
                ProfileViewModel.colorEquals(this.white, other.white)
                &&
                ProfileViewModel.colorEquals(this.mainTextColor, other.mainTextColor)
                &&
                ProfileViewModel.colorEquals(this.subTextColor, other.subTextColor)
                &&
                ProfileViewModel.colorEquals(this.buttonBackgroundColor, other.buttonBackgroundColor)
                &&
                ProfileViewModel.colorEquals(this.commonDividerColor, other.commonDividerColor)
                &&
                ProfileViewModel.colorEquals(this.radioTVUnselectedTextColor, other.radioTVUnselectedTextColor)
                &&
                ProfileViewModel.colorEquals(this.textColorDarkGrey, other.textColorDarkGrey)
                &&
                ProfileViewModel.colorEquals(this.additionalTextColor, other.additionalTextColor)
                &&
                ProfileViewModel.colorEquals(this.textOTPRemainingSecondsColor, other.textOTPRemainingSecondsColor)
                &&
                ProfileViewModel.colorEquals(this.textOTPRemainingSecondsColorLabel, other.textOTPRemainingSecondsColorLabel)
                &&
                ProfileViewModel.colorEquals(this.labelColor, other.labelColor)
                &&
                ProfileViewModel.colorEquals(this.popupBackgroundColor, other.popupBackgroundColor)
                &&
                ProfileViewModel.colorEquals(this.bottomBarColor, other.bottomBarColor)
                &&
                ProfileViewModel.colorEquals(this.unSelectedToggleColor, other.unSelectedToggleColor)
                &&
                ProfileViewModel.colorEquals(this.grayScaleTextColor, other.grayScaleTextColor)
                &&
                ProfileViewModel.colorEquals(this.bottomSheetBackgroundColor, other.bottomSheetBackgroundColor)
                &&
                ProfileViewModel.colorEquals(this.videoQualitySubTextColor, other.videoQualitySubTextColor);
    }

    /**
     * Starts from primaryColor's Long.hashCode multiplied by 31, folds the next 23 fields through
     * HashUtils.combineHash with multiplier 31, and adds the last field's hash at the end.
     * Long.hashCode(v) is (int)(v ^ (v >>> 32)), so a field value of 5 would hash to 5 and give a
     * starting hash of 155.
     */
    @Override
    public final int hashCode() {
        // read only to make sure the color class is initialized
        int initToken = ProfileViewModel.initToken;
        int hash = Long.hashCode(this.primaryColor) * 31;
        // Each call takes the running hash and returns a new one, so the order of these lines is
        // part of the result: swapping two of them changes the hash of every palette.
        hash = HashUtils.combineHash(this.accentColor, hash, 31);
        hash = HashUtils.combineHash(this.mainColor, hash, 31);
        hash = HashUtils.combineHash(this.selectedColor, hash, 31);
        hash = HashUtils.combineHash(this.unSelectedColor, hash, 31);
        hash = HashUtils.combineHash(this.transparentColor, hash, 31);
        hash = HashUtils.combineHash(this.appBg, hash, 31);
        hash = HashUtils.combineHash(this.black, hash, 31);
        hash = HashUtils.combineHash(this.white, hash, 31);
        hash = HashUtils.combineHash(this.mainTextColor, hash, 31);
        hash = HashUtils.combineHash(this.subTextColor, hash, 31);
        hash = HashUtils.combineHash(this.buttonBackgroundColor, hash, 31);
        hash = HashUtils.combineHash(this.commonDividerColor, hash, 31);
        hash = HashUtils.combineHash(this.radioTVUnselectedTextColor, hash, 31);
        hash = HashUtils.combineHash(this.textColorDarkGrey, hash, 31);
        hash = HashUtils.combineHash(this.additionalTextColor, hash, 31);
        hash = HashUtils.combineHash(this.textOTPRemainingSecondsColor, hash, 31);
        hash = HashUtils.combineHash(this.textOTPRemainingSecondsColorLabel, hash, 31);
        hash = HashUtils.combineHash(this.labelColor, hash, 31);
        hash = HashUtils.combineHash(this.popupBackgroundColor, hash, 31);
        hash = HashUtils.combineHash(this.bottomBarColor, hash, 31);
        hash = HashUtils.combineHash(this.unSelectedToggleColor, hash, 31);
        hash = HashUtils.combineHash(this.grayScaleTextColor, hash, 31);
        hash = HashUtils.combineHash(this.bottomSheetBackgroundColor, hash, 31);
        // The last field is only added, not passed through combineHash, so it is not multiplied by
        // 31 again.
        return Long.hashCode(this.videoQualitySubTextColor) + hash;
    }

    /**
     * Produces the text "ExoColor(primaryColor=…, accentColor=…, …, videoQualitySubTextColor=…)"
     * with each value rendered by ProfileViewModel.colorToString, in the same field order as
     * equals.
     */
    @Override
    public final String toString() {
        // Every field is turned into text first, and only then is the builder assembled, so the
        // string locals must stay in field order for the labels below to line up.
        String string = ProfileViewModel.colorToString(this.primaryColor);
        String string2 = ProfileViewModel.colorToString(this.accentColor);
        String string3 = ProfileViewModel.colorToString(this.mainColor);
        String string4 = ProfileViewModel.colorToString(this.selectedColor);
        String string5 = ProfileViewModel.colorToString(this.unSelectedColor);
        String string6 = ProfileViewModel.colorToString(this.transparentColor);
        String string7 = ProfileViewModel.colorToString(this.appBg);
        String string8 = ProfileViewModel.colorToString(this.black);
        String string9 = ProfileViewModel.colorToString(this.white);
        String string10 = ProfileViewModel.colorToString(this.mainTextColor);
        String subText = ProfileViewModel.colorToString(this.subTextColor);
        String string11 = ProfileViewModel.colorToString(this.buttonBackgroundColor);
        String string12 = ProfileViewModel.colorToString(this.commonDividerColor);
        String string13 = ProfileViewModel.colorToString(this.radioTVUnselectedTextColor);
        String string14 = ProfileViewModel.colorToString(this.textColorDarkGrey);
        String string15 = ProfileViewModel.colorToString(this.additionalTextColor);
        String string16 = ProfileViewModel.colorToString(this.textOTPRemainingSecondsColor);
        String string17 = ProfileViewModel.colorToString(this.textOTPRemainingSecondsColorLabel);
        String string18 = ProfileViewModel.colorToString(this.labelColor);
        String string19 = ProfileViewModel.colorToString(this.popupBackgroundColor);
        String string20 = ProfileViewModel.colorToString(this.bottomBarColor);
        String string21 = ProfileViewModel.colorToString(this.unSelectedToggleColor);
        String string22 = ProfileViewModel.colorToString(this.grayScaleTextColor);
        String string23 = ProfileViewModel.colorToString(this.bottomSheetBackgroundColor);
        String string24 = ProfileViewModel.colorToString(this.videoQualitySubTextColor);
        // Starts the builder with the class prefix and the first two values. Its last argument, ",
        // mainColor=", is the label for string3, which the next call passes first.
        StringBuilder builder = ConfigurationProvider.startBuilder("ExoColor(primaryColor=", string, ", accentColor=", string2, ", mainColor=");
        // Each call takes value, label, value and then a trailing label. That trailing label names
        // the value passed first to the following call, so inserting a field means shifting labels
        // across two adjacent calls.
        BuilderUtils.appendPairs(builder, string3, ", selectedColor=", string4, ", unSelectedColor=");
        BuilderUtils.appendPairs(builder, string5, ", transparentColor=", string6, ", appBg=");
        BuilderUtils.appendPairs(builder, string7, ", black=", string8, ", white=");
        BuilderUtils.appendPairs(builder, string9, ", mainTextColor=", string10, ", subTextColor=");
        BuilderUtils.appendPairs(builder, subText, ", buttonBackgroundColor=", string11, ", commonDividerColor=");
        BuilderUtils.appendPairs(builder, string12, ", radioTVUnselectedTextColor=", string13, ", textColorDarkGrey=");
        BuilderUtils.appendPairs(builder, string14, ", additionalTextColor=", string15, ", textOTPRemainingSecondsColor=");
        BuilderUtils.appendPairs(builder, string16, ", textOTPRemainingSecondsColorLabel=", string17, ", labelColor=");
        BuilderUtils.appendPairs(builder, string18, ", popupBackgroundColor=", string19, ", bottomBarColor=");
        BuilderUtils.appendPairs(builder, string20, ", unSelectedToggleColor=", string21, ", grayScaleTextColor=");
        BuilderUtils.appendPairs(builder, string22, ", bottomSheetBackgroundColor=", string23, ", videoQualitySubTextColor=");
        // Appends the final value and the closing parenthesis, then returns the finished text.
        return BuilderUtils.finish(builder, string24, ")");
    }
}
