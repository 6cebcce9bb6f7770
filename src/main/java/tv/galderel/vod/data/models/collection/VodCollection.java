/*
 * Pairs one catalogue collection with its banners and assets; the constructor stores the given
 * list references, and every banner method works directly on that same list.
 */
package tv.galderel.vod.data.models.collection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Banner;
import tv.galderel.vod.data.models.api.Collection;

public class VodCollection implements Serializable {

    public Collection self;
    public ArrayList<Banner> banners;
    public ArrayList<Asset> assets;

    public VodCollection(Collection self, ArrayList<Banner> banners, ArrayList<Asset> assets) {
        this.self = self;
        this.banners = banners;
        this.assets = assets;
    }

    /**
     * Linear search returning the first banner with the given id, or null when none matches; if
     * the banners list is null the loop throws NullPointerException.
     */
    public Banner getBannerById(int id) {

        for (Banner banner : banners) {
            if (banner.getId() == id) {
                return banner;
            }
        }

        return null;
    }

    public void addBanner(Banner banner) {
        banners.add(banner);
    }

    public ArrayList<Asset> getAssets() {
        return assets;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void removeAllBanners() {
        banners.clear();
    }

}
