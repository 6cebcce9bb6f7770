/*
 * Tests that drive the app from HOME against a freshly started DeodServer and check what each
 * browsing job shows: a collection's poster count and its genre filter, search results, a movie's
 * details, taps on web-link rows, a row of 19 links, and a chosen race-archives begin date. Each
 * test starts its own app, keeps it in the app field, and stopApp tears it down afterwards.
 * Screens and lists load asynchronously, so each navigation is followed by waitForScreen or
 * waitFor before the test reads the view.
 */
package tv.galderel.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import tv.cyvoro.vod.R;
import tv.galderel.server.DeodServer;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.fragments.ScreenMgr;

/**
 * The older VOD app's browsing jobs from its home, against DeodServer's catalogue (home's
 * "Movies" row: The Long Road and Summer Fields, dramas, and Night Train, a thriller): a
 * collection opened and filtered by genre, search, and a movie's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeodApplication.class)
public class BrowseJobsTest {

    /**
     * Null until a test starts the app, so stopApp skips teardown when a test fails before that
     * point.
     */
    private DeodApp app;

    /**
     * Runs after every test, passing or failing, and closes the activity and DeodService so no app
     * state leaks into the next test.
     */
    @After
    public void stopApp() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * HOME can show before its rows arrive from the server, so this waits for the "Movies" row
     * text rather than for the screen alone.
     */
    private void home() throws Exception {
        app = DeodApp.atHome(DeodServer.start());
        app.waitFor("home's rows", () -> app.texts().contains("Movies"));
    }

    /** The number of posters in the screen's grid. */
    private int posters() {
        RecyclerView grid = app.view().findViewById(R.id.rvPosterGrid);
        // A grid whose adapter is not yet set counts as zero posters, so waitFor conditions can
        // poll it while the data is still loading instead of throwing.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    @Test
    public void collectionOpensFromHomeAndItsGenreFilterNarrowsIt() throws Exception {
        home();
        app.click("Movies");
        app.waitForScreen(ScreenMgr.Type.VOD_COLLECTION);
        // Three posters: The Long Road, Summer Fields and Night Train.
        assertEquals(3, posters());

        // The filter's label opens the genre screen; click taps the clickable view that holds this
        // text, not the text itself.
        app.click("All Genres");
        app.waitForScreen(ScreenMgr.Type.GENRE_FILTER);
        assertTrue(app.texts().containsAll(List.of("Drama", "Thriller")));
        app.click("Thriller");
        app.waitForScreen(ScreenMgr.Type.VOD_COLLECTION);
        // The filtered list loads after the screen returns, so the single thriller is awaited
        // rather than asserted at once.
        app.waitFor("the thrillers", () -> posters() == 1);
        // The filter's label now reads the chosen genre.
        assertTrue(app.texts().contains("Thriller"));
        app.clickRow(R.id.rvPosterGrid, 0);
        app.sheet();
        assertTrue(app.dialogTexts().contains("Night Train"));
        // The sheet is dismissed so the next click searches the screen and not the sheet's dialog.
        app.sheet().dismiss();

        app.click("Thriller");
        app.waitForScreen(ScreenMgr.Type.GENRE_FILTER);
        app.click("All Genres");
        app.waitForScreen(ScreenMgr.Type.VOD_COLLECTION);
        // Choosing "All Genres" again reloads the full list of three.
        app.waitFor("all the movies again", () -> posters() == 3);
    }

    @Test
    public void searchListsTheTitlesThatHoldThePhrase() throws Exception {
        home();
        // MENU is reached through ScreenMgr directly instead of through its toolbar icon.
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MENU, null, false);
        app.waitForScreen(ScreenMgr.Type.MENU);
        // The menu's view can exist before its search icon does, so the icon itself is awaited.
        app.waitFor("the menu's search", () -> app.view().findViewById(R.id.imgSearch) != null);
        app.view().findViewById(R.id.imgSearch).performClick();
        app.waitForScreen(ScreenMgr.Type.SEARCH);
        // Setting the text does not start a search; the editor action below does.
        app.type(R.id.et_book_title, "night");
        TextView field = app.view().findViewById(R.id.et_book_title);
        field.requestFocus();
        // Sets the activity's current focus on its shadow as well, so code that reads
        // getCurrentFocus finds this field.
        shadowOf(app.activity).setCurrentFocus(field);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.waitFor("the results", () -> app.texts().contains("Night Train"));
        // "night" matches Night Train only; The Long Road must not be listed.
        assertFalse(app.texts().contains("The Long Road"));
    }

    @Test
    public void movieDetailsShowItsSummaryAndRelatedTitles() throws Exception {
        home();
        app.click("Movies");
        app.waitForScreen(ScreenMgr.Type.VOD_COLLECTION);
        app.clickRow(R.id.rvPosterGrid, 0);
        // Poster 0 is The Long Road; the sheet's info button opens its details screen.
        app.sheet().getView().findViewById(R.id.btnInfo).performClick();

        app.waitForScreen(ScreenMgr.Type.MOVIE_DETAILS);
        assertTrue(app.texts().containsAll(List.of("The Long Road", "2019 . 90 min", "Drama", "The Long Road, a drama.", "More like this")));
        // The related titles are read from DataStore's hero asset: only Summer Fields, the other
        // drama.
        assertEquals("Summer Fields", DataStore.getInstance().getHeroAsset().related.get(0).title);
        assertEquals(1, DataStore.getInstance().getHeroAsset().related.size());
    }

    /** A web-link collection whose first link has no address and whose second has one. */
    private static Collection links() {
        Collection links = new Collection();
        links.type = "web-link";
        links.slug = "links";
        links.name = "Links";
        // The first link gets an empty address and the name "Soon"; the second gets a local
        // address and the name "News".
        for (String url : new String[]{"", "http://127.0.0.1/news"}) {
            Asset link = new Asset();
            link.name = url.isEmpty() ? "Soon" : "News";
            link.url = url;
            links.webLinks.add(link);
        }
        // Set by hand to match the two links added above.
        links.webLinkCount = 2;
        return links;
    }

    @Test
    public void aLinkWithoutAnAddressLeavesTheOtherLinksOpen() throws Exception {
        home();
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEBLINK_COLLECTION, links(), false);
        app.waitForScreen(ScreenMgr.Type.WEBLINK_COLLECTION);
        // Tapping the first row, which has no address, must leave the list usable, so the second
        // tap still opens WEB_VIEW.
        app.clickRow(R.id.rvWebLinkGrid, 0);
        app.clickRow(R.id.rvWebLinkGrid, 1);
        app.waitForScreen(ScreenMgr.Type.WEB_VIEW);

        Collection page = new Collection();
        page.type = "gen";
        page.slug = "page";
        // A fresh links() collection is placed in an ArrayList because List.of returns an
        // immutable list.
        page.childs = new ArrayList<>(List.of(links()));
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.GENERIC_COLLECTION, page, false);
        app.waitForScreen(ScreenMgr.Type.GENERIC_COLLECTION);
        // The generic collection shows its web-link child in a list with the same id, so the same
        // two taps are repeated here.
        app.clickRow(R.id.rvWebLinkGrid, 0);
        app.clickRow(R.id.rvWebLinkGrid, 1);
        app.waitForScreen(ScreenMgr.Type.WEB_VIEW);
    }

    @Test
    public void rowOfWebLinksShowsAllItHoldsWithoutMore() throws Exception {
        DeodServer server = DeodServer.start();
        // The links page is added before the app starts, so the menu offers it when it loads.
        server.addLinksPage("Links", "Partners", 19);
        app = DeodApp.atHome(server);
        app.clickView(R.id.rlImgMenu);
        app.waitForScreen(ScreenMgr.Type.MENU);
        app.click("LINKS");
        app.waitForScreen(ScreenMgr.Type.GENERIC_COLLECTION);
        // The page's row loads after the screen shows, so the list itself is awaited.
        app.waitFor("the row of links", () -> app.view().findViewById(R.id.rvWebLinkGrid) != null);
        RecyclerView links = app.view().findViewById(R.id.rvWebLinkGrid);
        // a row loads up to the item limit (more than 19 links), so no "More" tile follows them
        assertEquals(19, links.getAdapter().getItemCount());
    }

    @Test
    public void raceArchivesFilterTakesABeginDate() throws Exception {
        // a device fires a spinner's selection after layout, not inside setSelection
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The finally block clears the property so later tests run with Robolectric's default
        // spinner behaviour.
        try {
            home();
            Collection races = new Collection();
            races.id = 99; races.name = "Race archives"; races.type = "gen"; races.slug = "race-archives";
            races.location = "race-archives"; races.locationSlug = "race-archives";
            races.childs = new ArrayList<>();
            ScreenMgr.getInstance().navigate(ScreenMgr.Type.RACE_ARCHIVES_COLLECTION, races, false);
            app.waitForScreen(ScreenMgr.Type.RACE_ARCHIVES_COLLECTION);
            app.click("_Filter_");
            app.waitForScreen(ScreenMgr.Type.RACE_ARCHIVES_FILTER);
            app.clickView(R.id.rlBeginDate);
            // The latest showing dialog is the date picker opened by the begin-date field.
            DatePickerDialog picker = (DatePickerDialog) app.dialog();
            // Calendar months are zero-based, so 2 is March: the date is 5 March 2024.
            picker.updateDate(2024, 2, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The expected text is that same date in the default locale's short date format, built
            // with the same zero-based month.
            String shown = DateFormat.getDateInstance(DateFormat.SHORT).format(new GregorianCalendar(2024, 2, 5).getTime());
            app.click("_APPLY_");
            app.waitForScreen(ScreenMgr.Type.RACE_ARCHIVES_COLLECTION);
            // Reopening the filter after APPLY checks that the chosen begin date was kept.
            app.click("_Filter_");
            app.waitForScreen(ScreenMgr.Type.RACE_ARCHIVES_FILTER);
            assertTrue(app.texts().contains(shown));
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }
}
