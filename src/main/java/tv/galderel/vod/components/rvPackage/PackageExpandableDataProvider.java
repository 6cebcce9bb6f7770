/*
 * Adds nothing to EpisodeExpandableDataProvider: it hands the packages asset to its constructor,
 * and all grouping is done there.
 */
package tv.galderel.vod.components.rvPackage;

import tv.galderel.vod.components.rvEpisode.EpisodeExpandableDataProvider;
import tv.galderel.vod.data.models.api.Asset;

/**
 * The packages of a collection as expandable groups: one group a package, whose one child carries
 * the package asset, as the seasons of a series are grouped.
 */
public class PackageExpandableDataProvider extends EpisodeExpandableDataProvider {

    public PackageExpandableDataProvider(Asset packages) {
        super(packages);
    }
}
