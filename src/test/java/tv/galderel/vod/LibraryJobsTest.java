/*
 * Tests that sign in a new account through DeodApp and drive the library from the asset sheet: one
 * movie goes to a newly created playlist and another to the favourites. The library must then list
 * both, open the playlist with its movie, rename it, and find it by search. A second test sends a
 * favourite request while the activity is stopped. Each test keeps its app in the app field, and
 * stopApp tears it down afterwards.
 */
package tv.galderel.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import tv.cyvoro.vod.R;
import tv.galderel.server.DeodServer;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.fragments.menu.myAccount.myLibrary.MyPlaylistsFr;

/**
 * The older VOD app's library, signed in, against DeodServer: a movie added to a playlist made for
 * it and another to the favourites from the asset sheet, the library listing both, the playlist
 * opened with its movie and renamed, and found by the library's search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeodApplication.class)
public class LibraryJobsTest {

    /**
     * Null until a test signs in, so stopApp skips teardown for a test that fails earlier.
     */
    private DeodApp app;

    @After
    public void stopApp() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * Opens the library through the account screen; the first test calls it twice so the list is
     * reloaded after the rename.
     */
    private void myLibrary() {
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACCOUNT, null, false);
        app.waitForScreen(ScreenMgr.Type.MY_ACCOUNT);
        app.click("My playlists");
        app.waitForScreen(ScreenMgr.Type.MY_LIBRARY);
    }

    @Test
    public void moviesGoToANewPlaylistAndTheFavouritesWhichTheLibraryListsAndThePlaylistIsRenamed() throws Exception {
        DeodServer server = DeodServer.start();
        app = DeodApp.signedInAtHome(server, "dee@example.com", "pass11");
        app.click("Movies");
        app.waitForScreen(ScreenMgr.Type.VOD_COLLECTION);
        // Row 1 is the second poster, whose movie the playlist later lists as Night Train.
        app.clickRow(R.id.rvPosterGrid, 1);
        app.sheet().getView().findViewById(R.id.btnAdd).performClick();
        app.waitForScreen(ScreenMgr.Type.ADD_TO_MY_PLAYLIST);
        app.click("Create playlist");
        ((TextView) app.dialog().findViewById(R.id.etContent)).setText("Evenings");
        // The playlist dialog's "Save" is not on the screen, so click falls back to searching the
        // dialog.
        app.click("Save");
        app.waitFor("the new playlist", () -> app.texts().contains("Evenings"));
        // Tapping the new playlist adds the movie to it and returns to the collection.
        app.click("Evenings");
        app.waitForScreen(ScreenMgr.Type.VOD_COLLECTION);
        app.clickRow(R.id.rvPosterGrid, 0);
        // Row 0, The Long Road, goes to the favourites.
        app.sheet().getView().findViewById(R.id.btnFavorite).performClick();

        myLibrary();
        // The library loads from the server, so the favourite is awaited.
        app.waitFor("the favourite", () -> app.texts().contains("The Long Road"));
        assertTrue(app.texts().contains("Evenings"));
        app.click("Evenings");
        app.waitForScreen(ScreenMgr.Type.MY_PLAYLIST);
        assertTrue(app.texts().contains("Night Train"));

        app.click("Edit");
        TextView title = app.view().findViewById(R.id.titleEdit);
        title.setText("Late evenings");
        app.click("Done");
        // The edit field is hidden once Done has saved the new name.
        app.waitFor("the playlist saved", () -> title.getVisibility() == View.GONE);
        assertTrue(app.texts().contains("Late evenings"));
        // Going back and reopening the library shows the name the server now holds, not just the
        // edited field.
        ScreenMgr.getInstance().goBack();
        myLibrary();
        app.waitFor("the renamed playlist", () -> app.texts().contains("Late evenings"));
        // contains compares whole texts, so "Late evenings" does not count as "Evenings".
        assertFalse(app.texts().contains("Evenings"));

        // the playlists' search, typed with a capital as a phone's keyboard starts it
        View playlists = null;
        // The library's pages are child fragments; the one of type MyPlaylistsFr holds the
        // playlists' search view.
        for (Fragment page : app.fragment().getChildFragmentManager().getFragments()) {
            if (page instanceof MyPlaylistsFr) {
                playlists = page.getView();
            }
        }
        SearchView search = playlists.findViewById(R.id.searchView);
        // The query is set without submitting, so the list filters as the text changes.
        search.setQuery("Night", false);
        // "Night" matches a movie inside the playlist but not the playlist's name, so no playlist
        // should be listed.
        app.waitFor("no playlist found", () -> !app.texts().contains("Late evenings"));
        search.setQuery("Late", false);
        app.waitFor("the playlist found", () -> app.texts().contains("Late evenings"));
    }

    @Test
    public void favouriteAnsweredWhileTheAppIsInTheBackgroundClosesTheSheet() throws Exception {
        DeodServer server = DeodServer.start();
        app = DeodApp.signedInAtHome(server, "dee@example.com", "pass11");
        app.click("Movies");
        app.waitForScreen(ScreenMgr.Type.VOD_COLLECTION);
        app.clickRow(R.id.rvPosterGrid, 0);
        View favourite = app.sheet().getView().findViewById(R.id.btnFavorite);
        // The handler is installed before the click, so anything the main thread's posted work
        // throws afterwards is recorded here.
        List<Throwable> crashes = app.crashes();
        // the server answers once the app is in the background
        synchronized (server) {
            favourite.performClick();
            app.lifecycle().pause().stop();
        }
        // The sheet must close while the activity is still stopped.
        app.waitFor("the answer", () -> app.dialog() == null);
        app.lifecycle().restart().resume();
        assertEquals(List.of(), crashes);
        // The sheet fragment, under the tag DeodApp uses to find it, must be gone after the app
        // resumes.
        assertNull(app.activity.getSupportFragmentManager().findFragmentByTag("assetDetailBottomSheet"));
    }
}
