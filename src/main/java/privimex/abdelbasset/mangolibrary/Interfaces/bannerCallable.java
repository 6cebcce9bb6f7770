/*
 * Banner-list callback; through globalCallable, its implementers must also handle raw text,
 * failure and no network.
 */
package privimex.abdelbasset.mangolibrary.Interfaces;

import privimex.abdelbasset.mangolibrary.CustomObjects.BannerObject;

import java.util.ArrayList;

/**
 * Receives the parsed home banners.
 */
public interface bannerCallable extends globalCallable {
    void returnBannerList(ArrayList<BannerObject> bannerObjectArrayList);
}
