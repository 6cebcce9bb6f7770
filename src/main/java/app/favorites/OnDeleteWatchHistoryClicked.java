/*
 * Event that carries one show, possibly null. Two events are equal exactly when their shows are
 * equal, and the hash is the show's hash, or 0 for null.
 */
package app.favorites;

import app.channels.CommonFunctions;

import com.cyvoro.vod.domain.models.ShowModel;

public final class OnDeleteWatchHistoryClicked extends MyFavoriteEvent {
    public final ShowModel show;

    /**
     * The show is stored without any null check.
     */
    public OnDeleteWatchHistoryClicked(ShowModel show) {
        this.show = show;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnDeleteWatchHistoryClicked)) {
            return false;
        }
        OnDeleteWatchHistoryClicked other = (OnDeleteWatchHistoryClicked) o;
        if (!CommonFunctions.areEqual(show, other.show)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ShowModel show = this.show;
        return show == null ? 0 : show.hashCode();
    }

    @Override
    public final String toString() {
        return "OnDeleteWatchHistoryClicked(selectedVideoModel=" + show + ")";
    }
}
