/*
 * Builds a two-level list model from a series Asset, with one group per season and one child per
 * group that wraps that season's Asset. Groups are kept in order as Pairs of group data and a
 * child list, built once in the constructor and never changed afterwards. Group ids are the
 * season's index, and child ids come from a per-group counter. The accessors check positions and
 * throw IndexOutOfBoundsException when a group or child position is out of range.
 */
package tv.galderel.vod.components.rvEpisode;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.utilities.Helper;

public class EpisodeExpandableDataProvider extends AbstractEpisodeExpandableDataProvider {
    /**
     * Each Pair holds the group's data as first and its child list as second, in the same order as
     * the series' seasons.
     */
    private List<Pair<GroupData, List<ChildData>>> groups;

    public EpisodeExpandableDataProvider(Asset series) {
        groups = new LinkedList<>();
        // A null or empty childs list leaves groups empty, so getGroupCount returns 0.
        if (!Helper.isNullOrEmpty(series.childs)) {
            int i = 0;
            for (Asset season : series.childs) {
                // The loop index becomes the group id, so the third season gets id 2.
                final EpisodeInfo group = new EpisodeInfo(i, season.title, season.heading, season.titleBrief);
                List<ChildData> children = new ArrayList<>();
                // Each group gets a fresh counter starting at 0, so every group's single child has
                // id 0. Child ids are unique only within their group.
                final long childId = group.nextChildId();
                children.add(new ExpandedEpisodeContent(childId, season));
                Pair<GroupData, List<ChildData>> list = new Pair<>(group, children);
                this.groups.add(list);
                i++;
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // There is no range check here, so an invalid group position fails inside List.get. Every
        // group built by the constructor holds exactly one child, so this returns 1.
        return groups.get(groupPosition).second.size();
    }

    @Override
    public AbstractEpisodeExpandableDataProvider.GroupData getGroupData(int groupPosition) {
        // check the group position validity
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }

        return groups.get(groupPosition).first;
    }

    @Override
    public AbstractEpisodeExpandableDataProvider.ChildData getChildData(int groupPosition, int childPosition) {
        // check the group position validity
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }

        final List<ChildData> children = groups.get(groupPosition).second;

        // check the child position validity
        if (childPosition < 0 || childPosition >= children.size()) {
            throw new IndexOutOfBoundsException("childPosition = " + childPosition);
        }

        return children.get(childPosition);
    }

    public static final class EpisodeInfo extends GroupData {
        private final long groupId;
        private final String title;
        private final String heading;
        private final String titleBrief;
        private boolean expanded;
        private long childCounter;

        EpisodeInfo(long id, String title, String heading, String titleBrief) {
            this.groupId = id;
            this.title = title;
            this.heading = heading;
            this.titleBrief = titleBrief;
            this.childCounter = 0;
        }

        /**
         * The post-increment returns the current value and then advances it: the first call gives
         * 0 and the second gives 1.
         */
        public long nextChildId() {
            return childCounter++;
        }

        @Override
        public boolean isLocked() {
            // expanded starts false and no shown code sets it, so this returns false.
            return expanded;
        }

        @Override
        public long getGroupId() {
            return groupId;
        }

        @Override
        public String getHeading() {
            return heading;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }

    /**
     * A child row that carries the season Asset itself. Its id is taken from the owning group's
     * counter.
     */
    public static final class ExpandedEpisodeContent extends ChildData {
        private final Asset asset;
        private long episodeId;

        ExpandedEpisodeContent(long id, Asset asset) {
            this.episodeId = id;
            this.asset = asset;
        }

        @Override
        public Asset getAsset() {
            return asset;
        }

        @Override
        public long getChildId() {
            return episodeId;
        }

        @Override
        public boolean isLocked() {
            // Children always report as not locked.
            return false;
        }
    }
}
