/*
 * A mutable holder that the code building the popup fills through setters. Until a setter runs,
 * the group is null, both indexes are 0, the name is null and the row is unselected.
 * TrackPopupAdapter reads only the name and the selected flag; the group and indexes are left for
 * whoever applies the chosen track.
 */
package com.my.tv.exoplayermodule.models;

import com.google.android.exoplayer2.source.TrackGroup;

/**
 * One row of the quality, audio or subtitle popup: a track of a renderer's group, or the "Auto" /
 * "Disable" entry with group and track -1 and no group.
 */
public class TrackModel {

    private TrackGroup trackGroup;
    private int groupIndex;
    private int trackIndex;
    private String name;
    /**
     * TrackPopupAdapter marks a row from this flag alone, so exactly one row should be set per
     * popup if exactly one row is to be marked.
     */
    private boolean selected;

    public TrackGroup getTrackGroup() {
        return trackGroup;
    }

    public void setTrackGroup(TrackGroup trackGroup) {
        this.trackGroup = trackGroup;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
