/*
 * Re-runs one of three group composables with the arguments captured at construction, acting as
 * the two-argument restart block that Compose calls with a composer and flags. The kind picks the
 * target: 0 is the titled group content, 1 is the group chip, and anything else is the switch
 * content.
 */
package app.ui.livechannels;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UiHelpers;

import app.switches.SwitchComposables;

import com.android.manifmerger.GroupChipKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda that recomposes one of the group item composables with the captured arguments.
 */
public final class GroupItemLambda extends Lambda implements Function2 {
  public final int changedFlags;

  /**
   * Must be a Function0 for kinds 0 and 1 and a Function2 otherwise, or the cast in invoke fails.
   */
  public final Function content;

  public final int index;

  public final int kind;

  public final int mask;

  public final boolean selected;

  /**
   * Shortcut constructor that always targets the group chip (kind 1).
   */
  public GroupItemLambda(final int index, final Function0 content, final boolean selected, final int changedFlags, final int mask) {
    super(2);
    this.kind = 1;
    this.index = index;
    this.content = content;
    this.selected = selected;
    this.changedFlags = changedFlags;
    this.mask = mask;
  }

  /**
   * The incoming changed value is ignored. Each branch ORs 1 into the captured changedFlags,
   * passes the result through updateChangedFlags and keeps the captured mask as it is. The switch
   * content takes its arguments in a different order from the other two.
   */
  public final void invoke(final Composer composer, final int changed) {
    switch (this.kind) {
      case 0:
        UiHelpers.TitledGroupContent(index, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), mask, composer, (Function0) content, selected);
        return;
      case 1:
        GroupChipKt.GroupChip(index, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), mask, composer, (Function0) content, selected);
        return;
      default:
        SwitchComposables.SwitchContent(index, selected, (Function2) content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), mask);
        return;
    }
  }

  @Override
  public final Object invoke(final Object p0, final Object p1) {
    switch (this.kind) {
      case 0:
        invoke((Composer) p0, ((Number) p1).intValue());
        return Unit.INSTANCE;
      case 1:
        invoke((Composer) p0, ((Number) p1).intValue());
        return Unit.INSTANCE;
      default:
        invoke((Composer) p0, ((Number) p1).intValue());
        return Unit.INSTANCE;
    }
  }

  public GroupItemLambda(final int index, final boolean selected, final Function content, final int changedFlags, final int mask, final int kind) {
    super(2);
    this.kind = kind;
    this.index = index;
    this.selected = selected;
    this.content = content;
    this.changedFlags = changedFlags;
    this.mask = mask;
  }
}
