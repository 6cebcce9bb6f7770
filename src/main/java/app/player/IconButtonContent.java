/*
 * Draws one of three fixed icons inside a composable slot, chosen by kind. Kind 1 uses the
 * episode-list drawable, kind 0 the add-favorite drawable, and any other value the share drawable,
 * each with its own localized content description. invoke unboxes the changed int and defers to
 * drawIcon for every kind. drawIcon first checks whether it may skip, then builds a modifier from
 * Modifier.Companion and the dimens spacerTriple value via n, and draws the icon with the white of
 * the supplied colors.
 */
package app.player;

import kotlin.Unit;
import painting.PainterResources;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;
import app.theme.ExoColor;
import app.theme.ExoDimens;
import androidx.compose.ui.Modifier;
import app.ui.layout.IconKt;

import tv.cyvoro.vod.R;

public final class IconButtonContent extends Lambda implements Function2 {
    /**
     * Only spacerTriple is read from these dimens, and only white is read from the colors in
     * actions.
     */
    public final ExoDimens item;
    public final ExoColor actions;
    // selects which icon is drawn
    public final int kind;

    public IconButtonContent(ExoDimens item, ExoColor actions, int kind) {
        super(2);
        this.kind = kind;
        this.item = item;
        this.actions = actions;
    }

    /**
     * All three branches make the same call; kind only changes the outcome inside drawIcon.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 1:
                drawIcon((Composer) o, ((Number) o1).intValue());
                return unit;
            case 0:
                drawIcon((Composer) o, ((Number) o1).intValue());
                return unit;
            default:
                drawIcon((Composer) o, ((Number) o1).intValue());
                return unit;
        }
    }

    public final void drawIcon(Composer composerProvider, int changed) {
        Modifier base = Modifier.Companion;
        ExoColor colors = actions;
        ExoDimens dimens = item;
        int kind = this.kind;
        switch (kind) {
            case 1:
                {
                    // Masking with 0xb keeps bits 0, 1 and 3. A result of exactly 2 means the
                    // force bit is clear and the changed bits report the inputs as unchanged, so
                    // while the composer is skipping, the whole group is skipped and the earlier
                    // output stays in place.
                    if ((changed & 0xb) == 2 && composerProvider.getSkipping()) {
                        composerProvider.skipToGroupEnd();
                        return;
                    }
                    Modifier modifier = androidx.compose.foundation.layout.a_2.n(base, dimens.spacerTriple);
                    IconKt.Icon(PainterResources.painterResource(R.drawable.ic_all_episodes, composerProvider), StringResources_androidKt.stringResource(R.string.content_description_episode_list, composerProvider, 0), modifier, colors.white, composerProvider, 8, 0);
                    return;
                }
            case 0:
                {
                    if ((changed & 0xb) == 2 && composerProvider.getSkipping()) {
                        composerProvider.skipToGroupEnd();
                        return;
                    }
                    Modifier modifier = androidx.compose.foundation.layout.a_2.n(base, dimens.spacerTriple);
                    // Same steps as kind 1; only the drawable and the content-description string
                    // differ.
                    IconKt.Icon(PainterResources.painterResource(R.drawable.ic_add_favorite, composerProvider), StringResources_androidKt.stringResource(R.string.content_description_add_to_playlist, composerProvider, 0), modifier, colors.white, composerProvider, 8, 0);
                    return;
                }
            default:
                {
                    if ((changed & 0xb) == 2 && composerProvider.getSkipping()) {
                        composerProvider.skipToGroupEnd();
                        return;
                    }
                    Modifier modifier = androidx.compose.foundation.layout.a_2.n(base, dimens.spacerTriple);
                    // Reached for any kind other than 0 and 1, for example 2 or -1, so an
                    // unexpected kind still draws the share icon.
                    IconKt.Icon(PainterResources.painterResource(R.drawable.ic_share_icon_svg, composerProvider), StringResources_androidKt.stringResource(R.string.content_description_share, composerProvider, 0), modifier, colors.white, composerProvider, 8, 0);
                    return;
                }
        }
    }
}
