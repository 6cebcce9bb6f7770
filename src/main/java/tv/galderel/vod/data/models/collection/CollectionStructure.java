/*
 * Holds the in-memory browsing state of a video catalogue: a root collection tree, banner and
 * genre lists, per-collection groupings, and the id of the selected collection. The getters return
 * the stored lists by reference, and the setters replace them outright, so callers share and can
 * change the same instances.
 */
package tv.galderel.vod.data.models.collection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tv.galderel.vod.data.models.api.Banner;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.Genre;

public class CollectionStructure implements Serializable {
    private Collection mTree = new Collection(0, null, null);
    private ArrayList<Banner> mBanners = new ArrayList<>();
    private ArrayList<Genre> mGenres = new ArrayList<>();
    private ArrayList<VodCollection> mVodCatalogs = new ArrayList<>();
    /**
     * Stays 0 until set; getSelectedVodCollection compares it with the id of each collection's own
     * Collection.
     */
    private int mSelectedVodCollectionId;

    public void addVodCollection(VodCollection collection) {
        if (mVodCatalogs == null)
            mVodCatalogs = new ArrayList<>();

        mVodCatalogs.add(collection);
    }

    /**
     * Scans in list order and returns the first collection whose id equals the selected id. With
     * no match it falls back to the first entry, so an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public VodCollection getSelectedVodCollection() {

        for (VodCollection collection : mVodCatalogs) {
            if (collection.self.getId() == mSelectedVodCollectionId) {
                return collection;
            }
        }

        return mVodCatalogs.get(0);
    }

    public void reset() {
        // Sets the tree to null rather than to a fresh empty Collection, so getTree returns null
        // after reset until setTree is called.
        mTree = null;
        mBanners.clear();
        mGenres.clear();
        mVodCatalogs.clear();
    }

    public void clearBanners() {
        mBanners.clear();
    }

    public void clearGenres() {
        mGenres.clear();
    }

    public void clearVodCollections() {
        mVodCatalogs.clear();
    }

    public ArrayList<Banner> getBanners() {
        return mBanners;
    }

    public List<Genre> getGenres() {
        return mGenres;
    }

    public Collection getTree() {
        return mTree;
    }

    public List<VodCollection> getVodCollections() {
        return mVodCatalogs;
    }

    public void setBanners(ArrayList<Banner> mBanners) {
        this.mBanners = mBanners;
    }

    public void setGenres(ArrayList<Genre> mGenres) {
        this.mGenres = mGenres;
    }

    public void setSelectedVodCollectionId(int mSelectedVodCollectionId) {
        this.mSelectedVodCollectionId = mSelectedVodCollectionId;
    }

    public void setTree(Collection mTree) {
        this.mTree = mTree;
    }

}
