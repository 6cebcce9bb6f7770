/*
 * Function object whose tag chooses its job over one captured list. Tags 4 and 11 make invoke
 * treat the argument as a lazy row scope, fill it through buildItems and return zh.q_2.a. Every
 * other tag treats the argument as an index, reads that list position through getItem and returns
 * null. buildItems gives the scope the list size, a new tag-3 or tag-10 instance and a
 * CategoryItemContent over the same list, so the row's per-item callbacks and content share the
 * list this object holds.
 */
package app.playlists;

import app.channels.f0_2;

import app.browse.CategoryItemContent;

import app.actions.a0_2;

import java.util.List;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PlaylistLazyRowContent extends mi.k_2 implements li.k_2 {
    /**
     * Selects the branch in invoke and buildItems; getItem does the same read for every tag.
     */
    public final int tag;
    /**
     * Only read here: its size is taken in buildItems and its entries are indexed in getItem.
     */
    public final List this_$;

    public PlaylistLazyRowContent(int i, List list) {
        super(1);
        this.tag = i;
        this.this_$ = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Returned only by the building tags 4 and 11; the index tags return null instead.
        zh.q_2 unitValue = zh.q_2.a;
        switch (this.tag) {
            case 0:
                getItem(((Number) obj).intValue());
                return null;
            case 1:
                getItem(((Number) obj).intValue());
                return null;
            case 2:
                getItem(((Number) obj).intValue());
                return null;
            case 3:
                getItem(((Number) obj).intValue());
                return null;
            case 4:
                buildItems((a0_2) obj);
                return unitValue;
            case 5:
                getItem(((Number) obj).intValue());
                return null;
            case 6:
                getItem(((Number) obj).intValue());
                return null;
            case 7:
                getItem(((Number) obj).intValue());
                return null;
            case 8:
                getItem(((Number) obj).intValue());
                return null;
            case 9:
                getItem(((Number) obj).intValue());
                return null;
            case 10:
                getItem(((Number) obj).intValue());
                return null;
            case 11:
                buildItems((a0_2) obj);
                return unitValue;
            case 12:
                getItem(((Number) obj).intValue());
                return null;
            case 13:
                getItem(((Number) obj).intValue());
                return null;
            case 14:
                getItem(((Number) obj).intValue());
                return null;
            default:
                getItem(((Number) obj).intValue());
                return null;
        }
    }

    /**
     * Tag 4 pairs a tag-3 instance with CategoryItemContent(3, list); every other tag, 11
     * included, pairs a tag-10 instance with CategoryItemContent(4, list).
     */
    public final void buildItems(a0_2 lazyListScope) {
        switch (this.tag) {
            case 4:
                f0_2.N(lazyListScope, "$this$LazyRow");
                // The size is read once at build time, so entries added to the list afterwards are
                // not counted in this call.
                int size = this.this_$.size();
                PlaylistLazyRowContent playlistLazyRowContent = new PlaylistLazyRowContent(3, this.this_$);
                // The content is wrapped by composableLambdaInstance as tracked under a fixed key,
                // then passed to q together with the count, null and the tag-3 instance.
                CategoryItemContent categoryItemContent = new CategoryItemContent(3, this.this_$);
                ((d0.h_2) lazyListScope).q(size, null, playlistLazyRowContent, ComposableLambdaKt.composableLambdaInstance(-1091073711, true, categoryItemContent));
                break;
            default:
                f0_2.N(lazyListScope, "$this$LazyRow");
                int size2 = this.this_$.size();
                PlaylistLazyRowContent playlistLazyRowContent2 = new PlaylistLazyRowContent(10, this.this_$);
                CategoryItemContent categoryItemContent2 = new CategoryItemContent(4, this.this_$);
                ((d0.h_2) lazyListScope).q(size2, null, playlistLazyRowContent2, ComposableLambdaKt.composableLambdaInstance(-1091073711, true, categoryItemContent2));
                break;
        }
    }

    /**
     * Every tag calls list.get(i), drops the value and returns null. The only visible effect is
     * that of get, such as an IndexOutOfBoundsException for an index outside 0 to size minus 1.
     */
    public final Object getItem(int i) {
        int i2 = this.tag;
        List list = this.this_$;
        switch (i2) {
            case 1:
                list.get(i);
                break;
            case 2:
                list.get(i);
                break;
            case 3:
                list.get(i);
                break;
            case 5:
                list.get(i);
                break;
            case 6:
                list.get(i);
                break;
            case 7:
                list.get(i);
                break;
            case 8:
                list.get(i);
                break;
            case 9:
                list.get(i);
                break;
            case 10:
                list.get(i);
                break;
            case 12:
                list.get(i);
                break;
            case 13:
                list.get(i);
                break;
            case 14:
                list.get(i);
                break;
            default:
                list.get(i);
                break;
        }
        return null;
    }
}
