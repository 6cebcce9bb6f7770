/*
 * Immutable value describing one section of search results: the page it has reached, its title
 * resource, its items, an optional total, and flags for paging and audio content. copy$default
 * builds a changed copy in which each set mask bit keeps the old field, and equals, hashCode and
 * toString cover all seven fields.
 */
package search.state;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.e2_2;

import java.util.ArrayList;
import java.util.List;

import runtime.HashUtils;

public final class SearchPageModel {
    public final int currentPageNumber;
    public final Integer totalCount;
    public final int title;
    public final boolean hasMore;
    public final boolean isAudioBook;
    public final boolean isLoadMoreLoading;
    public final List list;

    /**
     * Stores the arguments as given; unlike copy$default, it does not check list for null.
     */
    public SearchPageModel(int currentPageNumber, int title, List list, Integer totalCount, boolean isLoadMoreLoading, boolean isAudioBook, boolean hasMore) {
        this.currentPageNumber = currentPageNumber;
        this.title = title;
        this.list = list;
        this.totalCount = totalCount;
        this.isLoadMoreLoading = isLoadMoreLoading;
        this.isAudioBook = isAudioBook;
        this.hasMore = hasMore;
    }

    /**
     * Bits 1, 4, 16 and 64 choose between the old field and the argument. Bits 2, 8 and 32 have no
     * argument, so clearing them sets title to 0, totalCount to null and isAudioBook to false. For
     * example, mask 43 (1+2+8+32) keeps the page number, title, total and audio flag but takes the
     * new list, loading flag and hasMore.
     */
    public static SearchPageModel copy$default(SearchPageModel searchPageModel, int currentPageNumber, ArrayList list, boolean isLoadMoreLoading, boolean hasMore, int mask) {
        int newPageNumber;
        int newTitle;
        List newList;
        Integer newTotalCount;
        boolean newLoadMoreLoading;
        boolean newHasMore;
        if ((mask & 1) != 0) {
            newPageNumber = searchPageModel.currentPageNumber;
        } else {
            newPageNumber = currentPageNumber;
        }
        if ((mask & 2) != 0) {
            newTitle = searchPageModel.title;
        } else {
            newTitle = 0;
        }
        if ((mask & 4) != 0) {
            newList = searchPageModel.list;
        } else {
            newList = list;
        }
        if ((mask & 8) != 0) {
            newTotalCount = searchPageModel.totalCount;
        } else {
            newTotalCount = null;
        }
        if ((mask & 16) != 0) {
            newLoadMoreLoading = searchPageModel.isLoadMoreLoading;
        } else {
            newLoadMoreLoading = isLoadMoreLoading;
        }
        boolean newAudioBook = (mask & 32) != 0 ? searchPageModel.isAudioBook : false;
        if ((mask & 64) != 0) {
            newHasMore = searchPageModel.hasMore;
        } else {
            newHasMore = hasMore;
        }
        // The chosen list must be non-null whichever source it came from, or this throws.
        Intrinsics.checkNotNullParameter(newList, "list");
        return new SearchPageModel(newPageNumber, newTitle, newList, newTotalCount, newLoadMoreLoading, newAudioBook, newHasMore);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SearchPageModel) {
            SearchPageModel searchPageModel = (SearchPageModel) obj;
            // All seven fields must match, and list and totalCount are compared with null-aware
            // equality.
            if (this.currentPageNumber == searchPageModel.currentPageNumber && this.title == searchPageModel.title && Intrinsics.areEqual(this.list, searchPageModel.list) && Intrinsics.areEqual(this.totalCount, searchPageModel.totalCount) && this.isLoadMoreLoading == searchPageModel.isLoadMoreLoading && this.isAudioBook == searchPageModel.isAudioBook && this.hasMore == searchPageModel.hasMore) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Starts from currentPageNumber times 31 and folds in title, list, totalCount,
     * isLoadMoreLoading and isAudioBook through HashUtils, adding hasMore's hash last. A null
     * totalCount counts as 0.
     */
    public final int hashCode() {
        int listHash = HashUtils.combineObject(this.list, HashUtils.combineInt(this.title, Integer.hashCode(this.currentPageNumber) * 31, 31), 31);
        Integer num = this.totalCount;
        int totalCountHash;
        if (num == null) {
            totalCountHash = 0;
        } else {
            totalCountHash = num.hashCode();
        }
        return Boolean.hashCode(this.hasMore) + HashUtils.combineBoolean(this.isAudioBook, HashUtils.combineBoolean(this.isLoadMoreLoading, (listHash + totalCountHash) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchPageModel(currentPageNumber=");
        sb.append(this.currentPageNumber);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", list=");
        sb.append(this.list);
        sb.append(", totalCount=");
        sb.append(this.totalCount);
        sb.append(", isLoadMoreLoading=");
        sb.append(this.isLoadMoreLoading);
        sb.append(", isAudioBook=");
        sb.append(this.isAudioBook);
        sb.append(", hasMore=");
        return e2_2.n(sb, this.hasMore, ")");
    }

    /**
     * Convenience form for a fresh section: page number 1, not loading more, and not audio
     * content.
     */
    public SearchPageModel(int title, ArrayList list, Integer totalCount, boolean hasMore) {
        this(1, title, list, totalCount, false, false, hasMore);
    }
}
