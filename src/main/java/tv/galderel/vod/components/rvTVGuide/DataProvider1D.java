package tv.galderel.vod.components.rvTVGuide;

/**
 * Flat view of the dataset, where one index covers every item across all rows.
 */
public interface DataProvider1D<T extends Item> extends DataProvider {
    // Provides item, given adapter position
    T getItem(int index);
}
