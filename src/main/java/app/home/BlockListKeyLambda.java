/*
 * Shared two-argument function that builds a list key from the item alone: its id, a slash, then
 * getTitleAr(). For example, id "7" and title "A" give "7/A". The index argument plays no part in
 * the key, and a null item fails the non-null check.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.TextConcat;
import com.cyvoro.vod.domain.models.BlockListModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BlockListKeyLambda extends Lambda implements Function2 {
    public static final BlockListKeyLambda Instance = new BlockListKeyLambda(2);

    public BlockListKeyLambda(int arity) {
        super(arity);
    }

    public final Object invoke(Object index, Object item) {
        ((Number) index).intValue();
        BlockListModel blockListModel = (BlockListModel) item;
        Intrinsics.checkNotNull(blockListModel, "item");
        return TextConcat.concat(blockListModel.getId(), "/", blockListModel.getTitleAr());
    }
}
