package tv.galderel.vod.components.rvTVGuide;

// DataProvider interface exposed to DataSource
interface DataProvider {

    // Number of items in the specified row
    int getRowSize(int i);

    // Number of rows
    int getRowCount();

    // Total number of items
    int getTotalCount();
}
