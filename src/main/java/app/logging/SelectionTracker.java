/*
 * Tracks selected media period ids and keeps a map from each reported id to the timeline it
 * belongs to. findSelection picks the candidate matching the player's current period and ad
 * position. updateSelection rebuilds the map from the primary, fallback and last selections, or
 * from the track list, resolving each id through reportSelection against the new timeline or the
 * previous map.
 */
package app.logging;

import app.cast.session.DelegationRegistry;
import app.collect.DefaultModifier;
import app.collect.DrawState;
import app.collect.FixedList;
import app.collect.RegularFixedList;
import app.collect.RegularModifier;

import app.player.PlaybackController;
import app.player.PlaybackTimeline;
import app.player.TimelinePeriod;
import app.session.MapBuilder;
import app.source.PeriodId;
import app.util.TimeUtil;

public final class SelectionTracker {
  public PeriodId lastSelection;
  public final TimelinePeriod period;
  /**
   * Starts empty; when non-empty it replaces primary and fallback as the ids updateSelection
   * reports.
   */
  public FixedList selectedTracks;
  public PeriodId primarySelection;
  /**
   * Map from id to timeline, empty until updateSelection runs.
   */
  public DefaultModifier selectionOutput;
  public PeriodId fallbackSelection;

  public SelectionTracker(TimelinePeriod period) {
    this.period = period;
    DrawState drawState = FixedList.DEFAULT_STATE;
    this.selectedTracks = RegularFixedList.EMPTY;
    this.selectionOutput = RegularModifier.EMPTY;
  }

  public static PeriodId findSelection(PlaybackController player, FixedList periodIds, PeriodId fallback, TimelinePeriod period) {
    PlaybackTimeline timeline = player.getTimeline();
    int periodIndex = player.getCurrentPeriodIndex();
    Object uidOfPeriod = timeline.isEmpty() ? null : timeline.getPeriodUid(periodIndex);
    // Next ad group after the content position, converted to microseconds and made relative to the
    // period; -1 while an ad plays or the timeline is empty.
    int adGroupIndex = (player.isPlayingAd() || timeline.isEmpty()) ? -1 : timeline.getPeriod(periodIndex, period).getAdGroupIndexAfter(TimeUtil.toMicros(player.getContentPosition()) - period.getPositionInWindow());
    for (int i = 0; i < periodIds.size(); i++) {
      PeriodId candidate = (PeriodId) periodIds.get(i);
      // Candidates are tried in list order and the first match wins.
      if (matchesSelection(candidate, uidOfPeriod, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndex(), adGroupIndex)) {
        return candidate;
      }
    }
    // The fallback is tried only when the list is empty; a non-empty list with no match yields
    // null.
    if (periodIds.isEmpty() && fallback != null && matchesSelection(fallback, uidOfPeriod, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndex(), adGroupIndex)) {
      return fallback;
    }
    return null;
  }

  public static boolean matchesSelection(PeriodId periodId, Object periodUid, boolean playingAd, int adGroupIndex, int adIndex, int nextAdGroupIndex) {
    // Ids from another period never match, including when the uid is null because the timeline is
    // empty.
    if (!periodId.periodUid.equals(periodUid)) {
      return false;
    }
    // During an ad the id must name the same ad group and ad index as the player.
    if (playingAd && periodId.adGroupIndex == adGroupIndex && periodId.adIndexInGroup == adIndex) {
      return true;
    }
    // Outside an ad, only a content id (ad group -1) whose next ad group equals the computed one
    // matches, e.g. 2 against 2 matches but 3 against 2 does not.
    return (playingAd || periodId.adGroupIndex != -1 || periodId.nextAdGroupIndex != nextAdGroupIndex) ? false : true;
  }

  public final void reportSelection(MapBuilder builder, PeriodId periodId, PlaybackTimeline timeline) {
    if (periodId == null) {
      return;
    }
    // An id missing from the new timeline keeps the timeline it had in the previous output, and is
    // dropped if it had none.
    if (timeline.indexOfPeriod(periodId.periodUid) == -1) {
      DefaultModifier defaultModifier = this.selectionOutput;
      timeline = (PlaybackTimeline) defaultModifier.get(periodId);
      if (timeline == null) {
        return;
      }
    }
    builder.put(periodId, timeline);
  }

  public final void updateSelection(PlaybackTimeline timeline) {
    MapBuilder builder = DefaultModifier.builder();
    // Without a track list, fallback and last are reported only when they differ from ids already
    // reported, so the same id is not added twice.
    if (this.selectedTracks.isEmpty()) {
      reportSelection(builder, this.primarySelection, timeline);
      if (!DelegationRegistry.equal(this.fallbackSelection, this.primarySelection)) {
        reportSelection(builder, this.fallbackSelection, timeline);
      }
      if (!DelegationRegistry.equal(this.lastSelection, this.primarySelection) && !DelegationRegistry.equal(this.lastSelection, this.fallbackSelection)) {
        reportSelection(builder, this.lastSelection, timeline);
      }
    } else {
      for (int i = 0; i < this.selectedTracks.size(); i++) {
        reportSelection(builder, (PeriodId) this.selectedTracks.get(i), timeline);
      }
      // The last selection is added only when the track list does not already hold it.
      if (!this.selectedTracks.contains(this.lastSelection)) {
        reportSelection(builder, this.lastSelection, timeline);
      }
    }
    // Assigned only after every id is resolved, because reportSelection reads the previous map
    // during the rebuild.
    this.selectionOutput = builder.build();
  }
}
