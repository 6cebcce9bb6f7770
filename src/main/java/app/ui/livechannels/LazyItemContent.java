/*
 * Draws one cell of a lazy row from a list, either a group title or a live channel title, and
 * marks it selected against the page state. Kind 0 treats the items as GroupModel entries and uses
 * renderItem. Any other kind treats them as LiveChannelModel entries and uses renderChannelItem.
 * Clicks go to onClick through a ClickLambda bound to the item.
 */
package app.ui.livechannels;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.actions.ClickLambda;

import app.common.UiHelpers;

import app.components.ComposeUtilsKt;

import app.tv.ui.ShowTVPageState;

import com.cyvoro.vod.domain.models.GroupModel;
import com.cyvoro.vod.domain.models.LiveChannelModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class LazyItemContent extends Lambda implements Function4 {
  public final int kind;

  public final Function1 onClick;

  public final ShowTVPageState state;

  /**
   * Indexed by the position that Compose passes in. The element type must match the kind, or the
   * cast fails.
   */
  public final List items;

  @Override
  public final Object invoke(final Object p0, final Object p1, final Object p2, final Object p3) {
    switch (this.kind) {
      case 0:
        renderItem((LazyItemScope) p0, ((Number) p1).intValue(), (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
      default:
        renderChannelItem((LazyItemScope) p0, ((Number) p1).intValue(), (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
  }

  public final void renderItem(final LazyItemScope $this$LazyRow, final int it, final Composer $composer, final int $changed) {
    int changedFlags;
    // When the caller left a parameter's bits at zero, the composer is asked: 4 marks the scope as
    // changed and 2 as unchanged, and likewise 32 or 16 for the index.
    if (($changed & 0xe) == 0) {
      changedFlags = $changed | ($composer.changed($this$LazyRow) ? 4 : 2);
    } else {
      changedFlags = $changed;
    }
    if (($changed & 0x70) == 0) {
      changedFlags |= $composer.changed(it) ? 32 : 16;
    }
    // Nothing changed: skip recomposition when the composer allows it.
    if ((changedFlags & 0x2db) == 146) {
      if ($composer.getSkipping()) {
        $composer.skipToGroupEnd();
        return;
      }
    }
    final GroupModel item = (GroupModel) this.items.get(it);
    final int itemFlags = changedFlags & 0x70 | changedFlags & 0xe;
    final int groupNameID = item.getGroupNameID();
    // The cell is selected when the group's id equals the page state's selectedGroupID.
    final boolean selected = UiHelpers.areEqual(item.getGroupID(), this.state.selectedGroupID);
    $composer.startReplaceableGroup(-919126761);
    final boolean clickChanged = $composer.changed(this.onClick);
    // itemFlags never has bits in 0x380, so the first test is (0 ^ 0x180) > 256, which is true,
    // and the second test is false. The value therefore reduces to composer.changed(item) OR a
    // changed onClick.
    final boolean invalid = ((itemFlags & 0x380 ^ 0x180) > 256 && $composer.changed(item) || (itemFlags & 0x180) == 256) | clickChanged;
    Object remembered = $composer.rememberedValue();
    // The click wrapper is rebuilt only when the item or onClick changed or nothing is remembered
    // yet, so other recompositions reuse one instance.
    if (invalid || remembered == Composer.Companion.getEmpty()) {
      remembered = new ClickLambda(7, this.onClick, item);
      $composer.updateRememberedValue(remembered);
    }
    final Function0 onItemClick = (Function0) remembered;
    $composer.endReplaceableGroup();
    UiHelpers.TitledGroupContent(groupNameID, 0, 0, $composer, onItemClick, selected);
  }

  public LazyItemContent(final List items, final ShowTVPageState state, final Function1 onClick, final int kind) {
    super(4);
    this.kind = kind;
    this.items = items;
    this.state = state;
    this.onClick = onClick;
  }

  public final void renderChannelItem(final LazyItemScope $this$LazyRow, final int it, final Composer $composer, final int $changed) {
    int changedFlags;
    if (($changed & 0xe) == 0) {
      changedFlags = $changed | ($composer.changed($this$LazyRow) ? 4 : 2);
    } else {
      changedFlags = $changed;
    }
    // Same skip test as in renderItem, folded into one expression.
    if (((($changed & 0x70) == 0 ? changedFlags | ($composer.changed(it) ? 32 : 16) : changedFlags) & 0x2db) == 146) {
      if ($composer.getSkipping()) {
        $composer.skipToGroupEnd();
        return;
      }
    }
    final LiveChannelModel item = (LiveChannelModel) this.items.get(it);
    final String titleAr = item.getTitleAr();
    final String id = item.getId();
    final LiveChannelModel selectedChannelModel = this.state.selectedChannelModel;
    // The cell is selected when the channel id equals the selected channel's id, and null is
    // compared when no channel is selected. A new click wrapper is built on every composition
    // here.
    ComposeUtilsKt.ChannelTitleItem(titleAr, UiHelpers.areEqual(id, selectedChannelModel != null ? selectedChannelModel.getId() : null), new ClickLambda(8, this.onClick, item), $composer, 0, 0);
  }
}
