/*
 * Maps an index and a block list entry to that entry's id, with an empty string as the fallback,
 * for use as a two-argument selector.
 */
package app.ui.livechannels;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.BlockListModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Selects a block's id, or an empty string when it has none.
 */
public final class BlockIdSelector extends Lambda implements Function2 {

  public static final BlockIdSelector ID_SELECTOR = new BlockIdSelector(2);

  @Override
  public final Object invoke(final Object p0, final Object p1) {
    ((Number) p0).intValue();
    final BlockListModel item = (BlockListModel) p1;
    Intrinsics.checkNotNullParameter(item, "item");
    final String id = item.getId();
    return id == null ? "" : id;
  }

  public BlockIdSelector(final int arity) {
    super(arity);
  }
}
