/*
 * Presents one dataset both as rows of cells and as a flat list of adapter positions, passing
 * storage calls to a provider and translating between the two kinds of address. setProvider stores
 * the provider and builds two lookup tables, rowStarts and rowOfIndex, which toFlatIndex and
 * toRowCol then use, so it must be called before any lookup.
 */
package tv.galderel.vod.components.rvTVGuide;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

/**
 * Helper class that keeps track of the underlying data that the rows/columns point to
 */

public class DataSource<I extends Item> implements DataProvider1D<I>, DataProvider2D<I> {

    private int rowStarts[];

    private int rowOfIndex[];

    private int coords[] = new int[2];

    private DataProvider provider;

    private DataProvider1D<I> provider1D;

    private DataProvider2D<I> provider2D;

    /**
     * For row sizes 2 and 3 this gives rowStarts {0,2} and rowOfIndex {0,0,1,1,1}; getTotalCount
     * must equal the sum of the row sizes, or the inner loop writes past rowOfIndex.
     */
    private void buildIndex() {
        int i, j, size;
        rowOfIndex = new int[getTotalCount()];
        rowStarts = new int[getRowCount()];
        size = 0;
        for (i = 0; i < getRowCount(); ++i) {
            rowStarts[i] = size;
            int sz = getRowSize(i);
            for (j = 0; j < sz; ++j)
                rowOfIndex[size + j] = i;
            size += sz;
        }
    }

    int toFlatIndex(int row, int col) {
        return rowStarts[row] + col;
    }

    /**
     * Column goes in slot 0 and row in slot 1: with the tables above, flat index 3 gives row 1 and
     * column 3-2=1.
     */
    int[] toRowCol(int flatIndex, @NonNull @Size(2) int rowCol[]) {
        rowCol[1] = rowOfIndex[flatIndex];
        rowCol[0] = flatIndex - rowStarts[rowCol[1]];
        return rowCol;
    }

    public void setProvider(DataProvider2D<I> provider) {
        this.provider2D = provider;
        this.provider = provider;
        this.provider1D = null;
        buildIndex();
    }

    @Override
    public I getCell(int row, int col) {
        if (provider2D != null)
            return provider2D.getCell(row, col);
        int index = toFlatIndex(row, col);
        return provider1D.getItem(index);
    }

    @Override
    public int getRowSize(int row) {
        return provider.getRowSize(row);
    }

    @Override
    public int getRowCount() {
        return provider.getRowCount();
    }

    @Override
    public int getTotalCount() {
        return provider.getTotalCount();
    }

    @Override
    public I getItem(int index) {
        if (provider1D != null)
            return provider1D.getItem(index);
        toRowCol(index, coords);
        // coords holds the column first and then the row, so the two are passed back in (row, col)
        // order.
        return provider2D.getCell(coords[1], coords[0]);
    }
}
