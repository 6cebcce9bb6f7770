/*
 * Search event that carries the SearchPageModel of the section asking for more results. Equals,
 * hashCode and toString use only that model, so events for equal models compare equal.
 */
package search.state;

import kotlin.jvm.internal.Intrinsics;

public final class OnLoadMore extends SearchEvent {
    public final SearchPageModel model;

    public OnLoadMore(SearchPageModel searchPageModel) {
        // A null model throws here, at construction.
        Intrinsics.checkNotNullParameter(searchPageModel, "model");
        this.model = searchPageModel;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OnLoadMore) {
            return Intrinsics.areEqual(this.model, ((OnLoadMore) obj).model);
        }
        return false;
    }

    public final int hashCode() {
        return this.model.hashCode();
    }

    public final String toString() {
        return "OnLoadMore(model=" + this.model + ")";
    }
}
