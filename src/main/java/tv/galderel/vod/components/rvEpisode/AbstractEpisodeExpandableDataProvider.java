/*
 * Defines the read-only model an expandable episode list is built from. Groups have an id, a
 * heading and a title; children have an id and an asset; both carry a lock flag. Implementations
 * answer counts and item lookups by group position and child position.
 */
package tv.galderel.vod.components.rvEpisode;

import tv.galderel.vod.data.models.api.Asset;

public abstract class AbstractEpisodeExpandableDataProvider {
    public static abstract class BaseData {
        abstract public boolean isLocked();
    }

    /**
     * A child's id is used as a stable id by the adapter, so it should stay the same for the same
     * child across data updates.
     */
    public static abstract class ChildData extends BaseData {
        abstract public long getChildId();

        abstract public Asset getAsset();
    }

    public static abstract class GroupData extends BaseData {
        abstract public long getGroupId();

        abstract public String getHeading();

        abstract public String getTitle();
    }

    abstract public int getGroupCount();

    abstract public int getChildCount(int groupPosition);

    abstract public GroupData getGroupData(int groupPosition);

    abstract public ChildData getChildData(int groupPosition, int childPosition);
}
