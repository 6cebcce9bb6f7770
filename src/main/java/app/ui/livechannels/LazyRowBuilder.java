/*
 * Fills a LazyRow with one cell per list element when Compose runs it as the row's content block.
 * Kind 0 builds a row of group cells, and any other kind builds a row of live channel cells. Both
 * pass the same list, state and onClick down to LazyItemContent, so the cells read the list by
 * position.
 */
package app.ui.livechannels;

import androidx.compose.foundation.lazy.LazyListScope;

import app.common.UiHelpers;

import androidx.compose.runtime.internal.ComposableLambda;

import app.playlists.PlaylistLazyRowContent;

import app.tv.ui.ShowTVPageState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class LazyRowBuilder extends Lambda implements Function1 {
  public final int kind;

  public final Function1 onClick;

  public final ShowTVPageState state;

  public final List items;

  @Override
  public final Object invoke(final Object p0) {
    switch (kind) {
      case 0:
        // Both branches call buildRow, which dispatches on kind itself.
        buildRow((LazyListScope) p0);
        return Unit.INSTANCE;
      default:
        buildRow((LazyListScope) p0);
        return Unit.INSTANCE;
    }
  }

  public final void buildRow(final LazyListScope $this$LazyRow) {
    switch (kind) {
      case 0: {
          UiHelpers.checkNotNullParameter($this$LazyRow, "$this$LazyRow");
          // The count is taken from the list at build time, and no item keys are given (null), so
          // cells are identified only by position.
          final int size = this.items.size();
          // The content type helper gets variant 8 for groups and 9 for channels, over the same
          // list.
          final PlaylistLazyRowContent contentType = new PlaylistLazyRowContent(8, this.items);
          final LazyItemContent itemContent = new LazyItemContent(this.items, this.state, this.onClick, 0);
          // Both branches use the same composable key; only the kind given to LazyItemContent
          // differs.
          final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1091073711, true, itemContent);
          $this$LazyRow.items(size, null, contentType, content);
          return;
      }
      default: {
          UiHelpers.checkNotNullParameter($this$LazyRow, "$this$LazyRow");
          final int size = this.items.size();
          final PlaylistLazyRowContent contentType = new PlaylistLazyRowContent(9, this.items);
          final LazyItemContent itemContent = new LazyItemContent(this.items, this.state, this.onClick, 1);
          final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1091073711, true, itemContent);
          $this$LazyRow.items(size, null, contentType, content);
          return;
      }
    }
  }

  public LazyRowBuilder(final List items, final ShowTVPageState state, final Function1 onClick, final int kind) {
    super(1);
    this.kind = kind;
    this.items = items;
    this.state = state;
    this.onClick = onClick;
  }
}
