/*
 * An event that carries the show detail model whose favourite control was clicked; both equality
 * and the hash depend only on that model.
 */
package app.ui.clips;

import app.channels.f0_2;

import com.cyvoro.vod.domain.models.ShowDetailModel;

public final class FavoriteClicked extends ClipAction {
    /**
     * Must be non-null when the event is hashed, because hashCode calls it without a check.
     */
    public final ShowDetailModel show;


    public FavoriteClicked(ShowDetailModel showDetailModel) {
        this.show = showDetailModel;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavoriteClicked)) {
            return false;
        }
        // Two events match only when f0_2.G accepts their show models.
        if (!f0_2.G(this.show, ((FavoriteClicked) other).show)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.show.hashCode();
    }

    @Override
    public String toString() {
        return "OnFavoriteClicked(showDetailModel=" + this.show + ")";
    }
}
