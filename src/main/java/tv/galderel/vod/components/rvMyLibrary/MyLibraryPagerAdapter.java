/*
 * Supplies the two pages of the library pager, with playlists at position 0 and favorites at
 * position 1. getItem builds a new fragment whenever the pager asks for one, and
 * FragmentStatePagerAdapter saves the state of pages it removes.
 */
package tv.galderel.vod.components.rvMyLibrary;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import tv.galderel.vod.fragments.menu.myAccount.myLibrary.MyFavoritesFr;
import tv.galderel.vod.fragments.menu.myAccount.myLibrary.MyPlaylistsFr;

public class MyLibraryPagerAdapter extends FragmentStatePagerAdapter {

	public MyLibraryPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		
		switch (position) {
		
		case 0:		
			return MyPlaylistsFr.newInstance();
		case 1:
			return MyFavoritesFr.newInstance();
			
		}
		
		// Reached only for positions other than 0 and 1, which getCount keeps the pager from
		// requesting.
		return null;
	}
}
