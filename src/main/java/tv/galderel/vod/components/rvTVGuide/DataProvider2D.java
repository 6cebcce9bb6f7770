package tv.galderel.vod.components.rvTVGuide;

/**
 * Data provider with the dataset being organized in 2 dimensions - by rows and then by items in the row.
 */
public interface DataProvider2D<T extends Item> extends DataProvider {
    /**
     * Both arguments are zero-based and must be inside the row and column bounds.
     */
    T getCell(int row, int col);
}
