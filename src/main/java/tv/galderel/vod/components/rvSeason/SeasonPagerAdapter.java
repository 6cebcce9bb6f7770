/*
 * Supplies a ViewPager with one episode-list fragment per season asset; the page count follows the
 * size of the given list.
 */
package tv.galderel.vod.components.rvSeason;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.asset.SeasonEpisodesTabFr;

public class SeasonPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<Asset> assets;

    public SeasonPagerAdapter(FragmentManager provider, ArrayList<Asset> assets) {
        super(provider);
        this.assets = assets;
    }

    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds the page from the season's childs list; the adapter holds the caller's list, so
        // changes to it alter later counts and pages.
        return SeasonEpisodesTabFr.newInstance(assets.get(position).childs);
    }
}
