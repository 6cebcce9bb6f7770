/*
 * Gives every colour role a Compose Color packed into a long, so Java callers pass plain longs.
 * ColorKt.Color reads each literal as 0xAARRGGBB, with alpha in the top byte. The fields are final
 * instance fields built from the same constants, so every new instance carries identical values,
 * and roles that share a colour change together.
 */
package ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The program's colour palette that the screens pass down with {@link Dimens}; each colour is the
 * packed long of a Compose Color, like {@link app.theme.ExoColor}, whose dark scheme it follows.
 * The decompiled screens read its colours under role names of their own, so the roles that share
 * a colour are listed together.
 */
public final class ChannelListColors {
    /**
     * These are the base colours, and every public field below takes one of them, so changing a
     * constant here recolours every role that uses it.
     */
    private static final long WHITE = ColorKt.Color(0xFFFFFFFFL);
    private static final long BLACK = ColorKt.Color(0xFF000000L);
    private static final long RED = ColorKt.Color(0xFFD42929L);
    private static final long POPUP = ColorKt.Color(0xFF0D0D0DL);
    private static final long BUTTON = ColorKt.Color(0xFF1E1E1EL);
    private static final long GREY = ColorKt.Color(0xFFB0B0B3L);
    private static final long DIM_GREY = ColorKt.Color(0xFF4C4E55L);
    private static final long DIVIDER = ColorKt.Color(0xFF282837L);
    /**
     * The alpha is 0x80 of 0xFF, which is white at about half opacity.
     */
    private static final long HALF_WHITE = ColorKt.Color(0x80FFFFFFL);
    /**
     * The alpha is 0x99 of 0xFF, which is black at about 60 % opacity.
     */
    private static final long SCRIM = ColorKt.Color(0x99000000L);

    // main text on the dark background
    public final long textColor = WHITE;
    /**
     * Roles listed together share a colour; to change one role alone, give it its own constant
     * rather than editing WHITE.
     */
    public final long textPrimary = WHITE;
    public final long primaryTextColor = WHITE;
    public final long primaryText = WHITE;
    public final long mainTextColor = WHITE;
    public final long text = WHITE;
    public final long titleColor = WHITE;
    public final long contentColor = WHITE;
    public final long onSurface = WHITE;
    public final long onHighlight = WHITE;
    public final long tagText = WHITE;
    public final long iconTint = WHITE;
    public final long selectedTab = WHITE;
    // secondary text
    public final long secondaryTextColor = GREY;
    public final long messageColor = GREY;
    public final long emptyTextColor = GREY;
    /**
     * This is the one secondary role on DIM_GREY, darker than GREY, while selectedTab uses WHITE.
     */
    public final long unselectedTab = DIM_GREY;
    public final long placeholder = HALF_WHITE;
    public final long placeholderColor = HALF_WHITE;
    // backgrounds
    public final long background = BLACK;
    public final long backgroundColor = BLACK;
    public final long surfaceColor = POPUP;
    public final long surface = POPUP;
    public final long cardBackground = POPUP;
    public final long containerColor = POPUP;
    public final long fieldColor = BUTTON;
    public final long iconBackground = BUTTON;
    public final long cancelBackground = BUTTON;
    public final long closeButtonBackground = BUTTON;
    public final long divider = DIVIDER;
    public final long scrim = SCRIM;
    // the accent
    public final long highlight = RED;
    /**
     * tagText above is WHITE, so tags show white text on this red.
     */
    public final long tagBackground = RED;
}
