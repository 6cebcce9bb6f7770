/*
 * Captures the arguments of a show card call together with its change masks, and replays them
 * later as a two-argument Compose content lambda. The constructor stores each value once, and
 * invoke takes the Composer, forwards the stored values with it to a_2.v and returns Unit.
 */
package app.ui2;

import java.util.List;

import core.UnitValue;

import functions.ComposableTwoArgContent;

import functions.Factory;

import lambdas.Lambda;

import runtime.ComposerUtils;

public final class ShowCardComposable extends Lambda implements ComposableTwoArgContent {
    public final float $maxScale;
    public final float $minScale;
    public final boolean $showRating;
    public final boolean $showTitle;
    public final Integer $showsCount;
    public final String $subtitle;
    public final String $title;
    public final int $$changed;
    public final int $$dirty1;
    public final int $cardHeight;
    public final int $cardWidth;
    public final Factory $onClick;
    public final List $showGenre;
    public final String $showImage;
    public final int value;

    /**
     * Parameters come in the order invoke forwards them, so min scale comes before max scale, and
     * the last three ints are the changed mask, the dirty mask and value.
     */
    public ShowCardComposable(float f, float f2, String str, String str2, boolean z, Integer num, String str3, List list, boolean z2, int i, int i2, Factory factory, int i3, int i4, int i5) {
        super(2);
        this.$minScale = f;
        this.$maxScale = f2;
        this.$title = str;
        this.$subtitle = str2;
        this.$showTitle = z;
        this.$showsCount = num;
        this.$showImage = str3;
        this.$showGenre = list;
        this.$showRating = z2;
        this.$cardWidth = i;
        this.$cardHeight = i2;
        this.$onClick = factory;
        this.$$changed = i3;
        this.$$dirty1 = i4;
        this.value = i5;
    }

    /**
     * The second argument is unboxed as a Number, but its value is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Before the call, the changed mask gets its lowest bit set, so 6 becomes 7, while the
        // dirty mask goes into updateChangedFlags as stored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Recomposes the show card with the captured arguments and updated change flags.
        com.android.manifmerger.a_2.v(this.$minScale, this.$maxScale, this.$title, this.$subtitle, this.$showTitle, this.$showsCount, this.$showImage, this.$showGenre, this.$showRating, this.$cardWidth, this.$cardHeight, this.$onClick, composer, ComposerUtils.updateChangedFlags(this.$$changed | 1), ComposerUtils.updateChangedFlags(this.$$dirty1), this.value);
        return UnitValue.INSTANCE;
    }
}
